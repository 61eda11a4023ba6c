package uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.adapter.SubCategoryAdapter;
import uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.entity.Category;

/**
 * The home screen: copies the asset database on the first run and lists the top-level categories.
 * Its menu holds the settings: language, night mode, larger text and the instructions.
 */
public class MainActivity extends BaseActionBar {
    ListView categoryList;
    List<Category> categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        initActionBar();
        dbHelper.createDB();
        categories = dbHelper.allCategoreis(this, 0);
        categoryList = (ListView) findViewById(R.id.list);
        categoryList.setAdapter(new SubCategoryAdapter(this, categories, size, null));
        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openCategory(categories.get(i));
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.home, menu);
        menu.findItem(R.id.night_mode).setChecked(InitApplication.getInstance().isNightModeEnabled());
        menu.findItem(R.id.font_size).setChecked(InitApplication.getInstance().isFontSize());
        return true;
    }

    /**
     * Night mode and larger text are applied in onCreate, so the screen is made again after a
     * change.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.language) {
            showLanguageDialog();
            return true;
        }
        if (id == R.id.night_mode) {
            InitApplication.getInstance().setIsNightModeEnabled(!InitApplication.getInstance().isNightModeEnabled());
            temaChange();
            recreate();
            return true;
        }
        if (id == R.id.font_size) {
            InitApplication.getInstance().setisFontSizeEnabled(!InitApplication.getInstance().isFontSize());
            recreate();
            return true;
        }
        if (id == R.id.instructions) {
            startActivity(new Intent(MainActivity.this, Instruc.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
