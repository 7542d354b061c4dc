package ir.mimelin.karaproject.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.os.Looper;
import android.view.View;
import android.widget.AbsSpinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAbsSpinner;
import org.robolectric.util.reflector.ForType;
import org.robolectric.shadows.ShadowToast;

import ir.mimelin.karaproject.R;
import server.KaraServer;

/** J16 with J9: an employee's leave reaches the manager's kartable, where it is accepted. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = KartableTest.DeviceSpinner.class)
public class KartableTest {

    /**
     * Robolectric's spinner calls its listener inside every setSelection, so the rows' decision spinners (whose
     * listener calls setSelection) would recurse without end; a device tells the listener once, at the next
     * layout, and only when the selection changed. This spinner does as the device does.
     */
    @Implements(AbsSpinner.class)
    public static class DeviceSpinner extends ShadowAbsSpinner {
        @RealObject
        AbsSpinner real;

        @Implementation
        @Override
        protected void setSelection(int position) {
            reflector(Direct.class, real).setSelection(position);
        }

        @ForType(AbsSpinner.class)
        interface Direct {
            @org.robolectric.util.reflector.Direct
            void setSelection(int position);
        }
    }

    private KaraServer server;

    @Before
    public void start() throws Exception {
        server = StandIn.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void employeesLeaveIsAcceptedInTheKartable() {
        // the employee asks for a day of leave (10 Dey 1405), 1001 standing in
        MainActivityPersonel home = StandIn.open(StandIn.signIn(server, "employee", "Employee@123"), MainActivityPersonel.class);
        DailyMorakhasiActivity leave = StandIn.open(RequestsTest.fromDayDialog(home, R.id.morakhasi), DailyMorakhasiActivity.class);
        RequestsTest.pick(leave, R.id.lay_date_start, 1405, 9, 10);
        leave.edtTaker.setText("1001");
        leave.btnCheckTaker.performClick();
        StandIn.waitFor(() -> leave.txtTaker.getText().length() > 0);
        leave.btn_submit.performClick();
        StandIn.waitFor(() -> "درخواست با موفقیت ثبت شد.".equals(ShadowToast.getTextOfLatestToast()));

        // the manager finds it beside the seed's leave, selects both and accepts them
        MainActivityModir boss = StandIn.open(StandIn.signIn(server, "manager", "Manager@123"), MainActivityModir.class);
        boss.btn_kartable.performClick();
        KartableActivity kartable = StandIn.open(shadowOf(boss).getNextStartedActivity(), KartableActivity.class);
        StandIn.waitFor(() -> kartable.count_all_state.getText().toString().contains("\u06f2"));
        kartable.selected.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        kartable.btnSubmit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("\u06f2", kartable.count_ok_state.getText().toString());
        kartable.findViewById(R.id.btn_show).performClick();
        // the decisions are saved: the decision bar closes and the kartable is fetched again
        StandIn.waitFor(() -> kartable.lay_btn_kartable.getVisibility() == View.GONE);
    }
}
