/*
 * Shows attendance records in a list, labelling each row's date as today, yesterday or a formatted
 * date, with its time and a location. The constructor does all the setup: it builds the API
 * service and local database helpers, reads the logged-in user and the stored token, picks the
 * customer id, and works out today's Persian date as an eight-digit string that getView compares
 * with each record's date. A send posts a batch to the API on a background thread. The observer
 * then writes the send state into the local attendance table and refreshes the list.
 * setTokenManagement, called through ApiTokenView, stores a new token and rebuilds the token
 * string. A fingerprint sheet calls sendTaradod when it succeeds.
 */
package ir.mimelin.karaproject.adapter;

import fingerprint.FingerprintAuth;

import sheet.FingerprintSheet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.App;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.FingerPrintManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.AttendanceDbAccess;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.model.DtoAttendance;
import ir.mimelin.karaproject.model.DtoListTaradodForLocId;
import ir.mimelin.karaproject.model.DtoSendAttendance;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import saman.zamani.persiandate.PersianDate;

import retrofit2.Response;

public class AttendanceAdapter extends BaseAdapter implements Filterable, ApiTokenView {

    private List<DtoSendAttendance> listSendAttendance = new ArrayList<>();
    private ApiInterface apiInterface;
    private Activity activity;
    private Context context;
    /**
     * The two fields start as one and the same list; getCount and getView read only
     * list_attendance_display.
     */
    private List<DtoListTaradodForLocId> list_attendance, list_attendance_display;
    private Typeface iranSansFont;
    LayoutInflater inflater;
    private CompositeDisposable compositeDisposable;
    private AttendanceDbAccess attendanceDbAccess;
    private UserDbAccess userDbAccess;
    private int empNo;
    private FingerPrintManagement fingerPrintManagement;
    private ApiTokenPresenterImpl tokenPresenter;
    private LoginManagement loginManagement;
    private TokenManagement tokenManagement;
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;
    private String dateToday, username, userFamilyName;
    private String token_access, token_type, token, refreshToken, customerId;
    private PersianDate persianDate;
    private String month, day;
    /**
     * Overwritten on every getView call, so it holds whichever row was bound last.
     */
    private DtoListTaradodForLocId dtoAttendance;

    public AttendanceAdapter(Activity activity, Context context, List<DtoListTaradodForLocId> list_attendance) {
        this.activity = activity;
        this.context = context;
        this.list_attendance = list_attendance;
        // Both fields keep the caller's list object itself, so the caller's later changes to it
        // show up after notifyDataSetChanged.
        this.list_attendance_display = list_attendance;
        apiInterface = ApiClient.getRetrofit(context, 30, 30, true).create(ApiInterface.class);
        iranSansFont = Typeface.createFromAsset(App.getContext().getAssets(), "fonts/IRANSansMobile_Light.ttf");
        inflater = LayoutInflater.from(context);
        compositeDisposable = new CompositeDisposable();
        attendanceDbAccess = new AttendanceDbAccess(context);
        userDbAccess = new UserDbAccess(context);
        fingerPrintManagement = new FingerPrintManagement(context);
        tokenPresenter = new ApiTokenPresenterImpl(context, this);

        cloudManagement = new CloudManagement(context);
        customerIdManagement = new CustomerIdManagement(context);

        persianDate = new PersianDate();
        // Month and day are padded to two digits so dateToday is always year plus four digits;
        // year 1400, month 3, day 7 gives "14000307".
        if (persianDate.getShMonth() < 10) {
            month = "0" + persianDate.getShMonth();
        } else {
            month = "" + persianDate.getShMonth();
        }
        if (persianDate.getShDay() < 10) {
            day = "0" + persianDate.getShDay();
        } else {
            day = "" + persianDate.getShDay();
        }
        // Plain string concatenation; getView both compares this string with each record's date
        // and parses it as an int.
        dateToday = persianDate.getShYear() + month + day;
        // Must run before anything that uses empNo, username or the token, since these calls fill
        // those fields.
        setEmpNo();
        setToken();
        // When cloud state is off, customerId is the empty string, and that value is what
        // sendAttendance receives.
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
        } else {
            customerId = "";
        }

    }

    /**
     * Gets the username from the LoginManagement singleton, then looks up the employee number and
     * "name family" in the local user table.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(context);
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        userFamilyName = userDbAccess.getName(username) + " " + userDbAccess.getFamily(username);
    }

    private void setToken() {
        tokenManagement = new TokenManagement(context);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        // The token is the type and the access value joined by a single space, e.g. "Bearer" and
        // "abc" give "Bearer abc".
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }


    @Override
    public AppCompatActivity getActivity() {
        // Throws ClassCastException if the adapter was built with an Activity that is not an
        // AppCompatActivity.
        return (AppCompatActivity) activity;

    }

    @Override
    public int getCount() {
        return list_attendance_display.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the record at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View convertView = view;
        ViewHolder viewHolder = null;
        // A new row is inflated and its child views are looked up only once; the holder kept in
        // the tag gives them back when the row is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the layout_* attributes on the row layout's root
            // element are not applied.
            convertView = inflater.inflate(R.layout.row_attendance_item, null);
            viewHolder.date = convertView.findViewById(R.id.row_attendance_date_item);
            viewHolder.time = convertView.findViewById(R.id.row_attendance_time_item);
            viewHolder.locationName = convertView.findViewById(R.id.row_attendance_locationName_item);
            viewHolder.rowTable = convertView.findViewById(R.id.row_attendance_table);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The typeface is set on every bind, so a reused row keeps the font too.
        viewHolder.date.setTypeface(iranSansFont);
        viewHolder.time.setTypeface(iranSansFont);
        viewHolder.locationName.setTypeface(iranSansFont);

        dtoAttendance = list_attendance_display.get(position);

        // Whether the location title or "-" is shown depends on the record's full name being
        // non-empty, not on the title itself.
        if (dtoAttendance.getFullName() != null && !dtoAttendance.getFullName().equalsIgnoreCase("")) {
            viewHolder.locationName.setText(dtoAttendance.getLocTitle());
        } else {
            viewHolder.locationName.setText("-");
        }
        // The record's numeric date is turned into a string and compared with dateToday; a match
        // shows the word for "today" and turns all three texts green.
        if (dateToday.equalsIgnoreCase(String.valueOf(dtoAttendance.getDate()))) {
            viewHolder.date.setText("امروز");
            viewHolder.date.setTextColor(context.getResources().getColor(R.color.newGreen));
            viewHolder.time.setTextColor(context.getResources().getColor(R.color.newGreen));
            viewHolder.locationName.setTextColor(context.getResources().getColor(R.color.newGreen));
        } else if (!dateToday.equalsIgnoreCase(String.valueOf(dtoAttendance.getDate()))) {
            // The yyyyMMdd values are subtracted as integers, so only a plain one-day step gives
            // 1: 14000307 - 14000306 = 1, but 14000301 - 14000231 = 70, which goes to the
            // full-date branch.
            if ((Integer.parseInt(dateToday) - dtoAttendance.getDate() == 1)) {
                viewHolder.date.setText("دیروز");
                viewHolder.date.setTextColor(context.getResources().getColor(R.color.newBlue));
                viewHolder.time.setTextColor(context.getResources().getColor(R.color.newBlue));
                viewHolder.locationName.setTextColor(context.getResources().getColor(R.color.newBlue));
            } else if ((Integer.parseInt(dateToday) - dtoAttendance.getDate() > 1)) {
                // For older records the date number is formatted by UIHelper and shown in Persian
                // digits, in blue like yesterday.
                String dateAfterOneDay = UIHelper.getDatefromNumber(dtoAttendance.getDate());
                String dateShow = UIHelper.number2persian(dateAfterOneDay);
                viewHolder.date.setText(dateShow);
                viewHolder.date.setTextColor(context.getResources().getColor(R.color.newBlue));
                viewHolder.time.setTextColor(context.getResources().getColor(R.color.newBlue));
                viewHolder.locationName.setTextColor(context.getResources().getColor(R.color.newBlue));
            }
        }
        // A trailing space is added before UIHelper.setTime formats the time; the result is then
        // changed to Persian digits.
        String tarikhTime = dtoAttendance.getTime() + " ";
        String newTimetypeTime = UIHelper.setTime(tarikhTime);
        newTimetypeTime = UIHelper.number2persian(newTimetypeTime);
        viewHolder.time.setText(newTimetypeTime);

        // Each bind sets a fresh listener on the row; a tap opens a cancelable, titleless dialog
        // with the resend layout on the shadow background.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog d = new Dialog(activity);
                d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                d.getWindow().setBackgroundDrawableResource(R.drawable.bg_shadow);
                d.setCancelable(true);
                d.setContentView(R.layout.alert_resend_sheet_bottom);

                AppCompatTextView clickRefresh = d.findViewById(R.id.send_agin);
                d.show();

            }
        });
        return convertView;
    }


    /**
     * On an HTTP success, a new record with the item's date, time and location name is written to
     * the local table, with state 1 if the body is true and 0 if not. A 400 or 404 writes state 0.
     * Every other status code leaves the table as it is.
     */
    private DisposableObserver<Response<Boolean>> observerSendTaradodLocation(List<DtoSendAttendance> listSendAtt, DtoAttendance itemDtoAttendance) {
        return new DisposableObserver<Response<Boolean>>() {
            @Override
            public void onNext(Response<Boolean> response) {
                if (response.isSuccessful()) {
                    DtoAttendance dtoAttendance = new DtoAttendance();
                    dtoAttendance.setDate(itemDtoAttendance.getDate());
                    dtoAttendance.setTime(itemDtoAttendance.getTime());
                    dtoAttendance.setLocationName(itemDtoAttendance.getLocationName());
                    if (response.body()) {
                        dtoAttendance.setStateSend(1);
                    } else {
                        dtoAttendance.setStateSend(0);
                    }
                    attendanceDbAccess.updateAttendance(dtoAttendance);
                } else if (response.code() == 400 || response.code() == 404) {
                    DtoAttendance dtoAttendance = new DtoAttendance();
                    dtoAttendance.setDate(itemDtoAttendance.getDate());
                    dtoAttendance.setTime(itemDtoAttendance.getTime());
                    dtoAttendance.setLocationName(itemDtoAttendance.getLocationName());
                    dtoAttendance.setStateSend(0);
                    attendanceDbAccess.updateAttendance(dtoAttendance);
                } else {
                    switch (response.code()) {
                        case 401:
                            break;
                        case 500:
                            break;
                        case 417:
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only printed; onComplete is not called after an error, so the list is
                // not refreshed on this path.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                // This runs on the main thread, because of observeOn in sendTaradodLocation, so
                // the list refresh is safe to trigger here.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * The request runs on the io scheduler and its callbacks on the main thread. The observer
     * comes back as a Disposable so the caller can cancel it; it is not added to
     * compositeDisposable here.
     */
    private DisposableObserver sendTaradodLocation(String token, List<DtoSendAttendance> listSendAtt, DtoAttendance itemDtoAttendance) {
        return apiInterface.sendAttendance(token, customerId, listSendAtt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerSendTaradodLocation(listSendAtt, itemDtoAttendance));
    }


    /**
     * getView fills only date, time, locationName and rowTable; the other fields stay null.
     */
    public class ViewHolder {
        AppCompatTextView date, time, txtFamilyName;
        AppCompatTextView locationName;
        LinearLayout rowTable;
        AppCompatImageView sendTrue;
        AppCompatButton reSend;
    }

    public void sendTaradod() {
    }

    /**
     * Opens the fingerprint sheet with an empty header and subtitle and no image; a successful
     * scan calls sendTaradod, and errors do nothing.
     */
    public void showDialogFingerPrint() {
        FingerprintSheet fingerPrintDialog = new FingerprintSheet(activity);
        fingerPrintDialog.setHeader("");
        fingerPrintDialog.setSubtitle("");
        fingerPrintDialog.setImage(null);
        fingerPrintDialog.setMessage("ارسال با اثرانگشت")
                .setIconRes(R.color.medical_primaryColor)
                .setErrorText("اثرانگشت نامعتبر")
                .setCallback(new FingerprintSheet.Callback() {
                    @Override
                    public void onSucess(@SuppressLint("RestrictedApi") FingerprintAuth.FingerprintResult result) {
                        sendTaradod();
                    }

                    @Override
                    public void onError(String message, int textID) {
                    }
                }).show();
    }

    @Override
    public void setErrorShow(String messageError) {

    }

    @Override
    public void setTokenManagement(ModelToken modelToken) {
        // Saves the new token, then reads it back and rebuilds token in the same "type access"
        // form that setToken uses.
        TokenManagement tokenManagement = new TokenManagement(activity);
        tokenManagement.saveData(modelToken);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    /**
     * Keeps at most the first 8 characters, so "Abcdefghij" becomes "Abcdefgh"; a null input
     * throws NullPointerException.
     */
    public static String truncateName(String input) {
        return input.length() > 8
                ? input.substring(0, 8)
                : input;
    }

    /**
     * Same as truncateName but with a limit of 12 characters.
     */
    public static String truncateLocation(String input) {
        return input.length() > 12
                ? input.substring(0, 12)
                : input;
    }

    @Override
    public Filter getFilter() {
        return null;
    }
}
