/*
 * Loads typefaces from the app's assets and applies one to a single TextView or to every TextView
 * nested under a view group.
 */
package ir.mimelin.karaproject.classPackage;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontManager {

    public final static String ROOT = "fonts/";
    public final static String FONTAWESOME = ROOT + "FontAwesomeSolid900.otf";


    /**
     * font is a path inside assets, such as FONTAWESOME; a missing asset makes createFromAsset
     * throw a RuntimeException.
     */
    public static Typeface getTypeface(Context context,String font) {
        return Typeface
                .createFromAsset(context.getAssets(), font);
    }

    private static void markAsIconContainer(View v) {

    }

    /**
     * A TextView passed in directly, or any TextView inside a ViewGroup passed in, gets the typeface.
     */
    public static void markAsIconContainer(View v, Typeface typeface) {
        // Recursion reaches any depth; a Button subclasses TextView, so it is styled too, while an
        // ImageView is skipped.
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                markAsIconContainer(child, typeface);
            }
        } else if (v instanceof TextView) {
            ((TextView) v).setTypeface(typeface);
        }

    }

}
