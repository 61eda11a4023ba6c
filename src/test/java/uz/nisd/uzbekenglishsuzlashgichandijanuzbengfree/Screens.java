/*
 * Test helpers that drive the app's screens through Robolectric. start builds the home screen.
 * next takes the intent the last screen started, checks its target class and builds that screen
 * from it. The row helpers tap or read rows that a ListView has already laid out.
 */
package uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;

/**
 * Follows the app from screen to screen as Android would: the next screen is the one the last
 * started.
 */
final class Screens {
    private Screens() {
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent from the queue, so each started screen can be
     * followed only once.
     */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the favourites screen from the menu of any screen. */
    static FavoruiteWords openFavourites(Activity from) {
        // Clicking the menu item must start FavoruiteWords, which next then checks.
        shadowOf(from).clickMenuItem(R.id.fav_suzlar);
        return next(from, FavoruiteWords.class);
    }

    static void tapRow(Activity screen, int listId, int position) {
        ListView list = (ListView) screen.findViewById(listId);
        // The position is also used as the child index, so only rows laid out from the top can be
        // reached; rowText has the same limit.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    static String rowText(Activity screen, int listId, int position, int textId) {
        ListView list = (ListView) screen.findViewById(listId);
        return ((TextView) list.getChildAt(position).findViewById(textId)).getText().toString();
    }
}
