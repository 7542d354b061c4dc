package ir.mimelin.karaproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.AppLifecycleObserver;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.FingerPrintManagement;
import ir.mimelin.karaproject.config.MgciManagement;
import server.KaraServer;

/** Fingerprint login, the home screens, password change, about and certificate screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private KaraServer server;
    /**
     * The Robolectric application: the preferences, permissions and system services that the tests
     * read and change belong to it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        server = StandIn.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Clicks a bound control and returns the screen it starts (clicks are debounced until the looper runs). */
    private static Intent click(android.app.Activity activity, View control) {
        // The first idle runs work queued by earlier steps. The second runs what the click posts,
        // so a screen started from posted work is recorded before the next started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        control.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric removes the intent it returns from its queue, so a second call sees only
        // later starts; null if the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void managerHomeShowsCountersAboutCertificateAndAsksForLoginAfterFiveMinutesAway() {
        Intent home = StandIn.signIn(server, "manager", "Manager@123");
        // The controller is kept rather than only the activity because the end of the test pauses,
        // stops, restarts and resumes this same screen.
        ActivityController<MainActivityModir> controller = Robolectric.buildActivity(MainActivityModir.class, home).setup();
        MainActivityModir main = controller.get();
        // ReqStatics is asked for a second after the screen shows; the seed has one request waiting for this manager
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The badge becomes visible only once the server has answered; the screen shows the count
        // in Persian digits, hence number2persian on the expected "1".
        StandIn.waitFor(() -> main.kartable_badge.getVisibility() == View.VISIBLE);
        assertEquals(UIHelper.number2persian("1"), main.kartable_badge.getText().toString());
        // the survey item follows the server's feature bits (ActiveService bit 6)
        assertEquals(View.VISIBLE, main.lay_survey.getVisibility());

        AboutAppActivity about = StandIn.open(click(main, main.layAboutApp), AboutAppActivity.class);
        assertEquals("شرکت نمونه", about.organizationName.getText().toString());
        assertEquals(UIHelper.number2persian("4.2.0"), about.serviceVersion.getText().toString());
        assertEquals(UIHelper.number2persian("400123"), about.serialNumber.getText().toString());
        assertEquals(UIHelper.number2persian("1404/1/1"), about.garantyDate.getText().toString());

        SecurityCertificateActivity certificate = StandIn.open(click(main, main.laySecurity), SecurityCertificateActivity.class);
        // hasImage turns true only once a picture has been set on the view, so this shows the
        // certificate was loaded.
        SubsamplingScaleImageView picture = certificate.findViewById(R.id.scl_screen);
        assertTrue(picture.hasImage());

        // the app goes to the background (the process lifecycle, which is not started under Robolectric, would tell
        // the app's observer so), and comes back five minutes later: the code reads System.currentTimeMillis(), the
        // host's clock, which Robolectric does not move, so the stored time is set back by five minutes instead
        controller.pause().stop();
        // Calling the observer by hand stores lastBackgroundTime, which the next lines read and
        // move back.
        new AppLifecycleObserver(app).onAppBackgrounded();
        SharedPreferences prefs = app.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
        long wentAway = prefs.getLong("lastBackgroundTime", 0);
        assertTrue(wentAway > 0);
        // commit writes synchronously, so the value is in place before restart reads it. With
        // wentAway = T, T − 300000 ms is stored, so on return the app sees five minutes away.
        prefs.edit().putLong("lastBackgroundTime", wentAway - Duration.ofMinutes(5).toMillis()).commit();
        controller.restart().resume();
        // The resume alone starts LoginActivity; CLEAR_TASK set on it means the home cannot be
        // reached with the back button.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void employeeHomeShowsCountersAndFingerprintLoginTurnsOnAndOff() {
        Intent home = StandIn.signIn(server, "employee", "Employee@123");
        MainActivityPersonel main = StandIn.open(home, MainActivityPersonel.class);
        // ReqStatics, a second after the screen shows: the seed has one own request in progress and three files
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The request badge's text stays empty until the answer comes, so a non-empty text marks
        // the answer.
        StandIn.waitFor(() -> main.request_me_badge.getText().length() > 0);
        assertEquals(UIHelper.number2persian("1"), main.request_me_badge.getText().toString());
        // The file count is shown inside parentheses, e.g. "(۳)".
        assertEquals("(" + UIHelper.number2persian("3") + ")", main.file_badge.getText().toString());

        SettingActivity setting = StandIn.open(click(main, main.setting), SettingActivity.class);
        setting.checkboxFingerPrint.setChecked(true);
        setting.pass.setText("Employee@123");
        // Made before the submit so that the wait below can poll the stored state through it.
        FingerPrintManagement finger = new FingerPrintManagement(app);
        click(setting, setting.btnSubmit);
        // The fingerprint state is stored only after the server confirms the password, hence the
        // poll.
        StandIn.waitFor(finger::getStateActiveFinger);
        assertEquals("employee", finger.getUsernameFingerPrintLogin());
        // the password that the fingerprint login sends is kept encrypted
        assertNotEquals(finger.getPasswordFingerPringLogin(), app.getSharedPreferences("fingerprint", Context.MODE_PRIVATE).getString("password", ""));

        // Permission, system feature, detected hardware and one enrolled fingerprint must all be
        // set before the login screen is built, since its button is checked right after setup.
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, login.btnLoginFingerPrint.getVisibility());
        login.btnLoginFingerPrint.performClick();
        // The sensor reports a match; the idle runs the callback, which starts a login screen with
        // the extra fingerPrint = "success".
        sensor.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        Intent scanned = shadowOf(login).getNextStartedActivity();
        assertEquals("success", scanned.getStringExtra("fingerPrint"));

        // Opened with that intent, the login screen signs in with nothing typed and goes on to the
        // employee home.
        LoginActivity again = StandIn.open(scanned, LoginActivity.class);
        Intent[] next = new Intent[1];
        StandIn.waitFor(() -> (next[0] = shadowOf(again).getNextStartedActivity()) != null);
        assertEquals(MainActivityPersonel.class.getName(), next[0].getComponent().getClassName());

        // turned off again: unchecking the box is enough, and the login no longer offers the fingerprint
        SettingActivity off = StandIn.open(click(main, main.setting), SettingActivity.class);
        assertTrue(off.checkboxFingerPrint.isChecked());
        // A tap on the box turns the fingerprint login off at once, with no submit.
        off.checkboxFingerPrint.performClick();
        assertFalse(finger.getStateActiveFinger());
        LoginActivity after = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.GONE, after.btnLoginFingerPrint.getVisibility());
    }

    @Test
    public void changedPasswordReplacesTheOldOne() {
        Intent home = StandIn.signIn(server, "employee", "Employee@123");
        MainActivityPersonel main = StandIn.open(home, MainActivityPersonel.class);
        PasswordActivity password = StandIn.open(click(main, main.change_password), PasswordActivity.class);
        // A wrong current password is tried first; the server's refusal comes back as a toast.
        password.pass_current.setText("Employee@999");
        password.repass_new.setText("Employee@456"); // the repeat typed first
        password.passwordInput.setText("Employee@456");
        password.repass_new.setText("Employee@456");
        click(password, password.btn_submit);
        StandIn.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("کلمه عبور فعلی اشتباه است.", ShadowToast.getTextOfLatestToast());

        password.pass_current.setText("Employee@123");
        // With the right current password, the two idles in click are enough for the toast and the
        // return to the employee home.
        Intent done = click(password, password.btn_submit);
        assertEquals("رمز با موفقیت تغییر کرد.", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivityPersonel.class.getName(), done.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MgciManagement mgci = new MgciManagement(login);
        // As in every login here, typing waits until MgciManagement reports a non-zero hash type.
        StandIn.waitFor(() -> mgci.getHashType() != 0);
        login.edt_username.setText("employee");
        login.edt_password.setText("Employee@123");
        login.btn_login.performClick();
        StandIn.waitFor(() -> "نام کاربری یا کلمه عبور اشتباه است.".equals(ShadowToast.getTextOfLatestToast()));
        // The old password is refused: the toast appears and no screen is started.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
