package uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.adapter.FavoruiteAdapter;
import uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.adapter.SubCategoryAdapter;
import uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.entity.Category;

/**
 * Results for the submitted text in the extra "word": categories whose title holds it when the
 * stored search mode is categories, otherwise the words that hold it.
 */
public class Searching extends BaseActionBar {
    ListView resultList;
    List<Category> categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        initActionBar();
        word = getIntent().getStringExtra("word");
        resultList = (ListView) findViewById(R.id.list);
        if (InitApplication.getInstance().isSwitchSearch()) {
            categories = dbHelper.allSubCategoreis(this, 0, word);
            resultList.setAdapter(new SubCategoryAdapter(this, categories, size, word));
            resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    openCategory(categories.get(i));
                }
            });
        } else {
            resultList.setAdapter(new FavoruiteAdapter(this, dbHelper.searchWords(word), size));
        }
    }
}
