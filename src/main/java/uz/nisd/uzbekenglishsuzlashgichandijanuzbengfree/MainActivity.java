package uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

/**
 * The home screen: copies the asset database on the first run and lists the top-level categories.
 * Its menu holds the settings: language, night mode, larger text and the instructions.
 */
public class MainActivity extends BaseActionBar {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        initActionBar();
        dbHelper.createDB();
        showCategories((ListView) findViewById(R.id.list), dbHelper.allCategoreis(this, 0), null);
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
