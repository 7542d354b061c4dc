package ir.mimelin.karaproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.ConfigManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.MgciManagement;
import ir.mimelin.karaproject.database.UserDbAccess;

import server.KaraServer;

/** J1 and J2: the address form leads to the login, each kind of user lands on its home screen, wrong passwords
 * and subscription codes are refused with the server's words. */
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
        Intent home = StandIn.signIn(server, "employee", "Employee@123");
        assertEquals(MainActivityPersonel.class.getName(), home.getComponent().getClassName());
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

        Intent next = StandIn.pointAppAt(server);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.getUrl(), new ConfigManagement(splash).getKaraUrl());
    }

    @Test
    public void managerLandsOnTheManagerHomeWithItsProfileStored() {
        Intent home = StandIn.signIn(server, "manager", "Manager@123");
        assertEquals(MainActivityModir.class.getName(), home.getComponent().getClassName());
        assertEquals(1001, new UserDbAccess(RuntimeEnvironment.getApplication()).getEmpNo("manager"));
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndTheNewVersionIsOffered() {
        StandIn.pointAppAt(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MgciManagement mgci = new MgciManagement(login);
        StandIn.waitFor(() -> mgci.getHashType() != 0);
        // J36: the server's MGCI offers version 10100 (AV), above the app's 10000
        assertEquals(View.VISIBLE, login.lay_update_download.getVisibility());
        assertEquals("دانلود ویرایش " + UIHelper.number2persian("1.1.0"), login.txt_update_version.getText().toString());
        login.edt_username.setText("employee");
        login.edt_password.setText("Employee@124");
        login.btn_login.performClick();
        StandIn.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("نام کاربری یا کلمه عبور اشتباه است.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** The subscription code is refused (S5); the cloud login, started as the accepted code would start it, works. */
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
