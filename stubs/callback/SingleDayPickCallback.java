// Stands in for the picker library's single-day callback (com.aminography:primedatepicker, not served).
package callback;

import calendar.Calendar2;

public interface SingleDayPickCallback {
    void onSingleDayPicked(Calendar2 singleDay);
}
