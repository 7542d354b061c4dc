package ir.mimelin.karaproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ir.mimelin.karaproject.R;
import server.KaraServer;

/** Surveys from the manager's survey dialog (answer, manage subjects, results), and the news screens open. */
@RunWith(RobolectricTestRunner.class)
public class SurveysTest {

    /**
     * Created from the default seed in start and stopped in stop, so each test begins with the
     * seed's data, whatever earlier tests added or edited.
     */
    private KaraServer server;
    /**
     * The manager's home screen, built from the intent the login started; pick clicks its survey
     * entry.
     */
    private MainActivityModir home;

    @Before
    public void start() throws Exception {
        server = StandIn.startServer();
        home = StandIn.open(StandIn.signIn(server, "manager", "Manager@123"), MainActivityModir.class);
    }

    @After
    public void stop() {
        // Frees the port the server took; the next test starts a new server on a free port.
        server.stop();
    }

    /**
     * Takes, and so removes, the next intent the screen started, checks that it names the expected
     * activity class and opens it. It fails if nothing was started, so it must follow the click
     * that starts the screen.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull(i);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return StandIn.open(i, type);
    }

    /** Opens the survey dialog of the home screen and picks one of its entries. */
    private void pick(int entry) {
        home.lay_survey.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The entry must be shown for the manager; a hidden entry fails here, before the click.
        assertEquals(View.VISIBLE, dialog.findViewById(entry).getVisibility());
        dialog.findViewById(entry).performClick();
    }

    @Test
    public void surveyIsAnsweredFromTheList() {
        pick(R.id.lay_survey_service);
        ServiceSurvayListActivity list = next(home, ServiceSurvayListActivity.class);
        StandIn.waitFor(() -> list.list_service_survay.getAdapter() != null);
        assertEquals(2, list.list_service_survay.getAdapter().getCount());

        // getView builds row 0 outside the window; its row_table view holds the listener that
        // starts the survey screen.
        list.list_service_survay.getAdapter().getView(0, null, list.list_service_survay).findViewById(R.id.row_table).performClick();
        ServiceSurvayActivity survey = next(list, ServiceSurvayActivity.class);
        // the manager's earlier opinion (agree) is shown on the subject
        assertTrue(survey.stateAgree.isChecked());
        assertTrue(!survey.stateDisagree.isChecked());

        // the unchanged opinion is not sent; a changed one is
        int toasts = ShadowToast.shownToastCount();
        // With toasts counted first, the count after both submits must be exactly one more, so the
        // first submit, with the opinion still agree, showed nothing.
        StandIn.click(survey.btn_submit);
        StandIn.click(survey.stateDisagree);
        StandIn.click(survey.btn_submit);
        Intent[] done = new Intent[1];
        // Loops until the survey screen starts its next screen, which only happens once the server
        // has answered.
        StandIn.waitFor(() -> (done[0] = shadowOf(survey).getNextStartedActivity()) != null);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("نظرسنجی با موفقیت ثبت شد.", ShadowToast.getTextOfLatestToast());
        // Only one screen was started, so the first submit did not lead anywhere either.
        assertNull(shadowOf(survey).getNextStartedActivity());

        // the list now shows the manager disagrees
        ServiceSurvayListActivity after = StandIn.open(done[0], ServiceSurvayListActivity.class);
        // The reopened list loads again, so its adapter is awaited before row 0 is read.
        StandIn.waitFor(() -> after.list_service_survay.getAdapter() != null);
        assertTrue(textsOf(after.list_service_survay.getAdapter().getView(0, null, after.list_service_survay)).contains("مخالفم"));
    }

    @Test
    public void newSubjectNeedsATitleAndJoinsTheList() {
        pick(R.id.lay_subjects_survey);
        SurveySubjectsActivity subjects = next(home, SurveySubjectsActivity.class);
        StandIn.waitFor(() -> subjects.listSurvey.getAdapter() != null);
        assertEquals(2, subjects.listSurvey.getAdapter().getCount());

        subjects.btnNewSurvey.performClick();
        InsertSubjectSurveyActivity insert = next(subjects, InsertSubjectSurveyActivity.class);
        // An empty title is caught on the form: the error is set and no screen is started.
        insert.btn_submit.performClick();
        assertEquals("لطفا عنوان نظرسنجی را وارد کنید.", String.valueOf(insert.edtTitleSurvey.getError()));
        assertEquals(null, shadowOf(insert).getNextStartedActivity());

        insert.edtTitleSurvey.setText("نظرسنجی آموزش");
        insert.radioSelectState.performClick();
        // With a condition that is already true, waitFor skips its loop and runs the main looper
        // once, letting pending work settle.
        StandIn.waitFor(() -> true);
        // it runs from today to 1 Farvardin 1479, the latest end of the list
        pickDay(insert, insert.lay_date_end, 1479, 0, 1);
        SurveySubjectsActivity after = submit(insert);
        // The new subject ends latest, so it is row 0. pickDay's month is 0-based, so month 0
        // shows as 1, and the year 1479 is written by its last two digits, giving ۷۹/۱/۱.
        assertEquals(3, after.listSurvey.getAdapter().getCount());
        View row = after.listSurvey.getAdapter().getView(0, null, after.listSurvey);
        assertTrue(textsOf(row).contains("نظرسنجی آموزش"));
        assertEquals("۷۹/۱/۱", ((TextView) row.findViewById(R.id.end_date)).getText().toString());
    }

    /** The list answered 401 has no body: the token is refreshed and the list asked again. */
    @Test
    public void subjectsAreListedAfterTheAccessTokenExpired() {
        // Expired before the screen opens, so the list's first request fails and two rows can
        // appear only after the token is refreshed and the list is asked for again.
        server.expireAccessTokens();
        pick(R.id.lay_subjects_survey);
        SurveySubjectsActivity subjects = next(home, SurveySubjectsActivity.class);
        StandIn.waitFor(() -> subjects.listSurvey.getAdapter() != null);
        assertEquals(2, subjects.listSurvey.getAdapter().getCount());
    }

    @Test
    public void subjectIsEditedWithNewTitleAndEndDate() {
        pick(R.id.lay_subjects_survey);
        SurveySubjectsActivity subjects = next(home, SurveySubjectsActivity.class);
        StandIn.waitFor(() -> subjects.listSurvey.getAdapter() != null);
        // the list is by end date, latest first
        subjects.listSurvey.getAdapter().getView(1, null, subjects.listSurvey).findViewById(R.id.subject_title).performClick();
        InsertSubjectSurveyActivity edit = next(subjects, InsertSubjectSurveyActivity.class);
        // The edit form opens filled from the tapped subject, so its title is the stored one.
        assertEquals("رضایت از سرویس ایاب و ذهاب", edit.edtTitleSurvey.getText().toString());

        edit.edtTitleSurvey.setText("رضایت از سرویس رفت و آمد");
        // Month 5, counted from 0, is the sixth Jalali month, which has 31 days; the row shows it
        // as ۰۶/۶/۳۱, and the subject is still second by end date, at index 1.
        pickDay(edit, edit.lay_date_end, 1406, 5, 31);
        SurveySubjectsActivity after = submit(edit);
        assertEquals(2, after.listSurvey.getAdapter().getCount());
        View row = after.listSurvey.getAdapter().getView(1, null, after.listSurvey);
        assertTrue(textsOf(row).contains("رضایت از سرویس رفت و آمد"));
        assertEquals("۰۶/۶/۳۱", ((TextView) row.findViewById(R.id.end_date)).getText().toString());
    }

    /** Opens the date dialog of the field and picks the Jalali day (0-based month). */
    private static void pickDay(InsertSubjectSurveyActivity insert, View field, int year, int month, int day) {
        // The field opens a dialog fragment tagged PrimeDatePicker; click runs the looper, so the
        // fragment is attached before it is looked up.
        StandIn.click(field);
        ((datepicker.PrimeDatePicker) insert.getSupportFragmentManager().findFragmentByTag("PrimeDatePicker")).pickDay(year, month, day);
        StandIn.waitFor(() -> true);
    }

    /** Submits the subject form and opens the subject list it returns to. */
    private static SurveySubjectsActivity submit(InsertSubjectSurveyActivity insert) {
        // The form goes back by starting the subject list, so the started intent is awaited and
        // opened, and then the new list's load is awaited too.
        insert.btn_submit.performClick();
        Intent[] done = new Intent[1];
        StandIn.waitFor(() -> (done[0] = shadowOf(insert).getNextStartedActivity()) != null);
        SurveySubjectsActivity list = StandIn.open(done[0], SurveySubjectsActivity.class);
        StandIn.waitFor(() -> list.listSurvey.getAdapter() != null);
        return list;
    }

    @Test
    public void resultsCountTheOpinions() {
        pick(R.id.lay_quality_service);
        ResultSurvayActivity results = next(home, ResultSurvayActivity.class);
        StandIn.waitFor(() -> results.list_service_result.getAdapter() != null);
        ListView list = results.list_service_result;
        assertEquals(2, list.getAdapter().getCount());
        View graded = row(list, "کیفیت غذای رستوران"), select = row(list, "رضایت از سرویس ایاب و ذهاب");
        // the graded survey has two participants
        assertEquals("۲", ((TextView) graded.findViewById(R.id.txtCountSurvay)).getText().toString());

        // the agree / disagree survey opens its pie chart: agree, disagree, no opinion
        select.findViewById(R.id.rlRow).performClick();
        // The row's click shows a dialog that holds the chart: three entries, one for each kind of
        // opinion.
        com.anychart.AnyChartView chart = ShadowDialog.getLatestDialog().findViewById(R.id.any_chart_ressur);
        assertEquals(3, chart.getChart().getData().size());
    }

    @Test
    public void newsListOpensItsItems() {
        // nothing fills the news holder in the program; here it holds two announcements
        java.util.List<ir.mimelin.karaproject.model.DtoNotification> news = new java.util.ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            // Each item is read from JSON with Gson, so its fields are set the way a server answer
            // would set them. For i = 1 the IssueDate is "1405010" followed by 1, which gives
            // 14050101; for i = 2 it gives 14050102.
            news.add(new com.google.gson.Gson().fromJson("{\"Id\": " + i + ", \"NotificationNumber\": \"N-" + i
                    + "\", \"IssueDate\": 1405010" + i + ", \"Title\": \"news " + i + "\"}", ir.mimelin.karaproject.model.DtoNotification.class));
        }
        ir.mimelin.karaproject.dataHolder.DataHolderListNews.getInstance().setList_news(news);
        NewsActivity list = StandIn.open(new Intent(home, NewsActivity.class), NewsActivity.class);
        // Read right after opening with no wait, so the list fills from the holder while the
        // screen is created.
        assertEquals(2, list.list_news.getAdapter().getItemCount());
        // A RecyclerView creates its row views only when measured and laid out, so it is given a
        // fixed 1080 by 1920 size before getChildAt(1), the second item, is read.
        list.list_news.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.list_news.layout(0, 0, 1080, 1920);
        list.list_news.getChildAt(1).findViewById(R.id.info_lay).performClick();
        DescNewsActivity desc = next(list, DescNewsActivity.class);
        // The second item's id, 2, travels as notiId; the default of 0 would mean no extra was
        // set.
        assertEquals(2, desc.getIntent().getIntExtra("notiId", 0));
    }

    /**
     * Returns the first row whose texts contain the title; the rows are built fresh by getView and
     * are never attached.
     */
    private static View row(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (textsOf(v).contains(title)) return v;
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Joins the text of every TextView under v, depth first, each ending in a newline; other leaf
     * views add nothing.
     */
    private static String textsOf(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) b.append(textsOf(g.getChildAt(i)));
        }
        return b.toString();
    }
}
