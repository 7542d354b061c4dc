/*
 * Unlocks or locks an EditText depending on its current text. Empty text, or a number below
 * maxLength, makes it editable with a maxLength-character limit; otherwise every edit is blocked
 * and focus is cleared.
 */
package ir.mimelin.karaproject.classPackage;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

public class SetEditable {
    public void setEditable(EditText text, int maxLength) {
        if (text.getText().toString().equalsIgnoreCase("")) {
            text.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(maxLength) {
                    }
            });

            text.setCursorVisible(true);
            text.setFocusableInTouchMode(true);
            text.requestFocus();
        } else {
            // The text's numeric value is compared with maxLength. With maxLength 5, "3" stays
            // editable and "7" is locked; non-numeric text makes parseInt throw
            // NumberFormatException.
            int tomens = Integer.parseInt(text.getText().toString());
            if (tomens < maxLength) {
                text.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(maxLength) {
                        }
                });

                text.setCursorVisible(true);
                text.setFocusableInTouchMode(true);
                text.requestFocus();
            } else {

                text.setFilters(new InputFilter[]{
                        new InputFilter() {
                            @Override
                            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                                // A deletion arrives with an empty source, and returning the
                                // replaced range of dest puts those characters back; any insertion
                                // returns "", so no edit gets through.
                                if (source.length() < 1) {
                                    return dest.subSequence(dstart, dend);
                                }

                                return "";
                            }

                        }
                });

                text.setCursorVisible(false);
                text.setFocusableInTouchMode(false);
                text.clearFocus();

            }

        }
    }


}
