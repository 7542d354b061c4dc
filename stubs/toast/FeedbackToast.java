// Stands in for the typed-toast library the code calls as toast.FeedbackToast (not served):
// a Toast whose look (colour, icon) follows the type code.
package toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Builds a platform Toast and swaps its view for a rounded horizontal strip: a white-tinted type
 * icon, white message text and, when showIcon is set and the app declares an icon, the app icon,
 * with padding and icon size scaled by screen density. A type outside the four constants gets dark
 * grey and the info icon.
 */
public final class FeedbackToast {
    public static final int SUCCESS = 1;
    public static final int WARNING = 2;
    public static final int ERROR = 3;
    public static final int INFO = 4;

    private FeedbackToast() {
    }

    /** Builds a toast showing message in the colour and icon of type; showIcon adds the app icon. */
    public static Toast makeText(Context context, CharSequence message, int duration, int type, boolean showIcon) {
        Toast toast = Toast.makeText(context, message, duration);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = Math.round(12 * density);
        int iconSize = Math.round(24 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(8 * density);
        background.setColor(colorOf(type));
        layout.setBackground(background);

        ImageView icon = new ImageView(context);
        icon.setImageResource(iconOf(type));
        icon.setColorFilter(Color.WHITE);
        layout.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));

        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setPadding(padding, 0, padding, 0);
        layout.addView(text);

        int appIcon = context.getApplicationInfo().icon;
        if (showIcon && appIcon != 0) {
            ImageView app = new ImageView(context);
            app.setImageResource(appIcon);
            layout.addView(app, new LinearLayout.LayoutParams(iconSize, iconSize));
        }
        toast.setView(layout);
        return toast;
    }

    private static int colorOf(int type) {
        switch (type) {
            case SUCCESS:
                return Color.rgb(0x38, 0x8E, 0x3C);
            case WARNING:
                return Color.rgb(0xF5, 0x7C, 0x00);
            case ERROR:
                return Color.rgb(0xD3, 0x2F, 0x2F);
            case INFO:
                return Color.rgb(0x19, 0x76, 0xD2);
            default:
                return Color.DKGRAY;
        }
    }

    private static int iconOf(int type) {
        switch (type) {
            case SUCCESS:
                return android.R.drawable.checkbox_on_background;
            case WARNING:
            case ERROR:
                return android.R.drawable.ic_dialog_alert;
            default:
                return android.R.drawable.ic_dialog_info;
        }
    }
}
