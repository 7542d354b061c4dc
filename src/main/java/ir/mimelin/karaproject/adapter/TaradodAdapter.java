/*
 * Binds a list of per-day work summaries to list rows, each showing the weekday name, the
 * month/day in Persian digits, a shift number or status label, and either a day code label or up
 * to four clock times. getView fills a row, recycled through a ViewHolder, and sets a click
 * listener that builds a dialog for the same item. The dialog repeats the date and shift logic and
 * adds the shift's start and end, every time in up to three rows, and a detail line per time with
 * a nonzero status. Both paths write into shared instance fields such as dayNamePersianDate, hour,
 * minute and time_status, so these hold only values from the most recent bind or click. release
 * drops the list and other references, after which getCount and getView can no longer run.
 */
package ir.mimelin.karaproject.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.App;
import ir.mimelin.karaproject.classPackage.JalaliCalendar;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.enumPackage.DayStatusCalenEnum;
import ir.mimelin.karaproject.model.DtoEmployeeWorkDataDaySummaryInfo;

import java.util.List;

import saman.zamani.persiandate.PersianDate;

/**
 * Rows are keyed by position only: getItem and getItemId both return the position rather than the
 * summary object, so a caller reading getItem gets an Integer.
 */
public class TaradodAdapter extends BaseAdapter {

    private Activity activity;
    private Context context;
    LayoutInflater inflater;
    /**
     * taradodes_display is assigned the very list reference passed to the constructor, so both
     * fields and the caller share one list; clearing or changing it through any of them changes it
     * for all.
     */
    private List<DtoEmployeeWorkDataDaySummaryInfo> taradodes,taradodes_display;
    private List<String> times;
    /**
     * Loaded once per adapter from the app assets through App.getContext(), then applied to the
     * row's and the dialog's inflated text views.
     */
    private Typeface san;
    public static final int WIDTH_STATIC = 158;
    private int width,remainWidth;

    /**
     * Shared by the row binding and the dialog and only used for its weekday name; it holds the
     * date of whichever of the two ran last.
     */
    private PersianDate dayNamePersianDate;
    private JalaliCalendar.gDate persianDate , miladiDate;
    /**
     * These scratch values (time_status, time_duration, time_title, time, hour, minute and the
     * shift strings) are fields rather than locals, so they keep their last values between binds
     * and clicks.
     */
    private int time_status,empNo,time_duration;
    private String shift_name,time,minute,hour,time_title,time_start_shift,time_end_shift;
    private boolean state=false;

    /**
     * Views are inflated from context, while the click handler builds its Dialog on activity,
     * which must own a window for the dialog to show.
     */
    public TaradodAdapter(Activity activity, Context context, List<DtoEmployeeWorkDataDaySummaryInfo> taradodes) {
        this.taradodes = taradodes;
        taradodes_display = taradodes;
        this.context = context;
        this.activity = activity;
        san = Typeface.createFromAsset(App.getContext().getAssets(), "fonts/IRANSansMobile_Light.ttf");
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clears the shared list in place, which also empties the list the caller passed in, then
     * redraws; a null list, as after release, is ignored.
     */
    public void clearData() {
        if (taradodes_display != null) {
            taradodes_display.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Throws NullPointerException once release has set the list to null, so release must only
        // come after the adapter is detached from its list view.
        return taradodes_display.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int pos) {
        return pos;
    }

    /**
     * Caches the row's four text views and the times container so a recycled row skips the
     * findViewById lookups.
     */
    public class ViewHolder {
        AppCompatTextView shift, taradod, date, dayName;
        LinearLayout lay_times_taradod;

    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder holder;

        // A null view means no row to recycle, so a new one is inflated and its holder stored as
        // the tag; otherwise the tag is read back. Inflating with a null parent means the row
        // root's layout params are not resolved against the list.
        if (view == null) {

            holder = new ViewHolder();
            view = inflater.inflate(R.layout.layout_row_taradod_month, null);


            holder.taradod = (AppCompatTextView) view.findViewById(R.id.txt_taradod);
            holder.shift = (AppCompatTextView) view.findViewById(R.id.txt_shift);
            holder.date = (AppCompatTextView) view.findViewById(R.id.txt_date);
            holder.dayName = (AppCompatTextView) view.findViewById(R.id.txt_dayName);
            holder.lay_times_taradod = (LinearLayout) view.findViewById(R.id.lay_times_taradod);


            view.setTag(holder);

        } else {

            holder = (ViewHolder) view.getTag();


        }
        holder.taradod.setTypeface(san);
        holder.shift.setTypeface(san);
        holder.date.setTypeface(san);
        holder.dayName.setTypeface(san);


        DtoEmployeeWorkDataDaySummaryInfo dtoDayInfo = taradodes_display.get(position);
        // The converted date is split on "/" or "-" into year, month and day. A string with
        // neither separator leaves year empty, and Integer.parseInt("") then throws
        // NumberFormatException.
        String dateCurrent = UIHelper.changeDateShamsiToMiladi(dtoDayInfo.getDate());

        String year = "";
        String month = "";
        String day = "";
        if (dateCurrent.contains("/")) {
            String[] date = dateCurrent.split("/");
            year = date[0];
            month = date[1];
            day = date[2];
        } else if(dateCurrent.contains("-")) {
            String[] date = dateCurrent.split("-");
            year = date[0];
            month = date[1];
            day = date[2];
        }

        // The parts are parsed as a Jalali year, month and day only to get the weekday name; the
        // date text reuses the raw strings, so month "5" and day "9" give "5/9" passed through
        // number2persian.
        dayNamePersianDate = new PersianDate().initJalaliDate( Integer.parseInt(year),  Integer.parseInt(month),  Integer.parseInt(day));
        holder.dayName.setText(dayNamePersianDate.dayName());

        holder.date.setText(UIHelper.number2persian(month + "/" + day));
        // Any nonzero calendar day status marks the date red; only zero gives black.
        if (dtoDayInfo.getCalendarDayStatus() != 0){
            holder.date.setTextColor(ContextCompat.getColor(context, R.color.red));
        }else {
            holder.date.setTextColor(ContextCompat.getColor(context, R.color.black));
        }

        // Shift numbers 1 to 499 are shown as numbers, 0 as a dash, and 500 to 503 as a red label
        // from DayStatusCalenEnum.getValueShift. Any other value, such as a negative number or
        // 504, sets neither text nor color, so a recycled row keeps what it last showed.
        if (dtoDayInfo.getShiftNo() < 500 && dtoDayInfo.getShiftNo() > 0) {
            holder.shift.setText(UIHelper.number2persian(String.valueOf(dtoDayInfo.getShiftNo())));
            holder.shift.setTextColor(ContextCompat.getColor(context, R.color.black));
        } else if (dtoDayInfo.getShiftNo() == 0) {
            holder.shift.setText("-");
            holder.shift.setTextColor(ContextCompat.getColor(context, R.color.black));
        }else if (dtoDayInfo.getShiftNo() == 500) {
            shift_name = DayStatusCalenEnum.getValueShift(dtoDayInfo.getShiftNo());
            holder.shift.setText(shift_name);
            holder.shift.setTextColor(context.getResources().getColor(R.color.red_shift));
        }else if (dtoDayInfo.getShiftNo() == 501) {
            shift_name = DayStatusCalenEnum.getValueShift(dtoDayInfo.getShiftNo());
            holder.shift.setText(shift_name);
            holder.shift.setTextColor(context.getResources().getColor(R.color.red_shift));
        }else if (dtoDayInfo.getShiftNo() == 502) {
            shift_name = DayStatusCalenEnum.getValueShift(dtoDayInfo.getShiftNo());
            holder.shift.setText(shift_name);
            holder.shift.setTextColor(context.getResources().getColor(R.color.red_shift));
        }else if (dtoDayInfo.getShiftNo() == 503) {
            shift_name = DayStatusCalenEnum.getValueShift(dtoDayInfo.getShiftNo());
            holder.shift.setText(shift_name);
            holder.shift.setTextColor(context.getResources().getColor(R.color.red_shift));
        }
        // A nonzero day code takes priority over the clock times: the getCardNoRoozanehTitle label
        // is shown and the times layout hidden, the label in red_shift when time records exist and
        // black when the list is null.
        if (dtoDayInfo.getMorMamCode() != 0) {
            holder.taradod.setVisibility(View.VISIBLE);
            holder.lay_times_taradod.setVisibility(View.GONE);

            String taradod = UIHelper.number2persian(UIHelper.getCardNoRoozanehTitle(context, dtoDayInfo.getMorMamCode()));
            holder.taradod.setText(taradod);
            if (dtoDayInfo.getDataFiles() == null) {
                holder.taradod.setTextColor(context.getResources().getColor(R.color.black));
            } else
                holder.taradod.setTextColor(context.getResources().getColor(R.color.red_shift));


        } else if (dtoDayInfo.getMorMamCode() == 0) {
            // With no code and no time records the label is shown empty, so a recycled row's old
            // text does not remain.
            if (dtoDayInfo.getDataFiles() == null) {
                holder.taradod.setVisibility(View.VISIBLE);
                holder.lay_times_taradod.setVisibility(View.GONE);
                holder.taradod.setText("");
            } else if (dtoDayInfo.getDataFiles() != null) {
                holder.taradod.setVisibility(View.GONE);
                holder.lay_times_taradod.setVisibility(View.VISIBLE);
                // A recycled row still holds the time views added on an earlier bind, so they are
                // removed first; without this, times from other days would pile up in the row.
                holder.lay_times_taradod.removeAllViews();


                // At most four times fit in a row: a list of 3 shows all three, a list of 6 shows
                // indexes 0 to 3 only, and an empty list shows nothing.
                if (dtoDayInfo.getDataFiles().size() < 4) {

                    for (int j = 0; j < dtoDayInfo.getDataFiles().size(); j++) {

                        // Each time gets its own LinearLayout wrapper holding one TextView.
                        LinearLayout linerLayout = new LinearLayout(context);


                        TextView tv = new TextView(context);
                        tv.setTextColor(ContextCompat.getColor(context, R.color.black));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);


                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.RIGHT_OF);


                        // The raw time is turned into a string, split into clock form by
                        // getTimeSplit, then passed through number2persian.
                        String timeTaradod = UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoDayInfo.getDataFiles().get(j).getTime())));


                        tv.setText(timeTaradod);

                        // Status 0 is drawn black and any other status takes its color from
                        // UIHelper.getColorStatus; a non-null hourly request paints the background
                        // yellow_4, otherwise white_blue.
                        if (dtoDayInfo.getDataFiles().get(j).getStatus() == 0) {
                            tv.setTextColor(ContextCompat.getColor(context, R.color.black));
                        }
                        else {
                            tv.setTextColor(UIHelper.getColorStatus(context, dtoDayInfo.getDataFiles().get(j).getStatus()));
                        }
                        if (dtoDayInfo.getDataFiles().get(j).getHourlyRequest() != null) {
                            tv.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow_4));
                        } else
                            tv.setBackgroundColor(ContextCompat.getColor(context, R.color.white_blue));


                        linerLayout.addView(tv, params);


                        holder.lay_times_taradod.addView(linerLayout);


                    }


                } else if (dtoDayInfo.getDataFiles().size() >= 4) {

                    // Same drawing as above, limited to indexes 0 to 3; later times appear only in
                    // the dialog.
                    for (int j = 0; j < 4; j++) {

                        LinearLayout linerLayout = new LinearLayout(context);


                        TextView tv = new TextView(context);
                        tv.setTextColor(ContextCompat.getColor(context, R.color.black));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);


                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.RIGHT_OF);


                        String timeTaradod = UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoDayInfo.getDataFiles().get(j).getTime())));


                        tv.setText(timeTaradod);

                        if (dtoDayInfo.getDataFiles().get(j).getStatus() == 0) {
                            tv.setTextColor(ContextCompat.getColor(context, R.color.black));
                        }
                        else {
                            tv.setTextColor(UIHelper.getColorStatus(context, dtoDayInfo.getDataFiles().get(j).getStatus()));

                        }
                        if (dtoDayInfo.getDataFiles().get(j).getHourlyRequest() != null) {
                            tv.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow_4));
                        } else
                            tv.setBackgroundColor(ContextCompat.getColor(context, R.color.white_blue));


                        linerLayout.addView(tv, params);


                        holder.lay_times_taradod.addView(linerLayout);
                    }


                }


            }
        }

        // A new listener is set on each bind and captures this bind's dtoDayInfo, so a recycled
        // row opens the dialog for the day it currently shows. Each click inflates and shows a
        // fresh Dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //  Custom Dialog
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
                dialog.setCancelable(true);
                // Content is set after requestWindowFeature because Android rejects window feature
                // requests once content has been added.
                dialog.setContentView(R.layout.popup_show_taradod2);

                AppCompatTextView tvDate_AD = (AppCompatTextView) dialog.findViewById(R.id.txt_date_AD);
                AppCompatTextView tvDate_Name = (AppCompatTextView) dialog.findViewById(R.id.txt_dayName);
                AppCompatTextView tvDate = (AppCompatTextView) dialog.findViewById(R.id.txt_date);
                AppCompatTextView shift = (AppCompatTextView) dialog.findViewById(R.id.txt_shift_label);
                AppCompatTextView shift_number = (AppCompatTextView) dialog.findViewById(R.id.txt_shift_number);
                AppCompatTextView time_start = (AppCompatTextView) dialog.findViewById(R.id.txt_start_time);
                AppCompatTextView time_end = (AppCompatTextView) dialog.findViewById(R.id.txt_end_time);
                AppCompatTextView tv_taradod = (AppCompatTextView) dialog.findViewById(R.id.txt_taradod_label);
                AppCompatTextView txt_added = (AppCompatTextView) dialog.findViewById(R.id.txt_added_daytime);
                AppCompatTextView shift_state = (AppCompatTextView) dialog.findViewById(R.id.tv_shift_state_name);
                RelativeLayout rLay_shift = (RelativeLayout) dialog.findViewById(R.id.rLay_shift);
                RelativeLayout rLay_shift_state = (RelativeLayout) dialog.findViewById(R.id.rLay_shift_state);

                RelativeLayout rLay_shift_abstained = (RelativeLayout) dialog.findViewById(R.id.rLay_shift_abstained);
                RelativeLayout rLay_taradod = (RelativeLayout) dialog.findViewById(R.id.rLay_taradod);
                AppCompatTextView tvSummary = (AppCompatTextView) dialog.findViewById(R.id.txt_summary);
                AppCompatTextView tv_taradod_name = (AppCompatTextView) dialog.findViewById(R.id.txt_taradod_name);
                LinearLayout lay_times = (LinearLayout) dialog.findViewById(R.id.lay_taradod);
                AppCompatTextView tvDetail = (AppCompatTextView) dialog.findViewById(R.id.txt_detail_taradod);
                RelativeLayout tv_taradod_time = (RelativeLayout) dialog.findViewById(R.id.rl_tv_taradod);
                LinearLayout l_detail_taradod = (LinearLayout) dialog.findViewById(R.id.rl_detail_taradod);
                RelativeLayout rl_tvDetail = (RelativeLayout) dialog.findViewById(R.id.rl_txtDetail);


                tvDate_AD.setTypeface(san);
                tvDate_Name.setTypeface(san);
                tvDate.setTypeface(san);
                shift.setTypeface(san);
                shift_number.setTypeface(san);
                time_start.setTypeface(san);
                time_end.setTypeface(san);
                tvSummary.setTypeface(san);
                tv_taradod_name.setTypeface(san);
                tv_taradod.setTypeface(san);
                tvDetail.setTypeface(san);
                txt_added.setTypeface(san);
                shift_state.setTypeface(san);


                // Like the row binding, the dialog splits the converted date on "/" or "-".
                String date = UIHelper.changeDateShamsiToMiladi(dtoDayInfo.getDate());
                String year1 = "";
                String month1 = "";
                String day1 = "";
                // Unlike the row binding there is no separator check: a date with neither
                // separator yields a one-element array, and date_AD[1] throws
                // ArrayIndexOutOfBoundsException.
                String[] date_AD = date.split("[/-]");
                year1 = date_AD[0];
                month1 = date_AD[1];
                day1 = date_AD[2];

                dayNamePersianDate = new PersianDate().initJalaliDate( Integer.parseInt(year1),  Integer.parseInt(month1),  Integer.parseInt(day1));

                tvDate_Name.setText(dayNamePersianDate.dayName() + " - ");

                tvDate.setText(UIHelper.number2persian(month1 + "/" + day1));

                // For a numbered shift the shift block with the number and start and end times is
                // shown and the state block hidden; codes 500 to 503 do the reverse and also hide
                // the shift label.
                if (dtoDayInfo.getShiftNo() < 500 && dtoDayInfo.getShiftNo() > 0) {

                    rLay_shift.setVisibility(View.VISIBLE);
                    rLay_shift_state.setVisibility(View.GONE);

                    shift_number.setText(" " + UIHelper.number2persian(String.valueOf(dtoDayInfo.getShiftNo())));

                    // A space is appended so the length tells three-digit times from four-digit
                    // ones. For example, 830 becomes "830 " (length 4), giving 8:30, and 1745
                    // becomes "1745 " (length 5), giving 17:45. Shorter times are zero-padded
                    // first, so 0 gives 0:00.
                    time = dtoDayInfo.getStartTime() + " ";
                    while (time.length() < 4) { time = "0" + time; }
                    if (time.length() == 4) {
                        hour = time.substring(0, 1);
                        minute = time.substring(1, 3);
                    } else if (time.length() == 5) {
                        hour = time.substring(0, 2);
                        minute = time.substring(2, 4);
                    }
                    // Two spaces follow the minutes, so 830 gives "8:30  " before number2persian.
                    time_start_shift = hour + ":" + minute + "  ";
                    time_start.setText(UIHelper.number2persian(time_start_shift));

                    time = dtoDayInfo.getEndTime() + " ";
                    while (time.length() < 4) { time = "0" + time; }
                    if (time.length() == 4) {
                        hour = time.substring(0, 1);
                        minute = time.substring(1, 3);
                    } else if (time.length() == 5) {
                        hour = time.substring(0, 2);
                        minute = time.substring(2, 4);
                    }


                    time_end_shift = hour + ":" + minute + "  ";
                    time_end.setText(UIHelper.number2persian(time_end_shift));

                    // A positive added-day count marks the shift as ending on a later day: 1 shows
                    // the label alone, and 2 shows the count in Persian digits directly followed
                    // by the label with no space. Zero or less hides the text but keeps its space,
                    // since INVISIBLE is used rather than GONE.
                    if (dtoDayInfo.getAddedDay() > 0) {
                        txt_added.setVisibility(View.VISIBLE);
                        if (dtoDayInfo.getAddedDay() == 1) {
                            txt_added.setText("روز بعد");
                        } else
                            txt_added.setText(UIHelper.number2persian(String.valueOf(dtoDayInfo.getAddedDay())) + "روز بعد");
                    } else
                        txt_added.setVisibility(View.INVISIBLE);


                } else if (dtoDayInfo.getShiftNo() == 0) {
                    // Shift 0 hides only the abstained block; the shift and state blocks keep the
                    // visibility they were inflated with.
                    rLay_shift_abstained.setVisibility(View.GONE);
                } else if (dtoDayInfo.getShiftNo() == 500) {
                    rLay_shift.setVisibility(View.GONE);
                    rLay_shift_state.setVisibility(View.VISIBLE);
                    shift.setVisibility(View.GONE);
                    shift_state.setText(DayStatusCalenEnum.getValueShift(dtoDayInfo.getShiftNo()));
                    shift_state.setTextColor(context.getResources().getColor(R.color.red_shift));
                } else if (dtoDayInfo.getShiftNo() == 501) {
                    rLay_shift.setVisibility(View.GONE);
                    rLay_shift_state.setVisibility(View.VISIBLE);
                    shift.setVisibility(View.GONE);
                    shift_state.setText(DayStatusCalenEnum.getValueShift(dtoDayInfo.getShiftNo()));
                    shift_state.setTextColor(context.getResources().getColor(R.color.red_shift));
                } else if (dtoDayInfo.getShiftNo() == 502) {
                    rLay_shift.setVisibility(View.GONE);
                    rLay_shift_state.setVisibility(View.VISIBLE);
                    shift.setVisibility(View.GONE);
                    shift_state.setText(DayStatusCalenEnum.getValueShift(dtoDayInfo.getShiftNo()));
                    shift_state.setTextColor(context.getResources().getColor(R.color.red_shift));
                } else if (dtoDayInfo.getShiftNo() == 503) {
                    rLay_shift.setVisibility(View.GONE);
                    rLay_shift_state.setVisibility(View.VISIBLE);
                    shift.setVisibility(View.GONE);
                    shift_state.setText(DayStatusCalenEnum.getValueShift(dtoDayInfo.getShiftNo()));
                    shift_state.setTextColor(context.getResources().getColor(R.color.red_shift));
                }


                // Same day-code rule as the row: nonzero shows the label, red_shift when time
                // records exist and black otherwise; zero hides the block.
                if (dtoDayInfo.getMorMamCode() != 0) {
                    rLay_taradod.setVisibility(View.VISIBLE);


                    String taradod = UIHelper.number2persian(UIHelper.getCardNoRoozanehTitle(context, dtoDayInfo.getMorMamCode()));
                    tv_taradod_name.setText(taradod);
                    if (dtoDayInfo.getDataFiles() == null) {
                        tv_taradod_name.setTextColor(context.getResources().getColor(R.color.black));
                    } else
                        tv_taradod_name.setTextColor(context.getResources().getColor(R.color.red_shift));

                } else
                    rLay_taradod.setVisibility(View.GONE);

                // The time rows are rebuilt below, so any children the container starts with are
                // dropped first.
                lay_times.removeAllViews();


                if (dtoDayInfo.getDataFiles() != null) {

                    tv_taradod_time.setVisibility(View.VISIBLE);


                    LinearLayout lay1 = new LinearLayout(context);
                    lay1.setOrientation(LinearLayout.HORIZONTAL);

                    // Times fill rows: the first takes indexes 0 to 3, the second 4 to 7, the
                    // third everything from 8 on. For 10 times this gives rows of 4, 4 and 2; for
                    // 6 times, 4 and 2 plus an empty third row, since lay3 is added even when its
                    // loop never runs.
                    if (dtoDayInfo.getDataFiles().size() > 4) {

                        // first row: the first four times
                        for (int j = 0; j < 4; j++) {

                            TextView tv = new TextView(context);
                            // The dialog's times use margins of 15, 15, 10 and 10 and 20sp text,
                            // larger than the row's 18sp.
                            UIHelper.setMargins(tv, 15, 15, 10, 10);

                            tv.setTextColor(context.getResources().getColor(R.color.black));
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);


                            String timeTaradod = UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoDayInfo.getDataFiles().get(j).getTime())));


                            tv.setText(timeTaradod);

                            if (dtoDayInfo.getDataFiles().get(j).getStatus() == 0) {
                                tv.setTextColor(ContextCompat.getColor(context, R.color.black));
                            }
                            else {
                                tv.setTextColor(UIHelper.getColorStatus(context, dtoDayInfo.getDataFiles().get(j).getStatus()));

                            }
                            if (dtoDayInfo.getDataFiles().get(j).getHourlyRequest() != null) {
                                tv.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow_4));
                            } else
                                tv.setBackgroundColor(ContextCompat.getColor(context, R.color.white_blue));


                            lay1.addView(tv);


                        }
                        lay_times.addView(lay1);

                        // second row: times five to eight
                        LinearLayout lay2 = new LinearLayout(context);

                        // With 5 to 8 times the second row runs to the end of the list; with more
                        // than 8 it stops at index 7 and the rest go to the third row.
                        if (dtoDayInfo.getDataFiles().size() <= 8) {
                            for (int t = 4; t < dtoDayInfo.getDataFiles().size(); t++) {

                                TextView tv2 = new TextView(context);


                                UIHelper.setMargins(tv2, 15, 15, 10, 10);

                                tv2.setTextColor(context.getResources().getColor(R.color.black));
                                tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);

                                String timeTaradod = UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoDayInfo.getDataFiles().get(t).getTime())));


                                tv2.setText(timeTaradod);

                                if (dtoDayInfo.getDataFiles().get(t).getStatus() == 0) {
                                    tv2.setTextColor(ContextCompat.getColor(context, R.color.black));
                                }
                                else {
                                    tv2.setTextColor(UIHelper.getColorStatus(context, dtoDayInfo.getDataFiles().get(t).getStatus()));
                                }
                                if (dtoDayInfo.getDataFiles().get(t).getHourlyRequest() != null) {
                                    tv2.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow_4));
                                } else
                                    tv2.setBackgroundColor(ContextCompat.getColor(context, R.color.white_blue));

                                lay2.addView(tv2);
                            }

                            lay_times.addView(lay2);
                        } else if (dtoDayInfo.getDataFiles().size() > 8) {
                            for (int t = 4; t < 8; t++) {

                                TextView tv2 = new TextView(context);


                                UIHelper.setMargins(tv2, 15, 15, 10, 10);

                                tv2.setTextColor(context.getResources().getColor(R.color.black));
                                tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);

                                String timeTaradod = UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoDayInfo.getDataFiles().get(t).getTime())));


                                tv2.setText(timeTaradod);

                                if (dtoDayInfo.getDataFiles().get(t).getStatus() == 0) {
                                    tv2.setTextColor(ContextCompat.getColor(context, R.color.black));
                                }
                                else {
                                    tv2.setTextColor(UIHelper.getColorStatus(context, dtoDayInfo.getDataFiles().get(t).getStatus()));

                                }
                                if (dtoDayInfo.getDataFiles().get(t).getHourlyRequest() != null) {
                                    tv2.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow_4));
                                } else
                                    tv2.setBackgroundColor(ContextCompat.getColor(context, R.color.white_blue));

                                lay2.addView(tv2);
                            }

                            lay_times.addView(lay2);
                        }

                        // third row: everything after the eighth time
                        LinearLayout lay3 = new LinearLayout(context);

                        // Starts at index 8, so with 8 or fewer times the body never runs.
                        for (int i = 8; i < dtoDayInfo.getDataFiles().size(); i++) {

                            TextView tv3 = new TextView(context);


                            UIHelper.setMargins(tv3, 15, 15, 10, 10);

                            tv3.setTextColor(context.getResources().getColor(R.color.black));
                            tv3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);

                            String timeTaradod = UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoDayInfo.getDataFiles().get(i).getTime())));


                            tv3.setText(timeTaradod);

                            if (dtoDayInfo.getDataFiles().get(i).getStatus() == 0) {
                                tv3.setTextColor(ContextCompat.getColor(context, R.color.black));
                            }
                            else {
                                tv3.setTextColor(UIHelper.getColorStatus(context, dtoDayInfo.getDataFiles().get(i).getStatus()));
                            }
                            if (dtoDayInfo.getDataFiles().get(i).getHourlyRequest() != null) {
                                tv3.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow_4));
                            } else
                                tv3.setBackgroundColor(ContextCompat.getColor(context, R.color.white_blue));

                            lay3.addView(tv3);
                        }
                        lay_times.addView(lay3);
                    } else if (dtoDayInfo.getDataFiles().size() <= 4) {


                        for (int i = 0; i < dtoDayInfo.getDataFiles().size(); i++) {

                            TextView tv2 = new TextView(context);


                            UIHelper.setMargins(tv2, 15, 15, 10, 10);
                            tv2.setTextColor(context.getResources().getColor(R.color.black));
                            tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);

                            String timeTaradod = UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoDayInfo.getDataFiles().get(i).getTime())));


                            tv2.setText(timeTaradod);

                            if (dtoDayInfo.getDataFiles().get(i).getStatus() == 0) {
                                tv2.setTextColor(ContextCompat.getColor(context, R.color.black));
                            }
                            else {
                                tv2.setTextColor(UIHelper.getColorStatus(context, dtoDayInfo.getDataFiles().get(i).getStatus()));
                            }
                            if (dtoDayInfo.getDataFiles().get(i).getHourlyRequest() != null) {
                                tv2.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow_4));
                            } else
                                tv2.setBackgroundColor(ContextCompat.getColor(context, R.color.white_blue));


                            lay1.addView(tv2);
                        }

                        lay_times.addView(lay1);
                    }


                } else {

                    tv_taradod_time.setVisibility(View.GONE);

                }


                // The detail list gets one row per time record holding its time, status title and
                // duration; rows with status 0 are still added but set GONE, so only times with a
                // nonzero status are visible.
                if (dtoDayInfo.getDataFiles() != null) {
                    rl_tvDetail.setVisibility(View.VISIBLE);
                    l_detail_taradod.removeAllViews();


                    for (int j = 0; j < dtoDayInfo.getDataFiles().size(); j++) {
                        LinearLayout linearLayout = new LinearLayout(context);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


                        // This local TextView named time shadows the String field time for the
                        // rest of the loop body.
                        TextView time = new TextView(context);
                        TextView status = new TextView(context);
                        TextView duration = new TextView(context);

                        // time_title and time_status are fields overwritten for each record, so
                        // after the loop they hold the last record's values.
                        time_title = UIHelper.getTimeSplit(String.valueOf(dtoDayInfo.getDataFiles().get(j).getTime()));
                        time_status = dtoDayInfo.getDataFiles().get(j).getStatus();

                        // The detail container is made visible only inside the loop, so an empty
                        // list leaves it at the visibility it was inflated with.
                        l_detail_taradod.setVisibility(View.VISIBLE);
                        l_detail_taradod.addView(linearLayout, layoutParams);

                        linearLayout.addView(time);
                        linearLayout.addView(status);
                        linearLayout.addView(duration);
                        time.setTextColor(ContextCompat.getColor(context, R.color.black));
                        status.setTextColor(ContextCompat.getColor(context, R.color.black));
                        duration.setTextColor(ContextCompat.getColor(context, R.color.black));

                        if (dtoDayInfo.getDataFiles().get(j).getStatus() == 0) {
                            time.setVisibility(View.GONE);
                            status.setVisibility(View.GONE);
                            status.setVisibility(View.GONE);
                            linearLayout.setVisibility(View.GONE);
                        } else {
                            // The status title comes from getCardNoSaatiTitle, and both it and the
                            // time text are colored by getColorStatus for the same status.
                            String status_title = UIHelper.number2persian(UIHelper.getCardNoSaatiTitle(context, time_status));


                            status.setText(status_title);
                            status.setTextColor(UIHelper.getColorStatus(context, time_status));

                            time.setText(UIHelper.number2persian(time_title));
                            time.setTextColor(UIHelper.getColorStatus(context, time_status));

                            time_duration = dtoDayInfo.getDataFiles().get(j).getDuration();


                            // A zero duration shows blank; any other value is shown as its number
                            // passed through number2persian.
                            if (time_duration == 0)
                                duration.setText("");
                            else
                                duration.setText(UIHelper.number2persian(String.valueOf(time_duration)));

                            status.setGravity(Gravity.CENTER_VERTICAL);
                            time.setGravity(Gravity.CENTER_VERTICAL);
                            duration.setGravity(Gravity.CENTER_VERTICAL);
                            status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
                            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
                            duration.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);

                        }
                    }
                } else if(dtoDayInfo.getDataFiles() == null){
                    rl_tvDetail.setVisibility(View.GONE);
                }

                dialog.show();

            }
        });

        return view;
    }
    /**
     * Drops the activity, context, inflater, lists and typeface held by the adapter. After this,
     * getCount and getView throw NullPointerException, and clearData does nothing.
     */
    public void release() {
        activity = null;
        context = null;
        inflater = null;
        taradodes = null;
        taradodes_display = null;
        times = null;
        san = null;
    }

}
