/*
 * Shows the notifications for today's date in a list. onCreate stops when a debugger is attached.
 * Otherwise checkInternet reads the user's employee number and manager flag from the local user
 * database. When a connection exists, define sets up fonts, logo, the auth token and back
 * handling, then starts the fetch. The request runs on an I/O thread; its observer stores the
 * result in DataHolderListNotification and, on completion, attaches a NotificationAdapter to the
 * ListView. Every back path returns to the manager or personnel main screen, chosen by isManager.
 */
package ir.mimelin.karaproject.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.adapter.NotificationAdapter;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.dataHolder.DataHolderListNotification;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.IRecyclerItemId;
import ir.mimelin.karaproject.model.DtoNotification;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.List;

import saman.zamani.persiandate.PersianDate;
import toast.FeedbackToast;

import retrofit2.Response;

/**
 * Implements IRecyclerItemId so the activity can pass itself to NotificationAdapter as the item
 * callback; onRecyclerItem does nothing here.
 */
public class NotificationActivity extends BaseActivity implements IRecyclerItemId {

    @BindView(R.id.list_notifi)
    ListView list_notifi;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.back_footer)
    AppCompatImageView back_footer;
    @BindView(R.id.icon_disconnect)
    AppCompatImageView icon_disconnect;
    @BindView(R.id.titleCloud)
    AppCompatTextView titleCloud;
    /**
     * Result of UIHelper.checkInternetConnect; 0 means no connection, and then nothing is fetched.
     */
    private int connect;
    /**
     * Chooses which main screen back navigation returns to; it is false until setEmpNo runs.
     */
    private boolean isManager;
    private int empNo;
    private LinearLayoutManager linearLayoutManager;
    private NotificationAdapter notificationAdapter;
    private PersianDate persianDate;
    /**
     * Null until onNext receives a successful response; onComplete builds the adapter only when it
     * is set.
     */
    private List<DtoNotification> list;
    private CompositeDisposable compositeDisposable;
    private ApiInterface apiInterface;
    private String token;
    private String token_type, token_access;
    private CustomerIdManagement customerIdManagement;
    private CloudManagement cloudManagement;
    private String customerId;
    /**
     * Created by showDialog and dismissed by the observer on error, on an unsuccessful response
     * and on completion, so showDialog must run before the fetch starts.
     */
    private ProgressDialog dialog;
    private boolean isShowNotCount = false;
    private TokenManagement tokenManagement;
    private String username;
    private LoginManagement loginManagement;
    private UserDbAccess userDbAccess;


    /**
     * Reads the logged-in username, then that user's employee number and manager flag;
     * userDbAccess must already be assigned, or the lookups throw NullPointerException.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        isManager = userDbAccess.getIsManager(username);
    }

    /**
     * Builds the authorization value as type, a space, then the access token: type T and token A
     * give "T A".
     */
    private void setToken() {
        tokenManagement = new TokenManagement(this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
    }


    /**
     * The back icon, the footer icon and the system back callback all navigate this way. CLEAR_TOP
     * with SINGLE_TOP reuses an existing main screen and removes the activities above it, the zero
     * animations suppress the transition, and finish removes this screen.
     */
    @OnClick
    public void btnBack() {
        Intent intent = null;
        if (isManager) {
            intent = new Intent(this, MainActivityModir.class);
        } else {
            intent = new Intent(this, MainActivityPersonel.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Same navigation as btnBack, bound to the footer back icon.
     */
    @OnClick
    public void btnBackFooter() {
        Intent intent = null;
        if (isManager) {
            intent = new Intent(this, MainActivityModir.class);
        } else {
            intent = new Intent(this, MainActivityPersonel.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public int setContentView() {
        return R.layout.activity_notification;
    }

    @Override
    public void onRecyclerItem(int position) {

    }

    /**
     * User data is read whatever the connectivity, so back navigation knows the role. With no
     * connection, only the disconnect icon is shown and nothing is fetched.
     */
    public void checkInternet() {
        connect = UIHelper.checkInternetConnect(this);
        userDbAccess = new UserDbAccess(getApplicationContext());
        setEmpNo();
        if (connect == 0) {
            icon_disconnect.setVisibility(View.VISIBLE);

        } else {
            icon_disconnect.setVisibility(View.GONE);
            define();
        }
    }

    /**
     * Order matters here: apiInterface and the token must exist before getNotification runs, and
     * showDialog must come before the fetch whose observer dismisses the dialog.
     */
    public void define() {
        setFont();
        setTodayDate();
        userDbAccess = new UserDbAccess(this);
        persianDate = new PersianDate();
        compositeDisposable = new CompositeDisposable();
        apiInterface = setApiInterface(this);
        cloudManagement = new CloudManagement(getApplicationContext());

        customerIdManagement = new CustomerIdManagement(getApplicationContext());
        setToken();
        setEmpNo();
        icon_search.setVisibility(View.GONE);


        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true // default to enabled
        ) {
            @Override
            public void handleOnBackPressed() {

                Intent intent = null;
                if (isManager) {
                    intent = new Intent(NotificationActivity.this, MainActivityModir.class);
                } else {
                    intent = new Intent(NotificationActivity.this, MainActivityPersonel.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

        // In cloud mode, the stored customer code is used and the cloud logo and title are shown.
        // Otherwise customerId is empty and the offline logo is used.
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.icon_cloud));
            titleCloud.setVisibility(View.VISIBLE);
        } else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.ic_icon_offline));
            titleCloud.setVisibility(View.GONE);
        }
        showDialog();
        String year = String.valueOf(persianDate.getShYear());
        String month = "";
        // Month and day are padded to two digits so the joined string keeps a fixed year-month-day
        // shape: year 1402, month 5, day 9 give 14020509.
        if (persianDate.getShMonth() < 10) {
            month = "0" + persianDate.getShMonth();
        } else if (persianDate.getShMonth() >= 10) {
            month = String.valueOf(persianDate.getShMonth());
        }
        String day = "";
        if (persianDate.getShDay() < 10) {
            day = "0" + persianDate.getShDay();
        } else if (persianDate.getShDay() >= 10) {
            day = String.valueOf(persianDate.getShDay());
        }
        /** خروجی متد تاریخ را به یه عدد برای استفاده ازش تبدیل کردیم */
        int date = Integer.parseInt(year + month + day);
        // The subscription is held in compositeDisposable.
        compositeDisposable.add(getNotification(token, date));


    }


    /**
     * Subscribes on an I/O thread and delivers results on the main thread, because the observer
     * touches the dialog and the views.
     */
    public DisposableObserver getNotification(String token, int date) {
        return apiInterface.getNotification(token, date).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(observerNotifi());
    }

    /**
     * A successful response is kept in list and shared through DataHolderListNotification, and an
     * unsuccessful one is passed to ErrorUtils.parseError. The ListView is filled only in
     * onComplete.
     */
    public DisposableObserver<Response<List<DtoNotification>>> observerNotifi() {
        return new DisposableObserver<Response<List<DtoNotification>>>() {
            @Override
            public void onNext(Response<List<DtoNotification>> response) {

                if (response.isSuccessful()) {
                    list = response.body();
                    DataHolderListNotification.getInstance().setList_notifi(list);
                } else {
                    dialog.dismiss();
                    ErrorUtils.parseError(getApplicationContext(), response);
                }

            }

            @Override
            public void onError(Throwable e) {

                dialog.dismiss();
                // A network or parsing failure ends the stream here, so onComplete does not run
                // and no adapter is set.
                FeedbackToast.makeText(getApplicationContext(),"مشکلی پیش آمده لطفا مجددا سعی نمایید.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();

            }

            @Override
            public void onComplete() {
                dialog.dismiss();
                // list stays null after an unsuccessful response, which leaves the ListView
                // without an adapter.
                if (list != null) {
                    notificationAdapter = new NotificationAdapter(NotificationActivity.this, NotificationActivity.this, list, NotificationActivity.this);
                    list_notifi.setAdapter(notificationAdapter);
                }


            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When a debugger is attached at this moment, a non-cancelable dialog is shown whose
        // button finishes the activity and exits the process; no data is loaded.
        boolean isDebuggable = Debug.isDebuggerConnected();
        if (isDebuggable) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("به دلیل نقض مسائل امنیتی دستگاه شما اجازه استفاده از این برنامه را ندارد.")
                    .setTitle("خطای امنیتی").setCancelable(false)
                    .setPositiveButton("باشه", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            finish();
                            System.exit(0);
                        }
                    });
            final AlertDialog alert = builder.create();
            alert.show();
        } else if (!isDebuggable) {
            // With no debugger attached, search is hidden, the info icon is set and loading
            // continues through checkInternet.
            icon_search.setVisibility(View.GONE);
            UIHelper.getIcon(this, R.id.icon_info);
            checkInternet();
        }

    }

    /**
     * Applies the info icon and the custom font to the title, date and filter texts by view id.
     */
    public void setFont() {
        UIHelper.getIcon(this, R.id.icon_info);
        UIHelper.setFont(this, this, R.id.titleEtelaye);
        UIHelper.setFont(this, NotificationActivity.this, R.id.mab_txt);
        UIHelper.setFont(this, NotificationActivity.this, R.id.title_date);
        UIHelper.setFont(this, NotificationActivity.this, R.id.titleFilter);
    }

    /**
     * Shows an indeterminate progress dialog and keeps a reference to it so the observer can
     * dismiss it.
     */
    public void showDialog() {
        dialog = ProgressDialog.show(NotificationActivity.this, "", "در حال دریافت اطلاعات...", true);
    }
}
