// Stands in for PrimeCalendar's date holder (not served): year, 0-based month and day.
package dates;

public class DateFields {

    private final int year;
    private final int month;
    private final int day;

    public DateFields(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    /** 0-based. */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
