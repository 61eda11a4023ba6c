package uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.adapter.SubCategoryAdapter;
import uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.entity.Category;

/**
 * Lists the subcategories of the category in the extra "listid"; a tap opens its words.
 */
public class SubKategoriyalar extends BaseActionBar {
    ListView subCategoryList;
    List<Category> subCategories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        initActionBar();
        setTitle(getIntent().getStringExtra("listtitle"));
        subCategories = dbHelper.allSubCategoreis(this, getIntent().getIntExtra("listid", 0), "");
        subCategoryList = (ListView) findViewById(R.id.list);
        subCategoryList.setAdapter(new SubCategoryAdapter(this, subCategories, size, null));
        subCategoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openCategory(subCategories.get(i));
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }
}
