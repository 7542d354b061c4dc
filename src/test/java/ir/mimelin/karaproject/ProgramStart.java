package ir.mimelin.karaproject;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.activity.StandIn;
import ir.mimelin.karaproject.classPackage.App;
import ir.mimelin.karaproject.config.ConfigManagement;
import ir.mimelin.karaproject.config.MgciManagement;
import server.KaraServer;

/**
 * The program's start on this host (README: the start command): the stand-in server, the Application as the
 * manifest names it, the launcher's address form filled with the server's address, the login as a seed user and
 * the home screen; each screen shown is saved as target/screens/NAME.png and its texts are printed (native graphics,
 * set for all tests in robolectric.properties: one sandbox, since the app's native library loads only once per JVM).
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart {

    @Test
    public void startsTheApplicationAndItsLauncher() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertNotNull(App.getContext());
        KaraServer server = StandIn.startServer();
        System.out.println("stand-in Kara/Self server at " + server.getUrl());
        try {
            Intent launch = App.getContext().getPackageManager().getLaunchIntentForPackage(App.getContext().getPackageName());
            assertNotNull(launch);
            Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
            show(splash);

            // the address form, filled with the stand-in server's address
            String[] octets = {"127", "0", "0", "1"};
            int[] fields = {R.id.edt_ip_address1, R.id.edt_ip_address2, R.id.edt_ip_address3, R.id.edt_ip_address4};
            for (int i = 0; i < 4; i++) ((TextView) splash.findViewById(fields[i])).setText(octets[i]);
            ((TextView) splash.findViewById(R.id.edt_port)).setText(String.valueOf(server.getPort()));
            splash.findViewById(R.id.btn_save_url).performClick();
            new ConfigManagement(splash).saveNeshanSearchUrl(server.getUrl() + "v1/search");
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertNotNull(next);

            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            Activity login = Robolectric.buildActivity(activityClass(next), next).setup().get();
            MgciManagement mgci = new MgciManagement(login);
            StandIn.waitFor(() -> mgci.getHashType() != 0);
            show(login);

            // a seed user (stubs/server/seed.json): the manager
            ((TextView) login.findViewById(R.id.edt_username)).setText("manager");
            ((TextView) login.findViewById(R.id.edt_password)).setText("Manager@123");
            login.findViewById(R.id.btn_login).performClick();
            Intent[] home = new Intent[1];
            StandIn.waitFor(() -> (home[0] = shadowOf(login).getNextStartedActivity()) != null);
            show(Robolectric.buildActivity(activityClass(home[0]), home[0]).setup().get());
        } finally {
            server.stop();
        }
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    /** Saves the activity's screen as a PNG under target/screens/ and prints the texts on it. */
    public static File show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("screen " + file + ":" + texts);
        return file;
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.append("\n  ").append(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }
}
