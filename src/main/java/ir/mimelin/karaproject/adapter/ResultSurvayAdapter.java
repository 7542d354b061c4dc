/*
 * Fills a list of survey results, one row each, and opens a detail dialog when a row is tapped.
 * getView binds title, answer count, end date and kind icon to a recycled row through ViewHolder.
 * It marks the row by comparing the end date with today. The click listener builds the dialog from
 * the same list entry. For agree/disagree surveys the dialog shows a three-slice pie chart. For
 * graded surveys it shows totals and a read-only seek bar, whose colour and thumb come from
 * getProgressColor's score bands.
 */
package ir.mimelin.karaproject.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.anychart.AnyChart;
import com.anychart.AnyChartView;
import com.anychart.chart.common.dataentry.ValueDataEntry;
import com.anychart.charts.Pie;
import com.anychart.enums.LegendLayout;
import com.jaygoo.widget.RangeSeekBar;
import com.jaygoo.widget.SeekBar;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.App;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.model.DtoSurveyServStatistics;

import java.util.ArrayList;
import java.util.List;

import saman.zamani.persiandate.PersianDate;

public class ResultSurvayAdapter extends BaseAdapter {
    private Activity activity;
    private Context context;
    private Typeface san;
    private List<DtoSurveyServStatistics> list_result_survay;
    private LayoutInflater inflater;
    /**
     * Set to a row's average when its graded dialog opens.
     */
    private int indexScore;
    /**
     * Last colour chosen by getProgressColor; it is returned unchanged when no band matches.
     */
    private int colorProgress;
    /**
     * Both date fields are overwritten on every getView call, so they hold only the most recently
     * bound row's values.
     */
    private PersianDate persianDate;
    private PersianDate persianDateToday;


    public ResultSurvayAdapter(Activity activity,Context context, List<DtoSurveyServStatistics> list_result_survay){
        this.activity=activity;
        this.list_result_survay=list_result_survay;
        this.context=context;
        // The font is loaded from app assets once per adapter and reused for every row and dialog.
        this.san= Typeface.createFromAsset(App.getContext().getAssets(), "fonts/IRANSansMobile_Light.ttf");
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list_result_survay.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the list entry, so callers get an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so only a new view takes this branch; recycled views
            // reuse the holder stored in their tag.
            view = inflater.inflate(R.layout.row_table_resultsurvay, null);
            holder.countSurvay = (AppCompatTextView) view.findViewById(R.id.txtCountSurvay);
            holder.kindSelect = (AppCompatImageView) view.findViewById(R.id.imgKindSurvay);
            holder.kindGrade = (AppCompatTextView) view.findViewById(R.id.txtKindGrade);
            holder.title = (AppCompatTextView) view.findViewById(R.id.txtTitleResultSurvay);
            // Captured once at inflation, before any colour is set, so the layout's original title
            // colours can be put back on a recycled row.
            holder.titleColors = holder.title.getTextColors();
            holder.endDate=(AppCompatTextView) view.findViewById(R.id.txtEndDateForSurvayInStatistics);
            holder.row=(LinearLayout) view.findViewById(R.id.rlRow);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Fonts are set on every bind, both for new and for recycled rows.
        holder.countSurvay.setTypeface(san);
        holder.title.setTypeface(san);
        holder.endDate.setTypeface(san);

        holder.title.setText(UIHelper.number2persian(list_result_survay.get(position).getSurveyServTitle()));

        // A true type is an agree/disagree survey: the icon shows, the grade label hides, and the
        // count is agree + disagree + no opinion, so 5, 3 and 2 show as 10.
        if(list_result_survay.get(position).isSurveyServType()){
            holder.kindSelect.setVisibility(View.VISIBLE);
            holder.kindGrade.setVisibility(View.GONE);
            holder.kindSelect.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_group));
            holder.countSurvay.setText(UIHelper.number2persian(String.valueOf((list_result_survay.get(position).getCountOfAgreeOrAverage()+list_result_survay.get(position).getCountOfDisagreeOrAll())+list_result_survay.get(position).getCountNoOpinion())));
        }else{
            // Graded surveys show a fixed range label, and their count is the value of
            // getCountOfDisagreeOrAll alone.
            holder.kindGrade.setVisibility(View.VISIBLE);
            holder.kindSelect.setVisibility(View.GONE);
            holder.kindGrade.setText(UIHelper.number2persian("1 -- 100"));
            holder.countSurvay.setText(UIHelper.number2persian(String.valueOf(list_result_survay.get(position).getCountOfDisagreeOrAll())));
        }

        holder.endDate.setText(UIHelper.number2persian(UIHelper.changeMiladiToShamsiٌiWithtwoDigitYear(list_result_survay.get(position).getEndDate())));

        // The end date must hold a "T" with a year-month-day part before it. Fewer than two
        // hyphens throws ArrayIndexOutOfBoundsException, and non-numeric parts throw
        // NumberFormatException at parseInt.
        String date = list_result_survay.get(position).getEndDate().split("T")[0];
        String[] dates = date.split("-");
        String Miladi_year = dates[0];
        String Miladi_month = dates[1];
        String Miladi_day = dates[2];

        // zero the time part so only the dates are compared
        persianDate = new PersianDate().initGrgDate(Integer.parseInt(Miladi_year), Integer.parseInt(Miladi_month), Integer.parseInt(Miladi_day));
        persianDate.setHour(0);
        persianDate.setMinute(0);
        persianDate.setSecond(0);

        // Today is rebuilt on each bind, so the comparison uses the current day rather than the
        // day the adapter was made.
        persianDateToday = new PersianDate();
        persianDateToday.setHour(0);
        persianDateToday.setMinute(0);
        persianDateToday.setSecond(0);

        // after() is true when the end date lies before today. The other branch restores the
        // layout's title colour, so a recycled row does not keep the expired colour.
        if(persianDate.after(persianDateToday))
        {
            holder.endDate.setTextColor(context.getResources().getColor(R.color.winer));
            holder.title.setTextColor(context.getResources().getColor(R.color.winer));
        }else
        {
            holder.endDate.setTextColor(context.getResources().getColor(R.color.KRed_A200));
            holder.title.setTextColor(holder.titleColors);
        }

        // A new listener replaces the previous one on every bind, so a recycled row opens the
        // dialog for its current position, which the listener captures as final.
        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is inflated on every tap; nothing from an earlier dialog is reused.
                final Dialog dialog=new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_dialog);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_result);
                AppCompatTextView txtTitle = (AppCompatTextView) dialog.findViewById(R.id.txtTitleDetailResultSurvay);
                RelativeLayout rlKindAgree = (RelativeLayout) dialog.findViewById(R.id.rlKindAgree);
                AppCompatTextView txtCount = (AppCompatTextView) dialog.findViewById(R.id.txtTotalCountResultSurvay);
                AppCompatTextView txtCountValue = (AppCompatTextView) dialog.findViewById(R.id.count_all_survay);
                AnyChartView anyChartView = (AnyChartView) dialog.findViewById(R.id.any_chart_ressur);
                RelativeLayout rlKindGrade=(RelativeLayout) dialog.findViewById(R.id.rlKindGrade);
                AppCompatTextView txtFixed1 = (AppCompatTextView) dialog.findViewById(R.id.txtFixed1);
                AppCompatTextView txtTotal = (AppCompatTextView) dialog.findViewById(R.id.txtTotalAll);
                AppCompatTextView txtFixed2 = (AppCompatTextView) dialog.findViewById(R.id.txtBad);
                AppCompatTextView txtmoteadel2 = (AppCompatTextView) dialog.findViewById(R.id.txtCountAverage);
                AppCompatTextView txtFixed3 = (AppCompatTextView) dialog.findViewById(R.id.txtMoteadel);
                AppCompatTextView txtCountAverage = (AppCompatTextView) dialog.findViewById(R.id.txtCountAverage3);

                RangeSeekBar rangeSeekBarProgress = (RangeSeekBar) dialog.findViewById(R.id.seekBarprogess);
                RelativeLayout rlScore=(RelativeLayout) dialog.findViewById(R.id.rlWipe);

                txtTitle.setTypeface(san);
                txtCount.setTypeface(san);
                txtFixed1.setTypeface(san);
                txtTotal.setTypeface(san);
                txtFixed2.setTypeface(san);
                txtmoteadel2.setTypeface(san);
                txtFixed3.setTypeface(san);
                txtCountAverage.setTypeface(san);

                // The seek bar and its container are disabled so the score can only be read, not
                // dragged.
                rlScore.setClickable(false);
                rangeSeekBarProgress.setEnabled(false);
                rangeSeekBarProgress.setClickable(false);

                txtTitle.setText(UIHelper.number2persian(list_result_survay.get(position).getSurveyServTitle()));//set title
                if(list_result_survay.get(position).isSurveyServType()){
                    rlKindAgree.setVisibility(View.VISIBLE);
                    rlKindGrade.setVisibility(View.GONE);
                    // Total is no opinion + agree + disagree, shown in Persian digits and followed
                    // by a space and a unit word.
                    txtCountValue.setText(UIHelper.number2persian(String.valueOf((list_result_survay.get(position).getCountNoOpinion()+list_result_survay.get(position).getCountOfAgreeOrAverage()+list_result_survay.get(position).getCountOfDisagreeOrAll())))+ " " +"نفر");//set total count
                    // Labels and counts are paired by index, so s[i] names I[i]; the order is
                    // agree, disagree, no opinion, and both arrays must keep it.
                    String [] s=new String[]{"موافق", "مخالف", "ممتنع"};
                    int [] I=new int[]{ list_result_survay.get(position).getCountOfAgreeOrAverage(),
                                      list_result_survay.get(position).getCountOfDisagreeOrAll(),
                                      list_result_survay.get(position).getCountNoOpinion()};
                    Pie pie = AnyChart.pie();
                    List data = new ArrayList<>();
                    for (int i=0;i<s.length;i++){
                        // Each slice label carries its count in parentheses, so a count of 7
                        // appears next to its label as "(7)" in Persian digits.
                        data.add(new ValueDataEntry(s[i]+" ("+UIHelper.number2persian(String.valueOf(I[i]))+") ", I[i]));
                    }

                    pie.data(data);
                    // One colour per data entry, taken in entry order, so the palette must stay in
                    // the same order as s and I.
                    pie.palette(new String[]{"#009900","#e82020","#ef7e28"});
                    pie.legend().fontWeight(800).position("right").itemsLayout(LegendLayout.VERTICAL);
                    anyChartView.setChart(pie);
                }else{
                    rlKindAgree.setVisibility(View.GONE);
                    rlKindGrade.setVisibility(View.VISIBLE);
                    // In graded surveys getCountOfDisagreeOrAll is the total of responses.
                    txtTotal.setText(UIHelper.number2persian(String.valueOf(list_result_survay.get(position).getCountOfDisagreeOrAll())));
                    // The second figure is the total minus getCountNoOpinion: with 12 total and 4
                    // no opinion it shows 8.
                    txtmoteadel2.setText(UIHelper.number2persian(String.valueOf(list_result_survay.get(position).getCountOfDisagreeOrAll()-list_result_survay.get(position).getCountNoOpinion())));
                    txtCountAverage.setText(UIHelper.number2persian(String.valueOf(list_result_survay.get(position).getCountOfAgreeOrAverage())));
                    indexScore=list_result_survay.get(position).getCountOfAgreeOrAverage();
                    rangeSeekBarProgress.setIndicatorTextDecimalFormat("1");
                    // The bar is set to the survey's average, which also chooses the colour band
                    // below.
                    rangeSeekBarProgress.setProgress(list_result_survay.get(position).getCountOfAgreeOrAverage());
                    // getProgressColor runs twice for the same value. Each call sets the indicator
                    // text and the thumb drawable again, and its return value colours both the
                    // progress track and the indicator background.
                    rangeSeekBarProgress.setProgressColor(getProgressColor(rangeSeekBarProgress.getLeftSeekBar(),list_result_survay.get(position).getCountOfAgreeOrAverage()));
                    rangeSeekBarProgress.getLeftSeekBar().setIndicatorBackgroundColor(getProgressColor(rangeSeekBarProgress.getLeftSeekBar(),list_result_survay.get(position).getCountOfAgreeOrAverage()));
                }
                dialog.show();

            }
        });
        return view;
    }
    /**
     * Caches a row's views in the view's tag, so recycled rows skip findViewById.
     */
    public class ViewHolder {
        AppCompatTextView title;
        ColorStateList titleColors;
        AppCompatImageView kindSelect;
        AppCompatTextView kindGrade;
        AppCompatTextView countSurvay;
        AppCompatTextView endDate;
        LinearLayout row;
    }

    /**
     * Sets the left thumb's indicator to the rounded score in Persian digits, so 55.6 shows 56. It
     * then picks a colour and thumb drawable by upper bound: up to 20, 40, 70, 80 and 100. A score
     * of 55 falls in the third band. Above 100 no branch runs, and the colour returned is whatever
     * an earlier call left in colorProgress.
     */
    private int getProgressColor(SeekBar leftSeekBar, float progress) {

        leftSeekBar.setIndicatorText(UIHelper.number2persian(String.valueOf(Math.round(progress))));

        if (progress <= 20) {
            colorProgress =context.getResources().getColor(R.color.BlueGrey_500);
            leftSeekBar.setThumbDrawableId(R.drawable.ic_thumb_bluegray, leftSeekBar.getThumbWidth(), leftSeekBar.getThumbHeight());

        } else if (progress <= 40) {
            colorProgress = context.getResources().getColor(R.color.KGreen_300);
            leftSeekBar.setThumbDrawableId(R.drawable.ic_thumb_green, leftSeekBar.getThumbWidth(), leftSeekBar.getThumbHeight());

        }else if (progress <= 70) {
            colorProgress = context.getResources().getColor(R.color.Orenge_300);
            leftSeekBar.setThumbDrawableId(R.drawable.ic_thumb_orenge, leftSeekBar.getThumbWidth(), leftSeekBar.getThumbHeight());

        } else if (progress <= 80) {
            colorProgress = context.getResources().getColor(R.color.KRed_300);
            leftSeekBar.setThumbDrawableId(R.drawable.ic_thumb_red, leftSeekBar.getThumbWidth(), leftSeekBar.getThumbHeight());

        } else if (progress <= 100){
            colorProgress = context.getResources().getColor(R.color.green);
            leftSeekBar.setThumbDrawableId(R.drawable.ic_thumb_red_a, leftSeekBar.getThumbWidth(), leftSeekBar.getThumbHeight());

        }
        return colorProgress;
    }

}
