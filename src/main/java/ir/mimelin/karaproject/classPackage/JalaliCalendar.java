package ir.mimelin.karaproject.classPackage;

import saman.zamani.persiandate.PersianDate;

/**
 * Small Jalali/Gregorian converter. A gDate holds a year, a 0-based month and a day; its text is
 * "year/month/day" with a 1-based month and no padding.
 */
public class JalaliCalendar {

    public static class gDate {
        private final int year;
        private final int month;
        private final int day;

        public gDate(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        @Override
        public String toString() {
            return year + "/" + (month + 1) + "/" + day;
        }
    }

    public static gDate MiladiToJalali(gDate gregorian) {
        int[] jalali = new PersianDate().toJalali(gregorian.year, gregorian.month + 1, gregorian.day);
        return new gDate(jalali[0], jalali[1] - 1, jalali[2]);
    }

    public static gDate jalaliToMiladi(gDate jalali) {
        int[] gregorian = new PersianDate().toGregorian(jalali.year, jalali.month + 1, jalali.day);
        return new gDate(gregorian[0], gregorian[1] - 1, gregorian[2]);
    }

    /**
     * Day of the week of a Gregorian date: 1 = Thursday, 2 = Friday, 3 = Saturday ... 7 =
     * Wednesday, as UIHelper.getNameOfDay reads it.
     */
    public static int dayOfWeek(gDate gregorian) {
        // PersianDate counts 0 = Saturday ... 6 = Friday.
        int fromSaturday = new PersianDate().initGrgDate(gregorian.year, gregorian.month + 1, gregorian.day).dayOfWeek();
        return (fromSaturday + 2) % 7 + 1;
    }
}
