/*
 * Shows the instruc layout beneath the toolbar from initActionBar, inheriting locale, theme, text
 * size and the search menu from BaseActionBar.
 */
package uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree;

import android.os.Bundle;

public class Instruc extends BaseActionBar {
    private SystemHelper mhelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instruc);
        initActionBar();
    }
}
