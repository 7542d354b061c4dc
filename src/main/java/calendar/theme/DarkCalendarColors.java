/*
 * Dark theme for the calendar picker. Each getter resolves one color by passing a dark-variant id
 * from CalendarColorIds to the getColor method inherited from CalendarTheme. The class keeps no
 * state of its own, so every call looks the color up again; a caller that wants to avoid repeated
 * lookups has to cache the result. The weekday-label getter is the only method that builds a
 * structure: it fills a fresh SparseIntArray from a single lookup.
 */
package calendar.theme;

import android.util.SparseIntArray;

import resources.CalendarColorIds;
import theme.CalendarTheme;

/**
 * Unlike DefaultCalendarColors, this class is concrete, so it can be instantiated directly without
 * a subclass.
 */
public class DarkCalendarColors extends CalendarTheme {
    @Override
    public int getActionBarNegativeTextColor() {
        // Each getter maps to its own id. One color can therefore be changed in resources or
        // overridden here without touching the others, even where two ids hold the same value.
        return getColor(CalendarColorIds.darkActionBarNegativeTextColor);
    }

    @Override
    public int getActionBarPositiveTextColor() {
        return getColor(CalendarColorIds.darkActionBarPositiveTextColor);
    }

    @Override
    public int getActionBarTodayTextColor() {
        return getColor(CalendarColorIds.darkActionBarTodayTextColor);
    }

    @Override
    public int getCalendarViewAdjacentMonthDayLabelTextColor() {
        return getColor(CalendarColorIds.darkCalendarViewAdjacentMonthDayLabelTextColor);
    }

    @Override
    public int getCalendarViewDayLabelTextColor() {
        return getColor(CalendarColorIds.darkCalendarViewDayLabelTextColor);
    }

    @Override
    public int getCalendarViewDisabledDayLabelTextColor() {
        return getColor(CalendarColorIds.darkCalendarViewDisabledDayLabelTextColor);
    }

    @Override
    public int getCalendarViewBackgroundColor() {
        return getColor(CalendarColorIds.darkCalendarViewBackgroundColor);
    }

    @Override
    public int getCalendarViewDividerColor() {
        return getColor(CalendarColorIds.darkCalendarViewDividerColor);
    }

    @Override
    public int getCalendarViewMonthLabelTextColor() {
        return getColor(CalendarColorIds.darkCalendarViewMonthLabelTextColor);
    }

    @Override
    public int getCalendarViewPickedDayBackgroundColor() {
        return getColor(CalendarColorIds.darkCalendarViewPickedDayBackgroundColor);
    }

    @Override
    public int getCalendarViewPickedDayInRangeBackgroundColor() {
        return getColor(CalendarColorIds.darkCalendarViewPickedDayInRangeBackgroundColor);
    }

    @Override
    public int getCalendarViewPickedDayInRangeLabelTextColor() {
        return getColor(CalendarColorIds.darkCalendarViewPickedDayInRangeLabelTextColor);
    }

    @Override
    public int getCalendarViewPickedDayLabelTextColor() {
        return getColor(CalendarColorIds.darkCalendarViewPickedDayLabelTextColor);
    }

    @Override
    public int getCalendarViewTodayLabelTextColor() {
        return getColor(CalendarColorIds.darkCalendarViewTodayLabelTextColor);
    }

    @Override
    public SparseIntArray getCalendarViewWeekLabelTextColors() {
        // One shared color for all seven weekday keys (1 to 7)
        SparseIntArray array = new SparseIntArray(7);
        // Looked up once and reused for all seven keys, so building the array costs one getColor
        // call rather than seven.
        int color = getColor(CalendarColorIds.darkCalendarViewWeekLabelTextColor);
        // A subclass that wants per-day colors overrides this method and puts a different value
        // under each key from 1 to 7.
        array.put(1, color);
        array.put(2, color);
        array.put(3, color);
        array.put(4, color);
        array.put(5, color);
        array.put(6, color);
        array.put(7, color);
        // A new array is built on every call, so a caller that edits the returned array does not
        // change what later calls return.
        return array;
    }

    @Override
    public int getDialogBackgroundColor() {
        return getColor(CalendarColorIds.darkDialogBackgroundColor);
    }

    @Override
    public int getGotoViewBackgroundColor() {
        return getColor(CalendarColorIds.darkGotoViewBackgroundColor);
    }

    @Override
    public int getGotoViewDividerColor() {
        return getColor(CalendarColorIds.darkGotoViewDividerColor);
    }

    @Override
    public int getGotoViewTextColor() {
        return getColor(CalendarColorIds.darkGotoViewTextColor);
    }

    @Override
    public int getSelectionBarBackgroundColor() {
        // The selection bar getters share one pattern. The single-day item has only label colors
        // here, while the multiple-days and range items each also have their own background id.
        return getColor(CalendarColorIds.darkSelectionBarBackgroundColor);
    }

    @Override
    public int getSelectionBarMultipleDaysItemBackgroundColor() {
        return getColor(CalendarColorIds.darkSelectionBarMultipleDaysItemBackgroundColor);
    }

    @Override
    public int getSelectionBarMultipleDaysItemBottomLabelTextColor() {
        return getColor(CalendarColorIds.darkSelectionBarMultipleDaysItemBottomLabelTextColor);
    }

    @Override
    public int getSelectionBarMultipleDaysItemTopLabelTextColor() {
        return getColor(CalendarColorIds.darkSelectionBarMultipleDaysItemTopLabelTextColor);
    }

    @Override
    public int getSelectionBarRangeDaysItemBackgroundColor() {
        return getColor(CalendarColorIds.darkSelectionBarRangeDaysItemBackgroundColor);
    }

    @Override
    public int getSelectionBarRangeDaysItemBottomLabelTextColor() {
        return getColor(CalendarColorIds.darkSelectionBarRangeDaysItemBottomLabelTextColor);
    }

    @Override
    public int getSelectionBarRangeDaysItemTopLabelTextColor() {
        return getColor(CalendarColorIds.darkSelectionBarRangeDaysItemTopLabelTextColor);
    }

    @Override
    public int getSelectionBarSingleDayItemBottomLabelTextColor() {
        return getColor(CalendarColorIds.darkSelectionBarSingleDayItemBottomLabelTextColor);
    }

    @Override
    public int getSelectionBarSingleDayItemTopLabelTextColor() {
        return getColor(CalendarColorIds.darkSelectionBarSingleDayItemTopLabelTextColor);
    }
}
