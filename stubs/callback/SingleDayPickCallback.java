// Stands in for the picker library's single-day callback (com.aminography:primedatepicker, not served).
package callback;

import calendar.PrimeCalendar;

public interface SingleDayPickCallback {
    void onSingleDayPicked(PrimeCalendar singleDay);
}
