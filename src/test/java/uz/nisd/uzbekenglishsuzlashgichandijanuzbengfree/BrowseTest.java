/*
 * Robolectric tests of browsing on the bundled database. A category row opens its subcategories, a
 * subcategory opens its words, a word's box toggles its stored favourite flag, and back rebuilds
 * the earlier screens. A second test checks that the DbHelper queries give one result per row
 * while no language has been set.
 */
package uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.Screens.next;
import static uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.Screens.rowText;
import static uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.Screens.tapRow;

import android.database.Cursor;
import android.widget.CheckBox;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.entity.Words;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * Reads the favourite column straight from the words table for the row whose uzb matches. The
     * cursor is closed in finally even when the read throws.
     */
    private static int favorite(BaseActionBar screen, String uzb) {
        Cursor cursor = screen.dbHelper.getReadableDatabase()
                .rawQuery("select favorite from words where uzb = ?", new String[]{uzb});
        try {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            cursor.close();
        }
    }

    @Test
    public void categoryOpensSubcategoriesThenWordsThatAreMarkedAndBackReturns() {
        MainActivity main = Screens.start();
        tapRow(main, R.id.list, 0);
        // The tap finishes the home screen, and the next screen is taken from the intent it
        // started.
        assertTrue(main.isFinishing());

        SubKategoriyalar subcategories = next(main, SubKategoriyalar.class);
        assertEquals("Salomlashish", subcategories.getTitle().toString());
        assertEquals(2, ((ListView) subcategories.findViewById(R.id.list)).getCount());
        assertEquals("Xayrlashuv", rowText(subcategories, R.id.list, 1, R.id.sub_cat_title));
        tapRow(subcategories, R.id.list, 1);

        WordsList words = next(subcategories, WordsList.class);
        assertEquals("Xayrlashuv", words.getTitle().toString());
        assertEquals(3, ((ListView) words.findViewById(R.id.list)).getCount());
        // In Uzbek the word comes first and its translation second.
        assertEquals("Xayr", rowText(words, R.id.list, 0, R.id.word_eng));
        assertEquals("Goodbye", rowText(words, R.id.list, 0, R.id.word_uzb));

        // Row 0 is the first row laid out by setup, the same row that was read above.
        CheckBox mark = (CheckBox) ((ListView) words.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.word_favorite);
        mark.performClick();
        // Each click both toggles the box and writes the flag, so a second click brings it back to
        // 0.
        assertEquals(1, favorite(words, "Xayr"));
        mark.performClick();
        assertEquals(0, favorite(words, "Xayr"));

        // Back rebuilds the list of the category stored when the words were opened. Its title is
        // therefore the parent category, not the subcategory.
        words.onBackPressed();
        SubKategoriyalar back = next(words, SubKategoriyalar.class);
        assertEquals("Salomlashish", back.getTitle().toString());
        assertEquals(2, ((ListView) back.findViewById(R.id.list)).getCount());
        // Back from the subcategories starts home again, which next verifies.
        back.onBackPressed();
        next(back, MainActivity.class);
    }

    @Test
    public void anEmptyLanguageListsEachCategoryAndWordOnce() {
        MainActivity main = Screens.start();
        // Set after start, so the queries below run with the unset language type.
        SystemHelper.getInstance(main).setLanguageType("");

        assertEquals(3, main.dbHelper.allCategoreis(main, 0).size());
        assertEquals(2, main.dbHelper.allSubCategoreis(main, 1, "").size());
        assertEquals(9, main.dbHelper.searching("category").length);
        List<Words> words = main.dbHelper.allWords(5);
        assertEquals(3, words.size());
        // eng holds the Uzbek "Xayr" here, as in the browse rows above.
        assertEquals("Xayr", words.get(0).getEng());
    }
}
