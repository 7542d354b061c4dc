/*
 * Fetches each meal's average survey point from the self server and lists it under headers that
 * sort on tap. onCreate leads to checkInternet, which loads the user and cloud settings. Only when
 * a connection is found does it go on to define, which prepares the API client, the token and back
 * handling before init sends the single request. The observer stores the response body in
 * listPoint during onNext, then builds the adapter and sort headers in onComplete; after that,
 * header taps reorder that same list in place. compositeDisposable, created in define, holds the
 * request and is disposed in onDestroy.
 */
package ir.mimelin.karaproject.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.adapter.QualityAdapter;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.ConfigManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagementSelf;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.model.DtoMealAveragePoint;
import ir.mimelin.karaproject.model.DtoSearchInfoMeals;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import toast.FeedbackToast;
import retrofit2.Response;

/**
 * Shows the average survey point of each meal from the self server, sortable by meal name and by
 * point. Back navigation always returns to the manager or personnel main screen with the "preSale"
 * dialog state.
 */
public class QualityActivity extends BaseActivity {

    /**
     * Request body; init sends a freshly created instance with nothing set on it.
     */
    private DtoSearchInfoMeals dtoSearchInfoMeals;
    private ApiInterface apiInterface;
    /**
     * Filled in onNext, read in onComplete and reordered in place by both sort methods; it stays
     * null when the response failed or never arrived.
     */
    private List<DtoMealAveragePoint> listPoint;
    /**
     * connect holds the result of UIHelper.checkInternetConnect; 0 means no connection, and then
     * no request is made.
     */
    private int empNo, connect;
    private UserDbAccess userDbAccess;
    /**
     * Both sort flags start true, so the first tap on a header sorts ascending; isManager picks
     * the main screen that btnBack returns to.
     */
    private boolean ascending = true, ascending_point = true, isManager;
    private QualityAdapter adapter;
    /**
     * Null until define runs, so onDestroy checks it before disposing.
     */
    private CompositeDisposable compositeDisposable;
    private TokenManagementSelf tokenManagementSelf;
    /**
     * token_self and urlSelf are filled by setTokenSelf and read by getMealAveragePoint;
     * customerId holds the stored code in cloud mode and is empty otherwise.
     */
    private String token_self, urlSelf, username, customerId;
    private ConfigManagement configManagement;
    private LoginManagement loginManagement;
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;

    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;

    @BindView(R.id.list_food_point)
    ListView list_food_point;

    @BindView(R.id.icon_sort_name)
    AppCompatImageView icon_sort_name;

    @BindView(R.id.icon_sort_point)
    AppCompatImageView icon_sort_point;

    @BindView(R.id.lay_header_point)
    RelativeLayout lay_header_point;

    @BindView(R.id.lay_header_food_name)
    RelativeLayout lay_header_food_name;

    @BindView(R.id.icon_disconnect)
    AppCompatImageView icon_disconnect;

    @BindView(R.id.lay_info_meal)
    RelativeLayout layInfoMeal;

    @BindView(R.id.lay_personel_idea)
    RelativeLayout layPersonelIdea;

    @BindView(R.id.title_cloud)
    AppCompatTextView titleCloud;

    @Override
    public int setContentView() {
        return R.layout.activity_quality;
    }

    /**
     * userDbAccess must already exist before this runs, because both lookups go through it for the
     * stored username.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(this.getApplicationContext());
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        isManager = userDbAccess.getIsManager(username);
    }

    /**
     * The self server takes its own token as the Authorization value, and its address comes from
     * the stored self URL.
     */
    private void setTokenSelf() {
        configManagement = new ConfigManagement(this);
        urlSelf = configManagement.getSelfUrl();
        tokenManagementSelf = new TokenManagementSelf(this);
        token_self = tokenManagementSelf.getToken();
    }

    /**
     * The same navigation is used by btnBackFooter and the back-press callback.
     */
    @OnClick(R.id.btn_back)
    public void btnBack() {
        Intent i;
        if (isManager)
            i = new Intent(this, MainActivityModir.class);
        else
            i = new Intent(this, MainActivityPersonel.class);

        // These extras travel to the chosen main screen along with the return.
        i.putExtra("showSelf", true);
        i.putExtra("stateDialog", "preSale");
        // CLEAR_TOP with SINGLE_TOP reuses an existing main screen instance instead of stacking a
        // new one on top of it.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        // Zero for both resources turns off the transition animation in both directions.
        overridePendingTransition(0, 0);
        // Finishing removes this screen, so back on the main screen does not reopen it.
        finish();
    }

    @OnClick(R.id.back_footer)
    public void btnBackFooter() {
        btnBack();
    }

    @OnClick(R.id.lay_info_meal)
    public void showInfoMeal() {
        FeedbackToast.makeText(getApplicationContext(), "برای مشاهده ارزش غذایی هر غذا روی نام آن بزنید.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
    }

    @OnClick(R.id.lay_personel_idea)
    public void showPersonelIdea() {
        FeedbackToast.makeText(getApplicationContext(), "برای مشاهده نظرات پرسنل درباره هر غذا روی امتیاز آن بزنید.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
    }

    /**
     * userDbAccess is created here before setEmpNo needs it. When offline, only the disconnect
     * icon is shown and define() is never reached, so no request or back callback is set up.
     */
    public void checkInternet() {
        connect = UIHelper.checkInternetConnect(this);
        userDbAccess = new UserDbAccess(getApplicationContext());

        cloudManagement = new CloudManagement(getApplicationContext());
        customerIdManagement = new CustomerIdManagement(getApplicationContext());
        setEmpNo();

        // Cloud mode decides the logo, whether the cloud title shows and where customerId comes
        // from.
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.main_logo_cloud_cartable));
            titleCloud.setVisibility(View.VISIBLE);
        } else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.main_logo_cartable));
            titleCloud.setVisibility(View.GONE);
        }

        if (connect == 0)
            icon_disconnect.setVisibility(View.VISIBLE);
        else {
            icon_disconnect.setVisibility(View.GONE);
            define();
        }
    }

    /**
     * The disposable container, apiInterface and the self token must exist before init() sends
     * the request.
     */
    public void define() {
        // Created before init adds to it; the request of this screen is held here so onDestroy can
        // cancel it.
        compositeDisposable = new CompositeDisposable();
        userDbAccess = new UserDbAccess(getApplicationContext());

        apiInterface = setApiInterface(this);

        icon_search.setVisibility(View.GONE);

        setEmpNo();
        setTokenSelf();
        setTodayDate();

        // This replaces the default back behaviour, so system back goes to the main screen instead
        // of only closing this activity.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                btnBack();
            }
        };
        this.getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        init();
    }

    public DisposableObserver getMealAveragePoint() {
        // urlSelf is saved with a trailing slash by SplashActivity.buildUrl, so the path is joined
        // without one. The call runs on the io scheduler and delivers on the main thread, which
        // lets the observer change views directly.
        return apiInterface.getMealSurvayAverageMealPoint(urlSelf + "self/api/Meals/GetMealSurvayAverageMealPoint", token_self, dtoSearchInfoMeals)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerMealAveragePoint());
    }

    public void init() {
        dtoSearchInfoMeals = new DtoSearchInfoMeals();
        // The returned observer goes into the container, so a destroy before the reply disposes
        // it.
        compositeDisposable.add(getMealAveragePoint());
    }

    public DisposableObserver<Response<List<DtoMealAveragePoint>>> observerMealAveragePoint() {
        return new DisposableObserver<Response<List<DtoMealAveragePoint>>>() {

            @Override
            public void onNext(Response<List<DtoMealAveragePoint>> response) {
                // Any other status, such as 500, leaves listPoint as it was (null on the first
                // load), so onComplete falls through to the empty-list notice.
                if (response.isSuccessful()) {
                    listPoint = response.body();
                } else if (response.code() == 400 || response.code() == 404) {
                    // Only 400 and 404 responses are handed to ErrorUtils to report.
                    ErrorUtils.parseError(getApplicationContext(), response);
                }
            }

            @Override
            public void onError(Throwable e) {
                // RxJava calls no onComplete after onError, so a network failure shows neither the
                // list nor the empty notice; it is only logged.
                e.printStackTrace();
                Log.i("listPoint", String.valueOf(e.getMessage()));
            }

            // A null or empty list shows the "nothing to show" notice and hides the list.
            @Override
            public void onComplete() {
                if (listPoint != null && listPoint.size() != 0) {
                    list_food_point.setVisibility(View.VISIBLE);
                    // The adapter is given this list object; the sort methods reorder that object
                    // and then call notifyDataSetChanged so the rows redraw.
                    adapter = new QualityAdapter(QualityActivity.this, QualityActivity.this, listPoint);
                    list_food_point.setAdapter(adapter);
                    // Header taps are wired only after the adapter exists, because both sort
                    // methods call adapter.notifyDataSetChanged.
                    setSortHeaders();
                } else {
                    list_food_point.setVisibility(View.GONE);
                    FeedbackToast.makeText(getApplicationContext(), "موردی برای نمایش وجود ندارد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
                }
            }
        };
    }

    /**
     * The sort runs with the current flag and the flag is flipped afterwards, so consecutive taps
     * alternate the direction. Set only once a list is shown.
     */
    private void setSortHeaders() {
        lay_header_food_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortByName(ascending);
                ascending = !ascending;
            }
        });
        lay_header_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortByPoint(ascending_point);
                ascending_point = !ascending_point;
            }
        });
    }

    private void sortByName(boolean ascending) {
        if (ascending) {
            // String.compareTo orders titles by their UTF-16 character values, not by locale
            // collation; the ascending order shows ico_down.
            Collections.sort(listPoint, (l1, l2) -> l1.getMealTitle().compareTo(l2.getMealTitle()));
            icon_sort_name.setVisibility(View.VISIBLE);
            icon_sort_name.setImageResource(R.drawable.ico_down);
        } else {
            // Swapping the arguments reverses the order, and the icon switches to ico_up.
            Collections.sort(listPoint, (l1, l2) -> l2.getMealTitle().compareTo(l1.getMealTitle()));
            icon_sort_name.setVisibility(View.VISIBLE);
            icon_sort_name.setImageResource(R.drawable.ico_up);
        }
        adapter.notifyDataSetChanged();
    }

    private void sortByPoint(boolean ascending) {
        if (ascending) {
            Collections.sort(listPoint, new Comparator<DtoMealAveragePoint>() {
                @Override
                public int compare(DtoMealAveragePoint o1, DtoMealAveragePoint o2) {
                    // The difference is negative when o1 is lower: points 3 and 5 give -2, so 3
                    // comes first.
                    return o1.getAveragePoint() - o2.getAveragePoint();
                }
            });
            icon_sort_point.setVisibility(View.VISIBLE);
            icon_sort_point.setImageResource(R.drawable.ico_down);
        } else {
            Collections.sort(listPoint, new Comparator<DtoMealAveragePoint>() {
                @Override
                public int compare(DtoMealAveragePoint o1, DtoMealAveragePoint o2) {
                    // Reversed operands: points 3 and 5 give 2, so 5 comes first.
                    return o2.getAveragePoint() - o1.getAveragePoint();
                }
            });
            icon_sort_point.setVisibility(View.VISIBLE);
            icon_sort_point.setImageResource(R.drawable.ico_up);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With a debugger attached, only a non-cancelable dialog is shown. Its button ends the
        // process, and none of the screen setup runs.
        boolean debugConnected = Debug.isDebuggerConnected();
        if (debugConnected) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("\u0628\u0647 \u062f\u0644\u06cc\u0644 \u0646\u0642\u0636 \u0645\u0633\u0627\u0626\u0644 \u0627\u0645\u0646\u06cc\u062a\u06cc \u062f\u0633\u062a\u06af\u0627\u0647 \u0634\u0645\u0627 \u0627\u062c\u0627\u0632\u0647 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0627\u06cc\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u0646\u062f\u0627\u0631\u062f.")
                    .setTitle("\u062e\u0637\u0627\u06cc \u0627\u0645\u0646\u06cc\u062a\u06cc")
                    .setCancelable(false)
                    .setPositiveButton("\u0628\u0627\u0634\u0647",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    finish();
                                    System.exit(0);
                                }
                            });
            AlertDialog alert = builder.create();
            alert.show();
        } else if (!debugConnected) {
            // Hidden here as well as in define, since define is never reached when offline.
            icon_search.setVisibility(View.GONE);
            checkInternet();
        }
    }

    @Override
    public void onDestroy() {
        // Null when the device was offline or the debugger dialog was shown, since define never
        // ran to create it.
        if (compositeDisposable != null)
            compositeDisposable.dispose();
        super.onDestroy();
    }
}
