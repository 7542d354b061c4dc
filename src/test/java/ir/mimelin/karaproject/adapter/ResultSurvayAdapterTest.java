/*
 * Checks that ResultSurvayAdapter turns a statistics row into a pie chart when the row is tapped.
 * The row is read with Gson from JSON shaped like a server answer. A bare AppCompatActivity hosts
 * the adapter and is passed as both of its first two arguments. getView builds the row, the click
 * on rlRow opens a dialog, and the chart view in that dialog is read back for its entries and its
 * palette.
 */
package ir.mimelin.karaproject.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.anychart.AnyChartView;
import com.anychart.chart.common.dataentry.DataEntry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.model.DtoSurveyServStatistics;

/** The survey-result list: a tapped agree/disagree row opens the pie built from the server's counts. */
@RunWith(RobolectricTestRunner.class)
public class ResultSurvayAdapterTest {

    @Test
    public void tappedRowShowsThePieOfItsCounts() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The three counts are different (5, 3 and 2), so each entry's value shows which field it
        // came from.
        List<DtoSurveyServStatistics> fromServer = new Gson().fromJson("[{\"Id\":4,\"Type\":true,\"Title\":\"Lunch\","
                        + "\"EndDate\":\"2025-03-20T00:00:00\",\"CountOfAgreeOrAverage\":5,"
                        + "\"CountOfDisagreeOrAllParticipatedInSurvey\":3,"
                        + "\"CountOfNoOpinionOrAllEffectiveParticipatedInSurvey\":2}]",
                new TypeToken<List<DtoSurveyServStatistics>>() {}.getType());
        ResultSurvayAdapter adapter = new ResultSurvayAdapter(activity, activity, fromServer);

        // The FrameLayout is only a parent to inflate the row into; the row is never attached.
        View row = adapter.getView(0, null, new FrameLayout(activity));
        row.findViewById(R.id.rlRow).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        AnyChartView chartView = dialog.findViewById(R.id.any_chart_ressur);
        List<DataEntry> entries = chartView.getChart().getData();
        assertEquals(3, entries.size());
        // agree, disagree, no opinion; the labels carry the counts in Persian digits
        assertEquals("\u0645\u0648\u0627\u0641\u0642 (\u06f5) ", entries.get(0).getX());
        assertEquals(5, entries.get(0).getValue().intValue());
        assertEquals("\u0645\u062e\u0627\u0644\u0641 (\u06f3) ", entries.get(1).getX());
        assertEquals(3, entries.get(1).getValue().intValue());
        assertEquals("\u0645\u0645\u062a\u0646\u0639 (\u06f2) ", entries.get(2).getX());
        assertEquals(2, entries.get(2).getValue().intValue());
        // One colour for each entry, in the same order as the entries.
        assertArrayEquals(new String[]{"#009900", "#e82020", "#ef7e28"}, chartView.getChart().getPalette());
    }
}
