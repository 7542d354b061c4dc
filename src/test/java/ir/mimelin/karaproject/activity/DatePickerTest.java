package ir.mimelin.karaproject.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import datepicker.PrimeDatePicker;
import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.UIHelper;
import server.KaraServer;

/**
 * The date dialog on a screen that uses it (PerformanceActivity): the picked Jalali day reaches setDate and is
 * shown; the header shows today in words ("l j F Y", BaseActivity.setTodayDate).
 */
@RunWith(RobolectricTestRunner.class)
public class DatePickerTest {

    private KaraServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.startServerAsTheAppsServers();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void pickedDayBecomesTheStartOfThePerformanceRange() {
        PerformanceActivity activity = Robolectric.buildActivity(PerformanceActivity.class).setup().get();
        // the header shows today in words ("l j F Y"), as the food menu writes a server date
        assertEquals(UIHelper.number2persian(UIHelper.changeFormatDateForFoodMenu(LocalDate.now().toString())),
                ((TextView) activity.findViewById(R.id.txtDate)).getText().toString());

        // the range fields open with "from date to date", the last entry of the period spinner
        ((Spinner) activity.findViewById(R.id.spinner_performance)).setSelection(6);
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.lay_date_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PrimeDatePicker picker = (PrimeDatePicker) activity.getSupportFragmentManager().findFragmentByTag("PrimeDatePicker");
        picker.pickDay(1403, 11, 30); // 30 Esfand 1403, 0-based month
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("\u06f1\u06f4\u06f0\u06f3/\u06f1\u06f2/\u06f3\u06f0",
                ((TextView) activity.findViewById(R.id.date_start)).getText().toString());
        assertEquals("\u067e\u0646\u062c\u0634\u0646\u0628\u0647",
                ((TextView) activity.findViewById(R.id.main_date_txt_start)).getText().toString());
    }
}
