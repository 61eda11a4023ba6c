package uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Settings kept in the default SharedPreferences: the language type ("0" English, "1" Uzbek,
 * empty until set) and whether ads and the network check are on (on until a payment turns them
 * off).
 */
public class SystemHelper {
    public static final String LANGUAGE_TYPE = "LANGUAGE_TYPE";
    public static final String ADS_AND_NETWORK = "ADS_AND_NETWORK";
    private final SharedPreferences preferences;

    private SystemHelper(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static SystemHelper getInstance(Context context) {
        return new SystemHelper(context);
    }

    public String getLanguageType() {
        return preferences.getString(LANGUAGE_TYPE, "");
    }

    public void setLanguageType(String languageType) {
        preferences.edit().putString(LANGUAGE_TYPE, languageType).apply();
    }

    public boolean isCheckAdsAndNetwork() {
        return preferences.getBoolean(ADS_AND_NETWORK, true);
    }

    public void setAdsAndNetwork(boolean checkAdsAndNetwork) {
        preferences.edit().putBoolean(ADS_AND_NETWORK, checkAdsAndNetwork).apply();
    }
}
