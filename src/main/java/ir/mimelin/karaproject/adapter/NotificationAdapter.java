/*
 * Backs a list widget with DtoNotification rows and opens ShowContentNotifiActivity for the tapped
 * notification. getView reuses a passed-in row when there is one, keeping its looked-up text views
 * in a ViewHolder stored as the row's tag; otherwise it inflates item_notifi and creates that
 * holder. Each call then applies the shared light font and fills the number, title and end date of
 * the item at that position, all passed through UIHelper.number2persian. The constructor also
 * builds an ApiInterface from ApiClient's Retrofit instance and a CompositeDisposable for RxJava
 * subscriptions.
 */
package ir.mimelin.karaproject.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import io.reactivex.disposables.CompositeDisposable;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.activity.ShowContentNotifiActivity;
import ir.mimelin.karaproject.classPackage.App;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.interfacePackage.IRecyclerItemId;
import ir.mimelin.karaproject.model.DtoEmployeeFileInfo;
import ir.mimelin.karaproject.model.DtoNotification;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.List;

import toast.MessageToast;

public class NotificationAdapter extends BaseAdapter
{
    private ApiInterface apiInterface;
    private LayoutInflater inflater;
    /**
     * The caller owns this list; getCount and getView index it by position directly.
     */
    private List<DtoNotification> list_notifi;
    private Context context;
    private Activity activity;
    private Typeface san;
    private String type;
    private CompositeDisposable compositeDisposable;
    private String filepath;
    private DtoEmployeeFileInfo fileInfo;
    private MessageToast toast;

    private String token,username,password,token_type,token_access;
    private LoginManagement loginManagement;
    private TokenManagement tokenManagement;


    private IRecyclerItemId iRecyclerItemId;


    public NotificationAdapter(Activity activity, Context context, List<DtoNotification> list, IRecyclerItemId iRecyclerItemId)
    {
        this.list_notifi = list;
        this.activity = activity;
        this.context = context;
        this.iRecyclerItemId = iRecyclerItemId;
        san = Typeface.createFromAsset(App.getContext().getAssets(), "fonts/IRANSansMobile_Light.ttf");
        // The API client is built once per adapter from the given context.
        apiInterface = ApiClient.getRetrofit(context, 15, 15, true).create(ApiInterface.class);
        // Collects RxJava subscriptions so they can all be disposed together.
        compositeDisposable = new CompositeDisposable();
        inflater = LayoutInflater.from(context);


    }


    @Override
    public int getCount()
    {
        return list_notifi.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position itself, not the DtoNotification, so a caller that wants the item
        // must index the list.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        // A row's id equals its position.
        return position;
    }

    @Override
    public View getView(final int position, View itemView, ViewGroup parent)
    {
        ViewHolder holder;
        // A null itemView means there is no row to reuse, so the views of the new row are looked
        // up once and cached on its tag.
        if (itemView == null) {
            holder = new ViewHolder();
            itemView = inflater.inflate(R.layout.item_notifi, null);
            holder.txtTitleNotifi = (AppCompatTextView)itemView.findViewById(R.id.txt_title_notifi);
            holder.dateNotifi = (AppCompatTextView)itemView.findViewById(R.id.date_notifi);
            holder.numberNotifi = (AppCompatTextView)itemView.findViewById(R.id.number_notifi);
            itemView.setTag(holder);
        } else {
            // A reused row skips the findViewById calls because its tag was set when it was first
            // inflated.
            holder = (ViewHolder) itemView.getTag();
        }

        // Font and text are set on every call, since a reused row may still show an earlier item's
        // values.
        holder.txtTitleNotifi.setTypeface(san);
        holder.dateNotifi.setTypeface(san);
        holder.numberNotifi.setTypeface(san);

        holder.numberNotifi.setText(UIHelper.number2persian(
                String.valueOf(list_notifi.get(position).getNotiNumber())));
        holder.txtTitleNotifi.setText(UIHelper.number2persian(list_notifi.get(position)
                .getTitle()));
        // The date shown is the end date, reformatted by changeFormatDate and then passed through
        // number2persian.
        holder.dateNotifi.setText(UIHelper.number2persian(UIHelper.changeFormatDate(String.valueOf(
                list_notifi.get(position).getEndDate()))));


        // Each call sets a new listener that captures the position and reads the list only when
        // tapped, so the item opened is whatever sits at that position at tap time.
        itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
               Intent intent = new Intent(activity, ShowContentNotifiActivity.class);
                // ShowContentNotifiActivity receives the id under the extra key "IDNotifi".
                intent.putExtra("IDNotifi",list_notifi.get(position).getNotiId());
                activity.startActivity(intent);
            }
        });
        return itemView;
    }


    /**
     * Caches the three text views of one row, so getView does not look them up again when the row
     * is reused.
     */
    public class ViewHolder
    {
        AppCompatTextView txtTitleNotifi;
        AppCompatTextView dateNotifi;
        AppCompatTextView numberNotifi;

    }
}
