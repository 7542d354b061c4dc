/*
 * Drives three screens under Robolectric the way their libraries would: the order chart is fed a
 * parsed order list straight through its observer, the meal-score seek bar gets a touch drag, and
 * the attendance screen gets a successful fingerprint from Robolectric's fingerprint shadow. Each
 * test builds its own activity, while the shared server is started before and stopped after every
 * test.
 */
package ir.mimelin.karaproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaygoo.widget.RangeSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.config.FingerPrintManagement;
import ir.mimelin.karaproject.model.DtoMealOrder;
import retrofit2.Response;
import server.KaraServer;

/** The chart, seek bar and fingerprint stand-ins as the screens that use them drive them. */
@RunWith(RobolectricTestRunner.class)
public class ScreenLibrariesTest {

    /**
     * One server per test, set in startServer and stopped in stopServer.
     */
    private KaraServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.startServerAsTheAppsServers();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void barChartGetsTheOrderedAndRemainingMealsOfTheTerm() {
        OrderNoDeliveryChartsActivity activity = Robolectric.buildActivity(OrderNoDeliveryChartsActivity.class).setup().get();
        // The anonymous TypeToken subclass keeps the generic type List<DtoMealOrder> for Gson,
        // which a plain class literal would lose to erasure.
        List<DtoMealOrder> orders = new Gson().fromJson("[{\"TermCode\":1,\"TermName\":\"Lunch\",\"RestCode\":2,"
                        + "\"RestName\":\"Central\",\"InTearm\":1,\"mealPreSaleResults\":["
                        + "{\"MealCode\":10,\"MealName\":\"Rice\",\"Count\":12,\"Delivered\":9,\"Remaining\":3},"
                        + "{\"MealCode\":11,\"MealName\":\"Soup\",\"Count\":5,\"Delivered\":5,\"Remaining\":0}]}]",
                new TypeToken<List<DtoMealOrder>>() {}.getType());

        // the answer of self/api/PreSale/GetMealOrdersNotUse, as the screen's observer receives it
        activity.observerMealOrders().onNext(Response.success(orders));
        // The observer gets one response and then completion, as a finished request would deliver
        // them.
        activity.observerMealOrders().onComplete();

        BarChart chart = activity.findViewById(R.id.barChart);
        // Set 0 holds what remains and set 1 what was ordered; in the JSON remaining is Count
        // minus Delivered, so Rice gives 12 - 9 = 3 and Soup 5 - 5 = 0.
        BarDataSet remaining = (BarDataSet) chart.getBarData().getDataSets().get(0);
        BarDataSet ordered = (BarDataSet) chart.getBarData().getDataSets().get(1);
        assertEquals(2, ordered.getEntryCount());
        assertEquals(12f, ordered.getEntryForIndex(0).getY(), 0f);
        assertEquals(5f, ordered.getEntryForIndex(1).getY(), 0f);
        assertEquals(3f, remaining.getEntryForIndex(0).getY(), 0f);
        assertEquals(0f, remaining.getEntryForIndex(1).getY(), 0f);
        // the legend labels carry the totals in Persian digits
        assertTrue(ordered.getLabel().startsWith("\u06f1\u06f7 "));
        assertTrue(remaining.getLabel().startsWith("\u06f3 "));
    }
    @Test
    public void slidingTheMealScoreShowsItsLabel() {
        MealSurvayActivity activity = Robolectric.buildActivity(MealSurvayActivity.class).setup().get();
        // Idling the main looper runs the pending layout, so the bar has a width; with width zero
        // the drag below would not move the thumb.
        shadowOf(Looper.getMainLooper()).idle();
        RangeSeekBar score = activity.findViewById(R.id.score_food);
        assertTrue(score.getWidth() > 0);

        // the user drags the thumb to the far end of the bar
        score.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, score.getHeight() / 2f, 0));
        score.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, score.getWidth(), score.getHeight() / 2f, 0));

        // the screen's listener labels the value: "very good 100"
        assertEquals("\u062e\u06cc\u0644\u06cc \u062e\u0648\u0628 \u06f1\u06f0\u06f0", score.getLeftSeekBar().getIndicatorText());
    }

    @Test
    public void recognisedFingerSendsTheAttendance() {
        // Turned on before the activity is built, so the setting is already saved when the screen
        // starts.
        new FingerPrintManagement(RuntimeEnvironment.getApplication()).saveStateActiveFinger(true);
        AttendanceActivity activity = Robolectric.buildActivity(AttendanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AttendanceActivity.class).putExtra("statePage", "main")).setup().get();
        activity.dialogSendTaradod("?");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_send_taradod).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Dialogs shown so far are counted, so the first one shown after the fingerprint can be
        // picked by this index.
        int shownBefore = ShadowDialog.getShownDialogs().size();

        FingerprintManager fingerprints = activity.getSystemService(FingerprintManager.class);
        ((ShadowFingerprintManager) Shadow.extract(fingerprints)).authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();

        // onSucess shows the progress dialog and starts sendTaradod; with no server here the send
        // fails, which closes the dialog and tells the user
        Dialog progress = ShadowDialog.getShownDialogs().get(shownBefore);
        assertTrue(progress instanceof ProgressDialog);
        // Polls until the send finishes and the progress dialog is closed, so the toast is read
        // only after it.
        StandIn.waitFor(() -> !progress.isShowing());
        assertEquals("\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u0633\u0627\u0644 \u062a\u0631\u062f\u062f", ShadowToast.getTextOfLatestToast());
    }
}
