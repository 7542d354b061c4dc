/*
 * Adapter for a list widget whose rows are inflated from item_selected_kind_request. Each row
 * caches its count and request-kind text views in a ViewHolder stored on the row's tag. getCount
 * returns 0, and getView only applies the light font to the two views without setting any text.
 */
package ir.mimelin.karaproject.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.App;

public class PerformanceAdapter extends BaseAdapter
{
    LayoutInflater inflater;
    private Context context;
    private Activity activity;
    private Typeface san;
    public PerformanceAdapter(Activity activity, Context context)
    {
        this.activity = activity;
        this.context = context;
        // The font is loaded once from the application's assets and shared by every row.
        san = Typeface.createFromAsset(App.getContext().getAssets(), "fonts/IRANSansMobile_Light.ttf");
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount()
    {
        return 0;
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position,View itemView,ViewGroup parent)
    {
       ViewHolder holder;
        // A null itemView means a new row: it is inflated, both views are looked up once, and the
        // holder is stored as its tag; otherwise the holder comes from the tag.
        if (itemView == null) {
            holder = new ViewHolder();
            itemView = inflater.inflate(R.layout.item_selected_kind_request, null);
            holder.count = (AppCompatTextView)itemView.findViewById(R.id.count);
            holder.kindRequest = (AppCompatTextView)itemView.findViewById(R.id.kind_request);

            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }

        holder.count.setTypeface(san);
        holder.kindRequest.setTypeface(san);
        return itemView;

    }



    /**
     * Holds the two text views of one row so a reused row needs no new lookups.
     */
    public class ViewHolder
    {
        AppCompatTextView count;
        AppCompatTextView kindRequest;
    }
}
