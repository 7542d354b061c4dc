/*
 * Shows a list of DtoNotification items as news rows in a RecyclerView and opens DescNewsActivity
 * for the tapped item. onCreateViewHolder inflates item_news, and the ViewHolder binds its views
 * by id. onBindViewHolder fills the number, issue date and title from the item at that position,
 * applies one shared light font and sets the tap handler. The adapter reads the caller's list
 * directly, so its size and order decide what each position shows.
 */
package ir.mimelin.karaproject.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.activity.DescNewsActivity;
import ir.mimelin.karaproject.classPackage.App;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.interfacePackage.IRecyclerItemId;
import ir.mimelin.karaproject.model.DtoNotification;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder>
{
    /**
     * The caller owns this list; its size is the item count, and each position indexes it
     * directly.
     */
    private List<DtoNotification> news;
    private Context context;
    private Activity activity;
    private IRecyclerItemId iRecyclerItemId;
    private Typeface san;
    private String type;

    public NewsAdapter(Activity activity, Context context, List<DtoNotification> news,IRecyclerItemId iRecyclerItemId)
    {
        this.news = news;
        this.activity = activity;
        this.context = context;
        this.iRecyclerItemId = iRecyclerItemId;
        // The font is loaded once per adapter from the application's assets and then reused for
        // every bind.
        san = Typeface.createFromAsset(App.getContext().getAssets(), "fonts/IRANSansMobile_Light.ttf");
    }

    @Override
    public int getItemCount()
    {
        return news.size();

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,final int position)
    {
       final DtoNotification dtoNotification = news.get(position);

        // The number and the reformatted issue date go through UIHelper.number2persian before
        // display, while the title is shown as stored.
        holder.number_news.setText(UIHelper.number2persian(String.valueOf(dtoNotification.getNotiNumber())));
        holder.date_news.setText(UIHelper.number2persian(UIHelper.changeFormatDate(String.valueOf(dtoNotification.getIssueDate()))));
        holder.txt_title_news.setText(dtoNotification.getTitle());

        holder.number_news.setTypeface(san);
        holder.date_news.setTypeface(san);
        holder.txt_title_news.setTypeface(san);
        holder.content_news.setTypeface(san);
        holder.number_news.setTypeface(san);

        // The listener is replaced on each bind, so a recycled row opens the item bound to it
        // last; the click reads the final dtoNotification captured here.
        holder.info_lay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(activity, DescNewsActivity.class);
                // DescNewsActivity receives the item's id under the extra key "notiId".
                intent.putExtra("notiId",dtoNotification.getNotiId());
                activity.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Each new row inflates item_news, and the holder then binds its views from that inflated
        // view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news,null);
        return new ViewHolder(view);
    }

    /**
     * Holds one row's views; each annotated id must exist in item_news, or binding fails when the
     * holder is built.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.content_news)
        AppCompatTextView content_news;
        @BindView(R.id.date_news)
        AppCompatTextView date_news;
        @BindView(R.id.title_content_news)
        AppCompatTextView title_content_news;
        @BindView(R.id.title_news)
        AppCompatTextView title_news;
        @BindView(R.id.txt_title_news)
        AppCompatTextView txt_title_news;
        @BindView(R.id.number_news)
        AppCompatTextView number_news;

        @BindView(R.id.info_lay)
        RelativeLayout info_lay;
        @BindView(R.id.icon_attachment)
        AppCompatImageView icon_attachment;

        public ViewHolder(View itemView)
        {
            super(itemView);
            // Fills the annotated fields from itemView; without this call every field stays null,
            // and onBindViewHolder fails on its first use of one.
            ButterKnife.bind(this, itemView);
        }
    }
}
