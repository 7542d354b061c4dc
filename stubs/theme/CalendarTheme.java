// Stands in for the picker library's theme base (ThemeFactory of com.aminography:primedatepicker,
// not served): the colours, typeface and sizes datepicker.PrimeDatePicker reads.
package theme;

import android.content.Context;
import android.util.SparseIntArray;

import androidx.core.content.ContextCompat;

/**
 * Abstract colour source whose subclasses return each picker colour, usually through getColor,
 * which resolves a resource id against the context passed to setContext, so setContext has to run
 * before any colour is read. Typeface, picked-day shape, text sizes and adjacent-day display have
 * fixed defaults that a subclass may override.
 */
public abstract class CalendarTheme {

    private Context context;

    /** The picker hands its context over before it reads any colour. */
    public void setContext(Context context) {
        this.context = context;
    }

    protected int getColor(int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    public abstract SparseIntArray getCalendarViewWeekLabelTextColors();
    public abstract int getActionBarNegativeTextColor();
    public abstract int getActionBarPositiveTextColor();
    public abstract int getActionBarTodayTextColor();
    public abstract int getCalendarViewAdjacentMonthDayLabelTextColor();
    public abstract int getCalendarViewBackgroundColor();
    public abstract int getCalendarViewDayLabelTextColor();
    public abstract int getCalendarViewDisabledDayLabelTextColor();
    public abstract int getCalendarViewDividerColor();
    public abstract int getCalendarViewMonthLabelTextColor();
    public abstract int getCalendarViewPickedDayBackgroundColor();
    public abstract int getCalendarViewPickedDayInRangeBackgroundColor();
    public abstract int getCalendarViewPickedDayInRangeLabelTextColor();
    public abstract int getCalendarViewPickedDayLabelTextColor();
    public abstract int getCalendarViewTodayLabelTextColor();
    public abstract int getDialogBackgroundColor();
    public abstract int getGotoViewBackgroundColor();
    public abstract int getGotoViewDividerColor();
    public abstract int getGotoViewTextColor();
    public abstract int getSelectionBarBackgroundColor();
    public abstract int getSelectionBarMultipleDaysItemBackgroundColor();
    public abstract int getSelectionBarMultipleDaysItemBottomLabelTextColor();
    public abstract int getSelectionBarMultipleDaysItemTopLabelTextColor();
    public abstract int getSelectionBarRangeDaysItemBackgroundColor();
    public abstract int getSelectionBarRangeDaysItemBottomLabelTextColor();
    public abstract int getSelectionBarRangeDaysItemTopLabelTextColor();
    public abstract int getSelectionBarSingleDayItemBottomLabelTextColor();
    public abstract int getSelectionBarSingleDayItemTopLabelTextColor();

    /** Asset path of the typeface; null keeps the default one. */
    public String getTypefacePath() {
        return null;
    }

    public BackgroundShapeType getPickedDayBackgroundShapeType() {
        return BackgroundShapeType.CIRCLE;
    }

    /** Text sizes in pixels. */
    public int getCalendarViewDayLabelTextSize() {
        return 40;
    }

    public int getCalendarViewWeekLabelTextSize() {
        return 36;
    }

    public int getCalendarViewMonthLabelTextSize() {
        return 44;
    }

    public boolean getCalendarViewShowAdjacentMonthDays() {
        return false;
    }
}
