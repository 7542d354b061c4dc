/*
 * Each test builds the objects it needs, drives one call path and checks the outcome; those
 * needing a Context or window set up MainActivity with Robolectric first. Robolectric's main
 * looper is advanced by hand where delays matter.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.RectF;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tom_roush.pdfbox.contentstream.operator.Operator;
import com.tom_roush.pdfbox.cos.COSInteger;
import com.tom_roush.pdfbox.cos.COSName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import app.chart.EntryGroup;
import app.chart.ValueEntry;
import app.kind.KindMapping;
import app.snap.CenterSnapHelper;
import app.ui.sheet.StatusBottomSheet;
import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.activity.MainActivity;
import maps.internal.OnStreetViewPanoramaReadyCallback;
import maps.internal.StreetViewPanoramaDelegate;
import maps.internal.StreetViewPanoramaProxy;
import maps.internal.StreetViewPanoramaReadyCallbackStub;
import maps.internal.StreetViewPanoramaViewProxy;
import pdf.writer.PdfContentWriter;
import util.throwable.SuppressedExceptions;

/** One job each of the library code outside ir.mimelin.karaproject. */
@RunWith(RobolectricTestRunner.class)
public class LoosePackagesTest {

    @Test
    public void statusSheetShowsThenSwitchesToSuccessOrError() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StatusBottomSheet sheet = new StatusBottomSheet(activity).setTitle("T").setMessage("M");
        sheet.show();
        assertTrue(sheet.isShowing());
        // The dialog field is read by reflection to reach the title, circle and status views
        // inside the sheet.
        java.lang.reflect.Field field = StatusBottomSheet.class.getDeclaredField("dialog");
        field.setAccessible(true);
        Dialog dialog = (Dialog) field.get(sheet);
        assertEquals("T", ((TextView) dialog.findViewById(R.id.status_sheet_title)).getText().toString());
        android.widget.ImageView circle = dialog.findViewById(R.id.status_sheet_circle);
        // Advancing the main looper by 1000 ms runs the sheet's delayed work, after which the
        // circle's drawable state holds the success attribute.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(java.util.Arrays.stream(circle.getDrawableState()).anyMatch(s -> s == R.attr.status_sheet_state_success));
        TextView status = dialog.findViewById(R.id.status_sheet_status);
        // Switching to error after success replaces the status text with the default error string
        // and the error color.
        sheet.showError();
        assertEquals(activity.getString(R.string.status_sheet_default_error), status.getText().toString());
        assertEquals(activity.getColor(R.color.status_sheet_error_color), status.getCurrentTextColor());
        // the error stays
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(activity.getString(R.string.status_sheet_default_error), status.getText().toString());
    }

    @Test
    public void contentStreamTokensAndBlendModes() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new PdfContentWriter(out).writeLine(COSName.getPDFName("F1"), COSInteger.get(12), Operator.getOperator("Tf"));
        // The name is written with its slash, then the integer and the operator, separated by
        // spaces and ended by a newline.
        assertTrue(out.toString("ISO-8859-1").startsWith("/F1 12 Tf\n"));
        assertSame(KindMapping.multiply, KindMapping.kindOf(COSName.MULTIPLY));
        // Compatible has the same kind as Normal, so the reverse lookup of its kind gives NORMAL.
        assertSame(COSName.NORMAL, KindMapping.reverseLookup(KindMapping.kindOf(COSName.COMPATIBLE)));
    }

    @Test
    public void snapsTheFirstVisibleItemToItsStart() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View view = new View(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(100, 50));
                return new RecyclerView.ViewHolder(view) {};
            }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {}
            public int getItemCount() { return 20; }
        });
        // The list is measured and laid out directly at 300 by 50 so its children have positions
        // before the scroll.
        activity.setContentView(list, new ViewGroup.LayoutParams(300, 50));
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 50);
        // Each of the 20 items is 100 wide; after scrolling 40 px, item 0 spans -40 to 60 and item
        // 1 spans 60 to 160.
        list.scrollBy(40, 0);
        CenterSnapHelper helper = new CenterSnapHelper();
        View snap = helper.findSnapView(list.getLayoutManager());
        assertEquals(0, list.getLayoutManager().getPosition(snap));
        // A scroll of -40 brings item 0's start from -40 back to 0.
        assertEquals(-40, helper.calculateDistanceToFinalSnap(list.getLayoutManager(), snap)[0]);
    }

    @Test
    public void addsASuppressedException() {
        Exception cause = new Exception("cause"), suppressed = new Exception("suppressed");
        new SuppressedExceptions() {}.addSuppressed(cause, suppressed);
        assertSame(suppressed, cause.getSuppressed()[0]);
    }

    @Test
    public void logsARequestAndHandsOnItsResponse() throws Exception {
        // The platform is initialized with a ConsoleLogger before intercept runs; the last check
        // looks for the request line among the messages ShadowLog recorded.
        platform.Platform.initialize(new platform.Platform.Builder(null).setLogger(new logger.LoggerFactory.ConsoleLogger()).build());
        http.Http.Response response = new app.intercept.LoggingInterceptor().intercept(new chain.Chain() {
            public http.Http.Request request() { return new http.Http.Request("GET", "http://127.0.0.1/a"); }
            // The chain's call answers 200 with body "ok", and the code check shows that intercept
            // returns this response.
            public http.Http.Call call() { return () -> new http.Http.Response(200, "ok"); }
        });
        assertEquals(200, response.code);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("GET http://127.0.0.1/a")));
    }

    @Test
    public void marshalsACallToARemoteDelegateAndBack() throws Exception {
        IBinder panorama = new Binder();
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
                // enforceInterface rejects a transaction without the view delegate's token; the
                // callback binder the proxy wrote is read next.
                data.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
                IBinder callback = data.readStrongBinder();
                Parcel call = Parcel.obtain(), answer = Parcel.obtain();
                call.writeInterfaceToken("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback");
                call.writeStrongBinder(panorama);
                // Transaction 1 on the callback carries the callback token and the panorama
                // binder; readException rethrows any exception the callback side wrote.
                callback.transact(1, call, answer, 0);
                answer.readException();
                reply.writeNoException();
                // Only transaction code 9 is answered as handled.
                return code == 9;
            }
        };
        StreetViewPanoramaDelegate[] got = new StreetViewPanoramaDelegate[1];
        OnStreetViewPanoramaReadyCallback callback = new StreetViewPanoramaReadyCallbackStub() {
            public void onStreetViewPanoramaReady(StreetViewPanoramaDelegate delegate) { got[0] = delegate; }
        };
        // A local Binder's transact calls onTransact on the same thread, so the callback has
        // stored its delegate by the time this call returns.
        new StreetViewPanoramaViewProxy(remote).getStreetViewPanoramaAsync(callback);
        // The delegate handed to the callback is a StreetViewPanoramaProxy wrapping the same
        // panorama binder that was sent back.
        assertSame(panorama, ((StreetViewPanoramaProxy) got[0]).asBinder());
    }

    @Test
    public void bytesAndChartBounds() {
        // 10 gives 0a, and -1 (byte 0xff) gives ff: two lower-case hex digits per byte.
        assertEquals("0aff", app.bytes.ByteUtils.toHex(new byte[]{10, -1}));
        assertTrue(app.bytes.ByteUtils.startsWith(new byte[]{1, 2, 3}, new byte[]{1, 2}));
        // A prefix longer than the array gives false.
        assertFalse(app.bytes.ByteUtils.startsWith(new byte[]{1}, new byte[]{1, 2}));
        EntryGroup group = new EntryGroup();
        ValueEntry first = new ValueEntry(1f), last = new ValueEntry(2f);
        first.setHighlight(new RectF(0, 10, 20, 30));
        last.setHighlight(new RectF(20, 5, 40, 25));
        group.addEntry(first);
        group.addEntry(last);
        // The expected rectangle is the first highlight's left and top (0, 10) with the last
        // highlight's right and bottom (40, 25); the smallest rectangle around both would be (0,
        // 5, 40, 30).
        assertEquals(new RectF(0, 10, 40, 25), group.unionBounds());
    }
}
