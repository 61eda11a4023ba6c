package uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.adapter.FavoruiteAdapter;

/**
 * Lists the words of the category in the extra "suzlarid" with their translations.
 */
public class WordsList extends BaseActionBar {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        initActionBar();
        setTitle(getIntent().getStringExtra("suzlarnomi"));
        ((ListView) findViewById(R.id.list)).setAdapter(new FavoruiteAdapter(this, dbHelper.allWords(getIntent().getIntExtra("suzlarid", 0)), size));
    }

    /**
     * Back opens the subcategory list of the category stored when these words were opened.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        int categoryId = InitApplication.getInstance().getCatandsub_id();
        Intent intent = new Intent(getApplicationContext(), SubKategoriyalar.class);
        intent.putExtra("listid", categoryId);
        intent.putExtra("listtitle", dbHelper.getCategory(categoryId));
        startActivity(intent);
    }
}
