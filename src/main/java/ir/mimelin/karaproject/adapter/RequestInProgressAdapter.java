/*
 * Shows the user's in-progress requests (DtoMobileRequest) in a RecyclerView. For each row it
 * picks which of the date, time and taradod sections to show from isDay, actionId and cardNo. When
 * connect is 1 it also wires delete, flow and edit buttons. Network calls go through Retrofit with
 * RxJava; the flow, delete and card calls run on the io scheduler and deliver to the main thread.
 * A 401 reply records stateAction and asks ApiTokenPresenterImpl for a new token, and
 * setTokenManagement then replays the call that stateAction names. Shared fields such as token,
 * requestIdSelected, model_json, empNos, dtoEmployeeThumbnails and list_card carry data between
 * the click handlers, the observers and that replay. ValueFilter narrows request_filter by search
 * words and hands the result to IGetListRequest.
 */
package ir.mimelin.karaproject.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.activity.DailyDutyActivity;
import ir.mimelin.karaproject.activity.DailyMorakhasiActivity;
import ir.mimelin.karaproject.activity.InsertExitEnterActivity;
import ir.mimelin.karaproject.activity.InsertTimeRequestActivity;
import ir.mimelin.karaproject.classPackage.DataManagement;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.RequestDbAccess;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.interfacePackage.IGetListRequest;
import ir.mimelin.karaproject.interfacePackage.IPageId;
import ir.mimelin.karaproject.interfacePackage.IRecyclerItemId;
import ir.mimelin.karaproject.interfacePackage.IRefresh;
import ir.mimelin.karaproject.model.DtoEmployeeThumbnail;
import ir.mimelin.karaproject.model.DtoMobileCard;
import ir.mimelin.karaproject.model.DtoMobileFlow;
import ir.mimelin.karaproject.model.DtoMobileRequest;
import ir.mimelin.karaproject.model.DtoMobileRequestForSave;
import ir.mimelin.karaproject.model.DtoParallelApproveState;
import ir.mimelin.karaproject.model.DtoRequestFlow;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import toast.MessageToast;

public class RequestInProgressAdapter extends RecyclerView.Adapter<RequestInProgressAdapter.ViewHolder> implements Filterable, ApiTokenView {

    private Context context;
    /**
     * The list whose size getItemCount reports. ValueFilter.publishResults replaces it with the
     * filter output.
     */
    private List<DtoMobileRequest> request_display;
    /**
     * The list ValueFilter searches. Filtering reads its rows but never adds or removes any.
     */
    private List<DtoMobileRequest> request_filter;
    /**
     * onBindViewHolder reads its rows from this list. The constructor sets it to the same list
     * object as request_display.
     */
    private List<DtoMobileRequest> requests;
    private List<DtoMobileRequest> requests_with_delete;
    private Activity activity;
    private IRecyclerItemId iRecyclerItemId;
    /**
     * 1 wires the delete, flow and edit buttons. 0 makes them unclickable with the offline
     * background. Any other value leaves the buttons as the recycled holder had them.
     */
    private int connect;
    private IPageId iPageId;
    private IRefresh iRefresh;
    private IGetListRequest iGetListRequest;
    private ValueFilter valueFilter;
    private TokenManagement tokenManagement;
    /**
     * Names the call to replay after a token refresh: "delete", "flow", "image" or "card". Only
     * the 401 branches of the observers set it, and setTokenManagement compares it
     * case-insensitively.
     */
    private String token_access, token_type, token, refreshToken, stateAction = "";
    private ApiTokenPresenterImpl tokenPresenter;
    private ApiInterface apiInterface;
    private RequestDbAccess dbAdapter;
    /**
     * The last delete payload. It is kept so a delete that got 401 can be sent again with the new
     * token.
     */
    private DtoMobileRequestForSave model_json;
    /**
     * requestIdSelected is the id of the row whose flow or edit action was last tapped, and the
     * replays use it. requestId and item_position are overwritten on every bind, so they hold the
     * last bound row, not the tapped one.
     */
    private int requestId, requestIdSelected, item_position, empNo, empNoSelected;
    private String TAG = "InProgress", stateService = "", family, name, customerId = "", username, password;
    private CompositeDisposable compositeDisposable;
    private MessageToast toast;
    private ImageView imgUser;
    private List<String> listName = new ArrayList<>(), listImg = new ArrayList<>(), listImgParallel = new ArrayList<>();
    /**
     * Written on the io thread by getFlowRx's doOnNext and by observerImagePersonels. Read on the
     * main thread by observeDtoMobileFlow when it builds the flow dialog.
     */
    private List<DtoEmployeeThumbnail> dtoEmployeeThumbnails = new ArrayList<>();
    private UserDbAccess userDbAccess;
    private LoginManagement loginManagement;
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;
    private byte[] empImg;
    /**
     * Set by searchItemsMojaves from the latest card list. Read in observerGetListCard.onComplete
     * to decide whether the entry/exit editor may open.
     */
    private boolean accessInsertExitEnter = false;
    /**
     * Employee numbers from the latest flow reply, sequential approvers first and then parallel
     * ones. The "image" replay requests thumbnails for exactly these.
     */
    private List<Long> empNos = new ArrayList<>();
    private long result;
    /**
     * The latest card list. It is null after a non-successful card reply, which makes onComplete
     * show nothing.
     */
    private List<DtoMobileCard> list_card;
    private int choose_hour, choose_minute;
    boolean state = false;

    /**
     * The caller's display list becomes both requests and request_display, while request_filter is
     * kept apart as the search source. The Retrofit client, database access objects and token
     * presenter are all built here once and shared by every row.
     */
    public RequestInProgressAdapter(Context context,
                                    Activity activity,
                                    List<DtoMobileRequest> requests_display,
                                    List<DtoMobileRequest> request_filter,
                                    IRecyclerItemId iRecyclerItemId,
                                    int connect,
                                    IGetListRequest iGetListRequest,
                                    IRefresh iRefresh,
                                    IPageId iPageId) {
        this.requests = requests_display;
        this.context = context;
        this.request_display = requests_display;
        this.request_filter = request_filter;
        this.activity = activity;
        this.iRecyclerItemId = iRecyclerItemId;
        this.connect = connect;
        this.iGetListRequest = iGetListRequest;
        this.iRefresh = iRefresh;
        this.iPageId = iPageId;
        apiInterface = ApiClient.getRetrofit(context, 15, 15, true).create(ApiInterface.class);
        tokenManagement = new TokenManagement(context);
        dbAdapter = new RequestDbAccess(context);
        userDbAccess = new UserDbAccess(context);
        // The adapter itself receives the refreshed token, so it can repeat the call that failed.
        tokenPresenter = new ApiTokenPresenterImpl(context, this);
        cloudManagement = new CloudManagement(context);
        customerIdManagement = new CustomerIdManagement(context);
        // Needs userDbAccess, created just above. The user's employee data is read once, so a
        // different logged-in user needs a new adapter.
        setEmpNo();
    }

    @androidx.annotation.NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row itself. The ViewHolder
        // constructor binds its views.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_inprogress_request, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Handles the flow reply on the main thread. On success it rebuilds empNos and shows a dialog:
     * one line of avatar, name and arrow per sequential approver, and a bordered box per parallel
     * approver. On 400 or 404 the error is parsed and shown. On 401 the call is marked "flow" for
     * replay. Other failure codes show nothing.
     */
    public DisposableObserver<Response<DtoRequestFlow>> observeDtoMobileFlow() {
        return new DisposableObserver<Response<DtoRequestFlow>>() {
            @Override
            public void onNext(Response<DtoRequestFlow> response) {
                if (response.isSuccessful()) {
                    // A successful reply is taken to have a body with both lists, since their
                    // sizes are read without a null check.
                    List<DtoMobileFlow> dtoMobileFlows = response.body().getRequestFlows();
                    List<DtoParallelApproveState> approveStates = response.body().getParallelApproveState();
                    // empNos is rebuilt from the sequential approvers and then the parallel
                    // approvers.
                    empNos = new ArrayList<>();
                    for (int i = 0; i < dtoMobileFlows.size(); i++) {
                        // empNoSelected is overwritten on each pass and ends holding the last
                        // parallel approver, or the last sequential one when there are no parallel
                        // ones.
                        empNoSelected = dtoMobileFlows.get(i).getEmpNo();
                        Long empNo = new Long(empNoSelected);
                        empNos.add(empNo);
                    }
                    for (int i = 0; i < approveStates.size(); i++) {
                        empNoSelected = approveStates.get(i).getParallelEmpNo();
                        Long empNo = new Long(empNoSelected);
                        empNos.add(empNo);
                    }

                    // The thumbnails were loaded by getFlowRx before this response was delivered.
                    Dialog dialog = new Dialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.ic_transparent);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.custom_show_flow);
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    linearParams.setMargins(20, 20, 20, 20);
                    LinearLayout layPersonnel = dialog.findViewById(R.id.laypersonel);
                    LinearLayout layParallel = dialog.findViewById(R.id.layParallel);
                    // With no parallel approvers the whole parallel area is hidden, leaving only
                    // the sequential chain.
                    if (approveStates.size() == 0) {
                        layParallel.setVisibility(View.GONE);
                    } else {
                        layParallel.setVisibility(View.VISIBLE);
                    }
                    for (int i = 0; i < dtoMobileFlows.size(); i++) {
                        DtoMobileFlow dtoMobileFlow = dtoMobileFlows.get(i);
                        // The imgUser field gets a new ImageView on each pass, so every approver
                        // has their own avatar view. Afterwards the field holds only the last one.
                        imgUser = new ImageView(context);
                        TextView tv = new TextView(context);
                        ImageView img = new ImageView(context);
                        imgUser.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_default_avatar));
                        // Thumbnails are matched by employee number. If several entries share a
                        // number, the last one that decodes wins. A null thumbnail or bytes
                        // BitmapFactory cannot decode keep the default avatar. Decoded images are
                        // scaled to 200 by 200 pixels.
                        for (int j = 0; j < dtoEmployeeThumbnails.size(); j++) {
                            if (dtoMobileFlow.getEmpNo() == dtoEmployeeThumbnails.get(j).getEmpNo()) {
                                // As in the parallel loop below, a missing thumbnail keeps the
                                // default avatar.
                                if (dtoEmployeeThumbnails.get(j).getThumbnailImg() != null) {
                                    byte[] bytes = Base64.decode(dtoEmployeeThumbnails.get(j).getThumbnailImg(), Base64.DEFAULT);
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                    if (bitmap != null)
                                        imgUser.setImageBitmap(Bitmap.createScaledBitmap(bitmap, 200, 200, false));
                                }
                            }
                        }
                        tv.setText(dtoMobileFlow.getFromEmpName());
                        tv.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));

                        // The arrow sits between people, so it is hidden after the last one. Three
                        // approvers give avatar, name and arrow twice, then avatar and name with
                        // the arrow gone: nine child views, two arrows visible.
                        if (i == dtoMobileFlows.size() - 1) {
                            img.setVisibility(View.GONE);
                        } else {
                            img.setImageResource(R.drawable.ic_move);
                        }
                        tv.setLayoutParams(linearParams);
                        img.setLayoutParams(linearParams);
                        imgUser.setLayoutParams(linearParams);
                        // The add order fixes the on-screen order: avatar, then name, then arrow.
                        layPersonnel.addView(imgUser, linearParams);
                        layPersonnel.addView(tv, linearParams);
                        layPersonnel.addView(img, linearParams);
                    }
                    for (int i = 0; i < approveStates.size(); i++) {
                        // Fresh params are made for each parallel approver. linearParams3 spans
                        // the box width for its contents, and linearParams4 gives the box its
                        // 15-pixel margins in layParallel.
                        LinearLayout.LayoutParams linearParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        linearParams3.setMargins(20, 20, 20, 20);

                        LinearLayout.LayoutParams linearParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        linearParams4.setMargins(15, 15, 15, 15);

                        imgUser = new ImageView(context);
                        imgUser.setImageDrawable(context.getResources(). getDrawable(R.drawable.ic_default_avatar));
                        DtoParallelApproveState parallelApproves = approveStates.get(i);
                        TextView tv = new TextView(context);
                        TextView tvSectionTitle = new TextView(context);
                        LinearLayout layParTxt = new LinearLayout(context);
                        // Each parallel approver gets a vertical bordered box holding avatar, full
                        // name and section title, in that order.
                        layParTxt.setBackgroundResource(R.drawable.border_parallel_approve);
                        layParTxt.setOrientation(LinearLayout.VERTICAL);

                        for (int j = 0; j < dtoEmployeeThumbnails.size(); j++) {
                            if (parallelApproves.getParallelEmpNo() == dtoEmployeeThumbnails.get(j).getEmpNo()) {
                                if(dtoEmployeeThumbnails.get(j).getThumbnailImg() != null){
                                    byte[] bytes = Base64.decode(dtoEmployeeThumbnails.get(j).getThumbnailImg(), Base64.DEFAULT);
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                    if (bitmap != null)
                                        imgUser.setImageBitmap(Bitmap.createScaledBitmap(bitmap, 200, 200, false));
                                }else{
                                    imgUser.setImageResource(R.drawable.ic_default_avatar);
                                }

                            }
                        }
                        tv.setText(parallelApproves.getParallelFullName());
                        tv.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                        tvSectionTitle.setText(parallelApproves.getSectionTitle());
                        tvSectionTitle.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));

                        tv.setLayoutParams(linearParams3);
                        tvSectionTitle.setLayoutParams(linearParams3);

                        layParTxt.addView(imgUser, linearParams3);
                        layParTxt.addView(tv, linearParams3);
                        layParTxt.addView(tvSectionTitle, linearParams3);
                        layParallel.addView(layParTxt, linearParams4);
                    }
                    dialog.show();
                    listName.clear();
                } else {
                    // Only 400, 404 and 401 are acted on. Any other failing code is dropped
                    // without a message.
                    if (response.code() == 400 || response.code() == 404) {
                        ErrorUtils.parseError(context, response);
                    } else if (response.code() == 401) {
                        stateAction = "flow";
                        toast.showError(context, "در حال دریافت اطلاعات، لطفا منتظر بمانید.");
                        serviceToken();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network and parsing errors are only printed, so the user sees no dialog and no
                // message.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * The doOnNext step runs on the io thread before the observeOn hop. So loadThumbnails finishes
     * its blocking thumbnail fetch before observeDtoMobileFlow builds the dialog. The caller adds
     * the returned disposable to compositeDisposable so detaching the adapter cancels it.
     */
    public DisposableObserver getFlowRx(String token, int requestId) {
        return apiInterface.getFlow(token, customerId, requestId)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<Response<DtoRequestFlow>>() {
                    @Override
                    public void accept(Response<DtoRequestFlow> response) {
                        // This write happens on the io thread. The read in observeDtoMobileFlow
                        // comes after it in the same Rx chain, so the dialog sees this list.
                        dtoEmployeeThumbnails = loadThumbnails(apiInterface, token, response);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observeDtoMobileFlow());
    }

    /** The thumbnails of everyone in a flow reply, fetched on the calling thread; empty when the reply or the fetch failed. */
    static List<DtoEmployeeThumbnail> loadThumbnails(ApiInterface apiInterface, String token, Response<DtoRequestFlow> response) {
        List<DtoEmployeeThumbnail> thumbnails = new ArrayList<>();
        // A failed flow reply gives an empty list. The observer then takes its error branch and
        // builds no dialog.
        if (!response.isSuccessful()) return thumbnails;
        List<Long> ids = new ArrayList<>();
        // The ids come in the same order observeDtoMobileFlow uses for empNos: sequential
        // approvers, then parallel ones.
        for (DtoMobileFlow flow : response.body().getRequestFlows()) ids.add((long) flow.getEmpNo());
        for (DtoParallelApproveState approve : response.body().getParallelApproveState()) ids.add((long) approve.getParallelEmpNo());
        try {
            // blockingFirst waits on the calling thread. Here that is the io thread from
            // getFlowRx, and calling this from the main thread would freeze the UI until the reply
            // arrives.
            Response<List<DtoEmployeeThumbnail>> thumbs = apiInterface.getImagePersonels(token, ids).blockingFirst();
            if (thumbs.isSuccessful()) thumbnails = thumbs.body();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return thumbnails;
    }


    /**
     * Empty, so error messages the token presenter passes here are not shown.
     */
    @Override
    public void setErrorShow(String msg) {

    }

    /**
     * Requires the activity given to the constructor to be an AppCompatActivity; any other
     * Activity throws ClassCastException here.
     */
    @Override
    public AppCompatActivity getActivity() {
        return (AppCompatActivity) activity;
    }

    @Override
    public Filter getFilter() {
        // Created on first use and then reused, so all filter calls share one ValueFilter.
        if(valueFilter==null) {
            valueFilter=new ValueFilter();
        }
        return valueFilter;
    }

    @Override
    public int getItemCount() {
        // Counts request_display, the list publishResults replaces after a search.
        return request_display.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position, so a row's id changes when it moves.
        return position;
    }

    @Override
    public void onDetachedFromRecyclerView(@androidx.annotation.NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // clear disposes every call in flight but keeps the container usable, so later adds from a
        // reattached adapter still run.
        if (compositeDisposable != null) compositeDisposable.clear();
    }

    /**
     * On success it shows a success toast, sends page number 2 to iPageId and asks iRefresh to
     * reload. On 401 it marks "delete" so setTokenManagement resends model_json with the new
     * token.
     */
    public DisposableObserver<Response<Integer>> observerRequestDelete() {
        return new DisposableObserver<Response<Integer>>() {
            @Override
            public void onNext(Response<Integer> response) {
                if (response.isSuccessful()) {
                    toast.showSuccess(context, "درخواست با موفقیت حذف شد.");
                    iPageId.onPageNum(2);
                    iRefresh.onRefresh(true);
                } else {
                    if (response.code() == 400 || response.code() == 404) {
                        ErrorUtils.parseError(context, response);
                    } else if (response.code() == 401) {
                        stateAction = "delete";
                        toast.showError(context, "در حال دریافت اطلاعات، لطفا منتظر بمانید.");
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
     * Sends the delete payload with the given token. The reply is handled on the main thread by
     * observerRequestDelete.
     */
    private DisposableObserver deleteRequestRx(String token, DtoMobileRequestForSave dModel) {
        return apiInterface.deleteRequest(token, dModel).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerRequestDelete());
    }

    /**
     * Fetches one employee's thumbnail with the adapter's current token field.
     * observerImagePersonel adds the result to listImg.
     */
    private DisposableObserver<Response<DtoEmployeeThumbnail>> getImagePersonel(int empNo, String imgName) {
        return apiInterface.getImagePersonel(token, "", empNo)
                .subscribeWith(observerImagePersonel(imgName));
    }

    /**
     * The call replayed for stateAction "image". It asks for thumbnails of empNos with the current
     * token, and observerImagePersonels replaces dtoEmployeeThumbnails with the reply.
     */
    private DisposableObserver<Response<List<DtoEmployeeThumbnail>>> getImagePersonels(List<Long> empNos) {
        return apiInterface.getImagePersonels(token,empNos).subscribeOn(Schedulers.io())
                .subscribeWith(observerImagePersonels());
    }

    public DisposableObserver<Response<List<DtoEmployeeThumbnail>>> observerImagePersonels() {
        return new DisposableObserver<Response<List<DtoEmployeeThumbnail>>>() {
            @Override
            public void onNext(Response<List<DtoEmployeeThumbnail>> response) {
                if (response.isSuccessful()) {
                    // Replaces the whole list, so thumbnails from an earlier flow are dropped.
                    dtoEmployeeThumbnails = response.body();
                } else {
                    if (response.code() == 400 || response.code() == 404) {
                        ErrorUtils.parseError(context, response);
                    } else if (response.code() == 401) {
                        stateAction = "image";
                        toast.showError(context, "در حال دریافت اطلاعات، لطفا منتظر بمانید.");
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
     * Adds exactly one entry to listImg per reply, using an empty string when the body, the image
     * or the request itself is missing. The list's length therefore counts replies received.
     */
    public DisposableObserver<Response<DtoEmployeeThumbnail>> observerImagePersonel(String imgName) {
        return new DisposableObserver<Response<DtoEmployeeThumbnail>>() {
            @Override
            public void onNext(Response<DtoEmployeeThumbnail> response) {
                if (response.isSuccessful()) {
                    if (response.body() == null) {
                        listImg.add("");
                    } else {
                        if (response.body().getThumbnailImg() == null) {
                            listImg.add("");
                        } else {
                                listImg.add(response.body().getThumbnailImg());
                        }
                    }

                } else {
                    listImg.add("");
                    if (response.code() == 400 || response.code() == 404) {
                        ErrorUtils.parseError(context, response);
                    } else if (response.code() == 401) {
                        stateAction = "image";
                        toast.showError(context, "در حال دریافت اطلاعات، لطفا منتظر بمانید.");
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
     * Fetches the user's card list to check editor access before opening the entry/exit editor.
     * reqId is only carried into the observer so the editor opens for that request.
     */
    private DisposableObserver<Response<List<DtoMobileCard>>> getListCardsRx(String token, int empNo, boolean isPersonal, int reqId) {
        return apiInterface.getListCards(token, "", empNo, isPersonal)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerGetListCard(reqId));
    }

    /**
     * onNext stores the list and sets accessInsertExitEnter. onComplete then acts on them, since a
     * Retrofit observable completes after its single reply and skips onComplete on error. For
     * cards [5, 301] the flag becomes true and the editor opens. For [5] or an empty list a
     * warning is shown instead.
     */
    private DisposableObserver<Response<List<DtoMobileCard>>> observerGetListCard(int requestId) {
        return new DisposableObserver<Response<List<DtoMobileCard>>>() {
            @Override
            public void onNext(Response<List<DtoMobileCard>> listResponse) {
                if (listResponse.isSuccessful()) {
                    list_card = listResponse.body();
                    searchItemsMojaves(list_card);
                } else {
                    // Cleared on failure so the onComplete that follows returns early instead of
                    // acting on an older list.
                    list_card = null;
                    if (listResponse.code() == 400 || listResponse.code() == 404) {
                        ErrorUtils.parseError(context, listResponse);
                    } else if (listResponse.code() == 401) {
                        // After a 401 the replay calls getListCardsRx again with
                        // requestIdSelected, and that new call reaches onComplete with a fresh
                        // list.
                        stateAction = "card";
                        toast.showError(context, "در حال دریافت اطلاعات، لطفا منتظر بمانید.");
                        serviceToken();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                toast.showError(context, "خطا در ارتباط با سرور");
            }

            @Override
            public void onComplete() {
                String state = "edit";
                // A null list means the reply failed and its branch already handled it, so no
                // warning or editor is shown.
                if (list_card == null) return;
                if (list_card.size()!=0){
                    // accessInsertExitEnter reflects card 301 in the most recently fetched list.
                    if (!accessInsertExitEnter){
                        toast.showWarning(context.getApplicationContext(), "دسترسی به اصلاح ورود و خروج فراموش شده ندارید.");
                    }else if (accessInsertExitEnter){
                        // The intent is built from the activity but started through context. It
                        // carries func "edit", state 1 and the request id this observer was made
                        // for.
                        Intent i  = new Intent(activity,InsertExitEnterActivity.class);
                        i.putExtra("func",state);
                        i.putExtra("state",1);
                        i.putExtra("requestId",requestId);
                        context.startActivity(i);
                    }
                }else if (list_card.size()==0){
                    // An empty card list means no access to the entry/exit editor.
                    toast.showWarning(context.getApplicationContext(), "دسترسی به اصلاح ورود و خروج فراموش شده ندارید.");
                }
            }
        };
    }

    /**
     * Uses the refreshToken field, which setToken fills during binding. So at least one row must
     * have been bound before a refresh can carry a token.
     */
    public void serviceToken() {
        tokenPresenter.getToken(false, apiInterface, "", "", refreshToken, "refToken");
    }

    @Override
    public void setTokenManagement(ModelToken data) {
        // The new token is saved before the field copies are rebuilt, so later setToken calls
        // during binding read the refreshed values.
        TokenManagement tokenManagement = new TokenManagement(activity);
        tokenManagement.saveData(data);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        // token joins type and access with one space, so type "X" and access "Y" give "X Y", the
        // form every API call here receives.
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
        // Replays the call named by stateAction using the new token. The replays add to
        // compositeDisposable, which exists only once a row has been bound.
        if (stateAction.equalsIgnoreCase("delete")) {
            compositeDisposable.add(deleteRequestRx(token, model_json));
        } else if (stateAction.equalsIgnoreCase("flow")) {
            compositeDisposable.add(getFlowRx(token, requestIdSelected));
        } else if(stateAction.equalsIgnoreCase("image")){
            compositeDisposable.add(getImagePersonels(empNos));
        } else if(stateAction.equalsIgnoreCase("card")){
            // The card replay always asks for non-personal cards for the user's empNo, and carries
            // requestIdSelected into the observer.
            compositeDisposable.add(getListCardsRx(token, empNo, false, requestIdSelected));
        }
    }

    /**
     * Looks up the logged-in username, then reads that user's employee number, image and names
     * from the local user table.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(context);
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        empImg = userDbAccess.getEmpImg(username);
        name = userDbAccess.getName(username);
        family = userDbAccess.getFamily(username);
    }

    /**
     * Called on every bind, so a token saved elsewhere is picked up by the next row bound.
     */
    private void setToken() {
        tokenManagement = new TokenManagement(context);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,@SuppressLint("RecyclerView") final int position) {
        // The row data comes from requests. getItemCount, however, counts request_display.
        final DtoMobileRequest requestMobile = requests.get(position);
        // Overwritten on each bind, so it holds the last bound position, not the row the user acts
        // on.
        item_position = position;
        // One CompositeDisposable is shared by all rows and cleared when the adapter is detached.
        if (compositeDisposable == null) compositeDisposable = new CompositeDisposable();
        // Created once. Later it is replaced by each delete payload built in the confirm dialog.
        if (model_json == null) model_json = new DtoMobileRequestForSave();
        // customerId is sent by getFlowRx. It is the stored code only while the cloud state is on,
        // and an empty string otherwise.
        if (cloudManagement.getState())
            customerId = customerIdManagement.getCode();
        else
            customerId = "";


        setToken();
        // Every bind resets the expanded flag, so a recycled row starts collapsed.
        requestMobile.setMore(false);
        // getPersianStartDate must give at least eight digits in YYYYMMDD form, which becomes
        // YYYY/MM/DD. A shorter value makes substring throw.
        String startDate = String.valueOf(requestMobile.getPersianStartDate());
        String date = startDate.substring(0, 4) + "/" + startDate.substring(4, 6) + "/" + startDate.substring(6, 8);

        holder.requestId.setText(UIHelper.number2persian(String.valueOf(requestMobile.getRequestId())));
        requestId = requestMobile.getRequestId();
        int duration = requestMobile.getDuration();

        // Day requests: action 4 with card 305 shows the taradod edit section; any action other
        // than 4 shows the date section. Action 4 with another card matches neither branch and
        // sets no visibility here.
        if (requestMobile.getIsDay()) {
            if(requestMobile.getActionId() == 4 && requestMobile.getCardNo() == 305){
                holder.kindRequest.setText(requestMobile.getCardTitle());
                holder.lay_inprogress_date.setVisibility(View.GONE);
                holder.lay_taradod_request.setVisibility(View.VISIBLE);
                holder.lay_inprogress_time.setVisibility(View.GONE);
                holder.date_taradod.setText(UIHelper.number2persian(date));
                holder.edit_time_taradod.setText(UIHelper.number2persian(String.valueOf(requestMobile.getDurationStr())));
                holder.lay_edit_taradod.setVisibility(View.VISIBLE);
            }else if (requestMobile.getActionId() != 4) {
                holder.kindRequest.setText(requestMobile.getCardTitle());
                holder.lay_inprogress_date.setVisibility(View.VISIBLE);
                holder.lay_taradod_request.setVisibility(View.GONE);
                holder.lay_inprogress_time.setVisibility(View.GONE);
                // A zero duration hides the duration text and its title. A non-zero duration with
                // a null text is hidden the same way.
                if (duration == 0) {
                    holder.duration.setVisibility(View.GONE);
                    holder.txt_modat.setVisibility(View.GONE);
                } else if (requestMobile.getDurationStr() != null){
                    holder.duration.setVisibility(View.VISIBLE);
                    holder.txt_modat.setVisibility(View.VISIBLE);
                    holder.duration.setText(UIHelper.number2persian(requestMobile.getDurationStr()));
                }else {
                    holder.duration.setVisibility(View.GONE);
                    holder.txt_modat.setVisibility(View.GONE);
                }

            }
        } else if (!requestMobile.getIsDay()) {
            holder.date_taradod.setText(UIHelper.number2persian(date));
            // Hourly action 8 shows the taradod insert section. Its time is startTime when endTime
            // is 0, and endTime otherwise.
            if (requestMobile.getActionId() == 8) {
                holder.kindRequest.setText(requestMobile.getCardTitle());
                if (requestMobile.getEndTime() == 0)
                    holder.insert_time_taradod.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(requestMobile.getStartTime()))));
                else if(requestMobile.getEndTime() != 0)
                    holder.insert_time_taradod.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(requestMobile.getEndTime()))));
                holder.lay_taradod_request.setVisibility(View.VISIBLE);
                holder.lay_insert_taradod.setVisibility(View.VISIBLE);
                holder.lay_inprogress_time.setVisibility(View.GONE);
                holder.lay_inprogress_date.setVisibility(View.GONE);
            } else if (requestMobile.getActionId() == 4) {
                    holder.kindRequest.setText(requestMobile.getCardTitle());
                holder.lay_taradod_request.setVisibility(View.VISIBLE);
                holder.lay_inprogress_time.setVisibility(View.GONE);
                holder.lay_inprogress_date.setVisibility(View.GONE);
                if (requestMobile.getCardNo() == 301) {
                    holder.date_taradod.setText(UIHelper.number2persian(date));
                    holder.delete_time_taradod.setText(UIHelper.number2persian(String.valueOf(requestMobile.getDurationStr())));
                    holder.lay_delete_taradod.setVisibility(View.VISIBLE);
                } else if (requestMobile.getCardNo() == 305) {
                    holder.date_taradod.setText(UIHelper.number2persian(date));
                    holder.edit_time_taradod.setText(UIHelper.number2persian(String.valueOf(requestMobile.getDurationStr())));
                    holder.lay_edit_taradod.setVisibility(View.VISIBLE);
                }
            } else {
                holder.lay_inprogress_time.setVisibility(View.VISIBLE);
                holder.lay_inprogress_date.setVisibility(View.GONE);
                holder.lay_taradod_request.setVisibility(View.GONE);
                holder.kindRequest.setText(requestMobile.getCardTitle());
                if (duration == 0) {
                    holder.title_duration.setVisibility(View.GONE);
                    holder.duration_time.setVisibility(View.GONE);
                    holder.untilTime.setVisibility(View.GONE);
                } else if (requestMobile.getDurationStr() != null) {
                    holder.title_duration.setVisibility(View.VISIBLE);
                    holder.duration_time.setVisibility(View.VISIBLE);
                    holder.duration_time.setText(UIHelper.number2persian(requestMobile.getDurationStr()));
                    // The "until" time is startTime plus duration. It is hidden for cards 5, 303
                    // and 111.
                    holder.untilTime.setVisibility(View.GONE);
                    if (requestMobile.getCardNo() != 5 && requestMobile.getCardNo() != 303 && requestMobile.getCardNo() != 111) {
                        holder.untilTime.setVisibility(View.VISIBLE);
                        holder.untilTime.setText("الی " + UIHelper.number2persian(UIHelper.sumTimes(requestMobile.getStartTime(), requestMobile.getDuration())));
                    }
                }else {
                    holder.title_duration.setVisibility(View.GONE);
                    holder.duration_time.setVisibility(View.GONE);
                    holder.untilTime.setVisibility(View.GONE);
                }
            }
            // This applies to every hourly branch above: cards 111 and 303 hide the start time,
            // and all other cards show startTime through getTimeSplit.
            if (requestMobile.getCardNo() != 111 && requestMobile.getCardNo() != 303) {
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(requestMobile.getStartTime()))));
            }else {
                holder.time.setVisibility(View.GONE);
            }

            holder.date.setText(UIHelper.number2persian(date));
        }

        // The check uses the startDate text, but the value shown is built from persianStartDate.
        // An empty startDate shows "_".
        String ps = String.valueOf(requestMobile.getPersianStartDate());
        if (requestMobile.getStartDate().equalsIgnoreCase("")) {
            holder.startDate.setText("_");
        } else {
            holder.startDate.setText(UIHelper.number2persian(UIHelper.changeFormatDate(ps)));
        }

        // An end date appears only for day requests whose end date is non-null, differs from the
        // start date and is not the text "null". In every other case both the date and its "ta"
        // label are hidden.
        if (!requestMobile.getIsDay()) {
            holder.endDate.setVisibility(View.GONE);
            holder.txt_ta.setVisibility(View.GONE);
        } else if (requestMobile.getIsDay()) {
            if(requestMobile.getEndDate() == null) {
                holder.endDate.setVisibility(View.GONE);
                holder.txt_ta.setVisibility(View.GONE);
            }
            else if (requestMobile.getEndDate().equalsIgnoreCase(requestMobile.getStartDate()) || requestMobile.getEndDate().equalsIgnoreCase("null")) {
                holder.endDate.setVisibility(View.GONE);
                holder.txt_ta.setVisibility(View.GONE);
            } else {
                // The end date is the request's own EndDate in Shamsi, zero-padded like the start.
                holder.endDate.setText(UIHelper.number2persian(UIHelper.changeDateToWithZero(UIHelper.changeMiladiToShamsi(requestMobile.getEndDate()))));
            }
        }

        // Resets the expanded part for a recycled holder, matching the setMore(false) above.
        holder.btn_more.setImageResource(R.drawable.ic_arrow_more);
        holder.lay_more.setVisibility(View.GONE);

        // The row and btn_more run the same toggle and both report the position. That position is
        // the one captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!requestMobile.isMore()) {
                    holder.lay_more.setVisibility(View.VISIBLE);
                    holder.btn_more.setImageResource(R.drawable.ic_arrow_less);
                    requestMobile.setMore(true);
                } else if (requestMobile.isMore()) {
                    holder.lay_more.setVisibility(View.GONE);
                    holder.btn_more.setImageResource(R.drawable.ic_arrow_more);
                    requestMobile.setMore(false);
                }
                iRecyclerItemId.onRecyclerItem(position);
            }
        });

        holder.btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!requestMobile.isMore()) {
                    holder.lay_more.setVisibility(View.VISIBLE);
                    holder.btn_more.setImageResource(R.drawable.ic_arrow_less);
                    requestMobile.setMore(true);
                } else if (requestMobile.isMore()) {
                    holder.lay_more.setVisibility(View.GONE);
                    holder.btn_more.setImageResource(R.drawable.ic_arrow_more);
                    requestMobile.setMore(false);
                }
                iRecyclerItemId.onRecyclerItem(position);
            }
        });

        // The listeners below are set only when connect is 1. With 0 the buttons are only made
        // unclickable and greyed.
        if (connect == 0) {
            holder.btn_delete.setClickable(false);
            holder.btn_delete.setBackgroundResource(R.drawable.background_btn_offline);
            holder.btn_flow.setClickable(false);
            holder.btn_flow.setBackgroundResource(R.drawable.background_btn_offline);
            holder.btn_edit.setClickable(false);
            holder.btn_edit.setBackgroundResource(R.drawable.background_btn_offline);
        } else if (connect == 1) {
            // Deleting asks for confirmation first. Yes builds the payload from the request id and
            // start time, keeps it in model_json for a possible 401 replay, and sends it.
            holder.btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.ic_transparent);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.custom_delete_request);
                    AppCompatButton btn_yes = dialog.findViewById(R.id.btn_yes);
                    AppCompatButton btn_no = dialog.findViewById(R.id.btn_no);


                    btn_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            model_json = DataManagement.deleteRequest(context, requestMobile.getRequestId(), String.valueOf(requestMobile.getStartTime()));
                            compositeDisposable.add(deleteRequestRx(token, model_json));
                        }
                    });

                    btn_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
            });

            // Clears listImg, records the tapped request id so a 401 replay asks for the same
            // flow, and starts the flow call. The dialog appears when the reply arrives.
            holder.btn_flow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listImg.clear();
                    requestIdSelected = requestMobile.getRequestId();
                    compositeDisposable.add(getFlowRx(token, requestIdSelected));
                }
            });

            // Edit routing. Hourly actions 8 and 4 go through the card check in getListCardsRx,
            // and other hourly actions open InsertTimeRequestActivity. For day requests, action 4
            // with card 305 uses the card check, actions 1 and 10 open DailyMorakhasiActivity and
            // action 2 opens DailyDutyActivity. Any other day action does nothing.
            holder.btn_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!requestMobile.getIsDay()) {
                        if (requestMobile.getActionId() == 8 || requestMobile.getActionId() == 4){
                            requestIdSelected = requestMobile.getRequestId();
                            // The editor opens only if the card list fetched here holds card 301;
                            // observerGetListCard decides on completion.
                            getListCardsRx(token,empNo,false,requestIdSelected);

                        }else{
                            Intent i = new Intent(activity, InsertTimeRequestActivity.class);
                            i.putExtra("func", "edit");
                            i.putExtra("state", 1);
                            i.putExtra("requestId", requestMobile.getRequestId());
                            context.startActivity(i);
                        }
                    } else if (requestMobile.getIsDay()) {
                            if (requestMobile.getActionId() == 4 && requestMobile.getCardNo() == 305) {
                            Intent intent = new Intent(activity, InsertExitEnterActivity.class);
                            requestIdSelected = requestMobile.getRequestId();
                            getListCardsRx(token,empNo,false,requestIdSelected);
                        }else if (requestMobile.getActionId() == 1 || requestMobile.getActionId() == 10){
                            Intent i = new Intent(activity, DailyMorakhasiActivity.class);
                            i.putExtra("func", "edit");
                            i.putExtra("state", 1);
                            i.putExtra("requestId", requestMobile.getRequestId());
                            context.startActivity(i);
                        }else if (requestMobile.getActionId() == 2) {
                            Intent i = new Intent(activity, DailyDutyActivity.class);
                            i.putExtra("func", "edit");
                            i.putExtra("state", 1);
                            i.putExtra("requestId", requestMobile.getRequestId());
                            context.startActivity(i);
                        }
                    }

                }
            });
        }
    }

    /**
     * Sets the access flag when any card in the list has number 301. It clears the flag first.
     */
    private void searchItemsMojaves(List<DtoMobileCard> list_card) {
        accessInsertExitEnter = false;
        // The loop does not stop at the first match, but the result is the same: [5, 301, 7] sets
        // the flag, and [5, 7] leaves it false.
        for (int i=0;i<list_card.size();i++){
            if (list_card.get(i).getCardNo()==301)
                accessInsertExitEnter = true;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.kindRequest)
        TextView kindRequest;
        @BindView(R.id.requestId)
        TextView requestId;
        @BindView(R.id.startDate)
        TextView startDate;
        @BindView(R.id.endDate)
        TextView endDate;
        @BindView(R.id.duration)
        TextView duration;
        @BindView(R.id.duration_time)
        TextView duration_time;
        @BindView(R.id.title_duration)
        TextView title_duration;
        @BindView(R.id.txt_ta)
        TextView txt_ta;
        @BindView(R.id.txt_modat)
        TextView txt_modat;
        @BindView(R.id.btn_more)
        AppCompatImageView btn_more;
        @BindView(R.id.lay_more)
        RelativeLayout lay_more;
        @BindView(R.id.lay_inprogress_date)
        RelativeLayout lay_inprogress_date;
        @BindView(R.id.lay_inprogress_time)
        RelativeLayout lay_inprogress_time;
        @BindView(R.id.time)
        AppCompatTextView time;
        @BindView(R.id.date)
        AppCompatTextView date;

        @BindView(R.id.btn_edit)
        AppCompatButton btn_edit;
        @BindView(R.id.btn_delete)
        AppCompatButton btn_delete;
        @BindView(R.id.btn_flow)
        AppCompatButton btn_flow;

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
            // Binding runs in the constructor, so every field is set before onBindViewHolder first
            // uses the holder. The Unbinder it returns is not kept.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * class filter
     */
    public class ValueFilter extends Filter {

        /**
         * Private, so the filter is made only through getFilter.
         */
        private ValueFilter() {
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            ArrayList<DtoMobileRequest> filterList = new ArrayList<DtoMobileRequest>();
            String value = constraint.toString();
            if (request_filter == null) {
                request_filter = new ArrayList<DtoMobileRequest>(request_filter);
            }
            if (constraint.length() == 0) {
                results.count = request_filter.size();
                results.values = request_filter;
            } else {
                // Each space-separated word must appear in at least one field for a row to match.
                String[] mSearch = value.split(" ");
                for (int i = 0; i < request_filter.size(); i++) {
                    String v1 = request_filter.get(i).getCardTitle();
                    String v2 = String.valueOf(request_filter.get(i).getRequestId());
                    String v3 = UIHelper.getDatefromNumber(request_filter.get(i).getPersianStartDate());
                    String v4 = String.valueOf(request_filter.get(i).isChecked());
                    // The fields searched are the card title, the request id, the start date as
                    // UIHelper.getDatefromNumber formats it, and "true" or "false" for checked.
                    // Matching is by case-sensitive substring.
                    String[] fieldSearch = {v1, v2, v3, v4};
                    HashMap<String, Boolean> hashMap = new HashMap<>();
                    for (int k = 0; k < mSearch.length; k++) {
                        hashMap.put(String.valueOf(mSearch[k]), false);
                    }
                    // check text inputted
                    String key = hashMap.keySet().toString().replaceAll("[\\[\\]]", "");
                    String[] tokens = key.split(",");
                    for (String token : tokens) {
                        for (String nameField : fieldSearch) {
                            // A word is satisfied by the first field that contains it, so the
                            // remaining fields are not checked for that word.
                            int ourIndex = nameField.trim().indexOf(token.trim());
                            if (ourIndex != -1) {
                                hashMap.put(token.trim(), true);
                                break;
                            }
                        }
                    }
                    // Example: for the constraint "abc 12", a row titled "abc def" with id 123
                    // marks both words true, count 2 equals size 2, and the row is kept. A row
                    // with id 45 and no "abc" counts at most 1 and is dropped.
                    int count = 0;
                    for (Map.Entry<String, Boolean> entry : hashMap.entrySet()) {
                        if (entry.getValue().toString().equalsIgnoreCase("true")) {
                            count++;
                        }
                    }
                    // Duplicates collapse in the map, so the count is compared with the number
                    // of distinct words.
                    if (count == hashMap.size()) {
                        // Each matched row is copied into a new DtoMobileRequest. Flags set on a
                        // filtered row, such as more, therefore change only the copy.
                        filterList.add(new DtoMobileRequest(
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
                                request_filter.get(i).getReviewDesc(),request_filter.get(i).isReviewShowToPersonal()));
                    }
                }

                // A constraint no row fully matches yields an empty list with count 0.
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }


        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. It replaces request_display and hands the list to
            // IGetListRequest, and does not call notifyDataSetChanged itself.
            request_display = (ArrayList<DtoMobileRequest>) results.values;
            iGetListRequest.onGetList(request_display);
        }

    }
}
