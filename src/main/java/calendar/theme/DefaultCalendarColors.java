/*
 * Default theme for the calendar picker. Each getter resolves one color by passing a
 * default-variant id from CalendarColorIds to the getColor method inherited from CalendarTheme. No
 * state is held here, so every call looks the color up again, and subclasses may override any
 * single getter while inheriting the rest. The weekday-label getter is the only method that builds
 * a structure: it fills a fresh SparseIntArray from a single lookup.
 */
package calendar.theme;

import android.util.SparseIntArray;

import resources.CalendarColorIds;
import theme.CalendarTheme;

/**
 * Declared abstract even though every method shown here has a body. It can only be used through a
 * subclass, which may override any of these colors.
 */
public abstract class DefaultCalendarColors extends CalendarTheme {
    @Override
    public int getActionBarNegativeTextColor() {
        // Each getter maps to its own id. One color can therefore be changed in resources or
        // overridden without touching the others, even where two ids hold the same value.
        return getColor(CalendarColorIds.defaultActionBarNegativeTextColor);
    }

    @Override
    public int getActionBarPositiveTextColor() {
        return getColor(CalendarColorIds.defaultActionBarPositiveTextColor);
    }

    @Override
    public int getActionBarTodayTextColor() {
        return getColor(CalendarColorIds.defaultActionBarTodayTextColor);
    }

    @Override
    public int getCalendarViewAdjacentMonthDayLabelTextColor() {
        return getColor(CalendarColorIds.defaultCalendarViewAdjacentMonthDayLabelTextColor);
    }

    @Override
    public int getCalendarViewDayLabelTextColor() {
        return getColor(CalendarColorIds.defaultCalendarViewDayLabelTextColor);
    }

    @Override
    public int getCalendarViewDisabledDayLabelTextColor() {
        return getColor(CalendarColorIds.defaultCalendarViewDisabledDayLabelTextColor);
    }

    @Override
    public int getCalendarViewBackgroundColor() {
        return getColor(CalendarColorIds.defaultCalendarViewBackgroundColor);
    }

    @Override
    public int getCalendarViewDividerColor() {
        return getColor(CalendarColorIds.defaultCalendarViewDividerColor);
    }

    @Override
    public int getCalendarViewMonthLabelTextColor() {
        return getColor(CalendarColorIds.defaultCalendarViewMonthLabelTextColor);
    }

    @Override
    public int getCalendarViewPickedDayBackgroundColor() {
        return getColor(CalendarColorIds.defaultCalendarViewPickedDayBackgroundColor);
    }

    @Override
    public int getCalendarViewPickedDayInRangeBackgroundColor() {
        return getColor(CalendarColorIds.defaultCalendarViewPickedDayInRangeBackgroundColor);
    }

    @Override
    public int getCalendarViewPickedDayInRangeLabelTextColor() {
        return getColor(CalendarColorIds.defaultCalendarViewPickedDayInRangeLabelTextColor);
    }

    @Override
    public int getCalendarViewPickedDayLabelTextColor() {
        return getColor(CalendarColorIds.defaultCalendarViewPickedDayLabelTextColor);
    }

    @Override
    public int getCalendarViewTodayLabelTextColor() {
        return getColor(CalendarColorIds.defaultCalendarViewTodayLabelTextColor);
    }

    @Override
    public SparseIntArray getCalendarViewWeekLabelTextColors() {
        // One shared color for all seven weekday keys (1 to 7)
        SparseIntArray array = new SparseIntArray(7);
        // Looked up once and reused for all seven keys, so building the array costs one getColor
        // call rather than seven.
        int color = getColor(CalendarColorIds.defaultCalendarViewWeekLabelTextColor);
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
        return getColor(CalendarColorIds.defaultDialogBackgroundColor);
    }

    @Override
    public int getGotoViewBackgroundColor() {
        return getColor(CalendarColorIds.defaultGotoViewBackgroundColor);
    }

    @Override
    public int getGotoViewDividerColor() {
        return getColor(CalendarColorIds.defaultGotoViewDividerColor);
    }

    @Override
    public int getGotoViewTextColor() {
        return getColor(CalendarColorIds.defaultGotoViewTextColor);
    }

    @Override
    public int getSelectionBarBackgroundColor() {
        // The selection bar getters share one pattern. The single-day item has only label colors
        // here, while the multiple-days and range items each also have their own background id.
        return getColor(CalendarColorIds.defaultSelectionBarBackgroundColor);
    }

    @Override
    public int getSelectionBarMultipleDaysItemBackgroundColor() {
        return getColor(CalendarColorIds.defaultSelectionBarMultipleDaysItemBackgroundColor);
    }

    @Override
    public int getSelectionBarMultipleDaysItemBottomLabelTextColor() {
        return getColor(CalendarColorIds.defaultSelectionBarMultipleDaysItemBottomLabelTextColor);
    }

    @Override
    public int getSelectionBarMultipleDaysItemTopLabelTextColor() {
        return getColor(CalendarColorIds.defaultSelectionBarMultipleDaysItemTopLabelTextColor);
    }

    @Override
    public int getSelectionBarRangeDaysItemBackgroundColor() {
        return getColor(CalendarColorIds.defaultSelectionBarRangeDaysItemBackgroundColor);
    }

    @Override
    public int getSelectionBarRangeDaysItemBottomLabelTextColor() {
        return getColor(CalendarColorIds.defaultSelectionBarRangeDaysItemBottomLabelTextColor);
    }

    @Override
    public int getSelectionBarRangeDaysItemTopLabelTextColor() {
        return getColor(CalendarColorIds.defaultSelectionBarRangeDaysItemTopLabelTextColor);
    }

    @Override
    public int getSelectionBarSingleDayItemBottomLabelTextColor() {
        return getColor(CalendarColorIds.defaultSelectionBarSingleDayItemBottomLabelTextColor);
    }

    @Override
    public int getSelectionBarSingleDayItemTopLabelTextColor() {
        return getColor(CalendarColorIds.defaultSelectionBarSingleDayItemTopLabelTextColor);
    }
}
