package ir.mimelin.karaproject.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import ir.mimelin.karaproject.config.ConfigManagementBaseUrl;
import ir.mimelin.karaproject.config.MgciManagement;
import ir.mimelin.karaproject.model.DtoBaseUrl;
import server.KaraServer;

/**
 * Test plumbing: the stand-in server on this machine, and the program's own way in (the launcher's address form,
 * then the login), as a user would go.
 */
public final class StandIn {

    private StandIn() {
    }

    /** Starts the stand-in Kara/Self server from its shipped seed on a free port of 127.0.0.1. */
    public static KaraServer startServer() throws Exception {
        // Bound clicks are debounced through a static flag that the main looper turns on again; a test that ends
        // (or fails) right after a click leaves it off for the next test, so each test starts with it on.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        // Each request the screens send on the io threads is answered before the next step of the test, so a slow
        // machine can't reorder a screen's answers or leave a screen's first loads running behind the test.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        KaraServer server = new KaraServer(KaraServer.defaultSeed());
        server.start(0);
        return server;
    }

    /** Starts the server and stores it as the app's Kara and Self address, for a screen opened without the login. */
    public static KaraServer startServerAsTheAppsServers() throws Exception {
        KaraServer server = startServer();
        DtoBaseUrl url = new DtoBaseUrl();
        url.setKaraUrl(server.getUrl());
        url.setSelfUrl(server.getUrl());
        new ConfigManagementBaseUrl(RuntimeEnvironment.getApplication()).saveData(url);
        return server;
    }

    /** Fills the launcher's address form with the server's address (IP and port) and saves it; returns the next screen. */
    public static Intent pointAppAt(KaraServer server) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.http_state.setChecked(true);
        splash.ip_state.setChecked(true);
        splash.edt_ip_address1.setText("127");
        splash.edt_ip_address2.setText("0");
        splash.edt_ip_address3.setText("0");
        splash.edt_ip_address4.setText("1");
        splash.edt_port.setText(String.valueOf(server.getPort()));
        click(splash.btn_save_url);
        // clicks are debounced until the main looper runs again
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Points the app at the server, logs in through LoginActivity and returns the intent of the home screen it opens. */
    public static Intent signIn(KaraServer server, String username, String password) {
        pointAppAt(server);
        // the user has allowed the phone-state permission the login asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MgciManagement mgci = new MgciManagement(RuntimeEnvironment.getApplication());
        waitFor(() -> mgci.getHashType() != 0);
        login.edt_username.setText(username);
        login.edt_password.setText(password);
        // screens opened earlier in the test (or the launcher, on a second sign-in) started others nobody took;
        // the home taken below must be the one this login opens
        while (shadowOf(login).getNextStartedActivity() != null) {
        }
        click(login.btn_login);
        Intent[] home = new Intent[1];
        waitFor(() -> (home[0] = shadowOf(login).getNextStartedActivity()) != null);
        return home[0];
    }

    /**
     * Clicks a view as a user would: ButterKnife's click listeners take one click per main-looper turn, so the looper
     * runs before and after.
     */
    public static void click(android.view.View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads), at most 30 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity an intent names, as the program would, and returns it once created and resumed. */
    public static <T extends Activity> T open(Intent intent, Class<T> type) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
