/*
 * Lists system messages, showing those without a read date in bold, and lets the user search them
 * by subject or sender name. The constructor copies the given list into originalList and
 * filteredList; the filter scans originalList and publishResults refills filteredList in place,
 * which getCount, getItem and getView all read. Tapping a row launches the message-content
 * activity through the supplied ActivityResultLauncher, passing the message and selectDate.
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
import android.widget.Filter;
import android.widget.Filterable;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatTextView;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.activity.ShowContentSystemMessagesActivity;
import ir.mimelin.karaproject.classPackage.App;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.model.DtoResponseSystemMessage;
import ir.mimelin.karaproject.model.PersianSendDate;

import java.util.ArrayList;
import java.util.List;

public class MessageSystemAdapter extends BaseAdapter implements Filterable {
    Activity activity;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Refilled in place by publishResults and not reassigned anywhere in this class.
     */
    private List<DtoResponseSystemMessage> filteredList;
    private List<DtoResponseSystemMessage> originalList;
    private String selectDate ;

    private final ActivityResultLauncher<Intent> launcher;

    //font
    private Typeface san;

    // Constructor
    public MessageSystemAdapter(Activity activity ,Context context, List<DtoResponseSystemMessage> data, String selectDate , ActivityResultLauncher<Intent> launcher) {
        this.activity = activity ;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.originalList = new ArrayList<>(data); // A copy of the original list is stored
        // Because both lists are copies, later changes to the caller's list do not reach the
        // adapter.
        this.filteredList = new ArrayList<>(data);
        this.selectDate = selectDate ;
        this.launcher = launcher;
        this.san = Typeface.createFromAsset(App.getContext().getAssets(), "fonts/IRANSansMobile_Light.ttf");
    }

    @Override
    public int getCount() {
        return filteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<DtoResponseSystemMessage> filterList = new ArrayList<>();

                // An empty or null query copies every message into the result.
                if (constraint == null || constraint.length() == 0) {
                    filterList.addAll(originalList);
                } else {
                    // Query and fields pass through the same number2english and lowercase steps so
                    // they compare alike; for example the query "Report" matches the subject
                    // "Monthly report". A null subject or sender becomes an empty string before
                    // the contains test.
                    String queryString = UIHelper.number2english(constraint.toString()).toLowerCase();

                    for (DtoResponseSystemMessage item : originalList) {
                        String subjectLower = item.getSubject() != null? UIHelper.number2english(item.getSubject()).toLowerCase():"";
                        String senderNameLower = item.getSenderFullName() != null? UIHelper.number2english(item.getSenderFullName()).toLowerCase():"";

                        if (subjectLower.contains(queryString) || senderNameLower.contains(queryString)) {
                            filterList.add(item);
                        }
                    }
                }

                results.values = filterList;
                results.count = filterList.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Clears and refills the same list object rather than swapping it; null values
                // leave it empty.
                filteredList.clear();
                if (results.values != null) {
                    filteredList.addAll((List<DtoResponseSystemMessage>) results.values);
                }
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public Object getItem(int position) {
        return filteredList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        final DtoResponseSystemMessage dto;
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_message_system_item, parent, false);
            holder = new ViewHolder();
            holder.txtSendDate = view.findViewById(R.id.txtTimeSendMessage);
            holder.sender = view.findViewById(R.id.tvSender);
            holder.titleMessage = view.findViewById(R.id.tvTitleMessage);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        dto = filteredList.get(position);
        // Both branches set the style because a recycled row keeps the previous message's weight.
        if (dto.getReadDate() == null) {
            holder.txtSendDate.setTypeface(san, Typeface.BOLD);
            holder.sender.setTypeface(san, Typeface.BOLD);
            holder.titleMessage.setTypeface(san, Typeface.BOLD);
        }else{
            holder.txtSendDate.setTypeface(san, Typeface.NORMAL);
            holder.sender.setTypeface(san, Typeface.NORMAL);
            holder.titleMessage.setTypeface(san, Typeface.NORMAL);
        }

        holder.titleMessage.setText(UIHelper.number2persian(dto.getSubject()));
        holder.sender.setText(dto.getSenderFullName());
        PersianSendDate persianSendDate = dto.getPersianSendDate();
        // The send date's dateTime is converted by changeMiladiToShamsi and then by number2persian
        // for display.
        holder.txtSendDate.setText(UIHelper.number2persian(UIHelper.changeMiladiToShamsi(persianSendDate.getDateTime())));
        // Rebound on each bind so the click uses this row's dto; launching through the launcher
        // sends any result to that launcher's callback.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ShowContentSystemMessagesActivity.class);
                intent.putExtra("containMessage", dto);
                intent.putExtra("selectDate" , selectDate);
                launcher.launch(intent);


            }
        });

        return view;
    }

    /**
     * Holds the row's three text views and is stored as the row's tag.
     */
    public static class ViewHolder {
        AppCompatTextView txtSendDate;
        AppCompatTextView sender;
        AppCompatTextView titleMessage;
    }
}
