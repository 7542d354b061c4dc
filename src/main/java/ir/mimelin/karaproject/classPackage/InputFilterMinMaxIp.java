package ir.mimelin.karaproject.classPackage;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Allows an edit only if the resulting number falls inside [min, max], in either order, and
 * toggles the field's focus to match.
 */
public class InputFilterMinMaxIp implements InputFilter {

    private int min, max;
    private EditText mEdit;

    public InputFilterMinMaxIp(int min, int max, EditText mEdit) {
        this.min = min;
        this.max = max;
        this.mEdit = mEdit;
    }

    /**
     * Throws NumberFormatException for non-numeric bounds.
     */
    public InputFilterMinMaxIp(String min, String max, EditText mEdit) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
        this.mEdit = mEdit;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Builds the text as it would be after the edit, so inserts, replacements and
            // deletions are judged on the number that would result.
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            if (result.isEmpty()) return null;
            int input = Integer.parseInt(result);
            if (isInRange(min, max, input))
            {
                mEdit.setCursorVisible(true);
                mEdit.setFocusableInTouchMode(true);
                mEdit.requestFocus();
                // Returning null accepts the change unaltered.
                return null;
            }
        } catch (NumberFormatException nfe) { }
        // Text that is out of range or not a number is rejected; the field can still be focused
        // by touch.
        mEdit.setCursorVisible(false);
        mEdit.setFocusableInTouchMode(true);
        mEdit.clearFocus();
        // Returning "" drops the typed characters.
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        // Bounds may be given in either order, and both ends are inclusive.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
