/*
 * Drives the employee's report screens against a local KaraServer: each test starts from the
 * employee home signed in by start, clicks through to a screen, waits for the server's answer to
 * fill its list, then checks the rows, counts, texts and files the screen shows or saves. start
 * and stop bracket every test, starting and stopping the server and setting, then clearing, the
 * spinner property that KarkardActivity's year listener needs. The helpers next, openFile and
 * clickRow turn a click into the screen it started or a row's own click, so each test reads as a
 * chain of screens.
 */
package ir.mimelin.karaproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import ir.mimelin.karaproject.R;
import saman.zamani.persiandate.PersianDate;
import server.KaraServer;

/** Work summary PDF, leave ledger, announcements, system messages and personal files of the employee. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /**
     * Started anew for each test in start and stopped in stop; the home and every screen opened
     * from it talk to it.
     */
    private KaraServer server;
    /**
     * The employee home built from the sign-in intent; every test begins by clicking one of its
     * buttons.
     */
    private MainActivityPersonel home;

    @Before
    public void start() throws Exception {
        // spinners report a selection after their layout pass, as on a device (KarkardActivity's year listener reads
        // the selected row), not from inside setSelection
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // The server must be up before signing in, since signIn is handed it and the home below is
        // opened from the intent it returns.
        server = StandIn.startServer();
        home = StandIn.open(StandIn.signIn(server, "employee", "Employee@123"), MainActivityPersonel.class);
    }

    @After
    public void stop() {
        // System properties are global to the JVM, so clearing it keeps the setting from carrying
        // into other test classes.
        System.clearProperty("robolectric.useRealSpinnerSelection");
        server.stop();
    }

    /**
     * Takes the screen the given activity started, fails unless it is of the expected class, and
     * opens it; each call consumes one started intent, so it must follow exactly one start.
     */
    private <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return StandIn.open(i, type);
    }

    /** Opens a file of the personal files list from its row's open button. */
    private static ShowContentFileActivity openFile(PersonalFileActivity files, View row) {
        row.findViewById(R.id.btn_download_items_personal_file).performClick();
        // The one-slot array lets the lambda keep what it polled, since getNextStartedActivity
        // consumes the intent and a lambda can only assign into captured objects, not locals.
        Intent[] shown = new Intent[1];
        StandIn.waitFor(() -> (shown[0] = shadowOf(files).getNextStartedActivity()) != null);
        return StandIn.open(shown[0], ShowContentFileActivity.class);
    }

    private static void clickRow(ListView list, int position) {
        // Builds the row with no recycled view and clicks it, so it reaches only a click listener
        // the adapter sets on the row view itself, not the ListView's item-click listener.
        list.getAdapter().getView(position, null, list).performClick();
    }

    @Test
    public void workSummaryOfThisMonthIsShownAndSaved() throws Exception {
        home.btn_karkard.performClick();
        KarkardActivity karkard = next(home, KarkardActivity.class);
        // The adapter is set once the server's answer arrives, so its presence marks the load as
        // done; a single entry is expected.
        StandIn.waitFor(() -> karkard.pdfLayout.getAdapter() != null);
        assertEquals(1, karkard.pdfLayout.getAdapter().getCount());

        // the phone's storage is mounted and has its Download folder; the screen saves into Download/Kara
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(Environment.getExternalStorageDirectory(), "Download").mkdirs();
        karkard.btn_download.performClick();
        assertEquals("فایل دانلود شد.", ShadowToast.getTextOfLatestToast());
        // Takes whichever file the folder holds, relying on the save having put exactly one file
        // there.
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/Kara").listFiles()[0];
        assertTrue(saved.getName().startsWith("Karkard."));
        // ISO-8859-1 maps each byte to one char, so the binary file's header bytes compare as
        // text.
        assertTrue(new String(Files.readAllBytes(saved.toPath()), "ISO-8859-1").startsWith("%PDF"));
        // saved again, the file holds the one document
        long length = saved.length();
        // An unchanged length after a second save shows the file is overwritten, not appended to.
        StandIn.click(karkard.btn_download);
        assertEquals(length, saved.length());

        // Farvardin picked in last year, then this year again: Farvardin of this year is asked for and saved
        karkard.edt_year.setSelection(1);
        // Each idle lets the spinner's layout pass deliver the selection to its listener before
        // the next one is set, as the property from start defers it.
        shadowOf(Looper.getMainLooper()).idle();
        karkard.edt_month.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        karkard.edt_year.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.click(karkard.btn_submit_kardex);
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.click(karkard.btn_download);
        // The expected name is Karkard.<year>.<month>.pdf with month 1 for Farvardin; for the year
        // 1405 that gives Karkard.1405.1.pdf.
        assertTrue(new File(saved.getParentFile(), "Karkard." + new PersianDate().getShYear() + ".1.pdf").exists());
    }

    @Test
    public void leaveLedgerListsRecordsAndTheBalanceAfterTheLast() {
        home.btn_kardex.performClick();
        KardexActivity kardex = next(home, KardexActivity.class);
        StandIn.waitFor(() -> kardex.list_kardex.getAdapter() != null);
        // Three ledger records, whose minutes the balance comment below adds up.
        assertEquals(3, kardex.list_kardex.getAdapter().getCount());
        // 960 + 1200 - 960 - 120 = 1080 minutes = 2 days of 480 and 2 hours
        assertEquals("۲", kardex.last_day_remain_kardex.getText().toString());
        assertEquals(View.VISIBLE, kardex.layAllDecrease.getVisibility());
        // used: 960 + 120 minutes = 18 hours
        assertEquals("۱۸:۰۰", kardex.countAllDecrease.getText().toString());
    }

    @Test
    public void todaysAnnouncementsOpenWithTheirTextAndAttachment() throws Exception {
        home.message_system.performClick();
        NotificationActivity notifications = next(home, NotificationActivity.class);
        StandIn.waitFor(() -> notifications.list_notifi.getAdapter() != null);
        // the expired one is left out
        assertEquals(2, notifications.list_notifi.getAdapter().getCount());
        // Row 0 is the announcement whose text and attachment are checked below.
        clickRow(notifications.list_notifi, 0);
        ShowContentNotifiActivity content = next(notifications, ShowContentNotifiActivity.class);
        StandIn.waitFor(() -> content.content_notifi.getText().length() > 0);
        assertEquals("دفتر از ۲۵ اسفند تا ۵ فروردین تعطیل است.", content.content_notifi.getText().toString());

        // its attachment is saved in Download as <id>.<type>
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // mkdirs gives the attachment's write a folder to land in.
        downloads.mkdirs();
        content.btn_attachment.performClick();
        // Id 1 with type txt gives the name 1.txt; it is read back as UTF-8 to match the Persian
        // text.
        assertEquals("برنامه تعطیلات نوروز", new String(Files.readAllBytes(new File(downloads, "1.txt").toPath()), "UTF-8"));
    }

    @Test
    public void openingAnUnreadSystemMessageMarksItRead() {
        home.laySystemMessage.performClick();
        MessageSystemActivity messages = next(home, MessageSystemActivity.class);
        StandIn.waitFor(() -> messages.listMessageSystem.getAdapter() != null);
        // the screen starts on the unread ones, oldest first
        assertEquals(2, messages.listMessageSystem.getAdapter().getCount());
        // The New tab's label carries the unread count in Persian digits.
        assertEquals("جدید (۲)", messages.selectNew.getText().toString());

        clickRow(messages.listMessageSystem, 0);
        ShowContentSystemMessagesActivity content = next(messages, ShowContentSystemMessagesActivity.class);
        StandIn.waitFor(() -> content.date.getText().length() > 0);
        assertEquals("درخواست ماموریت شما رد شد.", content.contentMessage.getText().toString());

        // The list is opened anew from the home; one unread left shows that opening the first
        // message marked it read.
        home.laySystemMessage.performClick();
        MessageSystemActivity again = next(home, MessageSystemActivity.class);
        StandIn.waitFor(() -> again.listMessageSystem.getAdapter() != null);
        assertEquals(1, again.listMessageSystem.getAdapter().getCount());
        assertEquals("جدید (۱)", again.selectNew.getText().toString());
    }

    @Test
    public void systemMessagesAreFilteredByStateDateAndSubject() {
        home.laySystemMessage.performClick();
        MessageSystemActivity messages = next(home, MessageSystemActivity.class);
        ListView list = messages.listMessageSystem;
        StandIn.waitFor(() -> list.getAdapter() != null);
        // all messages from the day of the oldest unread one (14 Aban 1405)
        messages.selectAll.performClick();
        StandIn.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("همه (۲)", messages.selectAll.getText().toString());

        // from 10 Aban 1405 the read one of that day is listed too
        StandIn.click(messages.findViewById(R.id.lay_title_message));
        ((datepicker.PrimeDatePicker) messages.getSupportFragmentManager().findFragmentByTag("PrimeDatePicker")).pickDay(1405, 7, 10);
        // Waits on a count of three, not on the adapter, because the earlier adapter stays set
        // until the new list arrives.
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("همه (۳)", messages.selectAll.getText().toString());

        // typing a subject narrows the list to the approvals
        messages.edtSubject.setText("تایید");
        // Only the count is awaited: the subject narrows the three rows already shown to the two
        // approvals.
        StandIn.waitFor(() -> list.getAdapter().getCount() == 2);
    }

    @Test
    public void personalFilesOpenAndDelete() {
        home.personal_files.performClick();
        PersonalFileActivity files = next(home, PersonalFileActivity.class);
        StandIn.waitFor(() -> files.list_files.getAdapter() != null);
        // Row 0 is the text, row 1 the pdf and row 2 the picture, as the checks below use them.
        assertEquals(3, files.list_files.getAdapter().getCount());

        // the text is shown as text, the picture as a picture; the pdf screen gets the document
        View txtRow = files.list_files.getAdapter().getView(0, null, files.list_files);
        assertEquals("آیین نامه انضباطی کارکنان", openFile(files, txtRow).text.getText().toString());
        ShowContentFileActivity picture = openFile(files, files.list_files.getAdapter().getView(2, null, files.list_files));
        assertEquals(View.VISIBLE, picture.findViewById(R.id.image).getVisibility());
        assertEquals(View.GONE, picture.text.getVisibility());
        ShowContentFileActivity pdf = openFile(files, files.list_files.getAdapter().getView(1, null, files.list_files));
        assertEquals("pdf", pdf.getIntent().getStringExtra("type"));
        // The pdf reaches its screen through DataHolderAttachment as Base64, not in the intent;
        // flags 0 is Base64.DEFAULT, and the first four decoded bytes read as Latin-1 must be the
        // PDF header.
        byte[] doc = android.util.Base64.decode(ir.mimelin.karaproject.dataHolder.DataHolderAttachment.getInstance().getAttach(), 0);
        assertEquals("%PDF", new String(doc, 0, 4, java.nio.charset.StandardCharsets.ISO_8859_1));

        // txtRow is the view built earlier for row 0, so this delete targets the text file.
        txtRow.findViewById(R.id.btn_delete_items_personal_file).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_yes_dialog_quality_life).performClick();
        // Waiting for two rows means the list fetched again after the delete has come back.
        StandIn.waitFor(() -> files.list_files.getAdapter() != null && files.list_files.getAdapter().getCount() == 2);
        View left = files.list_files.getAdapter().getView(0, null, files.list_files);
        // The pdf now being first shows the text file, not another, was removed.
        assertEquals("hokm.pdf", ((android.widget.TextView) left.findViewById(R.id.tv_namefile_items_personal_file)).getText().toString());
    }
}
