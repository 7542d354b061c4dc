/*
 * Shows locally stored requests as RecyclerView rows and lets the user expand, send, edit or
 * delete each one. onBindViewHolder fills a row according to the request's isDay flag, actionId
 * and cardNo, then wires the row's buttons. Send posts the item through Retrofit and RxJava, and
 * observerRequestInsert reacts to the HTTP status: on success the local row is deleted and a main
 * screen chosen by the manager flag is opened. On 401 a token refresh runs through
 * ApiTokenPresenterImpl, whose setTokenManagement callback resends whatever request and tableId
 * the adapter last stored. The fields request, tableId, token and isManager are shared by binding,
 * clicks and callbacks; compositeDisposable is created at the first bind and cleared on detach.
 */
package ir.mimelin.karaproject.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
import ir.mimelin.karaproject.activity.DailyDutyActivity;
import ir.mimelin.karaproject.activity.DailyMorakhasiActivity;
import ir.mimelin.karaproject.activity.InsertTimeRequestActivity;
import ir.mimelin.karaproject.activity.MainActivityModir;
import ir.mimelin.karaproject.activity.MainActivityPersonel;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.RequestDbAccess;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.enumPackage.ActionEnum;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.interfacePackage.IRecyclerItemId;
import ir.mimelin.karaproject.interfacePackage.IRefresh;
import ir.mimelin.karaproject.model.DtoMobileRequestForSave;
import ir.mimelin.karaproject.model.DtoResult;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.List;

import toast.MessageToast;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Also implements ApiTokenView so that the token presenter built in the constructor can call back
 * getActivity, setTokenManagement and setErrorShow on this adapter.
 */
public class RequestNotSendAdapter extends RecyclerView.Adapter implements ApiTokenView {

        /**
         * Backing list indexed by adapter position; the constructor keeps the caller's list object
         * rather than a copy.
         */
        private List<DtoMobileRequestForSave> requests;
        private Context context;
        private android.app.Activity activity;
        /**
         * Told the position after each expand or collapse toggle.
         */
        private IRecyclerItemId iRecyclerItemId;
        /**
         * Asked to refresh after a delete, after a 400 or 404 reply, and after a 401 reply.
         */
        private IRefresh iRefresh;

        /**
         * Authorization value in the form "type access", rebuilt by setToken on every bind and by
         * setTokenManagement after a refresh.
         */
        private String token;
        private String refreshToken;
        private TokenManagement tokenManagement;
        private ApiInterface apiInterface;
        /**
         * Null until the first onBindViewHolder call, so setTokenManagement and the send button
         * rely on at least one row having been bound.
         */
        private CompositeDisposable compositeDisposable;
        private CustomerIdManagement customerIdManagement;
        private ApiTokenPresenterImpl tokenPresenter;
        private CloudManagement cloudManagement;
        private LoginManagement loginManagement;
        private MessageToast toast;
        /**
         * The last item bound or the last item whose send button was clicked; a token refresh
         * resends this item.
         */
        private DtoMobileRequestForSave request;
        private RequestDbAccess requestDbAccess;
        private UserDbAccess userDbAccess;

        private static String MOJAVEZSAATI = "mojavezsaati";
        private static String VOROODFARAMOOSHSHODEH = "faramooshshodeh";
        private static String MORAKHASI = "morakhasi";
        private static String MAMOORIAT = "mamooriat";

        private String token_access;
        private String token_type;
        private String username;
        private String password;
        private String page;
        boolean state = false;
        /**
         * Chooses which main activity is opened after a send is accepted or dropped.
         */
        private boolean isManager;
        /**
         * Local database key of the item being sent; the observer deletes the row with this key
         * once the server accepts it.
         */
        private int tableId;
        private int requestId;
        /**
         * Stays empty unless the cloud state is on at construction, and it is sent as-is with
         * every insert.
         */
        private String customerId = "";

        public RequestNotSendAdapter(Context context, Activity activity, List<DtoMobileRequestForSave> requests, IRecyclerItemId iRecyclerItemId, IRefresh iRefresh) {
                this.requests = requests;
                this.context = context;
                this.activity = activity;
                this.iRecyclerItemId = iRecyclerItemId;
                this.iRefresh = iRefresh;

                // One ApiInterface per adapter, shared by request sends and by the token refresh.
                final Retrofit retrofit = ApiClient.getRetrofit(context, 15, 15, true);
                apiInterface = retrofit.create(ApiInterface.class);
                tokenManagement = new TokenManagement(context);
                requestDbAccess = new RequestDbAccess(context);
                userDbAccess = new UserDbAccess(context);
                tokenPresenter = new ApiTokenPresenterImpl(context, this);
                cloudManagement = new CloudManagement(context);
                customerIdManagement = new CustomerIdManagement(context);
                // The cloud state is read only once here, so a later change needs a new adapter
                // before the customer code is sent.
                if (cloudManagement.getState()) {
                        customerId = customerIdManagement.getCode();
                }
        }

        /**
         * Reads the logged-in username from the LoginManagement singleton and looks up its manager
         * flag in the local user table; this runs on every bind.
         */
        private void setEmpNo() {
                loginManagement = LoginManagement.getInstance(context);
                username = loginManagement.getUsername();
                isManager = userDbAccess.getIsManager(username);
        }

        /**
         * Rereads the stored token on each call, so a token saved by a refresh elsewhere is used
         * at the next bind. For example, type "Bearer" and access "abc" give "Bearer abc".
         */
        private void setToken() {
                tokenManagement = new TokenManagement(context);
                token_access = tokenManagement.getAccessToken();
                token_type = tokenManagement.getTokenType();
                token = token_type + " " + token_access;
                refreshToken = tokenManagement.getRefreshToken();
        }

        /**
         * metod ersal darkhast be server
         */
        private DisposableObserver insertRequestRx(String token, String customerId, DtoMobileRequestForSave requests, int tableId) {
                // The network call runs on the io scheduler and results arrive on the main thread,
                // because the observer shows toasts and starts activities. subscribeWith returns
                // the observer so the caller can add it to compositeDisposable; the requests
                // parameter here is a single item.
                return apiInterface.insertRequest(token, customerId, requests)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(observerRequestInsert(tableId));
        }

        /**
         * tableId is captured per subscription, so the row deleted on success is the one that was
         * sent, even if the field changes while the call is in flight.
         */
        public DisposableObserver<Response<DtoResult>> observerRequestInsert(final int tableId) {
                return new DisposableObserver<Response<DtoResult>>() {
                        @Override
                        public void onNext(Response<DtoResult> dtoResultResponse) {
                                // For a 200 reply the body's own success flag decides the outcome;
                                // the code assumes the body is present.
                                if (dtoResultResponse.code() == 200) {
                                        DtoResult results = dtoResultResponse.body();
                                        if (results.isSuccessful()) {
                                                // The local copy is removed only after the server
                                                // confirms the save, then the user is taken to the
                                                // manager or personnel main screen.
                                                requestDbAccess.deleteRequestWithTableId(tableId);
                                                toast.showSuccess(context, "درخواست با موفقیت ثبت شد.");
                                                if (isManager){
                                                        Intent intent=new Intent(context, MainActivityModir.class);
                                                        context.startActivity(intent);
                                                }else {
                                                        Intent intent=new Intent(context, MainActivityPersonel.class);
                                                        context.startActivity(intent);
                                                }
                                        } else if (results.getErrorCode() == 30028) {
                                        // For error code 30028 the local row is also removed and
                                        // the same main screen opened, but no success toast is
                                        // shown.
                                        requestDbAccess.deleteRequestWithTableId(tableId);
                                        if (isManager){
                                                Intent intent=new Intent(context, MainActivityModir.class);
                                                context.startActivity(intent);
                                        }else {
                                                Intent intent=new Intent(context, MainActivityPersonel.class);
                                                context.startActivity(intent);
                                        }
                                } else {
                                        // Any other error code keeps the local row so it stays in
                                        // the list, and the server's message is shown.
                                        toast.showError(context, results.getErrorMessage());
                                }
                                } else if (dtoResultResponse.code() == 400 || dtoResultResponse.code() == 404) {
                                        // For 400 or 404 the local row is dropped before
                                        // refreshing the list, and then ErrorUtils reads the error
                                        // body. Status codes other than 200, 400, 401 and 404
                                        // reach no branch, and nothing happens for them.
                                        requestDbAccess.deleteRequestWithTableId(tableId);
                                        iRefresh.onRefresh(true);
                                        //parsing error
                                        ErrorUtils.parseError(context, dtoResultResponse);

                                } else if (dtoResultResponse.code() == 401) {
                                        // On 401 the list is refreshed and a new token is
                                        // requested; the resend happens later in
                                        // setTokenManagement, not here.
                                        iRefresh.onRefresh(true);
                                        toast.showInfo(context, "در حال دریافت اطلاعات، لطفا منتظر بمانید.");
                                        serviceToken();
                                }
                        }

                        @Override
                        public void onError(Throwable e) {
                                // Transport failures and exceptions end here; the local row is
                                // left in place so the user can send it again.
                                e.printStackTrace();
                                toast.showError(context, "خطا در ارسال درخواست، لطفا دوباره تلاش کنید.");
                        }

                        @Override
                        public void onComplete() {

                        }

                };
        }

        @Override
        public AppCompatActivity getActivity() {
                // Throws ClassCastException if the Activity given to the constructor is not an
                // AppCompatActivity.
                return (AppCompatActivity) activity;
        }

        public void serviceToken() {
                // Uses the refresh token read at the last setToken call, with empty username and
                // password and the "refToken" mode; the presenter reports back through
                // setTokenManagement.
                tokenPresenter.getToken(false, apiInterface, "", "", refreshToken, "refToken");
        }

        @Override
        public void setTokenManagement(ModelToken modelToken) {
                // Saves the new token, rebuilds the authorization header, and resends this.request
                // with this.tableId, which hold whatever item was last bound or last clicked.
                // compositeDisposable must already exist, so this runs correctly only after a
                // bind.
                TokenManagement tokenManagement = new TokenManagement(activity);
                tokenManagement.saveData(modelToken);
                token_access = tokenManagement.getAccessToken();
                token_type = tokenManagement.getTokenType();
                token = token_type + " " + token_access;
                refreshToken = tokenManagement.getRefreshToken();
                compositeDisposable.add(insertRequestRx(token, customerId, this.request, this.tableId));
        }

        @Override
        public void setErrorShow(String message) {

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                // attachToRoot is false because RecyclerView attaches the row itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_request_not_send, parent, false);
                return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
                // The adapter is declared with the raw holder type, so this override casts and
                // forwards to the typed overload; the cast holds because onCreateViewHolder
                // returns only ViewHolder.
                onBindViewHolder((ViewHolder) holder, position);
        }

        public void onBindViewHolder(final ViewHolder holder, final @SuppressLint("RecyclerView") int position) {
                // Stores the bound item in the shared field; the send button and the token
                // callback both read this field later.
                this.request = requests.get(position);
                if (compositeDisposable == null) {
                        compositeDisposable = new CompositeDisposable();
                }

                // The token and manager flag are refreshed on every bind, so the send button uses
                // the token current at the last bind.
                setToken();
                setEmpNo();
                // Each bind resets the item to collapsed, which matches lay_more being hidden
                // further down.
                request.setMore(false);
                tableId = request.getTableId();
                holder.requestId.setText(UIHelper.number2persian(String.valueOf(request.getRequestId())));
                String startDate = request.getStartDate();
                String endDate = request.getEndDate();

                //setText txt_date
                if (request.getStartDate().equalsIgnoreCase("")){
                        // An empty start date shows "_"; any other value goes through
                        // changeDateToWithZero and then changeDateShamsiToMiladi before its digits
                        // are converted by number2persian.
                        holder.startDate.setText("_");
                }else {
                        String date = UIHelper.changeDateToWithZero(request.getStartDate());
                        holder.startDate.setText(UIHelper.number2persian(UIHelper.changeDateShamsiToMiladi(date)));
                }

                // The end date and its label are hidden when the end date is null, empty, the
                // literal text "null", or equal to the start date; they are shown only for a
                // distinct range.
                if (request.getEndDate() == null) {
                        holder.endDate.setVisibility(View.GONE);
                        holder.txt_ta.setVisibility(View.GONE);
                } else if (request.getEndDate().equalsIgnoreCase(startDate) || request.getEndDate().equalsIgnoreCase("")) {
                        holder.endDate.setVisibility(View.GONE);
                        holder.txt_ta.setVisibility(View.GONE);
                } else if (request.getEndDate().equalsIgnoreCase("null")) {
                        holder.endDate.setVisibility(View.GONE);
                        holder.txt_ta.setVisibility(View.GONE);
                } else {
                        String date = UIHelper.changeDateToWithZero(request.getEndDate());
                        holder.endDate.setText(UIHelper.number2persian(UIHelper.changeDateShamsiToMiladi(date)));
                        holder.endDate.setVisibility(View.VISIBLE);
                        holder.txt_ta.setVisibility(View.VISIBLE);
                }


                requestId = request.getRequestId();

                int duration = request.getDuration();

                // Daily requests show either the correction panel or the date panel; an item with
                // actionId 4 but a cardNo other than 305 matches neither branch below.
                if (request.getIsDay()) {
                        //روزانه

                        if (request.getActionId() == 4 && request.getCardNo() == 305) {
                                // actionId 4 with cardNo 305 shows the correction panel with the
                                // edit time taken from getDurationStr.
                                holder.kindRequest.setText("اصلاح ورود و خروج");
                                holder.lay_note_send_date.setVisibility(View.GONE);
                                holder.lay_taradod_request.setVisibility(View.VISIBLE);
                                holder.lay_note_send_time.setVisibility(View.GONE);
                                String date = UIHelper.changeDateToWithZero(request.getStartDate());
                                holder.date_taradod.setText(UIHelper.number2persian(UIHelper.changeDateShamsiToMiladi(date)));
                                holder.edit_time_taradod.setText(UIHelper.number2persian(String.valueOf(request.getDurationStr())));

                                holder.lay_edit_taradod.setVisibility(View.VISIBLE);

                        } else if (request.getActionId() != 4) {
                                // For any other action the title comes from getCardNoRoozanehTitle
                                // and the duration is shown as a count of days, e.g. a duration of
                                // 3 shows number2persian("3") followed by the fixed suffix.
                                holder.kindRequest.setText(UIHelper.getCardNoRoozanehTitle(
                                        context, request.getCardNo()));
                                holder.lay_note_send_date.setVisibility(View.VISIBLE);
                                holder.lay_taradod_request.setVisibility(View.GONE);
                                holder.lay_note_send_time.setVisibility(View.GONE);

                                // A duration of zero hides both the value and its label.
                                if (duration == 0) {
                                        holder.duration.setVisibility(View.GONE);
                                        holder.txt_modat.setVisibility(View.GONE);
                                } else {
                                        holder.duration.setVisibility(View.VISIBLE);
                                        holder.txt_modat.setVisibility(View.VISIBLE);
                                        holder.duration.setText(UIHelper.number2persian(String.valueOf(request.getDuration())) + " روز");
                                }
                        }

                } else if (!request.getIsDay()) {
                        //ساعتی
                        String date = UIHelper.changeDateToWithZero(request.getStartDate());
                        // Every hourly row sets the correction date first; the cardNo 301 and 305
                        // branches below set it again.
                        holder.date_taradod.setText(UIHelper.number2persian(UIHelper.changeDateShamsiToMiladi(date)));

                        // actionId 8 takes its title from ActionEnum and shows endHour when it is
                        // nonzero, otherwise startHour, in the insert panel.
                        if (request.getActionId() == 8) {
                                holder.kindRequest.setText(ActionEnum.getValue(request.getActionId()));

                                if (request.getEndHour() == 0) {

                                        holder.insert_time_taradod.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(request.getStartHour()))));
                                } else if (request.getEndHour() != 0) {
                                        holder.insert_time_taradod.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(request.getEndHour()))));
                                }
                                holder.lay_taradod_request.setVisibility(View.VISIBLE);
                                holder.lay_insert_taradod.setVisibility(View.VISIBLE);
                                holder.lay_note_send_time.setVisibility(View.GONE);
                                holder.lay_note_send_date.setVisibility(View.GONE);
                        } else if (request.getActionId() == 4) {
                                // actionId 4 always shows the correction panel; cardNo 301 adds
                                // the delete-time panel and 305 adds the edit-time panel, and
                                // other cards add neither.
                                holder.lay_taradod_request.setVisibility(View.VISIBLE);
                                holder.lay_note_send_time.setVisibility(View.GONE);
                                holder.lay_note_send_date.setVisibility(View.GONE);

                                if (request.getCardNo()==301) {
                                        holder.kindRequest.setText("اصلاح ورود و خروج");

                                        String dateTaradod = UIHelper.changeDateToWithZero(request.getStartDate());

                                        holder.date_taradod.setText(UIHelper.number2persian
                                                (UIHelper.changeDateShamsiToMiladi(dateTaradod)));
                                        holder.delete_time_taradod.setText(UIHelper.number2persian(String.valueOf(request.getDurationStr())));

                                        holder.lay_delete_taradod.setVisibility(View.VISIBLE);

                                } else if (request.getCardNo() == 305) {
                                        holder.kindRequest.setText("اصلاح ورود و خروج");

                                        holder.date_taradod.setText(UIHelper.number2persian(UIHelper.changeDateShamsiToMiladi(date)));
                                        holder.edit_time_taradod.setText(UIHelper.number2persian(String.valueOf(request.getDurationStr())));

                                        holder.lay_edit_taradod.setVisibility(View.VISIBLE);
                                }
                        } else {

                                // All other hourly actions use the time panel, take their title
                                // from getCardNoSaatiTitle, and pass the duration through
                                // getTimeSplit; a duration of zero hides it.
                                holder.lay_note_send_time.setVisibility(View.VISIBLE);
                                holder.lay_note_send_date.setVisibility(View.GONE);
                                holder.lay_taradod_request.setVisibility(View.GONE);
                                holder.kindRequest.setText(UIHelper.getCardNoSaatiTitle(
                                        context, request.getCardNo()));

                                if (duration == 0) {
                                        holder.title_duration.setVisibility(View.GONE);
                                        holder.duration_time.setVisibility(View.GONE);
                                } else {
                                        holder.title_duration.setVisibility(View.VISIBLE);
                                        holder.duration_time.setVisibility(View.VISIBLE);
                                        holder.duration_time.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(request.getDuration()))));
                                }
                        }


                        // This check runs for every hourly row whatever its action: cardNo 111 or
                        // 303 hide the time, and any other card shows endHour when nonzero,
                        // otherwise startHour.
                        if (request.getCardNo()==111 || request.getCardNo()==303) {
                                holder.time.setVisibility(View.GONE);
                        }else{
                                holder.time.setVisibility(View.VISIBLE);
                                if (request.getEndHour() == 0) {
                                        holder.time.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(request.getStartHour()))));
                                } else if (request.getEndHour() != 0) {
                                        holder.time.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(request.getEndHour()))));
                                }
                        }
                        // The hidden date label also receives the start date, converted the same
                        // way as above.
                        String date1 = UIHelper.changeDateToWithZero(request.getStartDate());
                        holder.date.setText(UIHelper.number2persian(UIHelper.changeDateShamsiToMiladi(date1)));
                }

                // Resetting the icon and the panel on every bind keeps a recycled holder from
                // showing the expansion state of a previous item.
                holder.btn_more.setImageResource(R.drawable.expand);
                holder.lay_more.setVisibility(View.GONE);

                holder.btn_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // The listener reads the item by the position captured at bind
                                // time and flips its more flag together with the panel and icon.
                                DtoMobileRequestForSave item = requests.get(position);
                                if (!item.isMore()) {
                                        holder.lay_more.setVisibility(View.VISIBLE);
                                        holder.btn_more.setImageResource(R.drawable.min);
                                        item.setMore(true);
                                } else if (item.isMore()) {
                                        holder.lay_more.setVisibility(View.GONE);
                                        holder.btn_more.setImageResource(R.drawable.expand);
                                        item.setMore(false);
                                }
                                // The position is reported after every toggle, whichever direction
                                // it went.
                                iRecyclerItemId.onRecyclerItem(position);
                        }
                });


                holder.btn_send.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // send the clicked item, not the one bound last
                                request = requests.get(position);
                                tableId = request.getTableId();
                                // compositeDisposable exists because this bind created it, and the
                                // token used is the one read at the last bind.
                                compositeDisposable.add(insertRequestRx(token, customerId, request, tableId));
                        }
                });



                holder.btn_edit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // Only actionId 1, 2, 3 and 9 open an edit screen, each passed
                                // state 2 and the item's tableId; any other action does nothing
                                // when the button is clicked.
                                if (requests.get(position).getActionId() == 1) {
                                        Intent intent = new Intent(activity, DailyMorakhasiActivity.class);
                                        intent.putExtra("state", 2);
                                        intent.putExtra("tableId", requests.get(position).getTableId());
                                        context.startActivity(intent);
                                } else if (requests.get(position).getActionId() == 2) {
                                        Intent intent = new Intent(activity, DailyDutyActivity.class);
                                        intent.putExtra("state", 2);
                                        intent.putExtra("tableId", requests.get(position).getTableId());
                                        context.startActivity(intent);
                                } else if (requests.get(position).getActionId() == 3 || requests.get(position).getActionId() == 9) {
                                        Intent intent = new Intent(activity, InsertTimeRequestActivity.class);
                                        intent.putExtra("state", 2);
                                        intent.putExtra("tableId", requests.get(position).getTableId());
                                        context.startActivity(intent);
                                }
                        }
                });

                holder.btn_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // Success is reported and the list refreshed only when exactly one
                                // row was deleted; any other count is silent.
                                long count = requestDbAccess.deleteRequestWithTableId(requests.get(position).getTableId());
                                if (count == 1) {
                                        toast.showSuccess(context, "درخواست با موفقیت حذف شد.");
                                        iRefresh.onRefresh(true);
                                }
                        }
                });


        }

        @Override
        public int getItemCount() {
                return requests.size();
        }

        /**
         * clear() disposes pending sends, so their callbacks do not show toasts or start
         * activities after detach, while leaving the container reusable for a later bind.
         */
        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
                super.onDetachedFromRecyclerView(recyclerView);
                if (compositeDisposable != null) {
                        compositeDisposable.clear();
                }
        }

        /**
         * Each annotated field is filled by ButterKnife from the row view when the holder is
         * created, and is released by the generated binding's unbind.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

                @BindView(R.id.rqs_send_duration_time)
                TextView duration_time;
                @BindView(R.id.title_duration)
                TextView title_duration;
                @BindView(R.id.rqs_send_id)
                TextView requestId;
                @BindView(R.id.rqs_send_date)
                TextView startDate;
                @BindView(R.id.item_end_min_date)
                TextView endDate;
                @BindView(R.id.rqs_send_duration)
                TextView duration;
                @BindView(R.id.rqs_send_item)
                TextView kindRequest;
                @BindView(R.id.txt_ta)
                TextView txt_ta;
                @BindView(R.id.txt_modat)
                TextView txt_modat;

                @BindView(R.id.btn_Note_send_more)
                AppCompatImageView btn_more;

                @BindView(R.id.lay_Note_send_more)
                RelativeLayout lay_more;
                @BindView(R.id.lay_note_send_date)
                RelativeLayout lay_note_send_date;
                @BindView(R.id.lay_note_send_time)
                RelativeLayout lay_note_send_time;

                @BindView(R.id.rqs_send_time)
                AppCompatTextView time;
                @BindView(R.id.rqs_send_minDateTaradod_hiden)
                AppCompatTextView date;
                @BindView(R.id.rqs_send_minDate_taradod)
                AppCompatTextView date_taradod;
                @BindView(R.id.rqs_send_time_taradod)
                AppCompatTextView insert_time_taradod;
                @BindView(R.id.rqs_edit_time_taradod)
                AppCompatTextView edit_time_taradod;
                @BindView(R.id.rqs_send_time_delete_taradod)
                AppCompatTextView delete_time_taradod;

                @BindView(R.id.lay_taradod_request)
                RelativeLayout lay_taradod_request;
                @BindView(R.id.lay_insert_taradod)
                RelativeLayout lay_insert_taradod;
                @BindView(R.id.lay_edit_taradod)
                RelativeLayout lay_edit_taradod;
                @BindView(R.id.lay_delete_taradod)
                RelativeLayout lay_delete_taradod;

                @BindView(R.id.btn_send_note)
                AppCompatButton btn_send;
                @BindView(R.id.btn_edit_note)
                AppCompatButton btn_edit;
                @BindView(R.id.btn_delete_note)
                AppCompatButton btn_delete;

                public ViewHolder(View view) {
                        super(view);
                        // Binding runs in the constructor, so every field is set before
                        // onBindViewHolder first sees this holder.
                        ButterKnife.bind(this, view);
                }
        }
}
