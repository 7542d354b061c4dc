/*
 * Runs the screen where an employee fills in, edits or resends a daily duty request, then sends it
 * to the server and returns to a main screen. onCreate checks the connection and, when online,
 * define() reads the intent's state: 0 opens a blank form for today, 1 loads a stored request for
 * update, and 2 loads a locally saved unsent request. The card spinner, the two vehicle spinners,
 * the date pickers and the taker lookup all write into shared fields such as card_no, actionId,
 * the vehicle codes, the choose_* dates and duration. The submit handler reads those fields. A 401
 * reply records the pending action in stateAction, refreshes the token, and setTokenManagement
 * replays that call.
 */
package ir.mimelin.karaproject.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.DataManagement;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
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
import ir.mimelin.karaproject.model.DtoMobileRequest;
import ir.mimelin.karaproject.model.DtoMobileRequestForSave;
import ir.mimelin.karaproject.model.DtoMobileVehicleType;
import ir.mimelin.karaproject.model.DtoResult;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import callback.SingleDayPickCallback;
import toast.FeedbackToast;

import theme.CalendarTheme;

import retrofit2.Response;
import calendar.PrimeCalendar;
import datepicker.PrimeDatePicker;
import persiancalendar.PersianCalendar;
import saman.zamani.persiandate.PersianDate;

/**
 * Implements ApiTokenView so that ApiTokenPresenterImpl can hand back a refreshed token through
 * setTokenManagement and can reach this activity through getActivity. Most of the work is
 * coordinated through instance fields rather than return values, so the order of calls in define()
 * matters.
 */
public class DailyDutyActivity extends BaseActivity implements ApiTokenView {

    /**
     * onCreate uses these bound views right after super.onCreate returns, so the views must
     * already be bound by that point.
     */
    @BindView(R.id.btn_back_toolbar)
    ImageView btn_back_toolbar;
    @BindView(R.id.back_footer)
    AppCompatImageView back_footer;
    @BindView(R.id.icon_disconnect)
    AppCompatImageView icon_disconnect;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.date_start)
    TextView date_start;
    @BindView(R.id.date_end)
    TextView date_end;
    @BindView(R.id.title_date_start)
    AppCompatTextView title_date_start;
    @BindView(R.id.title_date_end)
    AppCompatTextView title_date_end;
    @BindView(R.id.date_lenght_first)
    AppCompatTextView date_lenght_first;
    @BindView(R.id.date_length)
    AppCompatTextView date_length;
    /**
     * Lists the card titles from names_mojavez. Its selection listener keeps card_no, actionId and
     * showTaker current.
     */
    @BindView(R.id.spinner_mamooriat_roozaneh)
    AppCompatSpinner spinner_mamooriat_roozaneh;
    /**
     * The outbound and return vehicle spinners both use the titles in names_vehicle. They are
     * filled only after the vehicle list request completes.
     */
    @BindView(R.id.spinner_mamooriat_vehicle_went)
    AppCompatSpinner spinner_mamooriat_vehicle_went;
    @BindView(R.id.spinner_mamooriat_vehicle_back)
    AppCompatSpinner spinner_mamooriat_vehicle_back;
    @BindView(R.id.title_kind_mamooriat)
    AppCompatTextView title_kind_mamooriat;
    @BindView(R.id.txt_kind_mamooriat)
    AppCompatTextView txt_kind_mamooriat;
    @BindView(R.id.txt_vehicle_mamooriat)
    AppCompatTextView txt_vehicle_mamooriat;
    @BindView(R.id.txt_vehicle_back_mamooriat)
    AppCompatTextView txt_vehicle_back_mamooriat;
    @BindView(R.id.lay_date_start)
    LinearLayout lay_date_start;
    @BindView(R.id.lay_date_end)
    LinearLayout lay_date_end;
    @BindView(R.id.title_place)
    AppCompatTextView title_place;
    @BindView(R.id.place)
    AppCompatEditText place;
    @BindView(R.id.description_mamooriat_roozaneh)
    AppCompatEditText description_mamooriat_roozaneh;
    @BindView(R.id.edt_day_name_start)
    AppCompatTextView edt_day_name_start;
    @BindView(R.id.edt_day_name_end)
    AppCompatTextView edt_day_name_end;
    @BindView(R.id.txt_title_page)
    AppCompatTextView txt_title_page;
    @BindView(R.id.title_vehicle_went)
    AppCompatTextView title_vehicle_went;
    @BindView(R.id.title_vehicle_back)
    AppCompatTextView title_vehicle_back;
    @BindView(R.id.spinner_vehicle_went)
    RelativeLayout spinner_vehicle_went;
    @BindView(R.id.spinner_vehicle_back)
    RelativeLayout spinner_vehicle_back;
    @BindView(R.id.spinner_mojavez)
    RelativeLayout spinner_mojavez;
    /**
     * Takes the taker's employee number as text. btnCheckTaker parses it and looks it up on the
     * server, and txtTaker shows the name that comes back or an error.
     */
    @BindView(R.id.edtTaker)
    AppCompatEditText edtTaker;
    @BindView(R.id.txtTaker)
    AppCompatTextView txtTaker;
    @BindView(R.id.titleTaker)
    AppCompatTextView titleTaker;
    @BindView(R.id.btnCheckTaker)
    AppCompatButton btnCheckTaker;
    @BindView(R.id.titleCloud)
    AppCompatTextView titleCloud;

    /**
     * Looks up the logged-in user's employee number and manager flag. It is created in
     * checkInternet before setEmpNo runs, because setEmpNo reads it.
     */
    private UserDbAccess userDbAccess;

    /**
     * persianDate holds the date last passed to setDate and is used for the day-name labels.
     * persianDateStart and persianDateEnd are rebuilt from the choose_* fields on every start or
     * end change.
     */
    private PersianDate persianDate, persianDateStart, persianDateEnd;
    /**
     * Holds the date as Persian yyyyMMdd digits, built only by the "none" branch of setDate. For
     * example, 1402/2/5 gives "14020205".
     */
    private String input_date;
    private ApiInterface apiInterface;
    private RequestDbAccess dbAdapter;

    /**
     * strDate is the yyyyMMdd string of the date just picked. strStartDate and strEndDate keep
     * that form for each end of the range.
     */
    private String strDate, strStartDate, strEndDate;

    /**
     * takerEmpNo stays 0 until a taker lookup succeeds, and it is sent with every insert and
     * update.
     */
    private int empNo = 0, takerEmpNo = 0;
    /**
     * Holds the card number found by selectSpinnerMojavez, narrowed to a short. It is a field, so
     * when no title matches, the previous card number is returned.
     */
    private short position = 0;
    /**
     * code_vehicle_went and code_vehicle_back are the vehicle ids sent with the request.
     * position_vehicle is the last id found by either vehicle lookup, and both lookups share it.
     */
    private int code_vehicle_went, code_vehicle_back, card_no, actionId, position_vehicle;
    private String nameTaker = "";
    /**
     * showTaker is set by selectSpinnerMojavez from the chosen card's isNeedTaker. While it is
     * true, submitting requires correctTaker, which only a successful taker lookup sets.
     */
    private boolean showTaker = false;
    private boolean correctTaker = false;

    /**
     * These two lists are parallel: showItemsMojaves adds the title and the card number of each
     * card at the same index.
     */
    private ArrayList<String> names_mojavez = new ArrayList<>();
    private ArrayList<Integer> cardNo_mojavez = new ArrayList<>();
    /**
     * Holds the vehicle titles, appended in server order by showItemVehicleWent. Both vehicle
     * spinners read from it.
     */
    private ArrayList<String> names_vehicle = new ArrayList<>();

    private List<DtoMobileCard> listCard = new ArrayList<>();
    private List<DtoMobileVehicleType> listVehicle = new ArrayList<>();

    /**
     * Holds the result of UIHelper.checkInternetConnect. The value 0 sends checkInternet down the
     * offline path.
     */
    private int connect;

    /**
     * These remember the last day picked in each date picker, so the picker opens on that day next
     * time. They stay null until the picker is first opened.
     */
    private PrimeCalendar selectedDateStart, selectedDateEnd;

    /**
     * The choose_* fields hold Persian year, month and day for the two ends of the range. duration
     * counts days inclusively, so equal start and end give 1. state selects new (0), stored (1) or
     * unsent (2) handling throughout the class.
     */
    private int choose_year_start, choose_month_start, choose_day_start,
            choose_year_end, choose_month_end, choose_day_end,
            requestId_update, tableId, duration, state, startDateUpdate, endDateUpdate;
    /**
     * whichOne routes setDate. It starts as "none" so that init fills both ends with today, and
     * the date click handlers then switch it to "start" or "end" before each pick.
     */
    private String whichOne = "none", placeStr, desc, startDateSend, endDateSend, dateToday,
            name_vehicle, name_mojavez, month_str, year_str, day_str, result, func = "",
            stateAction = "", customerId = "";

    /**
     * filled is reset to true at each submit and cleared when the place is empty. isManager
     * decides whether navigation goes to MainActivityModir or MainActivityPersonel.
     */
    private boolean filled = true, isManager = false;

    /**
     * request_update is the stored request loaded in state 1, and request_not_send_update is the
     * unsent record loaded in state 2. request_not_send_save always holds the last payload sent,
     * so a 401 retry can send it again.
     */
    private DtoMobileRequest request_update;
    private DtoMobileRequestForSave request_not_send_update, modeh_json, request_not_send_save;

    /**
     * Collects every network subscription so onDestroy can dispose of them together. It is created
     * only in define, so it stays null on the offline path.
     */
    private CompositeDisposable compositeDisposable;
    private LoginManagement loginManagement;
    private TokenManagement tokenManagement;
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;

    /**
     * token is the header value built as token_type, a space and token_access. For example, type
     * "Bearer" and access "abc" give "Bearer abc". refreshToken feeds serviceToken.
     */
    private String username, password, token_access, token_type, token, refreshToken;
    private ApiTokenPresenterImpl tokenPresenter;

    private CardListManagement cardListManagement;

    /**
     * setTokenManagement matches ACTION_INSERT, ACTION_UPDATE and ACTION_VEHICLE against
     * stateAction to choose which call to replay after a token refresh.
     */
    public static final String ACTION_INSERT = "insert";
    public static final String ACTION_UPDATE = "update";
    public static final String ACTION_CARD = "card";
    public static final String ACTION_VEHICLE = "vehicle";

    public DailyDutyActivity() {
    }

    /**
     * Returns the layout resource for this screen.
     */
    @Override
    public int setContentView() {
        return R.layout.activity_daily_duty;
    }

    /**
     * If a debugger is attached, a blocking dialog is shown and no form setup runs. Otherwise the
     * footer back and search icons are hidden and checkInternet decides between the offline and
     * online setups.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Refuse to run while a debugger is attached
        if (Debug.isDebuggerConnected()){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The dialog cannot be cancelled, so its only button is the only way out. That button
            // finishes the activity and then ends the process.
            builder.setMessage("به دلیل نقض مسائل امنیتی دستگاه شما اجازه استفاده از این برنامه را ندارد.").setTitle("خطای امنیتی").setCancelable(false).setPositiveButton("باشه", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    DailyDutyActivity.this.finish();
                    System.exit(0);
                }
            });
            builder.create().show();
        }else{
            back_footer.setVisibility(View.GONE);
            icon_search.setVisibility(View.GONE);
            UIHelper.getIcon(this, R.id.icon_info);

            checkInternet();

        }

    }

    /**
     * Offline, the screen shows the plain text labels, makes the date rows and the submit button
     * unclickable, and never calls define. As a result the API interface, the DB adapter and the
     * disposable container stay unset.
     */
    public void checkInternet() {
        connect = UIHelper.checkInternetConnect(this);

        // Created before setEmpNo because setEmpNo reads from it. define creates it again.
        userDbAccess = new UserDbAccess(getApplicationContext());
        setEmpNo();

        if (connect == 0) {
            icon_disconnect.setVisibility(View.VISIBLE);
            txt_kind_mamooriat.setVisibility(View.VISIBLE);
            txt_vehicle_mamooriat.setVisibility(View.VISIBLE);
            txt_vehicle_back_mamooriat.setVisibility(View.VISIBLE);
            lay_date_start.setClickable(false);
            lay_date_end.setClickable(false);
            btn_submit.setClickable(false);
            btn_submit.setBackgroundResource(R.drawable.btn_submit_off_background);
        } else {
            icon_disconnect.setVisibility(View.GONE);
            define();
        }
    }


    /**
     * The order of steps is required. The API interface, the request DB adapter and the disposable
     * container must exist before setData, setDataRequestNotSend or showSpinnerMojavez use them.
     * setToken must run before any request is made. The choose_*_start fields must hold today
     * before init passes them to setDate.
     */
    public void define() {

        userDbAccess = new UserDbAccess(getApplicationContext());

        apiInterface = setApiInterface(this);
        dbAdapter = new RequestDbAccess(getApplicationContext());

        compositeDisposable = new CompositeDisposable();
        persianDate = new PersianDate();

        // This presenter is used by serviceToken. It reports back through setTokenManagement on
        // this activity.
        tokenPresenter = new ApiTokenPresenterImpl(this, this);

        cardListManagement = new CardListManagement(this);

        cloudManagement = new CloudManagement(this);
        customerIdManagement = new CustomerIdManagement(this);

        // These steps reverse what the offline path in checkInternet sets, so the form can be
        // used.
        icon_disconnect.setVisibility(View.GONE);
        txt_kind_mamooriat.setVisibility(View.GONE);
        txt_vehicle_mamooriat.setVisibility(View.GONE);
        txt_vehicle_back_mamooriat.setVisibility(View.GONE);
        lay_date_start.setClickable(true);
        lay_date_end.setClickable(true);
        btn_submit.setClickable(true);
        btn_submit.setBackgroundResource(R.drawable.btn_submit_background);
        setToken();

        // Reloads empNo from the logged-in user. In states 1 and 2 the loaded record's employee
        // number then replaces it.
        setEmpNo();
        setTodayDate();
        setFontText();

        // Sets today's Persian date as the default start. init passes it to setDate, and setData
        // or setDataRequestNotSend overwrite it.
        choose_day_start = persianDate.getShDay();
        choose_month_start = persianDate.getShMonth();
        choose_year_start = persianDate.getShYear();

        // getExtras() must not be null here. A missing "state" int reads as 0, so the form opens
        // as a new request, and a missing "requestId" reads as 0.
        state = getIntent().getExtras().getInt("state");
        func = getIntent().getStringExtra("func");
        requestId_update = getIntent().getExtras().getInt("requestId");

        // In cloud mode the stored customer code is sent with the card-independent API calls
        // (vehicle list, insert, update). Otherwise an empty customerId is sent.
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.kara_cloud4));
            titleCloud.setVisibility(View.VISIBLE);
        } else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.kara_logo1));
            titleCloud.setVisibility(View.GONE);
        }

        // Back navigation goes to the manager or personnel main screen with stateDialog
        // "roozaneh", then finishes this activity. btnBack does the same on its own.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent;
                if (isManager) {
                    intent = new Intent(DailyDutyActivity.this, MainActivityModir.class);
                } else {
                    intent = new Intent(DailyDutyActivity.this, MainActivityPersonel.class);
                }
                intent.putExtra("stateDialog", "roozaneh");
                // CLEAR_TOP together with SINGLE_TOP brings an existing instance of the main
                // activity to the front and removes anything above it, rather than stacking a new
                // copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        };

        getOnBackPressedDispatcher().addCallback(this, callback);

        // State 2 fills the form from the unsent local record, state 1 from the stored request and
        // state 0 with today. For any other value none of these runs, and the date fields stay
        // unset.
        if (state == 2) {
            setDataRequestNotSend();
        } else if (state == 1) {
            setData();
        } else if (state == 0) {
            init();
        }

        // This runs after the state branch on purpose: showSpinnerMojavez reads request_update in
        // state 1 and request_not_send_update in state 2, so those must already be loaded.
        listCard = cardListManagement.getListMamooriat();

        showItemsMojaves(listCard);

    }

    /**
     * Reads the stored token parts and combines them into the header string used by every request.
     */
    private void setToken() {
        tokenManagement = new TokenManagement(this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    /**
     * whichOne is still "none" here, so setDate sets both ends to the given day and shows a length
     * of 1 day.
     */
    public void init() {
        setDate(choose_year_start, choose_month_start, choose_day_start);
    }

    /**
     * Loads the stored request by requestId_update and copies its card, action, employee, place,
     * duration, dates and description into the form fields. The start date comes as an int in
     * yyyyMMdd form, for example 14020130.
     */
    private void setData() {

        request_update = dbAdapter.getRequestInProgressUpdate(requestId_update);
        actionId = request_update.getActionId();
        empNo = request_update.getEmpNo();
        card_no = request_update.getCardNo();
        place.setText(request_update.getDistination());

        // The stored duration is shown as is. The end date below is worked out from it, not read
        // from the record.
        duration = request_update.getDuration();
        result = String.valueOf(duration);
        date_length.setText(UIHelper.number2persian(result) + " " + "روز");

        startDateUpdate = request_update.getPersianStartDate();
        strStartDate = String.valueOf(startDateUpdate);
        // changeFormatDate and number2persian turn the digits into the text shown in the
        // start-date view.
        date_start.setText(UIHelper.number2persian(UIHelper.changeFormatDate(strStartDate)));

        strStartDate = String.valueOf(startDateUpdate);
        // This value is replaced a few lines below by the record's own start-date string.
        startDateSend = strStartDate;
        String startDateUpdateChange = strStartDate;
        // The substrings need at least eight digits, four for the year, two for the month and two
        // for the day. A shorter value throws.
        String year = startDateUpdateChange.substring(0, 4);
        String month = startDateUpdateChange.substring(4, 6);
        String day = startDateUpdateChange.substring(6, 8);
        choose_year_start = Integer.parseInt(year);
        choose_month_start = Integer.parseInt(month);
        choose_day_start = Integer.parseInt(day);

        persianDateStart = new PersianDate().initJalaliDate(choose_year_start, choose_month_start, choose_day_start);
        String dayStartMamooriat = persianDateStart.dayName();
        UIHelper.displayText(DailyDutyActivity.this, R.id.edt_day_name_start, dayStartMamooriat);

        // The start and end strings sent to the server come from the record as is, so a submit
        // that leaves the dates untouched sends the stored values. Picking a date replaces them
        // with values built by setDate.
        final String dateStart = request_update.getStartDate();
        startDateSend = dateStart;

        // The end date is the start date moved forward by duration - 1 whole days. For example,
        // 14020130 with a duration of 3 gives 14020201. The substrings below then read that number
        // back as year, month and day.
        PersianDate endDay = new PersianDate().initJalaliDate(choose_year_start, choose_month_start, choose_day_start).addDate(0, 0, duration - 1);
        // This packs the date back into yyyyMMdd form: year 1402, month 2 and day 1 give 14020000
        // + 200 + 1 = 14020201.
        endDateUpdate = endDay.getShYear() * 10000 + endDay.getShMonth() * 100 + endDay.getShDay();
        strEndDate = String.valueOf(endDateUpdate);
        date_end.setText(UIHelper.number2persian(UIHelper.changeFormatDate(strEndDate)));

        strEndDate = String.valueOf(endDateUpdate);
        String endDateUpdateChange = strEndDate;
        String year_modir = endDateUpdateChange.substring(0, 4);
        String month_modir = endDateUpdateChange.substring(4, 6);
        String day_modir = endDateUpdateChange.substring(6, 8);
        choose_year_end = Integer.parseInt(year_modir);
        choose_month_end = Integer.parseInt(month_modir);
        choose_day_end = Integer.parseInt(day_modir);

        persianDateEnd = new PersianDate().initJalaliDate(choose_year_end, choose_month_end, choose_day_end);
        String dayEndMamooriat = persianDateEnd.dayName();
        UIHelper.displayText(DailyDutyActivity.this, R.id.edt_day_name_end, dayEndMamooriat);

        // endDateSend takes the record's end date string, not the computed endDateUpdate.
        final String dateEnd = request_update.getEndDate();
        endDateSend = dateEnd;

        description_mamooriat_roozaneh.setText(request_update.getDescription());
        place.setText(request_update.getDistination());

    }



    /**
     * Adds each card's title and card number to the parallel lists, then builds the card spinner.
     * It appends without clearing first, and define calls it once.
     */
    private void showItemsMojaves(List<DtoMobileCard> cardList) {
        for (int i = 0; i < cardList.size(); i++) {
            name_mojavez = cardList.get(i).getTitle();
            names_mojavez.add(name_mojavez);
            cardNo_mojavez.add(cardList.get(i).getCardNo().intValue());
        }
        showSpinnerMojavez();
    }

    /**
     * Nothing happens when the card list is empty, and then the vehicle list is not requested
     * either. Otherwise the vehicle request starts here, and the card spinner is built with a
     * preselection: by the title UIHelper gives for the saved card number in state 2, by the
     * stored card title in state 1, and by the first item for a new request.
     */
    public void showSpinnerMojavez() {
        if(listCard.size()!=0) {

            // The vehicle list is fetched in the background. Its observer's onComplete builds both
            // vehicle spinners.
            compositeDisposable.add(getVehicleRx(token,customerId));

            if (state == 2) {
                int cardNo = request_not_send_update.getCardNo();
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.layout_spinner, names_mojavez);
                adapter.setDropDownViewResource(R.layout.layout_spinner_dropdown);
                spinner_mamooriat_roozaneh.setAdapter(adapter);
                String title = UIHelper.getCardNoRoozanehTitle(getApplicationContext(), cardNo);
                // getPosition finds the title by equality in names_mojavez. The spinner is then
                // moved to that index.
                int pos2 = adapter.getPosition(title);
                spinner_mamooriat_roozaneh.setSelection(pos2);

                // A Spinner reports its initial selection through onItemSelected too, so card_no,
                // actionId and showTaker are set from the preselected card as soon as the spinner
                // is laid out. This replaces the card number loaded from the record.
                spinner_mamooriat_roozaneh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long l) {

                        // Must run before the showTaker check, because the lookup is what sets
                        // showTaker for the chosen card.
                        card_no = selectSpinnerMojavez(names_mojavez.get(pos), listCard);

                        if (showTaker){
                            titleTaker.setVisibility(View.VISIBLE);
                            edtTaker.setVisibility(View.VISIBLE);
                            txtTaker.setVisibility(View.VISIBLE);
                            btnCheckTaker.setVisibility(View.VISIBLE);
                        }else{
                            titleTaker.setVisibility(View.GONE);
                            edtTaker.setVisibility(View.GONE);
                            txtTaker.setVisibility(View.GONE);
                            btnCheckTaker.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            } else if (state == 1) {
                // Preselects by the card title stored with the request. This assumes the titles
                // match those in the card list.
                String mojavez_title = request_update.getCardTitle();

                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getApplicationContext(), R.layout.layout_spinner, names_mojavez);
                adapter1.setDropDownViewResource(R.layout.layout_spinner_dropdown);
                spinner_mamooriat_roozaneh.setAdapter(adapter1);
                int pos = adapter1.getPosition(mojavez_title);
                spinner_mamooriat_roozaneh.setSelection(pos);

                spinner_mamooriat_roozaneh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long l) {

                        card_no = selectSpinnerMojavez(names_mojavez.get(pos), listCard);

                        if (showTaker){
                            titleTaker.setVisibility(View.VISIBLE);
                            edtTaker.setVisibility(View.VISIBLE);
                            txtTaker.setVisibility(View.VISIBLE);
                            btnCheckTaker.setVisibility(View.VISIBLE);
                        }else{
                            titleTaker.setVisibility(View.GONE);
                            edtTaker.setVisibility(View.GONE);
                            txtTaker.setVisibility(View.GONE);
                            btnCheckTaker.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            } else {
                // A new request has no preselection, so the listener's first call uses the first
                // card in the list.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.layout_spinner, names_mojavez);
                adapter.setDropDownViewResource(R.layout.layout_spinner_dropdown);
                spinner_mamooriat_roozaneh.setAdapter(adapter);
                spinner_mamooriat_roozaneh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long l) {

                        card_no = selectSpinnerMojavez(names_mojavez.get(pos), listCard);

                        if (showTaker){
                            titleTaker.setVisibility(View.VISIBLE);
                            edtTaker.setVisibility(View.VISIBLE);
                            txtTaker.setVisibility(View.VISIBLE);
                            btnCheckTaker.setVisibility(View.VISIBLE);
                        }else{
                            titleTaker.setVisibility(View.GONE);
                            edtTaker.setVisibility(View.GONE);
                            txtTaker.setVisibility(View.GONE);
                            btnCheckTaker.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }
        }
    }

    /**
     * Returns the vehicleId of the first vehicle whose title matches, ignoring case. When nothing
     * matches, it returns position_vehicle unchanged from an earlier call of either vehicle
     * lookup, which starts at 0.
     */
    public int selectSpinnerVehicleBack(String selected, List<DtoMobileVehicleType> listVehicleWent) {
        for (int i = 0; i < listVehicleWent.size(); i++) {
            if (listVehicleWent.get(i).getTitle().equalsIgnoreCase(selected)) {
                position_vehicle = listVehicleWent.get(i).getVehicleId();
                break;
            }
        }
        return position_vehicle;
    }

    /**
     * This works the same way as selectSpinnerVehicleBack and shares the same position_vehicle
     * field.
     */
    public int selectSpinnerVehicleWent(String selected, List<DtoMobileVehicleType> listVehicleWent) {
        for (int i = 0; i < listVehicleWent.size(); i++) {
            if (listVehicleWent.get(i).getTitle().equalsIgnoreCase(selected)) {
                position_vehicle = listVehicleWent.get(i).getVehicleId();
                break;
            }
        }
        return position_vehicle;
    }

    /**
     * Finds the first card whose title matches, ignoring case, and returns its card number as a
     * short. As side effects it sets actionId to the card's workflow action and showTaker to
     * whether the card needs a taker. With no match, both are left as they were and the previous
     * position is returned.
     */
    public int selectSpinnerMojavez(String selected, List<DtoMobileCard> listCard) {
        for (int i = 0; i < listCard.size(); i++) {
            if (listCard.get(i).getTitle().equalsIgnoreCase(selected)) {
                position = listCard.get(i).getCardNo().shortValue();
                actionId = listCard.get(i).getWfActionId();

                if (listCard.get(i).isNeedTaker()){
                    showTaker = true;
                }else{
                    showTaker = false;
                }

                break;
            }
        }
        return position;
    }

    /**
     * Updates one end of the range, chosen by whichOne, then recomputes the inclusive day count
     * from both ends. Month and day are padded to two digits. For example, 1402, 2, 5 gives the
     * display text "1402/02/05" and strDate "14020205".
     */
    public void setDate(int year, int month, int day) {
        switch (whichOne) {
            case "start":
                choose_year_start = year;
                choose_month_start = month;
                choose_day_start = day;

                // dateStart is the display text. strDate is the same date as plain yyyyMMdd
                // digits.
                String dateStart = String.valueOf(year) + "/";
                strDate = String.valueOf(year);

                if (month > 9) {
                    dateStart += String.valueOf(month) + "/";
                    strDate += String.valueOf(month);
                } else {
                    dateStart += "0" + String.valueOf(month) + "/";
                    strDate += "0" + String.valueOf(month);
                }

                if (day > 9) {
                    dateStart += String.valueOf(day);
                    strDate += String.valueOf(day);
                } else {
                    dateStart += "0" + String.valueOf(day);
                    strDate += "0" + String.valueOf(day);
                }
                dateStart = UIHelper.number2persian(dateStart);

                // Both ends are rebuilt from the choose_* fields, so a change to either end
                // recomputes both send strings. Those strings are Gregorian with no padding, for
                // example "2023/4/25T00:00:00".
                persianDateStart = new PersianDate().initJalaliDate(choose_year_start, choose_month_start, choose_day_start);
                persianDateStart.setHour(0);
                persianDateStart.setMinute(0);
                persianDateStart.setSecond(0);
                startDateSend = persianDateStart.getGrgYear() + "/" + persianDateStart.getGrgMonth() + "/" + persianDateStart.getGrgDay() + "T00:00:00";

                strStartDate = strDate;

                // The end fields were set earlier by init, setData or setDataRequestNotSend, or by
                // an earlier end pick.
                persianDateEnd = new PersianDate().initJalaliDate(choose_year_end, choose_month_end, choose_day_end);
                persianDateEnd.setHour(0);
                persianDateEnd.setMinute(0);
                persianDateEnd.setSecond(0);
                endDateSend = persianDateEnd.getGrgYear() + "/" + persianDateEnd.getGrgMonth() + "/" + persianDateEnd.getGrgDay() + "T00:00:00";

                // Kept so the day-name labels below show the day just picked.
                persianDate = new PersianDate().initJalaliDate(year, month, day);
                try {
                    UIHelper.displayText(this, R.id.date_start, dateStart);

                    // whole days between start and end
                    Date d = persianDateStart.toDate();
                    long milliSecFirst = d.getTime();
                    Date f = persianDateEnd.toDate();
                    long milliSecSecond = f.getTime();
                    long result_first = milliSecSecond - milliSecFirst;
                    // Whole days between the two midnights: the millisecond gap is divided by
                    // 86,400,000 and rounded, so a daylight-saving hour is absorbed. Start and end
                    // on the same day give 0; an end two days later gives 2.
                    long day_mamooriat = Math.round(result_first / (double) (1000 * 60 * 60 * 24));
                    // If the new start falls after the current end, the end is moved to the new
                    // start and the range becomes 1 day. Both day names show the new start's day,
                    // and no message is shown.
                    if (day_mamooriat < 0) {
                        String result1 = date_start.getText().toString();
                        choose_year_end = choose_year_start;
                        choose_month_end = choose_month_start;
                        choose_day_end = choose_day_start;
                        endDateSend = startDateSend;
                        duration = 1;
                        UIHelper.displayText(this, R.id.date_end, result1);
                        UIHelper.displayText(this, R.id.edt_day_name_start, persianDate.dayName());
                        UIHelper.displayText(this, R.id.edt_day_name_end, persianDate.dayName());
                        UIHelper.displayText(this, R.id.date_length, UIHelper.number2persian("1") + " " + "روز");
                    } else {
                        // The count is inclusive, so start 1402/02/05 with end 1402/02/07 gives 2
                        // days apart and a duration of 3. Only the start day name is refreshed
                        // here.
                        result = UIHelper.number2persian(String.valueOf(day_mamooriat + 1));
                        duration = (int) day_mamooriat + 1;
                        UIHelper.displayText(this, R.id.date_length, result + " " + "روز");
                        UIHelper.displayText(this, R.id.edt_day_name_start, persianDate.dayName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // This mirrors the start branch, with the difference that an end before the start
            // raises an error toast.
            case "end":
                choose_year_end = year;
                choose_month_end = month;
                choose_day_end = day;

                String dateEnd = String.valueOf(year) + "/";
                strDate = String.valueOf(year);

                if (month > 9) {
                    dateEnd += String.valueOf(month) + "/";
                    strDate += String.valueOf(month);
                } else {
                    dateEnd += "0" + String.valueOf(month) + "/";
                    strDate += "0" + String.valueOf(month);
                }

                if (day > 9) {
                    dateEnd += String.valueOf(day);
                    strDate += String.valueOf(day);
                } else {
                    dateEnd += "0" + String.valueOf(day);
                    strDate += "0" + String.valueOf(day);
                }
                dateEnd = UIHelper.number2persian(dateEnd);

                persianDateStart = new PersianDate().initJalaliDate(choose_year_start, choose_month_start, choose_day_start);
                persianDateStart.setHour(0);
                persianDateStart.setMinute(0);
                persianDateStart.setSecond(0);
                startDateSend = persianDateStart.getGrgYear() + "/" + persianDateStart.getGrgMonth() + "/" + persianDateStart.getGrgDay() + "T00:00:00";

                persianDateEnd = new PersianDate().initJalaliDate(choose_year_end, choose_month_end, choose_day_end);
                persianDateEnd.setHour(0);
                persianDateEnd.setMinute(0);
                persianDateEnd.setSecond(0);
                endDateSend = persianDateEnd.getGrgYear() + "/" + persianDateEnd.getGrgMonth() + "/" + persianDateEnd.getGrgDay() + "T00:00:00";

                strEndDate = strDate;

                persianDate = new PersianDate().initJalaliDate(year, month, day);
                try {
                    UIHelper.displayText(this, R.id.date_end, dateEnd);

                    // whole days between start and end
                    Date d = persianDateStart.toDate();
                    long milliSecFirst = d.getTime();
                    Date f = persianDateEnd.toDate();
                    long milliSecSecond = f.getTime();
                    long result_first = milliSecSecond - milliSecFirst;
                    long day_mamooriat = Math.round(result_first / (double) (1000 * 60 * 60 * 24));
                    // If the picked end is earlier than the start, the end is reset to the start,
                    // the range becomes 1 day, and both day names show the start's day.
                    if (day_mamooriat < 0) {
                        FeedbackToast.makeText(getApplicationContext(), "تاریخ وارد شده صحیح نیست.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
                        String result1 = date_start.getText().toString();
                        choose_year_end = choose_year_start;
                        choose_month_end = choose_month_start;
                        choose_day_end = choose_day_start;
                        endDateSend = startDateSend;
                        duration = 1;
                        UIHelper.displayText(this, R.id.date_end, result1);
                        UIHelper.displayText(this, R.id.edt_day_name_start, persianDateStart.dayName());
                        UIHelper.displayText(this, R.id.edt_day_name_end, persianDateStart.dayName());
                        UIHelper.displayText(this, R.id.date_length, UIHelper.number2persian("1") + " " + "روز");
                    } else {
                        result = UIHelper.number2persian(String.valueOf(day_mamooriat + 1));
                        duration = (int) day_mamooriat + 1;
                        UIHelper.displayText(this, R.id.date_length, result + " " + "روز");
                        // Only the end day name is refreshed here, to the day just picked.
                        UIHelper.displayText(this, R.id.edt_day_name_end, persianDate.dayName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Used only by init. It sets both ends to the same day, so the duration is 1 and both
            // views show the same date and day name.
            case "none":
                choose_year_start = year;
                choose_month_start = month;
                choose_day_start = day;

                choose_year_end = year;
                choose_month_end = month;
                choose_day_end = day;

                year_str = "";
                month_str = "";
                day_str = "";
                dateToday = String.valueOf(year) + "/";

                year_str = String.valueOf(year);
                if (month > 9) {
                    dateToday += String.valueOf(month) + "/";
                    month_str += String.valueOf(month);
                } else {
                    dateToday += "0" + String.valueOf(month) + "/";
                    month_str += "0" + String.valueOf(month);
                }

                if (day > 9) {
                    dateToday += String.valueOf(day);
                    day_str = String.valueOf(day);
                } else {
                    dateToday += "0" + String.valueOf(day);
                    day_str = "0" + String.valueOf(day);
                }

                // Joins the padded parts, for example "1402" + "02" + "05" gives "14020205".
                input_date = year_str + month_str + day_str;

                persianDateStart = new PersianDate().initJalaliDate(choose_year_start, choose_month_start, choose_day_start);
                // Both send strings are the same Gregorian midnight, because start and end are
                // equal.
                startDateSend = persianDateStart.getGrgYear() + "/" + persianDateStart.getGrgMonth() + "/" + persianDateStart.getGrgDay() + "T00:00:00";
                endDateSend = startDateSend;

                strEndDate = input_date;
                strStartDate = input_date;
                result = UIHelper.number2persian("1");
                duration = 1;
                UIHelper.displayText(this, R.id.date_length, result + " " + "روز");

                persianDate = new PersianDate().initJalaliDate(year, month, day);
                UIHelper.displayText(this, R.id.date_start, UIHelper.number2persian(dateToday));
                UIHelper.displayText(this, R.id.date_end, UIHelper.number2persian(dateToday));
                UIHelper.displayText(this, R.id.edt_day_name_start, persianDate.dayName());
                UIHelper.displayText(this, R.id.edt_day_name_end, persianDate.dayName());
                break;
        }
    }

    /**
     * Loads the unsent record by the "tableId" extra (0 when missing) and fills the form from it.
     * The stored dates go through UIHelper's conversions before being split on "/" into year,
     * month and day. When this state is submitted, the dates are rebuilt from the choose_* fields
     * rather than taken from startDateSend.
     */
    private void setDataRequestNotSend() {
        state = 2;
        tableId = getIntent().getIntExtra("tableId", 0);

        request_not_send_update = dbAdapter.getRequestNotSendUpdate(tableId);
        actionId = request_not_send_update.getActionId();
        empNo = request_not_send_update.getEmpNo();
        card_no = request_not_send_update.getCardNo();

        duration = request_not_send_update.getDuration();
        // A stored duration of 0 is shown as 1 day, but the duration field stays 0 until a date
        // pick recomputes it.
        if (duration == 0) {
            result = String.valueOf(duration + 1);
        } else if (duration != 0) {
            result = String.valueOf(duration);
        }
        date_length.setText(UIHelper.number2persian(result) + " " + "روز");

        String dateStart = request_not_send_update.getStartDate();
        dateStart = UIHelper.changeDateToWithZero(dateStart);

        dateStart = UIHelper.changeDateShamsiToMiladi(dateStart);
        date_start.setText(UIHelper.number2persian(dateStart));

        dateStart = UIHelper.changeDateShamsiToWithZero(dateStart);
        // The split needs three parts separated by "/". Fewer parts throw an index error.
        String[] arrayStartDate = dateStart.split("/");
        String year = arrayStartDate[0];
        String month = arrayStartDate[1];
        String day = arrayStartDate[2];
        choose_year_start = Integer.parseInt(year);
        choose_month_start = Integer.parseInt(month);
        choose_day_start = Integer.parseInt(day);

        persianDateStart = new PersianDate().initJalaliDate(choose_year_start, choose_month_start, choose_day_start);
        String dayStartMamooriat = persianDateStart.dayName();
        UIHelper.displayText(DailyDutyActivity.this, R.id.edt_day_name_start, dayStartMamooriat);

        // Joins the padded Persian parts into yyyyMMdd form, for example "1402" + "02" + "05".
        startDateSend = year + month + day;

        String dateEnd = request_not_send_update.getEndDate();
        dateEnd = UIHelper.changeDateToWithZero(dateEnd);

        dateEnd = UIHelper.changeDateShamsiToMiladi(dateEnd);
        date_end.setText(UIHelper.number2persian(dateEnd));

        dateEnd = UIHelper.changeDateShamsiToWithZero(dateEnd);
        String[] arrayEndDate = dateEnd.split("/");
        String year2 = arrayEndDate[0];
        String month2 = arrayEndDate[1];
        String day2 = arrayEndDate[2];
        choose_year_end = Integer.parseInt(year2);
        choose_month_end = Integer.parseInt(month2);
        choose_day_end = Integer.parseInt(day2);

        persianDateEnd = new PersianDate().initJalaliDate(choose_year_end, choose_month_end, choose_day_end);
        String dayEndMamooriat = persianDateEnd.dayName();
        UIHelper.displayText(DailyDutyActivity.this, R.id.edt_day_name_end, dayEndMamooriat);

        endDateSend = year2 + month2 + day2;

        description_mamooriat_roozaneh.setText(request_not_send_update.getDescription());
        place.setText(request_not_send_update.getDistination());

    }

    /**
     * Reads the logged-in username and uses it to look up the employee number and the manager
     * flag. The manager flag chooses which main screen every exit goes to.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());

        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);

        isManager = userDbAccess.getIsManager(username);
    }

    /**
     * Applies UIHelper's font to the title, label, date and button views by their ids.
     */
    private void setFontText() {
        UIHelper.setFont(DailyDutyActivity.this, DailyDutyActivity.this, R.id.txt_title_page);
        UIHelper.setFont(DailyDutyActivity.this, DailyDutyActivity.this, R.id.title_kind_mamooriat);
        UIHelper.setFont(DailyDutyActivity.this, DailyDutyActivity.this, R.id.title_place);
        UIHelper.setFont(DailyDutyActivity.this, DailyDutyActivity.this, R.id.mamooriat_place);
        UIHelper.setFont(DailyDutyActivity.this, DailyDutyActivity.this, R.id.title_date_start);
        UIHelper.setFont(DailyDutyActivity.this, DailyDutyActivity.this, R.id.date_start);
        UIHelper.setFont(DailyDutyActivity.this, DailyDutyActivity.this, R.id.date_end);
        UIHelper.setFont(DailyDutyActivity.this, DailyDutyActivity.this, R.id.title_date_end);
        UIHelper.setFont(DailyDutyActivity.this, DailyDutyActivity.this, R.id.date_lenght_first);
        UIHelper.setFont(DailyDutyActivity.this, DailyDutyActivity.this, R.id.date_length);
        UIHelper.setFont(DailyDutyActivity.this, DailyDutyActivity.this, R.id.btn_cancel);
        UIHelper.setFont(DailyDutyActivity.this, DailyDutyActivity.this, R.id.btn_submit);
        UIHelper.setFont(DailyDutyActivity.this, DailyDutyActivity.this, R.id.title_vehicle_went);
        UIHelper.setFont(DailyDutyActivity.this, DailyDutyActivity.this, R.id.title_vehicle_back);
    }

    /**
     * Handles submit. A required taker that has not been confirmed blocks the submit. The current
     * card's needDesc flag decides whether an empty description blocks with a toast or is replaced
     * by a placeholder text. Each state then sends its own request: state 0 builds a new insert,
     * state 1 builds an update for requestId_update, and state 2 saves the unsent record locally
     * and sends it as an insert or an update.
     */
    @OnClick
    public void onClick() {

        if (showTaker && !correctTaker) {
            FeedbackToast.makeText(getApplicationContext(), "کد معتبر نمی باشد.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
            return;
        }

        boolean needDesc = false;

        // Looks up needDesc for card_no in the card list. If no card matches, needDesc stays
        // false.
        for (int i = 0; i < listCard.size(); i++) {
            if (listCard.get(i).getCardNo() == card_no) {
                needDesc = listCard.get(i).isNeedDesc();
                break;
            }
        }

        if (needDesc) {
            String titrle = description_mamooriat_roozaneh.getText().toString();
            if (titrle.equalsIgnoreCase("")){
                FeedbackToast.makeText(getApplicationContext(), "توضیحات درخواست را وارد نمایید.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
            }else {

                // For a new request the place is required. insertRequestDuty builds the payload,
                // and its tableId is kept so the local copy can be deleted once the server
                // replies.
                if (state == 0) {
                    filled = true;

                    placeStr = place.getText().toString();
                    if (placeStr.equalsIgnoreCase("")) {
                        filled = false;
                        place.setError("لطفا محل ماموریت را تکمیل کنید.");
                    }

                    String description = description_mamooriat_roozaneh.getText().toString();
                    if (description.equalsIgnoreCase("")) {
                        description = "توضیح ندارد.";
                    }

                    // A place of only spaces passes the earlier empty check and sets no error, but
                    // is stopped here, so nothing is sent.
                    if (filled && !place.getText().toString().trim().equals("")) {
                        modeh_json = DataManagement.insertRequestDuty(DailyDutyActivity.this, actionId, empNo, card_no, startDateSend, endDateSend, duration, code_vehicle_went, code_vehicle_back, placeStr, description,takerEmpNo);
                        tableId = modeh_json.getTableId();
                        // Kept as request_not_send_save so a 401 reply can send the same payload
                        // again after the token refresh.
                        request_not_send_save = modeh_json;
                        compositeDisposable.add(insertRequestRx(token, customerId,request_not_send_save));
                    }

                } else if (state == 1) {
                    filled = true;

                    placeStr = place.getText().toString();
                    if (placeStr.equalsIgnoreCase("")) {
                        filled = false;
                        place.setError("لطفا محل ماموریت را تکمیل کنید.");
                    }

                    String description = description_mamooriat_roozaneh.getText().toString();
                    if (description.equalsIgnoreCase("")) {
                        description = "توضیح ندارد.";
                    }

                    if (description.equalsIgnoreCase("")) {
                        filled = false;
                        description_mamooriat_roozaneh.setError("لطفا توضیحات را تکمیل کنید.");
                    }

                    if (filled && !place.getText().toString().trim().equals("")) {
                        // The update payload carries requestId_update together with the current
                        // form values.
                        modeh_json = DataManagement.updateRequestDuty(DailyDutyActivity.this, requestId_update, actionId, empNo, card_no, startDateSend, endDateSend, duration, code_vehicle_went, code_vehicle_back, placeStr, description,takerEmpNo);
                        tableId = modeh_json.getTableId();
                        request_not_send_save = modeh_json;
                        compositeDisposable.add(updateRequestRx(token, customerId, request_not_send_save));
                    }

                } else if (state == 2) {
                    String description = description_mamooriat_roozaneh.getText().toString();
                    if (description.equalsIgnoreCase("")) {
                        description = "توضیح ندارد.";
                    }

                    request_not_send_update.setActionId(actionId);
                    request_not_send_update.setCardNo(card_no);
                    request_not_send_update.setDeviceWent(code_vehicle_went);
                    request_not_send_update.setDeviceBack(code_vehicle_back);
                    request_not_send_update.setDistination(place.getText().toString());

                    String start_date_requestnotsend = UIHelper.getDateWithT(choose_year_start, choose_month_start, choose_day_start);
                    request_not_send_update.setStartDate(start_date_requestnotsend);

                    String end_date_requestnotsend = UIHelper.getDateWithT(choose_year_end, choose_month_end, choose_day_end);
                    request_not_send_update.setEndDate(end_date_requestnotsend);

                    request_not_send_update.setDuration(duration);

                    request_not_send_update.setDescription(description);

                    dbAdapter.updateRequestNotSend(request_not_send_update);

                    if (request_not_send_update.getRequestId() == 0) {
                        request_not_send_save = request_not_send_update;
                        compositeDisposable.add(insertRequestRx(token, customerId,request_not_send_save));
                    } else if (request_not_send_update.getRequestId() != 0) {
                        request_not_send_save = request_not_send_update;
                        compositeDisposable.add(updateRequestRx(token, customerId,request_not_send_save));
                    }
                }

            }
        } else {

            // This branch mirrors the one above for cards that do not require a description. An
            // empty description is always replaced by the placeholder text.
            if (state == 0) {
                filled = true;

                placeStr = place.getText().toString();
                if (placeStr.equalsIgnoreCase("")) {
                    filled = false;
                    place.setError("لطفا محل ماموریت را تکمیل کنید.");
                }

                desc = description_mamooriat_roozaneh.getText().toString();
                if (desc.equalsIgnoreCase("")) {
                    desc = "توضیح ندارد.";
                }

                if (filled && !place.getText().toString().trim().equals("")) {
                    modeh_json = DataManagement.insertRequestDuty(DailyDutyActivity.this, actionId, empNo, card_no, startDateSend, endDateSend, duration, code_vehicle_went, code_vehicle_back, placeStr, desc,takerEmpNo);
                    tableId = modeh_json.getTableId();
                    request_not_send_save = modeh_json;
                    compositeDisposable.add(insertRequestRx(token, customerId,request_not_send_save));
                }

            } else if (state == 1) {
                filled = true;

                placeStr = place.getText().toString();
                if (placeStr.equalsIgnoreCase("")) {
                    filled = false;
                    place.setError("لطفا محل ماموریت را تکمیل کنید.");
                }

                desc = description_mamooriat_roozaneh.getText().toString();
                if (desc.equalsIgnoreCase("")) {
                    desc = "توضیح ندارد.";
                }

                if (desc.equalsIgnoreCase("")) {
                    filled = false;
                    description_mamooriat_roozaneh.setError("لطفا توضیحات را تکمیل کنید.");
                }

                if (filled && !place.getText().toString().trim().equals("")) {
                    modeh_json = DataManagement.updateRequestDuty(DailyDutyActivity.this, requestId_update, actionId, empNo, card_no, startDateSend, endDateSend, duration, code_vehicle_went, code_vehicle_back, placeStr, desc,takerEmpNo);
                    tableId = modeh_json.getTableId();
                    request_not_send_save = modeh_json;
                    compositeDisposable.add(updateRequestRx(token, customerId,request_not_send_save));
                }

            } else if (state == 2) {
                desc = description_mamooriat_roozaneh.getText().toString();
                if (desc.equalsIgnoreCase("")) {
                    desc = "توضیح ندارد.";
                }

                // The same local save and insert-or-update choice as in the branch above, using
                // desc.
                request_not_send_update.setActionId(actionId);
                request_not_send_update.setCardNo(card_no);
                request_not_send_update.setDeviceWent(code_vehicle_went);
                request_not_send_update.setDeviceBack(code_vehicle_back);
                request_not_send_update.setDistination(place.getText().toString());

                String start_date_requestnotsend = UIHelper.getDateWithT(choose_year_start, choose_month_start, choose_day_start);
                request_not_send_update.setStartDate(start_date_requestnotsend);

                String end_date_requestnotsend = UIHelper.getDateWithT(choose_year_end, choose_month_end, choose_day_end);
                request_not_send_update.setEndDate(end_date_requestnotsend);

                request_not_send_update.setDuration(duration);

                request_not_send_update.setDescription(desc);

                dbAdapter.updateRequestNotSend(request_not_send_update);

                if (request_not_send_update.getRequestId() == 0) {
                    request_not_send_save = request_not_send_update;
                    compositeDisposable.add(insertRequestRx(token, customerId,request_not_send_save));
                } else if (request_not_send_update.getRequestId() != 0) {
                    request_not_send_save = request_not_send_update;
                    compositeDisposable.add(updateRequestRx(token, customerId,request_not_send_save));
                }
            }
        }
    }

    /**
     * Leaves at once when both place and description are empty. Otherwise a confirmation dialog
     * asks first, and only its yes button navigates away.
     */
    @OnClick
    public void btnCancel() {
        String mahaleMamooriat = place.getText().toString();
        String desc = description_mamooriat_roozaneh.getText().toString();
        if (mahaleMamooriat.equalsIgnoreCase("") && desc.equalsIgnoreCase("")) {
            Intent intent;
            if (isManager) {
                intent = new Intent(DailyDutyActivity.this, MainActivityModir.class);
            } else {
                intent = new Intent(DailyDutyActivity.this, MainActivityPersonel.class);
            }
            intent.putExtra("stateDialog", "roozaneh");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        } else {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_exit);
            AppCompatButton dialog_cancel_request_no = (AppCompatButton) dialog.findViewById(R.id.btn_no);
            AppCompatButton dialog_cancel_request_yes = (AppCompatButton) dialog.findViewById(R.id.btn_yes);
            dialog_cancel_request_no.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Yes navigates the same way as back, finishes this activity and closes the dialog. No
            // only closes the dialog.
            dialog_cancel_request_yes.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent;
                    if (isManager) {
                        intent = new Intent(DailyDutyActivity.this, MainActivityModir.class);
                    } else {
                        intent = new Intent(DailyDutyActivity.this, MainActivityPersonel.class);
                    }
                    intent.putExtra("stateDialog", "roozaneh");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

    }

    /**
     * whichOne is set before the picker opens, so its callback's setDate runs the end branch.
     * PrimeCalendar months start at 0, which is why 1 is added for setDate. selectedDateEnd keeps
     * the picked day so the picker reopens on it.
     */
    @OnClick
    public void endDateClick() {
        whichOne = "end";
        if (selectedDateEnd == null) {
            selectedDateEnd = new PersianCalendar();
        }
        CalendarTheme theme = UIHelper.getDefaultTheme();
        PrimeDatePicker.Companion.dialogWith(selectedDateEnd).pickSingleDay(new SingleDayPickCallback() {
            @Override
            public void onSingleDayPicked(PrimeCalendar calendar) {
                setDate(calendar.getYear(), calendar.getMonth() + 1, calendar.getDayOfMonth());
                selectedDateEnd.setDate(calendar.getYear(), calendar.getMonth(), calendar.getDayOfMonth());
            }
        }).initiallyPickedSingleDay(selectedDateEnd).applyTheme(theme).build().show(getSupportFragmentManager(), "PrimeDatePicker");
    }

    /**
     * Works like endDateClick, with the difference that setDate runs the start branch and
     * selectedDateStart keeps the pick.
     */
    @OnClick
    public void startDateClick() {
        whichOne = "start";
        if (selectedDateStart == null) {
            selectedDateStart = new PersianCalendar();
        }
        CalendarTheme theme = UIHelper.getDefaultTheme();
        PrimeDatePicker.Companion.dialogWith(selectedDateStart).pickSingleDay(new SingleDayPickCallback() {
            @Override
            public void onSingleDayPicked(PrimeCalendar calendar) {
                setDate(calendar.getYear(), calendar.getMonth() + 1, calendar.getDayOfMonth());
                selectedDateStart.setDate(calendar.getYear(), calendar.getMonth(), calendar.getDayOfMonth());
            }
        }).initiallyPickedSingleDay(selectedDateStart).applyTheme(theme).build().show(getSupportFragmentManager(), "PrimeDatePicker");
    }

    /**
     * Sends the update on the io scheduler and delivers the reply on the main thread. The returned
     * observer is added to compositeDisposable by callers, so onDestroy cancels it.
     */
    private DisposableObserver updateRequestRx(String token, String customerId,DtoMobileRequestForSave mamooriat_send) {
        return apiInterface.updateRequest(token, customerId,mamooriat_send)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(observerUpdateRequest());
    }

    /**
     * On success it deletes the local copy, shows a success toast and navigates by func: "main"
     * opens the user's main screen and "edit" opens RequestMeActivity. Any other func value leads
     * to no navigation. A 400 or 404 reply deletes the local copy and hands the reply to
     * ErrorUtils. A 401 reply marks the update for replay and refreshes the token.
     */
    public DisposableObserver<Response<DtoResult>> observerUpdateRequest() {
        return new DisposableObserver<Response<DtoResult>>() {
            @Override
            public void onNext(Response<DtoResult> response) {
                if (response.isSuccessful()) {

                    // The local copy is removed on success and on 400 and 404 replies; a 401 keeps it
                    // for the retry.
                    if(tableId!=0){
                        dbAdapter.deleteRequestWithTableId(tableId);
                    }

                    FeedbackToast.makeText(getApplicationContext(), "درخواست با موفقیت ویرایش شد.", Toast.LENGTH_LONG, FeedbackToast.SUCCESS, false).show();

                    if (func.equalsIgnoreCase("main")) {
                        if (isManager) {
                            Intent intent = new Intent(DailyDutyActivity.this, MainActivityModir.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(DailyDutyActivity.this, MainActivityPersonel.class);
                            startActivity(intent);
                        }
                    } else if (func.equalsIgnoreCase("edit")) {
                        Intent intent = new Intent(DailyDutyActivity.this, RequestMeActivity.class);
                        intent.putExtra("func", "edit");
                        startActivity(intent);
                    }
                } else if(response.code()==400 || response.code()==404 ){

                    if(tableId!=0){
                        dbAdapter.deleteRequestWithTableId(tableId);
                    }

                    ErrorUtils.parseError(getApplicationContext(),response);

                }else if (response.code() == 401) {

                    // setTokenManagement reads stateAction to replay this update with the new
                    // token.
                    stateAction = ACTION_UPDATE;
                    FeedbackToast.makeText(getApplicationContext(), "در حال دریافت اطلاعات، لطفا منتظر بمانید.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
                    serviceToken();
                }
            }

            // On a network failure the local copy is kept, and an error toast is shown.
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

    /**
     * Sends the insert on the io scheduler and delivers the reply on the main thread.
     */
    private DisposableObserver insertRequestRx(String token, String customerId,DtoMobileRequestForSave mamooriat_send) {
        return apiInterface.insertRequest(token, customerId,mamooriat_send)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(observerRequestInsert());
    }

    /**
     * Only the exact code 200 counts as delivered. The local copy is deleted before the body is
     * checked, so a body that reports failure shows its error message but leaves no local copy.
     * Other 2xx codes are ignored.
     */
    public DisposableObserver<Response<DtoResult>> observerRequestInsert() {
        return new DisposableObserver<Response<DtoResult>>() {
            @Override
            public void onNext(Response<DtoResult> response) {
                if (response.code() == 200) {
                    DtoResult result=response.body();
                    if(tableId!=0){
                        dbAdapter.deleteRequestWithTableId(tableId);
                    }
                    // The body's own flag decides between the success path, which goes to the main
                    // screen with stateDialog "roozaneh", and an error toast with the server's
                    // message.
                    if (result.isSuccessful()){
                        FeedbackToast.makeText(getApplicationContext(), "درخواست با موفقیت ثبت شد.", Toast.LENGTH_LONG, FeedbackToast.SUCCESS, false).show();
                        if (isManager) {
                            Intent intent = new Intent(DailyDutyActivity.this, MainActivityModir.class);
                            intent.putExtra("stateDialog", "roozaneh");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(DailyDutyActivity.this, MainActivityPersonel.class);
                            intent.putExtra("stateDialog", "roozaneh");
                            startActivity(intent);
                        }
                    }else{
                        FeedbackToast.makeText(getApplicationContext(), result.getErrorMessage(), Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
                    }

                } else if(response.code()==400 || response.code()==404 ){
                    if(tableId!=0){
                        dbAdapter.deleteRequestWithTableId(tableId);
                    }
                    ErrorUtils.parseError(getApplicationContext(),response);
                } else if (response.code() == 401) {

                    // Marks the insert for replay with request_not_send_save once the token
                    // refresh reports back.
                    stateAction = ACTION_INSERT;
                    FeedbackToast.makeText(getApplicationContext(), "در حال دریافت اطلاعات، لطفا منتظر بمانید.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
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

    /**
     * Looks up an employee by number with the current token, on the io scheduler, with the reply
     * on the main thread. No customerId is sent with this call.
     */
    private DisposableObserver checkTaker(String token, int empNo) {
        return apiInterface.getDataByEmpNo(token, empNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(observerCheckTaker());
    }

    /**
     * A successful reply with a body confirms the taker and stores its name and employee number.
     * An empty body or a 400 or 404 reply marks the taker invalid. Other codes and network errors
     * leave correctTaker and takerEmpNo as they were.
     */
    public DisposableObserver<Response<DtoEmployee>> observerCheckTaker() {
        return new DisposableObserver<Response<DtoEmployee>>() {
            @Override
            public void onNext(Response<DtoEmployee> response) {
                if (response.isSuccessful()) {
                    if (response.body()!=null){
                        correctTaker = true;
                        nameTaker = response.body().getNameFamily();
                        // This is the only place the takerEmpNo field is set. The value sent with
                        // the request comes from the server's reply, not from the text that was
                        // typed.
                        takerEmpNo = response.body().getEmpNo();
                        txtTaker.setText(UIHelper.number2persian(nameTaker));
                        txtTaker.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
                    }else{
                        correctTaker = false;
                        txtTaker.setText("کد معتبر نمی باشد.");
                        txtTaker.setTextColor(getApplicationContext().getResources().getColor(R.color.red));
                    }
                }else if(response.code()==400 || response.code()==404 ){
                    correctTaker = false;
                    txtTaker.setText("کد معتبر نمی باشد.");
                    txtTaker.setTextColor(getApplicationContext().getResources().getColor(R.color.red));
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

    @OnClick
    public void btnCheckTaker(){
        String takerEmpNoStr = edtTaker.getText().toString();
        // The taker field is parsed as an int. Empty or non-numeric input is shown as invalid and
        // no request is made.
        int takerEmpNo;
        try {
            takerEmpNo = Integer.parseInt(takerEmpNoStr);
        } catch (NumberFormatException e) {
            correctTaker = false;
            txtTaker.setText("کد معتبر نمی باشد.");
            txtTaker.setTextColor(getApplicationContext().getResources().getColor(R.color.red));
            return;
        }
        compositeDisposable.add(checkTaker(token, takerEmpNo));
    }

    /**
     * Requests the vehicle list on the io scheduler and delivers it on the main thread.
     * showSpinnerMojavez and the token replay both call this.
     */
    private DisposableObserver getVehicleRx(String token, String customerId) {
        return apiInterface.getListVehicle(token,customerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(observerGetListVehicle());
    }

    /**
     * onNext stores the list and adds its titles to names_vehicle. onComplete builds both vehicle
     * spinners, but only when the list is not empty. A 400 or 404 reply goes to ErrorUtils, and a
     * 401 reply marks the vehicle list for replay after the token refresh.
     */
    private DisposableObserver<Response<List<DtoMobileVehicleType>>> observerGetListVehicle() {
        return new DisposableObserver<Response<List<DtoMobileVehicleType>>>() {
            @Override
            public void onNext(Response<List<DtoMobileVehicleType>> response) {
                if (response.isSuccessful()) {
                    // The old list is cleared and then replaced by the reply body.
                    listVehicle.clear();
                    listVehicle = response.body();
                    showItemVehicleWent(listVehicle);
                } else if(response.code()==400 || response.code()==404 ){

                    ErrorUtils.parseError(getApplicationContext(),response);

                }else if (response.code() == 401) {
                    stateAction = ACTION_VEHICLE;
                    FeedbackToast.makeText(getApplicationContext(), "در حال دریافت اطلاعات، لطفا منتظر بمانید.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
                    serviceToken();
                }
            }

            @Override
            public void onError(Throwable e) {
                FeedbackToast.makeText(getApplicationContext(), "خطا در دریافت لیست وسایل نقلیه.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
            }

            @Override
            public void onComplete() {

                // On a failed reply the list is still empty, so this check skips building the
                // spinners until a later successful call.
                if (listVehicle.size() != 0) {

                    if (state == 2) {

                        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getApplicationContext(), R.layout.layout_spinner, names_vehicle);
                        adapter2.setDropDownViewResource(R.layout.layout_spinner_dropdown);
                        spinner_mamooriat_vehicle_went.setAdapter(adapter2);
                        // The stored outbound device value is used directly as the spinner
                        // position.
                        spinner_mamooriat_vehicle_went.setSelection(request_not_send_update.getDeviceWent());
                        spinner_mamooriat_vehicle_went.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int pos, long l) {
                                // The spinner's initial selection also calls this, so
                                // code_vehicle_went is set from the preselected vehicle without
                                // any user action.
                                code_vehicle_went = selectSpinnerVehicleWent(names_vehicle.get(pos), listVehicle);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        ArrayAdapter<String> adapter2_back = new ArrayAdapter<String>(getApplicationContext(), R.layout.layout_spinner, names_vehicle);
                        adapter2_back.setDropDownViewResource(R.layout.layout_spinner_dropdown);
                        spinner_mamooriat_vehicle_back.setAdapter(adapter2_back);
                        spinner_mamooriat_vehicle_back.setSelection(request_not_send_update.getDeviceBack());
                        spinner_mamooriat_vehicle_back.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int pos, long l) {
                                code_vehicle_back = selectSpinnerVehicleBack(names_vehicle.get(pos), listVehicle);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                    } else if (state == 1) {

                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.layout_spinner, names_vehicle);
                        adapter.setDropDownViewResource(R.layout.layout_spinner_dropdown);
                        spinner_mamooriat_vehicle_went.setAdapter(adapter);
                        // In state 1 the stored request's device values set the starting positions
                        // of both spinners.
                        spinner_mamooriat_vehicle_went.setSelection(request_update.getDeviceWent());
                        spinner_mamooriat_vehicle_went.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int pos, long l) {
                                code_vehicle_went = selectSpinnerVehicleWent(names_vehicle.get(pos), listVehicle);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getApplicationContext(), R.layout.layout_spinner, names_vehicle);
                        adapter2.setDropDownViewResource(R.layout.layout_spinner_dropdown);
                        spinner_mamooriat_vehicle_back.setAdapter(adapter2);
                        spinner_mamooriat_vehicle_back.setSelection(request_update.getDeviceBack());
                        spinner_mamooriat_vehicle_back.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int pos, long l) {
                                code_vehicle_back = selectSpinnerVehicleBack(names_vehicle.get(pos), listVehicle);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                    } else {

                        // A new request starts both spinners on the first vehicle, and their first
                        // callbacks set both codes from it.
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.layout_spinner, names_vehicle);
                        adapter.setDropDownViewResource(R.layout.layout_spinner_dropdown);
                        spinner_mamooriat_vehicle_went.setAdapter(adapter);
                        spinner_mamooriat_vehicle_went.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int pos, long l) {
                                code_vehicle_went = selectSpinnerVehicleWent(names_vehicle.get(pos), listVehicle);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getApplicationContext(), R.layout.layout_spinner, names_vehicle);
                        adapter2.setDropDownViewResource(R.layout.layout_spinner_dropdown);
                        spinner_mamooriat_vehicle_back.setAdapter(adapter2);
                        spinner_mamooriat_vehicle_back.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int pos, long l) {
                                code_vehicle_back = selectSpinnerVehicleBack(names_vehicle.get(pos), listVehicle);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    }
                }

            }
        };
    }

    /**
     * Adds each title to names_vehicle in list order, without clearing the list first.
     */
    private void showItemVehicleWent(List<DtoMobileVehicleType> vehicleList) {
        for (int i = 0; i < vehicleList.size(); i++) {
            name_vehicle = vehicleList.get(i).getTitle();
            names_vehicle.add(name_vehicle);
        }
    }

    /**
     * Works the same way as showItemVehicleWent and fills the same names_vehicle list.
     */
    private void showItemVehicleBack(List<DtoMobileVehicleType> vehicleList) {
        for (int i = 0; i < vehicleList.size(); i++) {
            name_vehicle = vehicleList.get(i).getTitle();
            names_vehicle.add(name_vehicle);
        }
    }

    /**
     * Errors reported by the token presenter produce no visible message here.
     */
    @Override
    public void setErrorShow(String S) {

    }

    /**
     * Saves the refreshed token, rebuilds the header string and refreshToken, then replays the
     * call recorded in stateAction with the new token. Insert and update resend
     * request_not_send_save. A stateAction that matches none of the constants replays nothing.
     */
    @Override
    public void setTokenManagement(ModelToken modelToken) {

        TokenManagement token = new TokenManagement(this);
        token.saveData(modelToken);
        token_access = token.getAccessToken();
        token_type = token.getTokenType();
        this.token = token_type + " " + token_access;
        refreshToken = token.getRefreshToken();

        if (stateAction.equalsIgnoreCase(ACTION_VEHICLE)){
            compositeDisposable.add(getVehicleRx(this.token, customerId));
        }else if (stateAction.equalsIgnoreCase(ACTION_INSERT)){
            compositeDisposable.add(insertRequestRx(this.token, customerId, request_not_send_save));
        }else if (stateAction.equalsIgnoreCase(ACTION_UPDATE)){
            compositeDisposable.add(updateRequestRx(this.token, customerId, request_not_send_save));
        }

    }

    /**
     * Asks the presenter for a new token using the stored refresh token in "refToken" mode. The
     * result comes back through setTokenManagement.
     */
    public void serviceToken() {
        tokenPresenter.getToken(false, apiInterface, "","", refreshToken,"refToken");
    }

    /**
     * Lets the token presenter reach this activity.
     */
    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    /**
     * Disposing cancels any requests still running, so their observers do not touch views after
     * the activity is gone. The null check covers the offline path, where define never ran.
     */
    @Override
    public void onDestroy() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Leaves right away to the user's main screen with stateDialog "roozaneh", without the
     * confirmation that btnCancel asks for.
     */
    @OnClick
    public void btnBack() {
        Intent intent;
        if (isManager) {
            intent = new Intent(DailyDutyActivity.this, MainActivityModir.class);
        } else {
            intent = new Intent(DailyDutyActivity.this, MainActivityPersonel.class);
        }
        intent.putExtra("stateDialog", "roozaneh");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }


}
