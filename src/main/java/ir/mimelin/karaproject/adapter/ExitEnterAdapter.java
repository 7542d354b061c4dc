/*
 * Fills a RecyclerView of rows, each pairing an optional recorded time entry (DtoDataFile) with an
 * optional request (DtoMobileRequest). onBindViewHolder picks texts, colours and the button label
 * from which of the two exist, from input_time and from whether the row is positionTimeNew. The
 * button's click handler reads that label back to choose delete, update or insert. Each call sends
 * a DtoMobileRequestForSave built by DataManagement through Retrofit and RxJava. Its observer
 * removes the local copy by tableId, shows a message and asks IRefresh to reload. On a 401 the
 * payload waits in model_json and stateAction until setTokenManagement resends it with a new
 * token.
 */
package ir.mimelin.karaproject.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.interfacePackage.IAdapterGetRequestId;
import ir.mimelin.karaproject.interfacePackage.IRecyclerItemId;
import ir.mimelin.karaproject.interfacePackage.IRefresh;
import ir.mimelin.karaproject.model.DtoDataFile;
import ir.mimelin.karaproject.model.DtoMobileDataFile;
import ir.mimelin.karaproject.model.DtoMobileRequest;
import ir.mimelin.karaproject.model.DtoMobileRequestForSave;
import ir.mimelin.karaproject.model.DtoResult;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.Calendar;
import java.util.List;

import dialog.SpinnerDialog;
import toast.MessageToast;
import saman.zamani.persiandate.PersianDate;

import retrofit2.Response;

/**
 * This adapter is the ApiTokenView given to the ApiTokenPresenterImpl built in the constructor.
 * setTokenManagement is where a refreshed token arrives and the pending call is sent again.
 */
public class ExitEnterAdapter extends RecyclerView.Adapter<ExitEnterAdapter.ViewHolder> implements ApiTokenView {
    private AppCompatActivity activity;
    /**
     * Each element may carry a DtoDataFile, a DtoMobileRequest or both, and onBindViewHolder
     * branches on which is null. When both are null, the row's texts are left untouched and only
     * the click handlers are set.
     */
    private List<DtoMobileDataFile> requests;
    private DtoMobileRequest dtoMobileRequest;
    /**
     * The picked time as text, assigned only in the constructor. An empty string means nothing has
     * been picked. It is compared with the row's four-digit strTime, with "0000" and with request
     * start and end times, and it is parsed to an int when a request is saved.
     */
    private String input_time;
    /**
     * The row that input_time belongs to. In onBindViewHolder, every other row shows its stored
     * times even when input_time is set.
     */
    private int positionTimeNew;
    private PersianDate persianDate;
    private IRecyclerItemId iRecyclerItemId;
    private IAdapterGetRequestId iAdapterGetRequestId;
    private IRefresh iRefresh;
    private SpinnerDialog spinnerDialogMojavez;
    /**
     * The last hour and minute from the time picker. They are passed to IAdapterGetRequestId at
     * once and not read again in this class.
     */
    private int hour;
    private int min;
    /**
     * Scratch values rewritten on every bind of a row that has a DtoDataFile. strTime ends up as
     * that row's recorded time in four-digit form, ready to compare with input_time.
     */
    private String strHour;
    private String hourPart;
    private String minutePart;
    private String strTime;
    boolean state = false;
    private String description;
    /**
     * The last red or green colour resolved during bind. Only the branches without a request copy
     * it onto DtoDataFile.setTempCodeColor, which the description dialog's send checks later.
     */
    private int codeColor;
    private String desc;
    private String exp_dialog;
    private String timeHour;
    private String timeMinute;
    private String time;

    /**
     * Filled when the button is pressed: descSend from the dialog text or a placeholder, and
     * timeSend from input_time or from the stored start or recorded time.
     */
    private String descSend;
    private String timeSend;
    private Context context;
    private MessageToast toast;
    private ApiInterface apiInterface;
    private CompositeDisposable compositeDisposable;
    private RequestDbAccess dbAdapter;
    /**
     * Payload of the most recent insert, update or delete. A 401 stores the failed payload here
     * again so setTokenManagement can resend it.
     */
    private DtoMobileRequestForSave model_json;
    /**
     * Local table id copied from the last payload. The observers receive their own copy of it as a
     * parameter, so later changes here do not affect a call already in flight.
     */
    private int tableId;
    /**
     * The kind of call last started. It is set by insertRequestRx, updateRequestRx,
     * deleteRequestRx and the 401 branches, and read by setTokenManagement. While it is still
     * empty, no call is resent.
     */
    private String stateAction = "";
    /**
     * Passed to insert and update calls. It stays empty unless cloudManagement.getState() is true
     * in the constructor.
     */
    private String customerId = "";

    private int choose_day;
    private int choose_month;
    private int choose_year;
    private String time_add;
    private ApiTokenPresenterImpl tokenPresenter;
    private CloudManagement cloudManagement;

    // اتاقک های توکن
    private String token_access;
    private String token_type;
    /**
     * token is "<type> <access>", built by setToken and setTokenManagement and passed as the first
     * argument of every API call. refreshToken is what serviceToken exchanges for a new pair.
     */
    private String token;
    private String refreshToken;
    private CustomerIdManagement customerIdManagement;
    private TokenManagement tokenManagement;

    /**
     * The recorded entry's date, split from its digits and converted by JalaliCalendar before an
     * insert. startDateSend is the converted date plus a midnight time part.
     */
    private JalaliCalendar.gDate startDateShamsi;
    private JalaliCalendar.gDate startDateMiladi;

    private String startDateSend;
    private String request_desc;
    /**
     * Stays 0, since nothing in this class assigns it. It is passed as the last argument of every
     * insert and update.
     */
    private int takerEmpNo = 0;
    private boolean showTaker;
    private String username;
    private String password;
    private LoginManagement loginManagement;

    /**
     * Builds one ApiInterface and one CompositeDisposable shared by every call the rows start. It
     * also creates the RequestDbAccess the observers use to drop local records, and the token
     * presenter with this adapter as its view. The list is kept by reference and not copied.
     */
    public ExitEnterAdapter(AppCompatActivity activity, Context context, List<DtoMobileDataFile> requests, IRecyclerItemId iRecyclerItemId, String input_time, IAdapterGetRequestId iAdapterGetRequestId, int positionTimeNew, IRefresh iRefresh) {
        //دقت شود که لیستی که ارسال می کنیم باید دکت دیتا فایل باشد تا هم درخواست و هم دیتای فایل آن در آن باشد.
        this.activity = activity;
        this.requests = requests;
        this.context = context;
        this.input_time = input_time;
        this.iAdapterGetRequestId = iAdapterGetRequestId;
        this.iRecyclerItemId = iRecyclerItemId;
        this.positionTimeNew = positionTimeNew;
        this.iRefresh = iRefresh;
        persianDate = new PersianDate();
        apiInterface = ApiClient.getRetrofit(context, 15, 15, true).create(ApiInterface.class);
        compositeDisposable = new CompositeDisposable();
        dbAdapter = new RequestDbAccess(activity);
        tokenPresenter = new ApiTokenPresenterImpl(context, this);
        cloudManagement = new CloudManagement(context);
        customerIdManagement = new CustomerIdManagement(context);
        // customerId is loaded only when cloudManagement.getState() is true. Otherwise insert and
        // update send the empty string.
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
        }
        setEmpNo();
    }

    /**
     * Caches the logged-in username from the LoginManagement singleton.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(context);
        username = loginManagement.getUsername();
    }

    /**
     * Rebuilds token from the token type, a space and the access token, read fresh from
     * TokenManagement. onBindViewHolder calls this on every bind, so rows bound after a refresh
     * use the new token.
     */
    private void setToken() {
        tokenManagement = new TokenManagement(context);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    @Override
    public ExitEnterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_mojavez_detail, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final DtoMobileDataFile request = requests.get(position);
        final DtoDataFile dtoDataFile = request.getDtoDataFile();
        final DtoMobileRequest dtoMobileRequest = request.getDtoMobileRequest();
        setToken();

        if (dtoDataFile != null) {
            String timeString = String.valueOf(dtoDataFile.getTime());
            holder.title_mojavez.setText(UIHelper.getCardNoSaatiTitle(context,dtoDataFile.getStatus()));
            // A three-digit time lacks its leading zero. For example, getTime() 830 gives "830",
            // hourPart "8", minutePart "30", strHour "08" and strTime "0830". Any other length,
            // such as 1415, is used as is, so input_time must use the same four-digit form to
            // match.
            if (timeString.length() == 3) {
                hourPart = timeString.substring(0, 1);
                minutePart = timeString.substring(1, 3);
                if (Integer.parseInt(hourPart) > 9) {
                    strHour = hourPart;
                } else {
                    strHour = "0" + hourPart;
                }
                strTime = strHour + minutePart;
            } else {
                strTime = timeString;
            }

            // Recorded entry with a request. tempDesc holds the edited description until it is
            // saved. On first bind it starts as the stored description, or as a placeholder when
            // there is none.
            if (dtoMobileRequest != null) {
                //این قسمت وقتی دو کت دیتا فایل و دارای رکورد جدول درخواا است و یعنی قبلا مجوزی داشته خواه تایید شده و خواه تایید نشده
                if (dtoMobileRequest.getTempDesc() == null) {
                    if (dtoMobileRequest.getDescription() == null) {
                        dtoMobileRequest.setTempDesc("توضیحات ندارد.");
                    } else {
                        dtoMobileRequest.setTempDesc(dtoMobileRequest.getDescription());
                    }
                }
                // An unedited description gets the delete label and an edited one gets the save
                // label, unless a branch below overrides it. With no stored description, the
                // placeholder compared against null is false, so such a request starts with "ثبت
                // مجوز".
                if (dtoMobileRequest.getTempDesc().equalsIgnoreCase(dtoMobileRequest.getDescription())) {
                    holder.icon_other_mojavez.setVisibility(View.VISIBLE);
                    holder.icon_other_mojavez.setImageResource(R.drawable.ic_editblue);
                    holder.btn_mojavez.setVisibility(View.VISIBLE);
                    holder.btn_mojavez.setBackgroundResource(R.drawable.background_delete_mojavez);
                    holder.btn_mojavez.setText("حذف مجوز");
                } else if (!dtoMobileRequest.getTempDesc().equalsIgnoreCase(dtoMobileRequest.getDescription())) {
                    holder.icon_other_mojavez.setVisibility(View.VISIBLE);
                    holder.icon_other_mojavez.setImageResource(R.drawable.ic_editblue);
                    holder.btn_mojavez.setVisibility(View.VISIBLE);
                    holder.btn_mojavez.setBackgroundResource(R.drawable.background_save_mojavez);
                    holder.btn_mojavez.setText("ثبت مجوز");
                }

                // With no picked time, the row shows the recorded time as old. The new time is the
                // request's end time, or "حذف تردد" when the end time is 0. The label is then
                // forced to "حذف مجوز" whatever the description check chose.
                if (input_time.equalsIgnoreCase("")) {
                    //اختلاف زمانی
                    holder.time_mojavez_old.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoDataFile.getTime()))));
                    if (dtoMobileRequest.getCardNo() == 301) {
                        if (dtoMobileRequest.getEndTime() == 0) {
                            holder.time_mojavez_new.setText("حذف تردد");
                            // setTextSize with one argument uses sp. The size stays on the
                            // recycled view until the branch with no request and no picked time
                            // restores the holder's default.
                            holder.time_mojavez_new.setTextSize(10);
                        } else {
                            holder.time_mojavez_new.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoMobileRequest.getEndTime()))));
                        }
                    } else {
                        if (dtoMobileRequest.getEndTime() == 0) {
                            holder.time_mojavez_new.setText("حذف تردد");
                            holder.time_mojavez_new.setTextSize(10);
                        } else if (dtoMobileRequest.getEndTime() != 0) {
                            holder.time_mojavez_new.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoMobileRequest.getEndTime()))));
                        }
                    }
                    holder.icon_other_mojavez.setImageResource(R.drawable.ic_editblue);
                    holder.btn_mojavez.setVisibility(View.VISIBLE);
                    holder.btn_mojavez.setBackgroundResource(R.drawable.background_delete_mojavez);
                    holder.btn_mojavez.setText("حذف مجوز");

                } else if (!input_time.equalsIgnoreCase("")) {
                    //الف- بیا تغییرات روی کارتی که قبلا تغییر داشته صورت بگیرد
                    if (position == positionTimeNew) {
                        //الف-۱- تغییرات به زمان اولیه باشه
                        if (input_time.equalsIgnoreCase(strTime)) {
                            // Picking the recorded time back colours the new time green and offers
                            // deletion. Otherwise the next test compares with the request's end
                            // time, not strTime. So picking exactly the stored end time, for
                            // example "1500" against end time 1500, matches neither inner case and
                            // keeps the label from the description check.
                            holder.time_mojavez_new.setTextColor(context.getResources().getColor(R.color.green));
                            codeColor = context.getResources().getColor(R.color.green);
                            holder.icon_other_mojavez.setImageResource(R.drawable.ic_editblue);
                            holder.btn_mojavez.setVisibility(View.VISIBLE);
                            holder.btn_mojavez.setBackgroundResource(R.drawable.background_delete_mojavez);
                            holder.btn_mojavez.setText("حذف مجوز");
                        } else if (!input_time.equalsIgnoreCase(String.valueOf(dtoMobileRequest.getEndTime()))) {
                            //الف-۲-۲- اگر حذف تردد بود
                            if (input_time.equalsIgnoreCase("0000")) {
                                // input_time "0000" is shown as "حذف تردد" in red rather than as a
                                // time, with the save label. The old time keeps the recorded
                                // value.
                                holder.time_mojavez_new.setText("حذف تردد");
                                holder.time_mojavez_new.setTextSize(12);
                                holder.time_mojavez_new.setTextColor(context.getResources().getColor(R.color.red));
                                holder.time_mojavez_old.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoDataFile.getTime()))));
                                codeColor = context.getResources().getColor(R.color.red);
                                holder.icon_other_mojavez.setImageResource(R.drawable.ic_editblue);
                                holder.btn_mojavez.setVisibility(View.VISIBLE);
                                holder.btn_mojavez.setBackgroundResource(R.drawable.background_save_mojavez);
                                holder.btn_mojavez.setText("ثبت مجوز");
                            }else if (!input_time.equalsIgnoreCase("0000")) {
                                //تغییرات زمان نسبت به حالت اولیه و ثبت نشده باشد
                                holder.time_mojavez_new.setText(UIHelper.number2persian(UIHelper.getTimeSplit(input_time)));
                                // Any other picked time is shown formatted and in red next to the
                                // recorded time, with the save label.
                                holder.time_mojavez_old.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoDataFile.getTime()))));
                                holder.time_mojavez_new.setTextColor(context.getResources().getColor(R.color.red));
                                codeColor = context.getResources().getColor(R.color.red);
                                holder.icon_other_mojavez.setImageResource(R.drawable.ic_editblue);
                                holder.btn_mojavez.setVisibility(View.VISIBLE);
                                holder.btn_mojavez.setBackgroundResource(R.drawable.background_save_mojavez);
                                holder.btn_mojavez.setText("ثبت مجوز");
                            }
                        }
                    }
                    //عدم تغییر روی کارتی که قبلا هم تغییر نداشته
                    else {
                        // Rows other than the picked one show the request's end time against the
                        // recorded time and offer deletion.
                        holder.time_mojavez_new.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoMobileRequest.getEndTime()))));
                        holder.time_mojavez_old.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoDataFile.getTime()))));
                        holder.icon_other_mojavez.setImageResource(R.drawable.ic_editblue);
                        holder.btn_mojavez.setVisibility(View.VISIBLE);
                        holder.btn_mojavez.setBackgroundResource(R.drawable.background_delete_mojavez);
                        holder.btn_mojavez.setText("حذف مجوز");
                    }
                }
            } else if (dtoMobileRequest == null) {
                //در این قسمت برای مثلا تردد ورود و خروج بدون مجوز تغییر کارت را نذاشتم
                if (input_time.equalsIgnoreCase("")) {
                    // A bare recorded entry with nothing picked shows the same time twice in
                    // green, with icon and button hidden. Typeface and size are reset from the
                    // holder's saved defaults because other branches make the recycled view italic
                    // or change its size.
                    holder.time_mojavez_old.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoDataFile.getTime()))));
                    holder.time_mojavez_new.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoDataFile.getTime()))));
                    holder.time_mojavez_new.setTextColor(context.getResources().getColor(R.color.green));
                    holder.icon_other_mojavez.setVisibility(View.GONE);
                    holder.time_mojavez_new.setTypeface(holder.defaultTimeTypeface);
                    holder.time_mojavez_new.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTimeTextSize);
                    holder.btn_mojavez.setVisibility(View.GONE);
                    // An empty label matches none of the click handler's cases, so a press on it
                    // does nothing.
                    holder.btn_mojavez.setText("");
                } else if (!input_time.equalsIgnoreCase("")) {
                    //گام دوم وقتی که کاربر ساعت را تغییر داده با متغیر
                    //الف- بیا تغییرات روی کارتی که قبلا تغییر داشته صورت بگیرد
                    if (position == positionTimeNew) {
                        //الف-۱- تغییرات به زمان اولیه باشه
                        if (input_time.equalsIgnoreCase(strTime)) {
                            // Picking the recorded time back shows that time twice in green and
                            // hides the icon.
                            holder.time_mojavez_old.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoDataFile.getTime()))));
                            holder.time_mojavez_new.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoDataFile.getTime()))));
                            holder.time_mojavez_new.setTextColor(context.getResources().getColor(R.color.green));
                            // The temp colour becomes 0 instead of red. The description dialog's
                            // send only stores text for this kind of row when the temp colour
                            // equals red.
                            dtoDataFile.setTempCodeColor(0);
                            holder.icon_other_mojavez.setVisibility(View.GONE);
                            //الف-۲- تغییرات متفاوت با زمان اولیه باشد
                        } else if (!input_time.equalsIgnoreCase(strTime)) {
                            //الف-۲-۲- اگر حذف تردد بود
                            if (input_time.equalsIgnoreCase("0000")) {
                                holder.time_mojavez_new.setText("حذف تردد");
                                holder.time_mojavez_new.setTextSize(12);
                                holder.time_mojavez_new.setTextColor(context.getResources().getColor(R.color.red));
                                holder.time_mojavez_old.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoDataFile.getTime()))));
                                codeColor = context.getResources().getColor(R.color.red);
                                // Storing red on the DtoDataFile is what lets the description
                                // dialog's send accept text for a row without a request.
                                dtoDataFile.setTempCodeColor(codeColor);
                                holder.icon_other_mojavez.setImageResource(R.drawable.ic_editname);
                                holder.btn_mojavez.setVisibility(View.VISIBLE);
                                holder.btn_mojavez.setBackgroundResource(R.drawable.background_save_mojavez);
                                holder.btn_mojavez.setText("ثبت مجوز");
                            }else if (!input_time.equalsIgnoreCase("0000")) {
                                //تغییرات زمان نسبت به حالت اولیه و ثبت نشده باشد
                                holder.time_mojavez_new.setText(UIHelper.number2persian(UIHelper.getTimeSplit(input_time)));
                                holder.time_mojavez_old.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoDataFile.getTime()))));
                                holder.time_mojavez_new.setTextColor(context.getResources().getColor(R.color.red));
                                codeColor = context.getResources().getColor(R.color.red);
                                dtoDataFile.setTempCodeColor(codeColor);
                                holder.icon_other_mojavez.setImageResource(R.drawable.ic_editname);
                                holder.btn_mojavez.setVisibility(View.VISIBLE);
                                holder.btn_mojavez.setBackgroundResource(R.drawable.background_save_mojavez);
                                holder.btn_mojavez.setText("ثبت مجوز");
                            }
                        }
                    }
                    //عدم تغییر روی کارتی که قبلا هم تغییر نداشته
                    else {
                        // Rows other than the picked one show their recorded time in both places,
                        // with icon and button hidden.
                        holder.time_mojavez_new.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoDataFile.getTime()))));
                        holder.time_mojavez_old.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoDataFile.getTime()))));
                        holder.icon_other_mojavez.setVisibility(View.GONE);
                        holder.btn_mojavez.setVisibility(View.GONE);
                    }
                }
            }

        } else if (dtoDataFile == null && dtoMobileRequest != null) {

            // A request without a recorded entry. Here an empty stored description also counts as
            // missing and becomes the placeholder.
            if (dtoMobileRequest.getTempDesc() == null) {
                if (dtoMobileRequest.getDescription() == null || dtoMobileRequest.getDescription().isEmpty()) {
                    dtoMobileRequest.setTempDesc("توضیحات ندارد.");
                } else {
                    dtoMobileRequest.setTempDesc(dtoMobileRequest.getDescription());
                }
            }
            // An unedited description gives the undo icon and "انصراف". An edited one gives the
            // edit icon and the save label.
            if (dtoMobileRequest.getTempDesc().equalsIgnoreCase(dtoMobileRequest.getDescription())) {
                //icon ok
                holder.icon_other_mojavez.setImageResource(R.drawable.ic_undogreen);
                holder.btn_mojavez.setVisibility(View.VISIBLE);
                holder.btn_mojavez.setBackgroundResource(R.drawable.background_undo_mojavez);
                holder.btn_mojavez.setText("انصراف");
            } else if (!dtoMobileRequest.getTempDesc().equalsIgnoreCase(dtoMobileRequest.getDescription())) {
                //icon تغییر داشته
                holder.icon_other_mojavez.setVisibility(View.VISIBLE);
                holder.icon_other_mojavez.setImageResource(R.drawable.ic_editname);
                holder.btn_mojavez.setVisibility(View.VISIBLE);
                holder.btn_mojavez.setBackgroundResource(R.drawable.background_save_mojavez);
                holder.btn_mojavez.setText("ثبت مجوز");
            }

            // With nothing picked, the old time shows "-" and the new time shows the end time, or
            // the start time when the end time is 0, in italic blue. The title is the request's
            // card title, except cardNo 306, which gets an empty title. The label is then forced
            // to "انصراف" regardless of the description check.
            if (input_time.equalsIgnoreCase("")) {
                holder.time_mojavez_old.setText(UIHelper.number2persian("-"));
                if (dtoMobileRequest.getEndTime() == 0) {
                    holder.time_mojavez_new.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoMobileRequest.getStartTime()))));
                } else {
                    holder.time_mojavez_new.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoMobileRequest.getEndTime()))));
                }
                holder.time_mojavez_new.setTypeface(null, Typeface.ITALIC);
                holder.time_mojavez_new.setTextColor(context.getResources().getColor(R.color.clr_blue_1));
                holder.time_mojavez_old.setTextColor(context.getResources().getColor(R.color.clr_blue_1));
                holder.title_mojavez.setTextColor(context.getResources().getColor(R.color.clr_blue_1));
                if (dtoMobileRequest.getCardNo() == 306) {
                    holder.title_mojavez.setText("");
                } else {
                    holder.title_mojavez.setText(dtoMobileRequest.getCardTitle());
                }
                //icon ok
                holder.icon_other_mojavez.setImageResource(R.drawable.ic_undogreen);
                holder.btn_mojavez.setVisibility(View.VISIBLE);
                holder.btn_mojavez.setBackgroundResource(R.drawable.background_undo_mojavez);
                holder.btn_mojavez.setText("انصراف");
            } else if (!input_time.equalsIgnoreCase("")) {
                if (position == positionTimeNew) {
                    // String.valueOf drops leading zeros, so a start time of 830 matches
                    // input_time "830" but not "0830". Picking the start time back offers
                    // deletion.
                    if (input_time.equalsIgnoreCase(String.valueOf(dtoMobileRequest.getStartTime()))) {

                        holder.time_mojavez_old.setText(UIHelper.number2persian("-"));
                        holder.time_mojavez_new.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoMobileRequest.getStartTime()))));
                        holder.time_mojavez_new.setTypeface(null, Typeface.ITALIC);

                        //icon delete
                        holder.icon_other_mojavez.setImageResource(R.drawable.ic_editblue);
                        holder.icon_other_mojavez.setImageResource(R.drawable.ic_editblue);
                        holder.btn_mojavez.setVisibility(View.VISIBLE);
                        holder.btn_mojavez.setBackgroundResource(R.drawable.background_delete_mojavez);
                        holder.btn_mojavez.setText("حذف مجوز");
                    } else if (!input_time.equalsIgnoreCase(String.valueOf(dtoMobileRequest.getStartTime()))) {
                        //الف-۲-۲- اگر حذف تردد بود
                        if (input_time.equalsIgnoreCase("0000")) {
                            holder.time_mojavez_new.setText("حذف تردد");
                            holder.time_mojavez_new.setTextSize(12);
                            holder.time_mojavez_new.setTextColor(context.getResources().getColor(R.color.red));
                            holder.time_mojavez_old.setText(UIHelper.number2persian("-"));
                            codeColor = context.getResources().getColor(R.color.red);
                            holder.icon_other_mojavez.setImageResource(R.drawable.ic_editblue);
                            holder.btn_mojavez.setVisibility(View.VISIBLE);
                            holder.btn_mojavez.setBackgroundResource(R.drawable.background_save_mojavez);
                            holder.btn_mojavez.setText("ثبت مجوز");
                        }else if (!input_time.equalsIgnoreCase("0000")) {
                            //تغییرات زمان نسبت به حالت اولیه و ثبت نشده باشد
                            holder.time_mojavez_new.setText(UIHelper.number2persian(UIHelper.getTimeSplit(input_time)));
                            holder.time_mojavez_new.setTextColor(context.getResources().getColor(R.color.red));
                            holder.title_mojavez.setTextColor(context.getResources().getColor(R.color.red));
                            holder.time_mojavez_old.setText(UIHelper.number2persian("-"));
                            if (dtoMobileRequest.getCardNo() == 306) {
                                holder.title_mojavez.setText("");
                            } else {
                                holder.title_mojavez.setText(dtoMobileRequest.getCardTitle());
                            }
                            codeColor = context.getResources().getColor(R.color.red);
                            holder.icon_other_mojavez.setImageResource(R.drawable.ic_editblue);
                            holder.btn_mojavez.setVisibility(View.VISIBLE);
                            holder.btn_mojavez.setBackgroundResource(R.drawable.background_save_mojavez);
                            holder.btn_mojavez.setText("ثبت مجوز");
                        }
                    }

                } else {
                    // Rows other than the picked one show the request exactly as in the
                    // nothing-picked case above.
                    if (dtoMobileRequest.getEndTime() == 0) {
                        holder.time_mojavez_new.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoMobileRequest.getStartTime()))));
                    } else if (dtoMobileRequest.getEndTime() != 0) {
                        holder.time_mojavez_new.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoMobileRequest.getEndTime()))));
                    }
                    holder.time_mojavez_old.setText(UIHelper.number2persian(
                            "-"));
                    holder.time_mojavez_new.setTypeface(null, Typeface.ITALIC);
                    holder.time_mojavez_new.setTextColor(context.getResources().getColor(R.color.clr_blue_1));
                    holder.time_mojavez_old.setTextColor(context.getResources().getColor(R.color.clr_blue_1));
                    holder.title_mojavez.setTextColor(context.getResources().getColor(R.color.clr_blue_1));
                    if (dtoMobileRequest.getCardNo() == 306) {
                        holder.title_mojavez.setText("");
                    } else {
                        holder.title_mojavez.setText(dtoMobileRequest.getCardTitle());
                    }
                    //icon ok
                    holder.icon_other_mojavez.setImageResource(R.drawable.ic_undogreen);
                    holder.btn_mojavez.setVisibility(View.VISIBLE);
                    holder.btn_mojavez.setBackgroundResource(R.drawable.background_undo_mojavez);
                    holder.btn_mojavez.setText("انصراف");
                }
            }
        }

        // The picker opens at the current clock time in 24-hour mode, with the position in its
        // fragment tag. Its result only goes out through iAdapterGetRequestId.onRequestId with
        // this row's position, captured at bind time. The adapter never changes input_time itself.
        holder.time_mojavez_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                        hour = hourOfDay;
                        min = minute;
                        iAdapterGetRequestId.onRequestId(position, hour, min);
                    }
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true)
                .show(activity.getSupportFragmentManager(), "Timepickerdialog" + position);
            }
        });

        // Opens a description dialog filled according to which objects the row has. Because it is
        // not cancelable, it closes only through the dismiss calls in its send button.
        holder.icon_other_mojavez.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_input_description);
                final AppCompatTextView old_exit_dialog = dialog.findViewById(R.id.old_exit_dialog);
                final AppCompatTextView new_exit_dialog = dialog.findViewById(R.id.new_exit_dialog);
                final AppCompatButton send_dialog = dialog.findViewById(R.id.send_dialog);
                final AppCompatEditText explain_dialog = dialog.findViewById(R.id.explain_dialog);
                final RelativeLayout background_old = dialog.findViewById(R.id.background_old);
                final RelativeLayout background_new = dialog.findViewById(R.id.background_new);

                // Recorded entry without a request: old shows the recorded time and new shows
                // input_time, whether or not this is the picked row. The text comes from
                // tempDescRequest, which defaults to the placeholder.
                if (dtoDataFile != null && dtoMobileRequest == null) {
                    old_exit_dialog.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoDataFile.getTime()))));
                    new_exit_dialog.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(input_time))));
                    if (dtoDataFile.getTempDescRequest() == null) {
                        dtoDataFile.setTempDescRequest("توضیحات ندارد.");
                    }
                    explain_dialog.setText(dtoDataFile.getTempDescRequest());

                } else if (dtoDataFile == null && dtoMobileRequest != null) {
                    //درحال بررسی دقیق تغییرات روی دکت مجوز هستیم
                    explain_dialog.setText(dtoMobileRequest.getTempDesc());
                    // The old-time panel shows only when this row has a picked time that differs
                    // from its start time.
                    if (position == positionTimeNew && !input_time.equalsIgnoreCase("") && !input_time.equalsIgnoreCase(String.valueOf(dtoMobileRequest.getStartTime()))) {
                        background_old.setVisibility(View.VISIBLE);
                        old_exit_dialog.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoMobileRequest.getStartTime()))));
                        new_exit_dialog.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(input_time))));
                    } else {
                        background_old.setVisibility(View.GONE);
                        if (dtoMobileRequest.getEndTime() == 0) {
                            new_exit_dialog.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoMobileRequest.getStartTime()))));
                        } else if (dtoMobileRequest.getEndTime() != 0) {
                            new_exit_dialog.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoMobileRequest.getEndTime()))));
                        }
                    }
                } else if (dtoDataFile != null && dtoMobileRequest != null) {
                    // Recorded entry with a request: new shows getDurationStr when the end time is
                    // 0, otherwise the end time. The DtoDataFile placeholder is set, but the field
                    // shows the request's tempDesc.
                    old_exit_dialog.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoDataFile.getTime()))));

                    if (dtoMobileRequest.getEndTime() == 0) {
                        new_exit_dialog.setText(UIHelper.number2persian(dtoMobileRequest.getDurationStr()));
                    } else if (dtoMobileRequest.getEndTime() != 0) {
                        new_exit_dialog.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoMobileRequest.getEndTime()))));
                    }

                    if (dtoDataFile.getTempDescRequest() == null) {
                        dtoDataFile.setTempDescRequest("توضیحات ندارد.");
                    }
                    explain_dialog.setText(dtoMobileRequest.getTempDesc());
                }

                send_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stored in the shared description field. An insert uses the record's own
                        // stored text instead.
                        description = explain_dialog.getText().toString();
                        // برای یک دکت دیتا فایل ساده، یک دکت مجوز روی آن نداریم
                        if (dtoDataFile != null && dtoMobileRequest == null) {
                            // For a row without a request, the text is stored, the save label
                            // shown and the dialog closed only when bind stored red as the temp
                            // colour. Otherwise the press leaves the dialog open.
                            if (dtoDataFile.getTempCodeColor() == context.getResources().getColor(R.color.red)) {
                                holder.btn_mojavez.setVisibility(View.VISIBLE);
                                holder.btn_mojavez.setBackgroundResource(R.drawable.background_save_mojavez);
                                holder.btn_mojavez.setText("ثبت مجوز");
                                dtoDataFile.setTempDescRequest(description);
                                dtoDataFile.setTempCardTitle(dtoDataFile.getTempCardTitle());
                                dtoDataFile.setTempCodeColor(dtoDataFile.getTempCodeColor());
                                dialog.dismiss();
                            }

                        } else if (dtoDataFile == null && dtoMobileRequest != null) {
                            //روی دکت مجوز به صورت ارجینالش تغییری قائل نشدیم
                            if (dtoMobileRequest.getTempDesc() == null) {
                                // A null or changed tempDesc stores the new text and switches the
                                // button to the save label, so the next button press sends an
                                // update. Unchanged text just closes the dialog.
                                holder.btn_mojavez.setVisibility(View.VISIBLE);
                                holder.btn_mojavez.setBackgroundResource(R.drawable.background_save_mojavez);
                                holder.btn_mojavez.setText("ثبت مجوز");
                                dtoMobileRequest.setTempDesc(description);
                                dialog.dismiss();
                            } else if (!dtoMobileRequest.getTempDesc().equalsIgnoreCase(description)) {
                                holder.btn_mojavez.setVisibility(View.VISIBLE);
                                holder.btn_mojavez.setBackgroundResource(R.drawable.background_save_mojavez);
                                holder.btn_mojavez.setText("ثبت مجوز");
                                dtoMobileRequest.setTempDesc(description);
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                            }
                            // برای یک دکت دیتا فایل و یک دکت مجوز روی دکت مجوز کار میکنمیم
                        } else if (dtoDataFile != null && dtoMobileRequest != null) {
                            // Same rule for a row with both objects: the text goes to the
                            // request's tempDesc, not to the DtoDataFile.
                            if (dtoMobileRequest.getTempDesc() == null) {
                                holder.btn_mojavez.setVisibility(View.VISIBLE);
                                holder.btn_mojavez.setBackgroundResource(R.drawable.background_save_mojavez);
                                holder.btn_mojavez.setText("ثبت مجوز");
                                dtoMobileRequest.setTempDesc(description);
                                dialog.dismiss();
                            } else if (!dtoMobileRequest.getTempDesc().equalsIgnoreCase(description)) {
                                holder.btn_mojavez.setVisibility(View.VISIBLE);
                                holder.btn_mojavez.setBackgroundResource(R.drawable.background_save_mojavez);
                                holder.btn_mojavez.setText("ثبت مجوز");
                                dtoMobileRequest.setTempDesc(description);
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    }
                });
                dialog.show();
            }
        });

        // Dispatches on the button's current text. "حذف مجوز" and "انصراف" delete, "ثبت مجوز"
        // updates an existing request or inserts a new one, and any other text does nothing.
        holder.btn_mojavez.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (description == null) {
                    descSend = "توضیحات ندارد.";
                } else {
                    descSend = description;
                }
                // timeSend is only used by the update with a picked time. There Integer.parseInt
                // turns "0930" into 930 and "0000" into 0.
                if (input_time.equalsIgnoreCase("")) {
                    if (dtoMobileRequest != null) {
                        timeSend = String.valueOf(dtoMobileRequest.getStartTime());
                    } else {
                        timeSend = String.valueOf(dtoDataFile.getTime());
                    }
                } else {
                    timeSend = input_time;
                }
                if (holder.btn_mojavez.getText().equals("حذف مجوز")) {
                    // Delete and undo build the same payload from the request id and start time. A
                    // row without a request does nothing for either label.
                    if (dtoMobileRequest != null) {
                        model_json = DataManagement.deleteRequest(context, dtoMobileRequest.getRequestId(), String.valueOf(dtoMobileRequest.getStartTime()));
                        tableId = model_json.getTableId();
                        compositeDisposable.add(deleteRequestRx(token, model_json));
                    }
                } else if (holder.btn_mojavez.getText().equals("انصراف")) {
                    if (dtoMobileRequest != null) {
                        model_json = DataManagement.deleteRequest(context, dtoMobileRequest.getRequestId(), String.valueOf(dtoMobileRequest.getStartTime()));
                        tableId = model_json.getTableId();
                        compositeDisposable.add(deleteRequestRx(token, model_json));
                    }
                } else if (holder.btn_mojavez.getText().equals("ثبت مجوز")) {
                    if (dtoMobileRequest != null) {
                        // A request whose isFinalApproved is still null can be updated. Any other
                        // value shows the not-editable error and reloads the list instead.
                        if (dtoMobileRequest.isFinalApproved() == null) {
                            // With no picked time only the description has changed. A request
                            // without a recorded entry sends its start time as both start and end,
                            // while one with an entry keeps its stored end time. A picked time is
                            // sent as the new end time.
                            if (input_time.equalsIgnoreCase("")) {
                                // وقتی می خوایم روی دکت که مجوز قبلی دارد کار کنیم زمان نباید تغییر داشته باشد
                                // روی زمان شروع تغییر نداده و فقط دیسکریپشن روی دکت مجوز کار شده است حالا باید ثبت بشود
                                if (dtoDataFile == null) {
                                    model_json = DataManagement.updateRequestExitEnter(context, dtoMobileRequest.getRequestId(), dtoMobileRequest.getActionId(), dtoMobileRequest.getEmpNo(), dtoMobileRequest.getCardNo(), dtoMobileRequest.getStartDate(), dtoMobileRequest.getEndDate(), dtoMobileRequest.getStartTime(), dtoMobileRequest.getStartTime(), dtoMobileRequest.getTempDesc(), dtoMobileRequest.getIsDay(), takerEmpNo);
                                    tableId = model_json.getTableId();
                                } else {
                                    model_json = DataManagement.updateRequestExitEnter(context, dtoMobileRequest.getRequestId(), dtoMobileRequest.getActionId(), dtoMobileRequest.getEmpNo(), dtoMobileRequest.getCardNo(), dtoMobileRequest.getStartDate(), dtoMobileRequest.getEndDate(), dtoMobileRequest.getStartTime(), dtoMobileRequest.getEndTime(), dtoMobileRequest.getTempDesc(), dtoMobileRequest.getIsDay(), takerEmpNo);
                                    tableId = model_json.getTableId();
                                }
                            } else {
                                model_json = DataManagement.updateRequestExitEnter(context, dtoMobileRequest.getRequestId(), dtoMobileRequest.getActionId(), dtoMobileRequest.getEmpNo(), dtoMobileRequest.getCardNo(), dtoMobileRequest.getStartDate(), dtoMobileRequest.getEndDate(), dtoMobileRequest.getStartTime(), Integer.parseInt(timeSend), dtoMobileRequest.getTempDesc(), dtoMobileRequest.getIsDay(), takerEmpNo);
                                tableId = model_json.getTableId();
                            }
                            compositeDisposable.add(updateRequestRx(token, customerId, model_json));
                        } else {
                            MessageToast.showError(context, "متاسفانه این درخواست قابل ویرایش نیست.");
                            iRefresh.onRefresh(true);
                        }
                    } else {
                        // No request yet, so one is inserted for the recorded entry. getDate() is
                        // read as yyyymmdd digits and split into year, month and day. These go to
                        // gDate with the month reduced by one, are converted with jalaliToMiladi,
                        // and are sent as the string form plus "T00:00:00".
                        String new_date = String.valueOf(request.getDtoDataFile().getDate());
                        String result_year = new_date.substring(0, 4);
                        String result_month = new_date.substring(4, 6);
                        String result_day = new_date.substring(6, 8);
                        startDateShamsi = new JalaliCalendar.gDate(Integer.parseInt(result_year), Integer.parseInt(result_month) - 1, Integer.parseInt(result_day));
                        startDateMiladi = JalaliCalendar.jalaliToMiladi(startDateShamsi);
                        startDateSend = String.valueOf(startDateMiladi) + "T00:00:00";
                        // The description comes from the DtoDataFile's tempDescRequest, replacing
                        // the descSend chosen above. Start is the recorded time and end is
                        // input_time parsed as an int, so input_time must hold digits on this
                        // path.
                        descSend = dtoDataFile.getTempDescRequest() != null ? dtoDataFile.getTempDescRequest() : "توضیحات ندارد.";
                        model_json = DataManagement.insertRequestٍExitEnter(context, 4, request.getDtoDataFile().getEmpNo(), 305, startDateSend, dtoDataFile.getTime(), Integer.parseInt(input_time), descSend , takerEmpNo);
                        tableId = model_json.getTableId();
                        compositeDisposable.add(insertRequestRx(token, customerId, model_json));
                    }
                }
            }
        });
    }

    /**
     * Receives a new token, saves it and rebuilds token the same way setToken does. It then
     * resends model_json as an insert, update or delete according to stateAction. The resend goes
     * through the same Rx methods, so another 401 starts another refresh.
     */
    @Override
    public void setTokenManagement(ModelToken token) {
        TokenManagement management = new TokenManagement(activity);
        management.saveData(token);
        refreshToken = "";
        token_access = management.getAccessToken();
        token_type = management.getTokenType();
        this.token = token_type + " " + token_access;
        refreshToken = management.getRefreshToken();
        if (stateAction.equalsIgnoreCase("insert")) {
            compositeDisposable.add(insertRequestRx(this.token, customerId, model_json));
        } else if (stateAction.equalsIgnoreCase("update")) {
            compositeDisposable.add(updateRequestRx(this.token, customerId, model_json));
        } else if (stateAction.equalsIgnoreCase("delete")) {
            compositeDisposable.add(deleteRequestRx(this.token, model_json));
        }
    }

    /**
     * Shows the presenter's error text as an error toast.
     */
    @Override
    public void setErrorShow(String e) {
        MessageToast.showError(context, e);
    }

    @Override
    public AppCompatActivity getActivity() {
        return activity;
    }

    /**
     * Records stateAction before subscribing so that a later 401 knows which call to repeat. The
     * request runs on the io scheduler and its result reaches the observer on the main thread. The
     * observer gets the payload's tableId and the payload, and callers add the returned observer
     * to compositeDisposable.
     */
    private DisposableObserver insertRequestRx(String token, String device, DtoMobileRequestForSave requestForSave) {
        stateAction = "insert";
        return apiInterface.insertRequest(token, device, requestForSave).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(observerRequestInsert(requestForSave.getTableId(), requestForSave));
    }

    /**
     * Same pattern as insertRequestRx, for an update. customerId is passed as the device argument.
     */
    private DisposableObserver updateRequestRx(String token, String device, DtoMobileRequestForSave requestForSave) {
        stateAction = "update";
        return apiInterface.updateRequest(token, device, requestForSave).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(observerUpdateRequest(requestForSave.getTableId(), requestForSave));
    }

    /**
     * Same pattern for a delete, which sends only the token and the payload, with no customerId.
     */
    private DisposableObserver deleteRequestRx(String token, DtoMobileRequestForSave requestForSave) {
        stateAction = "delete";
        return apiInterface.deleteRequest(token, requestForSave).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(observerRequestDelete(requestForSave.getTableId(), requestForSave));
    }

    /**
     * Reports the result of a delete. Status codes other than success, 400, 404 and 401 get no
     * message. onError only prints the stack trace, so the user sees nothing in those cases.
     */
    public DisposableObserver<Response<Integer>> observerRequestDelete(final int tableId, final DtoMobileRequestForSave requestForSave) {
        return new DisposableObserver<Response<Integer>>() {

            @Override
            public void onNext(Response<Integer> response) {
                if (response.isSuccessful()) {
                    // On success, 400 and 404 the local copy is deleted. A 401 keeps it while
                    // the call is repeated.
                    if (tableId != 0) dbAdapter.deleteRequestWithTableId(tableId);
                    MessageToast.showSuccess(context, "درخواست با موفقیت حذف شد.");
                    iRefresh.onRefresh(true);
                } else if (response.code() == 400 || response.code() == 404) {
                    if (tableId != 0) dbAdapter.deleteRequestWithTableId(tableId);
                    ErrorUtils.parseError(context, response);
                } else if (response.code() == 401) {
                    MessageToast.showInfo(context, "در حال دریافت اطلاعات، لطفا منتظر بمانید.");
                    model_json = requestForSave;
                    stateAction = "delete";
                    serviceToken();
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


    /**
     * Starts a refresh using only the stored refresh token, with empty username and password and
     * the "refToken" argument. The presenter has this adapter as its view, so a new token comes
     * back through setTokenManagement.
     */
    public void serviceToken() {
        tokenPresenter.getToken(false, apiInterface, "","", refreshToken, "refToken");
    }

    /**
     * Same handling as the delete observer, for an update, except that onError shows the exception
     * text in a short toast.
     */
    public DisposableObserver<Response<DtoResult>> observerUpdateRequest(final int tableId, final DtoMobileRequestForSave requestForSave) {
        return new DisposableObserver<Response<DtoResult>>() {

            @Override
            public void onNext(Response<DtoResult> response) {
                if (response.isSuccessful()) {
                    if (tableId!= 0) dbAdapter.deleteRequestWithTableId(tableId);
                    MessageToast.showSuccess(context,"درخواست با موفقیت ویرایش شد.");
                    iRefresh.onRefresh(true);
                } else if (response.code() == 400 || response.code() == 404) {
                    if (tableId != 0) dbAdapter.deleteRequestWithTableId(tableId);
                    ErrorUtils.parseError(context, response);
                } else if (response.code() == 401) {
                    MessageToast.showInfo(context,"در حال دریافت اطلاعات، لطفا منتظر بمانید.");
                    model_json = requestForSave;
                    stateAction = "update";
                    serviceToken();
                }
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * For an insert, success means exactly code 200, not any 2xx code. The local copy is removed
     * on 200 even when the body reports failure, and that body's error message is then shown. 400
     * and 404 also reload the list, which the other observers do not do.
     */
    public DisposableObserver<Response<DtoResult>> observerRequestInsert(final int tableId, final DtoMobileRequestForSave requestForSave) {
        return new DisposableObserver<Response<DtoResult>>() {

            @Override
            public void onNext(Response<DtoResult> result) {
                if (result.code() == 200) {
                    DtoResult dtoResult = result.body();
                    if (tableId!= 0) dbAdapter.deleteRequestWithTableId(tableId);
                    if (dtoResult.isSuccessful()) {
                        MessageToast.showSuccess(context,"درخواست با موفقیت ثبت شد.");
                        iRefresh.onRefresh(true);
                    } else {
                        MessageToast.showError(context, dtoResult.getErrorMessage());
                    }
                } else if (result.code() == 400 || result.code() == 404) {
                    if (tableId != 0) dbAdapter.deleteRequestWithTableId(tableId);
                    ErrorUtils.parseError(context, result);
                    iRefresh.onRefresh(true);
                } else if (result.code() == 401) {
                    MessageToast.showInfo(context,"در حال دریافت اطلاعات، لطفا منتظر بمانید.");
                    model_json = requestForSave;
                    stateAction = "insert";
                    serviceToken();
                }
            }
            // Network failures print the stack trace and show a try-again message. Neither
            // model_json nor stateAction is set here.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                MessageToast.showError(context, "خطا در ارسال درخواست، لطفا دوباره تلاش کنید.");
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * Row views filled by ExitEnterAdapter$ViewHolder_ViewBinding through ButterKnife.bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time_mojavez_new)
        AppCompatTextView time_mojavez_new;
        @BindView(R.id.time_mojavez_old)
        AppCompatTextView time_mojavez_old;
        @BindView(R.id.title_mojavez)
        AppCompatTextView title_mojavez;
        @BindView(R.id.icon_other_mojavez)
        AppCompatImageView icon_other_mojavez;
        @BindView(R.id.btn_mojavez)
        AppCompatButton btn_mojavez;

        /**
         * The new-time view's size and typeface as inflated, captured before any bind changes
         * them. The branch without a request uses them to undo sizes and italics left by earlier
         * rows.
         */
        final float defaultTimeTextSize;
        final Typeface defaultTimeTypeface;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultTimeTextSize = time_mojavez_new.getTextSize();
            defaultTimeTypeface = time_mojavez_new.getTypeface();
        }
    }
}
