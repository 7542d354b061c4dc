/*
 * Adapts a list of strings for a spinner and hides one position in its dropdown by putting a
 * zero-height, GONE TextView there. The hidden position starts at 0, so the first item is hidden
 * until setItemToHide picks another one.
 */
package ir.mimelin.karaproject.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class CustomAdapter extends ArrayAdapter<String> {

    private int hideItemPostion;
    private List<String> dates;

    public CustomAdapter(Context context, int textViewResourceId,
                         List<String> dates) {
        super(context, textViewResourceId, dates);
        this.dates = dates;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View v;
        if (position == hideItemPostion) {
            TextView tv = new TextView(getContext());
            v = tv;
            v.setVisibility(View.GONE);
            tv.setHeight(0);
            v.setVisibility(View.GONE);
        } else {
            // Passing null instead of convertView keeps a recycled zero-height placeholder from
            // being reused as a normal row.
            v = super.getDropDownView(position, null, parent);
        }

        parent.setVerticalScrollBarEnabled(true);
        return v;
    }

    public void setItemToHide(int position) {
        hideItemPostion = position;
    }
}
