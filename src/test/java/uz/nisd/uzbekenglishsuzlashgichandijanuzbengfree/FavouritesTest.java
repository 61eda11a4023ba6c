/*
 * Robolectric test of the favourites screen. Two words are marked while browsing, then listed with
 * their category, spoken in British English on a tap, and unmarked from the favourites list
 * itself. The test also checks that each text-to-speech engine is shut down when a later tap
 * replaces it or when the screen is destroyed, and that back leads home.
 */
package uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.Screens.next;
import static uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.Screens.openFavourites;
import static uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.Screens.rowText;
import static uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.Screens.tapRow;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    /**
     * Clicks the favourite box in a laid-out row; the adapter stores the new flag at once.
     */
    private static void mark(BaseActionBar screen, int listId, int position) {
        ((ListView) screen.findViewById(listId)).getChildAt(position).findViewById(R.id.word_favorite).performClick();
    }

    @Test
    public void markedWordsAreListedSpokenAndUnmarked() {
        MainActivity main = Screens.start();
        // Home row 1 and then subcategory row 0 lead to the words whose category line reads
        // Aeroportda below.
        tapRow(main, R.id.list, 1);
        SubKategoriyalar subcategories = next(main, SubKategoriyalar.class);
        tapRow(subcategories, R.id.list, 0);
        WordsList words = next(subcategories, WordsList.class);
        mark(words, R.id.list, 0);
        // Rows 0 and 2 are marked, so favourites lists two entries, with "Aeroport qayerda?"
        // first.
        mark(words, R.id.list, 2);

        FavoruiteWords favourites = openFavourites(words);
        ListView list = (ListView) favourites.findViewById(R.id.fav_list);
        assertEquals(2, list.getCount());
        assertEquals("Aeroport qayerda?", rowText(favourites, R.id.fav_list, 0, R.id.word_eng));
        assertEquals("Where is the airport?", rowText(favourites, R.id.fav_list, 0, R.id.word_uzb));
        assertEquals("Aeroportda", rowText(favourites, R.id.fav_list, 0, R.id.word_category));
        // With a network and the ad flag still on, the ad view is shown.
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.adView).getVisibility());

        // The British English voice reads the English text.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en", "GB"));
        tapRow(favourites, R.id.fav_list, 1);
        // Lets the posted work run, so the engine made for this tap exists before it is fetched.
        ShadowLooper.idleMainLooper();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Success is reported by hand, and the text for row 1 is spoken only after that.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("When does the plane leave?", shadowOf(tts).getLastSpokenText());
        // A second tap shuts the first engine down, and leaving the screen shuts down the last.
        tapRow(favourites, R.id.fav_list, 0);
        assertTrue(shadowOf(tts).isShutdown());
        // A separate screen checks the other shutdown: destroy must shut down the one engine its
        // tap made.
        ActivityController<FavoruiteWords> screen = Robolectric.buildActivity(FavoruiteWords.class).setup();
        tapRow(screen.get(), R.id.fav_list, 0);
        screen.destroy();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());

        // The unmark is written at once, and it shows when favourites is opened again.
        mark(favourites, R.id.fav_list, 0);
        FavoruiteWords reopened = openFavourites(favourites);
        assertEquals(1, ((ListView) reopened.findViewById(R.id.fav_list)).getCount());
        assertEquals("Samolyot qachon uchadi?", rowText(reopened, R.id.fav_list, 0, R.id.word_eng));

        // Back from favourites starts the home screen.
        reopened.onBackPressed();
        next(reopened, MainActivity.class);
    }
}
