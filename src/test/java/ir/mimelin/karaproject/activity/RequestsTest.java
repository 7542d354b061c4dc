package ir.mimelin.karaproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import datepicker.PrimeDatePicker;
import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.DataManagement;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.database.RequestDbAccess;
import ir.mimelin.karaproject.model.DtoMobileRequest;
import ir.mimelin.karaproject.model.DtoMobileRequestForSave;
import server.KaraServer;

/**
 * An employee's requests (daily leave, mission, hourly permits, corrections, overtime), their own list and
 * the outbox, each reached from the employee's home screen and sent to the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

    private KaraServer server;

    @Before
    public void start() throws Exception {
        server = StandIn.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Opens the daily-request dialog of the employee home and picks one of its entries. */
    static Intent fromDayDialog(MainActivityPersonel home, int entry) {
        home.lay_request_day.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(entry).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    static void pick(DailyMorakhasiActivity screen, int view, int year, int month0, int day) {
        screen.findViewById(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((PrimeDatePicker) screen.getSupportFragmentManager().findFragmentByTag("PrimeDatePicker")).pickDay(year, month0, day);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A leave range with a substitute; the balance, the range's length and cost show, the server keeps it. */
    @Test
    public void dailyLeaveIsSentWithItsSubstitute() {
        MainActivityPersonel home = StandIn.open(StandIn.signIn(server, "employee", "Employee@123"), MainActivityPersonel.class);
        DailyMorakhasiActivity leave = StandIn.open(fromDayDialog(home, R.id.morakhasi), DailyMorakhasiActivity.class);
        // 26 days a year, less the 2 working days of the leave already asked for
        StandIn.waitFor(() -> leave.txt_remain.getText().length() > 0);
        assertEquals(UIHelper.number2persian("24 روز و 0:00"), leave.txt_remain.getText().toString());

        // 10 to 14 Dey 1405 (Thursday to Monday): five days, the Friday costs nothing
        pick(leave, R.id.lay_date_start, 1405, 9, 10);
        pick(leave, R.id.lay_date_end, 1405, 9, 14);
        assertEquals(UIHelper.number2persian("5") + " روز", ((android.widget.TextView) leave.findViewById(R.id.date_lenght)).getText().toString());
        // four working days of 8 hours: 32 hours (the answer for the start day alone comes first)
        StandIn.waitFor(() -> "\u06f3\u06f2:\u06f0\u06f0".equals(leave.morMamCalculateDailyTime.getText().toString()));

        // the card needs a substitute: none checked yet
        leave.btn_submit.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // clicks are taken again once the looper ran
        assertEquals("کد پرسنلی جانشین را وارد نمایید.", ShadowToast.getTextOfLatestToast());
        leave.edtTaker.setText("9999");
        leave.btnCheckTaker.performClick();
        StandIn.waitFor(() -> leave.txtTaker.getText().length() > 0);
        assertEquals("کد معتبر نمی باشد.", leave.txtTaker.getText().toString());
        leave.edtTaker.setText("1001");
        leave.btnCheckTaker.performClick();
        StandIn.waitFor(() -> !leave.txtTaker.getText().toString().equals("کد معتبر نمی باشد."));
        assertEquals("رضا احمدی", leave.txtTaker.getText().toString());

        leave.btn_submit.performClick();
        StandIn.waitFor(() -> "درخواست با موفقیت ثبت شد.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivityPersonel.class.getName(), shadowOf(leave).getNextStartedActivity().getComponent().getClassName());
    }

    /** Two leaves kept in the outbox (as the screen stores them before sending) are listed; one is resent, one deleted. */
    @Test
    public void outboxRowsAreResentOrDeleted() {
        Intent homeIntent = StandIn.signIn(server, "employee", "Employee@123");
        DataManagement.insertRequestMorakhasi(RuntimeEnvironment.getApplication(), 1, 1002, 57, "2026/12/31T00:00:00", "2026/12/31T00:00:00", 1, "سفر", 1001);
        DataManagement.insertRequestMorakhasi(RuntimeEnvironment.getApplication(), 1, 1002, 57, "2027/1/5T00:00:00", "2027/1/6T00:00:00", 2, "سفر", 1001);
        MainActivityPersonel home = StandIn.open(homeIntent, MainActivityPersonel.class);
        home.not_send_request.performClick();
        RequestNotSendActivity outbox = StandIn.open(shadowOf(home).getNextStartedActivity(), RequestNotSendActivity.class);
        RecyclerView list = outbox.list_request;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        assertEquals(2, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_delete_note).performClick();
        assertEquals("درخواست با موفقیت حذف شد.", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_send_note).performClick();
        StandIn.waitFor(() -> "درخواست با موفقیت ثبت شد.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, new RequestDbAccess(RuntimeEnvironment.getApplication()).getRequestNotSend(1002).size());
    }

    /** An outbox leave that the server turns down (an unknown substitute) stays in the outbox, and the reason shows. */
    @Test
    public void outboxRowTheServerRefusesStays() {
        Intent homeIntent = StandIn.signIn(server, "employee", "Employee@123");
        DataManagement.insertRequestMorakhasi(RuntimeEnvironment.getApplication(), 1, 1002, 57, "2026/12/31T00:00:00", "2026/12/31T00:00:00", 1, "سفر", 9999);
        MainActivityPersonel home = StandIn.open(homeIntent, MainActivityPersonel.class);
        StandIn.click(home.not_send_request);
        RecyclerView list = RequestFormsTest.laidOut(StandIn.open(RequestFormsTest.lastStarted(), RequestNotSendActivity.class).list_request);
        StandIn.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_send_note));
        StandIn.waitFor(() -> "کد پرسنلی جانشین معتبر نیست.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, new RequestDbAccess(RuntimeEnvironment.getApplication()).getRequestNotSend(1002).size());
    }

    /** An outbox row edited and stored again keeps its duration text and day flag. */
    @Test
    public void outboxEditKeepsTheDuration() {
        RequestDbAccess db = new RequestDbAccess(RuntimeEnvironment.getApplication());
        DtoMobileRequestForSave row = DataManagement.insertRequestMorakhasi(RuntimeEnvironment.getApplication(), 1, 1002, 57, "2026/12/31T00:00:00", "2027/1/1T00:00:00", 2, "سفر", 1001);
        row.setDurationStr("2 روز");
        db.updateRequestNotSend(row);
        DtoMobileRequestForSave edited = db.getRequestNotSendUpdate(row.getTableId());
        edited.setDescription("سفر کاری");
        db.updateRequestNotSend(edited);
        DtoMobileRequestForSave stored = db.getRequestNotSend(1002).get(0);
        assertEquals("2 روز", stored.getDurationStr());
        assertTrue(stored.getIsDay());
        assertEquals("سفر کاری", stored.getDescription());
    }

    /** The in-progress leave is opened from My requests, its end moved two days on and sent; the server keeps the new range. */
    @Test
    public void leaveIsEditedFromMyRequests() {
        RequestDbAccess db = new RequestDbAccess(RuntimeEnvironment.getApplication());
        MainActivityPersonel home = StandIn.open(StandIn.signIn(server, "employee", "Employee@123"), MainActivityPersonel.class);
        StandIn.waitFor(() -> db.getRequestInProgress().size() == 1);
        StandIn.click(home.btn_request_me);
        RecyclerView list = RequestFormsTest.laidOut(StandIn.open(RequestFormsTest.lastStarted(), RequestMeActivity.class).list);
        StandIn.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_edit));
        DailyMorakhasiActivity edit = StandIn.open(RequestFormsTest.lastStarted(), DailyMorakhasiActivity.class);
        // 29 and 30 Azar 1405 as sent
        assertEquals(UIHelper.number2persian("1405/09/30"), edit.date_end.getText().toString());
        assertEquals(UIHelper.number2persian("2") + " روز", edit.date_length.getText().toString());

        RequestFormsTest.pick(edit, R.id.lay_date_end, 1405, 9, 2);
        assertEquals(UIHelper.number2persian("4") + " روز", edit.date_length.getText().toString());
        edit.edtTaker.setText("1001");
        StandIn.click(edit.btnCheckTaker);
        StandIn.waitFor(() -> edit.txtTaker.getText().length() > 0);
        StandIn.click(edit.btn_submit);
        StandIn.waitFor(() -> "درخواست با موفقیت ویرایش شد.".equals(ShadowToast.getTextOfLatestToast()));

        // back in My requests, fetched again from the server: the same request, 20 to 23 December
        RequestMeActivity mine = StandIn.open(RequestFormsTest.lastStarted(), RequestMeActivity.class);
        StandIn.waitFor(() -> db.getRequestInProgress().size() == 1 && db.getRequestInProgress().get(0).getDuration() == 4);
        // it opens on the accepted requests (the mission); its tabs lead to the others
        assertEquals(1, mine.list.getAdapter().getItemCount());
        mine.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        View shown = RequestFormsTest.laidOut(mine.list).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("مرخصی استحقاقی", ((TextView) shown.findViewById(R.id.txt_inprogress_request)).getText().toString());
        // the row's end is the server's, in the next month
        assertEquals(UIHelper.number2persian("1405/10/02"), ((TextView) shown.findViewById(R.id.end_date_inprogress)).getText().toString());
        DtoMobileRequest leave = db.getRequestInProgress().get(0);
        assertEquals(1, leave.getRequestId());
        assertTrue(leave.getEndDate().startsWith("2026-12-23"));
        assertEquals(1001, leave.getTakerEmpNo());
        // opened again for editing (as the in-progress row does), the range now ending in the next month shows its end
        Intent reopen = new Intent(RuntimeEnvironment.getApplication(), DailyMorakhasiActivity.class)
                .putExtra("func", "edit").putExtra("state", 1).putExtra("requestId", 1);
        DailyMorakhasiActivity reopened = StandIn.open(reopen, DailyMorakhasiActivity.class);
        assertEquals(UIHelper.number2persian("1405/10/02"), reopened.date_end.getText().toString());
    }

    /** The in-progress tab of My requests is searched; the leave is found. */
    @Test
    public void myRequestsInProgressAreSearched() {
        RequestDbAccess db = new RequestDbAccess(RuntimeEnvironment.getApplication());
        MainActivityPersonel home = StandIn.open(StandIn.signIn(server, "employee", "Employee@123"), MainActivityPersonel.class);
        StandIn.waitFor(() -> db.getRequestInProgress().size() == 1);
        StandIn.click(home.btn_request_me);
        RequestMeActivity mine = StandIn.open(RequestFormsTest.lastStarted(), RequestMeActivity.class);
        mine.tabLayout.getTabAt(1).select();
        mine.search.setText("مرخصی");
        View shown = RequestFormsTest.laidOut(mine.list).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("مرخصی استحقاقی", ((TextView) shown.findViewById(R.id.txt_inprogress_request)).getText().toString());
    }

    /** A sick leave (a card that takes a file) is sent with the file the picker hands back. */
    @Test
    public void sickLeaveIsSentWithItsFile() throws Exception {
        MainActivityPersonel home = StandIn.open(StandIn.signIn(server, "employee", "Employee@123"), MainActivityPersonel.class);
        DailyMorakhasiActivity leave = StandIn.open(fromDayDialog(home, R.id.morakhasi), DailyMorakhasiActivity.class);
        leave.spinner_morakhasi_roozaneh.setSelection(1); // card 58, sick leave: needs a description, takes a file
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, leave.btnAttach.getVisibility());
        RequestFormsTest.pick(leave, R.id.lay_date_start, 1405, 9, 20);

        File note = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.pdf");
        Files.write(note.toPath(), "%PDF-1.4 doctor's note".getBytes(StandardCharsets.UTF_8));
        StandIn.click(leave.btnAttach);
        Intent chooser = RequestFormsTest.lastStarted();
        shadowOf(leave).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(note)));

        leave.description_morakhasi_roozaneh.setText("سرماخوردگی");
        StandIn.click(leave.btn_submit);
        // the success message of a card with files comes once the server has taken the file
        StandIn.waitFor(() -> "درخواست با موفقیت ثبت شد.".equals(ShadowToast.getTextOfLatestToast()));
        Intent back = RequestFormsTest.lastStarted();
        assertEquals(MainActivityPersonel.class.getName(), back.getComponent().getClassName());
        // the home fetches the requests again: the leave has the description typed
        RequestDbAccess db = new RequestDbAccess(RuntimeEnvironment.getApplication());
        StandIn.open(back, MainActivityPersonel.class);
        StandIn.waitFor(() -> db.getRequestInProgress().size() == 2);
        DtoMobileRequest sick = db.getRequestInProgress().stream().filter(q -> q.getCardNo() == 58).findFirst().get();
        assertEquals("سرماخوردگی", sick.getDescription());
    }
}
