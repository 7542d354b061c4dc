package ir.mimelin.karaproject.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.model.DtoListTaradodForLocId;
import saman.zamani.persiandate.PersianDate;
import server.KaraServer;

/**
 * My attendance, clock in/out by location, presence and absence, personnel attendance by day, each
 * reached from its home screen against the stand-in server (seed: location 1 "دفتر مرکزی", a 100 m circle at
 * 35.7/51.4 for employees 1001 and 1002; 1001 punched there on Saturday and Sunday of the previous Persian week;
 * 1002 punched in an hour ago and 100 days ago; 1003 in and out today; 1004 has no work calendar).
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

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
    public void myAttendanceListsTheDaysIPunchedAndAnEmptyPeriod() {
        MainActivityModir home = StandIn.open(StandIn.signIn(server, "manager", "Manager@123"), MainActivityModir.class);
        home.btn_taradod.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lay_taradod_me).performClick();
        TaradodActivity taradod = StandIn.open(shadowOf(home).getNextStartedActivity(), TaradodActivity.class);
        // previous week: one row for each day punched
        taradod.spinner_taradod_man.setSelection(2);
        StandIn.waitFor(() -> taradod.list_taradod.getAdapter() != null && taradod.list_taradod.getAdapter().getCount() == 2);
        // a day's detail: its shift's hours and the time of that day's punch
        taradod.list_taradod.getAdapter().getView(0, null, taradod.list_taradod).performClick();
        Dialog day = ShadowDialog.getLatestDialog();
        assertEquals("۸:۰۰  ", ((TextView) day.findViewById(R.id.txt_start_time)).getText().toString());
        ViewGroup times = (ViewGroup) ((ViewGroup) day.findViewById(R.id.lay_taradod)).getChildAt(0);
        assertEquals("۰۷:۴۵  ", ((TextView) times.getChildAt(0)).getText().toString());

        taradod.spinner_taradod_man.setSelection(0); // today: nothing punched, the list empties
        StandIn.waitFor(() -> taradod.list_taradod.getAdapter() == null);
    }

    @Test
    public void clockInInsideTheOfficeIsSentAndListed() throws Exception {
        AttendanceActivity attendance = openAttendance();
        standAt(35.7002, 51.4001); // about 25 m from the centre of the 100 m circle
        assertEquals(View.VISIBLE, attendance.btnSendTaradod.getVisibility());
        assertEquals("ارسال تردد در دفتر مرکزی", attendance.btnSendTaradod.getText().toString());

        attendance.btnSendTaradod.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_send_taradod).performClick();
        StandIn.waitFor(() -> attendance.list.getAdapter() != null && attendance.list.getAdapter().getCount() == 1);
        // a second send in the minute of the punch is not sent again
        lastPunchAt(attendance, 0);
        StandIn.click(attendance.btnSendTaradod);
        assertEquals("تردد شما قبلا ارسال شده", ShadowToast.getTextOfLatestToast());
        // and out again a minute later: both of today's punches here are listed
        lastPunchAt(attendance, 1);
        attendance.btnSendTaradod.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_send_taradod).performClick();
        StandIn.waitFor(() -> attendance.list.getAdapter().getCount() == 2);
    }

    /** The screen's latest punch (its list is private to it) is taken as made the given minutes ago, as HHmm. */
    @SuppressWarnings("unchecked")
    private static void lastPunchAt(AttendanceActivity attendance, int minutesAgo) throws Exception {
        Field punches = AttendanceActivity.class.getDeclaredField("listTaradodForLocIds");
        punches.setAccessible(true);
        PersianDate now = new PersianDate();
        ((List<DtoListTaradodForLocId>) punches.get(attendance)).get(0).setTime(now.getHour() * 100 + now.getMinute() - minutesAgo);
    }

    @Test
    public void outsideEveryLocationTheSendIsRefused() {
        AttendanceActivity attendance = openAttendance();
        standAt(35.7030, 51.4000); // about 330 m north of the centre
        assertEquals(View.GONE, attendance.btnSendTaradod.getVisibility());
        assertEquals("ارسال تردد در این مکان مجاز نمیباشد", attendance.txtSendTaradod.getText().toString());
    }

    @Test
    public void managerSeesWhoIsPresentAbsentOrInErrorAndOpensATab() {
        MainActivityModir home = StandIn.open(StandIn.signIn(server, "manager", "Manager@123"), MainActivityModir.class);
        home.btn_hozoor_ghyab.performClick();
        PresenceAndAbsenceActivity presence = StandIn.open(shadowOf(home).getNextStartedActivity(), PresenceAndAbsenceActivity.class);
        StandIn.waitFor(() -> presence.list_presence_absent.getAdapter() != null);
        assertEquals("۳", presence.countAll.getText().toString());
        assertEquals("۱", presence.count_hozour.getText().toString());
        assertEquals("۱", presence.count_absent.getText().toString());
        assertEquals("۱", presence.countError.getText().toString());

        presence.layCountHozour.performClick();
        ListView list = presence.list_presence_absent;
        assertEquals(1, list.getAdapter().getCount());
        // the present employee's row opens the day detail
        list.getAdapter().getView(0, null, list).findViewById(R.id.lay_row_nafarHozour).performClick();
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView state = ShadowDialog.getLatestDialog().findViewById(R.id.time_title_ok_kardex);
        assertEquals("حاضر", state.getText().toString());
        // he has a work calendar: the detail shows its shift
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.lay_shift_kardex).getVisibility());

        // a row tapped just before the screen is closed opens no dialog afterwards
        home.btn_hozoor_ghyab.performClick();
        ActivityController<PresenceAndAbsenceActivity> closing = Robolectric.buildActivity(PresenceAndAbsenceActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        StandIn.waitFor(() -> closing.get().list_presence_absent.getAdapter() != null);
        closing.get().layCountHozour.performClick();
        ListView rows = closing.get().list_presence_absent;
        int shown = ShadowDialog.getShownDialogs().size();
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.lay_row_nafarHozour).performClick();
        closing.pause().stop().destroy();
        long answered = System.currentTimeMillis() + 1000;
        StandIn.waitFor(() -> System.currentTimeMillis() > answered);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void managerSeesPersonnelAttendanceOfADayThePreviousDayAndSearchesIt() {
        MainActivityModir home = StandIn.open(StandIn.signIn(server, "manager", "Manager@123"), MainActivityModir.class);
        home.btn_taradod.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lay_exit_enter).performClick();
        TaradodPersonelActivity personel = StandIn.open(shadowOf(home).getNextStartedActivity(), TaradodPersonelActivity.class);
        StandIn.waitFor(() -> personel.list_taradod_personel.getAdapter() != null);
        assertEquals("۳ نفر", personel.titleCountPersonel.getText().toString());
        assertEquals(1, punchesShown(personel.list_taradod_personel, "کریمی مریم"));

        personel.list_taradod_personel.setAdapter(null);
        personel.btn_prev_day.performClick();
        StandIn.waitFor(() -> personel.list_taradod_personel.getAdapter() != null);
        assertEquals(0, punchesShown(personel.list_taradod_personel, "کریمی مریم"));

        // the search box keeps the rows that match; a number nobody has hides the count
        personel.edtFilter.setText("کریمی");
        StandIn.waitFor(() -> "۱ نفر".equals(personel.titleCountPersonel.getText().toString()));
        personel.edtFilter.setText("۱۰۰۹");
        StandIn.waitFor(() -> personel.titleCountPersonel.getVisibility() == View.GONE);
    }

    /** Number of punch times the row of the named employee shows. */
    private static int punchesShown(ListView list, String familyName) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (familyName.equals(((TextView) row.findViewById(R.id.txt_name_taradodPersonel)).getText().toString())) {
                return ((ViewGroup) row.findViewById(R.id.lay_times_taradod)).getChildCount();
            }
        }
        throw new AssertionError("no row for " + familyName);
    }

    /** Signs in as the employee with fine location allowed and GPS on, and opens the drawer's attendance item. */
    private AttendanceActivity openAttendance() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivityPersonel home = StandIn.open(StandIn.signIn(server, "employee", "Employee@123"), MainActivityPersonel.class);
        home.layAttendance.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        AttendanceActivity attendance = StandIn.open(intent, AttendanceActivity.class);
        // the allowed locations arrive, then the screen asks for a fix
        StandIn.waitFor(() -> !shadowOf(locationManager()).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        return attendance;
    }

    /** The phone reports a GPS fix, and the screen's ten-second wait for it passes. */
    private void standAt(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager()).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        StandIn.waitFor(() -> true);
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }
}
