/*
 * Binds a list of Category entries to list rows, showing each entry's image and title at a fixed
 * text size. The first case-insensitive match of the search text in the title is shown in bold
 * red. The list, the size and the search text are set once in the constructor. getView fills
 * either a fresh row or the recycled one the list passes in, so every field it shows must be set
 * again each time.
 */
package uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.speech.tts.TextToSpeech;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.R;
import uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.db.DbHelper;
import uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.entity.Category;

public class SubCategoryAdapter extends BaseAdapter {
    private TextToSpeech tts;

    Context context;
    List<Category> subCategoryList;
    int hajm;
    private String mSearchText;

    LayoutInflater inflater;
    DbHelper dbHelper;

    /**
     * hajm goes straight to setTextSize, so it is read as scaled pixels. A null or empty
     * mSearchText turns highlighting off for every row.
     */
    public SubCategoryAdapter(Context context, List<Category> subCategoryList, int hajm, String mSearchText) {
        this.context = context;
        this.subCategoryList = subCategoryList;
        this.hajm = hajm;
        this.mSearchText = mSearchText;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dbHelper = new DbHelper(this.context);
    }

    @Override
    public int getCount() {
        return subCategoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return subCategoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, not the category's database id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final View subCatView;
        // A new row is inflated only when no recycled view is given. A reused row keeps its old
        // text and image until they are set below.
        if (convertView == null) {
            subCatView = inflater.inflate(R.layout.sub_category_adapter, null);
        } else {
            subCatView = convertView;
        }
        Category subCategory = subCategoryList.get(position);
        final TextView subCatTitle = (TextView) subCatView.findViewById(R.id.sub_cat_title);
        // This text is replaced by one of the branches below; only the size set next carries over.
        subCatTitle.setText(subCategory.getTitle().toString());
        subCatTitle.setTextSize(hajm);

        ImageView subCatImage = (ImageView) subCatView.findViewById(R.id.sub_cat_image);
        subCatImage.setImageResource(subCategory.getImage());

        // Highlight the first occurrence of the search text in the title
        String text = subCategory.getTitle();
        if (mSearchText != null && !mSearchText.isEmpty() && mSearchText.length() != 0) {
            // Both sides are lower-cased so the match ignores case. For title "Family" and search
            // "MIL", startPos is 2 and endPos is 5, so characters 2 to 4 are styled.
            int startPos = text.toLowerCase().indexOf(mSearchText.toLowerCase());
            int endPos = startPos + mSearchText.length();
            if (startPos != -1) {
                Spannable spannable = new SpannableString(text);
                // One empty state set makes red the color for every view state.
                ColorStateList redColor = new ColorStateList(new int[][]{new int[]{}}, new int[]{Color.RED});
                TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null, Typeface.BOLD, -1, redColor, null);
                // EXCLUSIVE_EXCLUSIVE stops text inserted at either edge of the range from taking
                // the style.
                spannable.setSpan(textAppearanceSpan, startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                subCatTitle.setText(spannable);
            } else {
                subCatTitle.setText(text);
            }
        } else {
            subCatTitle.setText(text);
        }


        return subCatView;
    }
}
