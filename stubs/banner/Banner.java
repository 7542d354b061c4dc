// Stands in for the custom toast ("banner") library the code calls as banner.Banner (not served):
// a Toast with a styled text, colours, background and an icon.
package banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Banner {
    private final Context context;
    private String text = "";
    private int style = Toast.LENGTH_SHORT;
    private int backgroundColor = Color.DKGRAY;
    private int backgroundResource;
    private int textColor = Color.WHITE;
    private float textSize = 14f;
    private int iconResource;
    private String iconPosition = "left";

    public Banner(Context context) {
        this.context = context;
    }

    /** Display style; 1 (Toast.LENGTH_LONG) shows it long, anything else short. */
    public void setStyle(int style) {
        this.style = style;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    /** A background drawable; it takes the place of the background colour. */
    public void setBackgroundResource(int drawableRes) {
        this.backgroundResource = drawableRes;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    public void setIcon(int drawableRes) {
        setIcon(drawableRes, "left");
    }

    /** position is "left", "right", "top" or "bottom" of the text. */
    public void setIcon(int drawableRes, String position) {
        this.iconResource = drawableRes;
        this.iconPosition = position;
    }

    public void show() {
        Toast toast = Toast.makeText(context, text, style == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);

        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(textColor);
        view.setTextSize(textSize);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(padding, padding, padding, padding);
        view.setCompoundDrawablePadding(padding);
        if (iconResource != 0) {
            if ("right".equalsIgnoreCase(iconPosition)) {
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResource, 0);
            } else if ("top".equalsIgnoreCase(iconPosition)) {
                view.setCompoundDrawablesWithIntrinsicBounds(0, iconResource, 0, 0);
            } else if ("bottom".equalsIgnoreCase(iconPosition)) {
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, iconResource);
            } else {
                view.setCompoundDrawablesWithIntrinsicBounds(iconResource, 0, 0, 0);
            }
        }

        LinearLayout layout = new LinearLayout(context);
        if (backgroundResource != 0) {
            layout.setBackgroundResource(backgroundResource);
        } else {
            layout.setBackgroundColor(backgroundColor);
        }
        layout.addView(view);
        toast.setView(layout);
        toast.show();
    }
}
