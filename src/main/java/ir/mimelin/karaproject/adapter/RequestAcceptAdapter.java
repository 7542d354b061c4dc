/*
 * Shows employee requests in a RecyclerView, one row per DtoMobileRequest, and lets the user
 * expand a row, revoke a request, withdraw a revocation or view its approval flow.
 * onBindViewHolder draws each row according to isDay, actionId, cardNo and acceptCode, and its
 * button listeners start Retrofit calls whose results reach the observer factories in this class
 * on the main thread. Every observer that gets HTTP 401 records its kind in stateAction and asks
 * the token presenter for a new token; setTokenManagement then stores that token and reissues the
 * matching call for requestIdSelected. Text search runs through getFilter over request_filter and
 * passes the matches to the IGetListRequest listener. All subscriptions share one
 * CompositeDisposable, which is cleared when the adapter leaves its RecyclerView.
 */
package ir.mimelin.karaproject.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.interfacePackage.IGetListRequest;
import ir.mimelin.karaproject.interfacePackage.IPageId;
import ir.mimelin.karaproject.interfacePackage.IRecyclerItemId;
import ir.mimelin.karaproject.interfacePackage.IRefresh;
import ir.mimelin.karaproject.model.DtoEmployeeThumbnail;
import ir.mimelin.karaproject.model.DtoMobileFlow;
import ir.mimelin.karaproject.model.DtoMobileRequest;
import ir.mimelin.karaproject.model.DtoParallelApproveState;
import ir.mimelin.karaproject.model.DtoRequestFlow;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import toast.MessageToast;

import retrofit2.Response;

public class RequestAcceptAdapter extends RecyclerView.Adapter<RequestAcceptAdapter.ViewHolder> implements Filterable, ApiTokenView {


    /**
     * List that onBindViewHolder reads rows from by position.
     */
    List<DtoMobileRequest> requests;
    Context context;
    /**
     * Source list the filter searches; filter matches are always built from this list.
     */
    List<DtoMobileRequest> request_filter;
    /**
     * Starts as the same list object as requests; getItemCount reads its size, and each filter run
     * replaces it with the result list.
     */
    List<DtoMobileRequest> request_display;
    boolean state = false;
    /**
     * Sent with the flow request; every bind sets it to the stored customer code when cloud mode
     * is on, and to an empty string otherwise.
     */
    private String customerId = "";
    private CompositeDisposable compositeDisposable;
    private Activity activity;
    private LoginManagement loginManagement;
    private ApiTokenPresenterImpl tokenPresenter;
    private String username;
    private String password;
    private TokenManagement tokenManagement;
    private String token_access;
    private String token_type;
    private String refreshToken;
    private ApiInterface apiInterface;
    private MessageToast toast;
    /**
     * Authorization value built as token type, a space, then access token; for example type
     * "Bearer" and access "abc" give "Bearer abc".
     */
    private String token;
    /**
     * Scratch reference to the avatar view being built in the flow dialog; each approver gets a
     * fresh ImageView.
     */
    private ImageView imgUser;
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;
    private int empNoSelected, empNoImg;
    /**
     * Overwritten on every bind, so it holds the id of the row bound last.
     */
    private int requestId;
    /**
     * Id of the request that a revoke, cancel-revoke or flow call was last started for;
     * setTokenManagement reuses it to retry after a token refresh.
     */
    private int requestIdSelected;
    /**
     * Names the call that last got a 401: flow, cancelRevoke, revoke or image. setTokenManagement
     * reads it to choose the retry.
     */
    private String stateAction = "";
    /**
     * One entry for each single-image response, with an empty string when no image came back.
     */
    private List<String> listImg = new ArrayList<>();
    private List<String> listName = new ArrayList<>();
    private IRecyclerItemId iRecyclerItemId;
    /**
     * 0 greys out the revoke and flow buttons, 1 wires the row buttons. It is set once in the
     * constructor, so it applies to every row.
     */
    private int connect;
    private IGetListRequest iGetListRequest;
    /**
     * Thumbnails the flow dialog matches to approvers by employee number; getFlowRx and
     * observerImagePersonels both replace it.
     */
    private List<DtoEmployeeThumbnail> dtoEmployeeThumbnails = new ArrayList<>();
    /**
     * Employee numbers from the last flow response, sequential approvers first; the image retry in
     * setTokenManagement sends this list.
     */
    private List<Long> empNos = new ArrayList<>();
    private IRefresh iRefresh;
    private IPageId iPageId;

    /**
     * request and request_filter are stored by reference, so the caller's later changes to those
     * lists show up here. The token presenter receives this adapter as its ApiTokenView, which is
     * how refreshed tokens arrive at setTokenManagement.
     */
    public RequestAcceptAdapter(Context context, Activity activity, List<DtoMobileRequest> request, List<DtoMobileRequest> request_filter, IRecyclerItemId iRecyclerItemId, int connect, IGetListRequest iGetListRequest, IRefresh iRefresh, IPageId iPageId) {
        this.requests = request;
        this.context = context;
        this.request_filter = request_filter;
        this.request_display = request;
        this.activity = activity;
        this.iRecyclerItemId = iRecyclerItemId;
        this.connect = connect;
        this.iGetListRequest = iGetListRequest;
        this.iRefresh = iRefresh;
        this.iPageId = iPageId;

        // One ApiInterface is built here and used by every call in this class, including the token
        // request in serviceToken.
        apiInterface = ApiClient.getRetrofit(context, 15, 15, true).create(ApiInterface.class);

        tokenManagement = new TokenManagement(context);
        tokenPresenter = new ApiTokenPresenterImpl(context, this);
        cloudManagement = new CloudManagement(context);
        customerIdManagement = new CustomerIdManagement(context);
    }

    /**
     * Asks for one employee's thumbnail with the current token; observerImagePersonel appends the
     * result to listImg.
     */
    private DisposableObserver getImagePersonel(int EmpNo) {
        return apiInterface.getImagePersonel(token, "", EmpNo)
                .subscribeWith(observerImagePersonel());

    }

    /**
     * Asks for the thumbnails of all given employee numbers in one call; a success replaces
     * dtoEmployeeThumbnails. setTokenManagement uses it for the image retry.
     */
    private DisposableObserver getImagePersonels(List<Long> empNos) {
        return apiInterface.getImagePersonels(token, empNos)
                .subscribeWith(observerImagePersonels());

    }


    /**
     * Reads the saved username from the LoginManagement singleton into username.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(context);
        username = loginManagement.getUsername();
    }

    /**
     * Reloads the stored tokens each time it runs, so a token saved by an earlier refresh is
     * picked up on the next bind.
     */
    private void setToken() {
        tokenManagement = new TokenManagement(context);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();

    }

    /**
     * Casts the stored Activity, so the activity given to the constructor must be an
     * AppCompatActivity or this throws ClassCastException.
     */
    @Override
    public AppCompatActivity getActivity() {
        return (AppCompatActivity) this.activity;
    }

    /**
     * Network work runs on the io scheduler and the result is delivered on the main thread, where
     * observeCancelDtoMobileRevoke shows toasts and triggers the refresh. The returned observer is
     * the subscription itself, and callers add it to compositeDisposable.
     */
    public DisposableObserver getCancelRevokeRx(String token, int requestId) {
        return apiInterface.cancelRevokeRequest(token, requestId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observeCancelDtoMobileRevoke());

    }

    /**
     * Returns a new Filter on each call. android.widget.Filter runs performFiltering on a worker
     * thread and publishResults on the main thread.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence s) {
                FilterResults filterResults = new FilterResults();
                ArrayList<DtoMobileRequest> filteredList = new ArrayList<>();
                String filter = s.toString();
                if (request_filter == null) {
                    request_filter = new ArrayList<>(request_filter);
                }
                // An empty query returns the whole request_filter list object itself, not a copy.
                if (s.length() == 0) {
                    filterResults.count = request_filter.size();
                    filterResults.values = request_filter;
                } else {
                    // The query is split on single spaces into terms, and a row is kept only if
                    // every distinct term occurs in its card title, request id, formatted start
                    // date or checked flag. Example: the query "leave 12" against a row titled
                    // "Daily leave" with id 1203 gives two terms, both found, so the row is kept;
                    // with id 4501 the second term fails and the row is dropped.
                    String[] splits = filter.split(" ");
                    String[] searches = new String[4];
                    for (int i = 0; i < request_filter.size(); i++) {
                        //ذخیره داده‌های لیست اولیه در ری‌ویو برای فیلتر کردن
                        searches[0] = request_filter.get(i).getCardTitle();
                        searches[1] = String.valueOf(request_filter.get(i).getRequestId());
                        searches[2] = UIHelper.getDatefromNumber(request_filter.get(i).getPersianStartDate());
                        // The checked flag is searched as the text "true" or "false", so typing
                        // either word picks rows by that flag.
                        searches[3] = String.valueOf(request_filter.get(i).isChecked());


                        //ایجاد لیست برای صحت سنجی فیلتر شدن داده‌ها
                        Map<String, Boolean> checkAll = new HashMap<>();
                        for (int j = 0; j < splits.length; j++) {
                            checkAll.put(splits[j] + "", false);
                        }
                        //تست فیلتر بودن داده‌های اولیه باتوجه به متن سرچ شده
                        String[] checkAlls = checkAll.keySet().toString().replaceAll("[\\[\\]]", "").split(",");
                        for (String valueCkeckAlls : checkAlls) {
                            for (String search : searches) {
                                // Case-sensitive substring test. The first field that contains the
                                // term marks it true and stops the search for that term.
                                if (search.trim().indexOf(valueCkeckAlls.trim()) != -1) {
                                    checkAll.put(valueCkeckAlls.trim(), true);
                                    break;
                                }
                            }
                        }

                        // Counts the terms that matched. The row is kept only when this count
                        // equals the number of distinct terms.
                        int counter = 0;
                        for (Map.Entry entry : checkAll.entrySet()) {
                            if (entry.getValue().toString().equalsIgnoreCase("true"))
                                counter++;
                        }
                        if (counter == checkAll.size()) {
                            // Each match is a new DtoMobileRequest built from the source row's
                            // values, so setting a flag on a filtered item leaves the object in
                            // request_filter unchanged.
                            filteredList.add(new DtoMobileRequest(request_filter.get(i).getRequestId(), request_filter.get(i).getActionId(), request_filter.get(i).getEmpNo(), request_filter.get(i).getCardNo(), request_filter.get(i).getCardTitle(), request_filter.get(i).getIsDay(), request_filter.get(i).getName(), request_filter.get(i).getFamily(), request_filter.get(i).getStartDate(), request_filter.get(i).getPersianStartDate(), request_filter.get(i).getEndDate(), request_filter.get(i).getStartTime(), request_filter.get(i).getEndTime(), request_filter.get(i).getDuration(), request_filter.get(i).getDurationStr(), request_filter.get(i).isFinalApproved(), request_filter.get(i).getDescription(), request_filter.get(i).getDeviceWent(), request_filter.get(i).getDeviceBack(), request_filter.get(i).isLocationStatus(), request_filter.get(i).getDistination(), request_filter.get(i).getSource(), request_filter.get(i).getTransferCost(), request_filter.get(i).getMissionTools(), request_filter.get(i).getMissionTamin(), request_filter.get(i).geteZReasonId(), request_filter.get(i).getTakerEmpNo(), request_filter.get(i).getAccessToApprove(), request_filter.get(i).getAcceptCode(), request_filter.get(i).isChecked(), request_filter.get(i).getSelectState(), request_filter.get(i).getErrorMessage(), request_filter.get(i).getRemainMorakhasi(), request_filter.get(i).getReviewDesc(), request_filter.get(i).isReviewShowToPersonal()));

                        }
                    }
                    filterResults.count = filteredList.size();
                    filterResults.values = filteredList;
                }
                return filterResults;
            }


            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces request_display with the result and passes it to iGetListRequest, which
                // decides how the new list is shown.
                request_display = (ArrayList<DtoMobileRequest>) filterResults.values;
                iGetListRequest.onGetList(request_display);
            }
        };
    }

    /**
     * The thumbnail load sits in doOnNext before observeOn, so it runs on the io scheduler rather
     * than the main thread. Its result is assigned to dtoEmployeeThumbnails before the response is
     * handed on.
     */
    public DisposableObserver getFlowRx(String token, int requestId) {
        return apiInterface.getFlow(token, customerId, requestId)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<Response<DtoRequestFlow>>() {
                    @Override
                    public void accept(Response<DtoRequestFlow> response) {
                        dtoEmployeeThumbnails = RequestInProgressAdapter.loadThumbnails(apiInterface, token, response);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observeDtoMobileFlow());
    }

    @Override
    public int getItemCount() {
        // Counts request_display, which after a filter run is the result list rather than
        // requests.
        return request_display.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@androidx.annotation.NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // clear disposes every pending call but leaves the container usable, so rows bound later
        // can still add to it.
        if (compositeDisposable != null) compositeDisposable.clear();
    }

    /**
     * Same threading as getCancelRevokeRx; the result goes to observeDtoMobileRevoke.
     */
    public DisposableObserver getRevokeRx(String token, int requestId) {
        return apiInterface.revokeRequest(token, requestId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observeDtoMobileRevoke());


    }

    /**
     * On success it shows a toast, reports page number 3 to iPageId and asks iRefresh for a
     * refresh. A 401 starts a token refresh that retries this cancel call, 400 and 404 go to
     * ErrorUtils.parseError, and other codes are ignored.
     */
    public DisposableObserver<Response<Integer>> observeCancelDtoMobileRevoke(){
        return new DisposableObserver<Response<Integer>>() {
            @Override
            public void onNext(Response<Integer> integerResponse) {
                if (integerResponse.isSuccessful()){
                    toast.showSuccess(activity,"درخواست انصراف از ابطال با موفقیت ثبت شد.");
                    iPageId.onPageNum(3);
                    iRefresh.onRefresh(true);
                }
                else if (integerResponse.code() == 401){
                    stateAction = "cancelRevoke";
                    toast.showInfo(context,"در حال دریافت اطلاعات، لطفا منتظر بمانید.");
                    serviceToken();
                }
                else if (integerResponse.code() == 400 || integerResponse.code() == 404)
                    ErrorUtils.parseError(context,integerResponse);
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
     * On success it builds and shows a dialog of the approval chain, with sequential approvers in
     * lay_flow and parallel approvers in lay_flow_paralell. Each flow click subscribes a new
     * observer, so each response gets its own dialog.
     */
    public DisposableObserver<Response<DtoRequestFlow>> observeDtoMobileFlow() {
        return new DisposableObserver<Response<DtoRequestFlow>>() {
            @Override
            public void onNext(Response<DtoRequestFlow> dtoMobileFlowResponse) {
                if (dtoMobileFlowResponse.isSuccessful()) {
                    // A successful body must carry both lists; an empty list just adds no views.
                    List<DtoMobileFlow> list = dtoMobileFlowResponse.body().getRequestFlows();
                    List<DtoParallelApproveState> listParallelApprove = dtoMobileFlowResponse.body().getParallelApproveState();
                    // Collects the employee numbers of the sequential approvers and then the
                    // parallel approvers.
                    empNos = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        empNoSelected = list.get(i).getEmpNo();
                        // The int is widened to Long because getImagePersonels takes a List of
                        // Long. Duplicates are kept, and empNoSelected ends up holding the last
                        // number added.
                        Long no = new Long(empNoSelected);
                        empNos.add(no);
                    }
                    for (int i = 0; i < listParallelApprove.size(); i++) {
                        empNoSelected = listParallelApprove.get(i).getParallelEmpNo();
                        Long no = new Long(empNoSelected);
                        empNos.add(no);
                    }
                    // The thumbnails were loaded by getFlowRx before this response was delivered.
                    Dialog dialog = new Dialog(activity);
                    // Window features must be requested before setContentView, so the title bar is
                    // removed first.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.back_dialog);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.dialog_flow);

                    // Margins are in pixels, and this one params object is shared by every view in
                    // the sequential chain.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(20, 20, 20, 20);

                    LinearLayout lay_flow = (LinearLayout) dialog.findViewById(R.id.lay_flow);
                    LinearLayout lay_flow_parellel = (LinearLayout) dialog.findViewById(R.id.lay_flow_paralell);

                    // The parallel section is hidden when there are no parallel approvers.
                    if (listParallelApprove.size() == 0)
                        lay_flow_parellel.setVisibility(View.GONE);
                    else lay_flow_parellel.setVisibility(View.VISIBLE);

                    // Each sequential approver adds three views: avatar, name and arrow. Example:
                    // three approvers give nine views, and the arrow after the third is hidden so
                    // the chain ends on a name.
                    for (int i = 0; i < list.size(); i++) {
                        DtoMobileFlow flow = list.get(i);
                        imgUser = new ImageView(context);
                        TextView txt = new TextView(context);
                        ImageView icon = new ImageView(context);
                        imgUser.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_img_person));
                        // The placeholder avatar stays unless a thumbnail with the same employee
                        // number decodes to a bitmap, which is then scaled to 200 by 200 pixels.
                        // If several thumbnails share that number, the last one that decodes wins.
                        for (int j = 0; j < dtoEmployeeThumbnails.size(); j++) {
                            if (flow.getEmpNo() == dtoEmployeeThumbnails.get(j).getEmpNo()
                                    && dtoEmployeeThumbnails.get(j).getThumbnailImg() != null) {
                                byte[] decodedString = Base64.decode(dtoEmployeeThumbnails.get(j).getThumbnailImg(), Base64.DEFAULT);
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                if (decodedByte != null)
                                    imgUser.setImageBitmap(Bitmap.createScaledBitmap(decodedByte, 200, 200, false));
                            }
                        }
                        txt.setText(flow.getFromEmpName());
                        txt.setTextColor(ContextCompat.getColor(context, R.color.black));
                        if (i == (list.size() - 1))
                            icon.setVisibility(View.GONE);
                        else icon.setImageResource(R.drawable.icon_next_person2);

                        txt.setLayoutParams(params);
                        icon.setLayoutParams(params);
                        imgUser.setLayoutParams(params);

                        lay_flow.addView(imgUser, params);
                        lay_flow.addView(txt, params);
                        lay_flow.addView(icon, params);
                    }


                    // Each parallel approver becomes a vertical card with avatar, full name and
                    // section title, and its thumbnail is matched the same way as above.
                    for (int i = 0; i < listParallelApprove.size(); i++) {


                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params1.setMargins(20, 20, 20, 20);


                        LinearLayout.LayoutParams paramsAll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        paramsAll.setMargins(15, 15, 15, 15);


                        imgUser = new ImageView(context);
                        imgUser.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_img_person));
                        DtoParallelApproveState dto = listParallelApprove.get(i);

                        TextView empname = new TextView(context);
                        TextView empSection = new TextView(context);
                        LinearLayout linearLayout = new LinearLayout(context);
                        linearLayout.setBackgroundResource(R.drawable.back_lay_time_request);
                        linearLayout.setOrientation(LinearLayout.VERTICAL);

                        for (int j = 0; j < dtoEmployeeThumbnails.size(); j++) {
                            if (dto.getParallelEmpNo() == dtoEmployeeThumbnails.get(j).getEmpNo()
                                    && dtoEmployeeThumbnails.get(j).getThumbnailImg() != null) {
                                byte[] decodedString = Base64.decode(dtoEmployeeThumbnails.get(j).getThumbnailImg(), Base64.DEFAULT);
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                if (decodedByte != null)
                                    imgUser.setImageBitmap(Bitmap.createScaledBitmap(decodedByte, 200, 200, false));
                            }
                        }
                        empname.setText(dto.getParallelFullName());
                        empname.setTextColor(ContextCompat.getColor(context, R.color.black));
                        empSection.setText(dto.getSectionTitle());
                        empSection.setTextColor(ContextCompat.getColor(context, R.color.black));
                        empname.setLayoutParams(params1);
                        empSection.setLayoutParams(params1);

                        linearLayout.addView(imgUser, params1);
                        linearLayout.addView(empname, params1);
                        linearLayout.addView(empSection, params1);

                        lay_flow_parellel.addView(linearLayout, paramsAll);
                    }

                    dialog.show();
                    listName.clear();
                } else if (dtoMobileFlowResponse.code() == 401) {
                    // Marks the action as flow, so setTokenManagement retries getFlowRx for
                    // requestIdSelected once the new token is saved.
                    stateAction = "flow";
                    toast.showInfo(context,"در حال دریافت اطلاعات، لطفا منتظر بمانید.");
                    serviceToken();
                }
                else if (dtoMobileFlowResponse.code() == 400 || dtoMobileFlowResponse.code() == 404)
                    ErrorUtils.parseError(context,dtoMobileFlowResponse);


            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Same handling as observeCancelDtoMobileRevoke, but with its own success message and revoke
     * as the retry action.
     */
    public DisposableObserver<Response<Integer>> observeDtoMobileRevoke() {
        return new DisposableObserver<Response<Integer>>() {
            @Override
            public void onNext(Response<Integer> integerResponse) {
                if (integerResponse.isSuccessful()) {
                    toast.showSuccess(activity,"درخواست ابطال با موفقیت ثبت شد.");
                    iPageId.onPageNum(3);
                    iRefresh.onRefresh(true);
                }
                else if (integerResponse.code() == 401) {
                    stateAction = "revoke";
                    toast.showInfo(context,"در حال دریافت اطلاعات، لطفا منتظر بمانید.");
                    serviceToken();
                }
                else if (integerResponse.code() == 400 || integerResponse.code() == 404)
                    ErrorUtils.parseError(context,integerResponse);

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
     * Each delivered response adds exactly one entry to listImg, using an empty string when there
     * is no image, so the entries stay in step with the requests made.
     */
    public DisposableObserver<Response<DtoEmployeeThumbnail>> observerImagePersonel() {
        return new DisposableObserver<Response<DtoEmployeeThumbnail>>() {
            @Override
            public void onNext(Response<DtoEmployeeThumbnail> dtoImagePersonnel) {
                if (dtoImagePersonnel.isSuccessful()) {
                    if (dtoImagePersonnel.body().getThumbnailImg() == null)
                        listImg.add("");
                    else
                        listImg.add(dtoImagePersonnel.body().getThumbnailImg());
                } else {
                    listImg.add("");
                    // The placeholder is added before the code is checked, so a 401 still adds its
                    // entry. The image retry then uses the batch call, not this single one.
                    if (dtoImagePersonnel.code() == 401) {
                        stateAction = "image";
                        toast.showInfo(context,"در حال دریافت اطلاعات، لطفا منتظر بمانید.");
                        serviceToken();
                    }
                    else if (dtoImagePersonnel.code() == 400 || dtoImagePersonnel.code() == 404)
                        ErrorUtils.parseError(context,dtoImagePersonnel);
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
     * A successful batch replaces dtoEmployeeThumbnails as a whole; a failed one leaves the old
     * list in place.
     */
    public DisposableObserver<Response<List<DtoEmployeeThumbnail>>> observerImagePersonels() {
        return new DisposableObserver<Response<List<DtoEmployeeThumbnail>>>() {
            @Override
            public void onNext(Response<List<DtoEmployeeThumbnail>> listResponse) {
                if (listResponse.isSuccessful()) {
                    dtoEmployeeThumbnails = listResponse.body();
                } else {
                    if (listResponse.code() == 401) {
                        stateAction = "image";
                        toast.showInfo(context,"در حال دریافت اطلاعات، لطفا منتظر بمانید.");
                        serviceToken();
                    }
                    else if (listResponse.code() == 400 || listResponse.code() == 404)
                        ErrorUtils.parseError(context,listResponse);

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
     * Sends refreshToken with empty username and password. The result comes back through
     * setTokenManagement, the ApiTokenView callback.
     */
    public void serviceToken() {
        tokenPresenter.getToken(false, apiInterface, "", "", refreshToken, "refToken");
    }

    /**
     * Saves the new token, rebuilds token the same way setToken does, then retries whichever call
     * stateAction names. compositeDisposable must already exist, which it does once any row has
     * been bound.
     */
    @Override
    public void setTokenManagement(ModelToken tokenResponse) {
        TokenManagement tokenManagement = new TokenManagement(activity);
        tokenManagement.saveData(tokenResponse);

        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();

        // The image case always retries with the batch call for empNos from the last flow
        // response, even when the 401 came from a single-image call.
        if (stateAction.equalsIgnoreCase("flow"))
            compositeDisposable.add(getFlowRx(token, requestIdSelected));
        else if (stateAction.equalsIgnoreCase("cancelRevoke"))
            compositeDisposable.add(getCancelRevokeRx(token, requestIdSelected));
        else if (stateAction.equalsIgnoreCase("revoke"))
            compositeDisposable.add(getRevokeRx(token, requestIdSelected));
        else if (stateAction.equalsIgnoreCase("image"))
            compositeDisposable.add(getImagePersonels(empNos));
    }


    /**
     * Inflates row_request_accept without attaching it to the parent; the ViewHolder constructor
     * binds its fields.
     */
    @Override
    public RequestAcceptAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_request_accept, parent, false);
        return new RequestAcceptAdapter.ViewHolder(v);
    }

    /**
     * Fills one row from requests at this position and attaches its listeners. Because holders are
     * recycled, a view that a branch below does not touch keeps the state left by the row the
     * holder showed before.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        DtoMobileRequest dtoMobileRequest = requests.get(position);
        // One CompositeDisposable is shared by all rows and cleared when the adapter is detached.
        if (compositeDisposable == null) compositeDisposable = new CompositeDisposable();

        // Runs on every bind so the token field holds the stored value before any row button can
        // be pressed; the listeners read this field when clicked.
        setToken();
        // Each bind starts the row collapsed, to match the options panel being hidden below; the
        // click handlers toggle from this state.
        dtoMobileRequest.setMore(false);

        // Recomputed on every bind from the cloud setting, and read by getFlowRx.
        if (cloudManagement.getState())
            customerId = customerIdManagement.getCode();
        else customerId = "";

        // Accept code 21 shows the revoke icon and the withdraw-revocation button. Code 24 hides
        // the icon and makes the button invisible but keeps its space. Any other code leaves both
        // as they were.
        if(dtoMobileRequest.getAcceptCode() != 0) {
            if (dtoMobileRequest.getAcceptCode() == 21) {
                holder.revoke_icon.setVisibility(View.VISIBLE);
                holder.btn_cancel_revoke.setVisibility(View.VISIBLE);
            } else if (dtoMobileRequest.getAcceptCode() == 24) {
                holder.revoke_icon.setVisibility(View.GONE);
                holder.btn_cancel_revoke.setVisibility(View.INVISIBLE);
            }
        }
        // The Persian start date number is cut into year, month and day by position, so it needs
        // at least eight digits; 12345678 becomes 1234/56/78.
        String fullDate = String.valueOf(dtoMobileRequest.getPersianStartDate());
                String date = fullDate.substring(0, 4) + "/" + fullDate.substring(4, 6) + "/" + fullDate.substring(6, 8);

        holder.requestId.setText(UIHelper.number2persian(String.valueOf(dtoMobileRequest.getRequestId())));
        requestId = dtoMobileRequest.getRequestId();
        int duration = dtoMobileRequest.getDuration();
        // Day requests: action 4 with card 305 uses the taradod layout with the edit time, and any
        // action other than 4 uses the date layout. Action 4 with any other card changes no
        // layout.
        if (dtoMobileRequest.getIsDay()) {
            if (dtoMobileRequest.getActionId() == 4 && dtoMobileRequest.getCardNo() == 305) {
                holder.kindRequest.setText(dtoMobileRequest.getCardTitle());
                holder.lay_accept_date.setVisibility(View.GONE);
                holder.lay_taradod_request.setVisibility(View.VISIBLE);
                holder.lay_accept_time.setVisibility(View.GONE);
                holder.date_taradod.setText(UIHelper.number2persian(date));
                holder.edit_time_taradod.setText(UIHelper.number2persian(String.valueOf(dtoMobileRequest.getDurationStr())));
                holder.lay_edit_taradod.setVisibility(View.VISIBLE);
            } else if (dtoMobileRequest.getActionId() != 4) {
                holder.kindRequest.setText(dtoMobileRequest.getCardTitle());
                holder.lay_accept_date.setVisibility(View.VISIBLE);
                holder.lay_taradod_request.setVisibility(View.GONE);
                holder.lay_accept_time.setVisibility(View.GONE);
                // The duration and its label show only when duration is nonzero and a duration
                // string is present.
                if (duration == 0) {
                    holder.duration.setVisibility(View.GONE);
                    holder.txt_modat.setVisibility(View.GONE);
                } else if (dtoMobileRequest.getDurationStr() != null) {
                    holder.duration.setVisibility(View.VISIBLE);
                    holder.txt_modat.setVisibility(View.VISIBLE);
                    holder.duration.setText(UIHelper.number2persian(dtoMobileRequest.getDurationStr()));
                } else {
                    holder.duration.setVisibility(View.GONE);
                    holder.txt_modat.setVisibility(View.GONE);
                }
            }
        } else if (dtoMobileRequest.getIsDay() == false) {
            holder.date_taradod.setText(UIHelper.number2persian(date));
            if (dtoMobileRequest.getActionId() == 8) {
                holder.kindRequest.setText(dtoMobileRequest.getCardTitle());
                // Shows the end time when it is nonzero, and the start time otherwise.
                if (dtoMobileRequest.getEndTime() == 0)
                    holder.insert_time_taradod.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoMobileRequest.getStartTime()))));
                else if (dtoMobileRequest.getEndTime() != 0)
                    holder.insert_time_taradod.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoMobileRequest.getEndTime()))));
                holder.lay_taradod_request.setVisibility(View.VISIBLE);
                holder.lay_insert_taradod.setVisibility(View.VISIBLE);
                holder.lay_accept_time.setVisibility(View.GONE);
                holder.lay_accept_date.setVisibility(View.GONE);
            } else if (dtoMobileRequest.getActionId() == 4) {
                holder.kindRequest.setText(dtoMobileRequest.getCardTitle());
                holder.lay_taradod_request.setVisibility(View.VISIBLE);
                holder.lay_accept_time.setVisibility(View.GONE);
                holder.lay_accept_date.setVisibility(View.GONE);
                if (dtoMobileRequest.getCardNo() == 301) {
                    holder.date_taradod.setText(UIHelper.number2persian(date));
                    holder.delete_time_taradod.setText(UIHelper.number2persian(String.valueOf(dtoMobileRequest.getDurationStr())));
                    holder.lay_delete_taradod.setVisibility(View.VISIBLE);
                }
            } else {
                holder.lay_accept_time.setVisibility(View.VISIBLE);
                holder.lay_accept_date.setVisibility(View.GONE);
                holder.lay_taradod_request.setVisibility(View.GONE);
                holder.kindRequest.setText(dtoMobileRequest.getCardTitle());
                if (duration == 0) {
                    holder.title_duration.setVisibility(View.GONE);
                    holder.duration_time.setVisibility(View.GONE);
                    holder.untilTime.setVisibility(View.GONE);
                } else if (dtoMobileRequest.getDurationStr() != null) {
                    holder.title_duration.setVisibility(View.VISIBLE);
                    holder.duration_time.setVisibility(View.VISIBLE);
                    holder.duration_time.setText(UIHelper.number2persian(dtoMobileRequest.getDurationStr()));
                    // The "until" time is start time plus duration, worked out by
                    // UIHelper.sumTimes. It is hidden for cards 5, 303 and 111.
                    holder.untilTime.setVisibility(View.GONE);
                    if (dtoMobileRequest.getCardNo() != 5 && dtoMobileRequest.getCardNo() != 303 && dtoMobileRequest.getCardNo() != 111) {
                        holder.untilTime.setVisibility(View.VISIBLE);
                        holder.untilTime.setText("الی " + UIHelper.number2persian(UIHelper.sumTimes(dtoMobileRequest.getStartTime(), dtoMobileRequest.getDuration())));
                    }
                } else {
                    holder.title_duration.setVisibility(View.GONE);
                    holder.duration_time.setVisibility(View.GONE);
                    holder.untilTime.setVisibility(View.GONE);
                }
            }

            // For every hour request the time and date views are also filled, using the same
            // end-time-or-start-time rule.
            if (dtoMobileRequest.getEndTime() == 0)
                holder.time.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoMobileRequest.getStartTime()))));
            else if (dtoMobileRequest.getEndTime() != 0)
                holder.time.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoMobileRequest.getEndTime()))));
            holder.date.setText(UIHelper.number2persian(date));
        }
        // The emptiness check is on getStartDate, but the text shown comes from the Persian start
        // date; an empty start date shows "_".
        String startDateShamsi = String.valueOf(dtoMobileRequest.getPersianStartDate());
        if (dtoMobileRequest.getStartDate().equalsIgnoreCase(""))
            holder.startDate.setText("_");
        else
            holder.startDate.setText(UIHelper.number2persian(UIHelper.changeFormatDate(startDateShamsi)));


        // The end date and its label are hidden for hour requests, and for day requests whose end
        // date is null, the text "null", or equal to the Persian start date number as text.
        if (dtoMobileRequest.getIsDay() == false) {
            holder.endDate.setVisibility(View.GONE);
            holder.txt_ta.setVisibility(View.GONE);
        } else if (dtoMobileRequest.getIsDay() == true) {
            if (dtoMobileRequest.getEndDate() == null) {
                holder.endDate.setVisibility(View.GONE);
                holder.txt_ta.setVisibility(View.GONE);
            } else if (dtoMobileRequest.getEndDate().equalsIgnoreCase(dtoMobileRequest.getPersianStartDate() + "")) {
                holder.endDate.setVisibility(View.GONE);
                holder.txt_ta.setVisibility(View.GONE);
            } else if (dtoMobileRequest.getEndDate().equalsIgnoreCase("null")) {
                holder.endDate.setVisibility(View.GONE);
                holder.txt_ta.setVisibility(View.GONE);
            } else {
                // The end date is the request's own EndDate in Shamsi, zero-padded like the start.
                holder.endDate.setText(UIHelper.number2persian(UIHelper.changeDateToWithZero(UIHelper.changeMiladiToShamsi(dtoMobileRequest.getEndDate()))));
            }
        }
        // Every bind resets the expand icon and hides the options panel, matching setMore(false)
        // above.
        holder.btn_more.setImageResource(R.drawable.show_option);
        holder.lay_more.setVisibility(View.GONE);

        // A tap on the row toggles the options panel and the model's isMore flag, then reports the
        // position captured at bind time to iRecyclerItemId.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dtoMobileRequest.isMore() == false) {
                    holder.lay_more.setVisibility(View.VISIBLE);
                    holder.btn_more.setImageResource(R.drawable.hide_option);
                    dtoMobileRequest.setMore(true);

                } else if (dtoMobileRequest.isMore() == true) {
                    holder.lay_more.setVisibility(View.GONE);
                    holder.btn_more.setImageResource(R.drawable.show_option);
                    dtoMobileRequest.setMore(false);
                }
                iRecyclerItemId.onRecyclerItem(position);
            }
        });

        // Same toggle as a tap on the row, so either control opens or closes the panel.
        holder.btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dtoMobileRequest.isMore() == false) {
                    holder.lay_more.setVisibility(View.VISIBLE);
                    holder.btn_more.setImageResource(R.drawable.hide_option);
                    dtoMobileRequest.setMore(true);

                } else if (dtoMobileRequest.isMore() == true) {
                    holder.lay_more.setVisibility(View.GONE);
                    holder.btn_more.setImageResource(R.drawable.show_option);
                    dtoMobileRequest.setMore(false);

                }
                iRecyclerItemId.onRecyclerItem(position);
            }
        });

        // With connect 0 revoke and flow are greyed out and get no listeners; with 1 all three row
        // buttons get listeners; any other value does neither. btn_cancel_revoke gets a listener
        // only when connect is 1.
        if (connect == 0) {
            holder.btn_revoke.setClickable(false);
            holder.btn_revoke.setBackgroundResource(R.drawable.btn_background_offline);
            holder.btn_flow.setClickable(false);
            holder.btn_flow.setBackgroundResource(R.drawable.btn_background_offline);
        } else if (connect == 1) {
            // Revoking asks for confirmation first; only the yes button sends the call.
            holder.btn_revoke.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.back_dialog_kartable);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.dialog_revoke);

                    androidx.appcompat.widget.AppCompatButton btnYes = (androidx.appcompat.widget.AppCompatButton) dialog.findViewById(R.id.btn_yes);
                    androidx.appcompat.widget.AppCompatButton btnNo = (androidx.appcompat.widget.AppCompatButton) dialog.findViewById(R.id.btn_no);

                    btnYes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();

                            // The id is stored before the call so that a 401 retry in
                            // setTokenManagement targets this same request. Adding the observer to
                            // compositeDisposable lets detaching the adapter cancel the call.
                            requestIdSelected = dtoMobileRequest.getRequestId();
                            compositeDisposable.add(getRevokeRx(token, dtoMobileRequest.getRequestId()));
                        }
                    });
                    btnNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });
            // Withdrawing a revocation follows the same confirm, store and call steps, with its
            // own dialog layout.
            holder.btn_cancel_revoke.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.back_dialog_kartable);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.dialog_cancel_revoke);

                    androidx.appcompat.widget.AppCompatButton btnYes = (androidx.appcompat.widget.AppCompatButton) dialog.findViewById(R.id.btn_yes);
                    androidx.appcompat.widget.AppCompatButton btnNo = (androidx.appcompat.widget.AppCompatButton) dialog.findViewById(R.id.btn_no);

                    btnYes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();

                            requestIdSelected = dtoMobileRequest.getRequestId();
                            compositeDisposable.add(getCancelRevokeRx(token, dtoMobileRequest.getRequestId()));
                        }
                    });
                    btnNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });
            // Flow has no confirmation step: it clears listImg, remembers the request and starts
            // getFlowRx, whose observer shows the dialog.
            holder.btn_flow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listImg.clear();
                    requestIdSelected = dtoMobileRequest.getRequestId();
                    compositeDisposable.add(getFlowRx(token, requestIdSelected));
                }
            });
        }


    }

    /**
     * Holds the views of one row. ButterKnife.bind fills the fields through
     * RequestAcceptAdapter$ViewHolder_ViewBinding, which looks each view up by the id written in
     * that class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.duration_time)
        TextView duration_time;
        @BindView(R.id.title_duration)
        TextView title_duration;
        @BindView(R.id.requestId)
        TextView requestId;
        @BindView(R.id.startDate)
        TextView startDate;
        @BindView(R.id.endDate)
        TextView endDate;
        @BindView(R.id.duration)
        TextView duration;
        @BindView(R.id.kindRequest)
        TextView kindRequest;
        @BindView(R.id.txt_ta)
        TextView txt_ta;
        @BindView(R.id.txt_modat)
        TextView txt_modat;
        @BindView(R.id.btn_more)
        androidx.appcompat.widget.AppCompatImageView btn_more;
        @BindView(R.id.lay_more)
        RelativeLayout lay_more;
        @BindView(R.id.btn_revoke)
        androidx.appcompat.widget.AppCompatButton btn_revoke;
        @BindView(R.id.btn_flow)
        androidx.appcompat.widget.AppCompatButton btn_flow;
        @BindView(R.id.lay_accept_date)
        RelativeLayout lay_accept_date;
        @BindView(R.id.lay_accept_time)
        RelativeLayout lay_accept_time;
        @BindView(R.id.time)
        androidx.appcompat.widget.AppCompatTextView time;
        @BindView(R.id.date)
        androidx.appcompat.widget.AppCompatTextView date;
        @BindView(R.id.revoke_icon)
        androidx.appcompat.widget.AppCompatImageView revoke_icon;
        @BindView(R.id.lay_taradod_request)
        RelativeLayout lay_taradod_request;
        @BindView(R.id.lay_insert_taradod)
        RelativeLayout lay_insert_taradod;
        @BindView(R.id.lay_edit_taradod)
        RelativeLayout lay_edit_taradod;
        @BindView(R.id.lay_delete_taradod)
        RelativeLayout lay_delete_taradod;
        @BindView(R.id.date_taradod)
        androidx.appcompat.widget.AppCompatTextView date_taradod;
        @BindView(R.id.insert_time_taradod)
        androidx.appcompat.widget.AppCompatTextView insert_time_taradod;
        @BindView(R.id.edit_time_taradod)
        androidx.appcompat.widget.AppCompatTextView edit_time_taradod;
        @BindView(R.id.delete_time_taradod)
        androidx.appcompat.widget.AppCompatTextView delete_time_taradod;
        @BindView(R.id.btn_cancel_revoke)
        androidx.appcompat.widget.AppCompatButton btn_cancel_revoke;
        @BindView(R.id.untilTime)
        androidx.appcompat.widget.AppCompatTextView untilTime;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * ApiTokenView callback with an empty body, so any error text passed in is not shown.
     */
    @Override
    public void setErrorShow(String errorShow) {
    }

}
