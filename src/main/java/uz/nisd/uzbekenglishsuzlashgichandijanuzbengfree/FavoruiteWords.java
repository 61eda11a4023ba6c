/*
 * Lists the favourite words from dbHelper.favoriteWords at the inherited text size and reads one
 * aloud when tapped. Each tap builds a new TextToSpeech engine with an en-GB voice, then speaks
 * the English text for language type "0" or the Uzbek text for "1". onCreate also shows the
 * network alert when offline and sets up the banner ad, which is visible only when
 * isCheckAdsAndNetwork is set. Back and the up arrow end this screen and open MainActivity.
 */
package uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.adapter.FavoruiteAdapter;
import uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.entity.Words;

public class FavoruiteWords extends BaseActionBar {
    ListView fav_list;
    FavoruiteAdapter favoruiteAdapter;
    /**
     * The current speech engine, replaced on each tap and shut down in onDestroy.
     */
    private TextToSpeech tts;
    /**
     * Backing list of the adapter; list-view positions index it directly.
     */
    List<Words> lists = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favoruite_words);
        // initActionBar needs the toolbar from this layout, so it must follow setContentView.
        initActionBar();
        setTitle(getText(R.string.fav_suzlar));
        fav_list = (ListView) findViewById(R.id.fav_list);
        setFavoruiteView();
        fav_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                spellTextFavor(i);
            }
        });


        // The ad setup is the same whether or not a network is present. Only the offline case also
        // calls showAlertDialog, which does nothing when isCheckAdsAndNetwork is off.
        if(!isNetworkAvailable()){
            showAlertDialog();
            if (SystemHelper.getInstance(this).isCheckAdsAndNetwork()) {
                AdView mAdView = (AdView) findViewById(R.id.adView);
                mAdView.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            } else {
                AdView mAdView = (AdView) findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                // With the flag off, the ad is still requested but its view is hidden.
                mAdView.setVisibility(View.GONE);
                mAdView.loadAd(adRequest);
            }

        }else {
            if (SystemHelper.getInstance(this).isCheckAdsAndNetwork()) {
                AdView mAdView = (AdView) findViewById(R.id.adView);
                mAdView.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            } else {
                AdView mAdView = (AdView) findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                mAdView.setVisibility(View.GONE);
                mAdView.loadAd(adRequest);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes this screen through BaseActionBar, and then MainActivity is started.
        final Intent main = new Intent(getApplicationContext(),MainActivity.class);
        startActivity(main);
    }

    @Override
    protected void onDestroy() {
        // Releases the last engine made by spellTextFavor; it is null if nothing was tapped.
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Goes through this class's onBackPressed, so the up arrow also returns to
            // MainActivity.
            onBackPressed();
            return true;
        }

        Log.d("MENU", "Cliced MenuItem is "+item.getTitle()+" "+item.getItemId() );
        return super.onOptionsItemSelected(item);
    }

    private void setFavoruiteView() {
        // lists is replaced here and spellTextFavor indexes it, so the adapter must be built on
        // this same list.
        lists = dbHelper.favoriteWords();
        favoruiteAdapter = new FavoruiteAdapter(this,lists,size);
        fav_list.setAdapter(favoruiteAdapter);
        fav_list.setTextFilterEnabled(true);
        favoruiteAdapter.notifyDataSetChanged();
    }

    private void ConvertTextToSpeech(String txt_value) {
        if (txt_value == null || "".equals(txt_value)) {
            // Both branches speak with QUEUE_FLUSH, which drops anything still queued on this
            // engine.
            tts.speak(txt_value, TextToSpeech.QUEUE_FLUSH, null);
        } else
            tts.speak(txt_value, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * pos must index the current lists. A new engine is made per tap, replacing the one before,
     * and speaking waits for onInit because speak fails before init.
     */
    private void spellTextFavor(int pos){
        final Words word = lists.get(pos);
        if (tts != null) {
            tts.shutdown();
        }
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // Locale uppercases the country, so this is en_GB. The same voice is used for
                    // the Uzbek text.
                    Locale locGB = new Locale("en", "Gb");
                    int result = tts.setLanguage(locGB);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        // language unavailable, nothing is spoken
                    }else {
                        // Language type "0" reads the English field and "1" the Uzbek field; any
                        // other value speaks nothing.
                        if(SystemHelper.getInstance(getApplicationContext()).getLanguageType().equals("0")){
                            ConvertTextToSpeech(word.getEng().toString());
                        }
                        if(SystemHelper.getInstance(getApplicationContext()).getLanguageType().equals("1")){
                            ConvertTextToSpeech(word.getUzb().toString());
                        }
                    }

                }
            }
        });

    }
}
