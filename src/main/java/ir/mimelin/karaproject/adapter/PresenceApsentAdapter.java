/*
 * Shows one day's attendance records as a filterable list and, when a row is tapped, fetches that
 * employee's day summary and shows it in a dialog. getView binds each DtoEmployeeHozour from
 * list_hozour_display. Its click handler writes the entrance or exit text into the timeEnter or
 * timeExt field, stores the tapped record, then starts getDataTimeRequestRx, whose observer builds
 * the dialog from the response, the record and that field. A 401 reply starts a token refresh
 * through serviceToken, and setTokenManagement saves the new token and repeats the request for the
 * stored record. The filter swaps list_hozour_display between the full list and the matches, and
 * release disposes all pending requests.
 */
package ir.mimelin.karaproject.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.App;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.enumPackage.DayStatusCalenEnum;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.interfacePackage.IRecyclerItemId;
import ir.mimelin.karaproject.model.DtoEmployeeHozour;
import ir.mimelin.karaproject.model.DtoEmployeeWorkDataDataFileSummaryInfo;
import ir.mimelin.karaproject.model.DtoEmployeeWorkDataDaySummaryInfo;
import ir.mimelin.karaproject.model.DtoEmployeeWorkDataSummaryInfo;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import saman.zamani.persiandate.PersianDate;

import retrofit2.Response;

import toast.MessageToast;

/**
 * The token presenter is built with this adapter as its ApiTokenView, so token results arrive here
 * and not at the view passed to the constructor.
 */
public class PresenceApsentAdapter extends BaseAdapter implements Filterable, ApiTokenView {

    LayoutInflater inflater;
    /**
     * Full list as passed in, and the source the filter searches. It starts as the same list
     * object as list_hozour_display and is rebuilt from the displayed rows only if it is null when
     * filtering runs.
     */
    private List<DtoEmployeeHozour> list_hozour;
    /**
     * Rows currently shown, read by getCount, getView and every click. publishResults replaces it
     * with either list_hozour itself or a new list of matches.
     */
    private List<DtoEmployeeHozour> list_hozour_display;
    private Context context;
    /**
     * Day as an 8-digit number string, split by the substring calls into four year, two month and
     * two day digits. It is sent as both date bounds and compared with record dates through
     * Integer.parseInt, so it must parse as an int.
     */
    private String inputDate;
    private Activity activity;
    private ApiInterface apiInterface;
    private ApiTokenPresenterImpl tokenPresenter;
    private ApiTokenView apiTokenView;
    /**
     * Authorization header value sent with each request. setToken in the constructor replaces the
     * constructor argument, and setTokenManagement replaces it again after a refresh.
     */
    private String token;
    private Typeface typeface;

    private IRecyclerItemId iRecyclerItemId;
    private DtoEmployeeHozour dtoEmployeeHozour;
    private LoginManagement loginManagement;
    private TokenManagement tokenManagement;
    private CompositeDisposable compositeDisposable;
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;

    private String username;
    private String password;
    private String state;

    private String token_access;

    private String token_type;
    private String refreshToken; // === for save refresh token  ===
    private MessageToast toast;
    private String nameFamily;

    /**
     * Sent with every request. The constructor sets it once: the stored code when the cloud state
     * is on, otherwise the empty string.
     */
    private String customerId;
    /**
     * Entrance and exit text written by the row click handler and read later by the dialog
     * observer when its response arrives, so a dialog shows the values from the most recent tap.
     * The value "0" means no usable record and appears as a dash.
     */
    private String timeEnter;
    private String timeExt;
    private String time_title;
    /**
     * Scratch values reused when formatting the shift start and end times. Only padded lengths of
     * four or five assign them, so any other length keeps the values left from earlier formatting.
     */
    private String hour;
    private String minute;
    private String time_start_shift;
    private String time_end_shift;
    private int time_status;
    private int time_duration;
    /**
     * Employee number and record of the last tapped row, kept so setTokenManagement can repeat the
     * request after a token refresh. Before the first tap they are 0 and null.
     */
    private int empNoSelectedRow;
    private DtoEmployeeHozour selectedRowHozour;

    private boolean stateHozour = false;

    /**
     * Builds the Retrofit service, passing 30 and 30 to ApiClient.getRetrofit, and creates the
     * inflater before any row is drawn. setEmpNo and setToken then read stored login and token
     * data, so the token argument is overwritten before any request uses it.
     */
    public PresenceApsentAdapter(Activity activity, Context context, List<DtoEmployeeHozour> list_hozour, IRecyclerItemId iRecyclerItemId, String token, String inputDate, ApiTokenView apiTokenView) {
        this.activity = activity;
        this.list_hozour = list_hozour;
        this.list_hozour_display = list_hozour;
        this.context = context;
        this.iRecyclerItemId = iRecyclerItemId;
        this.token = token;
        this.inputDate = inputDate;
        this.apiTokenView = apiTokenView;

        apiInterface = ApiClient.getRetrofit(context, 30, 30, true).create(ApiInterface.class);
        // Loaded from assets once and shared by the row texts and every dialog's texts.
        typeface = Typeface.createFromAsset(App.getContext().getAssets(), "fonts/IRANSansMobile_Light.ttf");
        inflater = LayoutInflater.from(context);

        // Must exist before any tap, because both the click handler and setTokenManagement add
        // requests to it.
        compositeDisposable = new CompositeDisposable();
        // The presenter reports back to this adapter, not to the passed apiTokenView.
        tokenPresenter = new ApiTokenPresenterImpl(context, this);

        cloudManagement = new CloudManagement(context);
        customerIdManagement = new CustomerIdManagement(context);

        setEmpNo();
        setToken();
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
        } else {
            customerId = "";
        }
    }

    /**
     * Requests the attendance records of one employee for one day (date1 and date2 are the same
     * date) on the io scheduler, and delivers the response on the main thread to the dialog
     * observer. The callers add the returned disposable to compositeDisposable.
     */
    private DisposableObserver getDataTimeRequestRx(String headerToken, int empNo, String date1, String date2, DtoEmployeeHozour dataTojih) {
        // subscribeWith returns the observer built for this record, and that observer is what
        // callers add to compositeDisposable.
        return apiInterface.getTaradodForHozour(headerToken, customerId, empNo, date1, date2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerGetTaradodHozour(dataTojih));
    }

    /**
     * Reads the stored username through the LoginManagement instance.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(context);
        username = loginManagement.getUsername();
    }

    /**
     * Builds the header as token type, a space, then the access token. For type "Bearer" and
     * access token "abc", the result is "Bearer abc". The refresh token is kept for serviceToken.
     */
    private void setToken() {
        tokenManagement = new TokenManagement(context);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken(); // === for save refresh token  ===
    }

    /**
     * Casts the Activity given to the constructor, so it throws ClassCastException if that
     * Activity is not an AppCompatActivity.
     */
    @Override
    public AppCompatActivity getActivity() {
        return (AppCompatActivity) this.activity;
    }

    @Override
    public int getCount() {
        // Counts the displayed rows, so after filtering it returns the number of matches.
        return list_hozour_display.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is made on each call. Android's Filter runs performFiltering on a worker
        // thread and publishResults on the main thread.
        return new Filter() {

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<DtoEmployeeHozour> FilteredArrList = new ArrayList<>();
                // A null full list is replaced by a copy of the displayed rows, which then becomes
                // the source for every later search.
                if (list_hozour == null) {
                    list_hozour = new ArrayList<>(list_hozour_display);
                }
                // A null or empty query restores the whole list, the same object that was passed
                // in.
                if (constraint == null || constraint.length() == 0) {
                    results.count = list_hozour.size();
                    results.values = list_hozour;
                } else {
                    constraint = constraint.toString();
                    for (int i = 0; i < list_hozour.size(); i++) {
                        String family = list_hozour.get(i).getFamily();
                        String name = list_hozour.get(i).getName();
                        String empNo = String.valueOf(list_hozour.get(i).getEmpNo());

                        // A plain case-sensitive substring test on name, family or the employee
                        // number as decimal text. For the query "12", employee 3120 matches
                        // because "3120" contains "12". Name and family must be non-null, or
                        // contains throws.
                        if (name.contains(constraint.toString()) || family.contains(constraint.toString()) || empNo.contains(constraint.toString())) {

                            // Matches are the same DTO objects, so the row's display colours and
                            // flags are kept.
                            FilteredArrList.add(list_hozour.get(i));
                        }

                    }

                    results.count = FilteredArrList.size();
                    results.values = FilteredArrList;
                }
                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the displayed list and redraws, so getCount and getView now use the
                // result.
                list_hozour_display = (ArrayList<DtoEmployeeHozour>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the row's view lookups. It is stored as the row's tag so a recycled row is bound
     * without calling findViewById again.
     */
    public class ViewHolder {
        AppCompatTextView empNo;
        AppCompatTextView name;
        AppCompatTextView taradod;
        AppCompatImageView state;
        AppCompatImageView iconExit;
        AppCompatTextView taradodTitle;
        LinearLayout layRow;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means no recycled row is available. A row is then inflated with no
        // parent and its holder set as the tag; otherwise the holder from the earlier inflate is
        // reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.nafar_hozour_row, null);
            holder.name = (AppCompatTextView) convertView.findViewById(R.id.name_nafar_hozour);
            holder.empNo = (AppCompatTextView) convertView.findViewById(R.id.status_nafar_hozour);
            holder.taradod = (AppCompatTextView) convertView.findViewById(R.id.taradod_nafar_hozour);
            holder.state = convertView.findViewById(R.id.img_status_nafar_hozour);
            holder.iconExit = convertView.findViewById(R.id.img_exit_nafar_hozour);
            holder.taradodTitle = convertView.findViewById(R.id.taradod_hozour_title);
            holder.layRow = (LinearLayout) convertView.findViewById(R.id.lay_row_nafarHozour);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setTypeface(typeface);
        holder.empNo.setTypeface(typeface);
        holder.taradod.setTypeface(typeface);

        // A field, not a local, so the last bound row overwrites it. The click handler keeps its
        // own copy for a retry.
        dtoEmployeeHozour = list_hozour_display.get(position);

        // Shown as family, a space, then name.
        nameFamily = dtoEmployeeHozour.getFamily() + " " + dtoEmployeeHozour.getName();

        holder.name.setText(nameFamily);

        holder.empNo.setText(UIHelper.number2persian(String.valueOf(dtoEmployeeHozour.getEmpNo())));

        holder.taradod.setText(dtoEmployeeHozour.getTaradodStr());

        // Each flag sets visibility both ways because a recycled row still carries the state of
        // the record it showed before.
        if (dtoEmployeeHozour.isStateShowTaradod()) {
            holder.taradod.setVisibility(View.VISIBLE);
            holder.taradod.setTextColor(dtoEmployeeHozour.getTaradodColor());
            holder.taradod.setText(dtoEmployeeHozour.getTaradodStr());
        } else {
            holder.taradod.setVisibility(View.GONE);
        }

        // The title branch hides the exit icon, but the isShowBtnExit check below sets the icon
        // again, so its final visibility comes from that flag.
        if (dtoEmployeeHozour.isStateShowTaradodTitle()) {
            holder.taradodTitle.setVisibility(View.VISIBLE);
            holder.iconExit.setVisibility(View.GONE);
            holder.taradodTitle.setTextColor(dtoEmployeeHozour.getTaradodTitleColor());
            holder.taradodTitle.setText(dtoEmployeeHozour.getTaradodTitleStr());
        } else {
            holder.taradodTitle.setVisibility(View.GONE);
        }

        // Background colour and state icon come straight from values already stored on the record.
        convertView.setBackgroundColor(dtoEmployeeHozour.getViewColor());
        holder.state.setImageResource(dtoEmployeeHozour.getStateSrc());

        // This runs after the colour from getTaradodColor, so the final text colour is black for
        // present records and red for the rest.
        if (dtoEmployeeHozour.isHasHozour()) {
            holder.taradod.setTextColor(Color.BLACK);

        } else if (!dtoEmployeeHozour.isHasHozour()) {
            holder.taradod.setTextColor(Color.RED);

        }

        // INVISIBLE, not GONE, keeps the icon's space in the row.
        if (dtoEmployeeHozour.isShowBtnExit()) {
            holder.iconExit.setVisibility(View.VISIBLE);

        } else if (!dtoEmployeeHozour.isShowBtnExit()) {
            holder.iconExit.setVisibility(View.INVISIBLE);

        }

        // A new listener is set on each bind and replaces the one left from the record the
        // recycled row showed before. The listener captures position and reads the record from
        // list_hozour_display at the moment of the tap.
        holder.layRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("positionnnnn", String.valueOf(position));

                // Present records get entrance text in timeEnter; other records get exit text in
                // timeExt. Only the field that matches the record is written, and the dialog reads
                // only that field.
                if (list_hozour_display.get(position).isHasHozour()) {

                    // No entrance record gives "0", which the dialog shows as a dash.
                    if (list_hozour_display.get(position).getEnteranceRecord() == null) {
                        timeEnter = "0";

                    } else if (list_hozour_display.get(position).getEnteranceRecord().getDate() != Integer.parseInt(inputDate)) {

                        // The entrance falls on a day other than inputDate. Both 8-digit values
                        // are split into year, month and day and loaded into PersianDate objects,
                        // and the day difference becomes a suffix after the entrance time.
                        String splitDateAtrInputDate = String.valueOf(list_hozour_display.get(position).getEnteranceRecord().getDate());

                        String year = splitDateAtrInputDate.substring(0, 4);
                        String month = splitDateAtrInputDate.substring(4, 6);
                        String day = splitDateAtrInputDate.substring(6, 8);

                        PersianDate persianDate1 = new PersianDate();
                        persianDate1.setShYear(Integer.parseInt(year));
                        persianDate1.setShMonth(Integer.parseInt(month));
                        persianDate1.setShDay(Integer.parseInt(day));

                        String splitDateAtrInputDate2 = String.valueOf(inputDate);

                        String year2 = splitDateAtrInputDate2.substring(0, 4);
                        String month2 = splitDateAtrInputDate2.substring(4, 6);
                        String day2 = splitDateAtrInputDate2.substring(6, 8);

                        PersianDate persianDate2 = new PersianDate();
                        persianDate2.setShYear(Integer.parseInt(year2));
                        persianDate2.setShMonth(Integer.parseInt(month2));
                        persianDate2.setShDay(Integer.parseInt(day2));

                        // The value from persianDate1.getDayUntilToday(persianDate2) is cast to int and used as a
                        // day count for the label below.
                        int result = (int) persianDate1.getDayUntilToday(persianDate2);
                        String dayAgo;

                        // A difference of 1 uses the one-day label, and more than 1 puts the count
                        // before the same label. Zero or less sets dayAgo to null.
                        if (result == 1) {
                            dayAgo = "روز قبل";

                        } else if (result > 1) {
                            dayAgo = result + " روز قبل";

                        } else {
                            dayAgo = null;
                        }
                        // getTimeSplit formats the numeric time, and number2persian then converts
                        // its digits for display.
                        String timeEnteranse = String.valueOf(list_hozour_display.get(position).getEnteranceRecord().getTime());
                        String splitTimeEnter = UIHelper.getTimeSplit(timeEnteranse);
                        timeEnter = UIHelper.number2persian(splitTimeEnter) + dayAgo;

                    } else {
                        // The entrance is on inputDate itself, so only the formatted time is
                        // shown, with no day suffix.
                        String timeEnteranse = String.valueOf(list_hozour_display.get(position).getEnteranceRecord().getTime());
                        String splitTimeEnter = UIHelper.getTimeSplit(timeEnteranse);
                        timeEnter = UIHelper.number2persian(splitTimeEnter);
                    }

                } else {

                    // For an absent employee, a missing exit record and an exit on a date other
                    // than inputDate both give "0".
                    if (list_hozour_display.get(position).getExitRecord() == null) {
                        timeExt = "0";

                    } else if (list_hozour_display.get(position).getExitRecord().getDate() != Integer.parseInt(inputDate)) {
                        timeExt = "0";

                    } else {
                        String timeExit = String.valueOf(list_hozour_display.get(position).getExitRecord().getTime());
                        String splitTimeExt = UIHelper.getTimeSplit(timeExit);
                        timeExt = UIHelper.number2persian(splitTimeExt);
                    }

                }

                // keep the clicked employee for a retry after the token is refreshed
                selectedRowHozour = list_hozour_display.get(position);
                empNoSelectedRow = list_hozour_display.get(position).getEmpNo();
                // The range runs from inputDate to inputDate, so one day is requested. The record
                // passed along lets the observer choose between the entrance and exit layout.
                compositeDisposable.add(getDataTimeRequestRx(token, empNoSelectedRow, inputDate, inputDate, list_hozour_display.get(position)));

            }
        });

        return convertView;
    }

    /**
     * Builds an observer tied to one record. A successful response fills and shows a new dialog,
     * 400 or 404 goes to ErrorUtils.parseError, and 401 shows an info toast and starts a token
     * refresh. Any other status code does nothing, and transport failures reach onError.
     */
    public DisposableObserver<Response<DtoEmployeeWorkDataSummaryInfo>> observerGetTaradodHozour(DtoEmployeeHozour dataTojih) {
        return new DisposableObserver<Response<DtoEmployeeWorkDataSummaryInfo>>() {
            @Override
            public void onNext(Response<DtoEmployeeWorkDataSummaryInfo> value) {

                if (value.isSuccessful()) {
                    // A new Dialog is built from the adapter's Activity for each response. This
                    // needs the main thread, which observeOn in getDataTimeRequestRx provides.
                    Dialog dialog = new Dialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.corner_dialog_bs);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.custom_dialog_dataa_kardex);

                    AppCompatTextView taradod = dialog.findViewById(R.id.time_title_ok_kardex);
                    AppCompatTextView name_family_kardex = dialog.findViewById(R.id.name_family_kardex);
                    AppCompatTextView kart_no = dialog.findViewById(R.id.kart_no_kardex);
                    AppCompatTextView taradodStatus = dialog.findViewById(R.id.taradod_status_kardex);
                    AppCompatTextView taradodTime = dialog.findViewById(R.id.taradod_time_kardex);
                    AppCompatTextView timeTitle = dialog.findViewById(R.id.time_title_kardex);
                    AppCompatTextView dayNo = dialog.findViewById(R.id.dayNo_kardex);
                    AppCompatTextView dayDate = dialog.findViewById(R.id.kart_date_kardex);
                    AppCompatTextView layDayKart = dialog.findViewById(R.id.lay_dayKart_kardex);
                    RelativeLayout layError = dialog.findViewById(R.id.lay_error_kardex);
                    LinearLayout chargeCard = dialog.findViewById(R.id.lay_chargeCard_kardex);
                    AppCompatTextView shiftCode = dialog.findViewById(R.id.shiftCode_kardex);
                    AppCompatTextView shiftTimeStart = dialog.findViewById(R.id.start_shift_kardex);
                    AppCompatTextView shiftTimeEnd = dialog.findViewById(R.id.end_shift_kardex);
                    AppCompatTextView shiftDateStart = dialog.findViewById(R.id.start_shift_date_kardex);
                    RelativeLayout laySupplementary = dialog.findViewById(R.id.lay_supplementary);
                    AppCompatTextView supplementary = dialog.findViewById(R.id.supplementary_kardex);
                    RelativeLayout layShift = dialog.findViewById(R.id.lay_shift_kardex);
                    RelativeLayout layBorderShift = dialog.findViewById(R.id.layBorder_shift_kardex);
                    RelativeLayout layCardNo = dialog.findViewById(R.id.layCardNo);
                    AppCompatTextView cardNo = dialog.findViewById(R.id.txt_cardNo_kardex);
                    LinearLayout layDataFile = dialog.findViewById(R.id.lay_dataFile_kardex);
                    RelativeLayout layBorderDat = dialog.findViewById(R.id.layBorderDat);

                    name_family_kardex.setTypeface(typeface);
                    kart_no.setTypeface(typeface);
                    taradod.setTypeface(typeface);
                    taradodStatus.setTypeface(typeface);
                    taradodTime.setTypeface(typeface);
                    timeTitle.setTypeface(typeface);
                    shiftCode.setTypeface(typeface);
                    shiftTimeStart.setTypeface(typeface);
                    shiftDateStart.setTypeface(typeface);
                    shiftTimeEnd.setTypeface(typeface);
                    dayNo.setTypeface(typeface);
                    dayDate.setTypeface(typeface);
                    layDayKart.setTypeface(typeface);
                    supplementary.setTypeface(typeface);
                    cardNo.setTypeface(typeface);

                    // Only the first daily entry is read below, so the body must hold at least
                    // one; an empty list makes get(0) throw.
                    List<DtoEmployeeWorkDataDaySummaryInfo> dailyInform = value.body().getDailyInformation();

                    // The header is a dash followed by name and family taken from the response,
                    // not from the list record.
                    String nameFamily = " - " + value.body().getName() + " " + value.body().getFamily();
                    String empno = String.valueOf(value.body().getEmpNo());

                    name_family_kardex.setText(nameFamily);
                    kart_no.setText(UIHelper.number2persian(empno));

                    // A nonzero code shows the card line with its title from
                    // UIHelper.getCardNoRoozanehTitle, and zero hides the line.
                    if (dailyInform.get(0).getMorMamCode() != 0) {
                        layCardNo.setVisibility(View.VISIBLE);
                        cardNo.setText(UIHelper.number2persian(UIHelper.getCardNoRoozanehTitle(context, dailyInform.get(0).getMorMamCode())));
                    } else {
                        layCardNo.setVisibility(View.GONE);
                    }

                    // The list record, not the response, decides between the entrance and the exit
                    // layout.
                    if (dataTojih.isHasHozour()) {

                        taradodStatus.setText("ساعت ورود: ");

                        taradod.setText("حاضر");
                        // Needs timeEnter to have been set by the click handler. "0" shows a dash
                        // and hides the layBorderDat border.
                        if (timeEnter.equalsIgnoreCase("0")) {
                            taradodTime.setText("-");
                            layBorderDat.setVisibility(View.GONE);

                        } else {
                            taradodTime.setText(timeEnter);
                        }

                        // With no data files the supplementary section is hidden here, and the
                        // null check further down hides it again for both layouts.
                        if (dailyInform.get(0).getDataFiles() == null) {
                            laySupplementary.setVisibility(View.GONE);

                        }

                    } else if (!dataTojih.isHasHozour()) {

                        // For absent records only the exit text is used; the supplementary section
                        // is decided by the data-file checks below.
                        taradodStatus.setText("ساعت خروج: ");

                        taradod.setText("عدم حضور");
                        if (timeExt.equalsIgnoreCase("0")) {
                            taradodTime.setText("-");
                            layBorderDat.setVisibility(View.GONE);
                        } else {
                            taradodTime.setText(timeExt);
                        }
                    }

                    // Cleared before adding, so chargeCard holds only the rows built in this
                    // block.
                    chargeCard.removeAllViews();

                    // Data-file times are split into rows by count. One to four times make one
                    // row, five to eight make two, and more than eight make three. For 10 times
                    // the rows hold indexes 0–3, 4–7 and 8–9. For 6 times they hold 0–3 and 4–5,
                    // and an empty third row is still added. A non-null empty list takes the
                    // branch for four or fewer and adds one empty row.
                    if (dailyInform.get(0).getDataFiles() != null) {
                        List<DtoEmployeeWorkDataDataFileSummaryInfo> dataFiles = dailyInform.get(0).getDataFiles();

                        LinearLayout linearLayout = new LinearLayout(context);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                        // times are shown in rows of at most four
                        if (dataFiles.size() > 4) {
                            // First row, always indexes 0 to 3 when there are more than four
                            // times.
                            for (int i = 0; i < 4; i++) {
                                TextView textView = new TextView(context);

                                UIHelper.setMargins(textView, 15, 15, 10, 10);
                                textView.setTextColor(context.getResources().getColor(R.color.text_color));
                                textView.setTextSize(20);
                                textView.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dataFiles.get(i).getTime()))));

                                // Status 0 keeps the default text colour. Any other status takes
                                // its colour from UIHelper.getColorStatus, which overrides the
                                // colour set just above.
                                if (dataFiles.get(i).getStatus() == 0) {
                                    textView.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                                } else {
                                    textView.setTextColor(UIHelper.getColorStatus(context, dataFiles.get(i).getStatus()));
                                }

                                linearLayout.addView(textView);
                            }
                            chargeCard.addView(linearLayout);

                            // Second row. Its orientation is not set, and LinearLayout defaults to
                            // horizontal.
                            LinearLayout linearLayout1 = new LinearLayout(context);
                            if (dataFiles.size() <= 8) {
                                for (int i = 4; i < dataFiles.size(); i++) {

                                    TextView textView = new TextView(context);

                                    UIHelper.setMargins(textView, 15, 15, 10, 10);
                                    textView.setTextColor(context.getResources().getColor(R.color.text_color));
                                    textView.setTextSize(20);
                                    textView.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dataFiles.get(i).getTime()))));

                                    if (dataFiles.get(i).getStatus() == 0) {
                                        textView.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                                    } else {
                                        textView.setTextColor(UIHelper.getColorStatus(context, dataFiles.get(i).getStatus()));
                                    }

                                    linearLayout1.addView(textView);
                                }
                                chargeCard.addView(linearLayout1);
                            } else if (dataFiles.size() > 8) {
                                // More than eight times: this row takes only indexes 4 to 7, and
                                // the third row gets the rest.
                                for (int i = 4; i < 8; i++) {
                                    TextView textView = new TextView(context);


                                    UIHelper.setMargins(textView, 15, 15, 10, 10);
                                    textView.setTextColor(context.getResources().getColor(R.color.text_color));
                                    textView.setTextSize(20);
                                    textView.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dataFiles.get(i).getTime()))));

                                    if (dataFiles.get(i).getStatus() == 0) {
                                        textView.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                                    } else {
                                        textView.setTextColor(UIHelper.getColorStatus(context, dataFiles.get(i).getStatus()));
                                    }

                                    linearLayout1.addView(textView);

                                }
                                chargeCard.addView(linearLayout1);
                            }

                            // Third row, for index 8 onward. With eight or fewer times the loop
                            // adds nothing, but the empty layout is still attached.
                            LinearLayout linearLayout2 = new LinearLayout(context);
                            for (int i = 8; i < dataFiles.size(); i++) {
                                TextView textView = new TextView(context);

                                UIHelper.setMargins(textView, 15, 15, 10, 10);
                                textView.setTextColor(context.getResources().getColor(R.color.text_color));
                                textView.setTextSize(20);
                                textView.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dataFiles.get(i).getTime()))));

                                if (dataFiles.get(i).getStatus() == 0) {
                                    textView.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                                } else {
                                    textView.setTextColor(UIHelper.getColorStatus(context, dataFiles.get(i).getStatus()));
                                }

                                linearLayout2.addView(textView);
                            }
                            chargeCard.addView(linearLayout2);

                        } else if (dataFiles.size() <= 4) {

                            // Four or fewer times fill the first row only.
                            for (int i = 0; i < dataFiles.size(); i++) {
                                TextView textView = new TextView(context);

                                UIHelper.setMargins(textView, 15, 15, 10, 10);
                                textView.setTextColor(context.getResources().getColor(R.color.text_color));
                                textView.setTextSize(20);
                                textView.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dataFiles.get(i).getTime()))));

                                if (dataFiles.get(i).getStatus() == 0) {
                                    textView.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                                } else {
                                    textView.setTextColor(UIHelper.getColorStatus(context, dataFiles.get(i).getStatus()));
                                }

                                linearLayout.addView(textView);
                            }

                            chargeCard.addView(linearLayout);
                        }
                    } else {
                        // A null data-file list adds nothing to chargeCard and hides the
                        // supplementary section.
                        laySupplementary.setVisibility(View.GONE);
                    }

                    // Lists the same data files a second time, one line per entry: the time, a
                    // status title from UIHelper.getCardNoSaatiTitle, and a duration. Entries with
                    // status 0 are added but hidden, so only nonzero statuses appear.
                    if (dailyInform.get(0).getDataFiles() != null) {
                        laySupplementary.setVisibility(View.VISIBLE);
                        layDataFile.removeAllViews();

                        for (int i = 0; i < dailyInform.get(0).getDataFiles().size(); i++) {
                            LinearLayout linearLayout = new LinearLayout(context);
                            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                            TextView timeDataFile = new TextView(context);
                            TextView textView = new TextView(context);
                            TextView textViewTime = new TextView(context);

                            // time_title and time_status are fields reused as scratch values for
                            // each entry, and every pass overwrites them.
                            time_title = UIHelper.getTimeSplit(String.valueOf(dailyInform.get(0).getDataFiles().get(i).getTime()));
                            time_status = dailyInform.get(0).getDataFiles().get(i).getStatus();

                            layDataFile.setVisibility(View.VISIBLE);
                            layDataFile.addView(linearLayout, layoutParams);

                            linearLayout.addView(timeDataFile);
                            linearLayout.addView(textView);
                            linearLayout.addView(textViewTime);

                            timeDataFile.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                            textView.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                            textViewTime.setTextColor(ContextCompat.getColor(context, R.color.text_color));

                            if (dailyInform.get(0).getDataFiles().get(i).getStatus() == 0) {

                                timeDataFile.setVisibility(View.GONE);
                                textView.setVisibility(View.GONE);
                                textView.setVisibility(View.GONE);

                                linearLayout.setVisibility(View.GONE);

                            } else {
                                textView.setText(UIHelper.number2persian(UIHelper.getCardNoSaatiTitle(context, time_status)));
                                textView.setTextColor(UIHelper.getColorStatus(context, time_status));

                                timeDataFile.setText(UIHelper.number2persian(time_title));
                                timeDataFile.setTextColor(UIHelper.getColorStatus(context, time_status));
                                textViewTime.setTextColor(UIHelper.getColorStatus(context, time_status));

                                time_duration = dailyInform.get(0).getDataFiles().get(i).getDuration();

                                // A zero duration leaves the third text empty. Otherwise the
                                // duration digits are converted and formatted by
                                // UIHelper.getTimeSplitKardex after a fixed prefix.
                                if (time_duration == 0) {
                                    textViewTime.setText("");

                                } else {
                                    textViewTime.setText(" به مدت" + UIHelper.getTimeSplitKardex(UIHelper.number2persian(String.valueOf(time_duration))));
                                }

                                textView.setGravity(Gravity.CENTER_VERTICAL);
                                timeDataFile.setGravity(Gravity.CENTER_VERTICAL);
                                textViewTime.setGravity(Gravity.CENTER_VERTICAL);

                                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                                timeDataFile.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                                textViewTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                            }
                        }
                    } else if (dailyInform.get(0).getDataFiles() == null) {
                        laySupplementary.setVisibility(View.GONE);
                    }

                    // Any non-null errors value hides the shift block and shows a fixed red
                    // message in its place, whatever the shift number.
                    if (dailyInform.get(0).getErrors() != null) {
                        layShift.setVisibility(View.GONE);
                        layError.setVisibility(View.VISIBLE);
                        supplementary.setText("برنامه کاری تعریف نشده");
                        supplementary.setTextColor(ContextCompat.getColor(context, R.color.red));

                    } else if (dailyInform.get(0).getErrors() == null) {
                        // Shift numbers 1 to 499 show the code, start time and end time. Zero
                        // shows a fixed label in the normal text colour, and 500 to 503 show the
                        // text from DayStatusCalenEnum.getValueShift. Any other number leaves the
                        // shift and error layouts as inflated.
                        if (dailyInform.get(0).getShiftNo() < 500 && dailyInform.get(0).getShiftNo() > 0) {
                            layShift.setVisibility(View.VISIBLE);
                            layBorderShift.setVisibility(View.VISIBLE);
                            layError.setVisibility(View.GONE);
                            shiftCode.setText(" " + UIHelper.number2persian(String.valueOf(dailyInform.get(0).getShiftNo())));
                            // Start time is an integer with the hour followed by two minute
                            // digits. Padding to three digits plus one space gives length 4 for a
                            // one-digit hour and length 5 for a two-digit hour. For example, 730
                            // becomes "730 " and splits into 7 and 30, 1430 splits into 14 and 30,
                            // and 5 becomes "005 " and gives 0 and 05.
                            String timeStartShift = String.valueOf(dailyInform.get(0).getStartTime());
                            while (timeStartShift.length() < 3) { timeStartShift = "0" + timeStartShift; }
                            timeStartShift = timeStartShift + " "; // the padded length tells whether the hour has one or two digits
                            // Only lengths 4 and 5 assign hour and minute, so a start time of five
                            // or more digits would reuse earlier values.
                            int length = timeStartShift.length();
                            if (length == 4) {
                                hour = timeStartShift.substring(0, 1);
                                minute = timeStartShift.substring(1, 3);

                            } else if (length == 5) {
                                hour = timeStartShift.substring(0, 2);
                                minute = timeStartShift.substring(2, 4);
                            }
                            time_start_shift = hour + ":" + minute + "  ";
                            shiftTimeStart.setText(UIHelper.number2persian(time_start_shift));

                            // End time is formatted the same way as the start time: 1700 becomes
                            // "1700 " and gives "17:00" followed by two spaces.
                            String timeEndShift = String.valueOf(dailyInform.get(0).getEndTime());
                            while (timeEndShift.length() < 3) { timeEndShift = "0" + timeEndShift; }
                            timeEndShift = timeEndShift + " ";
                            int lengthEndShift = timeEndShift.length();
                            if (lengthEndShift == 4) {
                                hour = timeEndShift.substring(0, 1);
                                minute = timeEndShift.substring(1, 3);

                            } else if (lengthEndShift == 5) {
                                hour = timeEndShift.substring(0, 2);
                                minute = timeEndShift.substring(2, 4);
                            }
                            time_end_shift = hour + ":" + minute + "  ";
                            shiftTimeEnd.setText(UIHelper.number2persian(time_end_shift));

                            shiftCode.setText(" " + UIHelper.number2persian(String.valueOf(dailyInform.get(0).getShiftNo())));
                        } else if (dailyInform.get(0).getShiftNo() == 0) {
                            layShift.setVisibility(View.GONE);
                            layError.setVisibility(View.VISIBLE);
                            supplementary.setText("قرارداد ساعتی");
                            supplementary.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                        } else if (dailyInform.get(0).getShiftNo() == 500) {
                            // Shift numbers 500 to 503 are checked one by one, but each shows the
                            // enum text for its own number.
                            layShift.setVisibility(View.GONE);
                            layError.setVisibility(View.VISIBLE);
                            supplementary.setText(DayStatusCalenEnum.getValueShift(dailyInform.get(0).getShiftNo()));

                        } else if (dailyInform.get(0).getShiftNo() == 501) {
                            layShift.setVisibility(View.GONE);
                            layError.setVisibility(View.VISIBLE);
                            supplementary.setText(DayStatusCalenEnum.getValueShift(dailyInform.get(0).getShiftNo()));
                        } else if (dailyInform.get(0).getShiftNo() == 502) {
                            layShift.setVisibility(View.GONE);
                            layError.setVisibility(View.VISIBLE);
                            supplementary.setText(DayStatusCalenEnum.getValueShift(dailyInform.get(0).getShiftNo()));
                        } else if (dailyInform.get(0).getShiftNo() == 503) {
                            layShift.setVisibility(View.GONE);
                            layError.setVisibility(View.VISIBLE);
                            supplementary.setText(DayStatusCalenEnum.getValueShift(dailyInform.get(0).getShiftNo()));
                        }
                    }
                    // The dialog is shown only after all its views are filled, and since it is
                    // cancelable, the back key dismisses it.
                    dialog.show();

                } else if (value.code() == 400 || value.code() == 404) {
                    // 400 and 404 pass the whole response to ErrorUtils.parseError, and no dialog
                    // opens.
                    ErrorUtils.parseError(context, value);

                } else if (value.code() == 401) {
                    // After the toast, serviceToken starts a refresh. The retry in
                    // setTokenManagement uses the stored row, not this observer's dataTojih.
                    MessageToast.showInfo(context, "در حال دریافت اطلاعات، لطفا منتظر بمانید.");
                    serviceToken();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network and parsing failures end here with a fixed error toast and no retry.
                MessageToast.showError(context, "خطا در دریافت اطلاعات");
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * Asks the presenter for a new token using the stored refresh token, with empty strings for
     * the two arguments before it.
     */
    public void serviceToken() {
        tokenPresenter.getToken(false, apiInterface, "", "", refreshToken, "refToken");
    }

    @Override
    public void setErrorShow(String messageError) {

    }

    /**
     * Receives a new token, saves it, rebuilds the header the same way setToken does, and repeats
     * the request for the last tapped employee and record. If no row has been tapped yet, those
     * are 0 and null.
     */
    @Override
    public void setTokenManagement(ModelToken value) {
        TokenManagement tokenManagement = new TokenManagement(activity);
        tokenManagement.saveData(value);

        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken(); // === for save refresh token  ===

        compositeDisposable.add(getDataTimeRequestRx(token, empNoSelectedRow, inputDate, inputDate, selectedRowHozour));
    }

    /**
     * Cancels a day summary still on its way, so no dialog opens once the screen is gone.
     */
    public void release() {
        // After dispose, CompositeDisposable disposes anything added later at once, so taps after
        // release start requests whose results never reach the observer.
        compositeDisposable.dispose();
    }
}
