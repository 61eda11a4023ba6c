/*
 * Builds a single-choice dialog for the interface language and passes the confirmed choice to a
 * listener set beforehand. The row is preselected from the stored language type, each tap on a row
 * overwrites languageType, and OK hands the result on as "0" or "1". Cancel only closes the
 * dialog.
 */
package uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Offers English (language type "0") and Uzbek ("1"); confirming hands the chosen type to the
 * listener.
 */
public class LanguageDialog extends DialogFragment {
    /**
     * Receives the checked row index as a string, so row 0 arrives as "0" and row 1 as "1".
     */
    public interface OnConfirmListener {
        void onConfirm(boolean enabled, String languageType);
    }

    /**
     * While this is null, OK only closes the dialog.
     */
    private OnConfirmListener onConfirmListener;
    /**
     * Holds the checked row. It is set when the dialog is built and on each tap, and it is read
     * only when OK is pressed.
     */
    private int languageType;

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * Any stored type other than "0", including one not yet set, preselects row 1.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The list positions are the language types: 0 English, 1 Uzbek.
        languageType = SystemHelper.getInstance(getActivity()).getLanguageType().equals("0") ? 0 : 1;
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.language)
                .setSingleChoiceItems(R.array.languages, languageType, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only the index is kept, and nothing is saved or reported before OK.
                        languageType = i;
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (onConfirmListener != null) {
                            // The first argument is true on this path.
                            onConfirmListener.onConfirm(true, String.valueOf(languageType));
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
