// Stands in for samanzamani's PersianDate (com.github.samanzamani:PersianDate, not served):
// a small working replacement with only the members the app calls.
package saman.zamani.persiandate;

import java.util.Date;
import java.util.GregorianCalendar;

public class PersianDate {

    private static final String[] DAY_NAMES = {
            "\u0634\u0646\u0628\u0647",                                 // Saturday
            "\u06cc\u06a9\u0634\u0646\u0628\u0647",                     // Sunday
            "\u062f\u0648\u0634\u0646\u0628\u0647",                     // Monday
            "\u0633\u0647\u200c\u0634\u0646\u0628\u0647",               // Tuesday
            "\u0686\u0647\u0627\u0631\u0634\u0646\u0628\u0647",         // Wednesday
            "\u067e\u0646\u062c\u0634\u0646\u0628\u0647",               // Thursday
            "\u062c\u0645\u0639\u0647"};                                // Friday

    private static final String[] MONTH_NAMES = {
            "\u0641\u0631\u0648\u0631\u062f\u06cc\u0646", "\u0627\u0631\u062f\u06cc\u0628\u0647\u0634\u062a",
            "\u062e\u0631\u062f\u0627\u062f", "\u062a\u06cc\u0631", "\u0645\u0631\u062f\u0627\u062f",
            "\u0634\u0647\u0631\u06cc\u0648\u0631", "\u0645\u0647\u0631", "\u0622\u0628\u0627\u0646",
            "\u0622\u0630\u0631", "\u062f\u06cc", "\u0628\u0647\u0645\u0646", "\u0627\u0633\u0641\u0646\u062f"};

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /** Years whose remainder modulo 33 is in this list are leap years (33-year cycle). */
    private static final int[] LEAP_REMAINDERS = {1, 5, 9, 13, 17, 22, 26, 30};

    /** Epoch day (days since 1970-01-01) of 1 Farvardin 1403 = 2024-03-20. */
    private static final long ANCHOR_1403 = gregorianToEpochDay(2024, 3, 20);

    private int shYear, shMonth, shDay;
    private int grgYear, grgMonth, grgDay;
    private int hour, minute, second;

    /** Now, in the default time zone. */
    public PersianDate() {
        GregorianCalendar now = new GregorianCalendar();
        // read here, not inside the JDK, so that Robolectric's device clock is followed
        now.setTimeInMillis(System.currentTimeMillis());
        hour = now.get(GregorianCalendar.HOUR_OF_DAY);
        minute = now.get(GregorianCalendar.MINUTE);
        second = now.get(GregorianCalendar.SECOND);
        setFromEpochDay(gregorianToEpochDay(now.get(GregorianCalendar.YEAR),
                now.get(GregorianCalendar.MONTH) + 1, now.get(GregorianCalendar.DAY_OF_MONTH)));
    }

    // ---- initialisers ------------------------------------------------------------------------

    /** Jalali date with a 1-based month, at 00:00:00. */
    public PersianDate initJalaliDate(int year, int month, int day) {
        hour = minute = second = 0;
        setFromEpochDay(jalaliToEpochDay(year, month, day));
        return this;
    }

    /** Gregorian date with a 1-based month, at 00:00:00. */
    public PersianDate initGrgDate(int year, int month, int day) {
        hour = minute = second = 0;
        setFromEpochDay(gregorianToEpochDay(year, month, day));
        return this;
    }

    // ---- conversions (1-based months) ---------------------------------------------------------

    public int[] toJalali(int year, int month, int day) {
        return epochDayToJalali(gregorianToEpochDay(year, month, day));
    }

    public int[] toGregorian(int year, int month, int day) {
        return epochDayToGregorian(jalaliToEpochDay(year, month, day));
    }

    // ---- getters -------------------------------------------------------------------------------

    public int getShYear() { return shYear; }
    public int getShMonth() { return shMonth; }
    public int getShDay() { return shDay; }
    public int getGrgYear() { return grgYear; }
    public int getGrgMonth() { return grgMonth; }
    public int getGrgDay() { return grgDay; }
    public int getHour() { return hour; }
    public int getMinute() { return minute; }
    public int getSecond() { return second; }

    // ---- setters: the Jalali fields are kept as given (a month may be set before its day), the
    // Gregorian fields and the instant follow them -----------------------------------------------

    public PersianDate setShYear(int year) {
        shYear = year;
        syncGregorian();
        return this;
    }

    public PersianDate setShMonth(int month) {
        shMonth = month;
        syncGregorian();
        return this;
    }

    public PersianDate setShDay(int day) {
        shDay = day;
        syncGregorian();
        return this;
    }

    public PersianDate setHour(int hour) {
        this.hour = hour;
        return this;
    }

    public PersianDate setMinute(int minute) {
        this.minute = minute;
        return this;
    }

    public PersianDate setSecond(int second) {
        this.second = second;
        return this;
    }

    // ---- arithmetic (amounts may be negative or zero) -----------------------------------------

    /** Adds years and months on the Jalali fields (day kept within the month), then days. */
    public PersianDate addDate(long year, long month, long day) {
        long months = (long) shYear * 12 + (shMonth - 1) + year * 12 + month;
        int y = (int) Math.floorDiv(months, 12);
        int m = (int) Math.floorMod(months, 12) + 1;
        int d = Math.min(shDay, monthLength(y, m));
        setFromEpochDay(jalaliToEpochDay(y, m, d) + day);
        return this;
    }

    public PersianDate subDate(long year, long month, long day) {
        return addDate(-year, -month, -day);
    }

    // ---- calendar facts ------------------------------------------------------------------------

    public int getMonthLength() {
        return monthLength(shYear, shMonth);
    }

    /** 0 = Saturday ... 6 = Friday. */
    public int dayOfWeek() {
        return (int) Math.floorMod(gregorianToEpochDay(grgYear, grgMonth, grgDay) + 5, 7);
    }

    public String dayName() {
        return DAY_NAMES[dayOfWeek()];
    }

    public String getMonthName() {
        return MONTH_NAMES[(int) Math.floorMod(shMonth - 1, 12)];
    }

    // ---- time and comparison -------------------------------------------------------------------

    public Date toDate() {
        return new Date(getTime());
    }

    private long getTime() {
        GregorianCalendar c = new GregorianCalendar(grgYear, grgMonth - 1, grgDay, hour, minute, second);
        return c.getTimeInMillis();
    }

    /** Whole days between this date and now, without sign. */
    public long getDayUntilToday() {
        return getDayUntilToday(new PersianDate());
    }

    /** Whole days between this date and the other, without sign. */
    public long getDayUntilToday(PersianDate other) {
        return Math.abs(other.getTime() - getTime()) / DAY_MS;
    }

    /** True when this instant is before the other one. */
    public boolean after(PersianDate other) {
        return getTime() < other.getTime();
    }

    // ---- internals -----------------------------------------------------------------------------

    private void syncGregorian() {
        int[] g = epochDayToGregorian(jalaliToEpochDay(shYear, shMonth, shDay));
        grgYear = g[0];
        grgMonth = g[1];
        grgDay = g[2];
    }

    private void setFromEpochDay(long epochDay) {
        int[] g = epochDayToGregorian(epochDay);
        grgYear = g[0];
        grgMonth = g[1];
        grgDay = g[2];
        int[] j = epochDayToJalali(epochDay);
        shYear = j[0];
        shMonth = j[1];
        shDay = j[2];
    }

    static boolean isLeapYear(int year) {
        int r = Math.floorMod(year, 33);
        for (int leap : LEAP_REMAINDERS) {
            if (r == leap) return true;
        }
        return false;
    }

    static int monthLength(int year, int month) {
        if (month <= 6) return 31;
        if (month <= 11) return 30;
        return isLeapYear(year) ? 30 : 29;
    }

    /** Leap years among 1 .. n (n may be negative). */
    private static long leapsUpTo(long n) {
        long cycles = Math.floorDiv(n, 33);
        long rest = Math.floorMod(n, 33);
        long count = cycles * LEAP_REMAINDERS.length;
        for (int leap : LEAP_REMAINDERS) {
            if (leap <= rest) count++;
        }
        return count;
    }

    private static long yearStart(long year) {
        return ANCHOR_1403 + 365L * (year - 1403) + (leapsUpTo(year - 1) - leapsUpTo(1402));
    }

    /** Month and day may run over (day 31 of month 12 is the 1st or 2nd of the next year). */
    static long jalaliToEpochDay(int year, int month, int day) {
        long months = (long) year * 12 + (month - 1);
        long y = Math.floorDiv(months, 12);
        int m = (int) Math.floorMod(months, 12) + 1;
        int before = m <= 7 ? (m - 1) * 31 : 186 + (m - 7) * 30;
        return yearStart(y) + before + (day - 1);
    }

    static int[] epochDayToJalali(long epochDay) {
        // Approximate the year, then correct it.
        long year = 1403 + Math.floorDiv(epochDay - ANCHOR_1403, 365);
        while (yearStart(year) > epochDay) year--;
        while (yearStart(year + 1) <= epochDay) year++;
        int dayOfYear = (int) (epochDay - yearStart(year));
        int month, day;
        if (dayOfYear < 186) {
            month = dayOfYear / 31 + 1;
            day = dayOfYear % 31 + 1;
        } else {
            month = (dayOfYear - 186) / 30 + 7;
            day = (dayOfYear - 186) % 30 + 1;
        }
        return new int[]{(int) year, month, day};
    }

    /** Proleptic Gregorian, 1-based month; the day may run over. */
    static long gregorianToEpochDay(int year, int month, int day) {
        long y = year;
        long m = month;
        // Normalise the month first.
        y += Math.floorDiv(m - 1, 12);
        m = Math.floorMod(m - 1, 12) + 1;
        if (m <= 2) y--;
        long era = Math.floorDiv(y, 400);
        long yoe = y - era * 400;
        long doy = (153 * (m > 2 ? m - 3 : m + 9) + 2) / 5 + day - 1;
        long doe = yoe * 365 + yoe / 4 - yoe / 100 + doy;
        return era * 146097 + doe - 719468;
    }

    static int[] epochDayToGregorian(long epochDay) {
        long z = epochDay + 719468;
        long era = Math.floorDiv(z, 146097);
        long doe = z - era * 146097;
        long yoe = (doe - doe / 1460 + doe / 36524 - doe / 146096) / 365;
        long doy = doe - (365 * yoe + yoe / 4 - yoe / 100);
        long mp = (5 * doy + 2) / 153;
        long d = doy - (153 * mp + 2) / 5 + 1;
        long m = mp < 10 ? mp + 3 : mp - 9;
        long y = yoe + era * 400 + (m <= 2 ? 1 : 0);
        return new int[]{(int) y, (int) m, (int) d};
    }
}
