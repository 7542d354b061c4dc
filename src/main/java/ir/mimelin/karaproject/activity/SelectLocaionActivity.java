/*
 * Shows a map whose resting center becomes the chosen point, then hands that point to
 * IntroduceLocation. onCreate calls define(), which creates the helpers, gives SearchAdapter an
 * empty result list, sets the logo and cloud title from the CloudManagement state, and centers the
 * map. The camera idle listener keeps latLng equal to the map center. selectLocation sends the
 * center from the last idle event, or the initial point if none has happened yet.
 */
package ir.mimelin.karaproject.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.CompositeDisposable;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.adapter.SearchAdapter;
import ir.mimelin.karaproject.classPackage.NeshanSearch;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import org.neshan.common.model.LatLng;
import org.neshan.mapsdk.MapView;
import org.neshan.mapsdk.model.Marker;
import org.neshan.servicessdk.search.model.Item;

public class SelectLocaionActivity extends BaseActivity implements SearchAdapter.OnItemClickListener {

    @BindView(R.id.btn_searchLocation)
    AppCompatButton btnSearchLocation;
    @BindView(R.id.edt_location)
    AppCompatEditText edtLocation;
    @BindView(R.id.location_list)
    RecyclerView listLocation;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.title_Cloud)
    AppCompatTextView titleCloud;
    @BindView(R.id.btn_selectLocation)
    AppCompatButton btnSelectLocation;
    @BindView(R.id.fixed_marker)
    AppCompatImageView fixedMarkerView;

    private NeshanSearch neshanSearch;
    private List<Item> items;
    private CompositeDisposable compositeDisposable;
    private CloudManagement cloudManagement;
    private String customerId;
    private CustomerIdManagement customerIdManagement;
    private ApiInterface apiInterface;
    private SearchAdapter adapter;
    private boolean stateLocation;
    /**
     * latLng starts at the initial camera point and is replaced on each camera idle event; it is
     * the value selectLocation sends.
     */
    private LatLng latLng, latLngEdit;
    private Marker marker;

    @Override
    public int setContentView() {
        return R.layout.activity_location;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        define();
    }

    private void define() {
        apiInterface = setApiInterface(this);
        compositeDisposable = new CompositeDisposable();
        cloudManagement = new CloudManagement(this);
        customerIdManagement = new CustomerIdManagement(getApplicationContext());
        icon_search.setVisibility(View.GONE);
        UIHelper.getIcon(SelectLocaionActivity.this, R.id.icon_info);
        items = new ArrayList<>();
        // The cast to ArrayList works because items is created as an ArrayList on the line above.
        adapter = new SearchAdapter((ArrayList<Item>) items, this);
        listLocation.setLayoutManager(new LinearLayoutManager(this));
        listLocation.setAdapter(adapter);

        //Define setting Cloud
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.logo));
            titleCloud.setVisibility(View.VISIBLE);
        } else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.logo_nousername));
            titleCloud.setVisibility(View.GONE);
        }


        /*
        * Define Map
        * */
        latLng = new LatLng(35.7, 51.337);
        // Zoom level 17 on the fixed starting point. latLng already holds this point, so
        // selectLocation has coordinates before the first idle callback.
        mapView.moveCamera(latLng, 17);

        mapView.setOnCameraIdleListener(() -> {
            // Runs each time the camera stops moving, so after a pan the select button uses the
            // new center.
            latLng = mapView.getCameraTargetPosition();
            // Handle the new center position
            System.out.println("New center position: " + latLng.getLatitude() + ", " + latLng.getLongitude());
        });

    }

    @Override
    public void onItemClick(Item item) {
        // A tapped result only hides the result list; the map and latLng stay unchanged.
        listLocation.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_searchLocation)
    public void searchLocation() {
        // Hides the soft keyboard using the focused view's window token; with no focused view
        // nothing happens.
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

    }

    @OnClick(R.id.btn_selectLocation)
    public void selectLocation() {
        // Sends statePage "select" plus lat and lng as doubles read from latLng at the moment of
        // the click.
        Intent intent = new Intent(SelectLocaionActivity.this, IntroduceLocation.class);
        intent.putExtra("statePage", "select");
        intent.putExtra("lat", latLng.getLatitude());
        intent.putExtra("lng", latLng.getLongitude());
        startActivity(intent);
    }
}
