package ir.mimelin.karaproject.classPackage;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Same range check as InputFilterMinMaxIp, without any focus handling.
 */
public class InputFilterMinMaxPort implements InputFilter {

    private int min, max;

    public InputFilterMinMaxPort(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMaxPort(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // The text as it would read after the edit is parsed as one integer, so deletions
            // and mid-text edits are judged this way too.
            int input = Integer.parseInt(dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString());
            if (isInRange(min, max, input)){
                return null;
            }
        } catch (NumberFormatException nfe) { }
        // Rejects text that is out of range or not an integer, including an empty result.
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
