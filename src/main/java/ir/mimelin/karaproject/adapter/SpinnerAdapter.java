/*
 * Backs a dropdown of decision choices in which each entry is a centred white label on its own
 * background colour. The colours come from the row_back_color resource array and the labels come
 * from the fixed names array, both read by position.
 */
package ir.mimelin.karaproject.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ir.mimelin.karaproject.R;

import java.util.ArrayList;

class SpinnerAdapter extends BaseAdapter {

    /**
     * Colours are copied once from the resource array in the constructor, and their count sets
     * getCount.
     */
    ArrayList<Integer> colors ;
    /**
     * There are four labels here while the row count comes from the colour array, so that array
     * must hold no more than four entries or getView reads past the end of names.
     */
    String[] names = {"تصمیم مدیر","تایید","رد","ارجاع"};

    Context context ;

    public SpinnerAdapter(Context context){
        this.context = context;
        colors = new ArrayList<>();
        int[] colorsarray = context.getResources()
                .getIntArray(R.array.row_back_color);
        for (int i : colorsarray) {
            colors.add(i);
        }
    }

    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the colour value for the position, not its label.
        return colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh dropdown item is inflated on every call and convertView is not reused; setHeight
        // takes pixels and the one-argument setTextSize takes sp.
        View view = LayoutInflater.from(context)
                .inflate(android.R.layout.simple_spinner_dropdown_item, null);
        TextView txtName = (TextView) view.findViewById(android.R.id.text1);
        txtName.setBackgroundColor(colors.get(position));
        txtName.setTextColor(context.getResources().getColor(R.color.white));
        txtName.setGravity(Gravity.CENTER);
        txtName.setTextSize(16f);
        txtName.setHeight(100);
        txtName.setText(names[position]);

        return view;
    }
}
