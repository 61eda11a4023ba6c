/*
 * Exercises the settings reached from the home screen's menu under Robolectric: the language
 * dialog, the night-mode and text-size toggles, and the instructions screen. Each step clicks a
 * menu item or dialog control, idles the main looper so the posted work runs, then reads the
 * result back from views, the toolbar menu or the resource configuration.
 */
package uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.Screens.next;
import static uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.Screens.rowText;
import static uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.Screens.tapRow;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /** Chooses a language in the dialog that the home menu opens, then opens the first category. */
    private static SubKategoriyalar chooseLanguageAndBrowse(int language) {
        MainActivity main = Screens.start();
        shadowOf(main).clickMenuItem(R.id.language);
        // Runs the posted fragment transaction so the dialog exists under its tag; without it
        // findFragmentByTag gives null.
        ShadowLooper.idleMainLooper();
        DialogFragment dialogFragment = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("LanguageDialog");
        AlertDialog dialog = (AlertDialog) dialogFragment.getDialog();
        // Position and id both equal the language index; the test below shows 0 gives English and
        // 1 gives Uzbek.
        dialog.getListView().performItemClick(null, language, language);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work started by the positive button finish before the first category row is
        // tapped.
        ShadowLooper.idleMainLooper();
        tapRow(main, R.id.list, 0);
        return next(main, SubKategoriyalar.class);
    }

    /**
     * The favourites menu item's title shows which language the toolbar menu was filled in.
     */
    private static String favouritesTitle(BaseActionBar screen) {
        return ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.fav_suzlar).getTitle().toString();
    }

    @Test
    public void chosenLanguageShowsInScreensOpenedAfter() {
        SubKategoriyalar english = chooseLanguageAndBrowse(0);
        assertEquals("Meeting people", rowText(english, R.id.list, 0, R.id.sub_cat_title));
        assertEquals("Favourites", favouritesTitle(english));

        // A second run on a new home screen checks that a later choice replaces the earlier one.
        SubKategoriyalar uzbek = chooseLanguageAndBrowse(1);
        assertEquals("Tanishuv", rowText(uzbek, R.id.list, 0, R.id.sub_cat_title));
        assertEquals("Sevimlilar", favouritesTitle(uzbek));
    }

    private static int nightMode(MainActivity main) {
        // Keeps only the night bits of uiMode, so the result compares directly with
        // UI_MODE_NIGHT_YES or UI_MODE_NIGHT_NO.
        return main.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    private static float rowTextSize(MainActivity main) {
        ListView list = (ListView) main.findViewById(R.id.list);
        TextView title = (TextView) list.getChildAt(0).findViewById(R.id.sub_cat_title);
        // Converts pixels back to sp by dividing by scaledDensity, so the default row reads 16
        // whatever the test density.
        return title.getTextSize() / main.getResources().getDisplayMetrics().scaledDensity;
    }

    private static MainActivity choose(ActivityController<MainActivity> home, int setting) {
        shadowOf(home.get()).clickMenuItem(setting);
        ShadowLooper.idleMainLooper();
        // Reads the controller's activity again after idling rather than reusing the one clicked,
        // so the checks see whatever activity it holds once the setting has applied.
        return home.get();
    }

    @Test
    public void nightModeAndLargerTextApplyAfterTheScreenIsMadeAgain() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(Configuration.UI_MODE_NIGHT_NO, nightMode(home.get()));
        assertEquals(16f, rowTextSize(home.get()), 0.01f);

        assertEquals(Configuration.UI_MODE_NIGHT_YES, nightMode(choose(home, R.id.night_mode)));
        assertEquals(Configuration.UI_MODE_NIGHT_NO, nightMode(choose(home, R.id.night_mode)));

        // Text size doubles from 16 to 32 sp on the first click and returns to 16 on the second;
        // 0.01 allows float rounding.
        assertEquals(32f, rowTextSize(choose(home, R.id.font_size)), 0.01f);
        assertEquals(16f, rowTextSize(choose(home, R.id.font_size)), 0.01f);
    }

    @Test
    public void instructionsOpenWithTheirTextAndToolbar() {
        MainActivity main = Screens.start();
        shadowOf(main).clickMenuItem(R.id.instructions);
        Instruc instructions = next(main, Instruc.class);
        assertNotNull(instructions.toolbar);
        assertEquals("Qoʻllanma", instructions.toolbar.getTitle().toString());
        // The content view's first child is the activity's layout, and its child at index 1 holds
        // the instructions text.
        ViewGroup layout = (ViewGroup) ((ViewGroup) instructions.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(instructions.getString(R.string.instructions_text), ((TextView) layout.getChildAt(1)).getText().toString());
    }
}
