// Stands in for PrimeCalendar's CalendarFactory (not served). The Jalali calendar is the only
// calendar system the app uses, so that is the one built.
package dates;

import java.util.Locale;
import java.util.TimeZone;

import calendar.Calendar2;
import persiancalendar.PersianCalendar;

public final class CalendarFactory {

    private CalendarFactory() {
    }

    public static Calendar2 create(TimeZone timeZone) {
        return new PersianCalendar(timeZone, Locale.getDefault());
    }
}
