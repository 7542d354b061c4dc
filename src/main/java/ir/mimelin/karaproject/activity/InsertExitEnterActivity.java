/*
 * Lets the user record a new time entry or edit an existing one. The user picks a time, a request
 * model is built through DataManagement and sent to the server with RxJava, and the app then moves
 * to the manager or personnel main screen. onCreate stops when a debugger is attached. Otherwise
 * checkInternet runs define(), which sets up the API client, tokens and intent data, then goes to
 * init() for a new entry (state 0) or setData() for an edit (state 1). Both server observers
 * delete the tableId row from the request database on 200, 400 and 404. On a 401 they keep it, refresh the token, and
 * setTokenManagement then resends the same model_json.
 */
package ir.mimelin.karaproject.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.DataManagement;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.JalaliCalendar;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.RequestDbAccess;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.model.DtoMobileCard;
import ir.mimelin.karaproject.model.DtoMobileRequest;
import ir.mimelin.karaproject.model.DtoMobileRequestForSave;
import ir.mimelin.karaproject.model.DtoResult;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import saman.zamani.persiandate.PersianDate;
import toast.FeedbackToast;

import retrofit2.Response;

/**
 * Implements ApiTokenView, whose setTokenManagement stores a new token and resends the pending
 * request. The TimePickerDialog listener method is left empty because txtSetTime gives its picker
 * its own lambda.
 */
public class InsertExitEnterActivity extends BaseActivity implements ApiTokenView, TimePickerDialog.OnTimeSetListener {


    /**
     * Set by showDialog. btnCancel declares a local Dialog with the same name, so its confirmation
     * dialog never touches this field.
     */
    private ProgressDialog dialog;
    private TokenManagement tokenManagement;
    /**
     * The "func" extra. After a successful edit, observerUpdateRequest navigates only when this
     * equals "main" or "edit", ignoring case.
     */
    private String func = "";

    @BindView(R.id.beforeSelected)
    AppCompatButton btn_cancel;
    @BindView(2131361921)
    AppCompatButton btn_submit;
    /**
     * Holds the insert and update subscriptions. Only define() creates it, so it stays null when
     * checkInternet finds no connection.
     */
    private CompositeDisposable compositeDisposable;
    private ApiInterface apiInterface;
    private ApiTokenPresenterImpl tokenPresenter;
    private String token_access;
    private String token_type;
    /**
     * Authorization value: token_type, a space, then token_access. setTokenManagement rebuilds it
     * whenever a new token is saved.
     */
    private String token;
    private String refreshToken;
    private LoginManagement loginManagement;
    @BindView(2131362032)
    AppCompatImageView back_footer;
    @BindView(R.id.icon_info)
    AppCompatImageView icon_disconnect;
    @BindView(R.id.icon_kardex)
    AppCompatImageView icon_search;
    @BindView(R.id.lay_header_end_date)
    RelativeLayout spinner_insert_request;
    @BindView(R.id.lay_header_name)
    AppCompatSpinner spinner_insert_taradod;
    private String hour;
    private String currentMinute;
    private String time;
    private String timeHour;
    private String timeMinute;
    /**
     * Times from the "list" extra, as HHmm integers (930 for 09:30). A new entry on a day other
     * than today may not use them. define() replaces this empty list with the extra, which is null
     * if the extra is absent.
     */
    private ArrayList<Integer> list_times = new ArrayList<>();
    private String input_time;
    private String current_time;
    /**
     * Last picked time as an HHmm integer. btnSubmit sends it for edits; setData starts it at the stored end time.
     */
    private int input_time_int;
    /**
     * Upper bound for today's entries. It stays 0 until setTime receives exactly the hour and
     * minute stored by getTimeDefault.
     */
    private int current_time_int;
    private String date;
    /**
     * Date from the "input" extra, as a yyyymmdd string. btnSubmit slices it by position, and
     * setTime compares it with today_date.
     */
    private String input_date;
    private String dateSend;
    private int choose_year;
    private int choose_month;
    private int choose_day;
    private String year_str;
    private String month_str;
    private String day_str;
    @BindView(R.id.request_me_badge)
    AppCompatTextView txt_date_taradod;
    @BindView(2131363281)
    AppCompatEditText txt_explain_taradod;
    @BindView(R.id.row3)
    AppCompatTextView txt_insert_taradod;
    @BindView(2131363296)
    AppCompatTextView txt_time_taradod;
    private DtoMobileRequest request_update;
    private String desc;
    /**
     * 0 means a new entry and 1 means editing requestId_update. Both values come from the intent
     * and choose the branches in define, setTime, btnSubmit and setTokenManagement.
     */
    private int state;
    private int card_no;
    private int actionId;
    private int empNo;
    private JalaliCalendar.gDate startDateMiladi, startDateShamsi;
    private String startDateSend;
    private RequestDbAccess dbAdapter;
    private int choose_day_start;
    private int choose_month_start;
    private int choose_year_start;
    private int startDateUpdate;
    private PersianDate persianDate;
    private UserDbAccess userDbAccess;
    private String password;
    private String username;
    private String name;
    private int connect;
    private int requestId_update;
    private int cardno_send;
    /**
     * Built by setDate as the year, a two-digit month and a two-digit day with no separators, the
     * same format as input_date.
     */
    private String today_date;
    private DtoMobileRequestForSave model_json;
    /**
     * Read from the model built in btnSubmit. When non-zero, both observers delete that row from
     * the request database on 200, 400 and 404; on 401 it is kept for the resend.
     */
    private int tableId;
    private List<DtoMobileCard> listCard;
    /**
     * Card number found by selectSpinnerMojavez, narrowed to short. It is also appended to the
     * time picker's fragment tag.
     */
    private short position = 0;
    @BindView(2131364185)
    AppCompatTextView titleCloud;
    /**
     * Empty unless cloud mode is on, in which case define() fills it from CustomerIdManagement.
     * Every insert and update sends it.
     */
    private String customerId = "";
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;
    /**
     * Assigned only here, so every request built in this class carries 0 as the taker employee
     * number.
     */
    private int takerEmpNo = 0;
    private boolean showTaker = false;
    private boolean isManager = false;

    @Override
    public int setContentView() {
        return R.layout.activity_insert_exit_enter;
    }

    @OnClick(R.id.btn_back)
    public void btnBack(){
        Intent intent;
        if (isManager)
            intent = new Intent(InsertExitEnterActivity.this, MainActivityModir.class);
        else
            intent = new Intent(InsertExitEnterActivity.this, MainActivityPersonel.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Passing zero for both resources turns off the transition animation.
        overridePendingTransition(0, 0);
        finish();
    }


    @OnClick(R.id.btn_cancel)
    public void btnCancel(){
        desc = txt_explain_taradod.getText().toString();
        if (!desc.equalsIgnoreCase("")) {
            // Ask for confirmation before discarding the typed description
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.alertdialog_kara_cancel);
            AppCompatButton alertCancel = (AppCompatButton) dialog.findViewById(R.id.alertCancelIcon);
            AppCompatButton alertOK = (AppCompatButton) dialog.findViewById(R.id.alertOkIcon);

            alertCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                }
            });
            alertOK.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // finish() only schedules the close, so the listener keeps running, clears the
                    // stored description and then dismisses the dialog.
                    InsertExitEnterActivity.this.finish();
                    desc = "";
                    dialog.dismiss();
                }
            });

            dialog.show();
        } else {
            InsertExitEnterActivity.this.finish();
        }

    }


    @OnClick(R.id.btn_submit)
    public void btnSubmit(){
        String explain = txt_explain_taradod.getText().toString();

        if (explain.equalsIgnoreCase("")) {
            // A blank description is replaced with fixed placeholder text, so a request never
            // carries an empty description.
            explain = "توضیح ندارد.";
        }

        // The card number depends only on state: 1100 for state 0 and 301 for state 1. init and
        // setData pass the same values to getCardNoSaatiTitle for the label.
        if (state == 0) {
            cardno_send = 1100;
        } else if (state == 1) {
            cardno_send = 301;
        }

        if (state == 0){
            if (input_time == null) {
                Toast.makeText(getApplicationContext(), "ساعت وارد شده صحیح نیست.", Toast.LENGTH_SHORT).show();
                return;
            }
            // Integer.parseInt needs input_date to be all digits, and the substrings need at least
            // eight characters. For "14020603" this gives year 1402, month 06 and day 03, and
            // gDate receives month 5 because one is subtracted.
            String date = String.valueOf(Integer.parseInt(input_date));
            String year="",month="",day="";
            year = date.substring(0, 4);
            month = date.substring(4, 6);
            day = date.substring(6, 8);

            startDateShamsi = new JalaliCalendar.gDate(Integer.parseInt(year), Integer.parseInt(month)-1, Integer.parseInt(day));
            startDateMiladi = JalaliCalendar.jalaliToMiladi(startDateShamsi);
            // The converted date's string form is followed by a midnight time part. The same value
            // is passed as both the start and the end date.
            startDateSend = startDateMiladi + "T00:00:00";
            // input_time holds the last accepted pick, and the check above keeps null from the
            // parse. The time is sent as an HHmm integer.
            model_json = DataManagement.insertRequestTaradod(InsertExitEnterActivity.this, 8, empNo, cardno_send, startDateSend, startDateSend,
                    Integer.parseInt(input_time), explain,takerEmpNo);
            tableId = model_json.getTableId();
            compositeDisposable.add(insertRequestRx(token, customerId ,model_json));
        }
        else if (state == 1){
            // Sends the dates and start time of the request loaded in setData, together with
            // input_time_int from the last setTime call.
            model_json = DataManagement.updateRequestExitEnter(InsertExitEnterActivity.this, requestId_update, 4, empNo, cardno_send,
                    request_update.getStartDate(),request_update.getEndDate(),
                    request_update.getStartTime(),input_time_int,explain,false,takerEmpNo);
            tableId = model_json.getTableId();
            compositeDisposable.add(updateRequestRx(token, customerId ,model_json));
        }

    }

    /**
     * setEmpNo runs before the connectivity check, so isManager, which the back button needs, is
     * known even offline. Offline, the time field and submit button stop taking clicks and
     * define() is skipped, which leaves the API client, the databases and the disposables
     * uninitialised.
     */
    public void checkInternet() {

            connect = UIHelper.checkInternetConnect(this);
            userDbAccess = new UserDbAccess(getApplicationContext());
            setEmpNo();
            if (connect == 0) {

                icon_disconnect.setVisibility(View.VISIBLE);
                txt_insert_taradod.setVisibility(View.VISIBLE);
                txt_time_taradod.setClickable(false);
                btn_submit.setClickable(false);
                btn_submit.setBackgroundResource(R.drawable.shape_button_cardno);
            } else {

                icon_disconnect.setVisibility(View.GONE);
                define();
            }

    }
    /**
     * The call runs on the io scheduler and its result comes back on the main thread, so the
     * observer can update views. The caller adds the returned observer to compositeDisposable.
     */
    private DisposableObserver insertRequestRx(String token, String customerId, DtoMobileRequestForSave model) {
        return apiInterface.insertRequest(token, customerId, model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerRequestInsert());
    }

    /**
     * Same threading as insertRequestRx, but the reply is routed to observerUpdateRequest.
     */
    private DisposableObserver updateRequestRx(String token, String customerId, DtoMobileRequestForSave model) {
        return apiInterface.updateRequest(token, customerId, model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerUpdateRequest());
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        boolean debugging = Debug.isDebuggerConnected();
        if (debugging) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("به دلیل نقض مسائل امنیتی دستگاه شما اجازه استفاده از این برنامه را ندارد.")
                    .setTitle("خطای امنیتی")
                    .setCancelable(false)
                    .setPositiveButton("باشه",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    InsertExitEnterActivity.this.finish();
                                    System.exit(0);
                                }
                            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else if (!debugging) {
            back_footer.setVisibility(View.GONE);
            icon_search.setVisibility(View.GONE);
            UIHelper.getIcon(InsertExitEnterActivity.this, R.id.icon_info);
            checkInternet();
        }
    }

    /**
     * Order matters: the token and employee data are loaded before init() or setData() uses them,
     * and the cloud check sets customerId before any submit can happen.
     */
    public void define() {

        apiInterface = setApiInterface(this);
        userDbAccess = new UserDbAccess(getApplicationContext());
        dbAdapter = new RequestDbAccess(this);
        compositeDisposable = new CompositeDisposable();

        persianDate = new PersianDate();

        tokenPresenter = new ApiTokenPresenterImpl(this, this);
        cloudManagement = new CloudManagement(this);
        customerIdManagement = new CustomerIdManagement(this);

        back_footer.setVisibility(View.GONE);
        icon_search.setVisibility(View.GONE);

        setToken();
        setEmpNo();
        setTodayDate();

        UIHelper.getIcon(InsertExitEnterActivity.this, R.id.icon_info);

        Intent i_intent = getIntent();
        date = i_intent.getStringExtra("date");
        input_date = i_intent.getStringExtra("input");
        list_times = i_intent.getIntegerArrayListExtra("list");
        dateSend = i_intent.getStringExtra("dateSend");

        // The current Persian date feeds the setDate call in init().
        choose_year = persianDate.getShYear();
        choose_month = persianDate.getShMonth() - 1;
        choose_day = persianDate.getShDay();

        Bundle bundle = getIntent().getExtras();
        state = bundle.getInt("state");
        requestId_update = bundle.getInt("requestId");
        func = getIntent().getStringExtra("func");

        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.ic_kara_shop));
            titleCloud.setVisibility(View.VISIBLE);
        } else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.ic_info_cloud));
            titleCloud.setVisibility(View.GONE);
        }


        // The system back action takes the same route as btnBack.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                Intent intent;
                if (isManager)
                    intent = new Intent(InsertExitEnterActivity.this, MainActivityModir.class);
                else
                    intent = new Intent(InsertExitEnterActivity.this, MainActivityPersonel.class);

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        };
        this.getOnBackPressedDispatcher().addCallback(this, callback);

        // Any other state value runs neither branch, so the date and time fields stay unfilled.
        if (state == 1) {
            setData();
        } else if (state == 0) {
            init();
        }
    }

    /**
     * Reads the logged-in username, then looks up its employee number and manager flag.
     * userDbAccess must already exist, which is why checkInternet and define create it first.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        isManager = userDbAccess.getIsManager(username);

    }

    /**
     * Stores the current hour and minute as strings, then calls setTime. In state 0, setTime
     * parses these fields to recognise this default call, so it must not run before this method.
     */
    public void getTimeDefault() {

        hour = String.valueOf(persianDate.getHour());
        currentMinute = String.valueOf(persianDate.getMinute());
        setTime(Integer.parseInt(hour), Integer.parseInt(currentMinute));
    }


    /**
     * The refresh token is kept so serviceToken can request a new access token after a 401.
     */
    private void setToken() {
        tokenManagement = new TokenManagement(this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }


    /**
     * setDate runs before getTimeDefault so that today_date exists when setTime compares it with
     * input_date.
     */
    public void init() {

        setDate(choose_year, choose_month, choose_day);
        getTimeDefault();
        txt_date_taradod.setText(UIHelper.number2persian(dateSend));
        txt_insert_taradod.setVisibility(View.VISIBLE);
        txt_insert_taradod.setText(UIHelper.getCardNoSaatiTitle(getApplicationContext(), 1100));
    }



    /**
     * Adds a fixed first entry and then every card title to names. names is never cleared here, so
     * repeated calls keep appending, and the name field ends up holding the last title.
     */
    private void showItemsMojaves(List<DtoMobileCard> items) {

        names.add("عادی");
        for (int i = 0; i < items.size(); i++) {

            name = items.get(i).getTitle();
            names.add(name);

        }

    }

    /**
     * Only an exact 200 counts as success here. The update observer instead accepts any 2xx
     * through isSuccessful. Codes not listed here show nothing and keep the row.
     */
    public DisposableObserver<Response<DtoResult>> observerRequestInsert() {

        return new DisposableObserver<Response<DtoResult>>() {
            @Override
            public void onNext(Response<DtoResult> dtoResultResponse) {

                if (dtoResultResponse.code() == 200) {
                    DtoResult result = dtoResultResponse.body();
                    // The row is removed before result.isSuccessful() is checked, so a rejection
                    // reported inside a 200 reply also drops it.
                    if (tableId != 0) {
                        dbAdapter.deleteRequestWithTableId(tableId);
                    }
                    if (result.isSuccessful()) {
                        FeedbackToast.makeText(getApplicationContext(), "درخواست با موفقیت ثبت شد.", Toast.LENGTH_LONG, FeedbackToast.SUCCESS, false).show();
                        // The activity is not finished after navigating, so it stays in the back
                        // stack below the main screen.
                        if (isManager){
                            Intent intent = new Intent(InsertExitEnterActivity.this, MainActivityModir.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_left);
                        }
                        else {
                            Intent intent = new Intent(InsertExitEnterActivity.this, MainActivityPersonel.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_left);
                        }

                    } else {
                        FeedbackToast.makeText(getApplicationContext(), result.getErrorMessage(), Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
                    }
                } else if (dtoResultResponse.code() == 400 || dtoResultResponse.code() == 404) {
                    if (tableId != 0) {
                        dbAdapter.deleteRequestWithTableId(tableId);
                    }
                    ErrorUtils.parseError(getApplicationContext(), dtoResultResponse);

                } else if (dtoResultResponse.code() == 401) {
                    // The row is kept through the refresh. The resend from setTokenManagement
                    // reuses the model_json kept in the field.
                    FeedbackToast.makeText(getApplicationContext() , "در حال دریافت اطلاعات، لطفا منتظر بمانید.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
                    serviceToken();

                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are printed and shown as the exception text in a short toast.
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Asks the presenter for a new token using only the stored refresh token, with empty username
     * and password arguments and the "refToken" mode string.
     */
    public void serviceToken() {

        tokenPresenter.getToken(false, apiInterface, "", "", refreshToken, "refToken");
    }

    /**
     * Success here is any 2xx response. Unlike the insert observer, it does not look inside the
     * DtoResult body.
     */
    public DisposableObserver<Response<DtoResult>> observerUpdateRequest() {

        return new DisposableObserver<Response<DtoResult>>() {
            @Override
            public void onNext(Response<DtoResult> dtoResultResponse) {

                if (dtoResultResponse.isSuccessful()) {

                    if (tableId != 0) {
                        dbAdapter.deleteRequestWithTableId(tableId);
                    }
                    FeedbackToast.makeText(getApplicationContext(), "درخواست با موفقیت ویرایش شد.", Toast.LENGTH_LONG, FeedbackToast.SUCCESS, false).show();
                    // Both recognised func values open the same main screen for the user's role,
                    // with no transition override. Any other value leaves the user on this screen
                    // after the toast.
                    if (func.equalsIgnoreCase("main")) {
                        if (isManager) {
                            Intent intent = new Intent(InsertExitEnterActivity.this, MainActivityModir.class);
                            startActivity(intent);

                        } else {
                            Intent intent = new Intent(InsertExitEnterActivity.this, MainActivityPersonel.class);
                            startActivity(intent);

                        }
                    } else if (func.equalsIgnoreCase("edit")) {
                        if (isManager) {
                            Intent intent = new Intent(InsertExitEnterActivity.this, MainActivityModir.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(InsertExitEnterActivity.this, MainActivityPersonel.class);
                            startActivity(intent);

                        }
                    }

                } else if (dtoResultResponse.code() == 400 || dtoResultResponse.code() == 404) {
                    if (tableId != 0) {
                        dbAdapter.deleteRequestWithTableId(tableId);
                    }
                    ErrorUtils.parseError(getApplicationContext(), dtoResultResponse);
                } else if (dtoResultResponse.code() == 401) {
                    FeedbackToast.makeText(getApplicationContext() , "در حال دریافت اطلاعات، لطفا منتظر بمانید.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
                    serviceToken();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures appear as the exception text in a short toast.
                Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onComplete() {

            }
        };
    }


    /**
     * Loads the request being edited by requestId_update and fills the labels from it. empNo is
     * replaced by the request's own employee number, so the update is sent for the request's
     * owner.
     */
    public void setData() {
        request_update = dbAdapter.getRequestInProgressUpdate(requestId_update);
        txt_insert_taradod.setVisibility(View.VISIBLE);
        txt_insert_taradod.setText(UIHelper.getCardNoSaatiTitle(getApplicationContext(), 301));
        actionId = request_update.getActionId();
        empNo = request_update.getEmpNo();
        card_no = request_update.getCardNo();
        input_time_int = request_update.getEndTime();
        startDateUpdate = request_update.getPersianStartDate();
        startDateSend = String.valueOf(startDateUpdate);
        String year = "", month = "", day = "";
        // getPersianStartDate is a yyyymmdd int. For example, 14020603 splits into
        // choose_year_start 1402, choose_month_start 6 and choose_day_start 3.
        year = startDateSend.substring(0, 4);
        month = startDateSend.substring(4, 6);
        day = startDateSend.substring(6, 8);
        choose_year_start = Integer.parseInt(year);
        choose_month_start = Integer.parseInt(month);
        choose_day_start = Integer.parseInt(day);
        // startDateSend is overwritten with the stored start date string, replacing the Persian
        // digits used just above.
        startDateSend = request_update.getStartDate();
        txt_date_taradod.setText(UIHelper.number2persian(UIHelper.changeFormatDate(String.valueOf(request_update.getPersianStartDate()))));
        txt_explain_taradod.setText(request_update.getDescription());
        UIHelper.displayText(this, R.id.txt_time_taradod, UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(request_update.getStartTime()))));
    }

    /**
     * Builds both the slashed display date and the compact today_date, adding one to the month
     * argument and padding the month and day to two digits. For example, setDate(1402, 5, 3) gives
     * "1402/06/03" and "14020603".
     */
    public void setDate(int year, int monthOfYear, int dayOfMonth) {

        year_str = "";
        month_str = "";
        day_str = "";

        date = String.valueOf(year) + "/";
        year_str = String.valueOf(year);
        if (monthOfYear + 1 > 9) {
            date += (String.valueOf(monthOfYear + 1) + "/");
            month_str += String.valueOf(monthOfYear + 1);
        } else {
            date += ("0" + (String.valueOf(monthOfYear + 1)) + "/");
            month_str += ("0" + (String.valueOf(monthOfYear + 1)));
        }
        if (dayOfMonth > 9) {
            date += (String.valueOf(dayOfMonth));
            day_str = String.valueOf(dayOfMonth);
        } else {
            date += ("0" + String.valueOf(dayOfMonth));
            day_str = ("0" + String.valueOf(dayOfMonth));
        }

        today_date = year_str + month_str + day_str;

    }

    /**
     * Pads the hour and minute to two digits. For example, setTime(9, 5) gives time "09:05",
     * input_time "0905" and input_time_int 905.
     */
    public void setTime(int hourOfDay, int minute) {
        if (hourOfDay > 9) {
            time = String.valueOf(hourOfDay) + ":";
            timeHour = String.valueOf(hourOfDay);
        } else {
            time = "0" + String.valueOf(hourOfDay) + ":";
            timeHour = "0" + String.valueOf(hourOfDay);
        }
        if (minute > 9) {
            time += String.valueOf(minute);
            timeMinute = String.valueOf(minute);
        } else {
            time += "0" + String.valueOf(minute);
            timeMinute = "0" + String.valueOf(minute);
        }
        if (state == 0) {
            String persianTime = UIHelper.number2persian(time);
            String previous_time = input_time;
            int previous_time_int = input_time_int;
            input_time = timeHour + timeMinute;
            input_time_int = Integer.parseInt(input_time);
            // The default (current) time is remembered as the upper bound for today's entries
            if (hourOfDay == Integer.parseInt(hour) && minute == Integer.parseInt(currentMinute)) {
                current_time = timeHour + timeMinute;
                current_time_int = Integer.parseInt(current_time);
            }
            // For today's date, a pick later than current_time_int is rejected with a toast and
            // the label keeps its old text. For example, 15:00 (1500) is rejected when the
            // recorded time is 14:30 (1430). For other dates, a pick is rejected only when its
            // HHmm value is in list_times.
            if (input_date.equalsIgnoreCase(today_date)) {

                if (input_time_int > current_time_int) {
                    Toast.makeText(getApplicationContext(), "ساعت وارد شده صحیح نیست.", Toast.LENGTH_SHORT).show();
                    input_time = previous_time;
                    input_time_int = previous_time_int;
                } else {
                    UIHelper.displayText(this, R.id.txt_time_taradod, persianTime);
                }
            } else {
                if (list_times.contains(Integer.parseInt(input_time))) {
                    Toast.makeText(getApplicationContext(), "ساعت وارد شده صحیح نیست.", Toast.LENGTH_SHORT).show();
                    input_time = previous_time;
                    input_time_int = previous_time_int;
                } else {
                    UIHelper.displayText(this, R.id.txt_time_taradod, persianTime);
                }
            }
        } else if (state == 1) {
            input_time = timeHour + timeMinute;
            input_time_int = Integer.parseInt(input_time);
            UIHelper.displayText(this, R.id.txt_time_taradod, UIHelper.number2persian(time));
        }

    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public void onDestroy() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Saves the new token, rebuilds the header value, and resends model_json through the insert or
     * update call that matches state.
     */
    @Override
    public void setTokenManagement(ModelToken body) {

        TokenManagement management = new TokenManagement(InsertExitEnterActivity.this);
        management.saveData(body);

        token_access = management.getAccessToken();
        token_type = management.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = management.getRefreshToken();


        if (state == 0) {
            compositeDisposable.add(insertRequestRx(token, customerId ,model_json));
        } else if (state == 1) {
            compositeDisposable.add(updateRequestRx(token, customerId ,model_json));
        }
    }

    @Override
    public void setErrorShow(String str) {

    }

    /**
     * The first case-insensitive title match wins and also sets actionId. With no match, position
     * and actionId keep their earlier values, and position starts at 0. The short cast keeps only
     * the low 16 bits, so a card number of 70000 becomes 4464.
     */
    public int selectSpinnerMojavez(String item, List<DtoMobileCard> list) {

        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).getTitle().equalsIgnoreCase(item)) {
                position = (short) list.get(i).getCardNo();
                actionId = (list.get(i).getWfActionId());


                break;
            }
        }

        return position;
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {

    }


    /**
     * Shows an indeterminate progress dialog and keeps it in the dialog field.
     */
    public void showDialog() {
        dialog = ProgressDialog.show(InsertExitEnterActivity.this, "", "در حال دریافت اطلاعات...", true);
    }

    @OnClick(R.id.txt_time_taradod)
    public void txtSetTime() {
        Calendar now = Calendar.getInstance();

        TimePickerDialog tpd = TimePickerDialog.newInstance(
                (view, hourOfDay, minute, second) -> {
                    setTime(hourOfDay, minute);
                },
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                true

        );

        tpd.show(getSupportFragmentManager(), "Timepickerdialog" + position);
    }


    /**
     * Spinner labels filled by showItemsMojaves. Java allows a field to be declared after the
     * methods that use it.
     */
    private List<String> names = new ArrayList<>();
}
