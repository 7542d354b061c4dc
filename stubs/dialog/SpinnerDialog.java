// Stands in for the searchable list dialog library "SpinnerDialog" (not served). The project only builds
// it and sets its listener (nothing shows it), so this keeps the items, title, style and listener.
package dialog;

import android.app.Activity;

import java.util.ArrayList;

public class SpinnerDialog {
    private final Activity activity;
    private final ArrayList<String> items;
    private final String title;
    private final int style;
    private OnItemClickListener onItemClickListener;

    public SpinnerDialog(Activity activity, ArrayList<String> items, String title, int style) {
        this.activity = activity;
        this.items = items;
        this.title = title;
        this.style = style;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
