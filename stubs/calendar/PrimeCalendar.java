// Stands in for PrimeCalendar's abstract calendar (com.aminography:primecalendar, not served):
// year / 0-based month / day in the calendar's own system over a Gregorian instant.
package calendar;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import dates.DateFields;

public abstract class PrimeCalendar {

    protected static final Map<Integer, String> CALENDAR_FIELDS = new HashMap<>();

    static {
        String[] names = {"ERA", "YEAR", "MONTH", "WEEK_OF_YEAR", "WEEK_OF_MONTH", "DAY_OF_MONTH",
                "DAY_OF_YEAR", "DAY_OF_WEEK", "DAY_OF_WEEK_IN_MONTH", "AM_PM", "HOUR", "HOUR_OF_DAY",
                "MINUTE", "SECOND", "MILLISECOND"};
        for (int i = 0; i < names.length; i++) {
            CALENDAR_FIELDS.put(i, names[i]);
        }
    }

    /** The instant, in the Gregorian system. */
    private final GregorianCalendar instant;

    private int year;
    private int month;
    private int dayOfMonth;

    protected PrimeCalendar(TimeZone timeZone, Locale locale) {
        instant = new GregorianCalendar(timeZone, locale);
    }

    // ---- raw fields in this calendar's system (no recomputation) -------------------------------

    protected int year() { return year; }
    protected int month() { return month; }
    protected int dayOfMonth() { return dayOfMonth; }
    protected void setYear(int year) { this.year = year; }
    protected void setMonth(int month) { this.month = month; }
    protected void setDayOfMonth(int dayOfMonth) { this.dayOfMonth = dayOfMonth; }

    /** The Gregorian instant, for the subclass's conversion hooks. */
    protected GregorianCalendar instant() {
        return instant;
    }

    /** Writes year / month / day into the instant, keeping the time of day. */
    protected abstract void computeTime();

    /** Reads year / month / day back from the instant. */
    protected abstract void computeFields();

    public TimeZone getTimeZone() {
        return instant.getTimeZone();
    }

    public long getTimeInMillis() {
        return instant.getTimeInMillis();
    }

    public int getYear() { return year; }

    /** 0-based. */
    public int getMonth() { return month; }

    public int getDayOfMonth() { return dayOfMonth; }

    // ---- field API; these versions act on the Gregorian instant ---------------------------------

    public void setField(int field, int value) {
        instant.set(field, value);
        instant.getTimeInMillis();
    }

    public void addField(int field, int amount) {
        instant.add(field, amount);
    }

    public int getField(int field) {
        return instant.get(field);
    }

    public void setDate(int year, int month, int dayOfMonth) {
        instant.set(year, month, dayOfMonth);
        computeFields();
    }

    public int getActualMaximumValue(int field) {
        return instant.getActualMaximum(field);
    }

    public int getMaximumValue(int field) {
        return instant.getMaximum(field);
    }

    public int getMinimumValue(int field) {
        return instant.getMinimum(field);
    }

    // ---- calendar-system facts, supplied by the subclass ------------------------------------------

    public abstract int getDaysInMonth(int year, int month);

    public abstract int getDaysInYear(int year);

    public int getLastDayOfMonth() {
        return getDaysInMonth(year(), month());
    }

    public abstract int getWeekOfYear();

    public abstract int getWeekOfMonth();

    public abstract int getDayOfYear();

    /** Position of a java.util.Calendar day of week counted from this calendar's first weekday. */
    protected abstract int dayOfWeekIndex(int javaDayOfWeek);

    protected abstract DateFields dateOfDayOfYear(int year, int dayOfYear);
}
