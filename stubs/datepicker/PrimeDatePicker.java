// Stands in for the picker library's date picker dialog (com.aminography:primedatepicker, not
// served): a small DialogFragment, views built in code, that shows a Jalali month, moves between
// months and hands the picked day back through SingleDayPickCallback.
package datepicker;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import calendar.PrimeCalendar;
import callback.SingleDayPickCallback;
import dates.CalendarFactory;
import saman.zamani.persiandate.PersianDate;
import theme.BackgroundShapeType;
import theme.CalendarTheme;

/**
 * Shows one month at a time in a plain dialog built in code, with arrows to step months, and hands
 * back the picked day only on OK or pickDay. The library's picker has more than this, such as a
 * view for jumping straight to a month and year.
 */
public class PrimeDatePicker extends DialogFragment {

    public static final Companion Companion = new Companion();

    /** Weekday initials, Saturday first. */
    private static final String[] WEEK_LABELS = {"\u0634", "\u06cc", "\u062f", "\u0633", "\u0686", "\u067e", "\u062c"};
    private static final String OK = "\u062a\u0627\u06cc\u06cc\u062f";
    private static final String CANCEL = "\u0627\u0646\u0635\u0631\u0627\u0641";

    private PrimeCalendar today;
    private SingleDayPickCallback callback;
    private CalendarTheme theme;

    /** Shown month (0-based) and the picked day, in the Jalali system. */
    private int shownYear, shownMonth;
    private int pickedYear, pickedMonth, pickedDay;

    private Typeface typeface;
    private TextView monthLabel;
    private LinearLayout daysTable;

    public static final class Companion {
        private Companion() {
        }

        public Builder dialogWith(PrimeCalendar today) {
            return new Builder(today);
        }
    }

    /**
     * Offers only single-day picking; the library's builder also has range and multiple-day modes
     * and limits such as minimum and maximum possible dates.
     */
    public static final class Builder {
        private final PrimeCalendar today;
        private SingleDayPickCallback callback;
        private PrimeCalendar initialDay;
        private CalendarTheme theme;

        private Builder(PrimeCalendar today) {
            this.today = today;
        }

        public Builder pickSingleDay(SingleDayPickCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder initiallyPickedSingleDay(PrimeCalendar day) {
            this.initialDay = day;
            return this;
        }

        public Builder applyTheme(CalendarTheme theme) {
            this.theme = theme;
            return this;
        }

        public PrimeDatePicker build() {
            PrimeDatePicker picker = new PrimeDatePicker();
            picker.today = today;
            picker.callback = callback;
            picker.theme = theme;
            PrimeCalendar first = initialDay != null ? initialDay : today;
            picker.pickedYear = picker.shownYear = first.getYear();
            picker.pickedMonth = picker.shownMonth = first.getMonth();
            picker.pickedDay = first.getDayOfMonth();
            return picker;
        }
    }

    /** Picks the given Jalali day (0-based month) and hands it to the callback, as OK does. */
    public void pickDay(int year, int month, int dayOfMonth) {
        pickedYear = year;
        pickedMonth = month;
        pickedDay = dayOfMonth;
        confirm();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        theme.setContext(requireContext());
        if (theme.getTypefacePath() != null) {
            try {
                typeface = Typeface.createFromAsset(requireContext().getAssets(), theme.getTypefacePath());
            } catch (RuntimeException e) {
                typeface = null; // font asset missing: keep the default typeface
            }
        }
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        int pad = dp(12);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(theme.getDialogBackgroundColor());

        // Month bar: previous, "month year", next.
        LinearLayout bar = new LinearLayout(requireContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = label("\u203a", theme.getCalendarViewMonthLabelTextSize(), theme.getCalendarViewMonthLabelTextColor());
        previous.setOnClickListener(v -> moveMonth(-1));
        monthLabel = label("", theme.getCalendarViewMonthLabelTextSize(), theme.getCalendarViewMonthLabelTextColor());
        TextView next = label("\u2039", theme.getCalendarViewMonthLabelTextSize(), theme.getCalendarViewMonthLabelTextColor());
        next.setOnClickListener(v -> moveMonth(1));
        bar.addView(previous, new LinearLayout.LayoutParams(dp(48), ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(monthLabel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(next, new LinearLayout.LayoutParams(dp(48), ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar);

        // Weekday labels, Saturday first.
        LinearLayout week = new LinearLayout(requireContext());
        SparseIntArray weekColors = theme.getCalendarViewWeekLabelTextColors();
        for (int i = 0; i < 7; i++) {
            int javaDayOfWeek = (i + 6) % 7 + 1; // Saturday = 7, Sunday = 1 ...
            week.addView(label(WEEK_LABELS[i], theme.getCalendarViewWeekLabelTextSize(), weekColors.get(javaDayOfWeek)), cell());
        }
        root.addView(week);

        daysTable = new LinearLayout(requireContext());
        daysTable.setOrientation(LinearLayout.VERTICAL);
        daysTable.setBackgroundColor(theme.getCalendarViewBackgroundColor());
        root.addView(daysTable);

        // Action buttons.
        LinearLayout actions = new LinearLayout(requireContext());
        actions.setGravity(Gravity.END);
        TextView ok = label(OK, 0, theme.getActionBarPositiveTextColor());
        ok.setOnClickListener(v -> confirm());
        TextView cancel = label(CANCEL, 0, theme.getActionBarNegativeTextColor());
        cancel.setOnClickListener(v -> dismiss());
        ok.setPadding(pad, pad, pad, pad);
        cancel.setPadding(pad, pad, pad, pad);
        actions.addView(ok);
        actions.addView(cancel);
        root.addView(actions);

        showMonth();
        return root;
    }

    private void moveMonth(int amount) {
        int months = shownYear * 12 + shownMonth + amount;
        shownYear = months / 12;
        shownMonth = months % 12;
        showMonth();
    }

    /**
     * Always lays out a Jalali month through PersianDate, whatever calendar type today is; the
     * library draws the month in the calendar system of the PrimeCalendar it was given.
     */
    private void showMonth() {
        PersianDate first = new PersianDate().initJalaliDate(shownYear, shownMonth + 1, 1);
        monthLabel.setText(first.getMonthName() + " " + shownYear);
        daysTable.removeAllViews();
        int offset = first.dayOfWeek();
        int length = first.getMonthLength();
        LinearLayout row = null;
        for (int cellIndex = 0; cellIndex < offset + length; cellIndex++) {
            if (cellIndex % 7 == 0) {
                row = new LinearLayout(requireContext());
                daysTable.addView(row);
            }
            if (cellIndex < offset) {
                row.addView(new View(requireContext()), cell());
                continue;
            }
            int day = cellIndex - offset + 1;
            row.addView(dayView(day), cell());
        }
        // Fill the last row so its cells keep the column width.
        for (int cellIndex = offset + length; cellIndex % 7 != 0; cellIndex++) {
            row.addView(new View(requireContext()), cell());
        }
    }

    private TextView dayView(int day) {
        boolean picked = shownYear == pickedYear && shownMonth == pickedMonth && day == pickedDay;
        boolean isToday = shownYear == today.getYear() && shownMonth == today.getMonth()
                && day == today.getDayOfMonth();
        int color = picked ? theme.getCalendarViewPickedDayLabelTextColor()
                : isToday ? theme.getCalendarViewTodayLabelTextColor()
                : theme.getCalendarViewDayLabelTextColor();
        TextView view = label(String.valueOf(day), theme.getCalendarViewDayLabelTextSize(), color);
        view.setPadding(0, dp(8), 0, dp(8));
        if (picked) {
            GradientDrawable background = new GradientDrawable();
            if (theme.getPickedDayBackgroundShapeType() == BackgroundShapeType.CIRCLE) {
                background.setShape(GradientDrawable.OVAL);
            } else {
                background.setCornerRadius(dp(8));
            }
            background.setColor(theme.getCalendarViewPickedDayBackgroundColor());
            view.setBackground(background);
        }
        view.setOnClickListener(v -> {
            pickedYear = shownYear;
            pickedMonth = shownMonth;
            pickedDay = day;
            showMonth();
        });
        return view;
    }

    private void confirm() {
        if (callback != null) {
            PrimeCalendar day = CalendarFactory.create(today.getTimeZone());
            day.setDate(pickedYear, pickedMonth, pickedDay);
            callback.onSingleDayPicked(day);
        }
        if (isAdded()) dismiss();
    }

    private TextView label(String text, int sizePx, int color) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(color);
        if (sizePx > 0) view.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        if (typeface != null) view.setTypeface(typeface);
        return view;
    }

    private static LinearLayout.LayoutParams cell() {
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
    }

    private int dp(int value) {
        return Math.round(value * requireContext().getResources().getDisplayMetrics().density);
    }
}
