/*
 * Binds a list of DtoWFKardex records to rows of an AdapterView, one adapter_kardex row per
 * record, and opens a rounded details dialog when a row is tapped. getView reuses row views
 * through a ViewHolder cached in each view's tag. It then fills the start date, a day count, the
 * duration, the remaining balance and the description from the record at that position, converting
 * digits with UIHelper.number2persian. The day count comes from two Jalali dates stored as
 * eight-digit year-month-day integers, and a zero end date shows a plus or minus sign instead. The
 * click handler repeats the duration and balance formatting in the dialog and hides the end-date
 * and description rows when they are empty.
 */
package ir.mimelin.karaproject.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import io.reactivex.disposables.CompositeDisposable;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.App;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.model.DtoWFKardex;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.Date;
import java.util.List;

import saman.zamani.persiandate.PersianDate;

public class KardexAdapter  extends BaseAdapter {

    private Activity activity;
    private Context context;
    /**
     * Held by reference, not copied: getCount, getView and every click handler read it live, so
     * changes made by the owner appear once the adapter is notified.
     */
    private List<DtoWFKardex> list_kardex;
    private LoginManagement loginManagement;
    private String username ,password;
    private CompositeDisposable compositeDisposable;
    /**
     * Light font loaded once in the constructor and applied to every text view on each bind.
     */
    private Typeface san;
    private toast.MessageToast toast;
    /**
     * Inflater from the constructor's context, used only when no recycled row view is available.
     */
    LayoutInflater inflater;

    private ApiInterface apiInterface;

    public KardexAdapter(Activity activity, Context context, List<DtoWFKardex> list_kardex) {
        this.activity = activity;
        this.list_kardex = list_kardex;
        this.context = context;
        this.apiInterface = ApiClient.getRetrofit(context,15 ,15 , true).create(ApiInterface.class);
        // The font is read from the application's assets through App.getContext rather than the
        // context passed in.
        this.san = Typeface.createFromAsset(App.getContext().getAssets(), "fonts/IRANSansMobile_Light.ttf");
        this.inflater = (LayoutInflater.from(context));
        this.compositeDisposable = new CompositeDisposable();

        // Must run after context is assigned above, because setEmpNo fetches the LoginManagement
        // instance with it.
        setEmpNo();
    }
    /**
     * Reads the logged-in username from the LoginManagement instance for this context and stores
     * it in username.
     */
    private void setEmpNo() {
        this.loginManagement = LoginManagement.getInstance(context);
        this.username = loginManagement.getUsername();
    }

    @Override
    public int getCount() {
        // One row per record; an empty list yields no rows.
        return list_kardex.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the record, so callers needing the DtoWFKardex must
        // index list_kardex directly.
        return i;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names whatever record currently sits at that
        // index.
        return i;
    }
    /**
     * Cached in a row view's tag so findViewById runs only when the row is first inflated; the two
     * PersianDate fields are overwritten on every bind that has an end date.
     */
    public class ViewHolder {
        AppCompatTextView startDate,duration, desc,
                countDay, afterRemain;
        PersianDate persianDateEnd, persianDateStart;
    }
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        // A null view means nothing can be recycled: inflate a row, look up its five text views
        // once and store the holder in the tag. Otherwise reuse the holder stored by that earlier
        // inflation.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.adapter_kardex, null);
            viewHolder.desc = (AppCompatTextView) view.findViewById(R.id.txt_desc_kardex);
            viewHolder.afterRemain = (AppCompatTextView) view.findViewById(R.id.txt_after_kardex);
            viewHolder.duration = (AppCompatTextView) view.findViewById(R.id.duration);
            viewHolder.countDay = (AppCompatTextView) view.findViewById(R.id.txt_countDay_kardex);
            viewHolder.startDate = (AppCompatTextView) view.findViewById(R.id.txtStart_kardex);
            view.setTag(viewHolder);
        }
             else {

            viewHolder = (ViewHolder) view.getTag();
        }
        // The typeface is reapplied on every bind, recycled rows included.
        viewHolder.desc.setTypeface(san);
        viewHolder.afterRemain.setTypeface(san);
        viewHolder.duration.setTypeface(san);
        viewHolder.countDay.setTypeface(san);
        viewHolder.startDate.setTypeface(san);

        // set start date
        String strDatestart = UIHelper.changeFormatDate(String.valueOf(list_kardex.get( position).getPersianStartDate()));
        // changeFormatDate reformats the raw integer date string before its digits are converted
        // for display.
        viewHolder.startDate.setText(UIHelper.number2persian(strDatestart));


        //set numbers of day
        String str, startDate, endDate;
        // A nonzero end date marks a closed span, shown as an inclusive day count in red; zero is
        // the open case below, decided by the sign of the duration.
        if ((list_kardex.get(position).getPersianEndDate()) != 0) {
            // The start date is parsed at fixed offsets 0–4, 4–6 and 6–8, so it must have exactly
            // eight digits for year, month and day to line up.
            startDate = String.valueOf(list_kardex.get(position).getPersianStartDate()) + " ";
            int year1 = Integer.parseInt(startDate.substring(0, 4));// year of the persian date
            int month1 = Integer.parseInt(startDate.substring(4, 6)); // month of the persian date
            int day1 = Integer.parseInt(startDate.substring(6, 8)); // day of the persian date


            viewHolder.persianDateStart = new PersianDate().initJalaliDate(year1, month1, day1);
            // Zeroing the time of day puts both dates at midnight, so their difference is whole
            // days apart from any daylight-saving shift.
            viewHolder.persianDateStart.setHour(0);
            viewHolder.persianDateStart.setMinute(0);
            viewHolder.persianDateStart.setSecond(0);
            Date jdate1 = viewHolder.persianDateStart.toDate();

            endDate = String.valueOf(list_kardex.get(position).getPersianEndDate()) + " ";
            int year2 = Integer.parseInt(endDate.substring(0, 4));// year of the persian date
            int month2 = Integer.parseInt(endDate.substring(4, 6)); // month of the persian date
            int day2 = Integer.parseInt(endDate.substring(6, 8)); // day of the persian date

            // The end date is parsed the same way and also set to midnight, so both instants are
            // comparable.
            viewHolder.persianDateEnd = new PersianDate().initJalaliDate(year2, month2, day2);
            viewHolder.persianDateEnd.setHour(0);
            viewHolder.persianDateEnd.setMinute(0);
            viewHolder.persianDateEnd.setSecond(0);
            Date jdate2 = viewHolder.persianDateEnd.toDate();

            long dateBeforeInMs = jdate1.getTime();

            long dateAfterInMs = jdate2.getTime();

            // Example: an end date one day after the start gives 86,400,000 ms here, which divides
            // to exactly 1.0 day.
            long timeDiff = dateAfterInMs - dateBeforeInMs;

            // Rounding to the nearest day absorbs an hour gained or lost to a daylight-saving
            // shift. An end date before the start gives a negative count.
            long daysDiff = Math.round(timeDiff / (double) (1000 * 60 * 60 * 24));
            // Adding one counts both ends of the span: a one-day difference shows 2, and equal
            // dates show 1.
            str = String.valueOf(daysDiff+1L);
            viewHolder.countDay.setText(UIHelper.number2persian(str));
            viewHolder.countDay.setTextColor(context.getResources().getColor(R.color.red));
        } else if (list_kardex.get(position).getPersianEndDate() == 0) {
            if (list_kardex.get(position).getDuration() < 0) {
                str = "-";
                viewHolder.countDay.setText(str);
                viewHolder.countDay.setTextColor(context.getResources().getColor(R.color.red));

            } else {
                str = "+";
                viewHolder.countDay.setText(str);
                viewHolder.countDay.setTextColor(context.getResources().getColor(R.color.green));
            }

        }

        // set time
        String tarh = String.valueOf(list_kardex.get(position).getDuration());

        // Duration is shown as a magnitude: a negative value loses its minus sign and turns red,
        // while a zero or positive value stays gray.
        if (list_kardex.get(position).getDuration() >= 0) {
            viewHolder.duration.setTextColor(context.getResources().getColor(R.color.gray));
        } else if (list_kardex.get(position).getDuration() < 0) {
            tarh = tarh.replace("-", "");
            viewHolder.duration.setTextColor(context.getResources().getColor(R.color.red));
        }

        // A zero duration leaves the row field empty, whereas the dialog shows a dash. Any other
        // value goes to getTimeSplitKardex without its sign; for example, -90 reaches it as the
        // string 90.
        if(tarh.equalsIgnoreCase("0")){
            viewHolder.duration.setText("");
        }else {
            viewHolder.duration.setText(UIHelper.number2persian(UIHelper.getTimeSplitKardex(tarh)));
        }

        //setRemain

        int remain = 0;
        // The balance after this entry follows the same rule: its absolute value is formatted as
        // days, hours and minutes, and red marks a negative balance.
        if (list_kardex.get(position).getAfterRemain() < 0) {
            viewHolder.afterRemain.setTextColor(context.getResources().getColor(R.color.red));
            remain = Math.abs(list_kardex.get(position).getAfterRemain());

        } else if (list_kardex.get(position).getAfterRemain() >= 0) {
            viewHolder.afterRemain.setTextColor(context.getResources().getColor(R.color.gray));
            remain = list_kardex.get(position).getAfterRemain();
        }

        viewHolder.afterRemain.setText(String.valueOf(UIHelper.number2persian(UIHelper.formatDayAndHoursAndMinutes(remain))));


        // set description

        viewHolder.desc.setText(UIHelper.number2persian(list_kardex.get(position).getDescription()));


        // A new listener is set on each bind, replacing the one left from the row's previous
        // position. It captures position and reads the list only when tapped, so it shows whatever
        // record is at that index at click time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh dialog is built on every tap, attached to the activity, with no title
                // bar and the rounded background; being cancelable, it can be dismissed with the
                // back key.
                Dialog AccessDialog = new Dialog(activity);
                AccessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                AccessDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_dialog);
                AccessDialog.setCancelable(true);
                AccessDialog.setContentView(R.layout.activity_details_kardex);
                // In the details layout, txtStart holds the start date and txtEnd holds the end
                // date, despite the variable names.
                TextView detail_title = (AppCompatTextView) AccessDialog.findViewById(R.id.txtStart);
                TextView detail_desc = (AppCompatTextView) AccessDialog.findViewById(R.id.txtEnd);
                TextView detail_duration = (AppCompatTextView) AccessDialog.findViewById(R.id.duration);
                TextView detail_remained = (AppCompatTextView) AccessDialog.findViewById(R.id.txt_after_kardex);
                TextView detail_desk = (AppCompatTextView) AccessDialog.findViewById(R.id.txt_desc_kardex);
                RelativeLayout rdate_end = (RelativeLayout) AccessDialog.findViewById(R.id.r_detail_end_date);
                RelativeLayout rdate_desk = (RelativeLayout) AccessDialog.findViewById(R.id.r_detail_desk);

                // set start date
                String strDate= UIHelper.changeFormatDate( String.valueOf( list_kardex.get(position).getPersianStartDate()));
                detail_title.setText(UIHelper.number2persian(strDate));

                // set end date
                if (list_kardex.get(position).getPersianEndDate()!=0) {
                    String strDateEnd = UIHelper.changeFormatDate( String.valueOf( list_kardex.get(position).getPersianEndDate()));
                    detail_desc.setText(UIHelper.number2persian(strDateEnd));

                }else if((list_kardex.get(position).getPersianEndDate())==0){
                    rdate_end.setVisibility(View.GONE);

                }
                // set time
                String tarh1 = String.valueOf(list_kardex.get(position).getDuration());

                if (list_kardex.get(position).getDuration() >= 0) {
                    detail_duration.setTextColor(context.getResources().getColor(R.color.gray));

                } else if (list_kardex.get(position).getDuration() < 0) {
                    tarh1 = tarh1.replace("-", "");
                    detail_duration.setTextColor(context.getResources().getColor(R.color.red));


                }
                // Unlike the list row, a zero duration shows a dash here.
                if(tarh1.equalsIgnoreCase("0")){
                    detail_duration.setText("-");
                }else {
                    detail_duration.setText(UIHelper.number2persian(UIHelper.getTimeSplitKardex(tarh1)));

                }
                //setRemain

                int remain1 = 0;
                if (list_kardex.get(position).getAfterRemain() < 0) {
                    detail_remained.setTextColor(context.getResources().getColor(R.color.red));
                    remain1 = Math.abs(list_kardex.get(position).getAfterRemain());

                } else if (list_kardex.get(position).getAfterRemain() >= 0) {
                    detail_remained.setTextColor(context.getResources().getColor(R.color.gray));
                    remain1 = list_kardex.get(position).getAfterRemain();
                }
                detail_remained.setText(String.valueOf(UIHelper.number2persian(UIHelper.formatDayAndHoursAndMinutes(remain1))));

                // set description

                if(list_kardex.get(position).getDescription().equalsIgnoreCase("")){
                    rdate_desk.setVisibility(View.GONE);

                }else if(!(list_kardex.get(position).getDescription().equalsIgnoreCase(""))){
                    detail_desk.setText(UIHelper.number2persian(list_kardex.get(position).getDescription()));
                }
                AccessDialog.show();

            }


        });

        // Either the newly inflated row or the recycled one, now bound to this position.
        return view;
    }




}
