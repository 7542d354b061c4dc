package ir.mimelin.karaproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Dialog;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.AbsSpinner;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAbsSpinner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.reflector.ForType;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.database.RequestDbAccess;
import ir.mimelin.karaproject.model.DtoRequestFlow;
import server.KaraServer;

/** An employee's leave reaches the manager's kartable, is accepted there and shows as accepted to the employee; reviews. */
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

        // the dashboard shows nothing left in the kartable; this month's statistics count the two acceptances
        StandIn.click(kartable.findViewById(R.id.layPerformance));
        PerformanceActivity performance = StandIn.open(shadowOf(kartable).getNextStartedActivity(), PerformanceActivity.class);
        StandIn.waitFor(() -> performance.countAccept.getText().length() > 0);
        assertEquals("\u06f2", performance.countAccept.getText().toString());
        assertEquals("\u06f0", performance.countInKartable.getText().toString());
        StandIn.click(kartable.findViewById(R.id.layDashboard));
        DashboardActivity dashboard = StandIn.open(shadowOf(kartable).getNextStartedActivity(), DashboardActivity.class);
        StandIn.waitFor(() -> dashboard.countCtReq.getText().length() > 0);
        assertEquals("\u06f0", dashboard.countCtReq.getText().toString());

        // the employee finds both leaves (and the seed's mission) under "accepted" in their own requests
        MainActivityPersonel back = StandIn.open(StandIn.signIn(server, "employee", "Employee@123"), MainActivityPersonel.class);
        RequestDbAccess db = new RequestDbAccess(RuntimeEnvironment.getApplication());
        StandIn.waitFor(() -> db.getRequestAccept().size() == 3);
        StandIn.click(back.btn_request_me);
        RequestMeActivity mine = StandIn.open(RequestFormsTest.lastStarted(), RequestMeActivity.class);
        mine.tabLayout.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("(\u06f3)", mine.count_all_state.getText().toString());
        assertEquals(3, mine.list.getAdapter().getItemCount());
    }

    /**
     * The manager notes a review on a waiting leave; the review list of the request then shows it. The
     * manager rejects it; the employee finds it among the expired.
     */
    @Test
    public void managerNotesAReviewOnAWaitingLeave() {
        MainActivityModir boss = StandIn.open(StandIn.signIn(server, "manager", "Manager@123"), MainActivityModir.class);
        StandIn.click(boss.btn_kartable);
        KartableActivity kartable = StandIn.open(RequestFormsTest.lastStarted(), KartableActivity.class);
        StandIn.waitFor(() -> kartable.count_all_state.getText().toString().contains("\u06f1"));
        View row = RequestFormsTest.laidOut(kartable.list).findViewHolderForAdapterPosition(0).itemView;
        StandIn.click(row.findViewById(R.id.btn_insert_idea));
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.edt_review)).setText("با جانشین هماهنگ شود");
        ((CheckBox) note.findViewById(R.id.check_show_review)).setChecked(true);
        note.findViewById(R.id.btnSave).performClick();
        StandIn.waitFor(() -> "نظر با موفقیت ثبت شد.".equals(ShadowToast.getTextOfLatestToast()));

        // the kartable was fetched again; the reviews are drawn a moment after they are asked for
        StandIn.waitFor(() -> kartable.list.getAdapter() != null);
        View again = RequestFormsTest.laidOut(kartable.list).findViewHolderForAdapterPosition(0).itemView;
        StandIn.click(again.findViewById(R.id.btn_show_ideas));
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        LinearLayout reviews = again.findViewById(R.id.list_ideas);
        assertEquals("با جانشین هماهنگ شود", ((TextView) reviews.getChildAt(0)).getText().toString());

        kartable.selected.performClick();
        StandIn.click(kartable.btnCancel);
        assertEquals("\u06f1", kartable.count_cancel_state.getText().toString());
        StandIn.click(kartable.findViewById(R.id.btn_show));
        StandIn.waitFor(() -> kartable.lay_btn_kartable.getVisibility() == View.GONE);

        MainActivityPersonel home = StandIn.open(StandIn.signIn(server, "employee", "Employee@123"), MainActivityPersonel.class);
        RequestDbAccess db = new RequestDbAccess(RuntimeEnvironment.getApplication());
        StandIn.waitFor(() -> db.getRequestExpire().size() == 1);
        StandIn.click(home.btn_request_me);
        RequestMeActivity mine = StandIn.open(RequestFormsTest.lastStarted(), RequestMeActivity.class);
        mine.tabLayout.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("(\u06f1)", mine.count_all_state.getText().toString());
        View rejected = RequestFormsTest.laidOut(mine.list).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.lay_reject_date).getVisibility());
        assertEquals(0, db.getRequestInProgress().size());
    }

    /** A kartable with nothing waiting is searched: the search finds nothing and the screen stays. */
    @Test
    public void emptyKartableIsSearched() {
        MainActivityModir above = StandIn.open(StandIn.signIn(server, "director", "Director@123"), MainActivityModir.class);
        StandIn.click(above.btn_kartable);
        KartableActivity kartable = StandIn.open(RequestFormsTest.lastStarted(), KartableActivity.class);
        StandIn.waitFor(() -> true);
        kartable.search.setText("۱");
        kartable.search.setText("");
        assertNull(kartable.list.getAdapter());
    }

    /** A request's flow handed on in a Parcel keeps its parallel approvals. */
    @Test
    public void flowKeepsItsParallelApprovalsThroughAParcel() {
        DtoRequestFlow flow = new Gson().fromJson("{\"RequestFlows\":[],\"ParallelApproveState\":[{\"ParallelFullName\":\"مدیر\"}]}", DtoRequestFlow.class);
        Parcel parcel = Parcel.obtain();
        flow.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals("مدیر", DtoRequestFlow.CREATOR.createFromParcel(parcel).getParallelApproveState().get(0).getParallelFullName());
    }

    /** The access token expires while the kartable is open; the review is posted once it is refreshed. */
    @Test
    public void reviewIsPostedAfterTheAccessTokenExpired() {
        MainActivityModir boss = StandIn.open(StandIn.signIn(server, "manager", "Manager@123"), MainActivityModir.class);
        StandIn.click(boss.btn_kartable);
        KartableActivity kartable = StandIn.open(RequestFormsTest.lastStarted(), KartableActivity.class);
        StandIn.waitFor(() -> kartable.count_all_state.getText().toString().contains("\u06f1"));
        server.expireAccessTokens();
        View row = RequestFormsTest.laidOut(kartable.list).findViewHolderForAdapterPosition(0).itemView;
        StandIn.click(row.findViewById(R.id.btn_insert_idea));
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.edt_review)).setText("با جانشین هماهنگ شود");
        note.findViewById(R.id.btnSave).performClick();
        StandIn.waitFor(() -> "نظر با موفقیت ثبت شد.".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The manager refers the employee's waiting leave; it moves to the kartable of 1003, who heads the
     * section above and, with no manager above, may not refer it on; the employee's flow shows the referral.
     */
    @Test
    public void managerRefersALeaveToTheManagerAbove() {
        MainActivityModir boss = StandIn.open(StandIn.signIn(server, "manager", "Manager@123"), MainActivityModir.class);
        StandIn.click(boss.btn_kartable);
        KartableActivity kartable = StandIn.open(RequestFormsTest.lastStarted(), KartableActivity.class);
        StandIn.waitFor(() -> kartable.count_all_state.getText().toString().contains("\u06f1"));
        kartable.selected.performClick();
        StandIn.click(kartable.btnErja);
        assertEquals("\u06f1", kartable.count_erja_state.getText().toString());
        StandIn.click(kartable.findViewById(R.id.btn_show));
        StandIn.waitFor(() -> kartable.lay_btn_kartable.getVisibility() == View.GONE);

        MainActivityModir above = StandIn.open(StandIn.signIn(server, "director", "Director@123"), MainActivityModir.class);
        StandIn.click(above.btn_kartable);
        KartableActivity theirs = StandIn.open(RequestFormsTest.lastStarted(), KartableActivity.class);
        StandIn.waitFor(() -> theirs.count_all_state.getText().toString().contains("\u06f1"));
        View row = RequestFormsTest.laidOut(theirs.list).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("مریم کریمی", ((TextView) row.findViewById(R.id.applicant)).getText().toString());
        theirs.selected.performClick();
        StandIn.click(theirs.btnErja);
        assertEquals("دسترسی به ارجاع این درخواست ندارید.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, theirs.count_erja_state.getVisibility());

        MainActivityPersonel home = StandIn.open(StandIn.signIn(server, "employee", "Employee@123"), MainActivityPersonel.class);
        RequestDbAccess db = new RequestDbAccess(RuntimeEnvironment.getApplication());
        StandIn.waitFor(() -> db.getRequestInProgress().size() == 1);
        StandIn.click(home.btn_request_me);
        RequestMeActivity mine = StandIn.open(RequestFormsTest.lastStarted(), RequestMeActivity.class);
        View leave = RequestFormsTest.laidOut(mine.list).findViewHolderForAdapterPosition(0).itemView;
        StandIn.click(leave.findViewById(R.id.btn_flow));
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.laypersonel) != null);
        LinearLayout flow = ShadowDialog.getLatestDialog().findViewById(R.id.laypersonel);
        assertEquals("مریم کریمی", ((TextView) flow.getChildAt(1)).getText().toString());
        assertEquals("رضا احمدی", ((TextView) flow.getChildAt(4)).getText().toString());
    }
}
