/*
 * Loads the signed-in employee's kardex records from the API and shows them on one screen: a list,
 * the totals of positive and negative durations, and the last record's remaining balance split
 * into days and time. On creation the activity checks the connection, and only when connected does
 * it set up shared state (API interface, token, customer id, employee number, disposables) and
 * start the request behind a progress dialog. The response is handled on the main thread by
 * observerKardex. A 401 asks ApiTokenPresenterImpl for a new token using the stored refresh token,
 * and setTokenManagement saves it and repeats the request. Three back paths send the user to the
 * manager or personnel main screen, chosen by isManager.
 */
package ir.mimelin.karaproject.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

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

import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.adapter.KardexAdapter;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.model.DtoMobileKardex;
import ir.mimelin.karaproject.model.DtoWFKardex;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.List;

import retrofit2.Response;
import toast.FeedbackToast;

public class KardexActivity extends BaseActivity implements ApiTokenView {
    @BindView(R.id.icon_search) AppCompatImageView icon_search;
    @BindView(R.id.list_kardex) ListView list_kardex;
    @BindView(R.id.last_day_remain_kardex) AppCompatTextView last_day_remain_kardex;
    @BindView(R.id.last_time_remain_kardex) AppCompatTextView last_time_remain_kardex;
    @BindView(R.id.txt_title_page) AppCompatTextView txt_title_page;
    @BindView(R.id.icon_disconnect) AppCompatImageView icon_disconnect;
    @BindView(R.id.back_footer) AppCompatImageView back_footer;
    @BindView(R.id.last_kardex) AppCompatTextView last_kardex;
    @BindView(R.id.titleCloud) AppCompatTextView titleCloud;
    @BindView(R.id.countAllDecrease) AppCompatTextView countAllDecrease;
    @BindView(R.id.countAllIncrease) AppCompatTextView countAllIncrease;
    @BindView(R.id.layAllDecrease) RelativeLayout layAllDecrease;
    @BindView(R.id.layAllIncrease) RelativeLayout layAllIncrease;

    private CustomerIdManagement customerIdManagement;
    private CloudManagement cloudManagement;
    private String customerId = "";

    private CompositeDisposable compositeDisposable;
    private ProgressDialog dialog;
    private UserDbAccess userDbAccess;
    private LoginManagement loginManagement;
    private TokenManagement tokenManagement;
    private ApiTokenPresenterImpl tokenPresenter;

    /**
     * token holds the full authorization value built as token type, a space, then the access
     * token.
     */
    private String username, token_access, token_type, token, refreshToken;

    private ApiInterface apiInterface;

    /**
     * Result of UIHelper.checkInternetConnect, where 0 is treated as no connection.
     */
    private int connect;
    private int mDate;
    /**
     * Divisor that splits a remain value into a whole-day part and a leftover time part in
     * observerKardex.
     */
    private int estehDayTime;
    private int firstRemind;
    private int lastAfterRemind;
    private int empNo;
    /**
     * Chooses the back destination; it stays false, and so leads to the personnel screen, until
     * setEmpNo reads it from the database.
     */
    private boolean isManager = false;
    /**
     * Running sums of positive and negative record durations; allDecrease is zero or negative.
     */
    private int allIncrease = 0;
    private int allDecrease = 0;
    private KardexAdapter adapter;

    @Override
    public int setContentView() {
        return R.layout.activity_kardex;
    }

    /**
     * Only the progress dialog is closed; the error text itself is not shown.
     */
    @Override
    public void setErrorShow(String error) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    @Override
    public AppCompatActivity getActivity() {
        return KardexActivity.this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        icon_search.setVisibility(View.GONE);

        UIHelper.getIcon(this, R.id.icon_internet);
        checkInternet();
    }

    /**
     * Rebuilds the header value from stored parts, e.g. type "Bearer" and access "abc" give
     * "Bearer abc"; the refresh token is kept for serviceToken.
     */
    private void setToken() {
        tokenManagement = new TokenManagement(this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;

        refreshToken = tokenManagement.getRefreshToken();
    }

    /**
     * Needs userDbAccess to be created first; both callers do so before calling. The username from
     * LoginManagement is the key for both the employee number and the manager flag.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(this.username);

        this.isManager = userDbAccess.getIsManager(username);
    }

    /**
     * Both back buttons and the system back callback share this logic. CLEAR_TOP with SINGLE_TOP
     * reuses an existing main screen instance if one is in the task and removes whatever sits
     * above it. The stateDialog extra tells that screen where the user came from, and the zero
     * transition turns off the animation.
     */
    @OnClick(R.id.btnBack)
    public void btnBack() {
        Intent intent;

        if (isManager) {
            intent = new Intent(this, MainActivityModir.class);
        } else {
            intent = new Intent(this, MainActivityPersonel.class);
        }

        intent.putExtra("stateDialog", "karkardkardex");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

        overridePendingTransition(0, 0);
        finish();
    }

    @OnClick(R.id.back_footer)
    public void btnBackFooter() {
        Intent intent;

        if (isManager) {
            intent = new Intent(this, MainActivityModir.class);
        } else {
            intent = new Intent(this, MainActivityPersonel.class);
        }

        intent.putExtra("stateDialog", "karkardkardex");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

        overridePendingTransition(0, 0);
        finish();
    }


    /**
     * With no connection only the disconnect icon is shown and define never runs, so apiInterface,
     * compositeDisposable and dialog stay null; onDestroy checks for that. The back callback is
     * also left unregistered, so system back keeps its default behavior.
     */
    public void checkInternet() {
        connect = UIHelper.checkInternetConnect(KardexActivity.this);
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
     * The order matters here: init sends token, customerId and empNo, so setToken, setEmpNo and
     * the cloud check must all run before it.
     */
    public void define() {
        apiInterface = setApiInterface(this);
        userDbAccess = new UserDbAccess(getApplicationContext());
        compositeDisposable = new CompositeDisposable();
        tokenPresenter = new ApiTokenPresenterImpl(this, this);
        cloudManagement = new CloudManagement(getApplicationContext());
        customerIdManagement = new CustomerIdManagement(getApplicationContext());
        icon_search.setVisibility(View.GONE);

        setTodayDate();
        setFont();
        setToken();
        setEmpNo();

        // In cloud mode the request carries the stored customer code and the cloud logo and title
        // are shown; otherwise an empty customer id is sent.
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.ic_burj1));
            titleCloud.setVisibility(View.VISIBLE);
        } else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.ic_appbarlayout));
            titleCloud.setVisibility(View.GONE);
        }

        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent;
                if (isManager) {
                    intent = new Intent(KardexActivity.this, MainActivityModir.class);
                } else {
                    intent = new Intent(KardexActivity.this, MainActivityPersonel.class);
                }

                intent.putExtra("stateDialog", "karkardkardex");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);

                overridePendingTransition(0, 0);
                finish();
            }
        };

        // Registering with this activity as lifecycle owner ties the callback to this screen, so
        // it is dropped when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);

        init();
    }

    /**
     * The network call runs on an IO thread, and results come back on the main thread because the
     * observer updates views. Adding the observer to compositeDisposable lets onDestroy cancel a
     * request still in flight.
     */
    public DisposableObserver getKardexRx(String token, String customer, int empNo) {
        DisposableObserver observer = apiInterface.getKardex(token, customer, empNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerKardex());

        compositeDisposable.add(observer);
        return observer;
    }

    /**
     * The progress dialog opened here is dismissed on a successful response, on 400 or 404, or on
     * onError; a 401 response leaves it open.
     */
    public void init() {
        showDialog();
        getKardexRx(token, customerId, empNo);
    }

    /**
     * On success, records with empty lists only close the dialog. Otherwise the totals, the title
     * date, the last record's remain and the list adapter are filled in from the response body.
     */
    public DisposableObserver<Response<DtoMobileKardex>> observerKardex() {
        return new DisposableObserver<Response<DtoMobileKardex>>() {
            @Override
            public void onNext(Response<DtoMobileKardex> response) {
                if (response.isSuccessful()) {
                    List<DtoWFKardex> kardexes = response.body().getKardexRecords();
                    if (kardexes.size() != 0) {
                        // Zero durations go into neither total. For example, durations 30, -15, 45
                        // and 0 give allIncrease 75 and allDecrease -15, and the decrease is shown
                        // as 15 through Math.abs.
                        for(int i=0; i<kardexes.size(); i++) {
                            if(kardexes.get(i).getDuration() > 0) {
                                allIncrease += kardexes.get(i).getDuration();
                            } else if(kardexes.get(i).getDuration() < 0) {
                                allDecrease += kardexes.get(i).getDuration();
                            }
                        }

                        // A zero total hides its box with INVISIBLE rather than GONE, so the box
                        // still takes up layout space.
                        if(allIncrease == 0) {
                            layAllIncrease.setVisibility(View.INVISIBLE);
                        } else if(allIncrease != 0) {
                            layAllIncrease.setVisibility(View.VISIBLE);
                            countAllIncrease.setText(UIHelper.number2persian(UIHelper.changeNumberToTime(String.valueOf(allIncrease))));
                        }

                        if(allDecrease == 0) {
                            layAllDecrease.setVisibility(View.INVISIBLE);
                        } else if(allDecrease != 0) {
                            layAllDecrease.setVisibility(View.VISIBLE);
                            countAllDecrease.setText(UIHelper.number2persian(UIHelper.changeNumberToTime(String.valueOf(Math.abs(allDecrease)))));
                        }

                        estehDayTime = response.body().getEstehDayTime();
                        mDate = response.body().getM_m_date();

                        // The first record's remainder is computed but not shown
                        DtoWFKardex kardex = kardexes.get(0);
                        firstRemind = kardex.getRemain();
                        // Unlike the last record below, this one keeps only the magnitudes, with
                        // no minus sign on either part.
                        int day1 = (firstRemind) / estehDayTime;
                        String day = "";
                        if(day1 < 0) {
                            day = "" + Math.abs(day1);
                        } else if(day1 >= 0) {
                            day = Integer.toString(day1);
                        }

                        int time1 = firstRemind - (day1 * estehDayTime);
                        String time = "";
                        if(time1 < 0) {
                            time = UIHelper.formatDayAndHoursAndMinutes(Math.abs(time1));
                        } else if(time1 >= 0) {
                            time = UIHelper.formatDayAndHoursAndMinutes(time1);
                        }

                        // The title combines the kardex_title string with the response date,
                        // formatted by UIHelper.changeFormatDate and converted by number2persian.
                        txt_title_page.setText(getResources().getString(R.string.kardex_title) + " از " + UIHelper.number2persian(UIHelper.changeFormatDate(String.valueOf(mDate))));

                        DtoWFKardex kardex2 = kardexes.get(kardexes.size()-1);
                        lastAfterRemind = kardex2.getAfterRemain();
                        // Java integer division truncates toward zero, so the time part keeps the
                        // sign of the remainder. With estehDayTime 480 and afterRemain -1000: day2
                        // is -2, time2 is -1000 + 960 = -40, and the result is "-2" and "-" plus
                        // the formatted 40. With afterRemain 300 the day part is "0", which hides
                        // the day views.
                        int day2 = (lastAfterRemind) / estehDayTime;
                        String day3 = "";
                        if(day2 < 0) {
                            day3 = "-" + Math.abs(day2);
                        } else if(day2 >= 0) {
                            day3 = Integer.toString(day2);
                        }

                        int time2 = lastAfterRemind - (day2 * estehDayTime);
                        String time3 = "";
                        if(time2 < 0) {
                            time3 = "-" + UIHelper.formatDayAndHoursAndMinutes(Math.abs(time2));
                        } else if(time2 >= 0) {
                            time3 = UIHelper.formatDayAndHoursAndMinutes(time2);
                        }

                        if(day3.equalsIgnoreCase("0")) {
                            last_day_remain_kardex.setVisibility(View.GONE);
                            last_kardex.setVisibility(View.GONE);
                        } else {
                            last_day_remain_kardex.setText(UIHelper.number2persian(day3));
                        }

                        // A formatted value of exactly "_" is shown as it is, without
                        // number2persian.
                        if(time3.equalsIgnoreCase("_")) {
                            last_time_remain_kardex.setText("_");
                        } else {
                            last_time_remain_kardex.setText(UIHelper.number2persian(time3));
                        }

                        adapter = new KardexAdapter(KardexActivity.this, KardexActivity.this, kardexes);
                        list_kardex.setAdapter(adapter);
                    }

                    // This dismiss also closes a dialog left open by an earlier 401, once the
                    // retried request succeeds.
                    dialog.dismiss();
                } else if (response.code() == 400 || response.code() == 404) {
                    ErrorUtils.parseError(getApplicationContext(), response);
                    dialog.dismiss();
                } else if (response.code() == 401) {
                    FeedbackToast.makeText(getApplicationContext(), "در حال دریافت اطلاعات، لطفا منتظر بمانید.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
                    serviceToken();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dialog.dismiss();
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Only the stored refresh token is passed, with empty strings in the two preceding slots and
     * "refToken" as the mode.
     */
    public void serviceToken() {
        tokenPresenter.getToken(false, apiInterface, "", "", refreshToken, "refToken");
    }

    public void setFont() {
        UIHelper.getIcon(this, R.id.icon_internet);
        UIHelper.setFont(this, this, R.id.txt_title_page);
    }

    /**
     * The local TokenManagement hides the field of the same name. The model is saved first and
     * then read back, so the rebuilt token matches what was stored before the kardex request is
     * sent again.
     */
    @Override
    public void setTokenManagement(ModelToken model) {
        TokenManagement tokenManagement = new TokenManagement(this);
        tokenManagement.saveData(model);

        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;

        refreshToken = tokenManagement.getRefreshToken();

        getKardexRx(token, customerId, empNo);
    }

    /**
     * The four-argument ProgressDialog.show creates an indeterminate dialog the user cannot
     * cancel, so only code paths close it.
     */
    public void showDialog() {
        dialog = ProgressDialog.show(KardexActivity.this, "", "در حال دریافت اطلاعات...", true);
    }

    /**
     * Disposing first stops a pending response from reaching views after destruction. Dismissing a
     * still-visible dialog avoids leaking its window.
     */
    @Override
    public void onDestroy() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
