/*
 * Robolectric tests of the attendance-location screens, each run against a fresh KaraServer that
 * the setup method starts and the teardown stops. Every test signs in through StandIn, opens each
 * next screen from the intent the previous one started, and waits with StandIn.waitFor for the
 * server's answers. It then checks adapters, toasts, dialogs and the local LocationsDbAccess copy.
 * The manager tests enter through openLocations, which grants the location permission before
 * signing in.
 */
package ir.mimelin.karaproject.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.ConfigManagement;
import ir.mimelin.karaproject.database.LocationsDbAccess;
import ir.mimelin.karaproject.model.DtoListTaradodForLocId;
import server.KaraServer;

/**
 * Managing attendance locations from the manager's drawer (seed: "دفتر مرکزی" (a circle) and "انبار" (a polygon)
 * with employees, "شعبه قدیم" (a polygon) with nobody; the address search answers from the seed's places). The app
 * itself only makes circles (IntroduceLocation sends IsCircle true with one point); polygons come from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationsTest {

    /**
     * Set anew in start for each test, so no test sees locations another test added, renamed or
     * deleted.
     */
    private KaraServer server;

    @Before
    public void start() throws Exception {
        // The server must be up before its URL is read on the next line to build the search
        // address.
        server = StandIn.startServer();
        // the address search goes to the stand-in server, never to an outside host
        new ConfigManagement(RuntimeEnvironment.getApplication()).saveNeshanSearchUrl(server.getUrl() + "v1/search");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void managerAddsACircleAtAPlaceHeSearchesFor() {
        // The GPS provider is switched on so that IntroduceLocation asks the shadow
        // LocationManager for updates.
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ListLocationActivity locations = openLocations();
        locations.btnAddLocation.performClick();
        IntroduceLocation add = StandIn.open(shadowOf(locations).getNextStartedActivity(), IntroduceLocation.class);
        // The fix is simulated only after a GPS request is registered; Robolectric hands a
        // simulated location to registered listeners, so an earlier fix would be lost.
        StandIn.waitFor(() -> !shadowOf(gps).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.76);
        fix.setLongitude(51.38);
        shadowOf(gps).simulateLocation(fix);
        // The condition is already true, so this wait only gives pending work the chance
        // StandIn.waitFor gives before it returns.
        StandIn.waitFor(() -> true);

        // search the address: a name no place has shows a toast, a name two places share lists them nearest first
        StandIn.click(add.findViewById(R.id.btnSearchInMap));
        Dialog search = ShadowDialog.getLatestDialog();
        EditText term = search.findViewById(R.id.edtSearch);
        term.setText("فرودگاه");
        search.findViewById(R.id.btnSearch).performClick();
        StandIn.waitFor(() -> "نتیجه‌ای پیدا نشد".equals(ShadowToast.getTextOfLatestToast()));
        term.setText("میدان");
        search.findViewById(R.id.btnSearch).performClick();
        RecyclerView results = search.findViewById(R.id.searchResults);
        // Two seed places match this term; the first one bound below is expected to be the nearer
        // of the two.
        StandIn.waitFor(() -> results.getAdapter().getItemCount() == 2);
        // Position 0 is bound by hand into a fresh holder, so the title check does not depend on
        // the dialog's list having been laid out.
        RecyclerView.ViewHolder first = results.getAdapter().createViewHolder(results, 0);
        results.getAdapter().bindViewHolder(first, 0);
        assertEquals("میدان انقلاب", ((TextView) first.itemView.findViewById(R.id.tvItemTitle)).getText().toString());
        // choosing it moves the map there, and save keeps that point
        first.itemView.performClick();
        StandIn.waitFor(() -> true);
        search.findViewById(R.id.save_btn).performClick();
        // The expected text passes both coordinates through number2persian because the screen
        // shows them in Persian digits.
        assertEquals("Lat: " + UIHelper.number2persian("35.7008") + "\nLong: " + UIHelper.number2persian("51.3915"),
                add.latLonLocation.getText().toString());

        add.nameLocation.setText("پارکینگ");
        add.radiusLocation.setText("80");
        add.btnSubmit.performClick();
        StandIn.waitFor(() -> "مکان با موفقیت ثبت شد.".equals(ShadowToast.getTextOfLatestToast()));
        ListLocationActivity after = StandIn.open(shadowOf(add).getNextStartedActivity(), ListLocationActivity.class);
        StandIn.waitFor(() -> after.list.getAdapter() != null);
        // Four rows: the three seed locations plus the new circle, which comes last at index 3.
        assertEquals(4, after.list.getAdapter().getCount());
        // The circle is stored as a single point, the searched place's latitude and longitude,
        // rather than the device fix.
        assertEquals("{\"Latitude\":35.7008,\"Longitude\":51.3915}", new LocationsDbAccess(after).getLocations().get(3).getPoints());

        // nobody may punch at the new circle yet, so it can be deleted again
        after.list.getAdapter().getView(3, null, after.list).findViewById(R.id.layDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDDTB1).performClick();
        // The count returns to 3 only after the server's answer reloads the list.
        StandIn.waitFor(() -> after.list.getAdapter().getCount() == 3);
    }

    @Test
    public void onlyALocationNobodyMayUseCanBeDeletedHereAPolygon() {
        ListLocationActivity locations = openLocations();
        ListView list = locations.list;
        assertEquals(3, list.getAdapter().getCount());

        // Row 0 is the office, which has employees: the click only shows a toast, and no
        // confirmation dialog opens.
        list.getAdapter().getView(0, null, list).findViewById(R.id.layDelete).performClick();
        assertEquals("دفتر مرکزی به دلیل داشتن پرسنل قابل حذف نیست.", ShadowToast.getTextOfLatestToast());

        // Row 2 is the polygon with nobody assigned, so the confirmation dialog opens and the
        // delete goes through.
        list.getAdapter().getView(2, null, list).findViewById(R.id.layDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDDTB1).performClick();
        StandIn.waitFor(() -> "مکان با موفقیت حذف شد.".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.waitFor(() -> locations.list.getAdapter().getCount() == 2);
    }

    @Test
    public void managerLetsOneMoreEmployeePunchAtTheStore() {
        ListLocationActivity locations = openLocations();
        ListView list = locations.list;
        // Row 1 is the store; its personnel count opens the selection screen for that location.
        list.getAdapter().getView(1, null, list).findViewById(R.id.layCountPersonel).performClick();
        ListSelectPersonelActivity select = StandIn.open(shadowOf(locations).getNextStartedActivity(), ListSelectPersonelActivity.class);
        StandIn.waitFor(() -> select.listSelectManager.getAdapter() != null);
        ListView people = select.listSelectManager;
        // Four candidates are offered; rows are matched by their Persian employee number, not by
        // position.
        assertEquals(4, people.getAdapter().getCount());
        for (int i = 0; i < people.getAdapter().getCount(); i++) {
            View row = people.getAdapter().getView(i, null, people);
            String empNo = ((TextView) row.findViewById(R.id.empNoLocation)).getText().toString();
            if ("۱۰۰۳".equals(empNo)) {
                // the punches of one employee: 1003 came in and went out today
                row.findViewById(R.id.btnTaradodExitManagerAdd).performClick();
                ShowTaradodForPersonelActivity punches = StandIn.open(shadowOf(select).getNextStartedActivity(), ShowTaradodForPersonelActivity.class);
                StandIn.waitFor(() -> punches.list.getAdapter() != null && punches.list.getAdapter().getCount() == 2);
            }
            if ("۱۰۰۴".equals(empNo)) {
                row.findViewById(R.id.selectPersonel).performClick();
            }
        }
        select.findViewById(R.id.btn_select_personel).performClick();
        StandIn.waitFor(() -> "پرسنل برای مکان انتخاب شده با موفقیت اضافه شد.".equals(ShadowToast.getTextOfLatestToast()));

        ListLocationActivity after = StandIn.open(shadowOf(select).getNextStartedActivity(), ListLocationActivity.class);
        StandIn.waitFor(() -> after.list.getAdapter() != null);
        View store = after.list.getAdapter().getView(1, null, after.list);
        // The store's count goes from the seed's two employees to three once 1004 is added.
        assertEquals("۳", ((TextView) store.findViewById(R.id.txtCountPersonel)).getText().toString());
    }

    @Test
    public void punchesAtALocationAreListed() {
        ListLocationActivity locations = openLocations();
        ListView list = locations.list;
        list.getAdapter().getView(1, null, list).findViewById(R.id.btnTaradod).performClick();
        ShowTaradodForLocationActivity punches = StandIn.open(shadowOf(locations).getNextStartedActivity(), ShowTaradodForLocationActivity.class);
        // The store's seed has three punches; the wait ends only once the adapter holds all three.
        StandIn.waitFor(() -> punches.list.getAdapter() != null && punches.list.getAdapter().getCount() == 3);
    }

    /** A punch record's national id is read whole: ten digits, or with its leading zero. */
    @Test
    public void punchRecordsKeepTheirNationalIds() {
        // The first id comes as a JSON number and the second as a string; both must come back as
        // the same ten-character text, leading zero kept.
        DtoListTaradodForLocId[] records = new Gson().fromJson("[{\"NationalId\":4311234567},{\"NationalId\":\"0012345678\"}]", DtoListTaradodForLocId[].class);
        assertEquals("4311234567", records[0].getNationalId());
        assertEquals("0012345678", records[1].getNationalId());
    }

    @Test
    public void managerRenamesALocation() {
        ListLocationActivity locations = openLocations();
        locations.list.getAdapter().getView(0, null, locations.list).findViewById(R.id.layEdit).performClick();
        IntroduceLocation edit = StandIn.open(shadowOf(locations).getNextStartedActivity(), IntroduceLocation.class);
        edit.nameLocation.setText("دفتر مرکزی جدید");
        edit.btnSubmit.performClick();
        // Saving the edit returns to the location list, which is reloaded from the server before
        // the new name is read.
        StandIn.waitFor(() -> "مکان با موفقیت ویرایش شد.".equals(ShadowToast.getTextOfLatestToast()));
        ListLocationActivity after = StandIn.open(shadowOf(edit).getNextStartedActivity(), ListLocationActivity.class);
        StandIn.waitFor(() -> after.list.getAdapter() != null);
        View office = after.list.getAdapter().getView(0, null, after.list);
        assertEquals("دفتر مرکزی جدید", ((TextView) office.findViewById(R.id.txtNameLocation)).getText().toString());
        // the edit keeps the office active: the manager may still punch there
        LocationActivity mine = StandIn.open(new Intent(after, LocationActivity.class), LocationActivity.class);
        StandIn.waitFor(() -> mine.list.getAdapter() != null);
        // The manager's own location screen still lists exactly one place, the renamed office.
        assertEquals(1, mine.list.getAdapter().getCount());
    }

    @Test
    public void theOtherLocationScreensOpen() {
        MainActivityPersonel home = StandIn.open(StandIn.signIn(server, "employee", "Employee@123"), MainActivityPersonel.class);
        home.layLocation.performClick();
        assertOpens(shadowOf(home).getNextStartedActivity(), MapActivity.class);
        // my locations: the office and the store (a polygon)
        LocationActivity mine = assertOpens(new Intent(home, LocationActivity.class), LocationActivity.class);
        // The employee may punch at two places, so their own list holds exactly two rows.
        StandIn.waitFor(() -> mine.list.getAdapter() != null && mine.list.getAdapter().getCount() == 2);
        assertOpens(new Intent(home, SelectLocaionActivity.class), SelectLocaionActivity.class);
        assertOpens(new Intent(home, MapTestActivity.class), MapTestActivity.class);
        // who may punch at the store
        Intent store = new Intent(home, SelectPersonelActivity.class).putExtra("location", new LocationsDbAccess(home).getLocations().get(1));
        SelectPersonelActivity select = assertOpens(store, SelectPersonelActivity.class);
        // The count text reads two people, the store's seed employees.
        StandIn.waitFor(() -> "۲ نفر".equals(select.countListPersonel.getText().toString()));
    }

    /**
     * A screen that finishes itself while starting up would fail here, even though StandIn.open
     * returned it.
     */
    private static <T extends android.app.Activity> T assertOpens(Intent intent, Class<T> type) {
        T screen = StandIn.open(intent, type);
        StandIn.waitFor(() -> true);
        assertEquals(false, screen.isFinishing());
        return screen;
    }

    /** Signs in as the manager (who has allowed the app his location) and opens the drawer's locations item. */
    private ListLocationActivity openLocations() {
        // The permission is granted before sign-in, so the screens opened next already hold it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent home = StandIn.signIn(server, "manager", "Manager@123");
        MainActivityModir modir = StandIn.open(home, MainActivityModir.class);
        modir.layInsertLocation.performClick();
        ListLocationActivity locations = StandIn.open(shadowOf(modir).getNextStartedActivity(), ListLocationActivity.class);
        // Returns only once the list has an adapter, so callers can read rows at once.
        StandIn.waitFor(() -> locations.list.getAdapter() != null);
        return locations;
    }
}
