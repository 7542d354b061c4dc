/*
 * Drives a form for submitting a request made of a date, a start time, a duration, a card type and
 * an optional taker employee. The request goes to the server through Retrofit and RxJava. onCreate
 * calls checkInternet, and only when a connection exists does define create the API, database and
 * disposable objects. define then reads the intent "state": 0 starts a new request through init, 1
 * edits a stored request through setData, and 2 edits a locally kept unsent request through
 * setDataRequestNotSend. It then fills the card spinner. Each accepted date in setDate fetches the
 * entries already recorded for that day into list_time, and setTime rejects start times found
 * there. btnSubmit builds the payload and calls insert or update. The observers delete the local
 * row named by tableId, and on a 401 they record stateAction so setTokenManagement can replay the
 * call after the token is refreshed.
 */
package ir.mimelin.karaproject.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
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

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
import ir.mimelin.karaproject.classPackage.DataManagement;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.JalaliCalendar;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CardListManagement;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.RequestDbAccess;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.model.DtoEmployee;
import ir.mimelin.karaproject.model.DtoMobileCard;
import ir.mimelin.karaproject.model.DtoMobileDataFile;
import ir.mimelin.karaproject.model.DtoMobileRequest;
import ir.mimelin.karaproject.model.DtoMobileRequestForSave;
import ir.mimelin.karaproject.model.DtoResult;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import callback.SingleDayPickCallback;

import calendar.PrimeCalendar;
import saman.zamani.persiandate.PersianDate;
import toast.FeedbackToast;
import persiancalendar.PersianCalendar;
import datepicker.PrimeDatePicker;
import theme.CalendarTheme;

import retrofit2.Response;

/**
 * Implements ApiTokenView so the token presenter can hand back refreshed tokens through
 * setTokenManagement and setErrorShow. The OnTimeSetListener method is left empty because the time
 * picker delivers its result through a lambda instead.
 */
public class InsertTimeRequestActivity extends BaseActivity implements ApiTokenView, com.wdullaer.materialdatetimepicker.time.TimePickerDialog.OnTimeSetListener{

    /**
     * Views bound by ButterKnife. BaseActivity is expected to bind them before onCreate here reads
     * them, because checkInternet and define touch these fields right away.
     */
    @BindView(R.id.spinner_insert_request) RelativeLayout spinner_insert_request;
    @BindView(R.id.txt_time_taradod) AppCompatTextView txt_time_taradod;
    @BindView(R.id.txt_date_taradod) AppCompatTextView txt_date_taradod;
    @BindView(R.id.txt_explain_taradod) AppCompatEditText txt_explain_taradod;
    @BindView(R.id.icon_disconnect) AppCompatImageView icon_disconnect;
    @BindView(R.id.lay_date) LinearLayout lay_date;
    @BindView(R.id.btn_submit) AppCompatButton btn_submit;
    @BindView(R.id.btn_cancel) AppCompatButton btn_cancel;
    @BindView(R.id.spinner_time_request) AppCompatSpinner spinner_time_request;
    @BindView(R.id.txt_insert_request) AppCompatTextView txt_insert_request;
    @BindView(R.id.titleTaker) AppCompatTextView titleTaker;
    @BindView(R.id.txt_hour_duration) AppCompatEditText txt_hour_duration;
    @BindView(R.id.txt_minute_duration) AppCompatEditText txt_minute_duration;
    @BindView(R.id.titleCloud) AppCompatTextView titleCloud;
    @BindView(R.id.back_footer) AppCompatImageView back_footer;
    @BindView(R.id.icon_search) AppCompatImageView icon_search;
    @BindView(R.id.edtTaker) AppCompatEditText edtTaker;
    @BindView(R.id.txtTaker) AppCompatTextView txtTaker;
    @BindView(R.id.btnCheckTaker) AppCompatButton btnCheckTaker;
    private ApiTokenPresenterImpl tokenPresenter;
    private ApiInterface apiInterface;
    private RequestDbAccess dbAdapter;
    private UserDbAccess userDbAccess;
    private LoginManagement loginManagement;
    private TokenManagement tokenManagement;
    private CardListManagement cardListManagement;
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;
    private PersianDate dayNamePersianDate,persianDate;
    /**
     * Holds the last payload built by DataManagement in btnSubmit. It is copied into
     * request_insert_save or request_update_save, which setTokenManagement resends after a token
     * refresh.
     */
    private DtoMobileRequestForSave model_json;
    private CompositeDisposable compositeDisposable;
    private DtoMobileRequestForSave request_insert_save;
    /**
     * Stored request loaded by setData in state 1. showSpinnerMojavez and btnSubmit read its
     * original start and end times, date, description and duration.
     */
    private DtoMobileRequest request_update;
    private DtoMobileRequestForSave request_update_save;
    /**
     * Unsent local request loaded in state 2. btnSubmit edits this object in place and writes it
     * back with updateRequestNotSend before sending it.
     */
    private DtoMobileRequestForSave request_not_send_update;
    /**
     * token is the full authorization value, built as token_type plus a space plus token_access.
     * stateAction names the call to repeat after a 401 and stays empty until one happens.
     */
    private String token,refreshToken,token_access,token_type,name,desc,stateAction;
    /**
     * input_date is the chosen day as an eight-digit year, month, day string from makeDate.
     * input_time is the four-digit hour and minute string from setTime, for example "0905".
     * btnSubmit parses it to 905.
     */
    private String username,input_date,date,time,timeHour,timeMinute,input_time;
    private List<DtoMobileCard> listCard;
    private List<DtoMobileCard> listCardTemp;
    private List<DtoMobileDataFile> list_mobile_datafile;
    /**
     * Start times, as hour*100+minute integers, that already exist on the chosen date.
     * observerGetDataTime rebuilds this list, and setTime checks new times against it.
     */
    private List<Integer> list_time = new ArrayList<>();
    /**
     * startDateSend is the value sent as both start and end date. setDate builds it by converting
     * the chosen day and appending "T00:00:00".
     */
    private String year_str,month_str,day_str,txt_duration,txt_h,txt_m,startDateSend;
    private String password,func;
    /**
     * state selects the mode (0 new, 1 edit stored, 2 edit unsent). card_no is the card picked in
     * the spinner and cardno_send is the one actually submitted. duration is hours*100+minutes.
     * position is shared by both spinner lookup methods and keeps its last value between calls.
     */
    private int position,state,empNo,cardno_send,duration,startDateUpdate,card_no;
    /**
     * The chosen Jalali year, month and day plus the chosen hour and minute. define fills them
     * with today and the current time, and setDate and setDataRequestNotSend overwrite them.
     */
    private int choose_minute,choose_hour,choose_year_start,choose_month_start,choose_day_start;
    /**
     * today_* is the lower bound that setDate enforces outside state 1. connect is 0 when UIHelper
     * reports no connection. takerEmpNo stays 0 until checkTaker succeeds and is sent with every
     * request.
     */
    private int today_year,today_month,today_day,connect,requestId_update,actionId,takerEmpNo;
    private int tableId;
    private PrimeCalendar selectedDate;
    /**
     * showTaker is set by selectSpinnerMojavez from the chosen card and controls whether the taker
     * inputs are shown and required. correctTaker becomes true only after a successful checkTaker
     * response.
     */
    private boolean isManager,correctTaker,showTaker;
    private JalaliCalendar.gDate startDateShamsi;
    private JalaliCalendar.gDate startDateMiladi;
    private String customerId;
    private String nameTaker;

    public static final String ACTION_CARD_TIME_REQUEST = "card";
    /**
     * These strings are the possible stateAction values. setTokenManagement compares them without
     * regard to case to decide which call to replay.
     */
    public static final String ACTION_INSERT = "insert";
    public static final String ACTION_UPDATE = "update";
    public static final String ACTION_TIME_REQUEST = "getTimeRequest";


    /**
     * Gives the lists and strings empty defaults, so the equalsIgnoreCase checks on func and
     * stateAction and the list loops have non-null values before the intent or the server supplies
     * data.
     */
    public InsertTimeRequestActivity() {
        listCard = new ArrayList<>();
        listCardTemp = new ArrayList<>();
        list_mobile_datafile = new ArrayList<>();
        func = stateAction = customerId = nameTaker = "";
        names=new ArrayList<>();
        takerEmpNo = 0;
        isManager = correctTaker = showTaker = false;
    }

    @Override
    public int setContentView() {
        return R.layout.activity_request_time;
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public void setErrorShow(String message) {

    }

    @OnClick(R.id.back_footer)
    public void btnBack(){
        Intent intent;
        if (isManager){
            intent = new Intent(this, MainActivityModir.class);
        }else {
            intent = new Intent(this, MainActivityPersonel.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0,0);
        finish();
    }

    @OnClick(R.id.btnCheckTaker)
    public void btnCheckTaker(){
        if (edtTaker.getText().toString().equalsIgnoreCase("")) {
            return;
        }
        try {
            compositeDisposable.add(checkTaker(token, Integer.parseInt(edtTaker.getText().toString())));
        } catch (NumberFormatException e) {
            txtTaker.setText("\u06a9\u062f \u0645\u0639\u062a\u0628\u0631 \u0646\u0645\u06cc \u0628\u0627\u0634\u062f.");
        }
    }

    @OnClick(R.id.btn_cancel)
    public void btnCancel(){
        desc = txt_explain_taradod.getText().toString();
        if(!desc.equalsIgnoreCase("")) {
            Dialog dialog = new Dialog(InsertTimeRequestActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_custom);
            AppCompatButton dialogButton = dialog.findViewById(R.id.cancel);
            AppCompatButton dialogButton2 = dialog.findViewById(R.id.ok);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialogButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    desc="";
                    dialog.dismiss();
                }
            });
            dialog.show();
        }else {
            finish();
        }
    }

    @OnClick(R.id.btn_submit)
    public void btnSubmit(){
        // Outside state 2, a card that needs a taker blocks submission until checkTaker has
        // confirmed the code.
        if (state != 2 && showTaker && !correctTaker) {
            txtTaker.setText("\u06a9\u062f \u0645\u0639\u062a\u0628\u0631 \u0646\u0645\u06cc \u0628\u0627\u0634\u062f.");
            txtTaker.setTextColor(getApplicationContext().getResources().getColor(R.color.clr_red));
            return;
        }
        // When no card has been picked (card_no still 0), card number 306 is submitted instead.
        if(card_no==0){
            cardno_send = 306;
        }else {
            cardno_send = card_no;
        }
        final String desc = txt_explain_taradod.getText().toString();
        boolean is_needDesc = false;
        // Looks up whether the submitted card needs a description. A card that is not in listCard
        // leaves is_needDesc false.
        for (int i = 0;i<listCard.size();i++){
            if (listCard.get(i).getCardNo() == cardno_send){
                is_needDesc = listCard.get(i).isNeedDesc();
                break;
            }
        }
        if(is_needDesc){
            // A required description that is missing stops submission with an error toast, and
            // nothing is saved or sent.
            if (desc.equalsIgnoreCase("")){
                FeedbackToast.makeText(getApplicationContext(), "\u062a\u0648\u0636\u06cc\u062d\u0627\u062a \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f.",Toast.LENGTH_LONG,FeedbackToast.ERROR,false).show();
            }else {
                // Pads hours and minutes to two characters and joins them. For example hour "3"
                // and minute "45" give "03"+"45" = "0345", which parses to 345, and two empty
                // fields give 0. The inputs are not range-checked here: an hour of "123" would
                // give "12345".
                if (txt_hour_duration.getText().toString().equalsIgnoreCase("")) {
                    txt_h = "00";
                }else if (!txt_hour_duration.getText().toString().equalsIgnoreCase("")) {
                    if (txt_hour_duration.getText().toString().length() == 1) {
                        txt_h = "0" + txt_hour_duration.getText().toString();
                    }
                    else {
                        txt_h = txt_hour_duration.getText().toString();
                    }
                }
                if (txt_minute_duration.getText().toString().equalsIgnoreCase("")) {
                    txt_m = "00";
                }else if (!txt_minute_duration.getText().toString().equalsIgnoreCase("")) {
                    if (txt_minute_duration.getText().toString().length() == 1) {
                        txt_m = "0" + txt_minute_duration.getText().toString();
                    }
                    else {
                        txt_m = txt_minute_duration.getText().toString();
                    }
                }
                txt_duration = txt_h+txt_m;
                duration = Integer.parseInt(txt_duration);
                // New request: DataManagement builds the payload with input_time parsed as an
                // integer (for example "0830" becomes 830). Its tableId is kept so the response
                // observer can delete that local row.
                if (state == 0) {
                    model_json = DataManagement.insertRequestTime(this,actionId, empNo, cardno_send, startDateSend, startDateSend,
                            Integer.parseInt(input_time), desc, duration, takerEmpNo);
                    tableId = model_json.getTableId();
                    request_insert_save = model_json;
                    compositeDisposable.add(insertRequestRx(token, customerId, request_insert_save));
                }else if (state ==1){
                    // In edit mode the time field is not clickable, so the stored start and end
                    // times are reused and only the card, date, description, duration and taker
                    // change.
                    model_json = DataManagement.updateRequestTime(this,requestId_update, actionId, empNo, cardno_send, startDateSend, startDateSend,
                            request_update.getStartTime(),request_update.getEndTime(), desc, duration, takerEmpNo);
                    tableId = model_json.getTableId();
                    request_update_save = model_json;
                    compositeDisposable.add(updateRequestRx(token, customerId, request_update_save));
                }else if (state==2){
                    // Unsent request: the stored object is updated and written back to the
                    // database before sending. A requestId of 0 means the server never assigned
                    // one, so it is inserted, and otherwise it is updated.
                    request_not_send_update.setActionId(actionId);
                    request_not_send_update.setCardNo(card_no);
                    // The date is rebuilt from the chosen Jalali fields with UIHelper.getDateWithT
                    // instead of using startDateSend, and it is used as both start and end date.
                    String date_fa = UIHelper.getDateWithT(choose_year_start,choose_month_start,choose_day_start);
                    request_not_send_update.setStartDate(date_fa);
                    request_not_send_update.setEndDate(date_fa);
                    request_not_send_update.setDuration(duration);
                    request_not_send_update.setDescription(desc);
                    request_not_send_update.setStartHour(Integer.parseInt(input_time));
                    dbAdapter.updateRequestNotSend(request_not_send_update);
                    tableId = request_not_send_update.getTableId();
                    if (request_not_send_update.getRequestId() == 0){
                        request_insert_save = request_not_send_update;
                        compositeDisposable.add(insertRequestRx(token, customerId, request_insert_save));
                    }else if (request_not_send_update.getRequestId() != 0){
                        request_update_save = request_not_send_update;
                        compositeDisposable.add(updateRequestRx(token, customerId, request_update_save));
                    }
                }
            }
        }else {
            // This card does not require a description, so an empty one is replaced by a fixed
            // placeholder text before sending.
            String desc_not_need = "";
            if (desc.equalsIgnoreCase("")){
                desc_not_need = "\u062a\u0648\u0636\u06cc\u062d \u0646\u062f\u0627\u0631\u062f.";
            }else {
                desc_not_need = desc;
            }
            if (txt_hour_duration.getText().toString().equalsIgnoreCase("")) {
                txt_h = "00";
            }else if (!txt_hour_duration.getText().toString().equalsIgnoreCase("")) {
                if (txt_hour_duration.getText().toString().length() == 1) {
                    txt_h = "0" + txt_hour_duration.getText().toString();
                }
                else {
                    txt_h = txt_hour_duration.getText().toString();
                }
            }
            if (txt_minute_duration.getText().toString().equalsIgnoreCase("")) {
                txt_m = "00";
            }else if (!txt_minute_duration.getText().toString().equalsIgnoreCase("")) {
                if (txt_minute_duration.getText().toString().length() == 1) {
                    txt_m = "0" + txt_minute_duration.getText().toString();
                }
                else {
                    txt_m = txt_minute_duration.getText().toString();
                }
            }
            txt_duration = txt_h+txt_m;
            duration = Integer.parseInt(txt_duration);
            if (state == 0){
                model_json = DataManagement.insertRequestTime(this,actionId, empNo, cardno_send, startDateSend, startDateSend,
                        Integer.parseInt(input_time), desc_not_need, duration, takerEmpNo);
                tableId = model_json.getTableId();
                request_insert_save = model_json;
                compositeDisposable.add(insertRequestRx(token, customerId, request_insert_save));
            }else if (state == 1){
                model_json = DataManagement.updateRequestTime(this,requestId_update, actionId, empNo, cardno_send, startDateSend, startDateSend,
                        request_update.getStartTime(),request_update.getEndTime(), desc_not_need, duration, takerEmpNo);
                tableId = model_json.getTableId();
                request_update_save = model_json;
                compositeDisposable.add(updateRequestRx(token, customerId, request_update_save));
            }else if (state==2){
                request_not_send_update.setActionId(actionId);
                request_not_send_update.setCardNo(card_no);
                String date_fa = UIHelper.getDateWithT(choose_year_start,choose_month_start,choose_day_start);
                request_not_send_update.setStartDate(date_fa);
                request_not_send_update.setEndDate(date_fa);
                request_not_send_update.setDuration(duration);
                request_not_send_update.setDescription(desc_not_need);
                request_not_send_update.setStartHour(Integer.parseInt(input_time));
                dbAdapter.updateRequestNotSend(request_not_send_update);
                tableId = request_not_send_update.getTableId();
                if (request_not_send_update.getRequestId() == 0){
                    request_insert_save = request_not_send_update;
                    compositeDisposable.add(insertRequestRx(token, customerId, request_insert_save));
                }else if (request_not_send_update.getRequestId() != 0){
                    request_update_save = request_not_send_update;
                    compositeDisposable.add(updateRequestRx(token, customerId, request_update_save));
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If a debugger is attached, the screen shows only a non-cancelable dialog whose button
        // finishes the activity and ends the process. No form setup runs in that case.
        boolean isDebugMode = Debug.isDebuggerConnected();
        if (isDebugMode) {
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
        } else if(!isDebugMode) {
        // Without a debugger the footer back arrow and search icon are hidden and setup continues
        // in checkInternet.
        back_footer.setVisibility(View.GONE);
        icon_search.setVisibility(View.GONE);
        UIHelper.getIcon(this, R.id.icon_menu_bottom_arrow);
        checkInternet();
        }
    }

    @Override
    public void onDestroy() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    public void checkInternet() {
        // userDbAccess has to exist before setEmpNo, which reads it. Offline, the inputs are made
        // unclickable and the submit button gets the red background. define is skipped, so no API,
        // database adapter or disposables are created.
        connect = UIHelper.checkInternetConnect(this);
        userDbAccess = new UserDbAccess(getApplicationContext());
        setEmpNo();
        if (connect == 0) {
            icon_disconnect.setVisibility(View.VISIBLE);
            txt_insert_request.setVisibility(View.VISIBLE);
            lay_date.setClickable(false);
            txt_time_taradod.setClickable(false);
            txt_minute_duration.setClickable(false);
            txt_hour_duration.setClickable(false);
            btn_submit.setClickable(false);
            btn_submit.setBackgroundResource(R.drawable.shape_btn_darak_red_soft);
        } else {
            icon_disconnect.setVisibility(View.GONE);
            define();
        }
    }


    public void define() {
        // Creates the shared objects that every later step uses. The token must be set before any
        // request, and the today_* values taken from PersianDate become the earliest date setDate
        // accepts.
        apiInterface = setApiInterface(this);
        persianDate = new PersianDate();
        userDbAccess = new UserDbAccess(getApplicationContext());
        compositeDisposable = new CompositeDisposable();
        dbAdapter = new RequestDbAccess(this);
        tokenPresenter = new ApiTokenPresenterImpl(this, this);
        cardListManagement = new CardListManagement(this);
        cloudManagement = new CloudManagement(this);
        customerIdManagement = new CustomerIdManagement(this);
        back_footer.setVisibility(View.GONE);
        setToken();
        setEmpNo();
        setTodayDate();
        UIHelper.getIcon(this, R.id.icon_menu_bottom_arrow);
        choose_year_start = persianDate.getShYear();
        choose_month_start = persianDate.getShMonth();
        choose_day_start = persianDate.getShDay();
        today_year = persianDate.getShYear();
        today_month = persianDate.getShMonth();
        today_day=persianDate.getShDay();
        choose_hour = persianDate.getHour();
        choose_minute = persianDate.getMinute();
        // The extras bundle must be present. Missing "state" or "requestId" keys read as 0, which
        // means a new request.
        state = getIntent().getExtras().getInt("state");
        requestId_update = getIntent().getExtras().getInt("requestId");
        func = getIntent().getStringExtra("func");
        icon_search.setVisibility(View.GONE);
        // When the cloud setting is on, the stored customer code goes with every API call and the
        // blue sync icon and cloud title are shown. Otherwise an empty customer id is sent.
        boolean check_state_cloud = cloudManagement.getState();
        if (check_state_cloud){
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.ic_sync_blue));
            titleCloud.setVisibility(View.VISIBLE);
        }else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.ic_sync_grey_1));
            titleCloud.setVisibility(View.GONE);
        }
        // The system back action does the same as btnBack: it returns to the matching main screen
        // and finishes this one.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                Intent intent;
                if (isManager){
                    intent = new Intent(InsertTimeRequestActivity.this, MainActivityModir.class);
                }else {
                    intent = new Intent(InsertTimeRequestActivity.this, MainActivityPersonel.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
        // The mode-specific loaders run before listCard is filled. In state 1, setData only
        // prepares card_no and the remaining fields are filled once the spinner is built at the
        // end of define.
        if (state==2){
            setDataRequestNotSend();
        }else if (state == 1){
            setData();
        }else if (state == 0){
            init();
        }
        // The card list comes from CardListManagement. names is built from the filtered list in
        // the same order, so spinner position i matches listCard.get(i).
        listCardTemp = cardListManagement.getListSaati();
        // card type 11 is excluded from the hourly request list
        for (int i=0;i<listCardTemp.size();i++) {
            if(listCardTemp.get(i).getCardType() != 11)
                listCard.add(listCardTemp.get(i));
        }
        showItemsMojaves(listCard);
    } //Define

    @OnClick(R.id.lay_date)
    public void getDate(){
        if(selectedDate == null){
            selectedDate = new PersianCalendar();
        }
        CalendarTheme theme = UIHelper.getDefaultTheme();
        PrimeDatePicker.Companion.dialogWith(selectedDate)
                .pickSingleDay(new SingleDayPickCallback() {
                    @Override
                    public void onSingleDayPicked(PrimeCalendar day) {
                        int year = day.getYear();
                        int month = day.getMonth() +1;
                        int dayIn = day.getDayOfMonth();
                        setDate(year,month,dayIn);
                        selectedDate.setDate(day.getYear(),day.getMonth(),day.getDayOfMonth());
                    }
                })
                .initiallyPickedSingleDay(selectedDate)
                .applyTheme(theme)
                .build()
                .show(getSupportFragmentManager(),"PrimeDatePicker");
    }

    public void getTimeDefault(){
        // Shows the default time (the current time in a new request, or the stored start in state
        // 2) padded to two digits, for example 7 and 5 give "07:05". It calls setTime so
        // input_time is set, then writes the padded text in Persian digits whether or not setTime
        // accepted the time.
        String hour = String.valueOf(choose_hour) ;
        String minutes = String.valueOf(choose_minute);
        String tempInput = "";
        if (choose_hour>9)
            tempInput +=  hour + ":";
        else if (choose_hour<=9)
            tempInput +=  "0"+hour + ":";
        if (choose_minute>9)
            tempInput += minutes ;
        else if (choose_minute<=9)
            tempInput +=  "0"+minutes;
        setTime(choose_hour,choose_minute);
        UIHelper.displayText(this,R.id.txt_time_taradod,UIHelper.number2persian(tempInput));
    }

    public void init() {
        // Only the new-request mode runs this. It shows today and the current time, keeps the
        // minute field disabled until hours are entered, and adds watchers that move focus between
        // the duration fields as digits are typed.
        setDate(choose_year_start, choose_month_start, choose_day_start);
        getTimeDefault();
        if(txt_hour_duration.getText().toString().equalsIgnoreCase("")){
            setEnableMin(false);
        }else {
            if(Integer.parseInt(txt_hour_duration.getText().toString()) == 99)
                setEnableMin(false);
        }
        txt_hour_duration.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the hour field reaches two characters, the minute field is cleared and
                // enabled and focus moves to it. The value 99 takes this path explicitly, and
                // every other two-digit value reaches the else-if and does the same.
                if (txt_hour_duration.getText().toString().length()==2){
                    if(Integer.parseInt(txt_hour_duration.getText().toString()) == 99){
                        txt_minute_duration.setText("");
                        setEnableMin(true);
                        txt_hour_duration.clearFocus();
                        txt_minute_duration.requestFocus();
                    }else if (Integer.parseInt(txt_hour_duration.getText().toString()) != 99){
                        txt_minute_duration.setText("");
                        setEnableMin(true);
                        if (Integer.parseInt(txt_hour_duration.getText().toString()) > 99){
                            String str = txt_hour_duration.getText().toString();
                            txt_hour_duration.setText(str.substring(0, str.length()-1));
                            txt_hour_duration.setSelection(txt_hour_duration.getText().length());
                        }else {
                            txt_hour_duration.clearFocus();
                            txt_minute_duration.requestFocus();
                            setEnableMin(true);
                        }
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        txt_minute_duration.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A single minute digit above 5 (6 to 9) cannot take a second digit and stay at or
                // below 59, so focus moves to the description at once.
                if (txt_minute_duration.getText().toString().length()==1){
                    if(Integer.parseInt(txt_minute_duration.getText().toString()) > 5) {
                        txt_minute_duration.clearFocus();
                        txt_explain_taradod.requestFocus();
                    }
                }else if (txt_minute_duration.getText().toString().length()==2){
                    // A two-digit value above 59, for example "65", is cut back to its first
                    // digit, "6", and focus moves to the description. A valid pair also moves
                    // focus there.
                    if(Integer.parseInt(txt_minute_duration.getText().toString()) > 59){
                        String str = txt_minute_duration.getText().toString();
                        txt_minute_duration.setText(str.substring(0, str.length()-1));
                        txt_minute_duration.setSelection(txt_minute_duration.getText().length());
                        txt_minute_duration.clearFocus();
                        txt_explain_taradod.requestFocus();
                    }else {
                        txt_minute_duration.clearFocus();
                        txt_explain_taradod.requestFocus();
                    }

                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public String makeDate(int year,int month,int day) {
        // Builds the displayed "year/month/day" text with zero-padded month and day. For example
        // month 3 and day 7 become "03" and "07". As side effects it sets year_str, month_str,
        // day_str and the eight-digit input_date used by the time-request fetch.
        date = "";
        date += String.valueOf(year) + "/";
        year_str = String.valueOf(year);
        if (month>9) {
            date += String.valueOf(month) + "/";
            month_str = String.valueOf(month);
        }
        else {
            date += "0"+String.valueOf(month) + "/";
            month_str = "0"+String.valueOf(month);
        }
        if (day>9) {
            date += String.valueOf(day);
            day_str = String.valueOf(day);
        }
        else {
            date += "0"+String.valueOf(day);
            day_str = "0"+String.valueOf(day);
        }
        input_date = year_str+month_str+day_str;
        return date;
    }

    private void setToken() {
        // Reads the saved tokens and builds the authorization value. setTokenManagement repeats
        // these steps after a refresh.
        tokenManagement = new TokenManagement(this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type+" "+token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    private void setEmpNo() {
        // Takes the employee number and manager flag for the logged-in username from the local
        // user table. In modes 1 and 2, empNo is later replaced by the employee stored on the
        // request.
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        isManager = userDbAccess.getIsManager(username);
    }

    //-------------------------SERVICE-------------------------------

    private DisposableObserver checkTaker(String token,int empNo){
        // Each service method runs its Retrofit observable on the IO scheduler, delivers results
        // on the main thread, and returns the observer so the caller can add it to
        // compositeDisposable.
        return apiInterface.getDataByEmpNo(token,empNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerCheckTaker());
    }

    private DisposableObserver getDataTimeRequestRx(String token, String customerId, int dr_code, String date_send,boolean is_all) {
        // dr_code receives empNo and date_send receives the eight-digit input_date. The result
        // feeds observerGetDataTime, which rebuilds list_time.
        return apiInterface.getDataTimeRequest(token, customerId, dr_code, date_send, is_all)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerGetDataTime());
    }

    private DisposableObserver insertRequestRx(String token,String customerId, DtoMobileRequestForSave request) {
        return apiInterface.insertRequest(token,customerId, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerRequestInsert());
    }
    private DisposableObserver updateRequestRx(String token, String customerId, DtoMobileRequestForSave request) {
        return apiInterface.updateRequest(token, customerId, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerUpdateRequest());
    }

    public DisposableObserver<Response<DtoResult>> observerRequestInsert() {
        return new DisposableObserver<Response<DtoResult>>() {
            @Override
            public void onNext(Response<DtoResult> response) {
                if (response.code() == 200) {
                    DtoResult responseData = response.body();
                    if (tableId!=0){
                        dbAdapter.deleteRequestWithTableId(tableId);
                    }
                    // On success, a toast is shown and the matching main screen starts. This
                    // activity is not finished here and no intent flags are set.
                    if (responseData.isSuccessful()){
                        FeedbackToast.makeText(getApplicationContext(), "\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062b\u0628\u062a \u0634\u062f.",Toast.LENGTH_LONG,FeedbackToast.SUCCESS,false).show();
                        if (isManager){
                            Intent intent = new Intent(InsertTimeRequestActivity.this, MainActivityModir.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
                        }else {
                            Intent intent = new Intent(InsertTimeRequestActivity.this, MainActivityPersonel.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
                        }
                    }else {
                        FeedbackToast.makeText(getApplicationContext(), responseData.getErrorMessage(),Toast.LENGTH_LONG,FeedbackToast.ERROR,false).show();
                    }
                }else if (response.code() == 400 || response.code() == 404) {
                    if (tableId!=0){
                        dbAdapter.deleteRequestWithTableId(tableId);
                    }
                    ErrorUtils.parseError(getApplicationContext(),response);
                }else if (response.code() == 401) {
                    FeedbackToast.makeText(getApplicationContext(),"\u062f\u0631 \u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a\u060c \u0644\u0637\u0641\u0627 \u0645\u0646\u062a\u0638\u0631 \u0628\u0645\u0627\u0646\u06cc\u062f."
                            ,Toast.LENGTH_LONG,FeedbackToast.INFO,false).show();
                    stateAction = ACTION_INSERT;
                    serviceToken();
                }
            }
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                FeedbackToast.makeText(getApplicationContext(), "اتصال به سرور امکان پذیر نمی باشد..", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
            }

            @Override
            public void onComplete() {

            }
        };
    }

    public DisposableObserver<Response<DtoResult>> observerUpdateRequest() {
        return new DisposableObserver<Response<DtoResult>>() {
            @Override
            public void onNext(Response<DtoResult> responseData) {
                if (responseData.isSuccessful()) {
                    if (tableId!=0){
                        dbAdapter.deleteRequestWithTableId(tableId);
                    }
                    FeedbackToast.makeText(getApplicationContext(), "\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0648\u06cc\u0631\u0627\u06cc\u0634 \u0634\u062f.",Toast.LENGTH_LONG,FeedbackToast.SUCCESS,false).show();
                    if (func.equalsIgnoreCase("main")){
                        if (isManager){
                            Intent intent = new Intent(InsertTimeRequestActivity.this, MainActivityModir.class);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(InsertTimeRequestActivity.this, MainActivityPersonel.class);
                            startActivity(intent);
                        }
                    }else if (func.equalsIgnoreCase("edit")){
                        if (isManager){
                            Intent intent = new Intent(InsertTimeRequestActivity.this, MainActivityModir.class);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(InsertTimeRequestActivity.this, MainActivityPersonel.class);
                            startActivity(intent);
                        }
                    }
                }else if (responseData.code() == 400 || responseData.code() == 404) {
                    if (tableId!=0){
                        dbAdapter.deleteRequestWithTableId(tableId);
                    }
                    ErrorUtils.parseError(getApplicationContext(),responseData);
                }else if (responseData.code() == 401) {
                    FeedbackToast.makeText(getApplicationContext(),"\u062f\u0631 \u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a\u060c \u0644\u0637\u0641\u0627 \u0645\u0646\u062a\u0638\u0631 \u0628\u0645\u0627\u0646\u06cc\u062f."
                            ,Toast.LENGTH_LONG,FeedbackToast.INFO,false).show();
                    stateAction = ACTION_UPDATE;
                    serviceToken();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                FeedbackToast.makeText(getApplicationContext(), "اتصال به سرور امکان پذیر نمی باشد..", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
            }

            @Override
            public void onComplete() {
            }
        };
    }
    public DisposableObserver<Response<DtoEmployee>> observerCheckTaker() {
        return new DisposableObserver<Response<DtoEmployee>>() {
            @Override
            public void onNext(Response<DtoEmployee> responseData) {
                if (responseData.isSuccessful()) {
                    if(responseData.body()!=null){
                        correctTaker = true;
                        nameTaker = responseData.body().getNameFamily();
                        takerEmpNo = responseData.body().getEmpNo();
                        txtTaker.setText(UIHelper.number2persian(nameTaker));
                        txtTaker.setTextColor(getApplicationContext().getResources().getColor(R.color.clr_green));
                    }else {
                        correctTaker = false;
                        txtTaker.setText("\u06a9\u062f \u0645\u0639\u062a\u0628\u0631 \u0646\u0645\u06cc \u0628\u0627\u0634\u062f.");
                        txtTaker.setTextColor(getApplicationContext().getResources().getColor(R.color.clr_red));
                    }
                }else if (responseData.code() == 400 || responseData.code() == 404) {
                    correctTaker = false;
                    txtTaker.setText("\u06a9\u062f \u0645\u0639\u062a\u0628\u0631 \u0646\u0645\u06cc \u0628\u0627\u0634\u062f.");
                    txtTaker.setTextColor(getApplicationContext().getResources().getColor(R.color.clr_red));
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        };
    }
    public DisposableObserver<Response<List<DtoMobileDataFile>>> observerGetDataTime() {
        return new DisposableObserver<Response<List<DtoMobileDataFile>>>() {
            @Override
            public void onNext(Response<List<DtoMobileDataFile>> responseData) {
                if (responseData.isSuccessful()) {
                    if (responseData.body() == null) {
                        list_mobile_datafile = null;
                    }else {
                        list_mobile_datafile = responseData.body();
                    }
                }else if (responseData.code() == 400 || responseData.code() == 404) {
                   ErrorUtils.parseError(getApplicationContext(),responseData);
                }else if (responseData.code() == 401) {
                    FeedbackToast.makeText(getApplicationContext(),"\u062f\u0631 \u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a\u060c \u0644\u0637\u0641\u0627 \u0645\u0646\u062a\u0638\u0631 \u0628\u0645\u0627\u0646\u06cc\u062f."
                            ,Toast.LENGTH_LONG,FeedbackToast.INFO,false).show();
                    stateAction = ACTION_TIME_REQUEST;
                    serviceToken();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                list_time.clear();
                if (list_mobile_datafile != null && list_mobile_datafile.size() != 0){
                    for (int i=0;i<list_mobile_datafile.size();i++){
                        if(list_mobile_datafile.get(i).getDtoDataFile() == null) {
                            if (list_mobile_datafile.get(i).getDtoMobileRequest() != null){
                                list_time.add(list_mobile_datafile.get(i).getDtoMobileRequest().getStartTime());
                            }
                        }else if(list_mobile_datafile.get(i).getDtoMobileRequest() == null) {
                            if (list_mobile_datafile.get(i).getDtoDataFile()!=null){
                                list_time.add(list_mobile_datafile.get(i).getDtoDataFile().getTime());
                            }
                        }
                    }
                }
            }
        };
    }

    public void setDate(int year,int month,int day) {
        // Stores the chosen day, builds its display text and input_date, and derives startDateSend
        // by converting the Jalali date, with the month passed zero-based as month - 1. State 1
        // accepts any date. The other modes reset days before today to today with a warning and
        // fetch existing times only for accepted days.
        choose_year_start = year;
        choose_month_start = month;
        choose_day_start = day;
        year_str = "";
        month_str = "";
        day_str = "";
        date = makeDate(year,month,day);
        input_date = year_str+month_str+day_str;
        persianDate = new PersianDate().initJalaliDate(choose_year_start,choose_month_start,choose_day_start);
        // Edit mode displays the date and day name and always fetches that day's existing times,
        // including past days.
        if(state==1) {
            dayNamePersianDate = new PersianDate().initJalaliDate(choose_year_start,choose_month_start,choose_day_start);
            UIHelper.displayText(this,R.id.txt_date_taradod,UIHelper.number2persian(date));
            UIHelper.displayText(this,R.id.txt_date_name,dayNamePersianDate.dayName());
            input_date = year_str+month_str+day_str;
            startDateShamsi = new JalaliCalendar.gDate(choose_year_start, choose_month_start - 1, choose_day_start);
            startDateMiladi = JalaliCalendar.jalaliToMiladi(startDateShamsi);
            startDateSend = startDateMiladi+"T00:00:00";
            compositeDisposable.add(getDataTimeRequestRx(token,customerId, empNo, input_date, true));
        }else{
            // An earlier year, or the same year with an earlier month, or the same month with an
            // earlier day, resets to today. A reset shows a warning and does not start a fetch, so
            // list_time keeps its previous contents.
            if(choose_year_start<today_year){
                FeedbackToast.makeText(getApplicationContext(), "\u062a\u0627\u0631\u06cc\u062e \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647 \u0635\u062d\u06cc\u062d \u0646\u06cc\u0633\u062a.",Toast.LENGTH_LONG,FeedbackToast.WARNING,false).show();
                choose_year_start = today_year;
                choose_month_start = today_month;
                choose_day_start = today_day;
                // input_date is set from the old strings here, but the makeDate call below
                // recomputes it for today.
                input_date = year_str+month_str+day_str;
                dayNamePersianDate = new PersianDate().initJalaliDate(choose_year_start,choose_month_start,choose_day_start);
                date = makeDate(choose_year_start,choose_month_start,choose_day_start);
                UIHelper.displayText(this,R.id.txt_date_taradod,UIHelper.number2persian(date));
                UIHelper.displayText(this,R.id.txt_date_name,dayNamePersianDate.dayName());
                startDateShamsi = new JalaliCalendar.gDate(choose_year_start, choose_month_start - 1, choose_day_start);
                startDateMiladi = JalaliCalendar.jalaliToMiladi(startDateShamsi);
                startDateSend = startDateMiladi+"T00:00:00";
            }else if (choose_year_start>=today_year){
                if (choose_year_start==today_year && choose_month_start<today_month) {
                    FeedbackToast.makeText(getApplicationContext(), "\u062a\u0627\u0631\u06cc\u062e \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647 \u0635\u062d\u06cc\u062d \u0646\u06cc\u0633\u062a.",Toast.LENGTH_LONG,FeedbackToast.WARNING,false).show();
                    choose_year_start = today_year;
                    choose_month_start = today_month;
                    choose_day_start = today_day;
                    input_date = year_str+month_str+day_str;
                    dayNamePersianDate = new PersianDate().initJalaliDate(choose_year_start,choose_month_start,choose_day_start);
                    date = makeDate(choose_year_start,choose_month_start,choose_day_start);
                    UIHelper.displayText(this,R.id.txt_date_taradod,UIHelper.number2persian(date));
                    UIHelper.displayText(this,R.id.txt_date_name,dayNamePersianDate.dayName());
                    startDateShamsi = new JalaliCalendar.gDate(choose_year_start, choose_month_start - 1, choose_day_start);
                    startDateMiladi = JalaliCalendar.jalaliToMiladi(startDateShamsi);
                    startDateSend = startDateMiladi+"T00:00:00";
                }else if(choose_year_start==today_year && choose_month_start==today_month){
                    if (choose_day_start<today_day){
                        FeedbackToast.makeText(getApplicationContext(), "\u062a\u0627\u0631\u06cc\u062e \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647 \u0635\u062d\u06cc\u062d \u0646\u06cc\u0633\u062a.",Toast.LENGTH_LONG,FeedbackToast.WARNING,false).show();
                        choose_year_start = today_year;
                        choose_month_start = today_month;
                        choose_day_start = today_day;
                        input_date = year_str+month_str+day_str;
                        dayNamePersianDate = new PersianDate().initJalaliDate(choose_year_start,choose_month_start,choose_day_start);
                        date = makeDate(choose_year_start,choose_month_start,choose_day_start);
                        UIHelper.displayText(this,R.id.txt_date_taradod,UIHelper.number2persian(date));
                        UIHelper.displayText(this,R.id.txt_date_name,dayNamePersianDate.dayName());
                        startDateShamsi = new JalaliCalendar.gDate(choose_year_start, choose_month_start - 1, choose_day_start);
                        startDateMiladi = JalaliCalendar.jalaliToMiladi(startDateShamsi);
                        startDateSend = startDateMiladi+"T00:00:00";
                    }else if (choose_day_start >= today_day) {
                        // The chosen day is today or later in the current month, so it is shown
                        // and its existing times are fetched.
                        dayNamePersianDate = new PersianDate().initJalaliDate(year,month,day);
                        UIHelper.displayText(this,R.id.txt_date_taradod,UIHelper.number2persian(date));
                        UIHelper.displayText(this,R.id.txt_date_name,dayNamePersianDate.dayName());
                        input_date = year_str+month_str+day_str;
                        startDateShamsi = new JalaliCalendar.gDate(choose_year_start, choose_month_start - 1, choose_day_start);
                        startDateMiladi = JalaliCalendar.jalaliToMiladi(startDateShamsi);
                        startDateSend = startDateMiladi+"T00:00:00";
                        compositeDisposable.add(getDataTimeRequestRx(token,customerId, empNo, input_date, true));
                    }
                }else if(choose_year_start>today_year || choose_month_start>today_month){
                    dayNamePersianDate = new PersianDate().initJalaliDate(year,month,day);
                    input_date = year_str+month_str+day_str;
                    UIHelper.displayText(this,R.id.txt_date_taradod,UIHelper.number2persian(date));
                    UIHelper.displayText(this,R.id.txt_date_name,dayNamePersianDate.dayName());
                    startDateShamsi = new JalaliCalendar.gDate(choose_year_start, choose_month_start - 1, choose_day_start);
                    startDateMiladi = JalaliCalendar.jalaliToMiladi(startDateShamsi);
                    startDateSend = startDateMiladi+"T00:00:00";
                    compositeDisposable.add(getDataTimeRequestRx(token,customerId, empNo, input_date, true));
                }
            }
        }
    }

    @OnClick(R.id.txt_time_taradod)
    public void setTime() {
        Calendar now = Calendar.getInstance();
        com.wdullaer.materialdatetimepicker.time.TimePickerDialog dpd = com.wdullaer.materialdatetimepicker.time.TimePickerDialog.newInstance(
                (view, hourOfDay, minute, second) -> {
                    setTime(hourOfDay,minute);
                },
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                true
        );
        dpd.show(getSupportFragmentManager(), "Timepickerdialog"+position);
    }

    public void setTime(int h,int mm) {
        // Pads hour and minute for display, for example 9 and 5 give "09:05", and builds
        // input_time as "0905". That string parses to 905 and is compared with list_time.
        if (h>9) {
            time = String.valueOf(h) + ":";
            timeHour = String.valueOf(h);
        }
        else {
            time = "0"+String.valueOf(h) + ":";
            timeHour = "0"+String.valueOf(h);
        }
        if (mm>9) {
            time += String.valueOf(mm);
            timeMinute = String.valueOf(mm);
        }
        else {
            time +=  "0"+String.valueOf(mm);
            timeMinute = "0"+String.valueOf(mm);
        }
        String tempInput = UIHelper.number2persian(time);
        String prevInputTime = input_time;
        input_time = timeHour + timeMinute;
        if(list_time==null){
            UIHelper.displayText(this,R.id.txt_time_taradod,tempInput);
        }else {
            // A start time already recorded on this day is rejected with a toast. input_time goes
            // back to its previous value and the display is not updated.
            if(list_time.contains(Integer.parseInt(input_time))){
                Toast.makeText(getApplicationContext(),"\u0633\u0627\u0639\u062a \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0635\u062d\u06cc\u062d \u0646\u06cc\u0633\u062a.",Toast.LENGTH_SHORT).show();
                input_time = prevInputTime;
            }else {
                UIHelper.displayText(this,R.id.txt_time_taradod,tempInput);
            }
        }
    }

    @Override
    public void onTimeSet(com.wdullaer.materialdatetimepicker.time.TimePickerDialog view, int hour, int minute, int second) {

    }

    public void setData() {
        // Loads the stored request to edit by requestId and takes its action, employee and card.
        // showSpinnerMojavez fills the date, description, duration and time once the card list is
        // ready.
        request_update = dbAdapter.getRequestInProgressUpdate(requestId_update);
        actionId = request_update.getActionId();
        empNo = request_update.getEmpNo();
        card_no = request_update.getCardNo();
    }

    private void setDataRequestNotSend() {
        // Loads the unsent request by the "tableId" extra (0 if absent). Its stored start date
        // goes through three UIHelper conversions and must come out as three "/"-separated
        // numbers, which become the chosen year, month and day.
        state = 2;
        tableId = getIntent().getIntExtra("tableId",0);
        request_not_send_update = dbAdapter.getRequestNotSendUpdate(tableId);
        actionId = request_not_send_update.getActionId();
        empNo = request_not_send_update.getEmpNo();
        card_no = request_not_send_update.getCardNo();
        String date_str = request_not_send_update.getStartDate();
        String date_str_change_miladi  = UIHelper.changeDateToWithZero(date_str);
        date_str_change_miladi = UIHelper.changeDateShamsiToMiladi(date_str_change_miladi);
        date_str_change_miladi  = UIHelper.changeDateShamsiToWithZero(date_str_change_miladi);
        String arr_date[] = date_str_change_miladi.split("/");
        String year = arr_date[0];
        String month = arr_date[1];
        String day = arr_date[2];
        choose_year_start = Integer.parseInt(year);
        choose_month_start = Integer.parseInt(month);
        choose_day_start = Integer.parseInt(day);
        startDateSend = request_not_send_update.getStartDate();
        txt_explain_taradod.setText(request_not_send_update.getDescription());
        // setDate runs through the non-edit branch, so a stored date earlier than today is reset
        // to today. The fetch it starts is asynchronous, so the setTime check at the end uses
        // whatever list_time holds at that moment.
        setDate(choose_year_start,choose_month_start,choose_day_start);
        if (request_not_send_update.getDuration() != 0){
            // A nonzero duration is turned into "hours:minutes" text by UIHelper.getTimeSplit.
            // Spaces are removed before splitting on ":", and both parts are shown in Persian
            // digits.
            String duration_str = UIHelper.getTimeSplit(String.valueOf(request_not_send_update.getDuration()));
            if (duration_str.contains(" ")) {
                duration_str = duration_str.replace(" ","");
            }
            String arr_time[] = duration_str.split(":");
            String duration_hour = arr_time[0];
            String duration_minute = arr_time[1];
            txt_hour_duration.setText(UIHelper.number2persian(duration_hour));
            txt_minute_duration.setText(UIHelper.number2persian(duration_minute));
        }
        // The stored start hour goes through the same split. setTime then rebuilds input_time from
        // it, so an unchanged time is submitted as it was stored.
        String str = UIHelper.getTimeSplit(String.valueOf(request_not_send_update.getStartHour()));
        if (str.contains(" ")) {
            str = str.replace(" ", "");
        }
        String arr_time[] = str.split(":");
        String hour_str = arr_time[0];
        String minute_str = arr_time[1];
        choose_hour = Integer.parseInt(hour_str);
        choose_minute = Integer.parseInt(minute_str);
        setTime(choose_hour, choose_minute);
    }

    @Override
    public void setTokenManagement(ModelToken model) {
        TokenManagement tokenManagement = new TokenManagement(this);
        tokenManagement.saveData(model);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token =token_type+" "+token_access;
        refreshToken = tokenManagement.getRefreshToken();
        if (stateAction.equalsIgnoreCase(ACTION_TIME_REQUEST)){
            compositeDisposable.add(getDataTimeRequestRx(token,customerId, empNo, input_date, true));
        }else if (stateAction.equalsIgnoreCase(ACTION_INSERT)) {
            compositeDisposable.add(insertRequestRx(token,customerId, request_insert_save));
        }else if (stateAction.equalsIgnoreCase(ACTION_UPDATE)){
            compositeDisposable.add(updateRequestRx(token,customerId,request_update_save));
        }
    }

    public void setEnableMin(boolean is_enable){
        // All five properties are switched together so the minute field can be neither tapped,
        // focused by touch or keyboard, nor edited while disabled.
        if (!is_enable){
            txt_minute_duration.setClickable(false);
            txt_minute_duration.setFocusable(false);
            txt_minute_duration.setEnabled(false);
            txt_minute_duration.setCursorVisible(false);
            txt_minute_duration.setFocusableInTouchMode(false);
        }else if (is_enable){
                txt_minute_duration.setClickable(true);
                txt_minute_duration.setFocusable(true);
                txt_minute_duration.setEnabled(true);
                txt_minute_duration.setCursorVisible(true);
                txt_minute_duration.setFocusableInTouchMode(true);
        }
    }

    public void serviceToken() {
        // Asks the token presenter for new tokens using the stored refresh token. The presenter's
        // result comes back through setTokenManagement, which replays the pending call.
        tokenPresenter.getToken(false,InsertTimeRequestActivity.this.apiInterface,"","",refreshToken,"refToken");
    }

    /**
     * Spinner titles built from listCard in the same order, so the title at a spinner position
     * belongs to the card at the same index.
     */
    private List<String> names=new ArrayList<>();

    private void showItemsMojaves(List<DtoMobileCard> list) {
        // Adds each card title to names and then builds the spinner. It runs once from define, so
        // names is filled once.
        for (int i=0;i<list.size();i++) {
            name = list.get(i).getTitle();
            names.add(name);
        }
        showSpinnerMojavez();
    }

    private void showSpinnerMojavez(){
        // An empty card list leaves the spinner without an adapter and card_no stays 0, so
        // btnSubmit falls back to its default card.
        if(listCard.size()==0) {

        }
        else {
            // For an unsent request, the initial selection is found by looking up the stored
            // card's title with UIHelper.getCardNoSaatiTitle and then finding that title in the
            // adapter.
            if(state==2) {
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.support_simple_spinner_dropdown_item, names);
                adapter.setDropDownViewResource(R.layout.item_spinner);
                spinner_time_request.setAdapter(adapter);
                int pos = adapter.getPosition(UIHelper.getCardNoSaatiTitle(getApplicationContext(), request_not_send_update.getCardNo()));
                spinner_time_request.setSelection(pos);
                spinner_time_request.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        // The Spinner reports the initial selection as well as user changes. Each
                        // report sets card_no, actionId and showTaker through
                        // selectSpinnerMojavez, and shows or hides the taker inputs.
                        card_no = selectSpinnerMojavez(names.get(position), listCard);
                        if (showTaker) {
                            titleTaker.setVisibility(View.VISIBLE);
                            edtTaker.setVisibility(View.VISIBLE);
                            txtTaker.setVisibility(View.VISIBLE);
                            btnCheckTaker.setVisibility(View.VISIBLE);
                        } else {
                            titleTaker.setVisibility(View.GONE);
                            edtTaker.setVisibility(View.GONE);
                            txtTaker.setVisibility(View.GONE);
                            btnCheckTaker.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            }
            else if (state == 1) {
                int spinner_position = 0;
                request_update.getCardTitle();
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.support_simple_spinner_dropdown_item, names);
                adapter.setDropDownViewResource(R.layout.item_spinner);
                spinner_time_request.setAdapter(adapter);
                // In edit mode the initial selection is the listCard index whose card number
                // equals card_no from setData.
                spinner_position = selectSpinnerMojavezWithCardNo(card_no,listCard);
                spinner_time_request.setSelection(spinner_position);
                spinner_time_request.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        card_no = selectSpinnerMojavez(names.get(position),listCard);
                        if (showTaker) {
                            titleTaker.setVisibility(View.VISIBLE);
                            edtTaker.setVisibility(View.VISIBLE);
                            txtTaker.setVisibility(View.VISIBLE);
                            btnCheckTaker.setVisibility(View.VISIBLE);
                        } else {
                            titleTaker.setVisibility(View.GONE);
                            edtTaker.setVisibility(View.GONE);
                            txtTaker.setVisibility(View.GONE);
                            btnCheckTaker.setVisibility(View.GONE);
                        }
                    }
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
                actionId = request_update.getActionId();
                empNo = request_update.getEmpNo();
                card_no = request_update.getCardNo();
                // The stored Jalali start date is an eight-digit number split into year
                // (characters 0 to 4), month (4 to 6) and day (6 to 8). The stored start date
                // string assigned next is then replaced when setDate rebuilds startDateSend.
                startDateUpdate = request_update.getPersianStartDate();
                startDateSend =String.valueOf(startDateUpdate);
                String y = startDateSend.substring(0, 4);
                String m = startDateSend.substring(4, 6);
                String d = startDateSend.substring(6, 8);
                choose_year_start = Integer.parseInt(y);
                choose_month_start = Integer.parseInt(m);
                choose_day_start = Integer.parseInt(d);
                startDateSend = request_update.getStartDate();
                txt_explain_taradod.setText(request_update.getDescription());
                // Date and time are locked in edit mode. The displayed time comes from the stored
                // start time and is not validated against list_time.
                txt_time_taradod.setClickable(false);
                txt_date_taradod.setClickable(false);
                setDate(choose_year_start,choose_month_start,choose_day_start);
                // The stored duration text is split on ":" into hours and minutes, which are shown
                // in Persian digits so that btnSubmit resubmits the same value when the fields are
                // left untouched.
                if (request_update.getDuration()!=0){
                    String duration_str = request_update.getDurationStr();
                    String arr_time[] = duration_str.split(":");
                    String duration_hour = arr_time[0];
                    String duration_minute = arr_time[1];
                    txt_hour_duration.setText(UIHelper.number2persian(duration_hour));
                    txt_minute_duration.setText(UIHelper.number2persian(duration_minute));
                }
                String str = UIHelper.getTimeSplit(String.valueOf(request_update.getStartTime()));
                str = UIHelper.number2persian(str);
                UIHelper.displayText(this,R.id.txt_time_taradod,str);
            }
            else {

                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.support_simple_spinner_dropdown_item, names);
                adapter.setDropDownViewResource(R.layout.item_spinner);
                spinner_time_request.setAdapter(adapter);
                spinner_time_request.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        card_no = selectSpinnerMojavez(names.get(position), listCard);
                        if (showTaker) {
                            titleTaker.setVisibility(View.VISIBLE);
                            edtTaker.setVisibility(View.VISIBLE);
                            txtTaker.setVisibility(View.VISIBLE);
                            btnCheckTaker.setVisibility(View.VISIBLE);
                        } else {
                            titleTaker.setVisibility(View.GONE);
                            edtTaker.setVisibility(View.GONE);
                            txtTaker.setVisibility(View.GONE);
                            btnCheckTaker.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            }
        }
    }
    public int selectSpinnerMojavez(String mojavez, List<DtoMobileCard> list) {
        // Finds the first card whose title matches, ignoring case, and takes its card number,
        // workflow action id and taker flag. position holds the card number here, not an index.
        // When no title matches, the previous position is returned and actionId and showTaker keep
        // their old values.
        for (int i=0;i<list.size();i++) {
            if(list.get(i).getTitle().equalsIgnoreCase(mojavez)) {
                position = list.get(i).getCardNo();
                actionId = list.get(i).getWfActionId();
                showTaker = list.get(i).isNeedTaker();
                break;
            }
        }
        return position;
    }

    public int selectSpinnerMojavezWithCardNo(int card_send,List<DtoMobileCard> list){
        // Returns the index of the first card with the given number and sets actionId from it.
        // When no card matches, the shared position field is returned unchanged.
        for (int i=0;i<list.size();i++) {
            if(list.get(i).getCardNo() == card_send){
                position = i;
                actionId = list.get(i).getWfActionId();
                break;
            }
        }
        return position;
    }
}
