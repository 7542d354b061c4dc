/*
 * Fills a list with successful food-delivery results. It works like the error adapter but inflates
 * the success row layout: each row shows the employee number in Persian digits and the message
 * text from a DtoFoodDeliveryResponse. The caller's list is held directly, and rows are reused
 * through a tagged view holder.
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
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.model.DtoFoodDeliveryResponse;

import java.util.List;

public class DeliveryResultSuccessAdapter extends BaseAdapter {

    private Activity activity;
    private Context context;
    private List<DtoFoodDeliveryResponse> listResultDelivery;
    LayoutInflater inflater;
    private Typeface iranSansFont;


    public DeliveryResultSuccessAdapter(Activity activity, Context context, List<DtoFoodDeliveryResponse> listResultDelivery) {
        this.activity = activity;
        this.context = context;
        this.listResultDelivery = listResultDelivery;
        iranSansFont = Typeface.createFromAsset(App.getContext().getAssets(), "fonts/IRANSansMobile_Light.ttf");
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listResultDelivery.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the response object.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View convertView = view;
        ViewHolder viewHolder = null;
        // Inflation and view lookups happen only for a new row; reused rows get their views back
        // from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.row_food_delivery_success, null);
            // The success layout is looked up with the error row's ids, so
            // row_food_delivery_success must declare those same ids or the holder fields are null.
            viewHolder.empNo = convertView.findViewById(R.id.row_food_delivery_result_error_empno);
            viewHolder.message = convertView.findViewById(R.id.row_food_delivery_result_error_message);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The font is set on every bind, including on recycled rows.
        viewHolder.empNo.setTypeface(iranSansFont);
        viewHolder.message.setTypeface(iranSansFont);

        // An employee number of 0 clears the field.
        if (listResultDelivery.get(position).getEmpNo() != 0) {
            viewHolder.empNo.setText(UIHelper.number2persian(String.valueOf(listResultDelivery.get(position).getEmpNo())));

        } else {
            viewHolder.empNo.setText("");
        }
        // The message comes from getErrorMessage even in this success list; null shows as empty
        // text.
        viewHolder.message.setText(listResultDelivery.get(position).getErrorMessage());
        return convertView;
    }

    public class ViewHolder {
        AppCompatTextView empNo, message;
    }

}
