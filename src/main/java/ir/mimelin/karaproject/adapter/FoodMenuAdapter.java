/*
 * Shows a week's pre-sale meal entries in a RecyclerView, one row per DtoListPreSaleInWeek, with a
 * date, a term title and food lines built in code. Rows are inflated from food_menu_item_row, and
 * ViewHolder binds their views through ButterKnife. onBindViewHolder shows a date only where it
 * differs from the previous entry, so the list must be ordered by date for dates to group.
 * getTermName turns an entry's term code into a title from listTerm, and stateFoodCount decides
 * whether the remaining count beside each food is visible.
 */
package ir.mimelin.karaproject.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.model.DtoListPreSaleInWeek;
import ir.mimelin.karaproject.model.TermModel;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.List;

public class FoodMenuAdapter extends RecyclerView.Adapter<FoodMenuAdapter.ViewHolder> {

    private List<DtoListPreSaleInWeek> listMealOrder;
    private List<TermModel> listTerm;
    private Activity activity;
    private CompositeDisposable compositeDisposable;
    private ApiInterface apiInterface;
    private Context context;
    private Boolean stateFoodCount;
    private String termName;

    public FoodMenuAdapter(Activity activity, Context context, List<DtoListPreSaleInWeek> listMealOrder, List<TermModel> listTerm, Boolean stateFoodCount) {
        this.activity = activity;
        this.context = context;
        this.listMealOrder = listMealOrder;
        this.listTerm = listTerm;
        this.stateFoodCount = stateFoodCount;
        apiInterface = ApiClient.getRetrofit(context, 15, 15, true).create(ApiInterface.class);
    }


    @Override
    public int getItemCount() {
        return listMealOrder.size();
    }

    /**
     * Linear search over listTerm for the first term with a matching code. With no match it
     * returns an empty string, e.g. code 3 against terms coded 1 and 2 gives "". The result is
     * also kept in termName.
     */
    public String getTermName(int termCode) {
        termName = "";
        for (int i = 0; i < listTerm.size(); i++) {
            if (listTerm.get(i).getTermCode() == termCode) {
                termName = listTerm.get(i).getTermTitle();
                break;
            }
        }
        return termName;
    }


    @Override
    public void onBindViewHolder(FoodMenuAdapter.ViewHolder holder, int position) {
        DtoListPreSaleInWeek dtoListPreSaleInWeek = listMealOrder.get(position);

        holder.txtDate.setText(UIHelper.number2persian(UIHelper.changeFormatDateForFoodMenu(dtoListPreSaleInWeek.getDate())));
        holder.txtDate.setTextColor(context.getResources().getColor(R.color.black));
        // The date shows on the first row and wherever it differs, ignoring case, from the row
        // above, e.g. dates A, A, B show at positions 0 and 2 only. Every branch sets visibility
        // because a recycled holder keeps its earlier state.
        if (position == 0) {
            holder.txtDate.setVisibility(View.VISIBLE);
        } else if (!dtoListPreSaleInWeek.getDate().equalsIgnoreCase(listMealOrder.get(position - 1).getDate())) {
            holder.txtDate.setVisibility(View.VISIBLE);
        } else {
            holder.txtDate.setVisibility(View.GONE);
        }
        holder.txtTerm.setText(getTermName(dtoListPreSaleInWeek.getTermCode()));
        holder.txtTerm.setTextColor(context.getResources().getColor(R.color.colorMediumOrchid));

        // A fresh vertical container is built on every bind, holding one horizontal line per food.
        LinearLayout layoutParent = new LinearLayout(context);
        layoutParent.setOrientation(LinearLayout.VERTICAL);
        // One params object is shared by the title and count views of every line, each added with
        // weight 1.
        LinearLayout.LayoutParams layoutParams_Parent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);


        // Holders are recycled, so without this clear the food lines of an earlier row would stack
        // under this row's lines.
        holder.listFood.removeAllViews();
        for (int i = 0; i < listMealOrder.get(position).getListFoods().size(); i++) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            // Right-to-left direction places the first child, the title, at the right edge and the
            // count after it.
            layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            UIHelper.setMargins(layout, 15, 15, 10, 10);

            TextView textViewTitle = new TextView(context);
            UIHelper.setMargins(textViewTitle, 15, 15, 10, 10);
            textViewTitle.setTextDirection(View.TEXT_DIRECTION_RTL);
            if (listMealOrder.get(position).getListFoods().get(i).getDtoMealProperties().isMain())
                textViewTitle.setTextColor(context.getResources().getColor(R.color.colorFoodTitle));
            else
                textViewTitle.setTextColor(context.getResources().getColor(R.color.colorBlueA700));
            textViewTitle.setTextSize(17);
            textViewTitle.setText(listMealOrder.get(position).getListFoods().get(i).getMealTitle());
            TextView textViewCount = new TextView(context);
            UIHelper.setMargins(textViewCount, 15, 25, 20, 10);
            textViewCount.setTextDirection(View.TEXT_DIRECTION_RTL);
            textViewCount.setTextColor(context.getResources().getColor(R.color.colorFoodTitle));
            textViewCount.setTextSize(17);
            // The count is the remaining pre-sale capacity, maxPreSale minus preSaleCount, e.g. 40
            // and 32 give 8, which is then passed through number2persian.
            textViewCount.setText(UIHelper.number2persian(String.valueOf(listMealOrder.get(position).getListFoods().get(i).getMaxPreSale() - listMealOrder.get(position).getListFoods().get(i).getPreSaleCount())));
            // INVISIBLE instead of GONE keeps the count's space, so the line layout is the same
            // whether counts are shown or not.
            if (stateFoodCount)
                textViewCount.setVisibility(View.VISIBLE);
            else
                textViewCount.setVisibility(View.INVISIBLE);
            layout.addView(textViewTitle, layoutParams_Parent);
            layout.addView(textViewCount, layoutParams_Parent);
            layoutParent.addView(layout);
        }
        holder.listFood.addView(layoutParent);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.food_menu_item_row, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layDate)
        RelativeLayout layDate;
        @BindView(R.id.txtDate)
        AppCompatTextView txtDate;
        @BindView(R.id.layTerm)
        RelativeLayout layTerm;
        @BindView(R.id.txtTerm)
        AppCompatTextView txtTerm;
        @BindView(R.id.listFood)
        LinearLayout listFood;

        public ViewHolder(View v) {
            super(v);
            // Fills the annotated fields from v by their ids.
            ButterKnife.bind(this, v);
        }
    }
}
