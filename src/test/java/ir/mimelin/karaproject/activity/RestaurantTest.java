package ir.mimelin.karaproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.config.CountOfPresaleManagement;
import server.KaraServer;
import server.RestaurantApi;

/** The restaurant jobs, each reached from a home's pre-sale dialog against the stand-in Self server. */
@RunWith(RobolectricTestRunner.class)
public class RestaurantTest {

    private KaraServer server;

    @Before
    public void start() throws Exception {
        server = StandIn.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Signs the manager in, opens the pre-sale dialog of the home and clicks one of its items; returns the screen it starts. */
    private <T extends Activity> T fromPreSaleDialog(int item, Class<T> type) {
        MainActivityModir main = StandIn.open(StandIn.signIn(server, "manager", "Manager@123"), MainActivityModir.class);
        StandIn.waitFor(() -> true);
        return fromPreSaleDialog(main, main.lay_pre_sale, item, type);
    }

    /** Opens the pre-sale dialog of a signed-in home with its button and clicks one of its items; returns the screen it starts. */
    private static <T extends Activity> T fromPreSaleDialog(Activity main, View preSale, int item, Class<T> type) {
        preSale.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View entry = dialog.findViewById(item);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return StandIn.open(next, type);
    }

    /** Texts of all text views under a view, in layout order. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(texts(g.getChildAt(i)));
        }
        return out;
    }

    /** Measures and lays out a list tall enough to hold all its rows. */
    private static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
    }

    /** The weekly menu lists the restaurant's days and terms with their meals. */
    @Test
    public void weeklyMenuShowsTheMealsOfEachDayAndTerm() {
        FoodMenuActivity menu = fromPreSaleDialog(R.id.lay_food_menu, FoodMenuActivity.class);
        StandIn.waitFor(() -> menu.list_pre_sale.getAdapter() != null);
        RecyclerView list = menu.list_pre_sale;
        assertTrue(list.getAdapter().getItemCount() >= 2);
        layOut(list);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("چلو کباب"));
        assertTrue(shown.toString(), shown.contains("ناهار"));
    }

    /**
     * In next week the manager picks breakfast and the lunch whose capacity is already sold out, and saves;
     * the stand-in keeps the breakfast and refuses the lunch, and the reloaded week shows just that. Taking the
     * breakfast back then cancels it.
     */
    @Test
    public void preOrderKeepsTheMealsTheRestaurantCanServe() {
        PreSaleWeekOnceFoodActivity week = fromPreSaleDialog(R.id.lay_pre_sale, PreSaleWeekOnceFoodActivity.class);
        StandIn.waitFor(() -> week.list_pre_sale.getAdapter() != null);
        RecyclerView.Adapter<?> thisWeek = week.list_pre_sale.getAdapter();
        week.lay_next_week.performClick();
        StandIn.waitFor(() -> week.list_pre_sale.getAdapter() != null && week.list_pre_sale.getAdapter() != thisWeek);
        // rows run Saturday to Friday, breakfast then lunch; the same week day as today is a week ahead
        int day = (LocalDate.now().getDayOfWeek().getValue() + 1) % 7;
        assertEquals(14, week.list_pre_sale.getAdapter().getItemCount());
        choose(week.list_pre_sale, 2 * day, 1);
        choose(week.list_pre_sale, 2 * day + 1, 2);
        RecyclerView.Adapter<?> chosen = week.list_pre_sale.getAdapter();
        week.btn_insert.performClick();
        StandIn.waitFor(() -> week.list_pre_sale.getAdapter() != null && week.list_pre_sale.getAdapter() != chosen);
        layOut(week.list_pre_sale);
        assertEquals("نان و پنیر و گردو", meals(week.list_pre_sale, 2 * day).getSelectedItem());
        assertEquals(0, meals(week.list_pre_sale, 2 * day + 1).getSelectedItemPosition());

        // taking the breakfast back (the empty choice) and saving cancels it
        choose(week.list_pre_sale, 2 * day, 0);
        RecyclerView.Adapter<?> saved = week.list_pre_sale.getAdapter();
        week.btn_insert.performClick();
        StandIn.waitFor(() -> week.list_pre_sale.getAdapter() != null && week.list_pre_sale.getAdapter() != saved);
        assertEquals(0, meals(week.list_pre_sale, 2 * day).getSelectedItemPosition());
    }

    /** A pre-ordered lunch changed before saving sends only the last choice; the sold-out one is refused and the row stays empty. */
    @Test
    public void preOrderSendsTheLastChoiceOfARow() {
        PreSaleWeekOnceFoodActivity week = fromPreSaleDialog(R.id.lay_pre_sale, PreSaleWeekOnceFoodActivity.class);
        StandIn.waitFor(() -> week.list_pre_sale.getAdapter() != null);
        RecyclerView.Adapter<?> thisWeek = week.list_pre_sale.getAdapter();
        week.lay_next_week.performClick();
        StandIn.waitFor(() -> week.list_pre_sale.getAdapter() != null && week.list_pre_sale.getAdapter() != thisWeek);
        int lunch = 2 * ((LocalDate.now().getDayOfWeek().getValue() + 1) % 7) + 1;
        choose(week.list_pre_sale, lunch, 1);
        choose(week.list_pre_sale, lunch, 2);
        RecyclerView.Adapter<?> chosen = week.list_pre_sale.getAdapter();
        week.btn_insert.performClick();
        StandIn.waitFor(() -> week.list_pre_sale.getAdapter() != null && week.list_pre_sale.getAdapter() != chosen);
        assertEquals(0, meals(week.list_pre_sale, lunch).getSelectedItemPosition());
    }

    /** My orders of the term now (lunch), mine and the one I collect for a colleague. */
    @Test
    public void myOrdersShowTodaysOrdersOfTheTerm() {
        RestaurantApi.setClock(server, "12:30");
        MyOrdersActivity orders = fromPreSaleDialog(R.id.lay_my_orders_today, MyOrdersActivity.class);
        StandIn.waitFor(() -> orders.listView.getAdapter() != null);
        assertEquals(2, orders.listView.getAdapter().getCount());
        assertEquals(View.GONE, orders.myOrderNoItem.getVisibility());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 2; i++) shown.addAll(texts(orders.listView.getAdapter().getView(i, null, orders.listView)));
        assertTrue(shown.toString(), shown.contains("چلو کباب"));
        assertTrue(shown.toString(), shown.contains("زرشک پلو با مرغ"));
    }

    /** The manager rates yesterday's lunch; the stand-in stores the point and comment. */
    @Test
    public void lastMealIsRatedAndSaved() {
        MealSurvayActivity survey = fromPreSaleDialog(R.id.lay_survay_food, MealSurvayActivity.class);
        StandIn.waitFor(() -> "زرشک پلو با مرغ".contentEquals(survey.food_name.getText()));
        survey.scoreFood.setProgress(0); // refused by the server
        StandIn.click(survey.btn_save_survay);
        StandIn.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("امتیاز باید بین ۱ تا ۱۰۰ باشد.", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        survey.scoreFood.setProgress(80);
        survey.desc.setText("خوشمزه بود");
        survey.btn_save_survay.performClick();
        StandIn.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("نظر با موفقیت ثبت شد.", ShadowToast.getTextOfLatestToast());
    }

    /** Meal quality lists every rated meal with its average point. */
    @Test
    public void qualityListsTheRatedMeals() {
        QualityActivity quality = fromPreSaleDialog(R.id.lay_quality_food, QualityActivity.class);
        StandIn.waitFor(() -> quality.list_food_point.getAdapter() != null);
        assertEquals(2, quality.list_food_point.getAdapter().getCount());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 2; i++) shown.addAll(texts(quality.list_food_point.getAdapter().getView(i, null, quality.list_food_point)));
        assertTrue(shown.toString(), shown.contains("چلو کباب"));
        assertTrue(shown.toString(), shown.contains("نان و پنیر و گردو"));
    }

    /** Today's orders per term as a bar chart, breakfast first, with a button to the next term. */
    @Test
    public void chartsShowTodaysOrdersPerTerm() {
        RestaurantApi.setClock(server, "12:30");
        OrderNoDeliveryChartsActivity charts = fromPreSaleDialog(R.id.lay_order_chart, OrderNoDeliveryChartsActivity.class);
        StandIn.waitFor(() -> charts.barChart.getBarData() != null);
        assertEquals("وعده صبحانه", charts.countItem.getText().toString());
        // at lunch time breakfast is not the current term
        assertEquals("رستوران مرکزی", charts.headerChart.getText().toString());
        assertEquals(View.VISIBLE, charts.btnTermAfter.getVisibility());
    }

    /** At lunch time the counter lists today's lunch orders and hands one out. */
    @Test
    public void counterHandsOutAnOrder() {
        RestaurantApi.setClock(server, "12:30");
        OrderNotDeliveryTodayTermActivity counter = fromPreSaleDialog(R.id.lay_all_orders_today, OrderNotDeliveryTodayTermActivity.class);
        StandIn.waitFor(() -> counter.listView.getAdapter() != null);
        ListAdapter rows = counter.listView.getAdapter();
        assertEquals(2, rows.getCount());
        rows.getView(0, null, counter.listView).performClick();
        Dialog order = ShadowDialog.getLatestDialog();
        order.findViewById(R.id.btnDelivered).performClick();
        order.findViewById(R.id.btnBaleTozih).performClick();
        StandIn.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("تحویل انجام شد.", ShadowToast.getTextOfLatestToast());
        StandIn.waitFor(() -> counter.listView.getAdapter() != rows && counter.listView.getAdapter() != null);
        assertEquals(1, counter.listView.getAdapter().getCount());

        // the chart's legend counts today's orders once, however often it is opened
        View charts = counter.layCountMeal;
        StandIn.waitFor(() -> { charts.performClick(); return ShadowDialog.getLatestDialog() != order; });
        Dialog chart = ShadowDialog.getLatestDialog();
        String legend = legend(chart);
        chart.dismiss();
        StandIn.click(charts);
        assertEquals(legend, legend(ShadowDialog.getLatestDialog()));

        // Enter in the empty filter, before a term is picked, keeps to the undelivered order
        ListAdapter undelivered = counter.listView.getAdapter();
        counter.filterEmpno.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        StandIn.waitFor(() -> counter.listView.getAdapter() != undelivered && counter.listView.getAdapter() != null);
        assertEquals(1, counter.listView.getAdapter().getCount());
        // a refresh keeps the text in the filters: no order has this food
        counter.filterFoodName.setText("ناموجود");
        counter.onRefresh(true);
        StandIn.waitFor(() -> counter.orderNoItem.getVisibility() == View.VISIBLE);
    }

    private static String legend(Dialog chart) {
        BarChart bars = chart.findViewById(R.id.chart1);
        return ((BarDataSet) bars.getBarData().getDataSets().get(1)).getLabel();
    }

    /**
     * The manager pre-orders next week's breakfast; on that morning it is among his orders with its
     * QR receipt, and the receipt read at the counter hands it out. Reading the same receipt again is refused.
     */
    @Test
    public void preOrderIsHandedOutByItsQrReceipt() throws Exception {
        MainActivityModir main = StandIn.open(StandIn.signIn(server, "manager", "Manager@123"), MainActivityModir.class);
        StandIn.waitFor(() -> true);
        PreSaleWeekOnceFoodActivity week = fromPreSaleDialog(main, main.lay_pre_sale, R.id.lay_pre_sale, PreSaleWeekOnceFoodActivity.class);
        StandIn.waitFor(() -> week.list_pre_sale.getAdapter() != null);
        RecyclerView.Adapter<?> thisWeek = week.list_pre_sale.getAdapter();
        week.lay_next_week.performClick();
        StandIn.waitFor(() -> week.list_pre_sale.getAdapter() != null && week.list_pre_sale.getAdapter() != thisWeek);
        choose(week.list_pre_sale, 2 * ((LocalDate.now().getDayOfWeek().getValue() + 1) % 7), 1);
        RecyclerView.Adapter<?> chosen = week.list_pre_sale.getAdapter();
        week.btn_insert.performClick();
        StandIn.waitFor(() -> week.list_pre_sale.getAdapter() != null && week.list_pre_sale.getAdapter() != chosen);

        // a week on, at breakfast time
        RestaurantApi.setClock(server, LocalDate.now().plusDays(7), "08:00");
        MyOrdersActivity orders = fromPreSaleDialog(main, main.lay_pre_sale, R.id.lay_my_orders_today, MyOrdersActivity.class);
        StandIn.waitFor(() -> orders.listView.getAdapter() != null);
        assertEquals(1, orders.listView.getAdapter().getCount());
        View order = orders.listView.getAdapter().getView(0, null, orders.listView);
        assertTrue(texts(order).toString(), texts(order).contains("نان و پنیر و گردو"));
        order.findViewById(R.id.btnOrderMyReserved_qrcode).performClick();
        ImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.imgProfileFish);
        String receipt = read(((BitmapDrawable) qr.getDrawable()).getBitmap());

        DeliveryWithQRActivity counter = fromPreSaleDialog(main, main.lay_pre_sale, R.id.lay_delivery_with_QR, DeliveryWithQRActivity.class);
        scan(counter, receipt);
        StandIn.waitFor(() -> counter.countResultSuccess.getText().length() > 0);
        assertEquals(View.VISIBLE, counter.layMessageDeliverySuccess.getVisibility());
        assertEquals("۱ سفارش تحویل داده شد.", counter.countResultSuccess.getText().toString());
        assertEquals(View.GONE, counter.layShowMessageError.getVisibility());

        StandIn.click(counter.btnScan);
        scan(counter, receipt);
        StandIn.waitFor(() -> counter.countResultError.getText().length() > 0);
        assertEquals(View.VISIBLE, counter.layShowMessageError.getVisibility());
        assertEquals(View.GONE, counter.layMessageDeliverySuccess.getVisibility());
        assertEquals("۱ سفارش تحویل داده نشد.", counter.countResultError.getText().toString());
    }

    /**
     * Pre-ordering with a meal and a dessert a term (the employee): in next week she adds breakfast and changes the lunch she has
     * for a half-portion one; two of a meal, or one beside the lunch she has, are over her limit and refused on the
     * spot. Then she deletes that lunch again and
     * changes her breakfast to a half portion. Last she names the manager to collect her breakfast (a colleague the
     * restaurant does not know is refused first).
     */
    @Test
    public void multiFoodWeekAddsHalfPortionAndDeletes() {
        MainActivityPersonel home = StandIn.open(StandIn.signIn(server, "employee", "Employee@123"), MainActivityPersonel.class);
        CountOfPresaleManagement options = new CountOfPresaleManagement(home);
        StandIn.waitFor(() -> options.getParamNums()[5] == 1);
        PreSaleWeekMultiFoodActivity week = fromPreSaleDialog(home, home.lay_pre_sale, R.id.preSaleLayout, PreSaleWeekMultiFoodActivity.class);
        StandIn.waitFor(() -> week.list_pre_sale.getAdapter() != null);
        RecyclerView list = week.list_pre_sale;
        RecyclerView.Adapter<?> thisWeek = list.getAdapter();
        week.lay_next_week.performClick();
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter() != thisWeek);
        assertEquals(14, list.getAdapter().getItemCount());
        int breakfast = 2 * ((LocalDate.now().getDayOfWeek().getValue() + 1) % 7), lunch = breakfast + 1;

        row(list, breakfast).findViewById(R.id.btnMore).performClick();
        typeCount(food(list, breakfast, 0), "1");
        row(list, lunch).findViewById(R.id.btnMore).performClick();
        View kabab = food(list, lunch, 0);
        assertEquals("چلو کباب", ((TextView) kabab.findViewById(R.id.pre_sale_food_name)).getText().toString());
        EditText count = typeCount(kabab, "2");
        assertEquals("بیشتر از تعداد مجاز است.", String.valueOf(count.getError()));
        // her saved lunch counts too: one more main food is refused until she takes that one back
        count.setError(null);
        count.setText("1");
        assertEquals("بیشتر از تعداد مجاز است.", String.valueOf(count.getError()));
        typeCount(food(list, lunch, 1), "0");
        count.setText("1");
        CheckBox half = kabab.findViewById(R.id.presale_quickinput);
        assertEquals(View.VISIBLE, half.getVisibility());
        half.performClick();
        save(week);

        kabab = food(list, lunch, 0);
        assertEquals("چلو کباب", ((TextView) kabab.findViewById(R.id.pre_sale_food_name)).getText().toString());
        assertTrue(((CheckBox) kabab.findViewById(R.id.presale_quickinput)).isChecked());
        assertEquals("نان و پنیر و گردو", ((TextView) food(list, breakfast, 0).findViewById(R.id.pre_sale_food_name)).getText().toString());

        typeCount(kabab, "0");
        food(list, breakfast, 0).findViewById(R.id.presale_quickinput).performClick();
        save(week);
        // a meal not ordered shows as a bare title line
        assertNull(food(list, lunch, 0).findViewById(R.id.pre_sale_food_name));
        assertTrue(((CheckBox) food(list, breakfast, 0).findViewById(R.id.presale_quickinput)).isChecked());

        assertEquals(View.VISIBLE, week.titleBtnNiabati.getVisibility());
        StandIn.click(week.checkNiabati);
        TextView collector = food(list, breakfast, 0).findViewById(R.id.btnBtnListDelivery);
        assertEquals("خودم", collector.getText().toString());
        collector.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        lookUp(dialog, "1003");
        assertEquals("پرسنل 1003 در سامانه رستوران تعریف نشده است.", ShadowToast.getTextOfLatestToast());
        assertEquals("تحویل گیرنده به رستوران دسترسی ندارد.", ((TextView) dialog.findViewById(R.id.txtAccessRest)).getText().toString());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.btnSubmitDelivery).getVisibility());
        lookUp(dialog, "1001");
        assertEquals("رضا احمدی", ((TextView) dialog.findViewById(R.id.txtNameDelivery)).getText().toString());
        dialog.findViewById(R.id.btnSubmitDelivery).performClick();
        save(week);
        collector = food(list, breakfast, 0).findViewById(R.id.btnBtnListDelivery);
        assertEquals("رضا احمدی ۱۰۰۱", collector.getText().toString());
    }

    /** Types a personnel number into the delivery dialog and searches; the dialog shows what it found 5 s later. */
    private static void lookUp(Dialog dialog, String empNo) {
        ((EditText) dialog.findViewById(R.id.editeEmpNoForDelivery)).setText(empNo);
        dialog.findViewById(R.id.btnSearch).performClick();
        StandIn.waitFor(() -> true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** Reads the text of a QR code image as the counter's scanner would. */
    private static String read(Bitmap qr) throws Exception {
        int w = qr.getWidth(), h = qr.getHeight();
        int[] pixels = new int[w * h];
        qr.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    /** Answers the scan the screen asked for with the text read, as the scanner returns it. */
    private static void scan(Activity screen, String text) {
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(IntentIntegrator.REQUEST_CODE, asked.requestCode);
        Intent result = new Intent().putExtra("SCAN_RESULT", text).putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, result);
        StandIn.waitFor(() -> true);
    }

    /** The row of the week list at a position, laid out. */
    private static View row(RecyclerView list, int position) {
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A meal line of a week row, as its list draws it. */
    private static View food(RecyclerView list, int position, int meal) {
        ListView foods = row(list, position).findViewById(R.id.listFood);
        return foods.getAdapter().getView(meal, null, foods);
    }

    /** Taps a meal's count and types a number into it. */
    private static EditText typeCount(View food, String number) {
        food.findViewById(R.id.pre_sale_count).performClick();
        EditText count = food.findViewById(R.id.presale_quickinput_count);
        count.setText(number);
        return count;
    }

    private static void save(PreSaleWeekMultiFoodActivity week) {
        RecyclerView.Adapter<?> before = week.list_pre_sale.getAdapter();
        StandIn.click(week.btn_insert);
        StandIn.waitFor(() -> week.list_pre_sale.getAdapter() != null && week.list_pre_sale.getAdapter() != before);
    }

    private static Spinner meals(RecyclerView list, int row) {
        layOut(list);
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.txtNameFood);
    }

    /** Picks an item of a row's meal spinner as the user would, and lets the selection reach the adapter. */
    private static void choose(RecyclerView list, int row, int item) {
        meals(list, row).setSelection(item);
        layOut(list);
        StandIn.waitFor(() -> true);
    }
}
