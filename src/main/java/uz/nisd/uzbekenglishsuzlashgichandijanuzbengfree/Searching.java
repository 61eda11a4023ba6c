package uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree;

import android.os.Bundle;
import android.widget.ListView;

import uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.adapter.FavoruiteAdapter;

/**
 * Results for the submitted text in the extra "word": categories whose title holds it when the
 * stored search mode is categories, otherwise the words that hold it.
 */
public class Searching extends BaseActionBar {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        initActionBar();
        word = getIntent().getStringExtra("word");
        ListView resultList = (ListView) findViewById(R.id.list);
        if (InitApplication.getInstance().isSwitchSearch()) {
            showCategories(resultList, dbHelper.allSubCategoreis(this, 0, word), word);
        } else {
            resultList.setAdapter(new FavoruiteAdapter(this, dbHelper.searchWords(word), size));
        }
    }
}
