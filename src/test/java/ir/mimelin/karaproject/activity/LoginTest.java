package ir.mimelin.karaproject.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.DownloadAndInstallService;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.ConfigManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.MgciManagement;
import ir.mimelin.karaproject.database.UserDbAccess;

import server.KaraServer;

/** The address form leads to the login, each kind of user lands on its home screen, wrong passwords
 * and subscription codes are refused with the server's words; the new version is offered, downloaded and
 * checked before it is installed. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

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
    public void employeeLandsOnTheEmployeeHome() {
        Intent home = StandIn.signIn(server, "Employee", "Employee@123"); // the name typed in another case
        assertEquals(MainActivityPersonel.class.getName(), home.getComponent().getClassName());
        // the home finds its user row by the saved name
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(1002, new UserDbAccess(app).getEmpNo(LoginManagement.getInstance(app).getUsername()));
    }

    @Test
    public void addressFormRefusesEmptyOrMalformedAddressesAndKeepsAGoodOne() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.edt_ip_address1.setText("127");
        splash.btn_save_url.performClick();
        assertEquals("لطفا آدرس سرور را به درستی وارد کنید.", ShadowToast.getTextOfLatestToast());
        splash.url_state.setChecked(true);
        splash.edt_url.setText("kara server");
        shadowOf(Looper.getMainLooper()).idle();
        splash.btn_save_url.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("", new ConfigManagement(splash).getKaraUrl());
        // a URL typed with its scheme is kept as typed
        splash.edt_url.setText("http://127.0.0.1:" + server.getPort());
        StandIn.click(splash.btn_save_url);
        assertEquals(server.getUrl(), new ConfigManagement(splash).getKaraUrl());

        Intent next = StandIn.pointAppAt(server);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.getUrl(), new ConfigManagement(splash).getKaraUrl());
    }

    /** The manager logs in, then takes the update from his menu: the offered version is downloaded from the stand-in
     * and handed to the installer job, which refuses it: the archive served here is not this app signed as this app. */
    @Test
    public void managerLandsOnTheManagerHomeAndTheDownloadedUpdateIsCheckedBeforeInstalling() throws Exception {
        Intent home = StandIn.signIn(server, "manager", "Manager@123");
        assertEquals(MainActivityModir.class.getName(), home.getComponent().getClassName());
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(1001, new UserDbAccess(app).getEmpNo("manager"));

        Path apk = RuntimeEnvironment.getTempDirectory().create("update").resolve("KaraApp.apk");
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write("foreign".getBytes(StandardCharsets.UTF_8));
        }
        server.setUpdateApk(apk);
        // on a device the downloader's provider (from its library manifest) starts with the process; here it is set up
        Robolectric.setupContentProvider(OkDownloadProvider.class, "ir.mimelin.karaproject.com.liulishuo.okdownload");
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        ShadowStatFs.registerStats(downloads, 1024, 1024, 1024); // the phone's shared storage has room for it
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        MainActivityModir main = StandIn.open(home, MainActivityModir.class);
        StandIn.click(main.btn_menu);
        assertEquals(View.VISIBLE, main.lay_update_check.getVisibility());
        assertEquals("دانلود ویرایش  " + UIHelper.number2persian("1.1.0"), main.txt_update_check.getText().toString());
        StandIn.click(main.lay_update_check);
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        StandIn.waitFor(() -> main.lay_update_app.getVisibility() == View.VISIBLE);
        assertEquals("بروزرسانی ویرایش " + UIHelper.number2persian("1.1.0"), main.txt_update_app.getText().toString());
        assertArrayEquals(Files.readAllBytes(apk), Files.readAllBytes(downloads.toPath().resolve("UpdateVersion/KaraApp.apk")));

        // the phone's shared storage volume, on which installing checks the app's all-files access
        ShadowEnvironment.addExternalDir("emulated");
        StandIn.click(main.lay_update_app);
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        assertTrue(app.getSystemService(JobScheduler.class).getAllPendingJobs().stream()
                .anyMatch(job -> job.getService().getClassName().equals(DownloadAndInstallService.class.getName())));
        // the scheduler runs the job: the service handles the work the screen enqueued, an intent naming the service
        Intent work = new Intent(app, DownloadAndInstallService.class);
        Robolectric.buildService(DownloadAndInstallService.class, work).create().get().onHandleWork(work);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("DownloadAndInstall").stream()
                .anyMatch(log -> log.msg.equals("APK package or signature does not match this app.")));
    }

    @Test
    public void wrongPasswordOrAnExpiredCertificateKeepOutAndTheNewVersionIsOffered() {
        StandIn.pointAppAt(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MgciManagement mgci = new MgciManagement(login);
        StandIn.waitFor(() -> mgci.getHashType() != 0);
        // the server's MGCI offers version 10100 (AV), above the app's 10000
        assertEquals(View.VISIBLE, login.lay_update_download.getVisibility());
        assertEquals("دانلود ویرایش " + UIHelper.number2persian("1.1.0"), login.txt_update_version.getText().toString());
        login.edt_username.setText("employee");
        login.edt_password.setText("Employee@124");
        login.btn_login.performClick();
        StandIn.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("نام کاربری یا کلمه عبور اشتباه است.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // once the server's certificate has expired, no login is tried
        ConfigManagement config = new ConfigManagement(login);
        StandIn.waitFor(() -> !config.getExpireDateSsl().isEmpty());
        config.saveExpireDateSsl("2020-01-01T00:00:00");
        login.edt_password.setText("Employee@123");
        login.btn_login.performClick();
        assertEquals("گواهی امنیتی سرور منقضی شده است.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** The subscription code is refused; the cloud login, started as the accepted code would start it, works. */
    @Test
    public void subscriptionCodeIsRefusedAndCloudAdminLandsOnTheAdminHome() {
        StandIn.pointAppAt(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        CustomerCodeActivity code = Robolectric.buildActivity(CustomerCodeActivity.class).setup().get();
        code.edtCustomerId.setText("50123");
        code.findViewById(R.id.receiveCode).performClick();
        StandIn.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("شماره اشتراک 50123 معتبر نمی باشد.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(code).getNextStartedActivity());

        Intent accepted = new Intent(RuntimeEnvironment.getApplication(), LoginCloudActivity.class)
                .putExtra("cloudState", true).putExtra("cid", "50123");
        LoginCloudActivity login = StandIn.open(accepted, LoginCloudActivity.class);
        MgciManagement mgci = new MgciManagement(login);
        StandIn.waitFor(() -> mgci.getHashType() != 0);
        login.edt_username.setText("admin");
        login.edt_password.setText("Admin@123");
        login.btn_login.performClick();
        Intent[] home = new Intent[1];
        StandIn.waitFor(() -> (home[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MainActivityAdmin.class.getName(), home[0].getComponent().getClassName());
        assertTrue(new CloudManagement(login).getState());
        assertEquals("50123", new CustomerIdManagement(login).getCode());
    }
}
