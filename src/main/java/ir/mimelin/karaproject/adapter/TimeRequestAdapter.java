/*
 * Shows one row per time entry, where a row holds a DtoDataFile, a DtoMobileRequest or both. The
 * user picks a card in a spinner, edits a description and taker in a dialog, and so triggers
 * insert, update or delete payloads. onBindViewHolder draws the row from the two DTOs and wires
 * its listeners. The spinner listener builds a DtoMobileRequestForSave through DataManagement and
 * hands it to IRefreshSendRequest rather than sending it. Card lookups write adapter-wide fields
 * such as card_no, actionId and showTaker, so the row touched last decides them for every row. The
 * Rx helpers post payloads, clear local rows, refresh through IRefresh, and on 401 record
 * stateAction so setTokenManagement can replay the call with a new token.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dialog.SpinnerDialog;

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
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.interfacePackage.IRecyclerItemId;
import ir.mimelin.karaproject.interfacePackage.IRefresh;
import ir.mimelin.karaproject.interfacePackage.IRefreshItem;
import ir.mimelin.karaproject.interfacePackage.IRefreshSendRequest;
import ir.mimelin.karaproject.interfacePackage.ResultListener;
import ir.mimelin.karaproject.model.DtoDataFile;
import ir.mimelin.karaproject.model.DtoEmployee;
import ir.mimelin.karaproject.model.DtoMobileCard;
import ir.mimelin.karaproject.model.DtoMobileDataFile;
import ir.mimelin.karaproject.model.DtoMobileRequest;
import ir.mimelin.karaproject.model.DtoMobileRequestForSave;
import ir.mimelin.karaproject.model.DtoModelStateMobileDataFile;
import ir.mimelin.karaproject.model.DtoResult;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;
import ir.mimelin.karaproject.serviceCaller.ApiInterfaceService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import retrofit2.Retrofit;

import toast.MessageToast;

/**
 * Also implements ApiTokenView, so it can take a refreshed token in setTokenManagement and give
 * its host activity through getActivity.
 */
public class TimeRequestAdapter extends RecyclerView.Adapter<TimeRequestAdapter.ViewHolder> implements ApiTokenView {
    private Activity activity;
    private Context context;
    /**
     * Backing rows; an adapter position is an index here and getItemCount returns its size. The
     * constructor keeps the caller's list reference, so changes the caller makes show up after the
     * next notify.
     */
    private List<DtoMobileDataFile> requests;
    /**
     * Spinner entries; a spinner position equals an index in this list, which getValueList and
     * getIdList translate in both directions.
     */
    private List<String> names;
    /**
     * Lookup lists for spinner positions. getValueListCardNo maps a card number to its index in
     * cardNums; getValueListStatus maps a status to its index in status_num plus two.
     */
    private List<Short> status_num,cardNums;
    private IRecyclerItemId iRecyclerItemId;
    private CustomAdapter customAdapter;
    /**
     * Card definitions searched by title in selectSpinnerMojavez to get the card number, workflow
     * action id and whether a taker is needed.
     */
    private List<DtoMobileCard> list_mojavez;
    /**
     * Selected-item view of whichever spinner fired onItemSelected last; every row shares it, and
     * the dialog reads its text as the newly chosen title.
     */
    private TextView txt;
    private ArrayAdapter arrayAdapter;
    private String startDateSend;
    private MessageToast toast;
    private JalaliCalendar.gDate startDateMiladi;
    private IRefresh iRefresh;
    /**
     * Shared by all rows: codeColor keeps the colour set by the last selection or bind; actionId
     * and card_no are filled by selectSpinnerMojavez and passed into the next payload; takerEmpNo
     * is set by a successful taker lookup and stays 0 until then.
     */
    private int codeColor,actionId , card_no,postitionSelected,tableId,takerEmpNo=0,empNo=0;
    /**
     * token is built by setToken as the token type, a space, then the access token. stateAction
     * starts empty, so setTokenManagement replays nothing until an observer records insert, update
     * or delete. An empty takerName means the dialog leaves its taker text as laid out.
     */
    private String txtSpinner, token_access, token_type,refreshToken,customerId="",stateAction="",username,token,
    description, desc,txt_desc,descSend,takerName="",spinner_text;
    private CompositeDisposable compositeDisposable;
    private ApiInterface apiInterface;
    /**
     * Last payload built by any row; a 401 retry in setTokenManagement resends whatever this holds
     * at that moment.
     */
    private ir.mimelin.karaproject.model.DtoMobileRequestForSave model_json;
    boolean state = false;
    /**
     * Copied by selectSpinnerMojavez from the matched card's isNeedTaker; it decides whether the
     * dialog shows its taker section.
     */
    boolean showTaker=false;
    private int selectedPosition=-1;
    private JalaliCalendar.gDate startDateShamsi;
    private RequestDbAccess dbAdapter;
    private SpinnerDialog spinnerDialogMojavez;
    /**
     * Row-level refresh callback kept for the host; the server observers refresh through iRefresh
     * instead.
     */
    private IRefreshItem iRefreshItem;
    /**
     * Receives every payload built here, together with the pending-delete signals; the actual
     * sending sits behind this callback.
     */
    private IRefreshSendRequest iRefreshSendRequest;
    /**
     * Request whose description is updated after a replayed update succeeds.
     */
    private DtoMobileRequest dtoMobileRequestUpdate;
    private ApiTokenPresenterImpl tokenPresenter;
    private ApiTokenView apiTokenView;
    private TokenManagement tokenManagement;
    private String password;
    private CustomerIdManagement customerIdManagement;
    private LoginManagement loginManagement;
    private UserDbAccess userDbAccess;
    private CloudManagement cloudManagement;
    private ApiInterfaceService apiInterfaceService;
    private DtoModelStateMobileDataFile dtoModelStateMobileDataFile;
    private int positionItemOfRequests;
    private List<DtoMobileDataFile> dtoSaveStateMobileRequest=new ArrayList<>();
    /**
     * Keeps all lists and callbacks by reference and builds the API client, the Rx container, the
     * local request store and the token presenter. The presenter reports to the apiTokenView
     * passed in, not to this adapter.
     */
    public TimeRequestAdapter(Activity activity, Context context, List<DtoMobileDataFile> itemList,
                              IRecyclerItemId iRecyclerItemId, List<String> names
            , List<Short> status_num
            , List<Short> cardno_num
            , List<DtoMobileCard> list_mojavez
            , IRefresh iRefresh
            , IRefreshItem iRefreshItem
            , IRefreshSendRequest iRefreshSendRequest
            , ApiTokenView apiTokenView) {
        this.activity=activity;
        this.requests=itemList;
        this.context=context;
        this.iRecyclerItemId=iRecyclerItemId;
        this.names = names;
        this.status_num=status_num;
        this.cardNums=cardno_num;
        this.list_mojavez=list_mojavez;
        this.iRefresh=iRefresh;
        this.iRefreshItem=iRefreshItem;
        this.iRefreshSendRequest=iRefreshSendRequest;
        this.apiTokenView=apiTokenView;
        // ApiInterface is generated from this Retrofit instance and serves all Rx calls below.
        final Retrofit retrofit = ApiClient.getRetrofit(context, 15, 15, true);
        apiInterface = retrofit.create(ApiInterface.class);
        // Collects the disposables of calls replayed in setTokenManagement.
        compositeDisposable = new CompositeDisposable();
        dbAdapter = new RequestDbAccess(activity);
        tokenPresenter = new ApiTokenPresenterImpl(context,apiTokenView);
        cloudManagement = new CloudManagement(context);
        customerIdManagement=new CustomerIdManagement(context);
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
        }
        userDbAccess=new UserDbAccess(context);
        apiInterfaceService=new ApiInterfaceService(context);
    }

    /**
     * Reads the stored tokens again on each call, so a token saved elsewhere takes effect at the
     * next bind. A token type Bearer and access token abc give "Bearer abc", the header later
     * passed to getUserInfo in the taker lookup.
     */
    private void setToken() {
        tokenManagement = new TokenManagement(context);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken=tokenManagement.getRefreshToken();
    }
    /**
     * Looks up the logged-in username's employee number in the local user table and stores it in
     * empNo.
     */
    private void setEmpNo(){
        loginManagement = LoginManagement.getInstance(context);
        username=loginManagement.getUsername();
        empNo=userDbAccess.getEmpNo(username);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates request_time_item with no parent; RecyclerView attaches the view itself later.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.request_time_item, null);
        return new ViewHolder(v);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Each row reads both DTOs fresh from requests at bind time; the listeners below capture
        // these locals, so they act on the DTOs of this position.
        DtoMobileDataFile dtoMobileDataFile=requests.get(position);
        postitionSelected=position;
        // Refreshes the header before the listeners are set; the taker lookup reads the field as
        // it stands when clicked.
        setToken();
        final DtoDataFile dtoDataFile=dtoMobileDataFile.getDtoDataFile();
        final DtoMobileRequest dtoMobileRequest=dtoMobileDataFile.getDtoMobileRequest();

        // A new CustomAdapter over names is made on every bind, so spinner positions always match
        // indices in names.
        customAdapter =new CustomAdapter(context, R.layout.spinner_item, names);
        customAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        holder.spinner_time_mojavez.setAdapter(customAdapter);
        // Entry 1 is hidden from the dropdown; the selection handler treats position 1 apart from
        // other non-zero positions.
        customAdapter.setItemToHide(1);

        // Three row shapes are drawn: request only, data file with request, and data file alone. A
        // row with neither DTO leaves the recycled holder's views as they were.
        if (dtoDataFile==null) {
        if (dtoMobileRequest!=null){
            // Request-only row: the time is the request's start time, turned by UIHelper into a
            // split string in Persian digits. The spinner goes to the index of the request's card
            // number, or 0 if cardNums lacks it.
            holder.time_mojavez.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoMobileRequest.getStartTime()))));
            holder.time_mojavez.setTextColor(context.getResources().getColor(R.color.colorblack));
            holder.icon_other_mojavez.setVisibility(View.VISIBLE);
            holder.icon_other_mojavez.setImageResource(R.drawable.icon_star_border);
            holder.spinner_time_mojavez.setSelection(getValueListCardNo(dtoMobileRequest.getCardNo()));
            holder.btn_mojavez.setVisibility(View.VISIBLE);
            holder.btn_mojavez.setTextColor(context.getResources().getColor(R.color.colorblack));
            holder.btn_mojavez.setText("انصراف");
            // tempDesc holds the locally edited description. It is seeded once, from description
            // when present and otherwise from the fixed placeholder text, so the comparison below
            // never reads a null tempDesc.
            if (dtoMobileRequest.getTempDesc() == null) {
                if (dtoMobileRequest.getDescription() == null) {
                    dtoMobileRequest.setTempDesc("توضیحات ندارد.");
                } else {
                    dtoMobileRequest.setTempDesc(dtoMobileRequest.getDescription());
                }
            }
            // Equal tempDesc and description means nothing unsaved, so the button shows "حذف مجوز"
            // in colortoh; a different tempDesc shows "ثبت مجوز" in colortoh_d. One of the two
            // always runs and replaces the black "انصراف" set above. Example: a null description
            // seeds the placeholder, equalsIgnoreCase(null) is false, so that row takes the second
            // branch.
            if (dtoMobileRequest.getTempDesc().equalsIgnoreCase(dtoMobileRequest.getDescription())) {
                holder.icon_other_mojavez.setVisibility(View.VISIBLE);
                holder.icon_other_mojavez.setImageResource(R.drawable.icon_star_border_accent);
                holder.spinner_time_mojavez.setSelection(getValueListCardNo(dtoMobileRequest.getCardNo()));
                holder.btn_mojavez.setVisibility(View.VISIBLE);
                holder.btn_mojavez.setTextColor(context.getResources().getColor(R.color.colortoh));
                holder.btn_mojavez.setText("حذف مجوز");
            } else if (!dtoMobileRequest.getTempDesc().equalsIgnoreCase(dtoMobileRequest.getDescription())) {
                holder.icon_other_mojavez.setVisibility(View.VISIBLE);
                holder.icon_other_mojavez.setImageResource(R.drawable.icon_star_border_accent);
                holder.spinner_time_mojavez.setSelection(getValueListCardNo(dtoMobileRequest.getCardNo()));
                holder.btn_mojavez.setVisibility(View.VISIBLE);
                holder.btn_mojavez.setTextColor(context.getResources().getColor(R.color.colortoh_d));
                holder.btn_mojavez.setText("ثبت مجوز");
            }
        }

        }else {
            // Data-file row: the time comes from the data file. A nonzero status colours it
            // through UIHelper.getColorStatus; status 0 leaves it gray.
            holder.time_mojavez.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoDataFile.getTime()))));
            codeColor=context.getResources().getColor(R.color.colorgray);
            if (dtoDataFile.getStatus()!=0){
                holder.time_mojavez.setTextColor(UIHelper.getColorStatus(context, dtoDataFile.getStatus()));
            }else {
                holder.time_mojavez.setTextColor(context.getResources().getColor(R.color.colorgray));
            }
            if (dtoMobileRequest!=null) {

            // Card number 306 hides the icon and the button and moves the spinner to 0. The
            // tempDesc checks below are not in an else, so they run afterwards and set the icon,
            // button and selection once more.
            if (dtoMobileRequest.getCardNo()==306){
                holder.time_mojavez.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(dtoDataFile.getTime()))));
                holder.icon_other_mojavez.setVisibility(View.GONE);
                holder.btn_mojavez.setVisibility(View.GONE);
                holder.spinner_time_mojavez.setSelection(0);
            }

                if (dtoMobileRequest.getTempDesc() == null) {
                    if (dtoMobileRequest.getDescription() == null) {
                        dtoMobileRequest.setTempDesc("توضیحات ندارد.");
                    } else {
                        dtoMobileRequest.setTempDesc(dtoMobileRequest.getDescription());
                    }
                }
                if (dtoMobileRequest.getTempDesc().equalsIgnoreCase(dtoMobileRequest.getDescription())) {
                    holder.icon_other_mojavez.setVisibility(View.VISIBLE);
                    holder.icon_other_mojavez.setImageResource(R.drawable.icon_star_border_accent);
                    holder.spinner_time_mojavez.setSelection(getValueListCardNo(dtoMobileRequest.getCardNo()));
                    holder.btn_mojavez.setVisibility(View.VISIBLE);
                    holder.btn_mojavez.setTextColor(context.getResources().getColor(R.color.colortoh));
                    holder.btn_mojavez.setText("حذف مجوز");
                } else if (!dtoMobileRequest.getTempDesc().equalsIgnoreCase(dtoMobileRequest.getDescription())) {
                    holder.icon_other_mojavez.setVisibility(View.VISIBLE);
                    holder.icon_other_mojavez.setImageResource(R.drawable.icon_star_border_accent);
                    holder.spinner_time_mojavez.setSelection(getValueListCardNo(dtoMobileRequest.getCardNo()));
                    holder.btn_mojavez.setVisibility(View.VISIBLE);
                    holder.btn_mojavez.setTextColor(context.getResources().getColor(R.color.colortoh_d));
                    holder.btn_mojavez.setText("ثبت مجوز");
                }
            }else if (dtoMobileRequest==null){
                if (dtoDataFile.getStatus()!=0) {
                    if (status_num.contains(dtoDataFile.getStatus())) {
                        holder.spinnerSelected.setVisibility(View.GONE);
                        holder.spinner_time_mojavez.setVisibility(View.VISIBLE);
                        holder.spinner_time_mojavez.setSelection(getValueListStatus(dtoDataFile.getStatus()));
                    }else if (!names.contains(dtoDataFile.getStatus())){
                        holder.spinner_time_mojavez.setSelection(1);
                        holder.btn_mojavez.setVisibility(View.GONE);
                        holder.icon_other_mojavez.setVisibility(View.VISIBLE);
                    }
                }
                // A card chosen locally but not yet sent is restored. Such a card has
                // tempCodeColor equal to colortoh and a title, and gets the filled star, the
                // spinner on that title and the "ثبت مجوز" button.
                if (dtoDataFile.getTempCodeColor()==context.getResources().getColor(R.color.colortoh)&&dtoDataFile.getTempCardTitle() != null){
                    holder.icon_other_mojavez.setVisibility(View.VISIBLE);
                    holder.icon_other_mojavez.setImageResource(R.drawable.icon_star);
                    holder.spinner_time_mojavez.setSelection(getValueList(dtoDataFile.getTempCardTitle()));
                    holder.btn_mojavez.setVisibility(View.VISIBLE);
                    holder.btn_mojavez.setTextColor(context.getResources().getColor(R.color.colortoh_d));
                    holder.btn_mojavez.setText("ثبت مجوز");
                }
            }
        }

        // Tapping the text view swaps it for the real spinner and opens the dropdown at once
        // through performClick.
        holder.spinnerSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.spinner_time_mojavez.setVisibility(View.VISIBLE);
                holder.spinnerSelected.setVisibility(View.GONE);
                holder.spinner_time_mojavez.performClick();
            }
        });

        // Android can also deliver onItemSelected for the programmatic setSelection calls above
        // once layout runs, so the branches that build payloads may run without a tap. The
        // position parameter is the spinner position and hides the bind position.
        holder.spinner_time_mojavez.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // The spinner's first child is its selected-item view; it goes into the shared txt
                // field, and its text is the chosen name that the dialog reads later.
                txt = (TextView) arg0.getChildAt(0);
                if (dtoDataFile==null) {
                    if (dtoMobileRequest != null) {
                        // Request-only row. Choosing the request's own card restores the unchanged
                        // black look and shows the delete checkbox. Position 0 builds a delete
                        // payload. Any other position resolves the new card and builds an update
                        // payload.
                        if (position == getValueListCardNo(dtoMobileRequest.getCardNo())) {
                            holder.btn_mojavez.setTextColor(context.getResources().getColor(R.color.colorblack));
                            holder.btn_mojavez.setText("انصراف");
                            holder.icon_other_mojavez.setImageResource(R.drawable.icon_star_border);
                            txt.setTextColor(context.getResources().getColor(R.color.colorblack));
                            codeColor=context.getResources().getColor(R.color.colorblack);
                            dtoMobileRequest.setTempCodeColor(codeColor);
                            holder.check_delete.setVisibility(View.VISIBLE);
                            // Once a choice is made the real spinner stays visible and the text
                            // view stays hidden for this row.
                            holder.spinnerSelected.setVisibility(View.GONE);
                            holder.spinner_time_mojavez.setVisibility(View.VISIBLE);
                        } else if (position == 0) {
                            holder.btn_mojavez.setTextColor(context.getResources().getColor(R.color.colortoh_d));
                            holder.btn_mojavez.setText("ثبت مجوز");
                            holder.icon_other_mojavez.setImageResource(R.drawable.icon_star_border);
                            txt.setText("");
                            // Position 0 stores the literal "هیچکدام" as the title; the dialog
                            // compares against it to decide whether to show "-" as the new card
                            // title.
                            dtoMobileRequest.setTempCardTitle("هیچکدام");
                            dtoMobileRequest.setTempCodeColor(0);
                            model_json = DataManagement.deleteRequest(context,
                                    dtoMobileRequest.getRequestId(),String.valueOf(dtoMobileRequest.getStartTime()));
                            // The payload goes to the callback; this adapter's own Rx calls run
                            // only when setTokenManagement replays one.
                            iRefreshSendRequest.onSendRequest(model_json);
                        }else if (position != getValueListCardNo(dtoMobileRequest.getCardNo())) {
                                holder.btn_mojavez.setTextColor(context.getResources().getColor(R.color.colortoh_d));
                                holder.btn_mojavez.setText("ثبت مجوز");
                                holder.icon_other_mojavez.setImageResource(R.drawable.icon_star_border);
                                txt.setTextColor(context.getResources().getColor(R.color.colortoh));
                                codeColor = context.getResources().getColor(R.color.colortoh);
                                dtoMobileRequest.setTempCardTitle(txt.getText().toString());
                                dtoMobileRequest.setTempCodeColor(codeColor);
                                // selectSpinnerMojavez must run before updateRequestTime because
                                // it fills card_no, actionId and showTaker used there. If no title
                                // matches, those fields keep the values of the previous match from
                                // any row.
                                selectSpinnerMojavez(txt.getText().toString(), list_mojavez);
                                // The update payload reuses the request's id, employee, dates,
                                // times and duration with the resolved card, the current tempDesc
                                // and the shared takerEmpNo.
                                model_json = DataManagement.updateRequestTime(context, dtoMobileRequest.getRequestId(), actionId,
                                        dtoMobileRequest.getEmpNo(), card_no, dtoMobileRequest.getStartDate(), dtoMobileRequest.getEndDate(),
                                        dtoMobileRequest.getStartTime(), dtoMobileRequest.getEndTime(), dtoMobileRequest.getTempDesc(), dtoMobileRequest.getDuration(),takerEmpNo);
                                iRefreshSendRequest.onSendRequest(model_json);

                        }
                    }
                }else  if (dtoDataFile!=null){
                    if (dtoMobileRequest != null) {
                        // Rows with both DTOs always switch to the real spinner on any selection.
                        holder.spinnerSelected.setVisibility(View.GONE);
                        holder.spinner_time_mojavez.setVisibility(View.VISIBLE);
                        // A null isFinalApproved lets the card be changed; any other value only
                        // offers delete, through the checkbox.
                        if (dtoMobileRequest.isFinalApproved() == null) {
                            // For card 306, position 0 offers deletion and shows the checkbox. Any
                            // other position builds an update with the newly chosen card.
                            if (dtoMobileRequest.getCardNo()==306){
                                if (position == 0) {
                                    holder.btn_mojavez.setVisibility(View.VISIBLE);
                                    holder.icon_other_mojavez.setVisibility(View.VISIBLE);
                                    holder.btn_mojavez.setTextColor(context.getResources().getColor(R.color.colortoh));
                                    holder.btn_mojavez.setText("حذف مجوز");
                                    txt.setTextColor(context.getResources().getColor(R.color.colorgray));
                                    codeColor=context.getResources().getColor(R.color.colorgray);
                                    dtoMobileRequest.setTempCodeColor(0);
                                    txt.setText("");
                                    holder.check_delete.setVisibility(View.VISIBLE);
                                }else  if (position != 0) {
                                    holder.btn_mojavez.setVisibility(View.VISIBLE);
                                    holder.btn_mojavez.setTextColor(context.getResources().getColor(R.color.colortoh_d));
                                    holder.btn_mojavez.setText("ثبت مجوز");
                                    txt.setTextColor(context.getResources().getColor(R.color.colortoh));
                                    codeColor = context.getResources().getColor(R.color.colortoh);
                                    dtoMobileRequest.setTempCardTitle(txt.getText().toString());
                                    dtoMobileRequest.setTempCodeColor(codeColor);
                                    selectSpinnerMojavez(txt.getText().toString(), list_mojavez);
                                    model_json = DataManagement.updateRequestTime(context, dtoMobileRequest.getRequestId(), actionId,
                                            dtoMobileRequest.getEmpNo(), card_no, dtoMobileRequest.getStartDate(), dtoMobileRequest.getEndDate(),
                                            dtoMobileRequest.getStartTime(), dtoMobileRequest.getEndTime(), dtoMobileRequest.getTempDesc(), dtoMobileRequest.getDuration(),takerEmpNo);
                                    iRefreshSendRequest.onSendRequest(model_json);
                                }

                            }else {
                            // Choosing the request's own card: if tempDesc differs from
                            // description, an update is built to send the edited text; otherwise
                            // only the delete controls are offered.
                            if (position == getValueListCardNo(dtoMobileRequest.getCardNo())) {
                                if (!dtoMobileRequest.getTempDesc().equalsIgnoreCase(dtoMobileRequest.getDescription())) {
                                    holder.btn_mojavez.setVisibility(View.VISIBLE);
                                    holder.btn_mojavez.setTextColor(context.getResources().getColor(R.color.colortoh_d));
                                    holder.btn_mojavez.setText("ثبت مجوز");
                                    txt.setTextColor(context.getResources().getColor(R.color.colorgray));
                                    codeColor=context.getResources().getColor(R.color.colorgray);
                                    dtoMobileRequest.setTempCardTitle(txt.getText().toString());
                                    dtoMobileRequest.setTempCodeColor(0);
                                    selectSpinnerMojavez(dtoMobileRequest.getCardTitle(), list_mojavez);
                                    model_json = DataManagement.updateRequestTime(context, dtoMobileRequest.getRequestId(), actionId,
                                            dtoMobileRequest.getEmpNo(), card_no, dtoMobileRequest.getStartDate(), dtoMobileRequest.getEndDate(),
                                            dtoMobileRequest.getStartTime(), dtoMobileRequest.getEndTime(), dtoMobileRequest.getTempDesc(), dtoMobileRequest.getDuration(),takerEmpNo);
                                    iRefreshSendRequest.onSendRequest(model_json);
                                }else {
                                    holder.btn_mojavez.setTextColor(context.getResources().getColor(R.color.colortoh));
                                    holder.btn_mojavez.setText("حذف مجوز");
                                    txt.setTextColor(context.getResources().getColor(R.color.colorgray));
                                    codeColor=context.getResources().getColor(R.color.colorgray);
                                    dtoMobileRequest.setTempCodeColor(0);
                                    holder.check_delete.setVisibility(View.VISIBLE);
                                }
                            } else if (position == 0) {
                                holder.btn_mojavez.setVisibility(View.VISIBLE);
                                holder.btn_mojavez.setTextColor(context.getResources().getColor(R.color.colortoh_d));
                                holder.btn_mojavez.setText("ثبت مجوز");
                                txt.setTextColor(context.getResources().getColor(R.color.colortoh));
                                txt.setText("");
                                codeColor = context.getResources().getColor(R.color.colortoh);
                                dtoMobileRequest.setTempCardTitle("هیچکدام");
                                dtoMobileRequest.setTempCodeColor(codeColor);
                                model_json = DataManagement.deleteRequest(context
                                        , dtoMobileRequest.getRequestId(), String.valueOf(dtoMobileRequest.getStartTime()));
                                iRefreshSendRequest.onSendRequest(model_json);
                            } else if (position != getValueListCardNo(dtoMobileRequest.getCardNo())) {
                                holder.btn_mojavez.setVisibility(View.VISIBLE);
                                holder.btn_mojavez.setTextColor(context.getResources().getColor(R.color.colortoh_d));
                                holder.btn_mojavez.setText("ثبت مجوز");
                                txt.setTextColor(context.getResources().getColor(R.color.colortoh));
                                codeColor = context.getResources().getColor(R.color.colortoh);
                                dtoMobileRequest.setTempCardTitle(txt.getText().toString());
                                dtoMobileRequest.setTempCodeColor(codeColor);
                                selectSpinnerMojavez(dtoMobileRequest.getTempCardTitle(), list_mojavez);
                                model_json = DataManagement.updateRequestTime(context, dtoMobileRequest.getRequestId(), actionId,
                                        dtoMobileRequest.getEmpNo(), card_no, dtoMobileRequest.getStartDate(), dtoMobileRequest.getEndDate(),
                                        dtoMobileRequest.getStartTime(), dtoMobileRequest.getEndTime(), dtoMobileRequest.getTempDesc(), dtoMobileRequest.getDuration(),takerEmpNo);
                                iRefreshSendRequest.onSendRequest(model_json);
                            }
                        }
                        }else {
                            // Reached when isFinalApproved is non-null: the button offers delete
                            // and the checkbox appears, and no payload is built here.
                            holder.btn_mojavez.setTextColor(context.getResources().getColor(R.color.colortoh));
                            holder.btn_mojavez.setText("حذف مجوز");
                            txt.setTextColor(context.getResources().getColor(R.color.colorgray));
                            codeColor=context.getResources().getColor(R.color.colorgray);
                            dtoMobileRequest.setTempCodeColor(0);
                            holder.check_delete.setVisibility(View.VISIBLE);
                        }
                    }else if (dtoMobileRequest == null){
                        if (dtoDataFile.getStatus() != 0) {
                            txt.setTextColor(context.getResources().getColor(R.color.colorgray));
                            codeColor = context.getResources().getColor(R.color.colorgray);
                            // A status missing from status_num has no spinner slot
                            // (getValueListStatus returns 0), so the filled star is shown for it.
                            if (!status_num.contains(dtoDataFile.getStatus())) {
                                holder.icon_other_mojavez.setVisibility(View.VISIBLE);
                                holder.icon_other_mojavez.setImageResource(R.drawable.icon_star);
                                dtoDataFile.setTempCodeColor(0);
                            }
                            // Choosing the status's own slot drops any pending local request. The
                            // temp fields go back to the status title, colour 0 and an empty
                            // description, and deleteRequestBeforeSendServer gets the time. Both
                            // inner branches do the same work.
                            if (position == getValueListStatus(dtoDataFile.getStatus())) {
                                if (position==0) {
                                    txt.setTextColor(context.getResources().getColor(R.color.colorgray));
                                    codeColor = context.getResources().getColor(R.color.colorgray);
                                    dtoDataFile.setTempCardTitle(UIHelper.getCardNoSaatiTitle(context,dtoDataFile.getStatus()));
                                    dtoDataFile.setTempCodeColor(0);
                                    dtoDataFile.setTempDescRequest("");
                                    holder.icon_other_mojavez.setVisibility(View.GONE);
                                    holder.btn_mojavez.setVisibility(View.GONE);
                                    // Tells the callback to discard any unsent request stored for
                                    // this time; the time value is the key.
                                    iRefreshSendRequest.deleteRequestBeforeSendServer(dtoDataFile.getTime());
                                }else  if (position!=0) {
                                    txt.setTextColor(context.getResources().getColor(R.color.colorgray));
                                    codeColor = context.getResources().getColor(R.color.colorgray);
                                    dtoDataFile.setTempCardTitle(UIHelper.getCardNoSaatiTitle(context,dtoDataFile.getStatus()));
                                    dtoDataFile.setTempCodeColor(0);
                                    dtoDataFile.setTempDescRequest("");
                                    holder.icon_other_mojavez.setVisibility(View.GONE);
                                    holder.btn_mojavez.setVisibility(View.GONE);
                                    iRefreshSendRequest.deleteRequestBeforeSendServer(dtoDataFile.getTime());
                                }
                            }else if (position != getValueListStatus(dtoDataFile.getStatus())) {
                                // Position 0 moves the spinner to the index of the status title in
                                // names and clears the pending request, as in the branch above.
                                if (position==0) {
                                txt.setTextColor(context.getResources().getColor(R.color.colorgray));
                                codeColor = context.getResources().getColor(R.color.colorgray);
                                holder.spinner_time_mojavez.setSelection(getValueList(UIHelper.getCardNoSaatiTitle(context,dtoDataFile.getStatus())));
                                    dtoDataFile.setTempCodeColor(0);
                                    dtoDataFile.setTempDescRequest("");
                                    holder.icon_other_mojavez.setVisibility(View.GONE);
                                    holder.btn_mojavez.setVisibility(View.GONE);
                                    iRefreshSendRequest.deleteRequestBeforeSendServer(dtoDataFile.getTime());
                                }
                                else if (position==1) {
                                    txt.setTextColor(context.getResources().getColor(R.color.colorgray));
                                    codeColor = context.getResources().getColor(R.color.colorgray);
                                    holder.btn_mojavez.setVisibility(View.GONE);
                                    holder.icon_other_mojavez.setVisibility(View.VISIBLE);
                                    holder.icon_other_mojavez.setImageResource(R.drawable.icon_star);
                                    dtoDataFile.setTempCodeColor(0);
                                } else if (position!=1) {
                                    holder.btn_mojavez.setVisibility(View.VISIBLE);
                                    holder.btn_mojavez.setTextColor(context.getResources().getColor(R.color.colortoh_d));
                                    holder.btn_mojavez.setText("ثبت مجوز");
                                    holder.icon_other_mojavez.setVisibility(View.VISIBLE);
                                    holder.icon_other_mojavez.setImageResource(R.drawable.icon_star);
                                    txt.setTextColor(context.getResources().getColor(R.color.colortoh));
                                    codeColor = context.getResources().getColor(R.color.colortoh);
                                    dtoDataFile.setTempCardTitle(txt.getText().toString());
                                    dtoDataFile.setTempCodeColor(codeColor);
                                    if (dtoDataFile.getTempCardTitle() == null) {
                                        selectSpinnerMojavez(txt.getText().toString(), list_mojavez);
                                    } else {
                                        selectSpinnerMojavez(dtoDataFile.getTempCardTitle(), list_mojavez);
                                    }
                                    // The data file's date is read as digits YYYYMMDD: characters
                                    // 0–3 give the year, 4–5 the month, 6–7 the day, so it needs
                                    // at least eight digits. gDate gets the month minus one before
                                    // jalaliToMiladi converts it. The converted date's string form
                                    // plus T00:00:00 becomes the start date.
                                    final String date = String.valueOf(dtoMobileDataFile.getDtoDataFile().getDate());
                                    final String year = date.substring(0, 4);
                                    final String month = date.substring(4, 6);
                                    final String day = date.substring(6, 8);
                                    startDateShamsi = new JalaliCalendar.gDate(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
                                    startDateMiladi = JalaliCalendar.jalaliToMiladi(startDateShamsi);
                                    startDateSend =  String.valueOf(startDateMiladi)+"T00:00:00";
                                    // A null description becomes the placeholder text before the
                                    // payload is built, so the insert always carries one.
                                    if (dtoDataFile.getTempDescRequest()==null){
                                        dtoDataFile.setTempDescRequest("توضیحات ندارد.");
                                    }
                                    // The insert uses the same date for start and end, the data
                                    // file's time, duration 0, and the shared card_no, actionId
                                    // and takerEmpNo.
                                    model_json = DataManagement.insertRequestTime(context, actionId, dtoDataFile.getEmpNo()
                                            , card_no
                                            , startDateSend
                                            , startDateSend
                                            , dtoDataFile.getTime()
                                            , dtoDataFile.getTempDescRequest()
                                            , 0,takerEmpNo
                                    );
                                    iRefreshSendRequest.onSendRequest(model_json);
                                }
                            }
                        }else if (position==0){
                            txt.setText("");
                            holder.btn_mojavez.setVisibility(View.GONE);
                            txt.setTextColor(context.getResources().getColor(R.color.colorgray));
                            codeColor=context.getResources().getColor(R.color.colorgray);
                            dtoDataFile.setTempDescRequest("");
                            dtoDataFile.setTempCardTitle("");
                            dtoDataFile.setTempCodeColor(0);
                            holder.icon_other_mojavez.setVisibility(View.GONE);
                            // Showing the text view again means the next tap re-opens the spinner
                            // through the click listener above.
                            holder.spinnerSelected.setVisibility(View.VISIBLE);
                            holder.spinner_time_mojavez.setVisibility(View.GONE);
                            iRefreshSendRequest.deleteRequestBeforeSendServer(dtoDataFile.getTime());
                        }
                        else  if (position!=0) {
                            holder.btn_mojavez.setVisibility(View.VISIBLE);
                            holder.btn_mojavez.setTextColor(context.getResources().getColor(R.color.colortoh_d));
                            holder.btn_mojavez.setText("ثبت مجوز");
                            holder.icon_other_mojavez.setVisibility(View.VISIBLE);
                            holder.icon_other_mojavez.setImageResource(R.drawable.icon_star);
                            txt.setTextColor(context.getResources().getColor(R.color.colortoh));
                            codeColor = context.getResources().getColor(R.color.colortoh);
                            dtoDataFile.setTempCardTitle(txt.getText().toString());
                            dtoDataFile.setTempCodeColor(codeColor);
                            if (dtoDataFile.getTempCardTitle() == null) {
                                selectSpinnerMojavez(txt.getText().toString(), list_mojavez);
                            } else {
                                selectSpinnerMojavez(dtoDataFile.getTempCardTitle(), list_mojavez);
                            }
                            final String date = String.valueOf(dtoMobileDataFile.getDtoDataFile().getDate());
                            final String year = date.substring(0, 4);
                            final String month = date.substring(4, 6);
                            final String day = date.substring(6, 8);
                            startDateShamsi = new JalaliCalendar.gDate(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
                            startDateMiladi = JalaliCalendar.jalaliToMiladi(startDateShamsi);
                            startDateSend =  String.valueOf(startDateMiladi)+"T00:00:00";
                            if (dtoDataFile.getTempDescRequest()==null){
                                dtoDataFile.setTempDescRequest("توضیحات ندارد.");
                            }
                            model_json = DataManagement.insertRequestTime(context, actionId, dtoDataFile.getEmpNo()
                                    , card_no
                                    , startDateSend
                                    , startDateSend
                                    , dtoDataFile.getTime()
                                    , dtoDataFile.getTempDescRequest()
                                    , 0,takerEmpNo
                            );
                            iRefreshSendRequest.onSendRequest(model_json);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {


            }
        });

        // Checked sends a delete through onSendRequestDelete with the start time; unchecked builds
        // the same delete payload and hands it to onDeleteRequest. The checkbox is only made
        // visible on rows that have a request, whose id the payload reads.
        holder.check_delete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (dtoMobileRequest == null) {
                    return;
                }
                if (b == true) {
                    model_json = DataManagement.deleteRequest(context
                                , dtoMobileRequest.getRequestId(), String.valueOf(dtoMobileRequest.getStartTime()));
                    iRefreshSendRequest.onSendRequestDelete(model_json,dtoMobileRequest.getStartTime());
                } else if (b == false) {
                    model_json = DataManagement.deleteRequest(context
                            , dtoMobileRequest.getRequestId(), String.valueOf(dtoMobileRequest.getStartTime()));
                    iRefreshSendRequest.onDeleteRequest(model_json);
                }
            }
        });

        // The icon opens a dialog that cannot be cancelled, so it closes only through the dismiss
        // calls in the save handler.
        holder.icon_other_mojavez.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // With cancel disabled, back presses and outside taps leave the dialog open.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_card_item);
                final TextView txt_card = dialog.findViewById(R.id.txt_card);
                final TextView txt_card_title = dialog.findViewById(R.id.txt_card_title);
                final AppCompatEditText txt_explain = dialog.findViewById(R.id.txt_explain);
                final AppCompatButton btn_save = dialog.findViewById(R.id.btn_save);
                final TextView txt_mojavez_explain = dialog.findViewById(R.id.txt_mojavez_explain);
                final TextView txt_mojavez = dialog.findViewById(R.id.txt_mojavez);
                final AppCompatTextView txt_mojavez_timer = dialog.findViewById(R.id.txt_mojavez_timer);
                final TextView txt_time_date = dialog.findViewById(R.id.txt_time_date);
                final RelativeLayout layout_card = dialog.findViewById(R.id.card);
                final RelativeLayout layout_state_card = dialog.findViewById(R.id.state_card);
                final RelativeLayout layout_taker = dialog.findViewById(R.id.layout_taker);
                final AppCompatEditText edt_taker = dialog.findViewById(R.id.edt_taker);
                final AppCompatButton btn_taker = dialog.findViewById(R.id.btn_taker);
                final AppCompatTextView txt_taker = dialog.findViewById(R.id.txt_taker);

                // showTaker reflects the card last resolved by selectSpinnerMojavez in any row.
                if (showTaker){
                    layout_taker.setVisibility(View.VISIBLE);
                }else {
                    layout_taker.setVisibility(View.GONE);
                }
                // takerEmpNo and takerName are adapter fields, so the last successful lookup
                // pre-fills every dialog opened after it.
                if (takerEmpNo!=0){
                    edt_taker.setText(String.valueOf(takerEmpNo));
                }
                if (!takerName.equalsIgnoreCase("")){
                    txt_taker.setText(takerName);
                }
                btn_taker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks the typed number locally: empty or non-numeric input shows a
                        // toast and sends no request.
                        String empNoStr = edt_taker.getText().toString().trim();
                        if (empNoStr.isEmpty()) {
                            Toast.makeText(context, "کد پرسنلی را وارد کنید.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        try {
                            int empNo = Integer.parseInt(empNoStr);
                            // Looks up the employee with the header set at bind time. On a
                            // successful, non-empty response, the returned name and employee
                            // number become the shared taker fields used by save and by the next
                            // payload.
                            apiInterfaceService.getUserInfo(token, empNo, new ResultListener<Response<DtoEmployee>>() {
                                @Override
                                public void onResult(Response<DtoEmployee> response) {
                                    if (response != null && response.isSuccessful() && response.body() != null) {
                                        takerName = response.body().getNameFamily();
                                        txt_taker.setText(takerName);
                                        takerEmpNo = response.body().getEmpNo();
                                        txt_taker.setTextColor(context.getResources().getColor(R.color.colorgray));
                                    } else  {
                                        // An unsuccessful response, like onError, only marks the
                                        // text invalid in colortoh_dd; takerEmpNo keeps its
                                        // earlier value.
                                        txt_taker.setText("کد معتبر نمی باشد.");
                                        txt_taker.setTextColor(context.getResources().getColor(R.color.colortoh_dd));
                                    }
                                }

                                @Override
                                public void onError(String message) {
                                    txt_taker.setText("کد معتبر نمی باشد.");
                                    txt_taker.setTextColor(context.getResources().getColor(R.color.colortoh_dd));
                                }
                            });

                        } catch (NumberFormatException e) {
                            Toast.makeText(context, "کد پرسنلی باید عددی باشد.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });


                // Fills the dialog from the same three row shapes as the bind code. A pending card
                // change is recognised by tempCodeColor, or the shared codeColor, equal to
                // colortoh.
                if (dtoDataFile == null) {
                    if (dtoMobileRequest != null) {
                        txt_explain.setText(dtoMobileRequest.getTempDesc());
                        // For rows with a request, this replaces the taker name set above with the
                        // request's stored taker number.
                        txt_taker.setText(String.valueOf(dtoMobileRequest.getTakerEmpNo()));
                        // Duration 0 shows the fixed text; otherwise the request's duration string
                        // is shown in Persian digits.
                        if (dtoMobileRequest.getDuration() == 0) {
                            txt_time_date.setText("بر اساس تردد");
                        } else if (dtoMobileRequest.getDuration() != 0) {
                            txt_time_date.setText(UIHelper.number2persian(dtoMobileRequest.getDurationStr()));
                        }
                        // A pending change shows the old card in txt_card and the new one in
                        // txt_card_title, or "-" when the new choice is the "هیچکدام" literal.
                        // Without one, the card section is hidden and only the current title is
                        // filled.
                        if (dtoMobileRequest.getTempCodeColor() == context.getResources().getColor(R.color.colortoh)) {
                            if (dtoMobileRequest.getTempCardTitle().equalsIgnoreCase("هیچکدام")) {
                                layout_card.setVisibility(View.VISIBLE);
                                txt_card.setText(UIHelper.number2persian(dtoMobileRequest.getCardTitle()));
                                txt_card_title.setText("-");
                            } else if (!dtoMobileRequest.getTempCardTitle().equalsIgnoreCase("هیچکدام")) {
                                layout_card.setVisibility(View.VISIBLE);
                                txt_card.setText(UIHelper.number2persian(dtoMobileRequest.getCardTitle()));
                                txt_card_title.setText(UIHelper.number2persian(dtoMobileRequest.getTempCardTitle()));
                            }
                        } else if (dtoMobileRequest.getTempCodeColor() != context.getResources().getColor(R.color.colortoh)) {
                            layout_card.setVisibility(View.GONE);
                            txt_card_title.setText(UIHelper.number2persian(dtoMobileRequest.getCardTitle()));
                        }
                    }
                } else if (dtoDataFile != null) {
                    if (dtoMobileRequest != null) {
                        txt_explain.setText(dtoMobileRequest.getTempDesc());
                        txt_taker.setText(String.valueOf(dtoMobileRequest.getTakerEmpNo()));
                        if (dtoMobileRequest.getDuration() == 0) {
                            txt_time_date.setText("بر اساس تردد");
                        } else if (dtoMobileRequest.getDuration() != 0) {
                            txt_time_date.setText(UIHelper.number2persian(dtoMobileRequest.getDurationStr()));
                        }
                        // With a status, and no change pending, the old card shown is the status's
                        // title from UIHelper.getCardNoSaatiTitle.
                        if (dtoDataFile.getStatus() != 0) {
                            if (dtoMobileRequest.getTempCodeColor() == context.getResources().getColor(R.color.colortoh)) {
                                if (dtoMobileRequest.getTempCardTitle().equalsIgnoreCase("هیچکدام")) {
                                    txt_card.setText(UIHelper.number2persian(dtoMobileRequest.getCardTitle()));
                                    txt_card_title.setText("-");
                                } else if (!dtoMobileRequest.getTempCardTitle().equalsIgnoreCase("هیچکدام")) {
                                    txt_card.setText(UIHelper.number2persian(dtoMobileRequest.getCardTitle()));
                                    txt_card_title.setText(UIHelper.number2persian(dtoMobileRequest.getTempCardTitle()));
                                }
                            } else if (dtoMobileRequest.getTempCodeColor() != context.getResources().getColor(R.color.colortoh)) {
                                txt_card.setText(UIHelper.number2persian(UIHelper.getCardNoSaatiTitle(context,dtoDataFile.getStatus())));
                                txt_card_title.setText(UIHelper.number2persian(dtoMobileRequest.getCardTitle()));
                            }
                        } else if (dtoDataFile.getStatus() == 0) {
                            if (dtoMobileRequest.getTempCodeColor() == context.getResources().getColor(R.color.colortoh)) {
                                if (dtoMobileRequest.getTempCardTitle().equalsIgnoreCase("هیچکدام")) {
                                    txt_card.setText(UIHelper.number2persian(dtoMobileRequest.getCardTitle()));
                                    txt_card_title.setText("-");
                                } else if (!dtoMobileRequest.getTempCardTitle().equalsIgnoreCase("هیچکدام")) {
                                    txt_card.setText(UIHelper.number2persian(dtoMobileRequest.getCardTitle()));
                                    txt_card_title.setText(UIHelper.number2persian(dtoMobileRequest.getTempCardTitle()));
                                }
                            } else if (dtoMobileRequest.getTempCodeColor() != context.getResources().getColor(R.color.colortoh)) {
                                txt_card.setText(UIHelper.number2persian(dtoMobileRequest.getCardTitle()));
                                txt_card_title.setText(UIHelper.number2persian("-"));
                            }
                        }
                    } else if (dtoMobileRequest == null) {
                        // Data file alone: this data file's own tempCodeColor and temp title
                        // decide, not the shared codeColor or txt of another row.
                        txt_time_date.setText("بر اساس تردد");
                        if (dtoDataFile.getStatus() != 0) {
                            if (codeColor == context.getResources().getColor(R.color.colortoh) && dtoDataFile.getTempCodeColor() == codeColor) {
                                if (dtoDataFile.getTempCardTitle().equalsIgnoreCase("هیچکدام")) {
                                    txt_card.setText(UIHelper.number2persian(UIHelper.getCardNoSaatiTitle(context,dtoDataFile.getStatus())));
                                    txt_card_title.setText("-");
                                    dtoDataFile.setTempCardTitle("هیچکدام");
                                    dtoDataFile.setTempCodeColor(codeColor);
                                } else if (!dtoDataFile.getTempCardTitle().equalsIgnoreCase("هیچکدام")) {
                                    txt_card.setText(UIHelper.number2persian(UIHelper.getCardNoSaatiTitle(context,dtoDataFile.getStatus())));
                                    txt_card_title.setText(UIHelper.number2persian(dtoDataFile.getTempCardTitle()));
                                    dtoDataFile.setTempCodeColor(codeColor);
                                }
                                if (dtoDataFile.getTempDescRequest() == null) {
                                    dtoDataFile.setTempDescRequest("توضیحات ندارد.");
                                }
                                txt_explain.setText(dtoDataFile.getTempDescRequest());
                            } else if (dtoDataFile.getTempCodeColor() == context.getResources().getColor(R.color.colortoh)) {
                                txt_card.setText(UIHelper.number2persian(UIHelper.getCardNoSaatiTitle(context,dtoDataFile.getStatus())));
                                txt_card_title.setText(UIHelper.number2persian(dtoDataFile.getTempCardTitle()));
                                if (dtoDataFile.getTempDescRequest() == null) {
                                    dtoDataFile.setTempDescRequest("توضیحات ندارد.");
                                }
                                txt_explain.setText(dtoDataFile.getTempDescRequest());
                            } else if (dtoDataFile.getTempCodeColor() == 0) {
                                layout_state_card.setVisibility(View.GONE);
                                txt_card.setText(UIHelper.number2persian(UIHelper.getCardNoSaatiTitle(context,dtoDataFile.getStatus())));
                                txt_mojavez.setText("مجوز : ");
                                txt_explain.setVisibility(View.GONE);
                                txt_mojavez_explain.setVisibility(View.GONE);
                            }
                        } else if (dtoDataFile.getStatus() == 0) {
                            if (codeColor == context.getResources().getColor(R.color.colortoh) && dtoDataFile.getTempCodeColor() == codeColor) {
                                txt_card.setText("-");
                                txt_card_title.setText(UIHelper.number2persian(dtoDataFile.getTempCardTitle()));
                                dtoDataFile.setTempCodeColor(codeColor);
                                if (dtoDataFile.getTempDescRequest() == null) {
                                    dtoDataFile.setTempDescRequest("توضیحات ندارد.");
                                }
                                txt_explain.setText(dtoDataFile.getTempDescRequest());
                            } else if (dtoDataFile.getTempCodeColor() == context.getResources().getColor(R.color.colortoh)) {
                                txt_card.setText("-");
                                txt_card_title.setText(UIHelper.number2persian(dtoDataFile.getTempCardTitle()));
                                if (dtoDataFile.getTempDescRequest() == null) {
                                    dtoDataFile.setTempDescRequest("توضیحات ندارد.");
                                }
                                txt_explain.setText(dtoDataFile.getTempDescRequest());
                            }
                        }
                    }
                }
                // Save compares the typed text with tempDesc. Only a change, or a null tempDesc,
                // stores the text and the shared taker number and switches the row button to "ثبت
                // مجوز"; equal text just dismisses.
                btn_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        description = txt_explain.getText().toString();
                        if (dtoDataFile == null) {
                            if (dtoMobileRequest != null) {
                                if (dtoMobileRequest.getTempDesc() == null) {
                                    holder.btn_mojavez.setVisibility(View.VISIBLE);
                                    holder.btn_mojavez.setTextColor(context.getResources().getColor(R.color.colortoh_d));
                                    holder.btn_mojavez.setText("ثبت مجوز");
                                    // The typed text and taker stay on the DTO only; nothing is
                                    // sent until a later selection builds a payload that reads
                                    // tempDesc.
                                    dtoMobileRequest.setTempDesc(description);
                                    dtoMobileRequest.setTakerEmpNo(takerEmpNo);
                                    dialog.dismiss();
                                } else if (!dtoMobileRequest.getTempDesc().equalsIgnoreCase(description)) {
                                    holder.btn_mojavez.setVisibility(View.VISIBLE);
                                    holder.btn_mojavez.setTextColor(context.getResources().getColor(R.color.colortoh_d));
                                    holder.btn_mojavez.setText("ثبت مجوز");
                                    dtoMobileRequest.setTempDesc(description);
                                    dtoMobileRequest.setTakerEmpNo(takerEmpNo);
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        } else if (dtoDataFile != null) {
                            if (dtoMobileRequest != null) {
                                if (dtoMobileRequest.getTempDesc() == null) {
                                    holder.btn_mojavez.setVisibility(View.VISIBLE);
                                    holder.btn_mojavez.setTextColor(context.getResources().getColor(R.color.colortoh_d));
                                    holder.btn_mojavez.setText("ثبت مجوز");
                                    dtoMobileRequest.setTempDesc(description);
                                    dtoMobileRequest.setTakerEmpNo(takerEmpNo);
                                    dialog.dismiss();
                                } else {
                                    if (!dtoMobileRequest.getTempDesc().equalsIgnoreCase(description)) {
                                        holder.btn_mojavez.setVisibility(View.VISIBLE);
                                        holder.btn_mojavez.setTextColor(context.getResources().getColor(R.color.colortoh_d));
                                        holder.btn_mojavez.setText("ثبت مجوز");
                                        dtoMobileRequest.setTempDesc(description);
                                        dtoMobileRequest.setTakerEmpNo(takerEmpNo);
                                        dialog.dismiss();
                                    }else {
                                        dialog.dismiss();
                                    }
                                }
                            } else if (dtoMobileRequest == null) {
                                // Data file alone keeps the description only while a card is
                                // pending. Otherwise the button is hidden, and the star stays
                                // visible only for statuses missing from status_num.
                                if (dtoDataFile.getTempCodeColor() == context.getResources().getColor(R.color.colortoh)) {
                                    holder.btn_mojavez.setVisibility(View.VISIBLE);
                                    holder.btn_mojavez.setTextColor(context.getResources().getColor(R.color.colortoh_d));
                                    holder.btn_mojavez.setText("ثبت مجوز");
                                    dtoDataFile.setTempDescRequest(description);
                                    dtoDataFile.setTempCardTitle(dtoDataFile.getTempCardTitle());
                                    dtoDataFile.setTempCodeColor(dtoDataFile.getTempCodeColor());
                                    dtoDataFile.setTempTakerEmpNo(takerEmpNo);
                                    dialog.dismiss();
                                } else {
                                    holder.btn_mojavez.setVisibility(View.GONE);
                                    if (!status_num.contains(dtoDataFile.getStatus()))
                                        holder.icon_other_mojavez.setVisibility(View.VISIBLE);
                                    else
                                        holder.icon_other_mojavez.setVisibility(View.GONE);
                                    dialog.dismiss();
                                }
                            }
                        }
                    }
                });
                dialog.show();
            }
        });

    }

    /**
     * Inverse of getValueList: returns the name whose index equals id, or "" when none does.
     * Example: names [a, b, c] with id 1 give b, and id 5 gives "". With duplicate names,
     * getValueList reports the first copy's index, so later copies are never returned.
     */
    public String getIdList(int id) {
        String myID = "";
        for (int i = 0; i < names.size(); i++) {
            if (id == getValueList(names.get(i))) {
                myID = names.get(i);
            }
        }
        return myID;
    }

    /**
     * Case-insensitive search of names; returns the index of a match, or 0 when nothing matches.
     * The loop keeps the last match, and indexOf gives the first equal entry. Example: names [x,
     * Y, y] with value y match at 1 then 2, giving 2; names [a, b, a] with value a give indexOf(a)
     * both times, so 0. value must be non-null.
     */
    public int getValueList(String value) {
        int ivalue = 0;
        for (int i = 0; i < names.size(); i++) {
            if (value.equalsIgnoreCase(names.get(i))) {
                ivalue = names.indexOf(names.get(i));
            }
        }
        return ivalue;
    }
    /**
     * Maps a card number to its index in cardNums, or 0 when absent; the Short unboxes, so values
     * compare by number. Example: cardNums [0, 300, 306] with value 306 give 2.
     */
    public int getValueListCardNo(int value) {
        int ivalue = 0;
        for (int i = 0; i < cardNums.size(); i++) {
            if (value==cardNums.get(i)) {
                ivalue = cardNums.indexOf(cardNums.get(i));
            }
        }
        return ivalue;
    }
    /**
     * Maps a status to its index in status_num plus 2, or 0 when absent. The offset puts statuses
     * after spinner positions 0 and 1, which the selection handler treats apart. Example:
     * status_num [5, 7] with value 7 give 1 + 2 = 3.
     */
    public int getValueListStatus(int value) {
        int ivalue = 0;
        for (int i = 0; i < status_num.size(); i++) {
            if (value==status_num.get(i)) {
                ivalue = status_num.indexOf(status_num.get(i))+2;
            }
        }
        return ivalue;
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    /**
     * Binds the row's views with ButterKnife in the constructor. spinnerSelected is a text view
     * shown in place of the spinner until tapped, and the row code switches between the two.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        @BindView(R.id.spinner) AppCompatTextView spinnerSelected;
        @BindView(R.id.check_delete) AppCompatCheckBox check_delete;
        @BindView(R.id.time_mojavez) AppCompatTextView time_mojavez;
        @BindView(R.id.btn_mojavez) AppCompatTextView btn_mojavez;
        @BindView(R.id.icon_other_mojavez) AppCompatImageView icon_other_mojavez;
        @BindView(R.id.spinner_time_mojavez) AppCompatSpinner spinner_time_mojavez;
    }
    /**
     * Casts the stored activity, so the adapter must be built with an AppCompatActivity for this
     * call to succeed.
     */
    @Override
    public AppCompatActivity getActivity() {
        return (AppCompatActivity) activity;
    }
    /**
     * Finds the first card whose title matches txt_Spinner, ignoring case, and copies its card
     * number, workflow action id and taker flag into the shared fields. With no match, the fields
     * keep their earlier values.
     */
    public void selectSpinnerMojavez(String txt_Spinner, List<DtoMobileCard> list_mojavez) {
        for (int i = 0; i < list_mojavez.size(); i++) {
            if (list_mojavez.get(i).getTitle().equalsIgnoreCase(txt_Spinner)) {
                card_no = Integer.valueOf(list_mojavez.get(i).getCardNo());
                actionId = list_mojavez.get(i).getWfActionId();
                if (list_mojavez.get(i).isNeedTaker()){
                    showTaker=true;
                }else {
                    showTaker=false;
                }
                break;
            }
        }
    }
    /**
     * Asks the presenter for a new token using the stored refresh token, with empty strings for
     * the two other text arguments.
     */
    public void serviceToken() {
        tokenPresenter.getToken(false, apiInterface, "", "", refreshToken, "refToken");
    }
    @Override
    public void setErrorShow(String error) {}
    /**
     * Saves the received token, rebuilds the header, then replays the call named by stateAction
     * with the current model_json. An empty or any other stateAction replays nothing.
     */
    @Override
    public void setTokenManagement(ModelToken token) {
        TokenManagement management = new TokenManagement(activity);
        management.saveData(token);

        token_access = management.getAccessToken();
        token_type = management.getTokenType();
        this.token = token_type + " " + token_access;
        refreshToken = management.getRefreshToken();
        if (stateAction.equalsIgnoreCase("insert")) {
            // The replayed call's disposable joins compositeDisposable; its result goes to the
            // same observers as the first attempt.
            compositeDisposable.add(insertRequestRx(this.token, customerId, model_json));
        } else if (stateAction.equalsIgnoreCase("update")) {
            compositeDisposable.add(updateRequestRx(this.token, customerId, model_json,dtoMobileRequestUpdate));
        } else if (stateAction.equalsIgnoreCase("delete")) {
            compositeDisposable.add(deleteRequestRx(this.token, model_json));
        }
    }
    /**
     * Update observer. Success copies tempDesc into description, so the bind code then sees them
     * equal and shows the row as saved, and refreshes. 400 and 404 refresh and let ErrorUtils
     * report; 401 records update and fetches a token. Other codes have no effect. A nonzero
     * tableId removes that local row on success, 400 and 404; a 401 keeps it for the retry.
     */
    public DisposableObserver<Response<DtoResult>> observerUpdateRequest(DtoMobileRequest dtoMobileRequest) {
        return new DisposableObserver<Response<DtoResult>>() {
            @Override
            public void onNext(Response<DtoResult> response) {
                if (response.isSuccessful()) {
                    if (tableId != 0) {
                        dbAdapter.deleteRequestWithTableId(tableId);
                    }
                    MessageToast.showSuccess(context, "درخواست با موفقیت ویرایش شد.");
                    dtoMobileRequest.setDescription(dtoMobileRequest.getTempDesc());
                    iRefresh.onRefresh(true);

                } else if (response.code() == 400 || response.code() == 404) {
                    iRefresh.onRefresh(true);
                    if (tableId != 0) {
                        dbAdapter.deleteRequestWithTableId(tableId);
                    }
                    ErrorUtils.parseError(context, response);

                } else if (response.code() == 401) {
                    stateAction = "update";
                    MessageToast.showInfo(context, "در حال دریافت اطلاعات، لطفا منتظر بمانید.");
                    serviceToken();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors show the exception text in a toast; no refresh happens.
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Insert observer. On 200, the body's own success flag picks the success toast or the server's
     * error message, and a refresh follows either way. 400, 404 and 401 are handled as in the
     * update observer; other codes have no effect.
     */
    public DisposableObserver<Response<DtoResult>> observerRequestInsert() {
        return new DisposableObserver<Response<DtoResult>>() {
            @Override
            public void onNext(Response<DtoResult> response) {
                if (response.code() == 200) {
                    DtoResult result = response.body();
                    if (tableId != 0) {
                        dbAdapter.deleteRequestWithTableId(tableId);
                    }
                    if (result.isSuccessful()) {
                        MessageToast.showSuccess(context, "درخواست با موفقیت ثبت شد.");
                    } else {
                        MessageToast.showError(context, result.getErrorMessage());
                    }
                    iRefresh.onRefresh(true);
                } else if ((response.code() == 400 || response.code() == 404)) {
                    iRefresh.onRefresh(true);
                    if (tableId != 0) {
                        dbAdapter.deleteRequestWithTableId(tableId);
                    }
                    ErrorUtils.parseError(context, response);

                } else if (response.code() == 401) {
                    stateAction = "insert";
                    MessageToast.showInfo(context, "در حال دریافت اطلاعات، لطفا منتظر بمانید.");
                    serviceToken();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                MessageToast.showError(context, "خطا در ارسال درخواست، لطفا دوباره تلاش کنید.");
                iRefresh.onRefresh(true);
            }

            @Override
            public void onComplete() {

            }
        };
    }
    /**
     * Delete observer, branching like update: success shows a toast and refreshes; 400 or 404
     * refresh and then report; 401 records delete and fetches a token.
     */
    public DisposableObserver<Response<Integer>> observerRequestDelete() {
        return new DisposableObserver<Response<Integer>>() {
            @Override
            public void onNext(Response<Integer> response) {
                if (response.isSuccessful()) {
                    if (tableId != 0) {
                        dbAdapter.deleteRequestWithTableId(tableId);
                    }
                    MessageToast.showSuccess(context, "درخواست با موفقیت حذف شد.");
                    iRefresh.onRefresh(true);

                } else if (response.code() == 400 || response.code() == 404) {
                    iRefresh.onRefresh(true);
                    if (tableId != 0) {
                        dbAdapter.deleteRequestWithTableId(tableId);
                    }
                    ErrorUtils.parseError(context, response);

                } else if (response.code() == 401) {
                    stateAction = "delete";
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
     * Queries the employee by number on the IO scheduler and delivers the result to
     * observerCheckTaker on the main thread.
     */
    private DisposableObserver checkTaker( String token,  int employeeNo) {
        return apiInterface.getDataByEmpNo(token,employeeNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerCheckTaker());
    }
    public DisposableObserver<Response<DtoEmployee>> observerCheckTaker() {
        return new DisposableObserver<Response<DtoEmployee>>() {
            @Override
            public void onNext(Response<DtoEmployee> response) {
                if (response.isSuccessful()) {
                } else if (response.code() == 400) {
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
     * Posts the insert payload on the IO scheduler and handles the response on the main thread;
     * setTokenManagement adds the returned disposable to compositeDisposable.
     */
    private  DisposableObserver insertRequestRx(String token, String customerId, DtoMobileRequestForSave model_json) {
        return apiInterface.insertRequest(token, customerId, model_json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerRequestInsert());
    }

    /**
     * Delete call; unlike insert and update it sends no customerId.
     */
    private DisposableObserver deleteRequestRx(String token, DtoMobileRequestForSave model_json) {
        return apiInterface.deleteRequest(token,model_json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerRequestDelete());
    }

    /**
     * Update call; the DtoMobileRequest goes only to the observer, so a success can copy its
     * tempDesc into description.
     */
    private DisposableObserver updateRequestRx( String token,  String customerId, DtoMobileRequestForSave dtoMobileRequest,DtoMobileRequest dtoMobileRequestUpdate) {
        return apiInterface.updateRequest(token, customerId, dtoMobileRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerUpdateRequest(dtoMobileRequestUpdate));
    }
}
