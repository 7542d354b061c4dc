/*
 * Backs a list of employees' attendance for one day. Each row shows the employee number, the full
 * name, a shift label, and either a daily status title or up to two punch times, all in Persian
 * digits. getView reads only the first entry of each employee's daily information. A row click
 * builds a dialog that repeats the shift details, lays out every punch time in rows of four, and
 * lists each punch with a non-zero status beside its title and duration. The filter narrows the
 * full list by substring, replaces the displayed list, refreshes the view and passes the new list
 * to the callback interface.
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
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.enumPackage.DayStatusCalenEnum;
import ir.mimelin.karaproject.interfacePackage.IDataFromAdapterTaradodPersonel;
import ir.mimelin.karaproject.model.DtoEmployeeWorkDataDaySummaryInfo;
import ir.mimelin.karaproject.model.DtoEmployeeWorkDataSummaryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Row views are reused through the ViewHolder kept as each row's tag, and each call to getView
 * rebinds all of them from taradodes_display at the given position.
 */
public class TaradodPersonelAdapter extends BaseAdapter implements Filterable {

    /**
     * Full source list for filtering. The constructor stores the caller's list itself, so until
     * the first filter result both list fields refer to the same object.
     */
    private List<DtoEmployeeWorkDataSummaryInfo> taradodes;
    /**
     * List currently shown. getCount, getView and the click dialog all index into it, and
     * publishResults replaces it.
     */
    private List<DtoEmployeeWorkDataSummaryInfo> taradodes_display;
    /**
     * Light typeface, loaded once from the app's assets in the constructor and then set on the row
     * and dialog text views.
     */
    private Typeface san;
    LayoutInflater inflater;
    private Activity activity;
    private Context context;
    /**
     * Scratch pieces written while parsing a shift's start and end times in the dialog. The start
     * parse and the end parse share them, so the end parse overwrites what the start parse set.
     */
    private String hour, minute;
    /**
     * Formatted hour and minute strings, each followed by two spaces, which are then shown in
     * Persian digits.
     */
    private String time_start_shift, time_end_shift;
    /**
     * Per-punch duration, reused on each pass of the dialog's detail loop.
     */
    private int time_duration;
    /**
     * time_title is overwritten for every punch in the detail loop, and shift_name holds the last
     * label looked up from DayStatusCalenEnum.
     */
    private String time_title, time_more, shift_name;
    private int time_status;
    private boolean state = false;
    private List<String> times;
    public static final int WIDTH_STATIC = 192;
    /**
     * Receives the displayed list after every filter pass, so the host can react to the new count.
     */
    private IDataFromAdapterTaradodPersonel iDataFromAdapterTaradodPersonel;

    /**
     * Stores the caller's list in both list fields without making a new list, loads the font from
     * the asset path and creates the inflater from the given context. The activity is kept apart
     * from the context because each row's dialog is built on it.
     */
    public TaradodPersonelAdapter(Activity activity, Context context, List<DtoEmployeeWorkDataSummaryInfo> taradodes, IDataFromAdapterTaradodPersonel iDataFromAdapterTaradodPersonel) {
        this.activity = activity;
        this.taradodes = taradodes;
        this.taradodes_display = taradodes;
        this.context = context;
        this.iDataFromAdapterTaradodPersonel = iDataFromAdapterTaradodPersonel;
        san = Typeface.createFromAsset(context.getAssets(), "fonts/IRANSansMobile_Light.ttf");
        inflater = LayoutInflater.from(context);
    }

    /**
     * Reports each row's position as its view type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Counts the displayed, possibly filtered, list rather than the full one.
     */
    @Override
    public int getCount() {
        return taradodes_display.size();
    }

    /**
     * Returns a new Filter on each call. performFiltering only reads the full list and
     * publishResults only swaps the displayed one, so the full list is never narrowed and a later
     * empty query brings every employee back.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                List<DtoEmployeeWorkDataSummaryInfo> filteredList = new ArrayList<>();
                // If the full list is missing, it is rebuilt as a new list holding whatever is
                // currently displayed, so filtering continues from that set.
                if (taradodes == null) {
                    taradodes = new ArrayList<>(taradodes_display);
                }
                // A null or empty query returns the full list object itself, with its size as the
                // count.
                if (constraint == null || constraint.length() == 0) {
                    filterResults.count = taradodes.size();
                    filterResults.values = taradodes;
                } else {
                    // Matching is a case-sensitive substring test on the given name, the family
                    // name, or the employee number written as decimal text. For example, the query
                    // 12 keeps employee number 3120 and also anyone whose name contains 12.
                    constraint = constraint.toString();
                    for (int i = 0; i < taradodes.size(); i++) {
                        String family = taradodes.get(i).getFamily();
                        String name = taradodes.get(i).getName();
                        String empNo = String.valueOf(taradodes.get(i).getEmpNo());
                        if (name.contains(constraint.toString())
                                || family.contains(constraint.toString())
                                || empNo.contains(constraint.toString())
                        ) {
                            // Each match is added as the same DTO from the full list, so every
                            // field, including the employee type read in getView, is kept.
                            filteredList.add(taradodes.get(i));

                        }
                    }
                    // The count is the number of matches and can be zero, in which case the list
                    // shows no rows.
                    filterResults.count = filteredList.size();
                    filterResults.values = filteredList;
                }
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence contraint, FilterResults results) {
                taradodes_display = (ArrayList<DtoEmployeeWorkDataSummaryInfo>) results.values;
                notifyDataSetChanged();
                iDataFromAdapterTaradodPersonel.onCountChange(taradodes_display);
            }
        };
    }

    /**
     * Returns the position itself, boxed as an Integer, rather than the employee record; callers
     * wanting the record must read it from the list.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    /**
     * Item ids are positions, so an employee's id changes whenever the filter changes the
     * displayed list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rebinds every view of the row on each call, because a recycled row still holds the previous
     * employee's text, colours, visibility and added time views.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the item layout, finds its views once and stores them in a ViewHolder
        // set as the row's tag; a recycled row reads the holder back from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_taradod_personel, null);
            holder.name = convertView.findViewById(R.id.txt_name_taradodPersonel);
            holder.empNo_personel = convertView.findViewById(R.id.txt_idEmployee_taradodPersonel);
            holder.taradod = convertView.findViewById(R.id.txt_taradod_taradodPersonel);
            holder.shift = convertView.findViewById(R.id.txt_shift_taradodPersonel);
            holder.lay_times_taradod = convertView.findViewById(R.id.lay_times_taradod);
            holder.icon_error_shift = convertView.findViewById(R.id.icon_error_shift);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The typeface is applied on every bind, so new and recycled rows look the same.
        holder.name.setTypeface(san);
        holder.empNo_personel.setTypeface(san);
        holder.taradod.setTypeface(san);
        holder.shift.setTypeface(san);

        // The employee number is turned into a string and then into Persian digits. The name is
        // shown family name first, then given name, with one space between them.
        holder.empNo_personel.setText(UIHelper.number2persian(String.valueOf(taradodes_display.get(position).getEmpNo())));
        holder.name.setText(taradodes_display.get(position).getFamily() + " " + taradodes_display.get(position).getName());
        // Only the first daily entry is used, both here and in the click dialog, so the daily list
        // must hold at least one entry or get(0) throws.
        List<DtoEmployeeWorkDataDaySummaryInfo> taradod_daily = taradodes_display.get(position).getDailyInformation();
        final DtoEmployeeWorkDataDaySummaryInfo taradod_daily_single = taradod_daily.get(0);
        // Shift numbers 1 to 499 are ordinary shifts: the number is shown in Persian digits, in
        // the default colour, on the default background.
        if (taradod_daily_single.getShiftNo() < 500 && taradod_daily_single.getShiftNo() > 0) {
            holder.shift.setText(UIHelper.number2persian(String.valueOf(taradod_daily_single.getShiftNo())));
            holder.shift.setTextColor(ContextCompat.getColor(context, R.color.default_FC));
            holder.shift.setVisibility(View.VISIBLE);
            holder.icon_error_shift.setVisibility(View.GONE);
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.default_bg));
        } else if (taradod_daily_single.getShiftNo() == 0) {
            if (taradodes_display.get(position).getEmpType() == 3) {
                holder.shift.setText("س");
                holder.shift.setVisibility(View.VISIBLE);
                holder.icon_error_shift.setVisibility(View.GONE);
                convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.default_bg));
            } else {
                holder.shift.setText("");
                holder.shift.setVisibility(View.GONE);
                holder.icon_error_shift.setVisibility(View.VISIBLE);
                convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.orange_100));
            }
        } else if (taradod_daily_single.getShiftNo() == 500) {
            shift_name = DayStatusCalenEnum.getValueShift(taradod_daily_single.getShiftNo());
            holder.shift.setText(shift_name);
            // This branch and the ones below set the primary text colour. A recycled view keeps it,
            // so the numbered-shift branch sets the default colour back.
            holder.shift.setTextColor(context.getResources().getColor(R.color.color_primary));
            holder.shift.setVisibility(View.VISIBLE);
            holder.icon_error_shift.setVisibility(View.GONE);
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.default_bg));
        } else if (taradod_daily_single.getShiftNo() == 501) {
            holder.shift.setText("تعط");
            holder.shift.setTextColor(context.getResources().getColor(R.color.color_primary));
            holder.shift.setVisibility(View.VISIBLE);
            holder.icon_error_shift.setVisibility(View.GONE);
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.default_bg));
        } else if (taradod_daily_single.getShiftNo() == 502) {
            shift_name = DayStatusCalenEnum.getValueShift(taradod_daily_single.getShiftNo());
            holder.shift.setText(shift_name);
            holder.shift.setTextColor(context.getResources().getColor(R.color.color_primary));
            holder.shift.setVisibility(View.VISIBLE);
            holder.icon_error_shift.setVisibility(View.GONE);
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.default_bg));
        } else if (taradod_daily_single.getShiftNo() == 503) {
            shift_name = DayStatusCalenEnum.getValueShift(taradod_daily_single.getShiftNo());
            holder.shift.setText(shift_name);
            holder.shift.setTextColor(context.getResources().getColor(R.color.color_primary));
            holder.shift.setVisibility(View.VISIBLE);
            holder.icon_error_shift.setVisibility(View.GONE);
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.default_bg));
        }
        // A non-zero daily code hides the punch-time layout and shows that code's title from
        // UIHelper in Persian digits, coloured by the code.
        if (taradod_daily_single.getMorMamCode() != 0) {
            holder.taradod.setVisibility(View.VISIBLE);
            holder.lay_times_taradod.setVisibility(View.GONE);
            holder.taradod.setText(UIHelper.number2persian(UIHelper.getCardNoRoozanehTitle(context, taradod_daily_single.getMorMamCode())));
            holder.taradod.setTextColor(UIHelper.getColorStatusRoozaneh(context, taradod_daily_single.getMorMamCode()));
        } else if (taradod_daily_single.getMorMamCode() == 0) {
            if (taradod_daily_single.getDataFiles() == null) {
                holder.taradod.setVisibility(View.VISIBLE);
                holder.lay_times_taradod.setVisibility(View.GONE);
                holder.taradod.setText("");
            } else if (taradod_daily_single.getDataFiles() != null) {
                holder.taradod.setVisibility(View.GONE);
                holder.lay_times_taradod.setVisibility(View.VISIBLE);
                // Old time views are removed first, because a recycled row keeps the views added
                // for the previous employee.
                holder.lay_times_taradod.removeAllViews();
                // The row shows at most the first two punch times
                if (taradod_daily_single.getDataFiles().size() < 2) {
                    for (int j = 0; j < taradod_daily_single.getDataFiles().size(); j++) {
                        // Each row time is a new TextView at 18sp, vertically centred, added in
                        // file order.
                        TextView textTime = new TextView(context);
                        textTime.setTextColor(ContextCompat.getColor(context, R.color.default_FC));
                        textTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        textTime.setGravity(Gravity.CENTER_VERTICAL);
                        textTime.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(taradod_daily_single.getDataFiles().get(j).getTime()))));
                        if (taradod_daily_single.getDataFiles().get(j).getStatus() == 0) {
                            textTime.setTextColor(ContextCompat.getColor(context, R.color.default_FC));
                        } else {
                            textTime.setTextColor(UIHelper.getColorStatus(context, taradod_daily_single.getDataFiles().get(j).getStatus()));
                        }
                        holder.lay_times_taradod.addView(textTime);
                    }
                } else if (taradod_daily_single.getDataFiles().size() >= 2) {
                    for (int j = 0; j < 2; j++) {
                        TextView textTime = new TextView(context);
                        textTime.setTextColor(ContextCompat.getColor(context, R.color.default_FC));
                        textTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        textTime.setGravity(Gravity.CENTER_VERTICAL);
                        textTime.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(taradod_daily_single.getDataFiles().get(j).getTime()))));
                        if (taradod_daily_single.getDataFiles().get(j).getStatus() == 0) {
                            textTime.setTextColor(ContextCompat.getColor(context, R.color.default_FC));
                        } else {
                            textTime.setTextColor(UIHelper.getColorStatus(context, taradod_daily_single.getDataFiles().get(j).getStatus()));
                        }
                        holder.lay_times_taradod.addView(textTime);
                    }
                }
            }
        }

        // A new listener is set on every bind, so it captures this position and this row's first
        // daily entry. Each click builds a new cancelable dialog on the activity, with no title
        // bar and the dialog background drawable.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_dialog);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_taradod_single);

                // All lookups search the dialog's content layout, so they must come after
                // setContentView.
                TextView title = dialog.findViewById(R.id.txt_title_dialog);
                TextView txt_name = dialog.findViewById(R.id.txt_name_dialog);
                TextView txt_empNo = dialog.findViewById(R.id.txt_empNo_dialog);
                android.widget.RelativeLayout lay_secNo_holder = dialog.findViewById(R.id.lay_secNo_holder);
                TextView txt_start = dialog.findViewById(R.id.txt_start);
                TextView txt_end = dialog.findViewById(R.id.txt_start);
                TextView txt_section_no = dialog.findViewById(R.id.txt_section_no);
                TextView txt_section_title = dialog.findViewById(R.id.txt_section_title);
                TextView txt_shift_status = dialog.findViewById(R.id.txt_shift_status);
                TextView txt_shift_number = dialog.findViewById(R.id.txt_shift_number);
                TextView txt_start_shift = dialog.findViewById(R.id.txt_start_shift);
                TextView txt_end_shift = dialog.findViewById(R.id.txt_end_shift);
                TextView added_day = dialog.findViewById(R.id.added_day);
                AppCompatTextView txt_added_day = dialog.findViewById(R.id.txt_added_day);

                android.widget.RelativeLayout lay_shift_number = dialog.findViewById(R.id.lay_shift_number);
                android.widget.RelativeLayout lay_status_shift = dialog.findViewById(R.id.lay_status_shift);
                android.widget.RelativeLayout lay_shift_status = dialog.findViewById(R.id.lay_shift_status);
                TextView txt_shifting = dialog.findViewById(R.id.txt_shifting);

                android.widget.RelativeLayout lay_mor_mam = dialog.findViewById(R.id.lay_mor_mam);
                TextView txt_roozaneh = dialog.findViewById(R.id.txt_roozaneh);
                TextView txt_status_roozaneh = dialog.findViewById(R.id.txt_status_roozaneh);

                LinearLayout lay_json_file = dialog.findViewById(R.id.lay_json_file);


                TextView title_time = dialog.findViewById(R.id.title_time);
                android.widget.RelativeLayout lay_data = dialog.findViewById(R.id.lay_data);

                LinearLayout lay_item_times = dialog.findViewById(R.id.lay_item_times);
                android.widget.RelativeLayout lay_scroll_times = dialog.findViewById(R.id.lay_scroll_times);

                android.widget.RelativeLayout lay_title_message_holiday = dialog.findViewById(R.id.lay_title_message_holiday);
                AppCompatTextView txt_message_holiday = dialog.findViewById(R.id.txt_message_holiday);

                title.setTypeface(san);
                txt_name.setTypeface(san);
                txt_empNo.setTypeface(san);
                txt_start.setTypeface(san);
                txt_end.setTypeface(san);
                txt_section_no.setTypeface(san);
                txt_section_title.setTypeface(san);
                txt_shift_status.setTypeface(san);
                txt_shift_number.setTypeface(san);
                txt_start_shift.setTypeface(san);
                txt_end_shift.setTypeface(san);
                added_day.setTypeface(san);
                txt_roozaneh.setTypeface(san);
                txt_status_roozaneh.setTypeface(san);
                title_time.setTypeface(san);
                txt_added_day.setTypeface(san);

                // The header shows the employee number, then the name after a dash. The section
                // number and title appear only when the section number is non-zero.
                txt_empNo.setText(UIHelper.number2persian(String.valueOf(taradodes_display.get(position).getEmpNo())));
                txt_name.setText(" - " + taradodes_display.get(position).getFamily() + " " + taradodes_display.get(position).getName());
                if (taradodes_display.get(position).getSecNo() != 0) {
                    lay_secNo_holder.setVisibility(View.VISIBLE);
                    txt_section_no.setText(UIHelper.number2persian(String.valueOf(taradodes_display.get(position).getSecNo())));
                    txt_section_title.setText(taradodes_display.get(position).getSectionTitle());
                } else {
                    lay_secNo_holder.setVisibility(View.GONE);
                }

                // The dialog branches on the same shift codes as the row. An ordinary shift shows
                // its number plus the parsed start and end times, and hides the status and holiday
                // blocks.
                if (taradod_daily_single.getShiftNo() < 500 && taradod_daily_single.getShiftNo() > 0) {
                    lay_shift_number.setVisibility(View.VISIBLE);
                    lay_status_shift.setVisibility(View.GONE);
                    txt_shifting.setVisibility(View.VISIBLE);
                    lay_title_message_holiday.setVisibility(View.GONE);
                    txt_shift_number.setText(" " + UIHelper.number2persian(String.valueOf(taradod_daily_single.getShiftNo())));
                    // Times come as HMM or HHMM; a trailing space is appended before splitting
                    String strTimeStart = (taradod_daily_single.getStartTime()) + " ";
                    // Other lengths, such as a 5-digit value, leave hour
                    // and minute as they were from the last dialog. When no dialog has run yet,
                    // both are null.
                    if (strTimeStart.length() == 2) {
                        // Examples: start 5 becomes "5 " of length 2, giving 0:05; 45 has length
                        // 3, giving 0:45; 730 has length 4, giving 7:30; 1415 has length 5, giving
                        // 14:15.
                        hour = "0";
                        minute = "0" + strTimeStart.substring(0, 1);
                    } else if (strTimeStart.length() == 3) {
                        hour = "0";
                        minute = strTimeStart.substring(0, 2);
                    } else if (strTimeStart.length() == 4) {
                        hour = strTimeStart.substring(0, 1);
                        minute = strTimeStart.substring(1, 3);
                    } else if (strTimeStart.length() == 5) {
                        hour = strTimeStart.substring(0, 2);
                        minute = strTimeStart.substring(2, 4);
                    }
                    time_start_shift = hour + ":" + minute + "  ";
                    txt_start_shift.setText(UIHelper.number2persian(time_start_shift));
                    // The end time is parsed in the same way, into the same hour and minute
                    // fields.
                    String strTimeEnd = (taradod_daily_single.getEndTime()) + " ";
                    if (strTimeEnd.length() == 2) {
                        hour = "0";
                        minute = "0" + strTimeEnd.substring(0, 1);
                    } else if (strTimeEnd.length() == 3) {
                        hour = "0";
                        minute = strTimeEnd.substring(0, 2);
                    } else if (strTimeEnd.length() == 4) {
                        hour = strTimeEnd.substring(0, 1);
                        minute = strTimeEnd.substring(1, 3);
                    } else if (strTimeEnd.length() == 5) {
                        hour = strTimeEnd.substring(0, 2);
                        minute = strTimeEnd.substring(2, 4);
                    }
                    time_end_shift = hour + ":" + minute + "  ";
                    txt_end_shift.setText(UIHelper.number2persian(time_end_shift));
                    // A positive added-day count shows a next-day label: a fixed label for 1, or
                    // the count in Persian digits before that label for larger counts. Otherwise
                    // the view is made invisible, which keeps its space in the layout.
                    if (taradod_daily_single.getAddedDay() > 0) {
                        txt_added_day.setVisibility(View.VISIBLE);
                        if (taradod_daily_single.getAddedDay() == 1) {
                            txt_added_day.setText("روز بعد");
                        } else {
                            txt_added_day.setText(UIHelper.number2persian(String.valueOf(taradod_daily_single.getAddedDay())) + "روز بعد");
                        }
                    } else {
                        txt_added_day.setVisibility(View.INVISIBLE);
                    }
                } else if (taradod_daily_single.getShiftNo() == 0) {
                    lay_shift_status.setVisibility(View.GONE);
                    lay_status_shift.setVisibility(View.VISIBLE);
                    lay_title_message_holiday.setVisibility(View.VISIBLE);
                    if (taradodes_display.get(position).getEmpType() == 3) {
                        txt_message_holiday.setText("قرارداد ساعتی");
                        txt_message_holiday.setTextColor(ContextCompat.getColor(context, R.color.default_FC));
                    } else {
                        txt_message_holiday.setText("بدون تقویم کاری");
                    }
                } else if (taradod_daily_single.getShiftNo() == 500) {
                    lay_shift_number.setVisibility(View.GONE);
                    lay_status_shift.setVisibility(View.VISIBLE);
                    txt_shift_status.setText(DayStatusCalenEnum.getValueShift(taradod_daily_single.getShiftNo()));

                    lay_title_message_holiday.setVisibility(View.GONE);
                } else if (taradod_daily_single.getShiftNo() == 501) {
                    lay_shift_number.setVisibility(View.GONE);
                    lay_status_shift.setVisibility(View.VISIBLE);
                    txt_shifting.setVisibility(View.GONE);
                    lay_title_message_holiday.setVisibility(View.GONE);
                    txt_shift_status.setText(DayStatusCalenEnum.getValueShift(taradod_daily_single.getShiftNo()));
                } else if (taradod_daily_single.getShiftNo() == 502) {
                    lay_shift_number.setVisibility(View.GONE);
                    lay_status_shift.setVisibility(View.VISIBLE);
                    txt_shifting.setVisibility(View.GONE);
                    lay_title_message_holiday.setVisibility(View.GONE);
                    txt_shift_status.setText(DayStatusCalenEnum.getValueShift(taradod_daily_single.getShiftNo()));
                } else if (taradod_daily_single.getShiftNo() == 503) {
                    lay_shift_number.setVisibility(View.GONE);
                    lay_status_shift.setVisibility(View.VISIBLE);
                    txt_shifting.setVisibility(View.GONE);
                    lay_title_message_holiday.setVisibility(View.GONE);
                    txt_shift_status.setText(DayStatusCalenEnum.getValueShift(taradod_daily_single.getShiftNo()));
                }

                // A non-zero daily code shows its title from UIHelper, in the default colour when
                // there are no data files and in the primary colour when there are.
                if (taradod_daily_single.getMorMamCode() != 0) {
                    lay_mor_mam.setVisibility(View.VISIBLE);
                    txt_status_roozaneh.setText(UIHelper.number2persian(UIHelper.getCardNoRoozanehTitle(context, taradod_daily_single.getMorMamCode())));
                    if (taradod_daily_single.getDataFiles() == null) {
                        txt_status_roozaneh.setTextColor((context.getResources().getColor(R.color.default_FC)));
                    } else {
                        txt_status_roozaneh.setTextColor(context.getResources().getColor(R.color.color_primary));
                    }
                } else {
                    lay_mor_mam.setVisibility(View.GONE);
                }

                // The punch grid is cleared and then, when files exist, filled in rows of four.
                // For example, 10 files give rows of 4, 4 and 2. Six files give rows of 4 and 2
                // plus an empty third row, because the third row is added whenever there are more
                // than four files.
                lay_json_file.removeAllViews();
                if (taradod_daily_single.getDataFiles() != null) {
                    lay_data.setVisibility(View.VISIBLE);
                    // Punch times are laid out in rows of up to four; the third row takes the rest
                    LinearLayout horizontal_lay = new LinearLayout(context);
                    horizontal_lay.setOrientation(LinearLayout.HORIZONTAL);
                    if (taradod_daily_single.getDataFiles().size() > 4) {
                        for (int fi = 0; fi < 4; fi++) {
                            // Each grid time gets margins through UIHelper.setMargins and text
                            // size 20 in the default unit, and is drawn in its status colour
                            // unless its status is 0.
                            TextView textTime = new TextView(context);
                            UIHelper.setMargins(textTime, 15, 15, 10, 10);
                            textTime.setTextColor(context.getResources().getColor(R.color.default_FC));
                            textTime.setTextSize(20);
                            textTime.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(taradod_daily_single.getDataFiles().get(fi).getTime()))));
                            if (taradod_daily_single.getDataFiles().get(fi).getStatus() == 0) {
                                textTime.setTextColor(ContextCompat.getColor(context, R.color.default_FC));
                            } else {
                                textTime.setTextColor(UIHelper.getColorStatus(context, taradod_daily_single.getDataFiles().get(fi).getStatus()));
                            }
                            horizontal_lay.addView(textTime);
                        }

                        lay_json_file.addView(horizontal_lay);

                        LinearLayout ll2 = new LinearLayout(context);

                        // The second row holds indexes 4 to 7 when there are more than eight
                        // files, and otherwise indexes 4 up to the last one.
                        if (taradod_daily_single.getDataFiles().size() > 8) {
                            for (int j = 4; j < 8; j++) {
                                TextView textTime = new TextView(context);
                                UIHelper.setMargins(textTime, 15, 15, 10, 10);
                                textTime.setTextColor(context.getResources().getColor(R.color.default_FC));
                                textTime.setTextSize(20);
                                textTime.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(taradod_daily_single.getDataFiles().get(j).getTime()))));
                                if (taradod_daily_single.getDataFiles().get(j).getStatus() == 0) {
                                    textTime.setTextColor(ContextCompat.getColor(context, R.color.default_FC));
                                } else {
                                    textTime.setTextColor(UIHelper.getColorStatus(context, taradod_daily_single.getDataFiles().get(j).getStatus()));
                                }
                                ll2.addView(textTime);
                            }

                            lay_json_file.addView(ll2);
                        } else if (taradod_daily_single.getDataFiles().size() <= 8) {
                            for (int j = 4; j < taradod_daily_single.getDataFiles().size(); j++) {
                                TextView textTime = new TextView(context);
                                UIHelper.setMargins(textTime, 15, 15, 10, 10);
                                textTime.setTextColor(context.getResources().getColor(R.color.default_FC));
                                textTime.setTextSize(20);
                                textTime.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(taradod_daily_single.getDataFiles().get(j).getTime()))));
                                if (taradod_daily_single.getDataFiles().get(j).getStatus() == 0) {
                                    textTime.setTextColor(ContextCompat.getColor(context, R.color.default_FC));
                                } else {
                                    textTime.setTextColor(UIHelper.getColorStatus(context, taradod_daily_single.getDataFiles().get(j).getStatus()));
                                }
                                ll2.addView(textTime);
                            }
                            lay_json_file.addView(ll2);
                        }
                        LinearLayout ll3 = new LinearLayout(context);
                        // The third row starts at index 8, so with eight or fewer files the loop
                        // adds nothing, but the empty row is still added to the grid.
                        for (int j = 8; j < taradod_daily_single.getDataFiles().size(); j++) {
                            TextView textTime = new TextView(context);
                            UIHelper.setMargins(textTime, 15, 15, 10, 10);
                            textTime.setTextColor(context.getResources().getColor(R.color.default_FC));
                            textTime.setTextSize(20);
                            textTime.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(taradod_daily_single.getDataFiles().get(j).getTime()))));
                            if (taradod_daily_single.getDataFiles().get(j).getStatus() == 0) {
                                textTime.setTextColor(ContextCompat.getColor(context, R.color.default_FC));
                            } else {
                                textTime.setTextColor(UIHelper.getColorStatus(context, taradod_daily_single.getDataFiles().get(j).getStatus()));
                            }
                            ll3.addView(textTime);
                        }
                        lay_json_file.addView(ll3);
                    } else if (taradod_daily_single.getDataFiles().size() <= 4) {
                        for (int j = 0; j < taradod_daily_single.getDataFiles().size(); j++) {
                            TextView textTime = new TextView(context);
                            UIHelper.setMargins(textTime, 15, 15, 10, 10);
                            textTime.setTextColor(context.getResources().getColor(R.color.default_FC));
                            textTime.setTextSize(20);
                            textTime.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(taradod_daily_single.getDataFiles().get(j).getTime()))));
                            if (taradod_daily_single.getDataFiles().get(j).getStatus() == 0) {
                                textTime.setTextColor(ContextCompat.getColor(context, R.color.default_FC));
                            } else {
                                textTime.setTextColor(UIHelper.getColorStatus(context, taradod_daily_single.getDataFiles().get(j).getStatus()));
                            }
                            horizontal_lay.addView(textTime);
                        }
                        lay_json_file.addView(horizontal_lay);
                    }

                } else {
                    lay_data.setVisibility(View.GONE);
                }
                // The detail list gets one horizontal row per file, holding the time, the status
                // title and the duration. Rows whose status is 0 are added but set to GONE, so
                // they take no space and only punches with a status appear.
                if (taradod_daily_single.getDataFiles() != null) {
                    lay_scroll_times.setVisibility(View.VISIBLE);
                    lay_item_times.removeAllViews();
                    for (int i = 0; i < taradod_daily_single.getDataFiles().size(); i++) {
                        TextView txt1, txt2, txt3;
                        LinearLayout ll = new LinearLayout(context);
                        ll.setOrientation(LinearLayout.HORIZONTAL);
                        // Each detail row is added at full width with wrapped height.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        txt1 = new TextView(context);
                        txt2 = new TextView(context);
                        txt3 = new TextView(context);

                        // The time text and status are kept in the shared fields and read later in
                        // this same iteration.
                        time_title = UIHelper.getTimeSplit(String.valueOf(taradod_daily_single.getDataFiles().get(i).getTime()));
                        time_status = taradod_daily_single.getDataFiles().get(i).getStatus();

                        lay_item_times.setVisibility(View.VISIBLE);
                        lay_item_times.addView(ll, params);

                        ll.addView(txt1);
                        ll.addView(txt2);
                        ll.addView(txt3);

                        txt1.setTextColor(ContextCompat.getColor(context, R.color.default_FC));
                        txt2.setTextColor(ContextCompat.getColor(context, R.color.default_FC));
                        txt3.setTextColor(ContextCompat.getColor(context, R.color.default_FC));

                        if (taradod_daily_single.getDataFiles().get(i).getStatus() == 0) {
                            txt1.setVisibility(View.GONE);
                            txt2.setVisibility(View.GONE);
                            txt2.setVisibility(View.GONE);
                            ll.setVisibility(View.GONE);
                        } else {
                            txt2.setText(UIHelper.number2persian(UIHelper.getCardNoSaatiTitle(context, time_status)));
                            txt2.setTextColor(UIHelper.getColorStatus(context, time_status));
                            txt1.setText(UIHelper.number2persian(time_title));
                            txt1.setTextColor(UIHelper.getColorStatus(context, time_status));
                            // A duration of 0 shows as blank; any other value is shown as its
                            // number in Persian digits.
                            time_duration = taradod_daily_single.getDataFiles().get(i).getDuration();
                            if (time_duration == 0) {
                                txt3.setText("");
                            } else {
                                txt3.setText(UIHelper.number2persian(String.valueOf(time_duration)));
                            }
                            txt2.setGravity(Gravity.CENTER_VERTICAL);
                            txt1.setGravity(Gravity.CENTER_VERTICAL);
                            txt3.setGravity(Gravity.CENTER_VERTICAL);

                            txt2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                            txt1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                            txt3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        }
                    }
                } else if (taradod_daily_single.getDataFiles() == null) {
                    lay_scroll_times.setVisibility(View.GONE);
                }
                // The dialog is shown only after every view has been filled.
                dialog.show();
            }
        });

        return convertView;
    }


    /**
     * Caches the row's views, found once per inflated row, so getView does not repeat the lookups
     * on recycled rows.
     */
    public class ViewHolder {
        AppCompatTextView name;
        AppCompatTextView empNo_personel;
        AppCompatTextView taradod;
        AppCompatTextView shift;
        LinearLayout lay_times_taradod;
        AppCompatImageView icon_error_shift;
    }
}
