/*
 * Shows the logged-in employee's locations. On creation it reads the user, the stored token and
 * the cloud setting, requests the location list for that employee, replaces the local locations
 * table with a successful result, and then fills the ListView from that table. The request runs on
 * an IO thread and its results arrive on the main thread. Its subscription lives in a
 * CompositeDisposable that onDestroy disposes. Because both the error and completion paths build
 * the adapter from the table, stored locations still appear when the request fails. The refresh
 * button repeats the request. btnBack returns to a main screen chosen by role, while the footer
 * button and the system back go to AttendanceActivity.
 */
package ir.mimelin.karaproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.adapter.LocationAdapter;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.LocationsDbAccess;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.interfacePackage.IDataFromAdapterLocation;
import ir.mimelin.karaproject.model.DtoLocation;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.List;

import retrofit2.Response;

public class LocationActivity extends BaseActivity implements ApiTokenView, IDataFromAdapterLocation {

    @BindView(R.id.list)
    ListView list;
    private LoginManagement loginManagement;
    private UserDbAccess userDbAccess;
    /**
     * token holds the full header value built in setToken. customerId stays empty unless cloud
     * mode is on.
     */
    private String username, token, token_type, token_access, refreshToken, customerId = "";
    /**
     * empNo and isManager come from the local user table for the username held by LoginManagement.
     */
    private int empNo;
    private boolean isManager;
    private ApiInterface apiInterface;
    private CompositeDisposable compositeDisposable;
    private List<DtoLocation> listLocations;
    private LocationAdapter locationAdapter;
    private TokenManagement tokenManagement;
    private LocationsDbAccess locationsDbAccess;
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;
    @BindView(R.id.title_cloud)
    AppCompatTextView titleCloud;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;


    /**
     * Order matters: setEmpNo and setToken fill empNo and token, and customerId is chosen from the
     * cloud state, before init sends the request that uses all three. icon_search and titleCloud
     * are dereferenced here, so they must be bound before this runs.
     */
    public void define() {
        apiInterface = ApiClient.getRetrofit(getApplicationContext(), 30, 30, true).create(ApiInterface.class);
        compositeDisposable = new CompositeDisposable();
        locationsDbAccess = new LocationsDbAccess(LocationActivity.this);
        compositeDisposable = new CompositeDisposable();
        cloudManagement = new CloudManagement(LocationActivity.this);
        customerIdManagement = new CustomerIdManagement(LocationActivity.this);

        icon_search.setVisibility(View.GONE);
        setFont();

        setEmpNo();
        setToken();

        // In cloud mode the stored customer code goes with the request and the header logo and
        // cloud title show. Otherwise an empty customerId is sent and the title is hidden.
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.ic_logo_header));
            titleCloud.setVisibility(View.VISIBLE);
        } else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.ic_icon_cloud_1));
            titleCloud.setVisibility(View.GONE);
        }

        // Registered with this activity as lifecycle owner, so the system back button follows the
        // same path as btnBackFooter: AttendanceActivity with statePage set to location.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event
                Intent intent = new Intent(LocationActivity.this, AttendanceActivity.class);
                intent.putExtra("statePage", "location");
                // CLEAR_TOP with SINGLE_TOP reuses an AttendanceActivity already in the task. It
                // closes the screens above it and delivers this intent through onNewIntent instead
                // of creating a new instance.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                // Zero for both animations turns off the transition.
                overridePendingTransition(0, 0);
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

        init();
    }

    public void init() {
        // The returned observer is kept in compositeDisposable so onDestroy can cancel an
        // unfinished request.
        compositeDisposable.add(getListLocation(token));
    }

    public void setFont() {
        UIHelper.getIcon(this, R.id.icon_info);
        UIHelper.setFont(this, this, R.id.txt_title_page);
    }

    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());

        userDbAccess = new UserDbAccess(LocationActivity.this);
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        isManager = userDbAccess.getIsManager(username);
    }

    private void setToken() {
        tokenManagement = new TokenManagement(LocationActivity.this);

        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        // Example: a token type of Bearer and an access token of abc give Bearer abc, which is
        // passed as the request's token argument.
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    @OnClick(R.id.get_refresh_locations)
    public void getRefreshLocations() {
        // The adapter is removed first, so the list stays empty until onComplete() or onError()
        // sets a new adapter from the local table.
        list.setAdapter(null);

        // Reuses the token read at creation; it is not reread from TokenManagement here.
        compositeDisposable.add(getListLocation(token));
    }

    @OnClick(R.id.back)
    public void btnBack() {
        // Target screen by role. In cloud mode, a username equal to admin ignoring case opens
        // MainActivityAdmin. Otherwise, and whenever cloud mode is off, managers go to
        // MainActivityModir and everyone else to MainActivityPersonel.
        if (cloudManagement.getState()) {
            if (username.toLowerCase().equalsIgnoreCase("admin")) {
                Intent intent = new Intent(LocationActivity.this, MainActivityAdmin.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            } else {
                Intent intent;
                if (isManager) {
                    intent = new Intent(LocationActivity.this, MainActivityModir.class);
                } else {
                    intent = new Intent(LocationActivity.this, MainActivityPersonel.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        } else {
            Intent intent;
            if (isManager) {
                intent = new Intent(LocationActivity.this, MainActivityModir.class);
            } else {
                intent = new Intent(LocationActivity.this, MainActivityPersonel.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    @OnClick(R.id.back_footer)
    public void btnBackFooter() {
        Intent intent = new Intent(LocationActivity.this, AttendanceActivity.class);
        intent.putExtra("statePage", "location");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**************************************************************************
     *************************************************************************
     ************** Service connecting **************************************
     *************************************************************************
     *************************************************************************/
    private DisposableObserver getListLocation(String token) {
        // Network work is subscribed on the IO scheduler and callbacks are observed on the main
        // thread, because the observer touches the ListView. subscribeWith hands back that same
        // observer so it can be disposed.
        return apiInterface.getListLocations(token, customerId, empNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerListLocation());
    }

    private DisposableObserver<Response<List<DtoLocation>>> observerListLocation() {
        return new DisposableObserver<Response<List<DtoLocation>>>() {
            @Override
            public void onNext(Response<List<DtoLocation>> listResponse) {
                // An unsuccessful status leaves the table untouched, so onComplete then shows the
                // rows stored by an earlier success.
                if (listResponse.isSuccessful()) {
                    listLocations = listResponse.body();
                    // The table is cleared and refilled from the body, so it mirrors the last
                    // successful response. For example, a body of three locations replaces
                    // whatever was stored with those three.
                    locationsDbAccess.deleteLocations();

                    for (int i = 0; i < listLocations.size(); i++) {
                        DtoLocation holidayDto = listLocations.get(i);
                        locationsDbAccess.insertLocation(holidayDto);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // On error onComplete is not called, so the list is filled here from the stored
                // locations.
                e.printStackTrace();
                locationAdapter = new LocationAdapter(LocationActivity.this, LocationActivity.this, locationsDbAccess.getLocations(), LocationActivity.this, LocationActivity.this);
                list.setAdapter(locationAdapter);
            }

            @Override
            public void onComplete() {
                // Runs after the response is handled whether or not it was successful, so the
                // adapter always reflects the local table rather than the raw body.
                locationAdapter = new LocationAdapter(LocationActivity.this, LocationActivity.this, locationsDbAccess.getLocations(), LocationActivity.this, LocationActivity.this);
                list.setAdapter(locationAdapter);
            }
        };
    }

    /**************************************************************************
     *************************************************************************
     ******************************Interface implement*************************
     *************************************************************************
     *************************************************************************/
    @Override
    public void setTokenManagement(ModelToken accessToken) {

    }

    /**
     * Left empty, as is setTokenManagement above, so this screen takes no action on these
     * ApiTokenView callbacks.
     */
    @Override
    public void setErrorShow(String data) {

    }

    @Override
    public AppCompatActivity getActivity() {
        return LocationActivity.this;
    }

    /**
     * Item clicks reported through IDataFromAdapterLocation are ignored on this screen.
     */
    @Override
    public void onItemClicked(boolean b, String editData, int position) {

    }

    @Override
    public int setContentView() {
        return R.layout.activity_list_location;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // define dereferences the bound views, so it must follow super.onCreate.
        define();
    }

    @Override
    public void onDestroy() {
        // The field is null when define never ran. Disposing cancels an in-flight request so its
        // callbacks cannot reach this destroyed activity's views.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }
}
