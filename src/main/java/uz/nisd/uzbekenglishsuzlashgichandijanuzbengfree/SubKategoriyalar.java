/*
 * Shows the subcategories under one category, taking its id and title from the starting intent;
 * without a "listid" extra the id is 0. Back finishes this screen and then starts a new
 * MainActivity.
 */
package uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

/**
 * Lists the subcategories of the category in the extra "listid"; a tap opens its words.
 */
public class SubKategoriyalar extends BaseActionBar {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        initActionBar();
        setTitle(getIntent().getStringExtra("listtitle"));
        showCategories((ListView) findViewById(R.id.list),
                dbHelper.allSubCategoreis(this, getIntent().getIntExtra("listid", 0), ""), null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super has finished this screen, so home is reached as a freshly started
        // screen.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }
}
