/*
 * Shows approval requests as cards in a RecyclerView, using a day card or a time card for each
 * request, and lets the user tick requests, choose an action in a spinner, expand details, read or
 * write reviews and open an approval-flow dialog. Binding reads requests by position, builds a
 * fresh Retrofit ApiInterface, CompositeDisposable and header string into shared fields, and then
 * wires click listeners that call the API through RxJava observers. The observers write results
 * back into shared fields or into the matching DtoMobileRequest, then update views or call the
 * host callbacks. On HTTP 401 an observer records stateAction and calls serviceToken, and
 * setTokenManagement later saves the new token and repeats the recorded call. A Filter searches
 * request_filter by space-separated words and publishes the matches as request_display.
 */
package ir.mimelin.karaproject.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.JalaliCalendar;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.interfacePackage.IDataForGetReview;
import ir.mimelin.karaproject.interfacePackage.IDataFromAdapter;
import ir.mimelin.karaproject.interfacePackage.IGetListRequest;
import ir.mimelin.karaproject.interfacePackage.IRecyclerItemId;
import ir.mimelin.karaproject.interfacePackage.IRefresh;
import ir.mimelin.karaproject.model.DtoEmployee;
import ir.mimelin.karaproject.model.DtoEmployeeExtendedInfo;
import ir.mimelin.karaproject.model.DtoEmployeeThumbnail;
import ir.mimelin.karaproject.model.DtoMobileFlow;
import ir.mimelin.karaproject.model.DtoMobileRequest;
import ir.mimelin.karaproject.model.DtoMobileReview;
import ir.mimelin.karaproject.model.DtoMobileReviewForSave;
import ir.mimelin.karaproject.model.DtoParallelApproveState;
import ir.mimelin.karaproject.model.DtoRequestFlow;
import ir.mimelin.karaproject.model.ModelItem;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import toast.MessageToast;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

import retrofit2.Response;

/**
 * Implements Filterable for searching and ApiTokenView so that token refresh results can come back
 * here. Most state lives in fields that every row shares: the current header string, the current
 * CompositeDisposable, the last fetched minutes and thumbnails, and the pending stateAction. A
 * value written by one row's callback is therefore what the next row's code reads.
 */
public class KartableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable, ApiTokenView {
    /**
     * Card number that makes an expanded day card look up remaining minutes. The same value is
     * cast to short and sent as the card number of that lookup.
     */
    private static final int MorakhasiEstehghaghiCardNo = 57;
    /**
     * View-type codes returned by getItemViewType and used as the switch labels in
     * onBindViewHolder. A request whose getIsDay is false always gets TIME_TYPE.
     */
    private static final short DAY_TYPE = 1;
    private static final short TIME_TYPE = 0;
    /**
     * Gets one string per observerImagePersonel reply, with an empty entry for any reply that has
     * no thumbnail. It is cleared before each flow request.
     */
    private List<String> listImg = new ArrayList<>();
    private List<String> listName = new ArrayList<>();
    /**
     * Spinner background resources indexed by the final spinner position after remapping, so the
     * positions used with it run from 0 to 3.
     */
    private int[] colors = new int[]{R.color.colorDivider, R.color.row_ok_spinner, R.color.row_cacel_spinner, R.color.row_erja_spinner};
    /**
     * The review last built by a save button. It is kept in a field so that setTokenManagement can
     * post it again after a 401.
     */
    private DtoMobileReviewForSave dtoMobileReviewSend;
    /**
     * Source list that the Filter searches. An empty query publishes this list itself, while any
     * other query publishes new copies of the matching items.
     */
    private List<DtoMobileRequest> request_filter;
    private Bitmap byteStr, decodedByte;
    private ApiInterface apiInterface;
    private IRecyclerItemId iRecyclerItemId;
    private IDataForGetReview iDataForGetReview;
    /**
     * stateAction names the call that last got a 401, and setTokenManagement reads it to decide
     * what to repeat. It keeps its last value until another 401 overwrites it.
     */
    private String refreshToken, stateAction = "", customerId = "";
    private DtoEmployee dtoEmployee;
    private DtoEmployeeExtendedInfo dtoEmployeeExtendedInfo;
    DtoMobileReview dtoMobileReview;
    private ArrayList<DtoMobileRequest> requests_selected = new ArrayList<>();
    private String[] arraySpinner;
    private String[] arraySpinnerErja;
    private int modelValue;
    private TokenManagement tokenManagement;
    private LoginManagement loginManagement;
    /**
     * empNoSelected is shared by two paths. The remaining-minutes lookup stores the tapped row's
     * employee number here, and the flow observer overwrites it while collecting employee numbers,
     * so a remainMinute replay sends whichever value was written last.
     */
    private int pos = -1, empNoSelected;
    /**
     * token holds the Authorization value built as token type, a space, then the access token. It
     * is rebuilt on every bind and after every token refresh.
     */
    private String token_access, token_type, token, username, password;
    /**
     * Employee numbers of the last flow's steps followed by its parallel approvers. They are kept
     * so the thumbnail lookup can be repeated after a token refresh.
     */
    private List<Long> empNos = new ArrayList<>();
    private Activity activity;
    private ModelItem modelItem;
    private ProgressDialog dialog;
    private Context context;
    private MessageToast toast;
    /**
     * request_display starts as the same list object as requests, and the filter replaces it.
     * getItemCount counts request_display, while binding and view types index requests.
     */
    private List<DtoMobileRequest> requests, request_display;
    private IDataFromAdapter iDataFromAdapter;
    private ApiTokenPresenterImpl tokenPresenter;
    private CloudManagement cloudManagement;
    private ApiTokenView apiTokenView;
    private CompositeDisposable compositeDisposable;
    private ImageView imgUser;
    /**
     * Thumbnails from the last image lookup. When the flow dialog is built they are matched to
     * flow steps and parallel approvers by employee number.
     */
    private List<DtoEmployeeThumbnail> dtoEmployeeThumbnails = new ArrayList<>();
    /**
     * The request whose remaining minutes were last asked for, kept so the lookup can be rebuilt
     * after a token refresh.
     */
    private DtoMobileRequest requestRemainMinute;
    private List<DtoMobileReview> request_review;
    private DtoMobileReview review;
    private JalaliCalendar.gDate miladiDate, persianDate;
    private IRefresh iRefresh;
    private IGetListRequest iGetListRequest;
    private String time;
    private String h;
    private String m;
    private byte imgLink;
    /**
     * Last remaining-minutes value returned for any row. It is set to zero when the reply body is
     * null.
     */
    private int minuteInToday;
    private CustomerIdManagement customerIdManagement;
    private int duration;
    private ProgressDialog showMinuteDialog;

    /**
     * Stores the lists and callbacks and creates the token presenter with this adapter as its
     * ApiTokenView. No network object is created here: apiInterface and token
     * only exist after the first bind, so serviceToken and the Rx helpers rely on at least one row
     * having been bound.
     */
    public KartableAdapter(Context context,
                           Activity activity,
                           List<DtoMobileRequest> requests,
                           List<DtoMobileRequest> request_filter,
                           int modelValue,
                           IDataFromAdapter iDataFromAdapter,
                           IRecyclerItemId iRecyclerItemId,
                           IRefresh iRefresh,
                           IGetListRequest iGetListRequest,
                           ApiTokenView apiTokenView) {
        this.requests = requests;
        this.request_filter = request_filter;
        // Both fields refer to one list until publishResults assigns a filtered list.
        this.request_display = requests;
        this.context = context;
        this.activity = activity;
        this.modelValue = modelValue;
        this.iDataFromAdapter = iDataFromAdapter;
        this.iRecyclerItemId = iRecyclerItemId;
        this.iRefresh = iRefresh;
        this.iGetListRequest = iGetListRequest;
        this.apiTokenView = apiTokenView;
        tokenPresenter = new ApiTokenPresenterImpl(context, this);
        // Reads only the username from the LoginManagement instance.
        setEmpNo();
    }

    /**
     * Fetches the LoginManagement instance for this context and copies its username into the
     * field.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(context);
        username = loginManagement.getUsername();
    }

    /**
     * A day request normally gets the day card, but action 4 with card 305 is shown on the time
     * card even when it is a day request, because initLayoutTime has the layout for that pair.
     * Example: isDay true, actionId 4, cardNo 305 gives TIME_TYPE, while isDay true, actionId 4,
     * cardNo 301 gives DAY_TYPE.
     */
    @Override
    public int getItemViewType(int position) {
        final DtoMobileRequest item = requests.get(position);
        if (item.getIsDay()) {  //for day
            if (item.getActionId() == 4 && item.getCardNo() == 305)  //for taradod
                return TIME_TYPE;
            else
                return DAY_TYPE;
        } else if (item.getIsDay() == false)  //for time
            return TIME_TYPE;
        else
            return -1;
    }

    /**
     * Inflates the day or time card layout for the type given by getItemViewType, and any other
     * type throws. A new view type therefore needs a layout branch here and a case in
     * onBindViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == DAY_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_roozaneh_kartable, parent, false);
            return new ViewHolderDay(view);
        } else if (viewType == TIME_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_saati_kartable, parent, false);
            return new ViewHolderTime(view);
        } else {
            throw new RuntimeException("The type has to be DAY or TIME");
        }
    }

    /**
     * Fills a day card for requests.get(position) and attaches its listeners. Each call rebuilds
     * apiInterface, compositeDisposable and token in shared fields, so the listeners of every row
     * use the objects from the latest bind when they fire. Review, flow and remaining-minute
     * replies come back through the observer methods further down.
     */
    @SuppressLint("CheckResult")
    private void initLayoutDay(final KartableAdapter.ViewHolderDay holder, final int position) {

        // The interface built here replaces the one held by the field, and all earlier rows also
        // call through it from now on.
        apiInterface = ApiClient.getRetrofit(context, 15, 15, true).create(ApiInterface.class);

        // A new CompositeDisposable replaces the field on every bind. Disposables added earlier
        // stay in the container that was replaced.
        compositeDisposable = new CompositeDisposable();
        tokenManagement = new TokenManagement(context);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        // Every API call in this class sends this shared header value. It is read from
        // TokenManagement again on each bind, so a token saved elsewhere is picked up at the next
        // bind.
        token = token_type + " " + token_access;

        refreshToken = tokenManagement.getRefreshToken();

        // Holders are not recycled, so the listeners and spinner adapter set below stay tied to
        // this one request and are not reused for another row.
        holder.setIsRecyclable(false);
        // A fresh SpinnerAdapter is set before the saved selection is restored, so the index
        // refers to this adapter. The checkbox listener may later swap it for SpinnerErjaAdapter.
        holder.spinner.setAdapter(new SpinnerAdapter(context));

        final PersianDate pDate = new PersianDate();

        PersianDateFormat pdFormatter = new PersianDateFormat("Ymd");

        final DtoMobileRequest request = requests.get(position);
        // Each bind starts collapsed, which matches the collapsed btn_more icon set below, so
        // isMore and the visible panel agree.
        request.setMore(false);

        // The show button appears when the opinion panel was left open or the request already has
        // review text. Otherwise only the insert button is offered and the panel is hidden.
        if (request.isShowOpinion() || request.getReviewDesc() != null) {
            holder.btnShowIdeas.setVisibility(View.VISIBLE);
            holder.btnInsertIdea.setVisibility(View.GONE);
        } else if (request.isShowOpinion() && request.getReviewDesc() != null) {
            holder.btnShowIdeas.setVisibility(View.VISIBLE);
            holder.btnInsertIdea.setVisibility(View.GONE);
        } else {
            holder.btnShowIdeas.setVisibility(View.GONE);
            holder.layShowIdeas.setVisibility(View.GONE);
            holder.btnInsertIdea.setVisibility(View.VISIBLE);
        }

        // Toggles the review panel, using isShowOpinion as the open flag. Opening sends a review
        // request and redraws listIdeas from request.getListReview() once the reply has been
        // handled by observeGetReview, which fills it by matching requestId.
        holder.btnShowIdeas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (request.isShowOpinion()) {
                    holder.layShowIdeas.setVisibility(View.GONE);
                    request.setShowOpinion(false);
                } else {
                    request.setShowOpinion(true);
                    holder.layShowIdeas.setVisibility(View.VISIBLE);
                    compositeDisposable.add(getReviewRx(token, request.getRequestId(), new Runnable() {
                        @Override
                        public void run() {
                            // Cleared first so that reopening does not append the same reviews a
                            // second time.
                            holder.listIdeas.removeAllViews();
                            if (request.getListReview() != null && request.getListReview().size() != 0) {
                                for (int i = 0; i < request.getListReview().size(); i++) {
                                    // Each review becomes a text line followed by a LinearLayout
                                    // with a minimum height of 2 pixels and an 8-pixel top margin,
                                    // which acts as a coloured divider.
                                    TextView txt_loop = new TextView(context);
                                    txt_loop.setText(request.getListReview().get(i).getDescription());
                                    LinearLayout ly = new LinearLayout(context);
                                    ly.setBackgroundColor(context.getResources().getColor(R.color.review_divider));
                                    ly.setMinimumHeight(2);
                                    LinearLayout.LayoutParams layAdd = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    layAdd.setMargins(0, 8, 0, 0);
                                    holder.listIdeas.addView(txt_loop);
                                    holder.listIdeas.addView(ly, layAdd);
                                }
                            }

                        }
                    }));
                }
            }
        });

        /*----- check app id icon in card -----*/
        if (request.getAppId() == 256) {
            holder.icon_app_id.setVisibility(View.VISIBLE);
        } else
        if (request.getAppId() != 256) {
            holder.icon_app_id.setVisibility(View.GONE);
        }

        /*----- check error icon in card -----*/
        if (request.getErrorMessage() != null) {
            // A non-null error message shows the icon and the error row, with digits converted by
            // UIHelper.number2persian. A null message hides both.
            holder.error_icon.setVisibility(View.VISIBLE);
            holder.lay_last_error.setVisibility(View.VISIBLE);
            holder.error_icon.setBackgroundResource(R.drawable.icon_error);
            holder.last_error.setText(UIHelper.number2persian(request.getErrorMessage()));
        } else if (request.getErrorMessage() == null) {
            holder.error_icon.setVisibility(View.GONE);
            holder.lay_last_error.setVisibility(View.GONE);
        }
        // Resets the expand icon to its collapsed image so that it matches setMore(false) above.
        holder.btn_more.setImageResource(R.drawable.show_option);

        /*----- check revoke icon in card -----*/
        if (request.getAcceptCode() == 21) {
            holder.revoke_icon.setVisibility(View.VISIBLE);
        } else
        if (request.getAcceptCode() != 21) {
            holder.revoke_icon.setVisibility(View.GONE);
        }

        holder.empNo.setText(UIHelper.number2persian(String.valueOf(request.getEmpNo())));
        holder.applicant.setText(request.getName() + " " + request.getFamily());
        holder.card_title.setText(request.getCardTitle());

        // Parallel-expert requests get a different title colour. Both branches set a colour, so
        // the title's colour is always decided here.
        if (request.isParallelExpert() == true)
            holder.card_title.setTextColor(context.getResources().getColor(R.color.green));
        else
            holder.card_title.setTextColor(context.getResources().getColor(R.color.black));

        holder.requestId.setText(UIHelper.number2persian(String.valueOf(request.getRequestId())));

        // Start and end dates are converted by UIHelper.changeDateShamsiToMiladi before display,
        // and the converted strings are also compared below.
        String startDate = UIHelper.changeDateShamsiToMiladi(request.getStartDate());
        holder.date_start.setText(UIHelper.number2persian(startDate));

        String endDate = "";
        // A request with no end date hides the end date, the separator, the duration title and the
        // duration.
        if (request.getEndDate() == null) {
            holder.date_end.setVisibility(View.GONE);
            holder.txt_ta.setVisibility(View.GONE);
            holder.title_modat.setVisibility(View.GONE);
            holder.duration.setVisibility(View.GONE);
        } else {
            endDate = UIHelper.changeDateShamsiToMiladi(request.getEndDate());
            holder.date_end.setText(UIHelper.number2persian(endDate));

            // The duration is shown only when the request has a duration string. Otherwise the
            // duration view keeps its layout visibility.
            if (request.getDurationStr() != null) {
                holder.duration.setVisibility(View.VISIBLE);
                holder.duration.setText(UIHelper.number2persian(request.getDurationStr()));
            }
        }

        // Single-day case: when both converted dates are equal, the end date and separator are
        // hidden and the duration shows a fixed one-day text in place of getDurationStr.
        if (endDate.equalsIgnoreCase(startDate)) {

            holder.date_end.setVisibility(View.GONE);
            holder.txt_ta.setVisibility(View.GONE);
            holder.title_modat.setVisibility(View.VISIBLE);
            holder.duration.setVisibility(View.VISIBLE);
            holder.duration.setText(UIHelper.number2persian(" 1 روز"));
        }

        // Restores the row's tick and spinner choice from the request, because that state lives on
        // the DtoMobileRequest and not in the view.
        holder.selected.setChecked(request.isChecked());
        holder.spinner.setSelection(request.getSelectState());

        // Maps the chosen spinner position tik to the state stored on the request, checking the
        // permissions from getAccessToApprove. Position 1 needs manager access and otherwise
        // becomes 3 with an info toast. Position 3 needs move-up access and otherwise becomes 0
        // with an info toast. Any other position is stored unchanged, and the outer test on the
        // previous state leads to the same rules either way. Example: choosing 1 without manager
        // access stores 3, reports 3, shows position 3 and uses colors[3].
        holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int tik, long id) {
                if (request.getSelectState() != 0) {
                    //------------------ set button select state ---------------------------------
                    if (tik == 0) {
                        if (tik == 0) {
                            request.setSelectState(tik);
                            iDataFromAdapter.onItemSpinnerSelected(request.getRequestId(), tik);
                        }
                    } else {
                        if (tik == 1) {
                            //------- تایید ----------------------------------------------------------------------------------
                            if (request.getAccessToApprove().isHaveAccessPerManager()) {
                                if (request.getAccessToApprove().isHaveAccessPerManager()) {
                                    request.setSelectState(tik);
                                    iDataFromAdapter.onItemSpinnerSelected(request.getRequestId(), tik);
                                }
                            } else {
                                // Without approve access the request is redirected to state 3, and
                                // tik is changed so that the spinner display below follows the
                                // stored state.
                                request.setSelectState(3);
                                MessageToast.showInfo(context, "به دلیل عدم دسترسی به تایید، درخواست ارجاع داده خواهد شد.");
                                iDataFromAdapter.onItemSpinnerSelected(request.getRequestId(), 3);
                                tik = 3;
                            }
                        } else if (tik == 3) {
                            //------- ارجاع ----------------------------------------------------------------------------------
                            if (!request.getAccessToApprove().isHaveAccessForMoveUp()) {
                                // Without move-up access the choice falls back to 0 and tik
                                // follows, so the spinner returns to its first position.
                                request.setSelectState(0);
                                MessageToast.showInfo(context, "دسترسی به ارجاع این درخواست ندارید.");
                                iDataFromAdapter.onItemSpinnerSelected(request.getRequestId(), 0);
                                tik = 0;
                            } else
                            if (request.getAccessToApprove().isHaveAccessForMoveUp()) {
                                request.setSelectState(tik);
                                iDataFromAdapter.onItemSpinnerSelected(request.getRequestId(), tik);
                            }
                        } else {
                            request.setSelectState(tik);
                            iDataFromAdapter.onItemSpinnerSelected(request.getRequestId(), tik);
                        }
                    }
                } else if (request.getSelectState() == 0) {
                    if (tik == 0) {
                        if (tik == 0) {
                            request.setSelectState(tik);
                            iDataFromAdapter.onItemSpinnerSelected(request.getRequestId(), tik);
                        }
                    } else if (tik == 1) {
                        //------- تایید ----------------------------------------------------------------------------------
                        if (request.getAccessToApprove().isHaveAccessPerManager()) {
                            if (request.getAccessToApprove().isHaveAccessPerManager()) {
                                request.setSelectState(tik);
                                iDataFromAdapter.onItemSpinnerSelected(request.getRequestId(), tik);
                            }
                        } else {
                            request.setSelectState(3);
                            MessageToast.showInfo(context, "به دلیل عدم دسترسی به تایید، درخواست ارجاع داده خواهد شد.");
                            iDataFromAdapter.onItemSpinnerSelected(request.getRequestId(), 3);
                            tik = 3;
                        }
                    } else if (tik == 3) {
                        //------- ارجاع ----------------------------------------------------------------------------------
                        if (!request.getAccessToApprove().isHaveAccessForMoveUp()) {
                            request.setSelectState(0);
                            MessageToast.showInfo(context, "دسترسی به ارجاع این درخواست ندارید.");
                            iDataFromAdapter.onItemSpinnerSelected(request.getRequestId(), 0);
                            tik = 0;
                        } else
                        if (request.getAccessToApprove().isHaveAccessForMoveUp()) {
                            request.setSelectState(tik);
                            iDataFromAdapter.onItemSpinnerSelected(request.getRequestId(), tik);
                        }
                    } else {
                        request.setSelectState(tik);
                        iDataFromAdapter.onItemSpinnerSelected(request.getRequestId(), tik);
                    }

                }
                // The spinner and its background follow the possibly remapped tik, so the row
                // shows the state that was actually stored.
                holder.spinner.setSelection(tik);
                holder.spinner.setBackgroundResource(colors[tik]);

                // Non-zero states are reported a second time here, so a receiver of
                // onItemSpinnerSelected sees the same requestId and state twice for any non-zero
                // choice.
                if (tik != 0) {
                    iDataFromAdapter.onItemSpinnerSelected(request.getRequestId(), tik);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // By the time onClick runs, the CheckBox has already toggled, so isChecked is the new
        // value and is copied into the request. Unticking a request whose only access is move-up
        // swaps in SpinnerErjaAdapter. The host is then told the position, the new tick and the
        // requestId.
        holder.selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.selected.isChecked()) {
                    holder.selected.setChecked(true);
                    request.setChecked(true);
                } else if (!holder.selected.isChecked()) {

                    if (!request.getAccessToApprove().isHaveAccessPerMonthAndSection()
                            && !request.getAccessToApprove().isHaveAccessPerManager()
                            && request.getAccessToApprove().isHaveAccessForMoveUp())
                        holder.spinner.setAdapter(new SpinnerErjaAdapter(context));

                    holder.selected.setChecked(false);
                    request.setChecked(false);
                }
                iDataFromAdapter.onItemClicked(position, request.isChecked(), request.getRequestId());
            }
        });

        // Toggles the detail panel, using request.isMore as the flag, and always reports the
        // position to iRecyclerItemId afterwards.
        holder.btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!request.isMore()) {

                    /*----- نمایش مانده مرخصی استحقاقی -----*/
                    if (request.getCardNo() == MorakhasiEstehghaghiCardNo
                            && request.getRemainMorakhasi() == 0) {
                        // The employee number and the request are kept in shared fields so that
                        // setTokenManagement can rebuild this lookup after a 401.
                        empNoSelected = requests.get(position).getEmpNo();
                        requestRemainMinute = request;
                        compositeDisposable.add(getRemainMinuteMorakhasiPersonel(
                                request, token, customerId,
                                empNoSelected,
                                String.valueOf(request.getPersianStartDate()),
                                String.valueOf(request.getPersianStartDate() + request.getDuration() - 1),
                                (short) MorakhasiEstehghaghiCardNo,
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        holder.remainMorakhasi.setText(request.getRemainMorakhasi() == 0
                                                ? UIHelper.number2persian("0")
                                                : UIHelper.formatDayAndHoursAndMinutes(request.getRemainMorakhasi()));
                                    }
                                }
                        ));
                        // The observer writes the value into the request, and the text is
                        // refreshed once the reply has been handled.
                    }

                    // The shown text comes from request.getRemainMorakhasi. Zero is shown as a
                    // plain zero, and other values go through formatDayAndHoursAndMinutes.
                    if (request.getCardNo() == MorakhasiEstehghaghiCardNo) {
                        holder.titleRemainMorakhasi.setVisibility(View.VISIBLE);

                        if (request.getRemainMorakhasi() == 0) {
                            holder.remainMorakhasi.setText(UIHelper.number2persian("0"));
                            holder.remainMorakhasi.setVisibility(View.VISIBLE);
                        } else if (request.getRemainMorakhasi() != 0) {
                            holder.remainMorakhasi.setText(UIHelper.formatDayAndHoursAndMinutes(request.getRemainMorakhasi()));
                            holder.remainMorakhasi.setVisibility(View.VISIBLE);
                        }
                    }

                    holder.lay_day_more.setVisibility(View.VISIBLE);
                    holder.btn_more.setImageResource(R.drawable.hide_option);
                    request.setMore(true);
                } else if (request.isMore()) {
                    holder.lay_day_more.setVisibility(View.GONE);
                    holder.btn_more.setImageResource(R.drawable.show_option);
                    request.setMore(false);
                }
                iRecyclerItemId.onRecyclerItem(position);
            }
        });

        /*----- show flow list view -----*/
        holder.btnFlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listImg is emptied before each flow request. The dialog itself is built in
                // observeDtoMobileFlow when the reply arrives.
                listImg.clear();
                compositeDisposable.add(getFlowRx(token, request.getRequestId()));
            }
        });

        /*----- show insert idea dialog-----*/
        holder.btnInsertIdea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a cancelable dialog without a title from the review layout. Save creates
                // a DtoMobileReviewForSave with this requestId, the typed text and the
                // ShowPersonal flag taken from the check box, and posts it. Cancel only closes the
                // dialog.
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.back_dialog_kartable);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_review);

                final AppCompatEditText edt_review = dialog.findViewById(R.id.edt_review);
                final AppCompatCheckBox check_show_review = dialog.findViewById(R.id.check_show_review);
                AppCompatButton btnCancel = dialog.findViewById(R.id.btnCancel);
                AppCompatButton btnSave = dialog.findViewById(R.id.btnSave);

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the soft keyboard using the button's window token before
                        // dismissing, so that it does not stay open after the dialog closes.
                        InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        dialog.dismiss();
                    }
                });

                btnSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String txtReview = edt_review.getText().toString();
                        boolean isChecked;
                        if (check_show_review.isChecked())
                            isChecked = true;
                        else
                        if (!check_show_review.isChecked())
                            isChecked = false;
                        else
                            isChecked = false;

                        DtoMobileReviewForSave reviewForSave = new DtoMobileReviewForSave();
                        reviewForSave.setRequestId(request.getRequestId());
                        reviewForSave.setDescription(txtReview);
                        reviewForSave.setShowPersonal(isChecked);
                        // Stored in the shared field so that setTokenManagement can resend it if
                        // the insert gets a 401.
                        dtoMobileReviewSend = reviewForSave;

                        // The observer, not this listener, reports success or failure and asks the
                        // host to refresh.
                        compositeDisposable.add(insertReviewRx(token, dtoMobileReviewSend));

                        InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        dialog.dismiss();

                    }
                });

                dialog.show();
            }
        });

        /*----- show edit idea dialog-----*/
        holder.btnEditIdea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same dialog as the insert dialog, but pre-filled with the last entry of
                // request.getListReview(). It needs that list to be loaded and non-empty; for
                // example, with three reviews it edits index 2.
                if (request.getListReview() == null || request.getListReview().isEmpty()) return;
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.back_dialog_kartable);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_review);

                final AppCompatEditText edt_review = dialog.findViewById(R.id.edt_review);
                final AppCompatCheckBox check_show_review = dialog.findViewById(R.id.check_show_review);
                AppCompatButton btnCancel = dialog.findViewById(R.id.btnCancel);
                AppCompatButton btnSave = dialog.findViewById(R.id.btnSave);

                edt_review.setText(request.getListReview().get(request.getListReview().size() - 1).getDescription());

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        dialog.dismiss();
                    }
                });

                btnSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String txtReview = edt_review.getText().toString();
                        boolean isChecked;
                        if (check_show_review.isChecked())
                            isChecked = true;
                        else
                        if (!check_show_review.isChecked())
                            isChecked = false;
                        else
                            isChecked = false;

                        DtoMobileReviewForSave reviewForSave = new DtoMobileReviewForSave();
                        // The edited review is identified by the reviewId of that same last entry,
                        // so the text shown and the record updated are the same review.
                        reviewForSave.setReviewId(request.getListReview().get(request.getListReview().size() - 1).getReviewId());
                        reviewForSave.setRequestId(request.getRequestId());
                        reviewForSave.setDescription(txtReview);
                        reviewForSave.setShowPersonal(isChecked);
                        dtoMobileReviewSend = reviewForSave;

                        compositeDisposable.add(editReviewRx(token, dtoMobileReviewSend));

                        InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        dialog.dismiss();

                    }
                });

                dialog.show();
            }
        });

    }

    /**
     * Time-card counterpart of initLayoutDay. The shared-field setup, review panel, spinner,
     * checkbox and dialogs behave the same way, while the body chooses one of four detail layouts
     * from actionId and cardNo.
     */
    private void initLayoutTime(final KartableAdapter.ViewHolderTime holder, final int position) {

        // As in the day card, the disposable container, API interface and header string in the
        // shared fields are replaced on every bind.
        compositeDisposable = new CompositeDisposable();
        apiInterface = ApiClient.getRetrofit(context, 15, 15, true).create(ApiInterface.class);
        tokenManagement = new TokenManagement(context);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;

        refreshToken = tokenManagement.getRefreshToken();

        // Not recycled, so this request's listeners stay bound to this holder.
        holder.setIsRecyclable(false);
        holder.spinner.setAdapter(new SpinnerAdapter(context));

        final PersianDate pDate = new PersianDate();

        PersianDateFormat pdFormatter = new PersianDateFormat("Ymd");
        final DtoMobileRequest request = requests.get(position);
        // Starts collapsed to match the collapsed icon set for btn_more below.
        request.setMore(false);

        // The same rule as the day card chooses between the show and insert review buttons.
        if (request.isShowOpinion() || request.getReviewDesc() != null) {
            holder.btnShowIdeas.setVisibility(View.VISIBLE);
            holder.btnInsertIdea.setVisibility(View.GONE);
        } else if (request.isShowOpinion() && request.getReviewDesc() != null) {
            holder.btnShowIdeas.setVisibility(View.VISIBLE);
            holder.btnInsertIdea.setVisibility(View.GONE);
        } else {
            holder.btnShowIdeas.setVisibility(View.GONE);
            holder.layShowIdeas.setVisibility(View.GONE);
            holder.btnInsertIdea.setVisibility(View.VISIBLE);
        }

        // Opens or closes the review panel; opening fetches reviews and draws them from
        // getListReview once the reply has been handled.
        holder.btnShowIdeas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (request.isShowOpinion()) {
                    holder.layShowIdeas.setVisibility(View.GONE);
                    request.setShowOpinion(false);
                } else {
                    request.setShowOpinion(true);
                    holder.layShowIdeas.setVisibility(View.VISIBLE);
                    compositeDisposable.add(getReviewRx(token, request.getRequestId(), new Runnable() {
                        @Override
                        public void run() {
                            holder.listIdeas.removeAllViews();
                            if (request.getListReview() != null && request.getListReview().size() != 0) {
                                for (int i = 0; i < request.getListReview().size(); i++) {
                                    TextView txt_loop = new TextView(context);
                                    txt_loop.setText(request.getListReview().get(i).getDescription());
                                    LinearLayout ly = new LinearLayout(context);
                                    ly.setBackgroundColor(context.getResources().getColor(R.color.review_divider));
                                    ly.setMinimumHeight(2);
                                    LinearLayout.LayoutParams layAdd = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    layAdd.setMargins(0, 8, 0, 0);
                                    holder.listIdeas.addView(txt_loop);
                                    holder.listIdeas.addView(ly, layAdd);
                                }
                            }

                        }
                    }));
                }
            }
        });

        /*----- check app id icon in card -----*/
        if (request.getAppId() == 256) {
            holder.icon_app_id.setVisibility(View.VISIBLE);
        } else
        if (request.getAppId() != 256) {
            holder.icon_app_id.setVisibility(View.GONE);
        }

        /*----- check error icon in card -----*/
        if (request.getErrorMessage() != null) {
            holder.error_icon.setVisibility(View.VISIBLE);
            holder.lay_last_error.setVisibility(View.VISIBLE);
            holder.error_icon.setBackgroundResource(R.drawable.icon_error);
            holder.last_error.setText(UIHelper.number2persian(request.getErrorMessage()));
        } else if (request.getErrorMessage() == null) {
            holder.error_icon.setVisibility(View.GONE);
            holder.lay_last_error.setVisibility(View.GONE);
        }
        holder.btn_more.setImageResource(R.drawable.show_option);

        /*----- check revoke icon in card -----*/
        if (request.getAcceptCode() == 21) {
            holder.revoke_icon.setVisibility(View.VISIBLE);
        } else
        if (request.getAcceptCode() != 21) {
            holder.revoke_icon.setVisibility(View.GONE);
        }

        holder.empNo.setText(UIHelper.number2persian(String.valueOf(request.getEmpNo())));
        holder.applicant.setText(request.getName() + " " + request.getFamily());

        // This title is written before the general branch below. Because action 16 is neither 4
        // nor 8, that branch runs as well; it keeps this title but sets title_duration's
        // visibility again.
        if ((request.getActionId() == 16) && (request.getCardNo() == 307)) { //مجوز مهمان
            holder.card_title.setText("مجوز تردد مهمان");
            holder.title_duration.setVisibility(View.VISIBLE);
            holder.title_duration.setText("به مدت");
        }
        holder.requestId.setText(UIHelper.number2persian(String.valueOf(request.getRequestId())));

        if (request.isParallelExpert() == true)
            holder.card_title.setTextColor(context.getResources().getColor(R.color.green));
        else
            holder.card_title.setTextColor(context.getResources().getColor(R.color.black));

        /*----- set selected data -----*/
        holder.selected.setChecked(request.isChecked());
        holder.spinner.setSelection(request.getSelectState());

        // Chooses the detail layout. Action 8 shows the insert layout with start time and date,
        // action 4 with card 305 the edit layout, action 4 with card 301 the delete layout, and
        // any action other than 4 or 8 the general time layout. Action 4 with any other card
        // number matches no branch and leaves the inflated layout as it is.
        if (request.getActionId() == 8) {
            holder.card_title.setText("ورود و خروج فراموش شده");
            holder.lay_time_request.setVisibility(View.GONE);
            holder.lay_insert_taradod.setVisibility(View.VISIBLE);
            holder.lay_taradod_request.setVisibility(View.VISIBLE);
            // The start time is turned into a string and split by UIHelper.getTimeSplit, and the
            // date is getPersianStartDate reformatted by changeFormatDate.
            holder.insert_time_taradod.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(request.getStartTime()))));
            holder.date_taradod.setText(UIHelper.number2persian(UIHelper.changeFormatDate(String.valueOf(request.getPersianStartDate()))));
        } else if ((request.getActionId() == 4) && (request.getCardNo() == 305)) { //اصلاح تردد
            holder.card_title.setText("اصلاح تردد");
            holder.lay_time_request.setVisibility(View.GONE);
            holder.lay_taradod_request.setVisibility(View.VISIBLE);
            holder.lay_edit_taradod.setVisibility(View.VISIBLE);
            // The duration text is set twice, and the second call, with digit conversion, is the
            // one that remains.
            holder.edit_time_taradod.setText(request.getDurationStr());
            holder.date_taradod.setText(UIHelper.number2persian(UIHelper.changeFormatDate(String.valueOf(request.getPersianStartDate()))));
            holder.edit_time_taradod.setText(UIHelper.number2persian(request.getDurationStr()));
        } else if ((request.getActionId() == 4) && (request.getCardNo() == 301)) { //حذف تردد
            holder.card_title.setText("اصلاح ورود و خروج");
            holder.lay_time_request.setVisibility(View.GONE);
            holder.lay_taradod_request.setVisibility(View.VISIBLE);
            holder.lay_delete_taradod.setVisibility(View.VISIBLE);
            holder.delete_time_taradod.setText(request.getDurationStr());
            holder.date_taradod.setText(UIHelper.number2persian(UIHelper.changeFormatDate(String.valueOf(request.getPersianStartDate()))));
            holder.delete_time_taradod.setText(UIHelper.number2persian(request.getDurationStr()));
        } else if ((request.getActionId() != 4) && (request.getActionId() != 8)) {
            if ((request.getActionId() != 16) || (request.getCardNo() != 307))
                holder.card_title.setText(request.getCardTitle());
            holder.lay_time_request.setVisibility(View.VISIBLE);
            holder.date.setText(UIHelper.number2persian(UIHelper.changeDateShamsiToMiladi(request.getStartDate())));

            // When there is no duration string, or it equals the fixed string tested next, the
            // duration, its title and the end time are hidden. Otherwise the end time is
            // UIHelper.sumTimes of the start time and getDuration.
            if (request.getDurationStr() == null) {
                holder.duration.setVisibility(View.GONE);
                holder.title_duration.setVisibility(View.GONE);
                holder.untilTime.setVisibility(View.GONE);
            } else if (request.getDurationStr().equalsIgnoreCase("بر اساس تردد")) {
                holder.duration.setVisibility(View.GONE);
                holder.title_duration.setVisibility(View.GONE);
                holder.untilTime.setVisibility(View.GONE);
            } else {
                holder.duration.setText(UIHelper.number2persian(request.getDurationStr()));
                holder.untilTime.setText("الی " + UIHelper.number2persian(UIHelper.sumTimes(request.getStartTime(), request.getDuration())));
            }

            // title_duration is hidden only for a zero duration. Card 307 and every other card
            // show it.
            if (request.getDuration() == 0) {
                holder.title_duration.setVisibility(View.GONE);
            } else if (request.getCardNo() == 307) {
                holder.title_duration.setVisibility(View.VISIBLE);
            } else {
                holder.title_duration.setVisibility(View.VISIBLE);
            }

            // Cards 111 and 303 never show a start time, and a start time of 0 is hidden as well.
            // Otherwise the value, with a trailing space, is formatted by UIHelper.setTime.
            String startTime = request.getStartTime() + " ";
            if (request.getCardNo() == 111 || request.getCardNo() == 303) {
                holder.time.setVisibility(View.GONE);
            } else {
                holder.time.setVisibility(View.VISIBLE);
                if (request.getStartTime() == 0) {
                    holder.time.setVisibility(View.GONE);
                } else {
                    holder.time.setText(UIHelper.number2persian(UIHelper.setTime(startTime)));
                }
            }
        }

        // Same remapping as the day card: 1 falls back to 3 without manager access, 3 falls back
        // to 0 without move-up access, and the final tik drives the selection, the background
        // colour and the extra report for non-zero states.
        holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int tik, long id) {
                if (request.getSelectState() != 0) {
                    // ------------------ set button select state -------------------------------------------------------
                    if (tik == 0) {
                        if (tik == 0) {
                            request.setSelectState(tik);
                            iDataFromAdapter.onItemSpinnerSelected(request.getRequestId(), tik);
                        }
                    } else {
                        if (tik == 1) {
                            //------- تایید ----------------------------------------------------------------------------------
                            if (request.getAccessToApprove().isHaveAccessPerManager()) {
                                if (request.getAccessToApprove().isHaveAccessPerManager()) {
                                    request.setSelectState(tik);
                                    iDataFromAdapter.onItemSpinnerSelected(request.getRequestId(), tik);
                                }
                            } else {
                                request.setSelectState(3);
                                MessageToast.showInfo(context, "به دلیل عدم دسترسی به تایید، درخواست ارجاع داده خواهد شد.");
                                iDataFromAdapter.onItemSpinnerSelected(request.getRequestId(), 3);
                                tik = 3;
                            }
                        } else if (tik == 3) {
                            //------- ارجاع ----------------------------------------------------------------------------------
                            if (!request.getAccessToApprove().isHaveAccessForMoveUp()) {
                                request.setSelectState(0);
                                MessageToast.showInfo(context, "دسترسی به ارجاع این درخواست ندارید.");
                                iDataFromAdapter.onItemSpinnerSelected(request.getRequestId(), 0);
                                tik = 0;
                            } else
                                if (request.getAccessToApprove().isHaveAccessForMoveUp()) {
                                request.setSelectState(tik);
                                iDataFromAdapter.onItemSpinnerSelected(request.getRequestId(), tik);
                            }
                        } else {
                            request.setSelectState(tik);
                            iDataFromAdapter.onItemSpinnerSelected(request.getRequestId(), tik);
                        }
                    }
                } else
                if (request.getSelectState() == 0) {
                    if (tik == 0) {
                        if (tik == 0) {
                            request.setSelectState(tik);
                            iDataFromAdapter.onItemSpinnerSelected(request.getRequestId(), tik);
                        }
                    } else
                    if (tik == 1) {
                        //------- تایید ----------------------------------------------------------------------------------
                        if (request.getAccessToApprove().isHaveAccessPerManager()) {
                            if (request.getAccessToApprove().isHaveAccessPerManager()) {
                                request.setSelectState(tik);
                                iDataFromAdapter.onItemSpinnerSelected(request.getRequestId(), tik);
                            }
                        } else {
                            request.setSelectState(3);
                            MessageToast.showInfo(context, "به دلیل عدم دسترسی به تایید، درخواست ارجاع داده خواهد شد.");
                            iDataFromAdapter.onItemSpinnerSelected(request.getRequestId(), 3);
                            tik = 3;
                        }
                    } else
                    if (tik == 3) {
                        //------- ارجاع ----------------------------------------------------------------------------------
                        if (!request.getAccessToApprove().isHaveAccessForMoveUp()) {
                            request.setSelectState(0);
                            MessageToast.showInfo(context, "دسترسی به ارجاع این درخواست ندارید.");
                            iDataFromAdapter.onItemSpinnerSelected(request.getRequestId(), 0);
                            tik = 0;
                        } else
                        if (request.getAccessToApprove().isHaveAccessForMoveUp()) {
                            request.setSelectState(tik);
                            iDataFromAdapter.onItemSpinnerSelected(request.getRequestId(), tik);
                        }
                    } else {
                        request.setSelectState(tik);
                        iDataFromAdapter.onItemSpinnerSelected(request.getRequestId(), tik);
                    }
                }
                // Shows the stored state and colours the spinner with colors[tik], which needs tik
                // between 0 and 3.
                holder.spinner.setSelection(tik);
                holder.spinner.setBackgroundResource(colors[tik]);

                if (tik != 0) {
                    iDataFromAdapter.onItemSpinnerSelected(request.getRequestId(), tik);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Copies the already toggled tick into the request. Unticking a move-up-only request swaps
        // in SpinnerErjaAdapter, and the host is then notified of the position, the tick and the
        // requestId.
        holder.selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.selected.isChecked()) {
                    holder.selected.setChecked(true);
                    request.setChecked(true);
                } else if (!holder.selected.isChecked()) {

                    if (!request.getAccessToApprove().isHaveAccessPerMonthAndSection()
                            && !request.getAccessToApprove().isHaveAccessPerManager()
                            && request.getAccessToApprove().isHaveAccessForMoveUp()) {
                        holder.spinner.setAdapter(new SpinnerErjaAdapter(context));
                    }

                    holder.selected.setChecked(false);
                    request.setChecked(false);
                }
                iDataFromAdapter.onItemClicked(position, request.isChecked(), request.getRequestId());
            }
        });

        // Time cards only toggle lay_time_more. Unlike day cards, they neither report the position
        // to iRecyclerItemId nor fetch remaining minutes.
        holder.btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!request.isMore()) {

                    holder.lay_time_more.setVisibility(View.VISIBLE);
                    holder.btn_more.setImageResource(R.drawable.hide_option);
                    request.setMore(true);
                } else if (request.isMore()) {
                    holder.lay_time_more.setVisibility(View.GONE);
                    holder.btn_more.setImageResource(R.drawable.show_option);
                    request.setMore(false);
                }
            }
        });

        /*----- show flow list view -----*/
        holder.btnFlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listImg.clear();
                // Same flow request as the day card; observeDtoMobileFlow builds the dialog.
                compositeDisposable.add(getFlowRx(token, request.getRequestId()));
            }
        });

        /*----- show insert idea dialog-----*/
        holder.btnInsertIdea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Insert dialog identical to the day card's: Save posts a new review for this
                // requestId, and Cancel hides the keyboard and closes.
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.back_dialog_kartable);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_review);

                final AppCompatEditText edt_review = dialog.findViewById(R.id.edt_review);
                final AppCompatCheckBox check_show_review = dialog.findViewById(R.id.check_show_review);
                AppCompatButton btnCancel = dialog.findViewById(R.id.btnCancel);
                AppCompatButton btnSave = dialog.findViewById(R.id.btnSave);

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        dialog.dismiss();
                    }
                });

                btnSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String txtReview = edt_review.getText().toString();
                        boolean isChecked;
                        if (check_show_review.isChecked())
                            isChecked = true;
                        else
                        if (!check_show_review.isChecked())
                            isChecked = false;
                        else
                            isChecked = false;

                        DtoMobileReviewForSave reviewForSave = new DtoMobileReviewForSave();
                        reviewForSave.setRequestId(request.getRequestId());
                        reviewForSave.setDescription(txtReview);
                        reviewForSave.setShowPersonal(isChecked);
                        dtoMobileReviewSend = reviewForSave;

                        compositeDisposable.add(insertReviewRx(token, dtoMobileReviewSend));

                        InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        dialog.dismiss();

                    }
                });

                dialog.show();
            }
        });

        /*----- show edit idea dialog-----*/
        holder.btnEditIdea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit dialog identical to the day card's: it shows and updates the last entry of
                // getListReview, which must therefore hold at least one review.
                if (request.getListReview() == null || request.getListReview().isEmpty()) return;
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.back_dialog_kartable);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_review);

                final AppCompatEditText edt_review = dialog.findViewById(R.id.edt_review);
                final AppCompatCheckBox check_show_review = dialog.findViewById(R.id.check_show_review);
                final AppCompatButton btnCancel = dialog.findViewById(R.id.btnCancel);
                final AppCompatButton btnSave = dialog.findViewById(R.id.btnSave);

                edt_review.setText(request.getListReview().get(request.getListReview().size() - 1).getDescription());

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        dialog.dismiss();
                    }
                });

                btnSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String txtReview = edt_review.getText().toString();
                        boolean isChecked;
                        if (check_show_review.isChecked())
                            isChecked = true;
                        else
                        if (!check_show_review.isChecked())
                            isChecked = false;
                        else
                            isChecked = false;

                        DtoMobileReviewForSave reviewForSave = new DtoMobileReviewForSave();
                        reviewForSave.setReviewId(request.getListReview().get(request.getListReview().size() - 1).getReviewId());
                        reviewForSave.setRequestId(request.getRequestId());
                        reviewForSave.setDescription(txtReview);
                        reviewForSave.setShowPersonal(isChecked);
                        dtoMobileReviewSend = reviewForSave;

                        compositeDisposable.add(editReviewRx(token, dtoMobileReviewSend));

                        InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        dialog.dismiss();

                    }
                });

                dialog.show();
            }
        });

    }

    /**
     * Handles the update reply on the main thread, because editReviewRx observes there. Success
     * shows a toast and asks the host to refresh. Failure also refreshes, and then 400 or 404 goes
     * to ErrorUtils.parseError while 401 starts a token refresh. The 401 branch records
     * editReview, so a replay in setTokenManagement sends dtoMobileReviewSend through
     * editReviewRx.
     */
    public DisposableObserver<Response<Integer>> observeEditReview() {
        return new DisposableObserver<Response<Integer>>() {
            @Override
            public void onNext(Response<Integer> integerResponse) {
                if (integerResponse.isSuccessful()) {
                    MessageToast.showSuccess(activity, "نظر با موفقیت ویرایش شد.");
                    iRefresh.onRefresh(true);
                }
                else {
                    iRefresh.onRefresh(true);
                    if (integerResponse.code() == 400 || integerResponse.code() == 404) {
                        ErrorUtils.parseError(context, integerResponse);
                    } else if (integerResponse.code() == 401) {
                        stateAction = "editReview";
                        MessageToast.showInfo(context, "در حال دریافت اطلاعات، لطفا منتظر بمانید.");
                        serviceToken();
                    }
                }
            }

            // Transport errors end here and show a message.
            @Override
            public void onError(Throwable e) {
                MessageToast.showError(context, "خطا در ویرایش نظر، لطفا دوباره تلاش کنید.");
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Same handling for a new review. Success shows a toast and refreshes, any failure refreshes
     * first, and a 401 records insertReview so that the stored dtoMobileReviewSend is posted again
     * after the token refresh. Status codes other than 400, 401 and 404 only trigger the refresh.
     */
    public DisposableObserver<Response<Integer>> observeInsertReview() {
        return new DisposableObserver<Response<Integer>>() {
            @Override
            public void onNext(Response<Integer> integerResponse) {
                if (integerResponse.isSuccessful()) {
                    MessageToast.showSuccess(activity, "نظر با موفقیت ثبت شد.");
                    iRefresh.onRefresh(true);
                }
                else {
                    iRefresh.onRefresh(true);
                    if (integerResponse.code() == 400 || integerResponse.code() == 404) {
                        ErrorUtils.parseError(context, integerResponse);
                    } else if (integerResponse.code() == 401) {
                        stateAction = "insertReview";
                        MessageToast.showInfo(context, "در حال دریافت اطلاعات، لطفا منتظر بمانید.");
                        serviceToken();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                MessageToast.showError(context, "خطا در ثبت نظر، لطفا دوباره تلاش کنید.");
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Posts the review on an io thread and delivers the reply on the Android main thread, where
     * the observer shows toasts. The returned observer is what callers add to compositeDisposable.
     */
    public DisposableObserver insertReviewRx(String token,
                                             DtoMobileReviewForSave review) {
        return apiInterface.insertReview(token, review)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observeInsertReview());
    }

    /**
     * Same threading as insertReviewRx, but it uses the update endpoint and observeEditReview.
     */
    public DisposableObserver editReviewRx(String token,
                                           DtoMobileReviewForSave review) {
        return apiInterface.updateReview(token, review)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observeEditReview());
    }

    /**
     * Writes the returned list into every request in requests whose requestId matches, and the
     * review panel reads it from there once the reply has been handled. A 401 records review,
     * which has no branch in setTokenManagement, so this fetch is not repeated after the refresh.
     */
    public DisposableObserver<Response<List<DtoMobileReview>>> observeGetReview(final int requestId) {
        return new DisposableObserver<Response<List<DtoMobileReview>>>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull Response<List<DtoMobileReview>> listResponse) {
                if (listResponse.isSuccessful()) {

                    // Only requests is searched, so a filtered copy shown through request_display
                    // does not receive the list.
                    for (DtoMobileRequest dtoMobileRequest : requests) {
                        if (dtoMobileRequest.getRequestId() == requestId) {
                            dtoMobileRequest.setListReview(listResponse.body());
                        }
                    }

                } else if (listResponse.code() == 400 || listResponse.code() == 404) {
                    ErrorUtils.parseError(context, listResponse);
                } else if (listResponse.code() == 401) {
                    stateAction = "review";
                    MessageToast.showInfo(context, "در حال دریافت اطلاعات، لطفا منتظر بمانید.");
                    serviceToken();
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Unlike insertReviewRx, no subscribeOn or observeOn is applied, so observeGetReview runs on
     * whichever thread the ApiInterface observable emits on.
     */
    public DisposableObserver getReviewRx(String token,
                                          int requestId) {
        return apiInterface.showReviews(
                token,
                requestId
        )
                .subscribeWith(observeGetReview(requestId));
    }

    /**
     * Same fetch as getReviewRx, delivered on the main thread, and runs onLoaded after
     * observeGetReview has handled the reply.
     */
    private DisposableObserver getReviewRx(String token,
                                           int requestId,
                                           final Runnable onLoaded) {
        return apiInterface.showReviews(
                token,
                requestId
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterNext(new Consumer<Response<List<DtoMobileReview>>>() {
                    @Override
                    public void accept(Response<List<DtoMobileReview>> listResponse) {
                        onLoaded.run();
                    }
                })
                .subscribeWith(observeGetReview(requestId));
    }

    /**
     * Asks for the remaining minutes of one employee between two date values for the given card
     * number. The reply goes to observerGetRemainMinute for the same request object on the main
     * thread.
     */
    private DisposableObserver getRemainMinuteMorakhasiPersonel(
            DtoMobileRequest request,
            String token,
            String customerId,
            int empNo,
            String persianStartDate,
            String persianEndDate,
            short cardNo) {
        return getRemainMinuteMorakhasiPersonel(request, token, customerId, empNo, persianStartDate, persianEndDate, cardNo, null);
    }

    /**
     * Same lookup, and runs onLoaded, when given, after observerGetRemainMinute has handled the
     * reply.
     */
    private DisposableObserver getRemainMinuteMorakhasiPersonel(
            DtoMobileRequest request,
            String token,
            String customerId,
            int empNo,
            String persianStartDate,
            String persianEndDate,
            short cardNo,
            final Runnable onLoaded) {
        return apiInterface.getMinutesMorakhasi(token,
                customerId,
                empNo,
                persianStartDate,
                persianEndDate,
                cardNo
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterNext(new Consumer<Response<Integer>>() {
                    @Override
                    public void accept(Response<Integer> integerResponse) {
                        if (onLoaded != null) onLoaded.run();
                    }
                })
                .subscribeWith(observerGetRemainMinute(request));
    }

    /**
     * On success, stores the body, or 0 for a null body, both in the shared minuteInToday and on
     * the request. A 401 records remainMinute, so setTokenManagement rebuilds the lookup from
     * requestRemainMinute and empNoSelected.
     */
    public DisposableObserver<Response<Integer>> observerGetRemainMinute(DtoMobileRequest request) {
        return new DisposableObserver<Response<Integer>>() {

            @Override
            public void onNext(@NonNull Response<Integer> integerResponse) {
                if (integerResponse.isSuccessful()) {
                    if (integerResponse.body() == null) {
                        minuteInToday = 0;
                        request.setRemainMorakhasi(minuteInToday);
                    } else {
                        minuteInToday = integerResponse.body();
                        request.setRemainMorakhasi(minuteInToday);
                    }
                } else if (integerResponse.code() == 400 || integerResponse.code() == 404) {
                    ErrorUtils.parseError(context, integerResponse);
                } else if (integerResponse.code() == 401) {
                    stateAction = "remainMinute";
                    MessageToast.showInfo(context, "در حال دریافت اطلاعات، لطفا منتظر بمانید.");
                    serviceToken();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                MessageToast.showError(context, "خطا در دریافت مانده مرخصی، لطفا دوباره تلاش کنید.");
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Builds the approval-flow dialog from a DtoRequestFlow reply on the main thread. It gathers
     * employee numbers from the steps and then from the parallel approvers, starts a thumbnail
     * lookup, and when it ends draws each step as picture, name and link arrow and each
     * parallel approver as a boxed picture, name and section title. A 401 records flow, which
     * setTokenManagement does not replay.
     */
    public DisposableObserver<Response<DtoRequestFlow>> observeDtoMobileFlow() {
        return new DisposableObserver<Response<DtoRequestFlow>>() {
            @Override
            public void onNext(Response<DtoRequestFlow> response) {
                if (response.isSuccessful()) {

                    final List<DtoMobileFlow> requestFlows = response.body().getRequestFlows();
                    final List<DtoParallelApproveState> dtoParallelApproveStates = response.body().getParallelApproveState();
                    // A new list is built for each reply, with steps first and then parallel
                    // approvers; for example, 3 steps and 2 parallel approvers give 5 numbers in
                    // that order.
                    empNos = new ArrayList<>();

                    for (int i = 0; i < requestFlows.size(); i++) {
                        empNoSelected = requestFlows.get(i).getEmpNo();
                        Long empNo = Long.valueOf(empNoSelected);
                        empNos.add(empNo);
                    }
                    for (int i = 0; i < dtoParallelApproveStates.size(); i++) {
                        empNoSelected = dtoParallelApproveStates.get(i).getParallelEmpNo();
                        Long empNo = Long.valueOf(empNoSelected);
                        empNos.add(empNo);
                    }
                    // The dialog is drawn from dtoEmployeeThumbnails once the lookup has ended.
                    // If it failed, thumbnails left from an earlier lookup or the default
                    // drawable are used.
                    compositeDisposable.add(apiInterface.getImagePersonels(token, empNos)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doAfterTerminate(new Action() {
                    @Override
                    public void run() {

                    final Dialog dialog = new Dialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.back_dialog_kartable);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.dialog_flow);

                    // One params object with 20-pixel margins on every side is shared by all step
                    // views.
                    final LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lParams.setMargins(20, 20, 20, 20);

                    final LinearLayout flowContainer = dialog.findViewById(R.id.kartable_flow_dailog_linearVerticalContainer);
                    final LinearLayout parallelDisplayLayout = dialog.findViewById(R.id.kartable_flow_dailog_linearParallelDisplayLinearLayout);

                    // The parallel area is shown only when the reply has at least one parallel
                    // approver.
                    if (dtoParallelApproveStates.size() == 0) {
                        parallelDisplayLayout.setVisibility(View.GONE);
                    } else {
                        parallelDisplayLayout.setVisibility(View.VISIBLE);
                    }

                    for (int i = 0; i < requestFlows.size(); i++) {

                        DtoMobileFlow stepFlow = requestFlows.get(i);

                        imgUser = new ImageView(context);
                        TextView txt_empNo = new TextView(context);
                        ImageView img_link = new ImageView(context);

                        imgUser.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_img_person));

                        // Every thumbnail with the same employee number is decoded from Base64 and
                        // scaled to 200 by 200 pixels. If none matches or decodes, the default drawable set
                        // above stays.
                        for (int j = 0; j < dtoEmployeeThumbnails.size(); j++) {
                            if (stepFlow.getEmpNo() == dtoEmployeeThumbnails.get(j).getEmpNo()
                                    && dtoEmployeeThumbnails.get(j).getThumbnailImg() != null) {
                                byte[] imageAsBytes = Base64.decode(dtoEmployeeThumbnails.get(j).getThumbnailImg(), Base64.DEFAULT);
                                Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                                if (bitmap != null)
                                    imgUser.setImageBitmap(Bitmap.createScaledBitmap(bitmap, 200, 200, false));
                            }
                        }

                        txt_empNo.setText(stepFlow.getFromEmpName());
                        txt_empNo.setTextColor(ContextCompat.getColor(context, R.color.black));

                        // There is no arrow after the last step: with 3 steps, arrows follow steps
                        // 0 and 1 and step 2's arrow view is hidden.
                        if (i == requestFlows.size() - 1) {
                            img_link.setVisibility(View.GONE);
                        } else {
                            img_link.setImageResource(R.drawable.icon_next_person2);
                        }

                        txt_empNo.setLayoutParams(lParams);
                        img_link.setLayoutParams(lParams);
                        imgUser.setLayoutParams(lParams);
                        // Each step adds three views to the vertical container, in the order
                        // picture, name, arrow.
                        flowContainer.addView(imgUser, lParams);
                        flowContainer.addView(txt_empNo, lParams);
                        flowContainer.addView(img_link, lParams);

                    }

                    for (int j = 0; j < dtoParallelApproveStates.size(); j++) {

                        LinearLayout.LayoutParams lParamsParallel = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lParamsParallel.setMargins(20, 20, 20, 20);

                        LinearLayout.LayoutParams lParamsDisplayer = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lParamsDisplayer.setMargins(15, 15, 15, 15);

                        imgUser = new ImageView(context);
                        imgUser.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_img_person));

                        DtoParallelApproveState dtoParallelApproveState = dtoParallelApproveStates.get(j);
                        TextView txtParallelEmpName = new TextView(context);
                        TextView txtParallelSectionTitle = new TextView(context);

                        // Each parallel approver gets its own vertical box with a background,
                        // holding picture, full name and section title, which is then added to the
                        // parallel area.
                        final LinearLayout parallelDisplayerLytContaioner = new LinearLayout(context);
                        parallelDisplayerLytContaioner.setBackgroundResource(R.drawable.back_lay_time_request);
                        parallelDisplayerLytContaioner.setOrientation(LinearLayout.VERTICAL);

                        for (int k = 0; k < dtoEmployeeThumbnails.size(); k++) {
                            if (dtoParallelApproveState.getParallelEmpNo() == dtoEmployeeThumbnails.get(k).getEmpNo()
                                    && dtoEmployeeThumbnails.get(k).getThumbnailImg() != null) {
                                byte[] imageAsBytes = Base64.decode(dtoEmployeeThumbnails.get(k).getThumbnailImg(), Base64.DEFAULT);
                                Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                                if (bitmap != null)
                                    imgUser.setImageBitmap(Bitmap.createScaledBitmap(bitmap, 200, 200, false));
                            }
                        }

                        txtParallelEmpName.setText(dtoParallelApproveState.getParallelFullName());
                        txtParallelEmpName.setTextColor(ContextCompat.getColor(context, R.color.black));

                        txtParallelSectionTitle.setText(dtoParallelApproveState.getSectionTitle());
                        txtParallelSectionTitle.setTextColor(ContextCompat.getColor(context, R.color.black));

                        txtParallelEmpName.setLayoutParams(lParamsParallel);
                        txtParallelSectionTitle.setLayoutParams(lParamsParallel);

                        parallelDisplayerLytContaioner.addView(imgUser, lParamsParallel);
                        parallelDisplayerLytContaioner.addView(txtParallelEmpName, lParamsParallel);
                        parallelDisplayerLytContaioner.addView(txtParallelSectionTitle, lParamsParallel);

                        parallelDisplayLayout.addView(parallelDisplayerLytContaioner, lParamsDisplayer);
                    }

                    // The dialog is shown only for a successful reply. Error replies lead only to
                    // ErrorUtils or the token refresh.
                    dialog.show();
                    listName.clear();
                    }
                            })
                            .subscribeWith(observerImagePersonels()));

                } else if (response.code() == 400 || response.code() == 404) {
                    ErrorUtils.parseError(context, response);
                } else if (response.code() == 401) {
                    stateAction = "flow";
                    MessageToast.showInfo(context, "در حال دریافت اطلاعات، لطفا منتظر بمانید.");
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
     * On success, replaces dtoEmployeeThumbnails with the reply body. A 401 records image, and
     * setTokenManagement then repeats getImagePersonels with the stored empNos.
     */
    public DisposableObserver<Response<List<DtoEmployeeThumbnail>>> observerImagePersonels() {
        return new DisposableObserver<Response<List<DtoEmployeeThumbnail>>>() {

            @Override
            public void onNext(Response<List<DtoEmployeeThumbnail>> response) {
                if (response.isSuccessful()) {
                    final List<DtoEmployeeThumbnail> thumbnailBankList = response.body();
                    dtoEmployeeThumbnails = thumbnailBankList;
                } else if (response.code() == 400 || response.code() == 404) {
                    ErrorUtils.parseError(context, response);
                } else if (response.code() == 401) {
                    stateAction = "image";
                    MessageToast.showInfo(context, "در حال دریافت اطلاعات، لطفا منتظر بمانید.");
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
     * Appends exactly one entry to listImg per reply: the thumbnail string, or an empty entry for
     * a missing body, a missing image or any failed status. The list's positions therefore follow
     * the order of the replies.
     */
    public DisposableObserver<Response<DtoEmployeeThumbnail>> observerImagePersonel() {
        return new DisposableObserver<Response<DtoEmployeeThumbnail>>() {

            @Override
            public void onNext(Response<DtoEmployeeThumbnail> response) {
                if (response.isSuccessful()) {

                    if (response.body() == null) {
                        listImg.add("");
                    } else if (response.body().getThumbnailImg() != null) {
                        listImg.add(response.body().getThumbnailImg());
                    } else if (response.body().getThumbnailImg() == null) {
                        listImg.add("");
                    }

                } else {
                    listImg.add("");
                    if (response.code() == 400 || response.code() == 404) {
                        ErrorUtils.parseError(context, response);
                    } else if (response.code() == 401) {
                        stateAction = "image";
                        MessageToast.showInfo(context, "در حال دریافت اطلاعات، لطفا منتظر بمانید.");
                        serviceToken();
                    }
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
     * Single-employee image lookup handled by observerImagePersonel. It passes the shared token, a
     * fixed second argument and the employee number.
     */
    private DisposableObserver getImagePersonel(int empNo) {
        return apiInterface.getImagePersonel(token, "", empNo)
                .subscribeWith(observerImagePersonel());
    }

    /**
     * Looks up the thumbnails for a list of employee numbers in one call and feeds the reply to
     * observerImagePersonels.
     */
    private DisposableObserver getImagePersonels(List<Long> empNos) {
        return apiInterface.getImagePersonels(token, empNos)
                .subscribeWith(observerImagePersonels());
    }

    /**
     * Fetches the flow for one requestId on an io thread and hands it to observeDtoMobileFlow on
     * the main thread, where the dialog is built.
     */
    public DisposableObserver getFlowRx(String token, int requestId) {
        return apiInterface.getFlow(token, customerId, requestId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observeDtoMobileFlow());
    }

    /**
     * Holder for the time card. ButterKnife fills every annotated field from the item view in the
     * constructor, so each id must exist in the time layout. It carries views for the general time
     * layout and for the insert, edit and delete layouts that initLayoutTime switches between.
     */
    public static class ViewHolderTime extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_card_title)
        AppCompatTextView card_title;
        @BindView(R.id.txt_requestId)
        AppCompatTextView requestId;
        @BindView(R.id.selected)
        CheckBox selected;
        @BindView(R.id.empNo)
        AppCompatTextView empNo;
        @BindView(R.id.applicant)
        AppCompatTextView applicant;
        @BindView(R.id.btn_more)
        AppCompatImageView btn_more;

        //--- Request details
        @BindView(R.id.icon_default)
        AppCompatImageView icon_app_id;

        @BindView(R.id.lay_request)
        RelativeLayout lay_time_request;
        @BindView(R.id.txt_date)
        AppCompatTextView date;
        @BindView(R.id.txt_time)
        AppCompatTextView time;
        @BindView(R.id.txt_duration)
        AppCompatTextView duration;
        @BindView(R.id.txt_title_duration)
        AppCompatTextView title_duration;
        @BindView(R.id.txt_until_time)
        AppCompatTextView untilTime;
        @BindView(R.id.lay_default)
        RelativeLayout lay_time_more;

        //--- insert taradod
        @BindView(R.id.lay_insert_taradod)
        RelativeLayout lay_insert_taradod;

        //--- delete taradod
        @BindView(R.id.lay_delete_taradod)
        RelativeLayout lay_delete_taradod;

        //--- edit taradod
        @BindView(R.id.lay_edit_taradod)
        RelativeLayout lay_edit_taradod;


        //--- Request Taradod
        @BindView(R.id.lay_taradod)
        RelativeLayout lay_taradod_request;
        @BindView(R.id.txt_date_taradod)
        AppCompatTextView date_taradod;
        @BindView(R.id.txt_insert_time_taradod)
        AppCompatTextView insert_time_taradod;
        @BindView(R.id.txt_edit_time_taradod)
        AppCompatTextView edit_time_taradod;
        @BindView(R.id.txt_delete_time_taradod)
        AppCompatTextView delete_time_taradod;

        //--- Erja
        @BindView(R.id.spinner)
        Spinner spinner;

        //------ Show/Insert IDeas
        @BindView(R.id.btnShowIdeas)
        AppCompatButton btnShowIdeas;

        @BindView(R.id.btnInsertIdea)
        AppCompatButton btnInsertIdea;

        @BindView(R.id.btnFlow)
        AppCompatButton btnFlow;

        @BindView(R.id.layShowIdeas)
        RelativeLayout layShowIdeas;

        @BindView(R.id.listIdeas)
        LinearLayout listIdeas;

        @BindView(R.id.btnEditIdea)
        AppCompatButton btnEditIdea;

        //---- check icon error in card
        @BindView(R.id.error_icon)
        AppCompatImageView error_icon;

        //---- check icon revoke in card
        @BindView(R.id.revoke_icon)
        AppCompatImageView revoke_icon;

        @BindView(R.id.lay_last_error)
        RelativeLayout lay_last_error;

        @BindView(R.id.last_error)
        AppCompatTextView last_error;

        public ViewHolderTime(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the day card, bound by ButterKnife in the same way as ViewHolderTime. It adds the
     * start and end date, duration and remaining-minutes views used by initLayoutDay.
     */
    public static class ViewHolderDay extends RecyclerView.ViewHolder {
        @BindView(R.id.selected)
        CheckBox selected;
        @BindView(R.id.txt_requestId)
        AppCompatTextView requestId;

        @BindView(R.id.btn_more)
        AppCompatImageView btn_more;
        @BindView(R.id.empNo)
        AppCompatTextView empNo;
        @BindView(R.id.applicant)
        AppCompatTextView applicant;
        @BindView(R.id.txt_card_title)
        AppCompatTextView card_title;
        @BindView(R.id.spinner)
        Spinner spinner;

        //--- Day Request details
        @BindView(R.id.icon_default)
        AppCompatImageView icon_app_id;

        @BindView(R.id.btnShowIdeas)
        AppCompatButton btnShowIdeas;

        @BindView(R.id.btnInsertIdea)
        AppCompatButton btnInsertIdea;

        @BindView(R.id.btnFlow)
        AppCompatButton btnFlow;

        @BindView(R.id.layShowIdeas)
        RelativeLayout layShowIdeas;

        @BindView(R.id.listIdeas)
        LinearLayout listIdeas;

        @BindView(R.id.btnEditIdea)
        AppCompatButton btnEditIdea;

        @BindView(R.id.txt_date_start)
        AppCompatTextView date_start;
        @BindView(R.id.txt_date_end)
        AppCompatTextView date_end;
        @BindView(R.id.txt_ta)
        AppCompatTextView txt_ta;
        @BindView(R.id.txt_duration)
        AppCompatTextView duration;
        @BindView(R.id.lay_day_requeest_more)
        RelativeLayout lay_day_more;
        @BindView(R.id.title_modat)
        AppCompatTextView title_modat;

        //---- check icon error in card
        @BindView(R.id.error_icon)
        AppCompatImageView error_icon;

        //---- check icon revoke in card
        @BindView(R.id.revoke_icon)
        AppCompatImageView revoke_icon;

        @BindView(R.id.lay_last_error)
        RelativeLayout lay_last_error;

        @BindView(R.id.last_error)
        AppCompatTextView last_error;

        //--- remain minute
        @BindView(R.id.txt_mande_morakhasi)
        AppCompatTextView remainMorakhasi;

        @BindView(R.id.titleRemainMorakhasi)
        AppCompatTextView titleRemainMorakhasi;

        public ViewHolderDay(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Counts request_display, which the Filter replaces, while onBindViewHolder and
     * getItemViewType index requests. The two are the same list object until a filter result is
     * published.
     */
    @Override
    public int getItemCount() {
        return request_display.size();
    }

    /**
     * Dispatches on the holder's own view type and casts it to the matching holder. No other type
     * reaches this point, because onCreateViewHolder throws for any other value.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case DAY_TYPE:
                initLayoutDay((KartableAdapter.ViewHolderDay) holder, position);
                break;
            case TIME_TYPE:
                initLayoutTime((KartableAdapter.ViewHolderTime) holder, position);
                break;
        }
    }

    /**
     * Ids are positions, so an id follows the row index and not the request.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Search is an AND over space-separated words. A request matches when every distinct word is a
     * substring of at least one of family, name, employee number, card title, request id, or the
     * true or false text of isChecked. Matching rows are copied into new DtoMobileRequest objects,
     * and publishResults hands the list to the host through onGetList.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<DtoMobileRequest> values = new ArrayList<>();
                // The query is split on single spaces; for example, "abc 12" gives the parts abc
                // and 12.
                String query = constraint.toString();

                if (request_filter == null) {
                    request_filter = new ArrayList<>(request_filter);
                }

                // An empty constraint returns request_filter itself rather than copies, so changes
                // to those rows reach the source list.
                if (constraint.length() == 0) {
                    results.count = request_filter.size();
                    results.values = request_filter;
                } else {
                    String seperator = " ";
                    String[] parts = query.split(seperator);

                    for (int i = 0; i < request_filter.size(); i++) {
                        String[] searchColumnResult = {request_filter.get(i).getFamily(),
                                request_filter.get(i).getName(),
                                String.valueOf(request_filter.get(i).getEmpNo()),
                                request_filter.get(i).getCardTitle(),
                                String.valueOf(request_filter.get(i).getRequestId()),
                                String.valueOf(request_filter.get(i).isChecked())};

                        /*----- check if all String inserted by user match to searchColumnResult's elements -----*/
                        int matchPartsAndSearchColumn = 0;

                        /*----- all String inserted by user -----*/
                        HashMap<String, Boolean> insertedPartsAndSearchColumn = new HashMap<>();

                        /*----- add all values which user inserted to hashMap -----*/
                        for (int j = 0; j < parts.length; j++) {
                            // Each distinct word starts as unmatched, and repeated words share one
                            // key.
                            insertedPartsAndSearchColumn.put(String.valueOf(parts[j]), false);
                        }

                        /*----- get keys of hashMap which contains all values which user inserted to hashMap -----*/
                        String test = insertedPartsAndSearchColumn.keySet().toString().replaceAll("[\\[\\]]", "");
                        String[] split = test.split(",");

                        for (String aSplit : split){
                            for (int j = 0; j < searchColumnResult.length; j++) {
                                // A word counts as found once it is a substring of any trimmed
                                // column, and the inner loop stops at the first column that
                                // contains it.
                                if (searchColumnResult[j].trim().indexOf(aSplit.trim()) != -1) {
                                    insertedPartsAndSearchColumn.put(aSplit.trim(), true);
                                    break;
                                }
                            }
                        }

                        for (Map.Entry<String, Boolean> entry : insertedPartsAndSearchColumn.entrySet()) {
                            if (entry.getValue().toString().equalsIgnoreCase("true")) {
                                matchPartsAndSearchColumn++;
                            }
                        }

                        // The number of matched keys is compared with the number of distinct
                        // keys. "abc 12" matches when both words are found, and a query that
                        // repeats a word, such as "abc abc", has 2 parts but one key and matches
                        // when that word is found.
                        if (matchPartsAndSearchColumn == insertedPartsAndSearchColumn.size()) {  //if all check is true
                            // A copy is built field by field, so the filtered list holds its own
                            // objects. State set through setters such as setListReview, setMore or
                            // setShowOpinion is not among the values passed here.
                            DtoMobileRequest item = new DtoMobileRequest(
                                    request_filter.get(i).getRequestId(),
                                    request_filter.get(i).getActionId(),
                                    request_filter.get(i).getEmpNo(),
                                    request_filter.get(i).getCardNo(),
                                    request_filter.get(i).getCardTitle(),
                                    request_filter.get(i).getIsDay(),
                                    request_filter.get(i).getName(),
                                    request_filter.get(i).getFamily(),
                                    request_filter.get(i).getStartDate(),
                                    request_filter.get(i).getPersianStartDate(),
                                    request_filter.get(i).getEndDate(),
                                    request_filter.get(i).getStartTime(),
                                    request_filter.get(i).getEndTime(),
                                    request_filter.get(i).getDuration(),
                                    request_filter.get(i).getDurationStr(),
                                    request_filter.get(i).isFinalApproved(),
                                    request_filter.get(i).getDescription(),
                                    request_filter.get(i).getDeviceWent(),
                                    request_filter.get(i).getDeviceBack(),
                                    request_filter.get(i).isLocationStatus(),
                                    request_filter.get(i).getDistination(),
                                    request_filter.get(i).getSource(),
                                    request_filter.get(i).getTransferCost(),
                                    request_filter.get(i).getMissionTools(),
                                    request_filter.get(i).getMissionTamin(),
                                    request_filter.get(i).geteZReasonId(),
                                    request_filter.get(i).getTakerEmpNo(),
                                    request_filter.get(i).getAccessToApprove(),
                                    request_filter.get(i).getAcceptCode(),
                                    request_filter.get(i).isChecked(),
                                    request_filter.get(i).getSelectState(),
                                    request_filter.get(i).getErrorMessage(),
                                    request_filter.get(i).getRemainMorakhasi(),
                                    request_filter.get(i).getReviewDesc(),
                                    request_filter.get(i).isReviewShowToPersonal()
                            );
                            values.add(item);
                        }
                    }
                    results.count = values.size();
                    results.values = values;
                }
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the displayed list and passes it to the host. This method does not call
                // notifyDataSetChanged itself.
                request_display = (ArrayList<DtoMobileRequest>) results.values;
                iGetListRequest.onGetList(request_display);
            }
        };
    }

    /**
     * Shows an indeterminate progress dialog and keeps it in the dialog field.
     */
    public void showDialog() {
        dialog = ProgressDialog.show(activity, "", "در حال دریافت اطلاعات...", true);
    }

    /**
     * ApiTokenView callback that receives a new token. It saves the token, rebuilds token and
     * refreshToken, and repeats the call named by stateAction. Only insertReview, editReview,
     * image and remainMinute are repeated; review and flow match no branch. The replay uses the shared
     * fields captured when the call failed, and adds its disposable to the container from the
     * latest bind.
     */
    @Override
    public void setTokenManagement(ModelToken response) {
        TokenManagement tokenManagement = new TokenManagement(activity);
        tokenManagement.saveData(response);

        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;

        refreshToken = tokenManagement.getRefreshToken();

        if (stateAction.equalsIgnoreCase("insertReview")) {
            compositeDisposable.add(insertReviewRx(token, dtoMobileReviewSend));
        }
        else
        if (stateAction.equalsIgnoreCase("editReview")) {
            compositeDisposable.add(editReviewRx(token, dtoMobileReviewSend));
        }
        else
        if (stateAction.equalsIgnoreCase("image")) {
            compositeDisposable.add(getImagePersonels(empNos));
        } else
        if (stateAction.equalsIgnoreCase("remainMinute")) {
            // The end value is rebuilt the same way as in the first lookup: start plus duration
            // minus one.
            compositeDisposable.add(getRemainMinuteMorakhasiPersonel(
                    requestRemainMinute, token, customerId,
                    empNoSelected,
                    String.valueOf(requestRemainMinute.getPersianStartDate()),
                    String.valueOf(requestRemainMinute.getPersianStartDate() + requestRemainMinute.getDuration() - 1),
                    (short) MorakhasiEstehghaghiCardNo
            ));
        }
    }

    /**
     * Casts the stored activity, so the activity given to the constructor has to be an
     * AppCompatActivity by the time this is called.
     */
    @Override
    public AppCompatActivity getActivity() {
        return (AppCompatActivity) this.activity;
    }

    /**
     * Left empty, so errors passed here produce no message from the adapter.
     */
    @Override
    public void setErrorShow(String error) {

    }

    /**
     * Starts a refresh through tokenPresenter with the stored refreshToken and the apiInterface
     * from the last bind, passing the other arguments as given. The presenter reports back to
     * this adapter.
     */
    public void serviceToken() {
        tokenPresenter.getToken(
                false,
                apiInterface,
                "",
                "",
                refreshToken,
                "refToken");
    }
}
