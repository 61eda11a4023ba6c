/*
 * Starts the home activity once under Robolectric and checks first-run state: the database file
 * has been copied to the app's database path, and the home list shows three top-level categories,
 * the first titled in Uzbek.
 */
package uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.db.DbHelper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstStartCopiesTheDatabaseAndListsTopLevelCategories() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof InitApplication);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(main.getDatabasePath(DbHelper.DATABASE_NAME).exists());
        ListView list = (ListView) main.findViewById(R.id.list);
        assertEquals(3, list.getAdapter().getCount());
        // What the home screen lists, for the README's start command.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView builds each row afresh, so every position is read
            // even if the list has not laid it out.
            TextView title = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.sub_cat_title);
            System.out.println("Home screen: " + title.getText());
        }
        // The first run stores Uzbek, so the titles are cat_uz.
        TextView first = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.sub_cat_title);
        assertEquals("Salomlashish", first.getText().toString());
    }
}
