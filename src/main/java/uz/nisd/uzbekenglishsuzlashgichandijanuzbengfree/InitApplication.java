/*
 * Process-wide holder of four user flags and a category id, kept in the default SharedPreferences.
 * onCreate registers this object as the singleton and loads the flags, so getInstance callers see
 * the stored values. Each setter updates its field and writes its key with apply, which saves
 * asynchronously. The id setter also writes its field, but getCatandsub_id always reads the
 * preference, defaulting to 0.
 */
package uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;

public class InitApplication extends Application {
    private static InitApplication singleton;
    private boolean isNightModeEnabled = false;
    private boolean isChecked = false;
    private boolean isFontSize = false;
    private boolean isSwitchSearch = false;
    /**
     * Preference keys. Renaming one means previously stored values are no longer found and the
     * defaults are used.
     */
    public static final String NIGHT_MODE = "NIGHT_MODE";
    public static final String CHECKED = "CHECKED";
    public static final String FONT_SIZE = "FONT_SIZE";
    public static final String SWITCHSEARCH = "SWITCHSEARCH";
    public static final String cat_and_sub_id ="CATANDSUBID";

    /**
     * Returns the object registered in onCreate. A call before that creates a plain instance that
     * the system never attached to a context.
     */
    public static InitApplication getInstance(){
        if (singleton == null){
            singleton = new InitApplication();
        }
        return singleton;
    }
    public int catandsub_id;
    int fontSize=16;
    @Override
    public void onCreate() {
        super.onCreate();
        singleton = this;
        // Missing keys load as false, so a first run starts with the day theme, text size 16 and
        // word search.
        SharedPreferences shardP = PreferenceManager.getDefaultSharedPreferences(this);
        isNightModeEnabled = shardP.getBoolean(NIGHT_MODE, false);
        isChecked = shardP.getBoolean(CHECKED, false);
        isFontSize = shardP.getBoolean(FONT_SIZE, false);
        isSwitchSearch = shardP.getBoolean(SWITCHSEARCH, false);
    }

    public boolean isNightModeEnabled() {
        return isNightModeEnabled;
    }

    public void setIsNightModeEnabled(boolean isNightModeEnabled) {
        this.isNightModeEnabled = isNightModeEnabled;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean(NIGHT_MODE, isNightModeEnabled);
        editor.apply();
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean(CHECKED, isChecked);
        editor.apply();
    }

    public boolean isSwitchSearch() {
        return isSwitchSearch;
    }

    public void setisSwitchSearch(boolean isSwitchSearch) {
        this.isSwitchSearch = isSwitchSearch;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean(SWITCHSEARCH, isSwitchSearch);
        editor.apply();
    }

    public boolean isFontSize() {
        return isFontSize;
    }

    public void setisFontSizeEnabled(boolean isFontSize) {
        this.isFontSize = isFontSize;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean(FONT_SIZE, isFontSize);
        editor.apply();
    }

    public int getCatandsub_id() {
        // Reads the stored value rather than the field, so it survives process restarts; it is 0
        // if never set.
        return PreferenceManager.getDefaultSharedPreferences(this).getInt(cat_and_sub_id, 0);
    }

    public void setCatandsub_id(int catandsub_id) {
        this.catandsub_id = catandsub_id;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putInt(cat_and_sub_id, catandsub_id);
        editor.apply();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before classes from secondary dex files are loaded.
        MultiDex.install(this);
    }

}
