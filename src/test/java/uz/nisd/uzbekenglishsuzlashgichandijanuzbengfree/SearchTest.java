/*
 * Robolectric tests of the toolbar search. Each expand of the search item flips a categories
 * switch that carries over between screens, and the suggestions follow it: category titles when it
 * is on, word texts when it is off. Picking Sayohat opens its subcategories, picking Bozorda opens
 * its words, and picking a phrase opens its subcategory's words. Submitted text opens Searching
 * with either matching words or matching categories, where the match ignores case and is
 * highlighted; text that matches nothing gives an empty list.
 */
package uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.Screens.next;
import static uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.Screens.rowText;

import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.MenuItem;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * The search item is in the toolbar's own menu, so it is looked up there.
     */
    private static MenuItem searchItem(BaseActionBar screen) {
        return ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
    }

    private static SearchView.SearchAutoComplete searchBox(BaseActionBar screen) {
        // search_src_text is the support SearchView's text field, and its adapter holds the
        // suggestions.
        return (SearchView.SearchAutoComplete) screen.searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
    }

    /** Picks a suggestion with a tap in the drop-down list. */
    private static void pick(BaseActionBar screen, String suggestion) {
        SearchView.SearchAutoComplete box = searchBox(screen);
        // The drop-down is shown and the looper idled so that its rows are filled and laid out
        // before they are searched.
        box.showDropDown();
        ShadowLooper.idleMainLooper();
        // mPopup is a private field, read by reflection to reach the popup's list.
        ListView dropDown = ((ListPopupWindow) ReflectionHelpers.getField(box, "mPopup")).getListView();
        for (int i = 0; i < dropDown.getCount(); i++) {
            if (dropDown.getItemAtPosition(i).equals(suggestion)) {
                dropDown.setSelection(i);
                ShadowLooper.idleMainLooper();
                // The child index is the position minus the first visible one, because
                // setSelection may have scrolled the list.
                dropDown.performItemClick(dropDown.getChildAt(i - dropDown.getFirstVisiblePosition()), i, i);
                return;
            }
        }
        // Reached only when no suggestion equals the text.
        throw new AssertionError(suggestion + " is not suggested");
    }

    private static Searching submit(BaseActionBar screen, boolean categories, String text) {
        // The mode is set first, because Searching reads it to choose between categories and
        // words.
        screen.switchSearch.setChecked(categories);
        // Passing true submits the query, which starts Searching with the text.
        screen.searchView.setQuery(text, true);
        return next(screen, Searching.class);
    }

    @Test
    public void eachExpandFlipsTheModeAndAPickOpensItsScreen() {
        MainActivity main = Screens.start();
        searchItem(main).expandActionView();
        assertTrue(main.switchSearch.isChecked());
        // Nine category titles are suggested, the same count as searching("category") in
        // BrowseTest.
        assertEquals(9, searchBox(main).getAdapter().getCount());
        pick(main, "Sayohat");
        SubKategoriyalar subcategories = next(main, SubKategoriyalar.class);
        assertEquals("Sayohat", subcategories.getTitle().toString());
        assertEquals(2, ((ListView) subcategories.findViewById(R.id.list)).getCount());

        searchItem(subcategories).expandActionView();
        assertFalse(subcategories.switchSearch.isChecked());
        // The second expand turns the mode off, so 19 word texts are suggested instead.
        assertEquals(19, searchBox(subcategories).getAdapter().getCount());
        pick(subcategories, "Kalitim qayerda?");
        WordsList words = next(subcategories, WordsList.class);
        assertEquals(3, ((ListView) words.findViewById(R.id.list)).getCount());
        // The pick opens the whole word list of the subcategory that holds the phrase, and row 0
        // is a different phrase.
        assertEquals("Menda bron bor", rowText(words, R.id.list, 0, R.id.word_eng));

        searchItem(words).expandActionView();
        assertTrue(words.switchSearch.isChecked());
        pick(words, "Bozorda");
        WordsList market = next(words, WordsList.class);
        assertEquals("Bozorda", market.getTitle().toString());
        assertEquals("Bu qancha turadi?", rowText(market, R.id.list, 0, R.id.word_eng));
    }

    @Test
    public void submittedTextListsMatchingWordsOrHighlightedCategories() {
        MainActivity main = Screens.start();
        searchItem(main).expandActionView();

        // "qayer" matches part of two phrases. In search results the Uzbek text is read from
        // word_uzb, while browse rows put it in word_eng.
        Searching phrases = submit(main, false, "qayer");
        assertEquals(2, ((ListView) phrases.findViewById(R.id.list)).getCount());
        assertEquals("Aeroport qayerda?", rowText(phrases, R.id.list, 0, R.id.word_uzb));
        assertEquals("Kalitim qayerda?", rowText(phrases, R.id.list, 1, R.id.word_uzb));

        // Submitting from the results screen starts a fresh Searching.
        Searching categories = submit(phrases, true, "XONA");
        ListView list = (ListView) categories.findViewById(R.id.list);
        assertEquals(1, list.getCount());
        Spanned title = (Spanned) ((TextView) list.getChildAt(0).findViewById(R.id.sub_cat_title)).getText();
        assertEquals("Mehmonxonada", title.toString());
        // The first TextAppearanceSpan marks the match. It covers the lowercase "xona" although
        // "XONA" was typed.
        TextAppearanceSpan highlight = title.getSpans(0, title.length(), TextAppearanceSpan.class)[0];
        assertEquals("xona", title.subSequence(title.getSpanStart(highlight), title.getSpanEnd(highlight)).toString());
        // Tapping a subcategory result opens its words.
        Screens.tapRow(categories, R.id.list, 0);
        assertEquals("Mehmonxonada", next(categories, WordsList.class).getTitle().toString());

        // "zzz" matches nothing in either mode, so both lists are empty.
        assertEquals(0, ((ListView) submit(categories, true, "zzz").findViewById(R.id.list)).getCount());
        assertEquals(0, ((ListView) submit(categories, false, "zzz").findViewById(R.id.list)).getCount());
    }
}
