// Stands in for PrimeCalendar's CalendarFactory (not served). The Jalali calendar is the only
// calendar system the app uses, so that is the one built.
package dates;

import java.util.Locale;
import java.util.TimeZone;

import calendar.PrimeCalendar;
import persiancalendar.PersianCalendar;

public final class CalendarFactory {

    private CalendarFactory() {
    }

    public static PrimeCalendar create(TimeZone timeZone) {
        return new PersianCalendar(timeZone, Locale.getDefault());
    }
}
