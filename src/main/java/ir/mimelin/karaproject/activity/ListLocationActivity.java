/*
 * Shows the location list, which is fetched from the server and cached in a local database, and
 * routes the user back to a role-specific home screen. On creation, define sets up the API client,
 * database access and settings helpers. It reads the user, employee number, manager flag, token
 * and cloud-dependent customer id, registers the back handler, and calls init to start the fetch.
 * A successful response replaces every stored location, and the list view is then filled from the
 * database whether the request completed or failed. The back button, footer back button and system
 * back share one routing rule.
 */
package ir.mimelin.karaproject.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.adapter.ListLocationAdapter;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.LocationsDbAccess;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.interfacePackage.IRefresh;
import ir.mimelin.karaproject.model.DtoLocation;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.List;

import retrofit2.Response;

/**
 * Implements IRefresh, whose onRefresh(true) reruns the location fetch. getActivity is supplied
 * for ApiTokenView.
 */
public class ListLocationActivity extends BaseActivity implements ApiTokenView, IRefresh {

    @BindView(R.id.list)
    ListView list;

    @BindView(R.id.btn_add_location)
    AppCompatButton btnAddLocation;

    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;

    @BindView(R.id.title_cloud)
    AppCompatTextView titleCloud;

    private ApiInterface apiInterface;
    private ListLocationAdapter listLocationAdapter;
    /**
     * Holds the last successful response body. It is only used to copy rows into the database; the
     * adapter reads from the database instead.
     */
    private List<DtoLocation> listLocations;
    private TokenManagement tokenManagement;
    private String token_access, token_type;
    /**
     * token holds the full authorization value that setToken builds and that each fetch sends.
     */
    private String token, refreshToken;
    private UserDbAccess userDbAccess;
    private LoginManagement loginManagement;
    private String username;
    private String statePage;
    /**
     * Read from the user table in setEmpNo, but init and onRefresh reset it to null before each
     * request, so every request carries a null employee number.
     */
    private Integer empNo;
    private boolean isManager;
    private CompositeDisposable compositeDisposable;
    private LocationsDbAccess locationsDbAccess;
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;
    /**
     * Empty unless cloud mode is on; define overwrites it before the first request.
     */
    private String customerId = "";

    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;

    @Override
    public int setContentView() {
        return R.layout.activity_list_location;
    }

    @Override
    public void setErrorShow(String error) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        define();
    }

    /**
     * Requests the location list for the current customerId and empNo with the given authorization
     * string. The call runs on an IO thread and delivers to the main thread so the observer can
     * touch the list view. The returned disposable lets the caller cancel it.
     */
    private DisposableObserver getListLocation(String token) {
        return apiInterface.getListLocationsWithNull(token, customerId, empNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerListLocation());
    }

    @Override
    public void setTokenManagement(ModelToken modelToken) {

    }

    /**
     * Observer for one fetch. onNext stores a successful body in the database, and onComplete or
     * onError then rebuilds the adapter from the database, so the screen shows the cached rows
     * when the server cannot be reached.
     */
    private DisposableObserver<Response<List<DtoLocation>>> observerListLocation() {
        return new DisposableObserver<Response<List<DtoLocation>>>() {
            @Override
            public void onNext(Response<List<DtoLocation>> listResponse) {
                // An unsuccessful HTTP status leaves the stored rows untouched; onComplete still
                // runs afterwards and shows them.
                if (listResponse.isSuccessful()) {
                    listLocations = listResponse.body();

                    // Every stored location is removed before the new ones are inserted, so the
                    // table mirrors the latest response; an empty list empties the table.
                    locationsDbAccess.deleteLocations();

                    for (int i = 0; i < listLocations.size(); i++) {
                        DtoLocation dtoLocation = listLocations.get(i);
                        locationsDbAccess.insertLocation(dtoLocation);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // onComplete does not run after an error, so the stored rows are shown here instead.
                e.printStackTrace();
                listLocationAdapter = new ListLocationAdapter(ListLocationActivity.this, ListLocationActivity.this, locationsDbAccess.getLocations(), ListLocationActivity.this, ListLocationActivity.this);
                list.setAdapter(listLocationAdapter);
            }

            @Override
            public void onComplete() {

                // The adapter is built from the database rather than from listLocations, so the
                // rows come from the same source whether or not the response succeeded. The
                // activity fills four of the adapter's parameters.
                listLocationAdapter = new ListLocationAdapter(ListLocationActivity.this, ListLocationActivity.this, locationsDbAccess.getLocations(), ListLocationActivity.this, ListLocationActivity.this);
                list.setAdapter(listLocationAdapter);

            }
        };
    }

    /**
     * Uses the logged-in username to read the employee number and manager flag from the user
     * table. The username is also kept for the admin check in back routing.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        userDbAccess = new UserDbAccess(this);

        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);

        isManager = userDbAccess.getIsManager(username);
    }

    /**
     * Builds the header value as the token type, a space, then the access token; for example, type
     * Bearer and access abc give "Bearer abc". If neither is stored, Java string concatenation
     * yields "null null".
     */
    private void setToken() {
        tokenManagement = new TokenManagement(this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    @OnClick
    public void getRefreshLocations() {
        Intent mainIntent = new Intent(this, IntroduceLocation.class);
        mainIntent.putExtra("statePage", "add");
        startActivity(mainIntent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Clears empNo so the request is sent without an employee number, then starts the fetch and
     * adds it to compositeDisposable for disposal in onDestroy.
     */
    public void init() {
        empNo = null;
        compositeDisposable.add(getListLocation(token));
    }

    @OnClick
    public void btnBack() {
        if (cloudManagement.getState()) {
            if (username.toLowerCase().equalsIgnoreCase("admin")) {
                Intent mainIntent = new Intent(this, MainActivityAdmin.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(mainIntent);
                overridePendingTransition(0, 0);
                finish();
            } else if (isManager) {
                Intent mainIntent = new Intent(this, MainActivityModir.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(mainIntent);
                overridePendingTransition(0, 0);
                finish();
            } else {
                Intent mainIntent = new Intent(this, MainActivityPersonel.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(mainIntent);
                overridePendingTransition(0, 0);
                finish();
            }
        } else {
            if (isManager) {
                Intent mainIntent = new Intent(this, MainActivityModir.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(mainIntent);
                overridePendingTransition(0, 0);
                finish();
            } else {
                Intent mainIntent = new Intent(this, MainActivityPersonel.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(mainIntent);
                overridePendingTransition(0, 0);
                finish();
            }
        }
    }

    @OnClick
    public void btnBackFooter() {
        if (cloudManagement.getState()) {
            if (username.toLowerCase().equalsIgnoreCase("admin")) {
                Intent mainIntent = new Intent(this, MainActivityAdmin.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(mainIntent);
                overridePendingTransition(0, 0);
                finish();
            } else if (isManager) {
                Intent mainIntent = new Intent(this, MainActivityModir.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(mainIntent);
                overridePendingTransition(0, 0);
                finish();
            } else {
                Intent mainIntent = new Intent(this, MainActivityPersonel.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(mainIntent);
                overridePendingTransition(0, 0);
                finish();
            }
        } else {
            if (isManager) {
                Intent mainIntent = new Intent(this, MainActivityModir.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(mainIntent);
                overridePendingTransition(0, 0);
                finish();
            } else {
                Intent mainIntent = new Intent(this, MainActivityPersonel.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(mainIntent);
                overridePendingTransition(0, 0);
                finish();
            }
        }
    }

    /**
     * The order matters: setEmpNo and setToken must run before init, because the fetch sends token
     * and back routing reads username and isManager. customerId is likewise set before init is
     * called at the end.
     */
    public void define() {
        apiInterface = ApiClient.getRetrofit(getApplicationContext(), 30, 30, true).create(ApiInterface.class);
        compositeDisposable = new CompositeDisposable();
        locationsDbAccess = new LocationsDbAccess(this);
        compositeDisposable = new CompositeDisposable();

        cloudManagement = new CloudManagement(this);
        customerIdManagement = new CustomerIdManagement(this);

        icon_search.setVisibility(View.GONE);

        setFont();
        setEmpNo();
        setToken();

        // Cloud mode sends the stored customer code and shows the cloud logo and title. Otherwise
        // an empty customer id is sent and the cloud title is hidden.
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();

            Drawable drawable = getResources().getDrawable(R.drawable.ic_cloud);
            setLogo(drawable);

            titleCloud.setVisibility(View.VISIBLE);
        } else {
            customerId = "";

            Drawable drawable = getResources().getDrawable(R.drawable.ic_home_trans);
            setLogo(drawable);

            titleCloud.setVisibility(View.GONE);
        }

        // System back follows the same routing as btnBack. The callback is enabled from creation,
        // so it replaces the default back behaviour of simply finishing.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (cloudManagement.getState()) {
                    if (username.toLowerCase().equalsIgnoreCase("admin")) {
                        Intent mainIntent = new Intent(ListLocationActivity.this, MainActivityAdmin.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(mainIntent);
                        overridePendingTransition(0, 0);
                        finish();
                    } else if (isManager) {
                        Intent mainIntent = new Intent(ListLocationActivity.this, MainActivityModir.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(mainIntent);
                        overridePendingTransition(0, 0);
                        finish();
                    } else {
                        Intent mainIntent = new Intent(ListLocationActivity.this, MainActivityPersonel.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(mainIntent);
                        overridePendingTransition(0, 0);
                        finish();
                    }
                } else {
                    if (isManager) {
                        Intent mainIntent = new Intent(ListLocationActivity.this, MainActivityModir.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(mainIntent);
                        overridePendingTransition(0, 0);
                        finish();
                    } else {
                        Intent mainIntent = new Intent(ListLocationActivity.this, MainActivityPersonel.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(mainIntent);
                        overridePendingTransition(0, 0);
                        finish();
                    }
                }
            }
        };

        // Registering with this activity as lifecycle owner removes the callback automatically
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);

        init();
    }

    @Override
    public void onRefresh(boolean isRefresh) {
        if (isRefresh) {
            empNo = null;
            compositeDisposable.add(getListLocation(token));
        }
    }

    public void setFont() {
        UIHelper.getIcon(this, R.id.icon_info);
        UIHelper.setFont(this, this, R.id.main_activity_list_location);
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public void onDestroy() {
        compositeDisposable.dispose();
        super.onDestroy();
    }

}
