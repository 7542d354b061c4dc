/*
 * Tests the cloud admin screens: employees are listed, filtered, added, edited and given a new
 * password, and sections are added, renamed and merged. Each test signs in as admin through
 * LoginCloudActivity, opens MainActivityAdmin from the returned intent, and then moves on with
 * click (a tap plus one looper idle). next takes a screen started during that tap, and waitNext
 * polls until the server's answer starts one. Tree rows are found by their title, both in screens
 * and in dialogs, through row, clickRow and clickRowExpanded; employee rows are found by their
 * Persian employee number through rowView. The home intent is kept in a field so that a test can
 * return to the admin home later without signing in again.
 */
package ir.mimelin.karaproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.unnamed.b.atv.view.TreeNodeWrapperView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.MgciManagement;
import server.KaraServer;

/**
 * Employees and sections of the cloud admin, reached from MainActivityAdmin after the cloud login
 * that CustomerCodeActivity leads to (its code check itself always fails on the stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class AdminTest {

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
    public void adminListsFiltersAndAddsAnEmployeeWithAccount() {
        MainActivityAdmin admin = adminHome(); // the sections come with the login, before the tree is opened
        // signed in as "admin", the home shows the administrator's name
        assertEquals("مدیر سامانه", admin.nameProfile.getText().toString());
        IntroducePersonelActivity list = employees(admin);
        // The count before filtering, kept so that the added employee can be checked as all + 1.
        int all = list.listPersonel.getAdapter().getCount();
        assertTrue(all >= 2);
        list.edtFilter.setText("مریم");
        // The filter is applied after typing, so the test polls until one row is left; the title
        // counts it in Persian digits.
        StandIn.waitFor(() -> list.listPersonel.getAdapter().getCount() == 1);
        assertEquals("۱ نفر", list.titleCountPersonel.getText().toString());

        click(list.btnIntroducePersonelNew);
        IntroducePersonelNewActivity add = next(list, IntroducePersonelNewActivity.class);
        add.edt_empno.setText("1010");
        // The username field takes on the employee number as it is typed.
        assertEquals("1010", add.username.getText().toString());
        add.name.setText("نرگس");
        add.family.setText("رضایی");
        click(add.radioWomanState);
        add.password.setText("Narges@1234");
        // The repeat differs on purpose; the submit below is refused with an error on the password
        // field and no screen started.
        add.rePassword.setText("Narges@1235");
        click(add.btnSection);
        // The section is picked in the tree dialog by the title of its row.
        clickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "مدیریت");
        click(add.btnSubmit);
        assertEquals("رمز عبور یکسان نیست.", String.valueOf(add.password.getError()));
        assertNull(shadowOf(add).getNextStartedActivity());

        add.rePassword.setText("Narges@1234");
        click(add.btnSubmit);
        // Saving goes to the server, so the list screen appears only once it answers.
        IntroducePersonelActivity after = waitNext(add, IntroducePersonelActivity.class);
        assertEquals("کارمند با نام کاربری با موفقیت ثبت شد.", ShadowToast.getTextOfLatestToast());
        StandIn.waitFor(() -> after.listPersonel.getAdapter() != null);
        assertEquals(all + 1, after.listPersonel.getAdapter().getCount());
        // The new employee's stored data comes back in the edit form: the woman button is checked
        // and the username is shown in Persian digits.
        IntroducePersonelNewActivity edit = edit(after, 1010);
        assertTrue(edit.radioWomanState.isChecked());
        assertEquals("۱۰۱۰", edit.txtUsername.getText().toString());
    }

    @Test
    public void adminEditsAnEmployeeAndResetsItsPassword() {
        MainActivityAdmin admin = adminHome();
        visitSections(admin);
        IntroducePersonelNewActivity edit = edit(employees(admin), 1002);
        edit.family.setText("کریمی‌پور");
        // "0912" is too short to pass as a mobile number; the eleven-digit number below is
        // accepted.
        edit.tel.setText("0912");
        click(edit.btnSubmit);
        assertEquals("شماره موبایل نامعتبر است.", String.valueOf(edit.tel.getError()));
        assertNull(shadowOf(edit).getNextStartedActivity());

        edit.tel.setText("09121234567");
        click(edit.btnSubmit);
        IntroducePersonelActivity after = waitNext(edit, IntroducePersonelActivity.class);
        assertEquals("اطلاعات کارمند با موفقیت اصلاح شد.", ShadowToast.getTextOfLatestToast());
        StandIn.waitFor(() -> after.listPersonel.getAdapter() != null);
        // The row shows the family name before the first name.
        assertEquals("کریمی‌پور مریم", rowText(after, 1002));

        // The edit screen is still alive after its save, so its reset button can be tapped.
        click(edit.btnReset);
        ResetPasswordActivity reset = next(edit, ResetPasswordActivity.class);
        reset.edtPass.setText("Maryam@2026");
        reset.edtRepass.setText("Maryam@2027");
        click(reset.btn_submit);
        // A mismatched repeat starts nothing; after the matching repeat, the list screen comes
        // once the server answers.
        assertNull(shadowOf(reset).getNextStartedActivity());
        reset.edtRepass.setText("Maryam@2026");
        click(reset.btn_submit);
        waitNext(reset, IntroducePersonelActivity.class);
        assertEquals("اطلاعات کاربر با موفقیت اصلاح شد..", ShadowToast.getTextOfLatestToast());
        // the employee now gets in with the new password
        assertEquals(MainActivityPersonel.class.getName(), cloudLogin("employee", "Maryam@2026").getComponent().getClassName());
    }

    @Test
    public void adminSeesTheSectionTreeAndAddsASectionUnderAParent() {
        TreeviewActivity tree = visitSections(adminHome());
        // Rows exist in the view tree only when drawn, so every branch is opened before searching
        // for rows.
        click(tree.iconExpandAll);
        assertNotNull(row(tree.container, "واحد اداری"));
        assertNotNull(row(tree.container, "واحد مالی"));

        click(tree.layAddSection);
        InsertNewSectionActivity add = next(tree, InsertNewSectionActivity.class);
        // The new section's code is filled in for the user; the seed gives "۱۲".
        assertEquals("۱۲", add.edtCodeSection.getText().toString());
        add.edtNameSection.setText("واحد فنی");
        click(add.btnSubmit);
        // Submitting without a parent section is refused with a toast.
        assertEquals("لطفا بخش بالاسری را انتخاب کنید.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(add).getNextStartedActivity());

        click(add.btnUpSection);
        clickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "مدیریت");
        click(add.btnSectionManager);
        ListView managers = ShadowDialog.getLatestDialog().findViewById(R.id.list_sectionManage);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.search_input)).setText("نوری");
        StandIn.waitFor(() -> managers.getAdapter().getCount() == 1);
        managers.performItemClick(managers.getAdapter().getView(0, null, managers), 0, 0);
        assertEquals("سارا نوری", add.nameSectionManager.getText().toString());
        // The submit button becomes clickable once both a parent section and a manager are chosen.
        assertTrue(add.btnSubmit.isClickable());
        click(add.btnSubmit);
        TreeviewActivity after = waitNext(add, TreeviewActivity.class);
        // The tree screen starts empty and fills once the sections arrive.
        StandIn.waitFor(() -> after.container.getChildCount() > 0);
        click(after.iconExpandAll);
        assertNotNull(row(after.container, "واحد فنی"));
    }

    @Test
    public void adminRenamesASectionAndMergesItIntoAnother() {
        TreeviewActivity tree = visitSections(adminHome());
        click(tree.iconExpandAll);
        // Tapping a section's row opens the same form as for adding, with that section's data.
        click(row(tree.container, "واحد مالی"));
        InsertNewSectionActivity edit = next(tree, InsertNewSectionActivity.class);
        edit.edtNameSection.setText("واحد مالی و بودجه");
        assertTrue(edit.btnSubmit.isClickable());
        click(edit.btnSubmit);
        TreeviewActivity renamed = waitNext(edit, TreeviewActivity.class);
        StandIn.waitFor(() -> renamed.container.getChildCount() > 0);
        click(renamed.iconExpandAll);
        assertNotNull(row(renamed.container, "واحد مالی و بودجه"));

        click(row(renamed.container, "واحد مالی و بودجه"));
        InsertNewSectionActivity again = next(renamed, InsertNewSectionActivity.class);
        click(again.btnMerge);
        MergeSectionActivity merge = next(again, MergeSectionActivity.class);
        click(merge.btnDestinationSection);
        // Choosing the source section as the destination is refused with a toast.
        clickRowExpanded("واحد مالی و بودجه");
        assertEquals("بخش مقصد نباید مساوی بخش مبدا باشد.", ShadowToast.getTextOfLatestToast());
        click(merge.btnDestinationSection);
        clickRowExpanded("واحد اداری");
        click(merge.btnSubmit);
        // The merge reports only through a toast, so the test polls its text.
        StandIn.waitFor(() -> "بخش ها با موفقیت ادغام شد.".equals(ShadowToast.getTextOfLatestToast()));
        // The admin home is reopened from the stored intent and the tree fetched again, so it
        // shows the server's state after the merge.
        TreeviewActivity merged = visitSections(adminHomeAgain());
        click(merged.iconExpandAll);
        assertNull(row(merged.container, "واحد مالی و بودجه"));
        assertNotNull(row(merged.container, "واحد اداری"));
    }

    // ---- the way in and around ----

    private Intent home;

    /** The cloud login CustomerCodeActivity opens on a valid code (extras cloudState, cid), as the admin. */
    private MainActivityAdmin adminHome() {
        StandIn.pointAppAt(server);
        // Granted before the login screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        home = cloudLogin("admin", "Admin@123");
        // Only the admin's login leads to MainActivityAdmin.
        assertEquals(MainActivityAdmin.class.getName(), home.getComponent().getClassName());
        return StandIn.open(home, MainActivityAdmin.class);
    }

    private MainActivityAdmin adminHomeAgain() {
        // Depends on adminHome having stored home earlier in the same test.
        return StandIn.open(home, MainActivityAdmin.class);
    }

    private static Intent cloudLogin(String username, String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginCloudActivity.class);
        intent.putExtra("cloudState", true);
        intent.putExtra("cid", "50123");
        LoginCloudActivity login = Robolectric.buildActivity(LoginCloudActivity.class, intent).setup().get();
        MgciManagement mgci = new MgciManagement(RuntimeEnvironment.getApplication());
        // Typing waits until a non-zero hash type is reported, as with the other logins.
        StandIn.waitFor(() -> mgci.getHashType() != 0);
        login.edt_username.setText(username);
        login.edt_password.setText(password);
        click(login.btn_login);
        // A one-element array lets the lambda keep the intent it finds.
        Intent[] next = new Intent[1];
        StandIn.waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        // The intent is returned unopened, so callers can check which home it names.
        return next[0];
    }

    /** Opens the section tree from the admin home and waits until it is drawn (this also stores the sections). */
    private static TreeviewActivity visitSections(MainActivityAdmin admin) {
        click(admin.lay_section);
        TreeviewActivity tree = next(admin, TreeviewActivity.class);
        // The tree is drawn once its container has children.
        StandIn.waitFor(() -> tree.container.getChildCount() > 0);
        return tree;
    }

    private static IntroducePersonelActivity employees(MainActivityAdmin admin) {
        click(admin.lay_introduce_personel);
        IntroducePersonelActivity list = next(admin, IntroducePersonelActivity.class);
        // A non-null adapter marks the employee list as arrived.
        StandIn.waitFor(() -> list.listPersonel.getAdapter() != null);
        return list;
    }

    /** Clicks the edit button of the employee's row and opens the edit screen. */
    private static IntroducePersonelNewActivity edit(IntroducePersonelActivity list, int empNo) {
        click(rowView(list, empNo).findViewById(R.id.btnEdit));
        return next(list, IntroducePersonelNewActivity.class);
    }

    private static View rowView(IntroducePersonelActivity list, int empNo) {
        ListAdapter adapter = list.listPersonel.getAdapter();
        // Rows show the number in Persian digits: 1002 is matched as "۱۰۰۲".
        String shown = UIHelper.number2persian(String.valueOf(empNo));
        for (int i = 0; i < adapter.getCount(); i++) {
            // A new row view is built for each position the adapter reports, so rows that are off
            // screen are searched too.
            View v = adapter.getView(i, null, list.listPersonel);
            if (shown.equals(((TextView) v.findViewById(R.id.emp_no)).getText().toString())) return v;
        }
        // The test fails here when no row carries the number.
        throw new AssertionError("no row for " + empNo);
    }

    private static String rowText(IntroducePersonelActivity list, int empNo) {
        return ((TextView) rowView(list, empNo).findViewById(R.id.personel_name)).getText().toString();
    }

    /** The clickable part of the tree row showing the title, or null. */
    private static View row(View root, String title) {
        // A row is a view with the id laySectionInfoAdmin whose tvSectionShow matches the title
        // exactly; the search does not go inside a row that fails to match.
        if (root.getId() == R.id.laySectionInfoAdmin) {
            TextView t = root.findViewById(R.id.tvSectionShow);
            return t != null && title.equals(t.getText().toString()) ? root : null;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            // Depth-first: when two rows share a title, the first in view order is returned.
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = row(g.getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void clickRow(View root, String title) {
        View r = row(root, title);
        assertNotNull("no tree row " + title, r);
        click(r);
        StandIn.waitFor(() -> true);
    }

    /** In the latest tree dialog: opens the root's branch and clicks the row. */
    private static void clickRowExpanded(String title) {
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        // The branch is opened only when the row is not already drawn.
        if (row(root, title) == null) {
            View v = row(root, "مدیریت");
            while (!(v instanceof TreeNodeWrapperView)) v = (View) v.getParent();
            click(v);
            StandIn.waitFor(() -> true);
        }
        clickRow(root, title);
    }

    /** A tap: ButterKnife's click listeners take the next tap only after the main looper has run once more. */
    private static void click(View v) {
        v.performClick();
        // One idle after the tap; unlike AccountTest there is no idle before it, so taps depend on
        // the idle after the previous one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Read at once, so this fits only screens started during the tap itself; waitNext is used
        // for those started after a reply.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return StandIn.open(intent, type);
    }

    private static <T extends Activity> T waitNext(Activity from, Class<T> type) {
        Intent[] intent = new Intent[1];
        // Polls until the screen from the server's reply is started, then checks that it is of the
        // expected class.
        StandIn.waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return StandIn.open(intent[0], type);
    }
}
