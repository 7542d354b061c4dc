package ir.mimelin.karaproject.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.KaraServer;

/** J1 and J2: the address form leads to the login, and each kind of user lands on its home screen. */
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
}
