/*
 * Binds a list of Words to rows that show both texts at one text size, the category title when
 * there is one, and a favourite check box. getView may be handed a recycled row, so it sets every
 * text, visibility and listener again for each position. A click on the box writes the new state
 * both to the Words object and through DbHelper.favoriteCheck.
 */
package uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.R;
import uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.db.DbHelper;
import uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.entity.Words;

/**
 * Shows one row per word with its translation, its category when it has a title, and a check box
 * that marks or unmarks the word as a favourite.
 */
public class FavoruiteAdapter extends BaseAdapter {
    Context context;
    List<Words> wordsList;
    /**
     * Applied through setTextSize(float), so it is read as sp.
     */
    int hajm;

    LayoutInflater inflater;
    /**
     * Created once per adapter from the same context and used only by the check-box listener.
     */
    DbHelper dbHelper;

    public FavoruiteAdapter(Context context, List<Words> wordsList, int hajm) {
        this.context = context;
        this.wordsList = wordsList;
        this.hajm = hajm;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dbHelper = new DbHelper(this.context);
    }

    @Override
    public int getCount() {
        return wordsList.size();
    }

    @Override
    public Object getItem(int position) {
        return wordsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id refers to a different word once the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final View wordView;
        // A recycled row still holds its old texts, visibility and listener, which is why every
        // one of them is reset below.
        if (convertView == null) {
            wordView = inflater.inflate(R.layout.favoruite_adapter, null);
        } else {
            wordView = convertView;
        }
        final Words word = wordsList.get(position);
        TextView wordEng = (TextView) wordView.findViewById(R.id.word_eng);
        wordEng.setText(word.getEng());
        wordEng.setTextSize(hajm);
        TextView wordUzb = (TextView) wordView.findViewById(R.id.word_uzb);
        wordUzb.setText(word.getUzb());
        wordUzb.setTextSize(hajm);

        TextView wordCategory = (TextView) wordView.findViewById(R.id.word_category);
        // The line is hidden rather than left blank, and this else branch also clears a VISIBLE
        // state left behind by a recycled row.
        if (word.getCategory() != null && word.getCategory().getTitle() != null) {
            wordCategory.setText(word.getCategory().getTitle());
            wordCategory.setVisibility(View.VISIBLE);
        } else {
            wordCategory.setVisibility(View.GONE);
        }

        final CheckBox wordFavorite = (CheckBox) wordView.findViewById(R.id.word_favorite);
        // Only a stored 1 shows as ticked; any other value shows an empty box.
        wordFavorite.setChecked(word.getFavorit() == 1);
        // Setting the listener replaces the one left on a recycled row, so a click updates the
        // word now bound to this row.
        wordFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click has already toggled the box, so isChecked gives the new state. For
                // example, ticking an unmarked word writes 1 for its id, and ticking it again
                // writes 0.
                word.setFavorit(wordFavorite.isChecked() ? 1 : 0);
                dbHelper.favoriteCheck(word.getId(), word.getFavorit());
            }
        });

        return wordView;
    }
}
