// Stands in for the picker library's colour resources (com.aminography:primedatepicker, not served):
// the colour resource ids read by calendar.theme.DefaultCalendarColors / DarkCalendarColors.
package resources;

public final class CalendarColorIds {

    private CalendarColorIds() {
    }

    /**
     * Each default colour id here points at a stock framework colour from android.R.color. The
     * picker library instead gives these light-theme slots its own colour resources, so the
     * calendar shows system colours rather than the library's palette.
     */
    public static final int defaultActionBarNegativeTextColor = android.R.color.holo_blue_dark;
    public static final int defaultActionBarPositiveTextColor = android.R.color.holo_blue_dark;
    public static final int defaultActionBarTodayTextColor = android.R.color.holo_blue_dark;
    public static final int defaultCalendarViewAdjacentMonthDayLabelTextColor = android.R.color.darker_gray;
    public static final int defaultCalendarViewBackgroundColor = android.R.color.white;
    public static final int defaultCalendarViewDayLabelTextColor = android.R.color.black;
    public static final int defaultCalendarViewDisabledDayLabelTextColor = android.R.color.darker_gray;
    public static final int defaultCalendarViewDividerColor = android.R.color.darker_gray;
    public static final int defaultCalendarViewMonthLabelTextColor = android.R.color.black;
    public static final int defaultCalendarViewPickedDayBackgroundColor = android.R.color.holo_blue_dark;
    public static final int defaultCalendarViewPickedDayInRangeBackgroundColor = android.R.color.holo_blue_light;
    public static final int defaultCalendarViewPickedDayInRangeLabelTextColor = android.R.color.white;
    public static final int defaultCalendarViewPickedDayLabelTextColor = android.R.color.white;
    public static final int defaultCalendarViewTodayLabelTextColor = android.R.color.holo_red_dark;
    public static final int defaultCalendarViewWeekLabelTextColor = android.R.color.darker_gray;
    public static final int defaultDialogBackgroundColor = android.R.color.white;
    public static final int defaultGotoViewBackgroundColor = android.R.color.white;
    public static final int defaultGotoViewDividerColor = android.R.color.darker_gray;
    public static final int defaultGotoViewTextColor = android.R.color.black;
    public static final int defaultSelectionBarBackgroundColor = android.R.color.holo_blue_dark;
    public static final int defaultSelectionBarMultipleDaysItemBackgroundColor = android.R.color.holo_blue_light;
    public static final int defaultSelectionBarMultipleDaysItemBottomLabelTextColor = android.R.color.white;
    public static final int defaultSelectionBarMultipleDaysItemTopLabelTextColor = android.R.color.white;
    public static final int defaultSelectionBarRangeDaysItemBackgroundColor = android.R.color.holo_blue_light;
    public static final int defaultSelectionBarRangeDaysItemBottomLabelTextColor = android.R.color.white;
    public static final int defaultSelectionBarRangeDaysItemTopLabelTextColor = android.R.color.white;
    public static final int defaultSelectionBarSingleDayItemBottomLabelTextColor = android.R.color.white;
    public static final int defaultSelectionBarSingleDayItemTopLabelTextColor = android.R.color.white;

    /**
     * The dark ids also reuse framework colours. Several are the very same ids as in the default
     * group: the adjacent-month, disabled and week labels and both dividers all use darker_gray,
     * so those parts look alike in both themes here.
     */
    public static final int darkActionBarNegativeTextColor = android.R.color.holo_blue_light;
    public static final int darkActionBarPositiveTextColor = android.R.color.holo_blue_light;
    public static final int darkActionBarTodayTextColor = android.R.color.holo_blue_light;
    public static final int darkCalendarViewAdjacentMonthDayLabelTextColor = android.R.color.darker_gray;
    public static final int darkCalendarViewBackgroundColor = android.R.color.black;
    public static final int darkCalendarViewDayLabelTextColor = android.R.color.white;
    public static final int darkCalendarViewDisabledDayLabelTextColor = android.R.color.darker_gray;
    public static final int darkCalendarViewDividerColor = android.R.color.darker_gray;
    public static final int darkCalendarViewMonthLabelTextColor = android.R.color.white;
    public static final int darkCalendarViewPickedDayBackgroundColor = android.R.color.holo_blue_light;
    public static final int darkCalendarViewPickedDayInRangeBackgroundColor = android.R.color.holo_blue_dark;
    public static final int darkCalendarViewPickedDayInRangeLabelTextColor = android.R.color.white;
    public static final int darkCalendarViewPickedDayLabelTextColor = android.R.color.white;
    public static final int darkCalendarViewTodayLabelTextColor = android.R.color.holo_red_light;
    public static final int darkCalendarViewWeekLabelTextColor = android.R.color.darker_gray;
    public static final int darkDialogBackgroundColor = android.R.color.black;
    public static final int darkGotoViewBackgroundColor = android.R.color.black;
    public static final int darkGotoViewDividerColor = android.R.color.darker_gray;
    public static final int darkGotoViewTextColor = android.R.color.white;
    public static final int darkSelectionBarBackgroundColor = android.R.color.holo_blue_light;
    public static final int darkSelectionBarMultipleDaysItemBackgroundColor = android.R.color.holo_blue_dark;
    public static final int darkSelectionBarMultipleDaysItemBottomLabelTextColor = android.R.color.white;
    public static final int darkSelectionBarMultipleDaysItemTopLabelTextColor = android.R.color.white;
    public static final int darkSelectionBarRangeDaysItemBackgroundColor = android.R.color.holo_blue_dark;
    public static final int darkSelectionBarRangeDaysItemBottomLabelTextColor = android.R.color.white;
    public static final int darkSelectionBarRangeDaysItemTopLabelTextColor = android.R.color.white;
    public static final int darkSelectionBarSingleDayItemBottomLabelTextColor = android.R.color.white;
    public static final int darkSelectionBarSingleDayItemTopLabelTextColor = android.R.color.white;
}
