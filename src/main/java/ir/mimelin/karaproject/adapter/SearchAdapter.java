/*
 * Shows search result items in a RecyclerView, each with a title and an address. A tap on a row
 * passes that row's item to the listener given at construction. updateData swaps in a new result
 * list and redraws every row.
 */
package ir.mimelin.karaproject.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.mimelin.karaproject.R;

import java.util.List;

import org.neshan.servicessdk.search.model.Item;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    private List<Item> items;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(Item item);
    }

    public SearchAdapter(List<Item> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Item item = items.get(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvAddress.setText(item.getAddress());
        // The lambda captures this binding's item, so the listener gets the item the row shows at
        // that moment.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the list reference instead of copying it, then redraws everything. It logs the new
     * size after notifying.
     */
    public void updateData(List<Item> newItems) {
        this.items = newItems;
        notifyDataSetChanged();
        Log.d("SearchDebug", "Result Size: " + newItems.size());

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle, tvAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvItemTitle);
            tvAddress = itemView.findViewById(R.id.tvItemAddress);
        }
    }
}
