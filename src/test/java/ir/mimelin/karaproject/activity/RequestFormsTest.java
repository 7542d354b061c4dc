package ir.mimelin.karaproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import datepicker.PrimeDatePicker;
import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.database.RequestDbAccess;
import ir.mimelin.karaproject.model.DtoMobileRequest;
import saman.zamani.persiandate.PersianDate;
import server.KaraServer;

/** An employee's missions and overtime from the home's day dialog, and their own request lists. */
@RunWith(RobolectricTestRunner.class)
public class RequestFormsTest {

    private static final String SENT = "درخواست با موفقیت ثبت شد.";

    private KaraServer server;
    private RequestDbAccess db;

    @Before
    public void start() throws Exception {
        server = StandIn.startServer();
        db = new RequestDbAccess(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        server.stop();
    }

    static void pick(AppCompatActivity screen, int view, int year, int month0, int day) {
        StandIn.click(screen.findViewById(view));
        ((PrimeDatePicker) screen.getSupportFragmentManager().findFragmentByTag("PrimeDatePicker")).pickDay(year, month0, day);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the app started last (screens left open may have started others before). */
    static Intent lastStarted() {
        Intent last = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) last = i;
        return last;
    }

    /** Opens the home's daily-request dialog and picks one of its entries. */
    static Intent fromDayDialog(MainActivityPersonel home, int entry) {
        StandIn.click(home.lay_request_day);
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        return lastStarted();
    }

    static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /** Opens the home an activity started (as the app does after a request is sent); its request lists are fetched again. */
    private MainActivityPersonel home(Intent intent, int inProgress) {
        MainActivityPersonel home = StandIn.open(intent, MainActivityPersonel.class);
        StandIn.waitFor(() -> db.getRequestInProgress().size() == inProgress);
        return home;
    }

    private static DtoMobileRequest find(List<DtoMobileRequest> list, int cardNo) {
        for (DtoMobileRequest q : list) if (q.getCardNo() == cardNo) return q;
        throw new AssertionError("no request of card " + cardNo);
    }

    /** Two missions, the first refused until it has a description and a place; vehicles come from the server. */
    @Test
    public void dailyMissionsNeedADescriptionAndAPlace() {
        MainActivityPersonel home = home(StandIn.signIn(server, "employee", "Employee@123"), 1);
        DailyDutyActivity duty = StandIn.open(fromDayDialog(home, R.id.mamooriat), DailyDutyActivity.class);
        StandIn.waitFor(() -> duty.spinner_mamooriat_vehicle_went.getAdapter() != null);
        assertEquals(3, duty.spinner_mamooriat_vehicle_went.getAdapter().getCount());
        pick(duty, R.id.lay_date_start, 1405, 9, 20);
        pick(duty, R.id.lay_date_end, 1405, 9, 21);
        assertEquals("\u06f2 روز", duty.date_length.getText().toString());

        StandIn.click(duty.btn_submit);
        assertEquals("توضیحات درخواست را وارد نمایید.", ShadowToast.getTextOfLatestToast());
        duty.description_mamooriat_roozaneh.setText("بازرسی شعبه");
        StandIn.click(duty.btn_submit);
        assertEquals("لطفا محل ماموریت را تکمیل کنید.", duty.place.getError().toString());
        duty.place.setText("اصفهان");
        duty.spinner_mamooriat_vehicle_went.setSelection(2);
        duty.spinner_mamooriat_vehicle_back.setSelection(1);
        StandIn.click(duty.btn_submit);
        StandIn.waitFor(() -> SENT.equals(ShadowToast.getTextOfLatestToast()));

        home = home(lastStarted(), 2);
        DailyDutyActivity second = StandIn.open(fromDayDialog(home, R.id.mamooriat), DailyDutyActivity.class);
        StandIn.waitFor(() -> second.spinner_mamooriat_vehicle_went.getAdapter() != null);
        pick(second, R.id.lay_date_start, 1405, 9, 25);
        pick(second, R.id.lay_date_end, 1405, 9, 25);
        second.description_mamooriat_roozaneh.setText("جلسه");
        second.place.setText("قم");
        StandIn.click(second.btn_submit);
        StandIn.waitFor(() -> SENT.equals(ShadowToast.getTextOfLatestToast()));

        // the server keeps both with their places, days and vehicles (out by train, back by own car)
        home(lastStarted(), 3);
        DtoMobileRequest first = null;
        for (DtoMobileRequest q : db.getRequestInProgress()) if ("اصفهان".equals(q.getDistination())) first = q;
        assertEquals(2, first.getActionId());
        assertEquals(2, first.getDuration());
        assertEquals(14051020, first.getPersianStartDate());
        assertEquals(3, first.getDeviceWent());
        assertEquals(2, first.getDeviceBack());

        // with the server out of reach, sending says so
        server.stop();
        StandIn.click(second.btn_submit);
        StandIn.waitFor(() -> "اتصال به سرور امکان پذیر نمی باشد..".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Two hourly permits of today, one refused until it has its description; the day's list then holds them; one is edited. */
    @Test
    public void hourlyPermitsAreListedWithTheDaysPunches() {
        MainActivityPersonel home = home(StandIn.signIn(server, "employee", "Employee@123"), 1);
        StandIn.click(home.btn_request_time);
        TimeRequestActivity day = StandIn.open(lastStarted(), TimeRequestActivity.class);
        // today's punch, as GetListWithRequest answers
        StandIn.waitFor(() -> day.list_time_request.getAdapter() != null);
        assertEquals(1, day.list_time_request.getAdapter().getItemCount());

        StandIn.click(day.findViewById(R.id.btn_submit_taradod));
        InsertTimeRequestActivity permit = StandIn.open(lastStarted(), InsertTimeRequestActivity.class);
        permit.spinner_time_request.setSelection(1); // card 9, an hourly mission that needs a description
        permit.setTime(9, 15); // as the time picker answers
        permit.txt_hour_duration.setText("1");
        permit.txt_minute_duration.setText("30");
        StandIn.click(permit.btn_submit);
        assertEquals("توضیحات درخواست را وارد کنید.", ShadowToast.getTextOfLatestToast());
        permit.txt_explain_taradod.setText("بانک");
        StandIn.click(permit.btn_submit);
        StandIn.waitFor(() -> SENT.equals(ShadowToast.getTextOfLatestToast()));

        home = home(lastStarted(), 2);
        StandIn.click(home.btn_request_time);
        TimeRequestActivity again = StandIn.open(lastStarted(), TimeRequestActivity.class);
        StandIn.click(again.findViewById(R.id.btn_submit_taradod));
        InsertTimeRequestActivity leave = StandIn.open(lastStarted(), InsertTimeRequestActivity.class);
        leave.spinner_time_request.setSelection(0); // card 17, personal hourly leave
        leave.setTime(14, 0);
        leave.txt_hour_duration.setText("2");
        StandIn.click(leave.btn_submit);
        StandIn.waitFor(() -> SENT.equals(ShadowToast.getTextOfLatestToast()));

        home = home(lastStarted(), 3);
        List<DtoMobileRequest> mine = db.getRequestInProgress();
        DtoMobileRequest mission = find(mine, 9), personal = find(mine, 17);
        assertEquals(915, mission.getStartTime());
        assertEquals(130, mission.getDuration());
        assertEquals(1400, personal.getStartTime());
        assertEquals(200, personal.getDuration());
        StandIn.click(home.btn_request_time);
        TimeRequestActivity third = StandIn.open(lastStarted(), TimeRequestActivity.class);
        StandIn.waitFor(() -> third.list_time_request.getAdapter() != null);
        assertEquals(3, third.list_time_request.getAdapter().getItemCount());

        // the mission is edited from the employee's own requests: its day, a longer time, another description
        StandIn.click(home.btn_request_me);
        RecyclerView list = laidOut(StandIn.open(lastStarted(), RequestMeActivity.class).list);
        View row = null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View v = list.findViewHolderForAdapterPosition(i).itemView;
            if ("ماموریت اداری ساعتی".equals(((TextView) v.findViewById(R.id.txt_inprogress_request)).getText().toString())) row = v;
        }
        StandIn.click(row.findViewById(R.id.btn_edit));
        InsertTimeRequestActivity edit = StandIn.open(lastStarted(), InsertTimeRequestActivity.class);
        PersianDate today = new PersianDate();
        pick(edit, R.id.lay_date, today.getShYear(), today.getShMonth() - 1, today.getShDay());
        edit.txt_explain_taradod.setText("بانک مرکزی");
        edit.txt_hour_duration.setText("2");
        edit.txt_minute_duration.setText("15");
        StandIn.click(edit.btn_submit);
        StandIn.waitFor(() -> "درخواست با موفقیت ویرایش شد.".equals(ShadowToast.getTextOfLatestToast()));
        home = home(lastStarted(), 3);
        assertEquals(215, find(db.getRequestInProgress(), 9).getDuration());
        assertEquals("بانک مرکزی", find(db.getRequestInProgress(), 9).getDescription());

        // the token has expired and can't be refreshed: the next permit stays on the phone, unsent
        server.expireAccessTokens();
        RuntimeEnvironment.getApplication().getSharedPreferences("modelToken", 0).edit().putString("refreshToken", "").commit();
        StandIn.click(home.btn_request_time);
        TimeRequestActivity fourth = StandIn.open(lastStarted(), TimeRequestActivity.class);
        StandIn.click(fourth.findViewById(R.id.btn_submit_taradod));
        InsertTimeRequestActivity unsent = StandIn.open(lastStarted(), InsertTimeRequestActivity.class);
        long settled = System.currentTimeMillis() + 1000;
        StandIn.waitFor(() -> System.currentTimeMillis() > settled);
        unsent.spinner_time_request.setSelection(0);
        unsent.setTime(16, 0);
        unsent.txt_hour_duration.setText("1");
        int toasts = ShadowToast.shownToastCount();
        StandIn.click(unsent.btn_submit);
        StandIn.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("در حال دریافت اطلاعات، لطفا منتظر بمانید.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.getRequestNotSend(1002).size());
    }

    /** Permits picked on the day's rows go as one group (a permit on the punch, another card for a permit); one is deleted from its row. */
    @Test
    public void permitsPickedOnTheDaysRowsAreSentTogetherAndDeleted() {
        MainActivityPersonel home = home(StandIn.signIn(server, "employee", "Employee@123"), 1);
        StandIn.click(home.btn_request_time);
        StandIn.click(StandIn.open(lastStarted(), TimeRequestActivity.class).findViewById(R.id.btn_submit_taradod));
        InsertTimeRequestActivity form = StandIn.open(lastStarted(), InsertTimeRequestActivity.class);
        form.spinner_time_request.setSelection(1); // card 9, an hourly mission
        form.setTime(9, 15);
        form.txt_hour_duration.setText("1");
        form.txt_minute_duration.setText("30");
        form.txt_explain_taradod.setText("بانک");
        StandIn.click(form.btn_submit);
        StandIn.waitFor(() -> SENT.equals(ShadowToast.getTextOfLatestToast()));

        // today's rows: the punch, then the mission; the rows' spinners list none, an invalid permit, then the cards
        home = home(lastStarted(), 2);
        StandIn.click(home.btn_request_time);
        TimeRequestActivity day = StandIn.open(lastStarted(), TimeRequestActivity.class);
        StandIn.waitFor(() -> day.list_time_request.getAdapter() != null);
        RecyclerView list = laidOut(day.list_time_request);
        choose(list, 0, 3); // a mission on the punch
        assertEquals(View.VISIBLE, day.btnSubmit_requests.getVisibility());
        choose(list, 0, 0); // taken back: nothing is left to send
        assertEquals(View.GONE, day.btnSubmit_requests.getVisibility());
        choose(list, 0, 3);
        choose(list, 1, 2); // the 9:15 mission becomes personal leave (card 17)
        server.expireAccessTokens(); // the group is sent again once the token is refreshed
        sendGroup(day);
        View punch = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("ماموریت اداری ساعتی", ((Spinner) punch.findViewById(R.id.spinner_time_mojavez)).getSelectedItem());
        assertEquals("حذف مجوز", ((TextView) punch.findViewById(R.id.btn_mojavez)).getText().toString());
        assertEquals("مرخصی ساعتی شخصی", ((Spinner) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.spinner_time_mojavez)).getSelectedItem());

        // the punch's permit is deleted with its check box
        punch.findViewById(R.id.check_delete).performClick();
        sendGroup(day);
        assertEquals("هیچکدام", ((Spinner) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.spinner_time_mojavez)).getSelectedItem());
        StandIn.click(day.back_footer);
        home(lastStarted(), 2);
        DtoMobileRequest leave = find(db.getRequestInProgress(), 17);
        PersianDate today = new PersianDate();
        assertEquals(today.getShYear() * 10000 + today.getShMonth() * 100 + today.getShDay(), leave.getPersianStartDate());
        assertEquals(915, leave.getStartTime());
        assertEquals(130, leave.getDuration());
    }

    /**
     * Picks an entry of a row's spinner as its drop-down does (a row without a permit shows a text to tap in its place);
     * Robolectric's setSelection(int) would also call the listener at once, before the spinner shows the entry.
     */
    private static void choose(RecyclerView list, int row, int entry) {
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        Spinner spinner = item.findViewById(R.id.spinner_time_mojavez);
        if (spinner.getVisibility() != View.VISIBLE) StandIn.click(item.findViewById(R.id.spinner_selected));
        spinner.setSelection(entry, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends the picked permits and waits for the day's rows to be shown again. */
    private static void sendGroup(TimeRequestActivity day) {
        RecyclerView.Adapter<?> shown = day.list_time_request.getAdapter();
        StandIn.click(day.btnSubmit_requests);
        StandIn.waitFor(() -> day.list_time_request.getAdapter() != shown);
        laidOut(day.list_time_request);
    }

    /** Opens the corrections screen from the manager home's hourly dialog (the manager may correct punches). */
    private static ExitEnterActivity corrections(MainActivityModir boss) {
        StandIn.click(boss.btn_request_time);
        ShadowDialog.getLatestDialog().findViewById(R.id.lay_exit_enter).performClick();
        return StandIn.open(lastStarted(), ExitEnterActivity.class);
    }

    /** Two forgotten punches of today are added; the day's corrections list then holds them. */
    @Test
    public void forgottenPunchesAreAddedToTheDay() {
        MainActivityModir boss = StandIn.open(StandIn.signIn(server, "manager", "Manager@123"), MainActivityModir.class);
        ExitEnterActivity day = corrections(boss);
        // the manager has no punch today
        StandIn.waitFor(() -> day.lay_message_no_taradod.getVisibility() == View.VISIBLE);

        StandIn.click(day.btn_insert_taradod);
        InsertExitEnterActivity first = StandIn.open(lastStarted(), InsertExitEnterActivity.class);
        first.txt_explain_taradod.setText("کارت همراه نبود");
        StandIn.click(first.btn_submit); // at the current time
        StandIn.waitFor(() -> SENT.equals(ShadowToast.getTextOfLatestToast()));
        lastStarted();
        ShadowToast.reset();
        StandIn.click(day.btn_insert_taradod);
        InsertExitEnterActivity second = StandIn.open(lastStarted(), InsertExitEnterActivity.class);
        second.setTime(0, 0); // as the time picker answers
        StandIn.click(second.btn_submit);
        StandIn.waitFor(() -> SENT.equals(ShadowToast.getTextOfLatestToast()));

        ExitEnterActivity again = corrections(StandIn.open(lastStarted(), MainActivityModir.class));
        StandIn.waitFor(() -> again.list_time_request.getAdapter() != null);
        assertEquals(2, again.list_time_request.getAdapter().getItemCount());

        // the edit screen (no screen starts it) opens with the extras it reads and sends the new time
        StandIn.waitFor(() -> db.getRequestInProgress().size() == 2);
        DtoMobileRequest card = null;
        for (DtoMobileRequest q : db.getRequestInProgress()) if ("کارت همراه نبود".equals(q.getDescription())) card = q;
        EditExitEnterActivity edit = StandIn.open(new Intent(RuntimeEnvironment.getApplication(), EditExitEnterActivity.class)
                .putExtra("request", card).putExtra("func", "main"), EditExitEnterActivity.class);
        assertEquals("کارت همراه نبود", edit.txt_explain_taradod.getText().toString());
        edit.setTime(10, 30); // as the time picker answers
        StandIn.click(edit.btn_submit);
        StandIn.waitFor(() -> "درخواست با موفقیت ویرایش شد.".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A time the row shows ("۰۸:۳۰") as HHMM; parseInt reads Persian digits. */
    private static int shownTime(View row, int view) {
        return Integer.parseInt(((TextView) row.findViewById(view)).getText().toString().trim().replace(":", ""));
    }

    /** Last week's punch is corrected an hour later from the day's list; the correction is then edited from My requests. */
    @Test
    public void aPunchIsCorrectedFromTheDaysList() {
        MainActivityModir boss = StandIn.open(StandIn.signIn(server, "manager", "Manager@123"), MainActivityModir.class);
        ExitEnterActivity day = corrections(boss);
        StandIn.waitFor(() -> day.lay_message_no_taradod.getVisibility() == View.VISIBLE);
        PersianDate today = new PersianDate();
        LocalDate saturday = LocalDate.now().minusDays(today.dayOfWeek() + 7);
        PersianDate punched = new PersianDate().initGrgDate(saturday.getYear(), saturday.getMonthValue(), saturday.getDayOfMonth());
        pick(day, R.id.lay_date, punched.getShYear(), punched.getShMonth() - 1, punched.getShDay());
        StandIn.waitFor(() -> day.list_time_request.getAdapter() != null);

        View punch = laidOut(day.list_time_request).findViewHolderForAdapterPosition(0).itemView;
        int time = shownTime(punch, R.id.time_mojavez_old), hour = (time / 100 + 1) % 24; // seeded at the server's start time
        StandIn.click(punch.findViewById(R.id.time_mojavez_new));
        TimePickerDialog picker = (TimePickerDialog) day.getSupportFragmentManager().findFragmentByTag("Timepickerdialog0");
        picker.getOnTimeSetListener().onTimeSet(picker, hour, 30, 0); // as the picker answers
        View row = laidOut(day.list_time_request).findViewHolderForAdapterPosition(0).itemView;
        StandIn.click(row.findViewById(R.id.icon_other_mojavez));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.explain_dialog)).setText("دستگاه خراب بود");
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.send_dialog));
        assertEquals("ثبت مجوز", ((TextView) row.findViewById(R.id.btn_mojavez)).getText().toString());
        StandIn.click(row.findViewById(R.id.btn_mojavez));
        StandIn.waitFor(() -> SENT.equals(ShadowToast.getTextOfLatestToast()));
        // the list is fetched again: the punch now carries its correction
        StandIn.waitFor(() -> "حذف مجوز".equals(((TextView) laidOut(day.list_time_request)
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_mojavez)).getText().toString()));
        row = day.list_time_request.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(hour * 100 + 30, shownTime(row, R.id.time_mojavez_new));

        // back on the home, the manager's in-progress requests are fetched again: the correction is kept as sent
        lastStarted();
        StandIn.click(day.back_footer);
        MainActivityModir home = StandIn.open(lastStarted(), MainActivityModir.class);
        StandIn.waitFor(() -> db.getRequestInProgress().size() == 1);
        DtoMobileRequest sent = db.getRequestInProgress().get(0);
        assertEquals(305, sent.getCardNo());
        assertEquals(4, sent.getActionId());
        assertEquals(time, sent.getStartTime());
        assertEquals("دستگاه خراب بود", sent.getDescription());
        assertEquals(punched.getShYear() * 10000 + punched.getShMonth() * 100 + punched.getShDay(), sent.getPersianStartDate());

        // My requests: its edit opens once the hour cards allow it; the day's list then shows the new time
        StandIn.click(home.btn_request_me);
        RecyclerView mine = laidOut(StandIn.open(lastStarted(), RequestMeActivity.class).list);
        StandIn.click(mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_edit));
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        InsertExitEnterActivity edit = StandIn.open(lastStarted(), InsertExitEnterActivity.class);
        assertEquals("دستگاه خراب بود", edit.txt_explain_taradod.getText().toString());
        StandIn.click(edit.txt_time_taradod);
        TimePickerDialog again = (TimePickerDialog) edit.getSupportFragmentManager().findFragmentByTag("Timepickerdialog0");
        again.getOnTimeSetListener().onTimeSet(again, hour, 45, 0);
        StandIn.click(edit.btn_submit);
        StandIn.waitFor(() -> "درخواست با موفقیت ویرایش شد.".equals(ShadowToast.getTextOfLatestToast()));
        ExitEnterActivity after = corrections(StandIn.open(lastStarted(), MainActivityModir.class));
        StandIn.waitFor(() -> after.lay_message_no_taradod.getVisibility() == View.VISIBLE);
        pick(after, R.id.lay_date, punched.getShYear(), punched.getShMonth() - 1, punched.getShDay());
        StandIn.waitFor(() -> after.list_time_request.getAdapter() != null);
        row = laidOut(after.list_time_request).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(time, shownTime(row, R.id.time_mojavez_old));
        assertEquals(hour * 100 + 45, shownTime(row, R.id.time_mojavez_new));

        // an edit of the description alone sends the stored new time again
        lastStarted();
        StandIn.click(after.back_footer);
        StandIn.click(StandIn.open(lastStarted(), MainActivityModir.class).btn_request_me);
        mine = laidOut(StandIn.open(lastStarted(), RequestMeActivity.class).list);
        StandIn.click(mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_edit));
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        InsertExitEnterActivity reworded = StandIn.open(lastStarted(), InsertExitEnterActivity.class);
        reworded.txt_explain_taradod.setText("کارت خراب بود");
        int toasts = ShadowToast.shownToastCount();
        StandIn.click(reworded.btn_submit);
        StandIn.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("درخواست با موفقیت ویرایش شد.", ShadowToast.getTextOfLatestToast());
        ExitEnterActivity last = corrections(StandIn.open(lastStarted(), MainActivityModir.class));
        StandIn.waitFor(() -> last.lay_message_no_taradod.getVisibility() == View.VISIBLE);
        pick(last, R.id.lay_date, punched.getShYear(), punched.getShMonth() - 1, punched.getShDay());
        StandIn.waitFor(() -> last.list_time_request.getAdapter() != null);
        assertEquals(hour * 100 + 45, shownTime(laidOut(last.list_time_request).findViewHolderForAdapterPosition(0).itemView, R.id.time_mojavez_new));
    }

    /** Overtime of both cards, hours and minutes sent as HHMM; a missing duration is refused. */
    @Test
    public void overtimeIsSentAsHoursAndMinutes() {
        MainActivityPersonel home = home(StandIn.signIn(server, "employee", "Employee@123"), 1);
        EzafehkarActivity over = StandIn.open(fromDayDialog(home, R.id.ezafehkar), EzafehkarActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        over.spinner_ezafehkar.setSelection(1); // card 303
        StandIn.click(over.btn_submit);
        assertEquals("لطفا مدت را مشخص کنید.", over.txt_hour_duration.getError().toString());
        over.txt_hour_duration.setText("2");
        over.txt_minute_duration.setText("5");
        StandIn.click(over.btn_submit);
        StandIn.waitFor(() -> SENT.equals(ShadowToast.getTextOfLatestToast()));

        home = home(lastStarted(), 2);
        EzafehkarActivity again = StandIn.open(fromDayDialog(home, R.id.ezafehkar), EzafehkarActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        again.spinner_ezafehkar.setSelection(0); // card 111
        again.txt_hour_duration.setText("1");
        again.txt_minute_duration.setText("30");
        server.expireAccessTokens(); // sent again once the token is refreshed
        StandIn.click(again.btn_submit);
        StandIn.waitFor(() -> SENT.equals(ShadowToast.getTextOfLatestToast()));

        home(lastStarted(), 3);
        List<DtoMobileRequest> mine = db.getRequestInProgress();
        assertEquals(205, find(mine, 303).getDuration());
        assertEquals(5, find(mine, 303).getActionId());
        assertEquals("2:05", find(mine, 303).getDurationStr());
        assertEquals(130, find(mine, 111).getDuration());
        assertEquals(15, find(mine, 111).getActionId());
    }

    /** The in-progress leave's flow is shown and it is deleted; the accepted mission is revoked and the revoke cancelled. */
    @Test
    public void myRequestsAreFollowedDeletedAndRevoked() {
        MainActivityPersonel home = home(StandIn.signIn(server, "employee", "Employee@123"), 1);
        StandIn.waitFor(() -> db.getRequestAccept().size() == 1);
        StandIn.click(home.btn_request_me);
        RequestMeActivity mine = StandIn.open(lastStarted(), RequestMeActivity.class);
        assertEquals("(\u06f1)", mine.count_all_state.getText().toString());

        View leave = laidOut(mine.list).findViewHolderForAdapterPosition(0).itemView;
        StandIn.click(leave.findViewById(R.id.btn_flow));
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.laypersonel) != null);
        LinearLayout flow = ShadowDialog.getLatestDialog().findViewById(R.id.laypersonel);
        assertEquals("مریم کریمی", ((TextView) flow.getChildAt(1)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        StandIn.click(leave.findViewById(R.id.btn_delete));
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        StandIn.waitFor(() -> "(\u06f0)".equals(mine.count_all_state.getText().toString()));
        assertEquals("درخواست با موفقیت حذف شد.", ShadowToast.getTextOfLatestToast());

        mine.tabLayout.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("(\u06f1)", mine.count_all_state.getText().toString());
        View mission = laidOut(mine.list).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, mission.findViewById(R.id.revoke_icon).getVisibility());
        StandIn.click(mission.findViewById(R.id.btn_revoke));
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        StandIn.waitFor(() -> "درخواست ابطال با موفقیت ثبت شد.".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.waitFor(() -> db.getRequestAccept().size() == 1 && db.getRequestAccept().get(0).getAcceptCode() == 21);

        // the answer reloaded the lists; the user goes back to the accepted tab
        mine.tabLayout.getTabAt(1).select();
        mine.tabLayout.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        View revoking = laidOut(mine.list).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, revoking.findViewById(R.id.revoke_icon).getVisibility());
        StandIn.click(revoking.findViewById(R.id.btn_cancel_revoke));
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        StandIn.waitFor(() -> "درخواست انصراف از ابطال با موفقیت ثبت شد.".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.waitFor(() -> db.getRequestAccept().size() == 1 && db.getRequestAccept().get(0).getAcceptCode() == 24);
        assertTrue(db.getRequestInProgress().isEmpty());
    }
}
