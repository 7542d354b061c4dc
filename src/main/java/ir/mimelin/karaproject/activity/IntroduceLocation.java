/*
 * Lets the user create, edit or view a geographic circle (a named point with a radius in metres)
 * and sends it to the server. define() runs once location permission is held and picks one of
 * three modes from the "statePage" extra. In "add" mode it waits for a device location fix and
 * then attaches the input watchers in init(). In "edit" mode it fills the form from a parcelled
 * DtoLocation, and in "select" mode it only previews the point passed as "lat"/"lng" extras. The
 * shared field latLng holds the point to be saved: the location callback, setData, the select
 * extras and the map search dialog all write it, and insertLocation reads it; submissions go
 * through RxJava observers whose subscriptions onDestroy disposes.
 */
package ir.mimelin.karaproject.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.carto.styles.AnimationStyle;
import com.carto.styles.MarkerStyleBuilder;
import com.carto.utils.BitmapUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.adapter.ManagerSectionAdapter;
import ir.mimelin.karaproject.adapter.SearchAdapter;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.MyGetCurrentLocation;
import ir.mimelin.karaproject.classPackage.NeshanSearch;
import ir.mimelin.karaproject.classPackage.SearchService;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.ListEmployeeManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.IDataFromAdapter;
import ir.mimelin.karaproject.interfacePackage.ResultListener;
import ir.mimelin.karaproject.model.DtoEmployeeCloud;
import ir.mimelin.karaproject.model.DtoLocation;
import ir.mimelin.karaproject.model.DtoPoint;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;
import ir.mimelin.karaproject.viewModel.ViewModelSearchLocation;

import java.util.ArrayList;
import java.util.List;

import org.neshan.common.model.LatLng;
import org.neshan.mapsdk.MapView;
import org.neshan.mapsdk.model.Marker;
import org.neshan.servicessdk.search.model.Item;

import retrofit2.Response;

import toast.FeedbackToast;

/**
 * Acts both as the employee-selection listener (onItemClicked, onItemSpinnerSelected) and as the
 * click listener for search results in the map dialog (onItemClick); searchInMap builds its
 * SearchAdapter with this activity as the listener.
 */
public class IntroduceLocation extends BaseActivity implements IDataFromAdapter, SearchAdapter.OnItemClickListener {
    // Constants
    private static final String TAG = "NESHAN_MAP";

    // Services
    private NeshanSearch neshanSearch;
    /**
     * Runs place searches for the map dialog; define() builds it with the application context.
     */
    private SearchService searchService;

    // Dependencies
    private UserDbAccess userDbAccess;

    // Managements
    private CloudManagement cloudManagement;
    /**
     * Supplies listEmployeeCloud, which define() reads once.
     */
    private ListEmployeeManagement listEmployeeManagement;
    private CustomerIdManagement customerIdManagement;
    /**
     * Holds the progress dialog opened by showDialog().
     */
    private ProgressDialog showDialogg;
    private LoginManagement loginManagement;
    private TokenManagement tokenManagement;

    // view model
    private ViewModelSearchLocation viewModelSearchLocation;

    // Network
    private ApiInterface apiInterface;
    /**
     * Collects the add and edit request subscriptions so onDestroy can dispose them together.
     * define() creates it, so it stays null when define() never ran, and onDestroy checks for
     * that.
     */
    private CompositeDisposable compositeDisposable;

    //Binder elements
    @BindView(R.id.map_view_static)
    MapView mapViewStatic;
    @BindView(R.id.nameLocation)
    AppCompatEditText nameLocation;
    @BindView(R.id.radiusLocation)
    AppCompatEditText radiusLocation;
    @BindView(R.id.btnCancel)
    AppCompatButton btnCancel;
    @BindView(R.id.btnSubmit)
    AppCompatButton btnSubmit;
    @BindView(R.id.titleCloud)
    AppCompatTextView titleCloud;
    @BindView(R.id.latLonLocation)
    AppCompatTextView latLonLocation;
    @BindView(R.id.layCountPersonel)
    RelativeLayout layCountPersonel;
    @BindView(R.id.titleCountPersonel)
    AppCompatTextView titleCountPersonel;
    @BindView(R.id.marker_staic)
    AppCompatImageView markerStaic;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    /**
     * An overlay whose touch listener, set in showSingleMarker, consumes every touch, so the
     * static map preview cannot be panned or zoomed.
     */
    @BindView(R.id.touch_blocker)
    View touchBlocker;

    //Map elements
    private MapView mapView;
    private AnimationStyle animSt;
    /**
     * The one marker currently drawn on mapViewStatic; showSingleMarker removes it before adding
     * the next.
     */
    private Marker marker;
    private List<LatLng> listLatLng;

    private String username, customerId;
    private String token_access, token_type, token, refreshToken;
    /**
     * fillLocaionName is true while the name field has text. Together with a non-zero radiusInt
     * and a non-null latLng, it decides whether the submit button is enabled.
     */
    private boolean fillLocaionName, stateSelectPersonel, ascending, ascending_emp, stateLocation, isManager;
    /**
     * The point that will be submitted. In "add" mode it stays null until a location fix arrives,
     * which is why searchInMap and the enable checks test it for null.
     */
    private LatLng latLng = null;
    private List<DtoEmployeeCloud> listEmployeeCloud, listEmployeeCloudSelected;
    /**
     * Copied from radiusInt in define() and read only by onItemClicked; the radius watcher updates
     * radiusInt, not this field.
     */
    private double radius = 0;
    /**
     * Comes from the "lat" intent extra and is 0 when the extra is absent; init() treats 0 as the
     * signal to print latLng instead.
     */
    private double lat;
    private double lng;
    /**
     * One of "add", "edit" or "select". define(), insertLocation and the dialog cancel handlers
     * compare it case-insensitively.
     */
    private String statePage;
    /**
     * The point parsed from the edited location in setData. insertLocation uses it to tell whether
     * the point changed, and a cancelled map dialog falls back to it in "edit" mode.
     */
    private LatLng latLngEdit;
    /**
     * The device fix obtained in "add" mode, kept so a cancelled map dialog can put latLng back.
     */
    private LatLng latLngCurrent;
    /**
     * The location being edited, taken from the "dtoLocation" parcelable extra.
     */
    private DtoLocation locationEdit;
    private ManagerSectionAdapter managerSectionAdapter;

    // search section
    private SearchAdapter adapter;
    private List<Item> items;
    private List<DtoLocation> listDtoLocation = new ArrayList<>();
    private Dialog dialogSelectLocation, mapDialog;
    /**
     * Radius in metres that insertLocation submits in "add" mode. It starts at 50; submit raises
     * values below 10 to 10, and the watcher caps typed values at 1000.
     */
    private int radiusInt = 50;
    private final List<Marker> markerList = new ArrayList<>();


    /**
     * Posts a new location for the current customerId. The request runs on the io scheduler, and
     * observerListLocation receives the result on the main thread. The caller must add the
     * returned observer to compositeDisposable so it is disposed with the activity.
     */
    private DisposableObserver addLocation(String token, DtoLocation dtoLocation) {

        return apiInterface.addLocation(token, customerId, dtoLocation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerListLocation());
    }

    /**
     * Uses the same pipeline as addLocation, but for an update. The DtoLocation must carry the
     * existing location id, which insertLocation copies from locationEdit.
     */
    private DisposableObserver editLocation(String token, DtoLocation dtoLocation) {

        return apiInterface.editLocation(token, customerId, dtoLocation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerEditLocation());
    }

    /**
     * Turns an edit response into user feedback. A 2xx status opens the location list, and 400 and
     * 404 responses go to ErrorUtils.parseError. Any other status shows a generic error ending in
     * the code, for example "(500)".
     */
    private DisposableObserver<Response<Boolean>> observerEditLocation() {
        return new DisposableObserver<Response<Boolean>>() {
            @Override
            public void onNext(Response<Boolean> response) {
                if (response.isSuccessful()) {
                    FeedbackToast.makeText(getApplicationContext(), "مکان با موفقیت ویرایش شد.", Toast.LENGTH_LONG, FeedbackToast.SUCCESS, false).show();
                    Intent intent = new Intent(IntroduceLocation.this, ListLocationActivity.class);
                    // Starts the list screen without finishing this activity or setting intent
                    // flags, unlike the back and cancel paths.
                    startActivity(intent);

                } else if (response.code() == 400 || response.code() == 404) {
                    ErrorUtils.parseError(getApplicationContext(), response);
                } else {
                    FeedbackToast.makeText(getApplicationContext(), "خطا در ارتباط با سرور (" + response.code() + ")", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete() {
            }
        };

    }

    /**
     * Handles an add response the same way observerEditLocation handles an edit. Only the status
     * code is checked; the returned DtoLocation body is not read.
     */
    private DisposableObserver<Response<DtoLocation>> observerListLocation() {
        return new DisposableObserver<Response<DtoLocation>>() {
            @Override
            public void onNext(Response<DtoLocation> response) {
                if (response.isSuccessful()) {
                    FeedbackToast.makeText(getApplicationContext(), "مکان با موفقیت ثبت شد.", Toast.LENGTH_LONG, FeedbackToast.SUCCESS, false).show();
                    Intent intent = new Intent(IntroduceLocation.this, ListLocationActivity.class);
                    startActivity(intent);
                } else if (response.code() == 400 || response.code() == 404) {
                    ErrorUtils.parseError(getApplicationContext(), response);
                } else {
                    FeedbackToast.makeText(getApplicationContext(), "خطا در ارتباط با سرور (" + response.code() + ")", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    public int setContentView() {
        return R.layout.activity_introduce_location;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // define() needs the location permission because "add" mode asks for a fix at once. It
        // runs here only when the permission is already granted, and otherwise from
        // onRequestPermissionsResult. Below Android 6.0 permissions are granted at install time,
        // so define() runs directly.
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 is the value onRequestPermissionsResult checks.
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
            else {
                define();
            }
        } else {
            define();
        }

    }

    /**
     * Reads the logged-in username and whether that user is a manager. userDbAccess must already
     * exist, which define() ensures by creating it first. btnBackToolbar uses isManager to choose
     * the home screen.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();
        isManager = userDbAccess.getIsManager(username);
    }


    /**
     * Builds the authorization value as the token type, a space, then the access token; type
     * "Bearer" and token "abc" give "Bearer abc". Every add and edit call receives this string.
     */
    private void setToken() {
        tokenManagement = new TokenManagement(this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    /**
     * Shows a read-only preview of one point. It centres mapViewStatic instantly (duration 0) at
     * zoom 17 and replaces any earlier marker, so this field keeps at most one marker on the map.
     */
    private void showSingleMarker(LatLng single_marker_Point) {
        //for prevent touch
        touchBlocker.setOnTouchListener((v, event) -> true);
        touchBlocker.setClickable(true);

        //Center position of the map
        mapViewStatic.moveCamera(single_marker_Point, 0);
        mapViewStatic.setZoom(17, 0);

        MarkerStyleBuilder markStCr = new MarkerStyleBuilder();
        markStCr.setSize(30);
        // The marker image comes from the maps_and_flags drawable, drawn at size 30.
        markStCr.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.maps_and_flags)));

        if (marker != null)
            mapViewStatic.removeMarker(marker);
        marker = new Marker(single_marker_Point, markStCr.buildStyle());

        mapViewStatic.addMarker(marker);

    }




    /**
     * Copies latitude and longitude from a Neshan point into a Mapbox point; nothing else carries
     * over.
     */
    public static com.mapbox.mapboxsdk.geometry.LatLng toMapboxLatLng(org.neshan.common.model.LatLng point) {
        return new com.mapbox.mapboxsdk.geometry.LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * ////////// Annotation.......Method's :
     */
    @OnClick(R.id.btnBack)
    public void btnBack() {
        // CLEAR_TOP with SINGLE_TOP reuses an existing ListLocationActivity in the task and drops
        // the activities above it instead of stacking a new one. Passing 0 and 0 to
        // overridePendingTransition removes the switch animation.
        Intent intent1 = new Intent(IntroduceLocation.this, ListLocationActivity.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent1);
        overridePendingTransition(0, 0);
        finish();
    }

    @OnClick(R.id.btnBackToolbar)
    public void btnBackToolbar() {
        // In cloud mode, the user "admin", matched case-insensitively, goes to the admin home.
        // Every other user, and every user outside cloud mode, goes to the manager or personnel
        // home according to isManager.
        if (cloudManagement.getState()) {
            if (username.toLowerCase().equalsIgnoreCase("admin")) {
                Intent intent1 = new Intent(IntroduceLocation.this, MainActivityAdmin.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent1);
                overridePendingTransition(0, 0);
                finish();

            } else {
                Intent intent_modir;
                if (isManager)
                    intent_modir = new Intent(IntroduceLocation.this, MainActivityModir.class);
                else
                    intent_modir = new Intent(IntroduceLocation.this, MainActivityPersonel.class);
                intent_modir.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent_modir);
                overridePendingTransition(0, 0);
                finish();
            }
        } else {
            Intent intent_modir;
            if (isManager)
                intent_modir = new Intent(IntroduceLocation.this, MainActivityModir.class);
            else
                intent_modir = new Intent(IntroduceLocation.this, MainActivityPersonel.class);
            intent_modir.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent_modir);
            overridePendingTransition(0, 0);
            finish();
        }

    }

    /**
     * Builds every field the click handlers read, so it must finish before the user can submit or
     * search; it runs only after location permission is granted. The order matters: userDbAccess
     * is created before setEmpNo needs it, and apiInterface and compositeDisposable exist before a
     * submit can start a request.
     */
    public void define() {
        userDbAccess = new UserDbAccess(this);
        cloudManagement = new CloudManagement(this);
        listEmployeeManagement = new ListEmployeeManagement(getApplicationContext());
        listEmployeeCloud = listEmployeeManagement.getListEmployeeCloud();
        customerIdManagement = new CustomerIdManagement(getApplicationContext());
        apiInterface = setApiInterface(this);
        compositeDisposable = new CompositeDisposable();
        searchService = new SearchService(getApplicationContext());
        viewModelSearchLocation = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(ViewModelSearchLocation.class);
        icon_search.setVisibility(View.GONE);

        UIHelper.getIcon(this, R.id.mapV2);
        // The radius field starts at 50 shown in Persian digits, and radius mirrors the same
        // number.
        radiusLocation.setText(UIHelper.number2persian(String.valueOf(radiusInt)));
        radius = radiusInt;

        lat = getIntent().getDoubleExtra("lat", 0);
        lng = getIntent().getDoubleExtra("lng", 0);

        // In cloud mode the stored customer code is sent with each request; otherwise an empty
        // customerId is sent.
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.logo_cloud));
            titleCloud.setVisibility(View.VISIBLE);
        } else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.logo_org));
            titleCloud.setVisibility(View.GONE);
        }

        // back press returns to the location list
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent1 = new Intent(IntroduceLocation.this, ListLocationActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent1);
                overridePendingTransition(0, 0);
                finish();
            }
        };
        // Registering with this activity as lifecycle owner keeps the callback active only while
        // the activity is started, and the callback is removed when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);

        statePage = getIntent().getStringExtra("statePage");
        //add location
        if (statePage.equalsIgnoreCase("add")) {
            // "add" starts with the preview hidden and submit disabled. The button can turn on
            // only after a location fix has arrived, init() has attached the watchers, and the
            // user has typed a name.
            mapViewStatic.setVisibility(View.GONE);
            markerStaic.setVisibility(View.GONE);
            layCountPersonel.setVisibility(View.INVISIBLE);
            btnSubmit.setBackgroundResource(R.drawable.btn_gray);
            btnSubmit.setClickable(false);
            // The result decides whether to request a fix now or first ask the user to switch GPS
            // on.
            stateLocation = UIHelper.checkLocation(IntroduceLocation.this);

            if (stateLocation) {
                // The fix arrives asynchronously. init() is called only for a non-null location,
                // so when none arrives the watchers are never attached and submit stays disabled.
                new MyGetCurrentLocation(IntroduceLocation.this).getCurrentLocation(new MyGetCurrentLocation.LocationResultListener() {
                    @Override
                    public void onLocationResult(Location location) {
                        if (location != null) {

                            double latPoint = location.getLatitude();
                            double lngPoint = location.getLongitude();
                            latLng = new LatLng(latPoint, lngPoint);
                            latLngCurrent = new LatLng(latPoint, lngPoint);
                            init();
                        }

                    }
                });


            } else {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(IntroduceLocation.this)
                        .setTitle("فعالسازی GPS")
                        .setMessage("لطفا GPS گوشی خود را روشن کنید.")
                        .setPositiveButton("فعالسازی GPS", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The fix is requested right after the settings screen opens,
                                // before the user comes back, so it may still arrive as null; in
                                // that case init() is not called.
                                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                new MyGetCurrentLocation(IntroduceLocation.this).getCurrentLocation(new MyGetCurrentLocation.LocationResultListener() {
                                    @Override
                                    public void onLocationResult(Location location) {
                                        if (location != null) {

                                            double latPoint = location.getLatitude();
                                            double lngPoint = location.getLongitude();
                                            latLng = new LatLng(latPoint, lngPoint);
                                            latLngCurrent = new LatLng(latPoint, lngPoint);
                                            init();
                                        }

                                    }
                                });


                            }
                        }).setNegativeButton("بعدا", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Declining leaves latLng null, so submit stays disabled and
                                // searchInMap only shows its waiting message.
                                FeedbackToast.makeText(getApplicationContext(), "برای ثبت مکان Gps باید روشن باشد.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
                            }
                        });
                alertDialogBuilder.show();

            }
        }
        //edit location
        else if (statePage.equalsIgnoreCase("edit")) {
            // "edit" shows the preview and enables submit at once. init() is not called on this
            // path, so the name and radius watchers are never attached, and radiusInt keeps the
            // value setData loads.
            mapViewStatic.setVisibility(View.VISIBLE);
            markerStaic.setVisibility(View.VISIBLE);
            layCountPersonel.setVisibility(View.VISIBLE);
            btnSubmit.setBackgroundResource(R.drawable.btn_blue);
            btnSubmit.setClickable(true);

            // The intent must carry this extra, because setData and insertLocation both read
            // locationEdit.
            locationEdit = getIntent().getParcelableExtra("dtoLocation");
            titleCountPersonel.setText(UIHelper.number2persian(String.valueOf(locationEdit.getAuthorizedEmployeeCount())) + " نفر");
            setData();

        } else if (statePage.equalsIgnoreCase("select")) {

            // "select" only previews the passed point. The touch blocker is made visible so the
            // preview map cannot be moved.
            mapViewStatic.setVisibility(View.VISIBLE);
            markerStaic.setVisibility(View.VISIBLE);
            touchBlocker.setVisibility(View.VISIBLE);
            btnSubmit.setBackgroundResource(R.drawable.btn_blue);
            btnSubmit.setClickable(true);

            // The "lat" and "lng" extras give the point shown here, in the label and by the marker.
            latLng = new LatLng(lat, lng);
            // Both branches print the same numbers here, since latLng was built from lat and lng;
            // a lat of exactly 0 simply takes the second branch.
            if (lat != 0) {
                latLonLocation.setText("Lat: " + UIHelper.number2persian(String.valueOf(lat)) + "\nLong: " + UIHelper.number2persian(String.valueOf(lng)));
            } else {
                latLonLocation.setText("Lat: " + UIHelper.number2persian(String.valueOf(latLng.getLatitude())) + "\nLong: " + UIHelper.number2persian(String.valueOf(latLng.getLongitude())));
            }
            showSingleMarker(latLng);

        }

        // These run after the mode setup, so username, isManager and token are not yet set while
        // the mode branches execute. The location and dialog callbacks fire later, by which time
        // all three are filled.
        setEmpNo();
        setToken();

    }

    /**
     * Runs after the first location fix in "add" mode. It prints the point and attaches the two
     * watchers that keep the submit button in step with the inputs.
     */
    public void init() {
        // When the screen was opened with a non-zero "lat" extra, those extras are printed while
        // latLng holds the device fix. With no extra, lat is 0 and the fix itself is shown.
        if (lat != 0) {
            latLonLocation.setText("Lat: " + UIHelper.number2persian(String.valueOf(lat)) + "\nLong: " + UIHelper.number2persian(String.valueOf(lng)));
        } else {
            latLonLocation.setText("Lat: " + UIHelper.number2persian(String.valueOf(latLng.getLatitude())) + "\nLong: " + UIHelper.number2persian(String.valueOf(latLng.getLongitude())));
        }


        nameLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only the name length is decided here; radiusInt comes from the radius watcher
                // and latLng from the location fix or the map dialog.
                if (s.length() > 0)
                    fillLocaionName = true;
                else
                    fillLocaionName = false;

                if (fillLocaionName && radiusInt != 0 && latLng != null) {
                    btnSubmit.setBackground(getResources().getDrawable(R.drawable.btn_blue));
                    btnSubmit.setClickable(true);

                } else {
                    btnSubmit.setBackground(getResources().getDrawable(R.drawable.btn_gray));
                    btnSubmit.setClickable(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });


        radiusLocation.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field returns here, so radiusInt keeps its previous value and the
                // button state is not recomputed.
                if (s.toString().isEmpty())
                    return;

                // Convert Persian digits to Western digits
                String number = UIHelper.number2english(s.toString());
                // Text that is not an integer after digit conversion is ignored; for example
                // "12a", or "99999999999" which overflows int, both throw NumberFormatException.
                // The catch returns, leaving radiusInt and the button unchanged.
                try {
                    // The upper limit is 1000 metres. Any larger value is replaced by "۱۰۰۰", and
                    // radiusInt is set to 1000 on this path, since the watcher is detached while
                    // the replacement text is written.
                    if (Integer.parseInt(number) > 1000) {
                        FeedbackToast.makeText(getApplicationContext(), "شعاع بیشتر از ۱۰۰۰ متر مجاز نمی باشد.", Toast
                                .LENGTH_LONG, FeedbackToast.INFO, false).show();
                        radiusLocation.removeTextChangedListener(this);

                        radiusLocation.setText("۱۰۰۰");
                        radiusLocation.setSelection(radiusLocation.getText().length());
                        radiusLocation.addTextChangedListener(this);
                        radiusInt = 1000;
                        return;
                    }
                }catch (NumberFormatException ignored){ return; }

                // Example: typing "25" gives number "25" and radiusInt 25. The field is then
                // rewritten as "۲۵" unless it already reads that way.
                radiusInt = Integer.parseInt(number);

                // Convert back to Persian digits
                String persian_number = UIHelper.number2persian(number);

                // The watcher is detached around setText so the rewrite does not call
                // afterTextChanged again; without that the method would call itself repeatedly.
                // setSelection puts the cursor back at the end of the new text.
                if (!s.toString().equals(persian_number)) {
                    radiusLocation.removeTextChangedListener(this);
                    radiusLocation.setText(persian_number);
                    radiusLocation.setSelection(persian_number.length());
                    radiusLocation.addTextChangedListener(this);
                }

                // Applies the same rule as the name watcher: a name, a non-zero radius and a point
                // are all required, so a radius of 0 keeps submit disabled.
                if (fillLocaionName && radiusInt != 0 && latLng != null) {
                    btnSubmit.setBackground(getResources().getDrawable(R.drawable.btn_blue));
                    btnSubmit.setClickable(true);

                } else {
                    btnSubmit.setBackground(getResources().getDrawable(R.drawable.btn_gray));
                    btnSubmit.setClickable(false);
                }
            }
        });


    }


    /**
     * In "add" it sends a new location, and in "edit" it sends an update only when something
     * differs from locationEdit. For "select" neither branch matches, so the click does nothing.
     */
    @OnClick(R.id.btnSubmit)
    public void insertLocation() {
        //add
        if (statePage.equalsIgnoreCase("add")) {
            // Re-checks the name itself rather than trusting the watcher flag, because in some
            // modes the button was made clickable without the watcher running.
            if (nameLocation.getText().toString().equalsIgnoreCase(""))
                fillLocaionName = false;
            else
                fillLocaionName = true;

            if (fillLocaionName && radiusInt != 0 && latLng != null) {
                DtoLocation dtoLocation = new DtoLocation();
                dtoLocation.setTitle(nameLocation.getText().toString());
                dtoLocation.setCircle(true);
                // Radii from 1 to 9 are raised to 10 before sending, so 5 becomes 10; 0 never
                // reaches this point because the condition above excludes it. When the watcher is
                // attached, setText("10") passes through it and is rewritten in Persian digits.
                if (radiusInt < 10) {
                    radiusInt = 10;
                    radiusLocation.setText("10");
                    FeedbackToast.makeText(getApplicationContext(), "شعاع کمتر از 10 متر مجاز نمی باشد.", Toast
                            .LENGTH_LONG, FeedbackToast.INFO, false).show();
                }
                dtoLocation.setRadius(radiusInt);
                // The point is sent as the string form of a DtoPoint. setData reads the same field
                // back by parsing it as JSON into a DtoPoint.
                DtoPoint dtoPoint = new DtoPoint();
                dtoPoint.setLatitude(latLng.getLatitude());
                dtoPoint.setLongitude(latLng.getLongitude());
                dtoLocation.setPoints(dtoPoint.toString());
                // Adding the observer to compositeDisposable lets onDestroy drop the response if
                // the screen closes before the request returns.
                compositeDisposable.add(addLocation(token, dtoLocation));
            } else {
                btnSubmit.setBackground(getResources().getDrawable(R.drawable.btn_gray));
                btnSubmit.setClickable(false);
            }

        }
        //edit
        else if (statePage.equalsIgnoreCase("edit")) {
            if (nameLocation.getText().toString().equalsIgnoreCase(""))
                fillLocaionName = false;
            else
                fillLocaionName = true;


            if (fillLocaionName && radiusInt != 0 && latLng != null) {
                // The request is skipped when the title, the radius text and the point all match
                // locationEdit; in that case the click does nothing.
                if (!(nameLocation.getText().toString().equalsIgnoreCase(locationEdit.getTitle()) &&
                        radiusLocation.getText().toString().equalsIgnoreCase(String.valueOf(locationEdit.getRadius())) &&
                        latLng.equals(latLngEdit))) { //edit request only when changes are made
                    DtoLocation dtoLocation = new DtoLocation();
                    dtoLocation.setLocationId(locationEdit.getLocationId());
                    dtoLocation.setTitle(nameLocation.getText().toString());
                    dtoLocation.setCircle(true);
                    String radiusText = radiusLocation.getText().toString();
                    // An empty radius field falls back to radiusInt, which in this mode still
                    // holds the radius setData loaded.
                    int radiusValue = radiusText.isEmpty() ? radiusInt : Integer.parseInt(radiusText);
                    if (radiusValue < 10) {
                        radiusValue = 10;
                        radiusLocation.setText("10");
                        FeedbackToast.makeText(getApplicationContext(), "شعاع کمتر از 10 متر مجاز نمی باشد.", Toast
                                .LENGTH_LONG, FeedbackToast.INFO, false).show();
                    }
                    dtoLocation.setRadius(radiusValue);
                    DtoPoint dtoPoint = new DtoPoint();
                    // When the point is unchanged, both branches send the same coordinates;
                    // otherwise the new latLng is sent.
                    if (latLngEdit.equals(latLng)) {
                        dtoPoint.setLatitude(latLngEdit.getLatitude());
                        dtoPoint.setLongitude(latLngEdit.getLongitude());
                    } else {
                        dtoPoint.setLatitude(latLng.getLatitude());
                        dtoPoint.setLongitude(latLng.getLongitude());
                    }
                    dtoLocation.setPoints(dtoPoint.toString());
                    compositeDisposable.add(editLocation(token, dtoLocation));
                }
            } else {

                // With an empty name, the click opens the list screen without sending anything,
                // and this activity is not finished.
                startActivity(new Intent(IntroduceLocation.this, ListLocationActivity.class));
            }


        }

    }


    @OnClick(R.id.btnCancel)
    public void onCancel() {
        // Uses the same navigation as btnBack: it returns to the existing list screen without
        // animation and closes this one.
        Intent intent1 = new Intent(IntroduceLocation.this, ListLocationActivity.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent1);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing drops any pending add or edit response, so its observer no longer shows toasts
        // or starts activities after the screen is gone.
        if (compositeDisposable != null)
            compositeDisposable.dispose();
    }

    /**
     * Left empty, so spinner selections reported through IDataFromAdapter change nothing on this
     * screen.
     */
    @Override
    public void onItemSpinnerSelected(int pos, int layId) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the code used in onCreate. A denied permission leaves define()
        // uncalled, so the screen is closed.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted
                define();
            } else {
                // Permission denied
                Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    public void onItemClick(Item item) {
        // Acts only while the search dialog is open. It hides the result list, binds new save and
        // cancel listeners that replace those set in searchInMap, and moves the dialog map to the
        // picked result at zoom 17.
        if (mapDialog != null && mapDialog.isShowing()) {

            MapView map = mapDialog.findViewById(R.id.mapView);
            RecyclerView searchResults = mapDialog.findViewById(R.id.searchResults);
            AppCompatEditText edtSearch = mapDialog.findViewById(R.id.edtSearch);

            AppCompatImageView saveButton = mapDialog.findViewById(R.id.save_btn);
            AppCompatImageView cancelButton = mapDialog.findViewById(R.id.cancel_btn);

            searchResults.setVisibility(View.GONE);
            saveButton.setOnClickListener(v -> {
                mapDialog.dismiss();
                latLonLocation.setText("Lat: " + UIHelper.number2persian(String.valueOf(latLng.getLatitude())) + "\nLong: " + UIHelper.number2persian(String.valueOf(latLng.getLongitude())));
                mapViewStatic.setVisibility(View.VISIBLE);
                markerStaic.setVisibility(View.VISIBLE);

            });
            cancelButton.setOnClickListener(v -> {
                // restore the previous position
                if (statePage.equalsIgnoreCase("add"))
                    latLng = latLngCurrent;
                else if (statePage.equalsIgnoreCase("edit"))
                    latLng = latLngEdit;
                mapDialog.dismiss();

            });
            // Center position of the map
            map.setOnCameraIdleListener(() -> {
                // latLng follows the dialog map's centre each time the camera stops, so moving to
                // the picked result also updates the point to be saved.
                latLng = map.getCameraTargetPosition();
                System.out.println("New center position: " + latLng.getLatitude() + ", " + latLng.getLongitude());
            });

            map.moveCamera(new LatLng(item.getLocation().getLatitude(), item.getLocation().getLongitude()), 0);
            map.setZoom(17, 0);
        }
    }


    @Override
    public void onItemClicked(int position, boolean is_checked, int empNo) {
        // Copies a checkbox change from the employee adapter into every listEmployeeCloud entry
        // with that empNo.
        for (int i = 0; i < listEmployeeCloud.size(); i++) {
            if (listEmployeeCloud.get(i).getEmpNo() == empNo) {
                listEmployeeCloud.get(i).setChecked(is_checked);
            }
        }

        // The selection list is rebuilt from scratch on each change, so it always holds exactly
        // the entries currently checked.
        listEmployeeCloudSelected = new ArrayList<>();
        for (int i = 0; i < listEmployeeCloud.size(); i++) {
            if (listEmployeeCloud.get(i).isChecked()) {
                listEmployeeCloudSelected.add(listEmployeeCloud.get(i));
            }
        }

        // stateSelectPersonel is true when at least one employee is checked.
        if (listEmployeeCloudSelected.size() != 0) {
            stateSelectPersonel = true;
        } else {
            stateSelectPersonel = false;
        }

        if (fillLocaionName && stateSelectPersonel && radius != 0) {
            btnSubmit.setBackground(getResources().getDrawable(R.drawable.btn_gray));
            btnSubmit.setClickable(false);

        } else {
            btnSubmit.setBackground(getResources().getDrawable(R.drawable.btn_blue));
            btnSubmit.setClickable(true);
        }
    }

    @OnClick(R.id.searchWrapper)
    public void searchInMap() {
        // In "add" mode latLng stays null until the first fix arrives, so the dialog cannot open
        // before then.
        if (latLng == null) {
            Toast.makeText(this, "در حال دریافت موقعیت جاری", Toast.LENGTH_SHORT).show();
            return;
        }

        mapDialog = new Dialog(this);
        mapDialog.setContentView(R.layout.map_search);
        mapDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_shape);
        // The dialog is not cancelable, so it closes only through save or cancel, and each of
        // those decides what latLng ends up holding.
        mapDialog.setCancelable(false);

        MapView map = mapDialog.findViewById(R.id.mapView);

        AppCompatEditText edtSearch = mapDialog.findViewById(R.id.edtSearch);
        AppCompatButton btnSearch = mapDialog.findViewById(R.id.btnSearch);
        RecyclerView searchResults = mapDialog.findViewById(R.id.searchResults);

        AppCompatImageView saveButton = mapDialog.findViewById(R.id.save_btn);
        AppCompatImageView cancelButton = mapDialog.findViewById(R.id.cancel_btn);

        map.moveCamera(latLng, 0);
        map.setZoom(17, 0);

        // Center position of the map
        map.setOnCameraIdleListener(() -> {
            // Every pan writes latLng directly, so the activity's point changes as soon as the
            // user moves the map, before save is pressed; the cancel handler is what puts it back.
            latLng = map.getCameraTargetPosition();
            System.out.println("New center position: " + latLng.getLatitude() + ", " + latLng.getLongitude());
        });


        searchResults.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty and gets this activity as its listener, so picking a result
        // calls onItemClick.
        SearchAdapter adapter = new SearchAdapter(new ArrayList<>(), this);
        searchResults.setAdapter(adapter);


        btnSearch.setOnClickListener(v -> {
            String query = edtSearch.getText().toString();
            ((InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(btnSearch.getWindowToken(), 0);
            // An empty query sends no request, but the keyboard is hidden either way.
            if (!query.isEmpty()) {
                // Searches near the current latLng, which after any panning is the dialog map's
                // centre.
                searchService.search(query, latLng.getLatitude(), latLng.getLongitude(), new ResultListener<List<Item>>() {
                    @Override
                    public void onResult(List<Item> items) {
                        // A null or empty result list shows a "nothing found" toast and leaves the
                        // old results in place.
                        if (items != null && !items.isEmpty()) {
                            searchResults.setVisibility(View.VISIBLE);
                            adapter.updateData(items);
                        } else {
                            Toast.makeText(IntroduceLocation.this, "نتیجه‌ای پیدا نشد", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        Toast.makeText(IntroduceLocation.this, "خطا در جستجو", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        cancelButton.setOnClickListener(v -> {
            // restore the previous position
            if(statePage.equalsIgnoreCase("add"))
                latLng = latLngCurrent;
            else if (statePage.equalsIgnoreCase("edit"))
                latLng = latLngEdit;
            // In "add" the device fix is restored and in "edit" the loaded point. In "select"
            // latLng keeps the dialog map's last centre, and the preview is shown again either
            // way.
            mapViewStatic.setVisibility(View.VISIBLE);
            markerStaic.setVisibility(View.VISIBLE);
            mapDialog.dismiss();
        });

        saveButton.setOnClickListener(v -> {

            mapDialog.dismiss();
            // Save keeps latLng as the dialog's last centre, prints it, and draws it on the
            // preview with showSingleMarker.
            latLonLocation.setText("Lat: " + UIHelper.number2persian(String.valueOf(latLng.getLatitude())) + "\nLong: " + UIHelper.number2persian(String.valueOf(latLng.getLongitude())));
            mapViewStatic.setVisibility(View.VISIBLE);
            markerStaic.setVisibility(View.VISIBLE);

            showSingleMarker(latLng);
        });

        mapDialog.show();

    }


    /**
     * Loads the edited location into the form: the title when it is not null, the radius in
     * Persian digits into both the field and radiusInt, and the point parsed from its JSON points
     * string. latLng and latLngEdit start as the same LatLng object, so insertLocation sees the
     * point as unchanged until the map dialog moves it.
     */
    public void setData() {
        if (locationEdit.getTitle() != null)
            nameLocation.setText(locationEdit.getTitle());
        radiusLocation.setText(UIHelper.number2persian(String.valueOf(locationEdit.getRadius())));
        radiusInt = locationEdit.getRadius();

        Gson gson = new Gson();
        // locationEdit must carry a points string holding a JSON DtoPoint with the latitude and
        // longitude to edit.
        DtoPoint dtoPoint = gson.fromJson(locationEdit.getPoints(), DtoPoint.class);

        latLng = latLngEdit = new LatLng(dtoPoint.getLatitude(), dtoPoint.getLongitude());
        latLonLocation.setText("Lat: " + UIHelper.number2persian(String.valueOf(latLngEdit.getLatitude())) + "\nLong: " + UIHelper.number2persian(String.valueOf(latLngEdit.getLongitude())));

        showSingleMarker(latLngEdit);
    }

    public void showDialog() {
        // Opens an indeterminate progress dialog with an empty title and keeps it in showDialogg.
        showDialogg = ProgressDialog.show(IntroduceLocation.this, "", "در حال دریافت موقعیت جاری", true);

    }
}
