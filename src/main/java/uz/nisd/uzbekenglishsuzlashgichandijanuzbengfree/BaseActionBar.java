/*
 * Base activity that the other screens extend. In onCreate it applies night mode, text size, the
 * database helper and the stored language before a subclass inflates its layout. The options menu
 * wires a search box whose suggestions come from dbHelper. A menu switch, mirrored in the
 * InitApplication flag isSwitchSearch, chooses whether suggestions are categories or words:
 * picking one opens SubKategoriyalar or WordsList and closes this screen, while submitting text
 * opens Searching. Subclasses call initActionBar after setContentView, and can use showCategories,
 * openCategory, showLanguageDialog and the network check with its alert dialog.
 */
package uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.List;
import java.util.Locale;

import uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.adapter.SubCategoryAdapter;
import uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.db.DbHelper;
import uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.entity.Category;

public class BaseActionBar extends AppCompatActivity implements SearchView.OnQueryTextListener {
    /**
     * Set only by initActionBar, and stays null when the layout has no R.id.toolbar.
     */
    public Toolbar toolbar;
    protected SystemHelper mHelper;
    public DbHelper dbHelper;
    public List<Category> categ;
    private Locale myLocale;

    SearchView searchView;
    SwitchCompat switchSearch;
/**
 * Text size handed to the list adapters. It starts at 16 and, in this class, only fontChange
 * changes it.
 */
int size = 16;
    /**
     * Holds the "word" extra of the starting intent, read when the menu is built, or null when the
     * intent has none.
     */
    String word;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Night mode and text size are set first so they are in place before any subclass calls
        // setContentView and builds its adapters.
        temaChange();
        fontChange();
        dbHelper = new DbHelper(this);
       mHelper = SystemHelper.getInstance(this);
        // When no language type is stored yet, "1" is stored, so loadLocale below starts with the
        // "uz" code.
        if(mHelper.getLanguageType().length()==0){
            mHelper.setLanguageType("1");
        }
       // This runs on every onCreate, before subclasses inflate their layouts, so their strings
       // resolve in the chosen locale.
       loadLocale();
    }

    private LanguageDialog.OnConfirmListener mConfirmListener = new LanguageDialog.OnConfirmListener() {
        @Override
        public void onConfirm(boolean enabled, String languageType) {
            if (enabled) {
                mHelper.setLanguageType(languageType);
            }
        }
    };

    /**
     * Makes lang the JVM default locale and pushes it into the base context's resources, so
     * strings loaded afterwards use it. Views already inflated keep their text.
     */
    public void changeLang(String lang){
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration configuration = new Configuration();
        configuration.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(configuration,getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Maps the stored language type to a locale code: "1" gives "uz". An empty value counts as 0,
     * and case 0 and any other number both pass the same empty code to changeLang. A stored value
     * that is not a number makes Integer.parseInt throw NumberFormatException.
     */
    public void loadLocale() {
        String languageToLoad;
        switch (Integer.parseInt(mHelper.getLanguageType().length() > 0 ? mHelper.getLanguageType() : "0")) {
            case 0:
                languageToLoad = "";
                changeLang(languageToLoad);
                break;
            case 1:
                languageToLoad = "uz";
                changeLang(languageToLoad);
                break;
            default:
                languageToLoad = "";
                changeLang(languageToLoad);
                break;
        }
    }

    /**
     * Used by showLanguageDialog. It stores the chosen type only when the dialog reports enabled,
     * and the locale changes only when loadLocale next runs, that is when an activity is next
     * created.
     */
    private LanguageDialog.OnConfirmListener onConfirmListener = new LanguageDialog.OnConfirmListener() {
        @Override
        public void onConfirm(boolean enabled, String languageType) {
            if (enabled) {
                mHelper.setLanguageType(languageType);
            }
        }
    };

    /**
     * Adds the fragment without a back-stack entry, tagged with its simple class name.
     * commitAllowingStateLoss lets this run even after the activity state was saved, at the cost
     * that the dialog may be lost if the activity is then recreated.
     */
    protected void showDialog(DialogFragment dialogFragment) {
        getSupportFragmentManager().beginTransaction().add(dialogFragment,
                dialogFragment.getClass().getSimpleName()).commitAllowingStateLoss();
    }

    /**
     * Shows the language choice; confirming stores it through onConfirmListener.
     */
    protected void showLanguageDialog() {
        LanguageDialog languageDialog = new LanguageDialog();
        languageDialog.setOnConfirmListener(onConfirmListener);
        showDialog(languageDialog);
    }

    /**
     * Opens a category as the category search does: a top-level one lists its subcategories, any
     * other its words.
     */
    protected void openCategory(Category category) {
        // The shared id is the parent for a subcategory and the category itself for a top-level
        // one: id 7 with parent 3 stores 3, and id 3 with parent 0 also stores 3.
        InitApplication.getInstance().setCatandsub_id(category.getParent_id()!=0?category.getParent_id():category.getId());
        Intent intent;
        if (category.getParent_id() == 0){
            intent = new Intent(getApplicationContext(),SubKategoriyalar.class);
            intent.putExtra("listid",category.getId());
            intent.putExtra("listtitle",category.getTitle());
        }else {
            intent = new Intent(getApplicationContext(),WordsList.class);
            intent.putExtra("suzlarid",category.getId());
            intent.putExtra("suzlarnomi",category.getTitle());
        }
        startActivity(intent);
        // This screen finishes, so back from the opened list does not return here.
        finish();
    }

    /**
     * Lists categories at the text size, with searchText highlighted when given; a tap opens one
     * through openCategory.
     */
    protected void showCategories(ListView listView, final List<Category> categories, String searchText) {
        listView.setAdapter(new SubCategoryAdapter(this, categories, size, searchText));
        // categories is final so the click listener indexes the same list the adapter shows;
        // position i maps directly to categories.get(i).
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openCategory(categories.get(i));
            }
        });
    }

    /**
     * Applies the stored night-mode flag as AppCompat's process-wide default. onCreate calls it
     * before any subclass layout is inflated.
     */
    public void temaChange(){
        if ( InitApplication.getInstance().isNightModeEnabled() ) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    /**
     * onCreate calls this once with size still 16. With the font flag on, size becomes 32 (16 +
     * 16); with it off, size stays 16.
     */
    public void fontChange() {
        if (InitApplication.getInstance().isFontSize()){
            if(size==22)
                size = 16;
            else
                size += 16;
        }
    }

    /**
     * Must follow setContentView, since it looks the toolbar up in the inflated layout. A layout
     * without R.id.toolbar leaves the default action bar untouched.
     */
    protected void initActionBar(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if(toolbar!=null){
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu must hold action_search with a SearchView action view and swithSearch with a
        // SwitchCompat action view, or the casts and calls below fail.
        getMenuInflater().inflate(R.menu.main,menu);
        MenuItem item = menu.findItem(R.id.action_search);
        final MenuItem menuItem = menu.findItem(R.id.swithSearch);

        searchView = (SearchView) MenuItemCompat.getActionView(item);
        // The SearchView's inner text field is fetched by AppCompat's id so its colour, dropdown
        // background, suggestion adapter and item clicks can be set.
        final SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
        searchAutoComplete.setTextColor(Color.WHITE);
        searchAutoComplete.setDropDownBackgroundResource(android.R.color.holo_blue_dark);

        switchSearch =  (SwitchCompat) MenuItemCompat.getActionView(menuItem);
        if (switchSearch.isChecked()){
            switchSearch.setChecked(true);
        } else {
            switchSearch.setChecked(false);
        }
        // Checking the switch stores category mode and fills suggestions from
        // dbHelper.searching("category"). Unchecking stores word mode with
        // dbHelper.searching("words"). Each change replaces the previous adapter and click
        // listener.
        switchSearch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    InitApplication.getInstance().setisSwitchSearch(true);
                    searchView.setQueryHint(getString(R.string.category));
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),android.R.layout.simple_dropdown_item_1line, dbHelper.searching("category"));
                    searchAutoComplete.setAdapter(adapter);
                    searchAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            String selection = (String)parent.getItemAtPosition(position);
                            searchAutoComplete.setText(""+selection);
                            // The selected title is looked up again to get its id and parent. The
                            // id rule and target screens match openCategory, but the title passed
                            // on is the selected text.
                            Category category = dbHelper.getCategory(selection);
                            InitApplication.getInstance().setCatandsub_id(category.getParent_id()!=0?category.getParent_id():category.getId());
                            if (category.getParent_id() == 0){
                                Intent intent = new Intent(getApplicationContext(),SubKategoriyalar.class);
                                intent.putExtra("listid",category.getId());
                                intent.putExtra("listtitle",selection);
                                startActivity(intent);
                                finish();
                            }else {
                                Intent intent = new Intent(getApplicationContext(),WordsList.class);
                                intent.putExtra("suzlarid",category.getId());
                                intent.putExtra("suzlarnomi",selection);
                                startActivity(intent);
                                finish();
                            }
                        }
                    });
                } else {
                    InitApplication.getInstance().setisSwitchSearch(false);
                    searchView.setQueryHint(getString(R.string.phreses));
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),android.R.layout.simple_dropdown_item_1line, dbHelper.searching("words"));
                    searchAutoComplete.setAdapter(adapter);
                    searchAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            String selection = (String)parent.getItemAtPosition(position);
                            searchAutoComplete.setText(""+selection);
                            // In word mode the id from getWord goes under the same "suzlarid" key
                            // that WordsList receives for a category id.
                            int id_word = dbHelper.getWord(selection);
                            Intent intent = new Intent(getApplicationContext(),WordsList.class);
                            intent.putExtra("suzlarid",id_word);
                            intent.putExtra("suzlarnomi",selection);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            }
        });

        // Each expansion flips the stored mode: word mode (false) switches to categories and
        // checks the switch, and category mode switches to words. setChecked also fires the switch
        // listener when the state actually changes, which applies the same mode setup.
        MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing the search pops the fragment back stack, and returning true lets the
                // action view collapse.
                getSupportFragmentManager().popBackStack();
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                if (!InitApplication.getInstance().isSwitchSearch()){
                    InitApplication.getInstance().setisSwitchSearch(true);
                    switchSearch.setChecked(true);
                    searchView.setQueryHint(getString(R.string.category));
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),android.R.layout.simple_dropdown_item_1line, dbHelper.searching("category"));
                    searchAutoComplete.setAdapter(adapter);
                    searchAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            String selection = (String)parent.getItemAtPosition(position);
                            searchAutoComplete.setText(""+selection);
                            Category category = dbHelper.getCategory(selection);
                            InitApplication.getInstance().setCatandsub_id(category.getParent_id()!=0?category.getParent_id():category.getId());
                            if (category.getParent_id() == 0){
                                Intent intent = new Intent(getApplicationContext(),SubKategoriyalar.class);
                                intent.putExtra("listid",category.getId());
                                intent.putExtra("listtitle",selection);
                                startActivity(intent);
                                finish();
                            }else {
                                Intent intent = new Intent(getApplicationContext(),WordsList.class);
                                intent.putExtra("suzlarid",category.getId());
                                intent.putExtra("suzlarnomi",selection);
                                startActivity(intent);
                                finish();
                            }
                        }
                    });
                } else {
                    InitApplication.getInstance().setisSwitchSearch(false);
                    searchView.setQueryHint(getString(R.string.phreses));
                    switchSearch.setChecked(false);
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),android.R.layout.simple_dropdown_item_1line, dbHelper.searching("words"));
                    searchAutoComplete.setAdapter(adapter);
                    searchAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            String selection = (String)parent.getItemAtPosition(position);
                            searchAutoComplete.setText(""+selection);
                            int id_word = dbHelper.getWord(selection);
                            Intent intent = new Intent(getApplicationContext(),WordsList.class);
                            intent.putExtra("suzlarid",id_word);
                            intent.putExtra("suzlarnomi",selection);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
                return true;
            }
        });

        // onQueryTextSubmit sends queries under this "word" key. When this activity's intent
        // carries none, searchWords gets an empty string instead of null.
        word = getIntent().getStringExtra("word");
        dbHelper.searchWords(word != null ? word : "");
          // Routes submitted and changed query text to the two callbacks below; returning true
          // shows the menu.
          searchView.setOnQueryTextListener(this);
         return true;
    }



    /**
     * Opens Searching with the query as the "word" extra and, unlike the suggestion clicks, keeps
     * this screen open. Returning true marks the submit as handled, so the SearchView takes no
     * default action.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        Intent intent = new Intent(getApplicationContext(),Searching.class);
        intent.putExtra("word",query);
        startActivity(intent);
        Log.d("QUERY", "Search text is " + query);
        return true;
    }

    /**
     * Returning false leaves text changes to the SearchView's default handling; the dropdown
     * suggestions come from the adapter set above.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        Log.d("QUERY","New text is " + newText);
        return false;
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The favourites item opens FavoruiteWords and finishes this screen but does not return,
        // so control still reaches the home check and the superclass call.
        if (id == R.id.fav_suzlar){
            Intent intent = new Intent(BaseActionBar.this,FavoruiteWords.class);
            startActivity(intent);
            finish();
        }
        // The toolbar's up arrow, enabled in initActionBar, behaves like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        Log.d("MENU", "Cliced MenuItem is "+item.getTitle()+" "+item.getItemId() );
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The explicit finish ends this screen after the default back handling, whichever way that
        // went.
        super.onBackPressed();
        finish();
    }

    /**
     * Reports only whether the system has an active network; it does not check that the network is
     * connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    public void showAlertDialog(){
        ImageView image = new ImageView(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The image depends on the language type: "0" and "1" each pick one, and any other value
        // leaves it blank.
        if(SystemHelper.getInstance(this).getLanguageType().equals("0")){
            image.setImageResource(R.drawable.connection_error);
        }
        if(SystemHelper.getInstance(this).getLanguageType().equals("1")){
            image.setImageResource(R.drawable.connection_error_uz);
        }
        // With isCheckAdsAndNetwork off, no dialog is shown whatever the network state.
        if (!SystemHelper.getInstance(this).isCheckAdsAndNetwork()) {
            return;
        }

        // The dialog cannot be dismissed by back or an outside tap. The user must choose: the
        // positive button goes to MainActivity, the negative to ProVersion, and both finish this
        // screen.
        if(!isNetworkAvailable()){
            builder.setView(image);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.int_connec2, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(BaseActionBar.this,MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            builder.setNegativeButton(R.string.purchase, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(getApplicationContext(),ProVersion.class);
                    startActivity(intent);
                    finish();
                }
            });
            builder.create().show();
        }
    }
}
