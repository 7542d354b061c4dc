// Stands in for PrimeCalendar's Jalali calendar (com.aminography:primecalendar PersianCalendar,
// not served), built on the project's own calendar.base.CalendarBase.
package persiancalendar;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import calendar.base.CalendarBase;
import dates.DateFields;
import saman.zamani.persiandate.PersianDate;

/**
 * Keeps Jalali year, 0-based month and day fields and turns them to and from the base class's
 * Gregorian instant through PersianDate: computeFields is run once on construction, and
 * computeTime goes the other way. Months 0 to 5 have 31 days and 6 to 10 have 30, so day-of-year
 * and week numbers are worked out from that layout, with weeks starting on Saturday.
 */
public class PersianCalendar extends CalendarBase {

    private static final Map<Integer, Integer> MINIMUM_TABLE = new HashMap<>();
    private static final Map<Integer, Integer> MAXIMUM_TABLE = new HashMap<>();

    static {
        MINIMUM_TABLE.put(Calendar.YEAR, 1);
        MINIMUM_TABLE.put(Calendar.MONTH, 0);
        MINIMUM_TABLE.put(Calendar.DAY_OF_MONTH, 1);
        MINIMUM_TABLE.put(Calendar.DAY_OF_YEAR, 1);
        MINIMUM_TABLE.put(Calendar.WEEK_OF_YEAR, 1);
        MINIMUM_TABLE.put(Calendar.WEEK_OF_MONTH, 1);
        MINIMUM_TABLE.put(Calendar.DAY_OF_WEEK_IN_MONTH, 1);

        MAXIMUM_TABLE.put(Calendar.YEAR, 9377);
        MAXIMUM_TABLE.put(Calendar.MONTH, 11);
        MAXIMUM_TABLE.put(Calendar.DAY_OF_MONTH, 31);
        MAXIMUM_TABLE.put(Calendar.DAY_OF_YEAR, 366);
        MAXIMUM_TABLE.put(Calendar.WEEK_OF_YEAR, 54);
        MAXIMUM_TABLE.put(Calendar.WEEK_OF_MONTH, 6);
        MAXIMUM_TABLE.put(Calendar.DAY_OF_WEEK_IN_MONTH, 5);
    }

    /** Now, in the default time zone and locale. */
    public PersianCalendar() {
        this(TimeZone.getDefault(), Locale.getDefault());
    }

    public PersianCalendar(TimeZone timeZone, Locale locale) {
        super(timeZone, locale);
        computeFields();
    }

    @Override
    public Map getMinimumTable() {
        return MINIMUM_TABLE;
    }

    @Override
    public Map getMaximumTable() {
        return MAXIMUM_TABLE;
    }

    @Override
    protected void computeTime() {
        int[] gregorian = new PersianDate().toGregorian(year(), month() + 1, dayOfMonth());
        GregorianCalendar instant = instant();
        instant.set(gregorian[0], gregorian[1] - 1, gregorian[2]);
        instant.getTimeInMillis();
    }

    @Override
    protected void computeFields() {
        GregorianCalendar instant = instant();
        int[] jalali = new PersianDate().toJalali(instant.get(Calendar.YEAR),
                instant.get(Calendar.MONTH) + 1, instant.get(Calendar.DAY_OF_MONTH));
        setYear(jalali[0]);
        setMonth(jalali[1] - 1);
        setDayOfMonth(jalali[2]);
    }

    /** Months 0-5 have 31 days, 6-10 have 30, the last has 30 in a leap year and 29 otherwise. */
    @Override
    public int getDaysInMonth(int year, int month) {
        if (month < 6) return 31;
        if (month < 11) return 30;
        return new PersianDate().initJalaliDate(year, 12, 1).getMonthLength();
    }

    @Override
    public int getDaysInYear(int year) {
        return 336 + getDaysInMonth(year, 11);
    }

    @Override
    public int getDayOfYear() {
        return month() < 6 ? month() * 31 + dayOfMonth() : 186 + (month() - 6) * 30 + dayOfMonth();
    }

    @Override
    protected DateFields dateOfDayOfYear(int year, int dayOfYear) {
        if (dayOfYear <= 186) {
            return new DateFields(year, (dayOfYear - 1) / 31, (dayOfYear - 1) % 31 + 1);
        }
        return new DateFields(year, (dayOfYear - 187) / 30 + 6, (dayOfYear - 187) % 30 + 1);
    }

    /** Saturday is the first day of the week. */
    @Override
    protected int dayOfWeekIndex(int javaDayOfWeek) {
        return (javaDayOfWeek - Calendar.SATURDAY + 7) % 7;
    }

    @Override
    public int getWeekOfYear() {
        return weekOf(getDayOfYear());
    }

    @Override
    public int getWeekOfMonth() {
        return weekOf(dayOfMonth());
    }

    /** Week number of the given day (1-based) in a span whose first week starts on Saturday. */
    private int weekOf(int day) {
        int firstIndex = Math.floorMod(dayOfWeekIndex(getField(Calendar.DAY_OF_WEEK)) - (day - 1), 7);
        return (day - 1 + firstIndex) / 7 + 1;
    }
}
