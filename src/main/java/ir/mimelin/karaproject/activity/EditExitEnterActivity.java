/*
 * Lets a user change the end time and description of an existing request and send the change to
 * the server. onCreate refuses to run while a debugger is attached. Otherwise checkInternet reads
 * the user's employee number and manager flag and, only when a connection exists, calls define.
 * define builds the API client and reads the tokens, the cloud settings, and the request and
 * caller tag from the intent, then calls init to fill the screen. The time picker writes the
 * chosen time into input_time_int, and btnSubmit packs it with the request's other values into
 * model_json and posts it. The update observer handles success, 400/404 and 401, and on 401
 * refreshes the token once through setTokenManagement, which resends model_json while stateAction
 * marks a pending update.
 */
package ir.mimelin.karaproject.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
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
import retrofit2.Response;
import toast.FeedbackToast;

public class EditExitEnterActivity extends BaseActivity implements TimePickerDialog.OnTimeSetListener, ApiTokenView
{
    /**
     * Value stateAction holds while an update waits on a token refresh; setTokenManagement resends
     * only when it matches, and a 401 that arrives while it is set ends the retry instead of
     * refreshing again.
     */
    public static final String ACTION_UPDATE_EXIT_ENTER = "edit";
    @BindView(R.id.back_footer)
    AppCompatImageView back_footer;


    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;

    @BindView(R.id.icon_disconnect)
    AppCompatImageView icon_disconnect;

    @BindView(R.id.btn_cancel)
    AppCompatButton btn_cancel;

    @BindView(R.id.btn_submit)
    AppCompatButton btn_submit;

    @BindView(R.id.txt_date_taradod)
    AppCompatTextView txt_date_taradod;

    @BindView(R.id.txt_old_time)
    AppCompatTextView txt_old_time;

    @BindView(R.id.txt_explain_taradod)
    AppCompatEditText txt_explain_taradod;

    @BindView(R.id.txt_new_time)
    AppCompatTextView txt_new_time;

    @BindView(R.id.titleCloud)
    AppCompatTextView titleCloud;

    private PersianDate persianDate;
    private LoginManagement loginManagement;
    private TokenManagement tokenManagement;
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;
    private UserDbAccess userDbAccess;
    private RequestDbAccess dbAdapter;
    private List<DtoMobileCard> listCard;
    private ApiInterface apiInterface;
    private ApiTokenPresenterImpl tokenPresenter;
    private CompositeDisposable compositeDisposable;
    private DtoMobileRequest request;
    private List<String> names = new ArrayList<>();
    private JalaliCalendar.gDate startDateMiladi, startDateShamsi;
    private String startDateSend, date, time, name, username, password, timeHour, timeMinute,input_time,input_date,desc,current_time;

    /**
     * input_time_int is the end time as HHMM digits, e.g. 14:05 is stored as 1405; connect is the
     * connectivity result, where 0 means offline.
     */
    private int hour, minute, current_time_int, input_time_int,empNo,tableId,connect;
    private short position = 0;
    /**
     * token is token_type, a space, then token_access; func is the caller tag from the intent that
     * picks where a successful save goes; customerId stays empty unless cloud mode is on.
     */
    private String token_access, token_type, token, refreshToken, func = "", stateAction = "",
            customerId = "";
    /**
     * Sent with every update; nothing in this class sets it to anything but 0.
     */
    private int takerEmpNo = 0;
    private boolean isManager = false, showTaker = false;
    private ArrayList<Integer> list_times = new ArrayList<>();
    private DtoMobileRequestForSave model_json;

    public int setContentView() { return R.layout.activity_edit_exit_enter; }


    /**
     * Looks up the logged-in username's employee number and manager flag in the local user
     * database; userDbAccess must already be set, which checkInternet and define both do first.
     */
    private void setEmpNo()
    {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        this.username = loginManagement.getUsername();

        this.empNo = userDbAccess.getEmpNo(this.username);

        this.isManager = userDbAccess.getIsManager(this.username);
    }


    private void setToken()
    {
        // Reads the stored tokens; the refresh token is kept for serviceToken if a call later
        // returns 401.
        tokenManagement = new TokenManagement(this);

        this.token_access = tokenManagement.getAccessToken();
        this.token_type = tokenManagement.getTokenType();
        this.token = this.token_type + " " + this.token_access;

        this.refreshToken = tokenManagement.getRefreshToken();

    }

    /**
     * Runs the update call on the IO scheduler and delivers the reply on the main thread, because
     * the observer shows toasts, touches the local database and starts activities; the caller adds
     * the returned disposable to compositeDisposable so onDestroy can cancel it.
     */
    private DisposableObserver updateRequestRx(final String token,final String customerId,final DtoMobileRequestForSave model)
    {
        return apiInterface.updateRequest(token,customerId, model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerUpdateRequest());
    }


    @OnClick(R.id.btn_back)
    public void btnBack()
    {
        Intent intent;
        // Goes to the manager or personnel home screen; CLEAR_TOP with SINGLE_TOP reuses a running
        // instance of it and drops the activities above, and the zero transition turns off the
        // animation.
        if(this.isManager) { intent = new Intent(this, MainActivityModir.class); }
        else{ intent = new Intent(this, MainActivityPersonel.class); }

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @OnClick(R.id.btn_cancel)
    public void btnCancel()
    {
        // Unsaved edits are detected only by comparing the description, case-insensitively, with
        // the stored one; a changed end time alone closes the screen without asking.
        desc = txt_explain_taradod.getText().toString();

        // request is null when define did not run because there was no connection, and then the
        // screen simply closes.
        if (request != null && !desc.equalsIgnoreCase(request.getDescription())) {

            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // Shows a yes/no discard prompt: yes closes the screen, no just dismisses the dialog
            // and keeps the edits.
            dialog.setContentView(R.layout.dialog_toturial);
            AppCompatButton btn_no = (AppCompatButton) dialog.findViewById(R.id.btn_no);
            AppCompatButton btn_yes = (AppCompatButton) dialog.findViewById(R.id.btn_yes);

            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    desc = "";

                    overridePendingTransition(R.anim.right_down_in, R.anim.right_up_out);
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
        else{
            finish();
            overridePendingTransition(R.anim.right_down_in, R.anim.right_up_out);
        }
    }


    @OnClick(R.id.btn_submit)
    public void btnSubmit()
    {

        String description = txt_explain_taradod.getText().toString();

        // The new end time sent is input_time_int, which setTime fills; if no time was picked it
        // keeps the stored end time set in init().
        stateAction = "";
        // With stateAction cleared just above, a 401 on this fresh attempt is allowed one token
        // refresh. The request's ids, card, dates, start time and day flag go out unchanged; only
        // the end time and description come from this screen.
        model_json = DataManagement.updateRequestExitEnter(this, request.getRequestId(), request.getActionId(), this.empNo,
                request.getCardNo(), request.getStartDate(), request.getEndDate(), request.getStartTime(),
                this.input_time_int, description, request.getIsDay(),this.takerEmpNo);

        // tableId names the row that the observer removes through dbAdapter after a success or a
        // 400/404 reply; a value of 0 means there is no row to remove.
        tableId = model_json.getTableId();

        // model_json stays in a field so setTokenManagement can resend the same body after a token
        // refresh.
        compositeDisposable.add(this.updateRequestRx(this.token,this.customerId,model_json));

    }


    public void checkInternet()
    {
        // With connect 0 the submit button is disabled and greyed and define is skipped, so no API
        // client, token or request is loaded on that screen.
        connect = UIHelper.checkInternetConnect(this);

        userDbAccess = new UserDbAccess(getApplicationContext());

        // setEmpNo runs even offline so that isManager is known when the back button picks a home
        // screen.
        this.setEmpNo();

        if (connect == 0) {
            icon_disconnect.setVisibility(View.VISIBLE);
            btn_submit.setClickable(false);
            btn_submit.setBackgroundResource(R.drawable.button_background_grey);
        }
        else {
            icon_disconnect.setVisibility(View.GONE);

            this.define();
        }
    }


    public void define()
    {
        // Every collaborator is created here before setToken, setEmpNo and init use them; request,
        // func and apiInterface are set nowhere else.
        apiInterface = setApiInterface(this);
        userDbAccess = new UserDbAccess(getApplicationContext());
        dbAdapter = new RequestDbAccess(EditExitEnterActivity.this);
        compositeDisposable = new CompositeDisposable();
        tokenPresenter = new ApiTokenPresenterImpl(EditExitEnterActivity.this, this);
        cloudManagement = new CloudManagement(EditExitEnterActivity.this);
        customerIdManagement = new CustomerIdManagement(EditExitEnterActivity.this);

        back_footer.setVisibility(View.GONE);
        icon_search.setVisibility(View.GONE);

        this.setToken();

        this.setEmpNo();

        this.setTodayDate();

        UIHelper.getIcon(this, R.id.icon_info);

        // The request to edit arrives as a Parcelable extra named request; func is later compared
        // with main and edit after a successful save.
        request = getIntent().getExtras().getParcelable("request");

        func = getIntent().getStringExtra("func");


        // In cloud mode the stored customer code goes with every update and the cloud logo and
        // title are shown; otherwise customerId is sent empty.
        if (cloudManagement.getState()) {
            this.customerId = customerIdManagement.getCode();

            this.setLogo(getResources().getDrawable(R.drawable.karaprojecti_logo));
            titleCloud.setVisibility(View.VISIBLE);
        }
        else{
            customerId = "";
            this.setLogo(getResources().getDrawable(R.drawable.karaproject_logo));
            titleCloud.setVisibility(View.GONE);
        }

        // System back takes the same route as btnBack, to the role's home screen, instead of
        // simply finishing.
        OnBackPressedCallback callback = new OnBackPressedCallback(true)
        {
            @Override
            public void handleOnBackPressed()
            {
                Intent intent;
                if(isManager) { intent = new Intent(EditExitEnterActivity.this, MainActivityModir.class); }
                else{ intent = new Intent(EditExitEnterActivity.this, MainActivityPersonel.class); }

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        };

        getOnBackPressedDispatcher().addCallback(this, callback);


        this.init();
    }

    public void init()
    {
        // Fills the date, the old (start) time, the new (end) time and the description from
        // request, with digits shown in Persian form.
        txt_date_taradod.setText(UIHelper.number2persian(UIHelper.changeFormatDate(String.valueOf(request.getPersianStartDate()))));

        txt_old_time.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(request.getStartTime()))));

        txt_new_time.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(request.getEndTime()))));

        txt_explain_taradod.setText(UIHelper.number2persian(request.getDescription()));

        // Spaces are stripped before splitting on the colon; e.g. "08:30" gives parts 08 and 30,
        // so hour is 8, minute is 30 and input_time_int is 8*100+30 = 830.
        String[] time = UIHelper.getTimeSplit(String.valueOf(request.getEndTime())).replaceAll( " ", "" ).split(":");
        String timeHour = time[0];
        String timeMinute = time[1];

        hour = Integer.parseInt(timeHour);

        minute = Integer.parseInt(timeMinute);

        input_time_int = hour * 100 + minute;

    }

    /**
     * Handles the update reply. Success removes the local row when tableId is non-zero, shows a
     * success toast and navigates by func. A 400 or 404 also removes the row and lets ErrorUtils
     * show the server's error, and a 401 asks for a new token.
     */
    public DisposableObserver<Response<DtoResult>> observerUpdateRequest()
    {
        return new DisposableObserver<Response<DtoResult>>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull Response<DtoResult> dtoResultResponse) {

                if (dtoResultResponse.isSuccessful()) {

                    if(tableId!= 0) { dbAdapter.deleteRequestWithTableId(tableId); }

                    FeedbackToast.makeText(getApplicationContext(), "درخواست با موفقیت ویرایش شد.", Toast.LENGTH_LONG, FeedbackToast.SUCCESS, false).show();

                    // func "main" opens the home screen for the user's role, and "edit" opens
                    // RequestMeActivity with func edit; any other value keeps the user on this
                    // screen.
                    if (func.equalsIgnoreCase("main")) {
                        if (isManager) {
                            Intent intent = new Intent(EditExitEnterActivity.this, MainActivityModir.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(EditExitEnterActivity.this, MainActivityPersonel.class);
                            startActivity(intent);
                        }
                    } else {
                        if(func.equalsIgnoreCase("edit")) {
                            Intent intent = new Intent(EditExitEnterActivity.this, RequestMeActivity.class);
                            intent.putExtra("func", "edit");
                            startActivity(intent);
                        }
                    }
                }
                else if (dtoResultResponse.code() == 400 || dtoResultResponse.code() == 404) {

                    if(tableId!= 0) { dbAdapter.deleteRequestWithTableId(tableId); }

                    ErrorUtils.parseError(getApplicationContext(),dtoResultResponse);
                }
                else if (dtoResultResponse.code() == 401) {

                    // A 401 that comes back on the resend after a refresh stops the loop:
                    // stateAction is cleared and an error toast shown instead of another refresh.
                    if (stateAction.equalsIgnoreCase(ACTION_UPDATE_EXIT_ENTER)) {
                        stateAction = "";
                        FeedbackToast.makeText(getApplicationContext(), "مشکلی پیش آمده لطفا مجددا سعی نمایید.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
                        return;
                    }

                    // Marks the pending update so setTokenManagement resends model_json once the
                    // new token is saved.
                    stateAction = ACTION_UPDATE_EXIT_ENTER;
                    FeedbackToast.makeText(getApplicationContext(), "در حال دریافت اطلاعات، لطفا منتظر بمانید.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
                    serviceToken();
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                // On a transport failure the retry mark is dropped, so the next submit starts with
                // a fresh refresh allowance.
                stateAction = "";
                FeedbackToast.makeText(getApplicationContext(), "خطا در ارتباط با سرور، لطفا دوباره تلاش کنید.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
            }

            @Override
            public void onComplete() {

            }
        };
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // When a debugger is attached, a dialog that cannot be cancelled appears, and its only
        // button finishes the activity and ends the process with System.exit(0); no other set-up
        // runs.
        if(Debug.isDebuggerConnected()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setMessage("به دلیل نقض مسائل امنیتی دستگاه شما اجازه استفاده از این برنامه را ندارد.")
                    .setTitle("خطای امنیتی")
                    .setCancelable(false)
                    .setPositiveButton("باشه",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    EditExitEnterActivity.this.finish();
                                    System.exit(0);
                                }
                            });

            AlertDialog alert = builder.create();
            alert.show();
        }
        else {

            // These steps repeat what define does, but here they run before the connection check,
            // so they still apply when define is skipped offline.
            back_footer.setVisibility(View.GONE);
            icon_search.setVisibility(View.GONE);
            UIHelper.getIcon(this, R.id.icon_info);

            //check state internet
            checkInternet();
        }
    }


    public void serviceToken()
    {
        // Requests a new token from the stored refresh token; this activity is the ApiTokenView
        // passed to the presenter, whose setTokenManagement and setErrorShow handle a new token or
        // an error.
        tokenPresenter.getToken(false, apiInterface, "", "",this.refreshToken, "refToken");
    }


    /**
     * Zero-pads hour and minute to two digits for display and for the HHMM number sent on submit;
     * e.g. 9 and 5 give "09:05" shown in Persian digits and input_time_int 905, since parsing
     * "0905" drops the leading zero.
     */
    public void setTime(int hour, int minute)
    {
        if (hour > 9) {
            time = String.valueOf(hour) + ":";
            timeHour = String.valueOf(hour);
        } else {
            time = "0" + String.valueOf(hour) + ":";
            timeHour = "0" + String.valueOf(hour);
        }

        if (minute > 9) {
            time += String.valueOf(minute);
            timeMinute = String.valueOf(minute);
        } else {
            time += "0" + String.valueOf(minute);
            timeMinute = "0" + String.valueOf(minute);
        }

        String current_time_persian = UIHelper.number2persian(time);

        this.input_time = this.timeHour + this.timeMinute;
        this.input_time_int = Integer.parseInt(this.input_time);


        UIHelper.displayText(this, R.id.txt_new_time, current_time_persian);

    }

    /**
     * The picker opened in txtSetTime passes its own lambda, so a chosen time reaches setTime
     * through that lambda and not through this method.
     */
    @Override
    public void onTimeSet(TimePickerDialog view, int hour, int minute, int second) {

    }

    @Override
    public void setTokenManagement(ModelToken model) {

        // Saves the refreshed token and rebuilds the authorization value; stateAction stays set
        // during the resend, so a further 401 ends the retry.
        TokenManagement tokenManagement1 = new TokenManagement(this);
        tokenManagement1.saveData(model);

        token_access = tokenManagement1.getAccessToken();
        token_type = tokenManagement1.getTokenType();
        token = token_type + " " + token_access;

        refreshToken = tokenManagement1.getRefreshToken();

        if (stateAction.equalsIgnoreCase(ACTION_UPDATE_EXIT_ENTER)) {
            compositeDisposable.add(this.updateRequestRx(this.token,this.customerId,this.model_json));
        }
    }

    @Override
    public void setErrorShow(String message) {
        // Clearing the mark after a failed refresh lets a later submit try a refresh again.
        stateAction = "";
        FeedbackToast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
    }

    @OnClick(R.id.txt_new_time)
    public void txtSetTime()
    {
        Calendar now = Calendar.getInstance();

        // The picker opens at the current clock time in 24-hour mode, not at the request's stored
        // end time.
        TimePickerDialog tpd = TimePickerDialog.newInstance((view, hourOfDay, minuteOfHour, second) -> setTime(hourOfDay, minuteOfHour), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
        tpd.show(getSupportFragmentManager(), "Timepickerdialog");

    }


    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public void onDestroy() {
        // Disposing cancels any update still running so its observer does not act on a destroyed
        // activity; compositeDisposable is null when define never ran.
        if (compositeDisposable != null) { compositeDisposable.dispose(); }
        super.onDestroy();
    }
}
