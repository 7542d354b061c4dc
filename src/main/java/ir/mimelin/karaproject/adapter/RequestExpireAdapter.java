/*
 * Shows a list of DtoMobileRequest items in a RecyclerView, lets each row expand for details,
 * filters by search text and deletes a request through the REST API. Each bind reads the saved
 * token into the shared token field and picks which sub-layouts to show from isDay, actionId and
 * cardNo. A confirmed delete stores its body in model_json and subscribes through deleteRequestRx.
 * observerRequestDelete reports success through iPageId and iRefresh, and on a 401 asks the token
 * presenter for a new token, which arrives in setTokenManagement and re-sends the delete. Search
 * results go to iGetListRequest rather than into requests, the list the adapter draws.
 */
package ir.mimelin.karaproject.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
import ir.mimelin.karaproject.classPackage.DataManagement;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.interfacePackage.IGetListRequest;
import ir.mimelin.karaproject.interfacePackage.IPageId;
import ir.mimelin.karaproject.interfacePackage.IRecyclerItemId;
import ir.mimelin.karaproject.interfacePackage.IRefresh;
import ir.mimelin.karaproject.model.DtoMobileRequest;
import ir.mimelin.karaproject.model.DtoMobileRequestForSave;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import toast.MessageToast;
import retrofit2.Response;

/**
 * Implementing ApiTokenView also obliges it to supply getActivity and setErrorShow for the
 * presenter's use.
 */
public class RequestExpireAdapter extends RecyclerView.Adapter<RequestExpireAdapter.ViewHolder> implements Filterable, ApiTokenView {

    /**
     * The only list read by getItemCount and onBindViewHolder. Filtering reads request_filter
     * instead and never writes here.
     */
    private List<DtoMobileRequest> requests;
    private Context context;
    private Activity activity;
    /**
     * Chooses the delete button's behaviour in onBindViewHolder. 0 makes it unclickable with the
     * cancel_red background, and 1 attaches the confirm dialog; any other value does neither.
     */
    private int connect;
    /**
     * Handed back through iPageId after a successful delete.
     */
    private int pageNum;
    private ApiTokenPresenterImpl tokenPresenter;
    private MessageToast toast;
    /**
     * token is token_type, one space, then token_access; for example type T and access A give "T
     * A". It is rebuilt on every bind and after each token refresh.
     */
    private String token_type, token_access, token, refreshToken, username, password;
    /**
     * request_filter is the source the search runs over, and request_display holds the last list
     * published from it.
     */
    private List<DtoMobileRequest> request_display, request_filter;
    /**
     * Not read or written anywhere else in this class.
     */
    boolean state = false;
    private ApiInterface apiInterface;
    /**
     * Overwritten by every bind, so it holds the id of the row bound most recently, not of a
     * clicked row.
     */
    private int requestId;
    /**
     * Disposed when a LifecycleOwner activity reaches ON_DESTROY, which cancels any delete still
     * in flight.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Body of the delete call. Each confirmed delete replaces it, so only one pending body exists
     * per adapter.
     */
    private DtoMobileRequestForSave model_json;
    private TokenManagement tokenManagement;
    private LoginManagement loginManagement;
    private IRecyclerItemId iRecyclerItemId;
    private IGetListRequest iGetListRequest;
    private IPageId iPageId;
    private IRefresh iRefresh;

    public RequestExpireAdapter(Context context, Activity activity, List<DtoMobileRequest> request_get, List<DtoMobileRequest> request_filter, IRecyclerItemId iRecyclerItemId, int connect, IGetListRequest iGetListRequest, IRefresh iRefresh, IPageId iPageId, int pageNum) {
        this.requests = request_get;
        this.context = context;
        this.connect = connect;
        this.activity = activity;
        this.request_filter = request_filter;
        this.iRecyclerItemId = iRecyclerItemId;
        this.iGetListRequest = iGetListRequest;
        this.iRefresh = iRefresh;
        this.iPageId = iPageId;
        this.pageNum = pageNum;

        // One ApiInterface serves both the delete calls and the token refresh requests.
        apiInterface = ApiClient.getRetrofit(context, 15, 15, true).create(ApiInterface.class);
        // Token replies come back to this adapter, which implements ApiTokenView.
        tokenPresenter = new ApiTokenPresenterImpl(context, this);
        // Only a LifecycleOwner activity gets this observer. With any other activity this class
        // never disposes its subscriptions.
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    // compositeDisposable is null until the first bind, hence the check. After
                    // dispose, RxJava disposes anything later added to the set straight away, so a
                    // delete clicked afterwards is not sent.
                    if (event == Lifecycle.Event.ON_DESTROY && compositeDisposable != null) {
                        compositeDisposable.dispose();
                    }
                }
            });
        }
        // Reads the logged-in username from the LoginManagement singleton.
        setEmpNo();
    }

    /**
     * Sends the delete on the io scheduler and delivers the reply on the main thread, where the
     * observer shows toasts and calls listeners. It returns the subscribed observer so callers can
     * add it to compositeDisposable.
     */
    private DisposableObserver deleteRequestRx(String Token, DtoMobileRequestForSave model_json) {
        return apiInterface.deleteRequest(Token, model_json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerRequestDelete());
    }

    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(context);
        username = loginManagement.getUsername();
    }

    /**
     * Rebuilds the authorization text from storage each time. Because it runs on every bind, a
     * delete click uses the token saved when that row was last bound.
     */
    private void setToken() {
        tokenManagement = new TokenManagement(context);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;

        refreshToken = tokenManagement.getRefreshToken();
    }

    @Override
    public AppCompatActivity getActivity() {
        // Casts the activity given to the constructor; an activity that is not an
        // AppCompatActivity makes this throw ClassCastException.
        return (AppCompatActivity) activity;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            // Runs on the Filter's worker thread. A request is kept only if every distinct
            // space-separated term is a substring of its card title, id, formatted start date or
            // checked flag.
            @Override
            public FilterResults performFiltering(CharSequence constraint) {

                FilterResults Result = new FilterResults();
                List<DtoMobileRequest> FilteredArray = new ArrayList<>();
                String[] mSearch;
                // Splits on each single space; for example "leave 12" gives the terms leave and
                // 12.
                mSearch = String.valueOf(constraint).split(" ");
                //##### initialize request_filter_data #####

                if (request_filter == null) {
                    request_filter = new ArrayList<>(request_filter);
                }

                // an empty constraint returns the whole list
                if (constraint.length() == 0) {
                    // An empty constraint returns request_filter itself, not a copy, so the
                    // listener receives that same list object.
                    Result.count = request_filter.size();
                    Result.values = request_filter;
                } else {

                    // Compare constraint to all requests
                    for (int i = 0; i < request_filter.size(); i++) {
                        //## get request title, id, start date and checked state and assign to array string

                        String[] selectRequest = new String[]{request_filter.get(i).getCardTitle(),
                                String.valueOf(request_filter.get(i).getRequestId()),
                                UIHelper.getDatefromNumber(request_filter.get(i).getPersianStartDate()),
                                String.valueOf(request_filter.get(i).isChecked())};
                        //## map search or constraint value
                        Map<String, Boolean> map_searched = new HashMap<String, Boolean>();
                        // Terms become map keys set to false, so duplicates collapse; "a a" needs
                        // only one match.
                        for (int s = 0; s < mSearch.length; s++) {
                            map_searched.put(String.valueOf(mSearch[s]), false);
                        }
                        //## parse map of search to string
                        String[] arr_searched = map_searched.keySet().toString().replaceAll("[\\[\\]]", "").split(",");

                        //## searched section***
                        for (String searched : arr_searched) {
                            // Stops at the first field that contains the term. indexOf is a
                            // case-sensitive substring test, so "Leave" does not match "leave".
                            for (int g = 0; g < selectRequest.length; g++) {
                                //## if is containdata return index
                                if (selectRequest[g].trim().indexOf(searched.trim()) != -1)

                                {
                                    //## changed boolean value of this key
                                    map_searched.put(searched.trim(), true);
                                    break;
                                }
                            }
                        }
// AND Operator
                        //## count matched search terms
                        int count_or = 0;

                        // Counts the distinct terms that matched. It is compared with the number
                        // of distinct terms held in the map.
                        for (Map.Entry<String, Boolean> entry : map_searched.entrySet()) {
                            // Compares the Boolean's text with "true" to count the terms the loop
                            // above marked as found.
                            if (entry.getValue().toString().equalsIgnoreCase("true")) {
                                count_or++;
                            }
                        }
                        //## every search term matched
                        if (count_or == map_searched.size()) {
                            // One row is added to FilteredArray
                            FilteredArray.add(new DtoMobileRequest(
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
                                    request_filter.get(i).isReviewShowToPersonal()));
                        }
                    }

                    Result.count = FilteredArray.size();
                    Result.values = FilteredArray;
                }

                return Result;
            }

            @Override
            public void publishResults(CharSequence constraint, Filter.FilterResults results) {

                // Now we have to inform the listener about the new list filtered
                request_display = (ArrayList<DtoMobileRequest>) results.values;
                iGetListRequest.onGetList(request_display);
            }
        };
    }

    @Override
    public int getItemCount() {

        // Counts requests only, so filter results change nothing here.
        return requests.size();
    }

    /**
     * Holds the views of one row. ButterKnife.bind in the constructor fills the annotated fields
     * before onBindViewHolder reads them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_request)
        TextView requestId;
        @BindView(R.id.start)
        TextView startDate;
        @BindView(R.id.end)
        TextView endDate;
        @BindView(R.id.tv_durationTitle)
        TextView duration;
        @BindView(R.id.kindRequest)
        TextView kindRequest;
        @BindView(R.id.txt_vr)
        TextView txt_ta;
        @BindView(R.id.txt_modat)
        TextView txt_modat;
        @BindView(R.id.btn_more)
        AppCompatImageView btn_more;
        @BindView(R.id.lay_more)
        RelativeLayout lay_more;
        @BindView(R.id.lay_reject_date)
        RelativeLayout lay_reject_date;
        @BindView(R.id.lay_reject_time)
        RelativeLayout lay_reject_time;
        @BindView(R.id.time)
        AppCompatTextView time;
        @BindView(R.id.date)
        AppCompatTextView date;
        @BindView(R.id.duration_time)
        TextView duration_time;
        @BindView(R.id.title_duration)
        TextView title_duration;

        @BindView(R.id.btn_delete)
        AppCompatButton btn_delete;


        @BindView(R.id.lay_taradod_request)
        RelativeLayout lay_taradod_request;

        @BindView(R.id.lay_insert_taradod)
        RelativeLayout lay_insert_taradod;
        @BindView(R.id.lay_edit_taradod)
        RelativeLayout lay_edit_taradod;

        @BindView(R.id.lay_delete_taradod)
        RelativeLayout lay_delete_taradod;

        @BindView(R.id.date_taradod)
        AppCompatTextView date_taradod;

        @BindView(R.id.insert_time_taradod)
        AppCompatTextView insert_time_taradod;
        @BindView(R.id.edit_time_taradod)
        AppCompatTextView edit_time_taradod;
        @BindView(R.id.delete_time_taradod)
        AppCompatTextView delete_time_taradod;
        @BindView(R.id.untilTime)
        AppCompatTextView untilTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Handles the delete reply on the main thread. A 2xx reply shows a success toast, reports
     * pageNum and requests a refresh. A 400 or 404 goes to ErrorUtils. A 401 shows a wait message
     * and starts a token refresh, which ends in setTokenManagement re-sending the delete. Other
     * codes show nothing.
     */
    public DisposableObserver<Response<Integer>> observerRequestDelete() {
        return new DisposableObserver<Response<Integer>>() {
            @Override
            public void onNext(Response<Integer> integerResponse) {
                if (integerResponse.isSuccessful()) {
                    // toast is never assigned in the shown code; showSuccess is static, like showInfo below.
                    toast.showSuccess(context, "درخواست با موفقیت حذف شد.");
                    // The page number is sent before the refresh request.
                    iPageId.onPageNum(pageNum);
                    iRefresh.onRefresh(true);
                } else if (integerResponse.code() == 400 || integerResponse.code() == 404) {
                    ErrorUtils.parseError(context, integerResponse);
                } else if (integerResponse.code() == 401) {
                    MessageToast.showInfo(context, "در حال دریافت اطلاعات، لطفا منتظر بمانید.");
                    serviceToken();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network failures are only printed; the user sees no message.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        };
    }

    public void serviceToken() {
        // Only the stored refresh token is passed, with empty strings for the username and
        // password arguments. The reply arrives through setTokenManagement.
        tokenPresenter.getToken(false, apiInterface, "", "", refreshToken, "refToken");
    }

    @Override
    public void setErrorShow(String error) {

    }

    @Override
    public void setTokenManagement(ModelToken model_token) {
        tokenManagement = new TokenManagement(activity);
        tokenManagement.saveData(model_token);

        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
        // model_json is whatever the most recent delete click left in this shared field.
        compositeDisposable.add(deleteRequestRx(token, model_json));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the root's layout params from the item XML.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.request_expire_item_layout, parent, false);
        return new ViewHolder(inflate);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // This request object and position are captured by the click listeners created below.
        DtoMobileRequest request = requests.get(position);
        // The shared disposable set and model_json are created on the first bind and kept, so a
        // pending delete keeps its subscription and model.
        if (compositeDisposable == null) compositeDisposable = new CompositeDisposable();
        if (model_json == null) model_json = new DtoMobileRequestForSave();
        // Refreshes token and refreshToken on every bind, so later clicks and refreshes use what
        // was saved last.
        setToken();
        // Every bind starts the row collapsed, which matches the hidden lay_more set further down.
        request.setMore(false);

        String persianStartDate = String.valueOf(request.getPersianStartDate());
        // Expects at least eight characters in yyyymmdd order; for example 14020315 becomes
        // 1402/03/15. A shorter value throws StringIndexOutOfBoundsException.
        String date = persianStartDate.substring(0, 4) + "/" + persianStartDate.substring(4, 6) + "/" + persianStartDate.substring(6, 8);
        holder.requestId.setText(UIHelper.number2persian(String.valueOf(request.getRequestId())));

        int duration;
        requestId = request.getRequestId();
        duration = request.getDuration();
        // For day requests, action 4 with card 305 uses lay_taradod_request with the edit line,
        // and any action other than 4 uses the date layout. Action 4 with another card sets
        // neither the kind text nor any layout visibility here.
        if (request.getIsDay()) {
            if (request.getActionId() == 4 && request.getCardNo() == 305) {
                holder.kindRequest.setText(request.getCardTitle());
                holder.lay_reject_date.setVisibility(View.GONE);
                holder.lay_taradod_request.setVisibility(View.VISIBLE);
                holder.lay_reject_time.setVisibility(View.GONE);
                holder.date_taradod.setText(UIHelper.number2persian(date));
                holder.edit_time_taradod.setText(UIHelper.number2persian(String.valueOf(request.getDurationStr())));
                holder.lay_edit_taradod.setVisibility(View.VISIBLE);
            } else if (request.getActionId() != 4) {
                holder.kindRequest.setText(request.getCardTitle());
                holder.lay_reject_date.setVisibility(View.VISIBLE);
                holder.lay_taradod_request.setVisibility(View.GONE);
                holder.lay_reject_time.setVisibility(View.GONE);


                // A zero duration hides the duration, its title and untilTime, even when a
                // duration string exists.
                if (duration == 0) {
                    holder.duration.setVisibility(View.GONE);
                    holder.txt_modat.setVisibility(View.GONE);
                    holder.untilTime.setVisibility(View.GONE);
                } else {
                    if (request.getDurationStr() != null) {
                        holder.duration.setText(UIHelper.number2persian(request.getDurationStr()));
                        holder.duration.setVisibility(View.VISIBLE);
                        holder.txt_modat.setVisibility(View.VISIBLE);
                        holder.untilTime.setVisibility(View.VISIBLE);
                        // For cards 5, 303 and 111 the end time is not computed, so untilTime
                        // is hidden.
                        if (request.getCardNo() == 5 || request.getCardNo() == 303 || request.getCardNo() == 111) {
                            holder.untilTime.setVisibility(View.GONE);
                        } else {
                            // sumTimes adds the duration to the start time to give the end time
                            // shown after the prefix.
                            holder.untilTime.setText("الی " + UIHelper.number2persian(UIHelper.sumTimes(request.getStartTime(), request.getDuration())));
                        }
                    } else {
                        holder.duration.setVisibility(View.GONE);
                        holder.txt_modat.setVisibility(View.GONE);
                        holder.untilTime.setVisibility(View.GONE);

                    }
                }
            }
        } else if (!request.getIsDay()) {
            holder.date_taradod.setText(UIHelper.number2persian(date));

            if (request.getActionId() == 8) {
                holder.kindRequest.setText(request.getCardTitle());
                // An end time of 0 means there is none, so getTimeSplit formats the start time
                // instead; any other value shows the end time.
                if (request.getEndTime() == 0) {
                    holder.insert_time_taradod.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(request.getStartTime()))));
                } else if (request.getEndTime() != 0) {
                    holder.insert_time_taradod.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(request.getEndTime()))));
                }
                holder.lay_taradod_request.setVisibility(View.VISIBLE);
                holder.lay_insert_taradod.setVisibility(View.VISIBLE);
                holder.lay_reject_time.setVisibility(View.GONE);
                holder.lay_reject_date.setVisibility(View.GONE);
            } else if (request.getActionId() == 4) {
                holder.kindRequest.setText(request.getCardTitle());
                holder.lay_taradod_request.setVisibility(View.VISIBLE);
                holder.lay_reject_time.setVisibility(View.GONE);
                holder.lay_reject_date.setVisibility(View.GONE);
                if (request.getCardNo() == 301) {
                    holder.date_taradod.setText(UIHelper.number2persian(date));
                    holder.delete_time_taradod.setText(UIHelper.number2persian(String.valueOf(request.getDurationStr())));
                    holder.lay_delete_taradod.setVisibility(View.VISIBLE);
                }
            } else {
                holder.lay_reject_time.setVisibility(View.VISIBLE);
                holder.lay_reject_date.setVisibility(View.GONE);
                holder.lay_taradod_request.setVisibility(View.GONE);
                holder.kindRequest.setText(request.getCardTitle());

                if (duration == 0) {
                    holder.title_duration.setVisibility(View.GONE);
                    holder.duration_time.setVisibility(View.GONE);
                    holder.untilTime.setVisibility(View.GONE);
                } else {
                    if (request.getDurationStr() != null) {
                        holder.title_duration.setVisibility(View.VISIBLE);
                        holder.duration_time.setVisibility(View.VISIBLE);
                        holder.duration_time.setText(UIHelper.number2persian(request.getDurationStr()));
                    } else {
                        holder.title_duration.setVisibility(View.GONE);
                        holder.duration_time.setVisibility(View.GONE);
                    }
                }
            }
            // Runs after every branch above, so non-day rows show the same end-or-start time rule
            // in the time field.
            if (request.getEndTime() == 0) {
                holder.time.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(request.getStartTime()))));
            } else if (request.getEndTime() != 0) {
                holder.time.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(request.getEndTime()))));
            }
            holder.date.setText(UIHelper.number2persian(date));
        }
        String startDate = request.getStartDate();
        String endDate = request.getEndDate();

        // An empty start date shows an underscore instead of a converted date.
        if (request.getStartDate().equalsIgnoreCase("")) {
            holder.startDate.setText("_");
        } else {
            holder.startDate.setText(UIHelper.number2persian(UIHelper.changeDateShamsiToMiladi(startDate)));
        }
        // Non-day rows hide the end date, its separator and untilTime, overriding what a branch
        // above set.
        if (!request.getIsDay()) {
            holder.endDate.setVisibility(View.GONE);
            holder.txt_ta.setVisibility(View.GONE);
            holder.untilTime.setVisibility(View.GONE);
        } else if (request.getIsDay()) {
            if (endDate == null) {
                holder.endDate.setVisibility(View.GONE);
                holder.txt_ta.setVisibility(View.GONE);
            } else {
                // The end date is also hidden when it equals the start date or is the literal text
                // "null".
                if (request.getEndDate().equalsIgnoreCase(startDate) || request.getEndDate().equalsIgnoreCase("null")) {
                    holder.endDate.setVisibility(View.GONE);
                    holder.txt_ta.setVisibility(View.GONE);
                } else {
                    holder.endDate.setText(UIHelper.number2persian(UIHelper.changeDateShamsiToMiladi(request.getEndDate())));
                }
            }
        }
        holder.btn_more.setImageResource(R.drawable.ic_more_up);
        holder.lay_more.setVisibility(View.GONE);
        // The row and the arrow toggle the same expanded flag stored on the request, then report
        // the position captured at bind to iRecyclerItemId.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!request.isMore()) {
                    holder.lay_more.setVisibility(View.VISIBLE);
                    holder.btn_more.setImageResource(R.drawable.ic_more);
                    request.setMore(true);
                } else if (request.isMore()) {
                    holder.lay_more.setVisibility(View.GONE);
                    holder.btn_more.setImageResource(R.drawable.ic_more_up);
                    request.setMore(false);
                }
                iRecyclerItemId.onRecyclerItem(position);
            }
        });
        holder.btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!request.isMore()) {
                    holder.lay_more.setVisibility(View.VISIBLE);
                    holder.btn_more.setImageResource(R.drawable.ic_more);
                    request.setMore(true);
                } else if (request.isMore()) {
                    holder.lay_more.setVisibility(View.GONE);
                    holder.btn_more.setImageResource(R.drawable.ic_more_up);
                    request.setMore(false);
                }
                iRecyclerItemId.onRecyclerItem(position);
            }
        });
        // connect is fixed for the adapter, so every row gets the same delete behaviour.
        if (connect == 0) {
            holder.btn_delete.setClickable(false);
            holder.btn_delete.setBackgroundResource(R.drawable.cancel_red);

        } else if (connect == 1) {
            holder.btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new dialog is built on each click from the adapter's context.
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.cardview_light_background_drawable);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.layout_dialog_cancel);
                    AppCompatButton btn_delete = (AppCompatButton) dialog.findViewById(R.id.btn_confirm_delete);
                    AppCompatButton btn_cancel = (AppCompatButton) dialog.findViewById(R.id.btn_cancel);
                    btn_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // 1-DELETE REQUEST
                            model_json = DataManagement.deleteRequest(context, request.getRequestId(), String.valueOf(request.getStartTime()));
                            // Uses token as read at the last bind, and the subscription joins
                            // compositeDisposable so that destroying the activity cancels it.
                            compositeDisposable.add(deleteRequestRx(token, model_json));


                        }
                    });
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();

                        }
                    });
                    dialog.show();
                }
            });
        }

    }
}
