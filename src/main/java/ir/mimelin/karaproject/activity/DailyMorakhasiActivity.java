package ir.mimelin.karaproject.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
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

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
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
import ir.mimelin.karaproject.model.DtoAttachmentInsert;
import ir.mimelin.karaproject.model.DtoAttachmentResult;
import ir.mimelin.karaproject.model.DtoEmployee;
import ir.mimelin.karaproject.model.DtoMobileCard;
import ir.mimelin.karaproject.model.DtoMobileRequest;
import ir.mimelin.karaproject.model.DtoMobileRequestForSave;
import ir.mimelin.karaproject.model.DtoRemainKardexInformation;
import ir.mimelin.karaproject.model.DtoResult;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import saman.zamani.persiandate.PersianDateFormat;

import saman.zamani.persiandate.PersianDate;

import calendar.PrimeCalendar;

import persiancalendar.PersianCalendar;

import datepicker.PrimeDatePicker;

import callback.SingleDayPickCallback;

import retrofit2.Response;

import theme.CalendarTheme;

import toast.FeedbackToast;

public class DailyMorakhasiActivity extends BaseActivity implements ApiTokenView {

    /**
     * Keys written to stateAction by the observers when a reply comes back 401. setTokenManagement
     * compares stateAction with the minute, minuteToday, insert and update keys to pick which call
     * to send again after the token is refreshed.
     */
    public static final String ACTION_CARD = "card";
    public static final String ACTION_GET_MINUTE = "minute";
    public static final String ACTION_GET_MINUTE_TODAY = "minuteToday";
    public static final String ACTION_INSERT_MORAKHASI = "insert";
    public static final String ACTION_UPDATE_MORAKHASI = "update";

    @BindView(R.id.btnCheckTaker)
    AppCompatButton btnCheckTaker;

    @BindView(R.id.edtTaker)
    AppCompatEditText edtTaker;

    @BindView(R.id.txtTaker)
    AppCompatTextView txtTaker;

    @BindView(R.id.titleTaker)
    AppCompatTextView titleTaker;

    @BindView(R.id.btnAttach)
    AppCompatButton btnAttach;

    @BindView(R.id.txtAttach)
    AppCompatTextView txtAttach;

    @BindView(R.id.titleAttach)
    AppCompatTextView titleAttach;

    @BindView(R.id.titleCloud)
    AppCompatTextView titleCloud;

    @BindView(R.id.btn_cancel)
    Button btn_cancel;

    @BindView(R.id.btn_submit)
    Button btn_submit;

    @BindView(R.id.back_footer)
    AppCompatImageView back_footer;

    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;

    @BindView(R.id.icon_disconnect)
    AppCompatImageView icon_disconnect;

    @BindView(R.id.lay_date_start)
    LinearLayout lay_date_start;

    @BindView(R.id.lay_date_end)
    LinearLayout lay_date_end;

    @BindView(R.id.date_start)
    TextView date_start;

    @BindView(R.id.date_end)
    TextView date_end;

    /**
     * The field name differs from its layout id. setDate writes to the same view by id through
     * UIHelper.displayText, while setData and setDataRequestNotSend write through this field.
     */
    @BindView(R.id.date_lenght)
    TextView date_length;

    @BindView(R.id.morMamCalculateDailyTime)
    AppCompatTextView morMamCalculateDailyTime;

    @BindView(R.id.title_morMam)
    AppCompatTextView title_morMam;

    /**
     * Holds the remaining-time display. It is shown only when the selected or stored card is
     * MorakhasiEstehghaghiCardNo and the user's remain-kardex flag in the local user store is set.
     */
    @BindView(R.id.lay_remain_time)
    RelativeLayout lay_remain_time;

    @BindView(R.id.date_lenght_first)
    AppCompatTextView date_lenght_first;

    @BindView(R.id.txt_kind_morakhasi)
    AppCompatTextView txt_kind_morakhasi;

    @BindView(R.id.txt_remain)
    TextView txt_remain;

    @BindView(R.id.edt_day_name_start)
    AppCompatTextView edt_day_name_start;

    @BindView(R.id.edt_day_name_end)
    AppCompatTextView edt_day_name_end;

    @BindView(R.id.description_morakhasi_roozaneh)
    AppCompatEditText description_morakhasi_roozaneh;

    @BindView(R.id.spinner_morakhasi_roozaneh)
    AppCompatSpinner spinner_morakhasi_roozaneh;

    @BindView(R.id.spinner_mojavez)
    RelativeLayout spinner_mojavez;

    /**
     * Request code passed to the file chooser; onActivityResult reacts only to results carrying
     * this code.
     */
    private static final int FILE_SELECT_CODE = 100;

    /**
     * Picker calendars created lazily on the first click and then kept, so reopening a picker
     * starts on the day picked last. They hold the picker's zero-based month, unlike the 1-based
     * choose_* fields.
     */
    private PrimeCalendar selectedDateStart, selectedDateEnd;

    /**
     * Cards loaded from CardListManagement in define. The submit handler reads the needDesc flag
     * from the card matching card_no, and selectSpinnerMojavez maps a spinner title back to its
     * card here.
     */
    private List<DtoMobileCard> listCard = new ArrayList<>();
    /**
     * Spinner titles, appended in the same order as listCard so that a spinner position and a list
     * index name the same card.
     */
    private List<String> names = new ArrayList<>();

    /**
     * Card number that turns on the remaining-time lookups through getMinuteRx. It is also passed
     * as the card argument of those lookups, whatever card is selected.
     */
    public static int MorakhasiEstehghaghiCardNo = 57;
    /**
     * state is 0 for a new request, 1 for an in-progress request and 2 for a stored unsent one.
     * connect is 0 when UIHelper finds no connection. The choose_* fields are Persian year,
     * 1-based month and day. duration is the inclusive day count sent to the server. A non-zero
     * tableId makes the reply observers delete that local row.
     */
    private int card_no, state, connect, actionId, empNo, requestId_update, choose_year_start,
            choose_month_start, choose_day_start, choose_year_end, choose_month_end, choose_day_end,
    duration, tableId, endDateUpdate, startDateUpdate, takerEmpNo;
    /**
     * Card number of the last title matched in selectSpinnerMojavez. It keeps its previous value,
     * 0 at first, when no title matches.
     */
    private short position;

    /**
     * dateToday holds the slash form such as 1402/03/05, and input_date holds the packed digits
     * such as 14020305. Both are built only in the "none" branch of setDate.
     */
    private String month_str, day_str, dateToday, year_str, input_date;
    /**
     * strStartDate and strEndDate are packed Persian dates used for remaining-time lookups.
     * startDateSend and endDateSend are the dates put into the request. startDateSendSave and
     * endDateSendSave keep the range of the latest getMinuteRx call so a token refresh can replay
     * it. whichOne chooses the setDate branch.
     */
    private String result, func = "", strStartDate, strEndDate, startDateSendSave, endDateSendSave,
            startDateSend, endDateSend, strDate, whichOne = "none", stateAction = "",
            customerId = "", nameTaker = "", attachmentBase64 = "", fileName = "", mimeType = "";

    private String name;

    /**
     * showTaker and showAttach follow the card last matched in selectSpinnerMojavez. correctTaker
     * is set only by the taker lookup reply and gates submission while showTaker is true.
     */
    private boolean isManager, showTaker = false, correctTaker = false, showAttach = false;

    private PersianDate persianDate, persianDateStart, persianDateEnd;

    private RequestDbAccess dbAdapter;

    private UserDbAccess userDbAccess;

    private LoginManagement loginManagement;

    private ApiInterface apiInterface;

    private CompositeDisposable compositeDisposable;

    /**
     * model_json is the payload of the latest insert or update in states 0 and 1.
     * request_not_send_update is the locally stored row edited and sent in state 2.
     */
    private DtoMobileRequestForSave model_json, request_not_send_update;

    private DtoMobileRequest request_update;

    private PersianDate date;

    private int minuteRemain;

    /**
     * token is the header value made from the token type, a space and the access token; each API
     * call in this screen receives it.
     */
    private String token_access, token_type, token, refreshToken;

    private String username;

    private TokenManagement tokenManagement;

    private ApiTokenPresenterImpl tokenPresenter;

    private CardListManagement cardListManagement;

    private CloudManagement cloudManagement;

    private CustomerIdManagement customerIdManagement;

    private Uri selectedFileUri;

    /**
     * Attachment payload built after a successful insert reply when the chosen card asks for an
     * attachment.
     */
    private DtoAttachmentInsert dtoAttachmentInsert;

    @OnClick(R.id.btnAttachment)
    public void btnAttachment() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, "انتخاب فایل"), FILE_SELECT_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a completed pick from this screen's chooser is handled. A cancelled pick leaves the
        // earlier attachment fields as they were.
        if (requestCode == FILE_SELECT_CODE && resultCode == RESULT_OK) {
            Uri selectedFileUri = data.getData();
            try {
                this.selectedFileUri = selectedFileUri;
                // The whole file is read into memory and Base64-encoded here, at pick time.
                // getBase64FromUri returns null when its own read fails, so attachmentBase64 can
                // become null.
                attachmentBase64 = getBase64FromUri(DailyMorakhasiActivity.this, selectedFileUri);
                // The name comes from the provider's display name when there is one, otherwise
                // from the URI's last path segment.
                fileName = getFileName(this.selectedFileUri);
                mimeType = getMimeType(this.selectedFileUri);
            } catch (IOException e) {
                // An IOException that reaches this catch is rethrown unchecked and is not turned
                // into a message for the user.
                throw new RuntimeException(e);
            }
        }
        // super is called for every request code, so results meant for the base class or for
        // fragments still reach them.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int setContentView() {
        // Layout resource handed to BaseActivity through its setContentView hook.
        return R.layout.daily_morakhasi_activity;
    }

    @OnClick(R.id.btnBack)
    public void btnBack() {
        Intent intent;
        // Which main screen to return to depends on the role read from the local user store in
        // setEmpNo. The same navigation is repeated in btnCancel and in the system back callback.
        if (isManager) {
            intent = new Intent(this, MainActivityModir.class);
        } else {
            intent = new Intent(this, MainActivityPersonel.class);
        }
        intent.putExtra("stateDialog", "roozaneh");
        // CLEAR_TOP with SINGLE_TOP brings an existing main-screen instance to the front instead
        // of stacking a new one. The "stateDialog" extra tells that screen which dialog state to
        // restore.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Passing 0 for both animations switches off the transition, and finish removes this
        // screen from the back stack.
        overridePendingTransition(0, 0);
        finish();
    }

    public void init() {
        // whichOne is still "none" here, so setDate fills both ends with the choose_*_start day
        // that define set to today just before calling init.
        setDate(choose_year_start, choose_month_start, choose_day_start);
    }

    @OnClick(R.id.btn_cancel)
    public void btnCancel() {
        // A confirmation dialog appears only when the description has text. With an empty
        // description the screen leaves at once.
        if (!description_morakhasi_roozaneh.getText().toString().equalsIgnoreCase("")) {
            Dialog dialog = new Dialog(DailyMorakhasiActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_check_update);
            // This local btn_cancel is the dialog's "no" button and hides the bound field of the
            // same name inside this block.
            AppCompatButton btn_cancel = dialog.findViewById(R.id.btn_no);
            AppCompatButton btn_ok = dialog.findViewById(R.id.btn_yes);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The dialog's "yes" button leaves the screen exactly as btnBack does and then
            // dismisses the dialog.
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    if (isManager) {
                        intent = new Intent(DailyMorakhasiActivity.this, MainActivityModir.class);
                    } else {
                        intent = new Intent(DailyMorakhasiActivity.this, MainActivityPersonel.class);
                    }
                    intent.putExtra("stateDialog", "roozaneh");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            Intent intent;
            if (isManager) {
                intent = new Intent(DailyMorakhasiActivity.this, MainActivityModir.class);
            } else {
                intent = new Intent(DailyMorakhasiActivity.this, MainActivityPersonel.class);
            }
            intent.putExtra("stateDialog", "roozaneh");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {

        // flag is the needDesc setting of the card whose number equals card_no. It stays false
        // when no card matches, for example while card_no is still 0.
        boolean flag = false;

        for (int i = 0; i < listCard.size(); i++) {
            if (listCard.get(i).getCardNo() == card_no) {
                flag = listCard.get(i).isNeedDesc();
                break;
            }
        }

        // When the card requires a description, an empty one blocks submission with an error
        // toast. Otherwise an empty description is replaced with a fixed placeholder text before
        // sending.
        if (flag) {
            if (description_morakhasi_roozaneh.getText().toString().equalsIgnoreCase("")) {
                FeedbackToast.makeText(getApplicationContext(), "توضیحات درخواست را وارد نمایید.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
            } else {
                String description = description_morakhasi_roozaneh.getText().toString();
                // When the card needs a substitute, submission waits until a taker lookup has
                // succeeded and set correctTaker.
                if (showTaker) {
                    if (!correctTaker) {
                        FeedbackToast.makeText(getApplicationContext(), "کد پرسنلی جانشین را وارد نمایید.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
                    } else {
                        // In state 0 DataManagement builds a new payload and returns it with a
                        // local tableId. Keeping that id lets observerRequestInsert delete the
                        // local row once the server replies.
                        if (state == 0/*state insert*/) {
                            model_json = DataManagement.insertRequestMorakhasi(DailyMorakhasiActivity.this, actionId, empNo, card_no, startDateSend, endDateSend, duration, description, takerEmpNo);
                            tableId = model_json.getTableId();
                            compositeDisposable.add(insertRequestRx(token, customerId, model_json));
                            Log.i("insertLog", "state = 0");
                        } else if (state == 1) {
                            model_json = DataManagement.updateRequestMorakhasi(DailyMorakhasiActivity.this, requestId_update, actionId, empNo, card_no, startDateSend, endDateSend, duration, description, takerEmpNo);
                            tableId = model_json.getTableId();
                            compositeDisposable.add(updateRequestRx(token, customerId, model_json));

                        } else if (state == 2) {
                            request_not_send_update.setActionId(actionId);
                            request_not_send_update.setCardNo(card_no);
                            String startDate = UIHelper.getDateWithT(choose_year_start, choose_month_start, choose_day_start);
                            request_not_send_update.setStartDate(startDate);
                            String endDate = UIHelper.getDateWithT(choose_year_end, choose_month_end, choose_day_end);
                            request_not_send_update.setEndDate(endDate);
                            request_not_send_update.setDuration(duration);
                            request_not_send_update.setDescription(description);
                            dbAdapter.updateRequestNotSend(request_not_send_update);
                            // A stored row with request id 0 has never reached the server and is
                            // inserted; any other id is sent as an update.
                            if (request_not_send_update.getRequestId() == 0) {
                                compositeDisposable.add(insertRequestRx(token, customerId, request_not_send_update));
                            } else if (request_not_send_update.getRequestId() != 0) {
                                compositeDisposable.add(updateRequestRx(token, customerId, request_not_send_update));
                            }

                        }
                    }
                } else {
                    // The three state branches here match those above; this path skips only the
                    // substitute check because the card does not need one.
                    if (state == 0/*state insert*/) {
                        model_json = DataManagement.insertRequestMorakhasi(DailyMorakhasiActivity.this, actionId, empNo, card_no, startDateSend, endDateSend, duration, description,takerEmpNo);
                        tableId = model_json.getTableId();
                        compositeDisposable.add(insertRequestRx(token, customerId, model_json));
                        Log.i("insertLog", "state = 0");
                    } else if (state == 1) {
                        model_json = DataManagement.updateRequestMorakhasi(DailyMorakhasiActivity.this, requestId_update, actionId, empNo, card_no, startDateSend, endDateSend, duration, description,takerEmpNo);
                        tableId = model_json.getTableId();
                        compositeDisposable.add(updateRequestRx(token, customerId, model_json));

                    } else if (state == 2) {
                        request_not_send_update.setActionId(actionId);
                        request_not_send_update.setCardNo(card_no);
                        String startDate = UIHelper.getDateWithT(choose_year_start, choose_month_start, choose_day_start);
                        request_not_send_update.setStartDate(startDate);
                        String endDate = UIHelper.getDateWithT(choose_year_end, choose_month_end, choose_day_end);
                        request_not_send_update.setEndDate(endDate);
                        request_not_send_update.setDuration(duration);
                        request_not_send_update.setDescription(description);
                        dbAdapter.updateRequestNotSend(request_not_send_update);
                        if (request_not_send_update.getRequestId() == 0) {
                            compositeDisposable.add(insertRequestRx(token, customerId, request_not_send_update));
                        } else if (request_not_send_update.getRequestId() != 0) {
                            compositeDisposable.add(updateRequestRx(token, customerId, request_not_send_update));
                        }

                    }
                }
            }
        } else {
            if (showTaker) {
                if (!correctTaker) {
                    FeedbackToast.makeText(getApplicationContext(), "کد پرسنلی جانشین را وارد نمایید.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
                } else {
                    String description = description_morakhasi_roozaneh.getText().toString();
                    // A card that does not require a description still sends a fixed placeholder
                    // text when the field is empty.
                    if (description.equalsIgnoreCase("")) description = "توضیح ندارد.";

                    if (state == 0/*state insert*/) {
                        model_json = DataManagement.insertRequestMorakhasi(DailyMorakhasiActivity.this, actionId, empNo, card_no, startDateSend, endDateSend, duration, description, takerEmpNo);
                        tableId = model_json.getTableId();
                        compositeDisposable.add(insertRequestRx(token, customerId, model_json));
                        Log.i("insertLog", "state = 0");
                    } else if (state == 1) {
                        model_json = DataManagement.updateRequestMorakhasi(DailyMorakhasiActivity.this, requestId_update, actionId, empNo, card_no, startDateSend, endDateSend, duration, description, takerEmpNo);
                        tableId = model_json.getTableId();
                        compositeDisposable.add(updateRequestRx(token, customerId, model_json));

                    } else if (state == 2) {
                        request_not_send_update.setActionId(actionId);
                        request_not_send_update.setCardNo(card_no);
                        String startDate = UIHelper.getDateWithT(choose_year_start, choose_month_start, choose_day_start);
                        request_not_send_update.setStartDate(startDate);
                        String endDate = UIHelper.getDateWithT(choose_year_end, choose_month_end, choose_day_end);
                        request_not_send_update.setEndDate(endDate);
                        request_not_send_update.setDuration(duration);
                        request_not_send_update.setDescription(description);
                        dbAdapter.updateRequestNotSend(request_not_send_update);
                        if (request_not_send_update.getRequestId() == 0) {
                            compositeDisposable.add(insertRequestRx(token, customerId, request_not_send_update));
                        } else if (request_not_send_update.getRequestId() != 0) {
                            compositeDisposable.add(updateRequestRx(token, customerId, request_not_send_update));
                        }

                    }
                }
            } else {
                // Neither a description nor a substitute is required here; an empty description
                // becomes the placeholder text and the same three state branches follow.
                String description = description_morakhasi_roozaneh.getText().toString();
                if (description.equalsIgnoreCase("")) description = "توضیح ندارد.";

                if (state == 0/*state insert*/) {
                    model_json = DataManagement.insertRequestMorakhasi(DailyMorakhasiActivity.this, actionId, empNo, card_no, startDateSend, endDateSend, duration, description, takerEmpNo);
                    tableId = model_json.getTableId();
                    compositeDisposable.add(insertRequestRx(token, customerId, model_json));
                    Log.i("insertLog", "state = 0");
                } else if (state == 1) {
                    model_json = DataManagement.updateRequestMorakhasi(DailyMorakhasiActivity.this, requestId_update, actionId, empNo, card_no, startDateSend, endDateSend, duration, description, takerEmpNo);
                    tableId = model_json.getTableId();
                    compositeDisposable.add(updateRequestRx(token, customerId, model_json));

                } else if (state == 2) {
                    request_not_send_update.setActionId(actionId);
                    request_not_send_update.setCardNo(card_no);
                    String startDate = UIHelper.getDateWithT(choose_year_start, choose_month_start, choose_day_start);
                    request_not_send_update.setStartDate(startDate);
                    String endDate = UIHelper.getDateWithT(choose_year_end, choose_month_end, choose_day_end);
                    request_not_send_update.setEndDate(endDate);
                    request_not_send_update.setDuration(duration);
                    request_not_send_update.setDescription(description);
                    dbAdapter.updateRequestNotSend(request_not_send_update);
                    if (request_not_send_update.getRequestId() == 0) {
                        compositeDisposable.add(insertRequestRx(token, customerId, request_not_send_update));
                    } else if (request_not_send_update.getRequestId() != 0) {
                        compositeDisposable.add(updateRequestRx(token, customerId, request_not_send_update));
                    }
                }
            }
        }
    }

    public void checkInternet() {
        // UIHelper reports 0 for no connection. Every other value is treated as connected.
        connect = UIHelper.checkInternetConnect(DailyMorakhasiActivity.this);
        // userDbAccess is created here because setEmpNo needs it before define runs. isManager
        // must be known even offline so that back navigation picks the right main screen.
        userDbAccess = new UserDbAccess(getApplicationContext());
        setEmpNo();
        // Offline, the date pickers and the submit button are switched off and define never runs.
        // Tokens, the spinner, the API client and compositeDisposable are then left uncreated.
        if (connect == 0/*no connect*/) {
            icon_disconnect.setVisibility(View.VISIBLE);
            txt_kind_morakhasi.setVisibility(View.VISIBLE);
            lay_date_start.setClickable(false);
            lay_date_end.setClickable(false);
            btn_submit.setClickable(false);
            btn_submit.setBackgroundResource(R.drawable.layout_default_background_btn_accept_disabled);
        } else {
            icon_disconnect.setVisibility(View.GONE);
            define();
        }
    }

    @OnClick(R.id.lay_date_start)
    public void startDateClick() {
        // whichOne must be set before the picker opens, because the pick callback goes through
        // setDate, which branches on it.
        whichOne = "start";


        // On the first open the picker starts at today's Persian date.
        if (selectedDateStart == null)
            selectedDateStart = new PersianCalendar();

        CalendarTheme pickerTheme = UIHelper.getDefaultTheme();


        PrimeDatePicker.Companion.dialogWith(selectedDateStart)
                .pickSingleDay(new SingleDayPickCallback() {
                    @Override
                    public void onSingleDayPicked(PrimeCalendar day) {
                        // The picker's month is zero-based, while setDate expects 1 to 12, hence
                        // the +1. selectedDateStart keeps the picker's zero-based form.
                        setDate(day.getYear(), day.getMonth() + 1, day.getDayOfMonth());
                        selectedDateStart.setDate(day.getYear(), day.getMonth(), day.getDayOfMonth());

                    }
                })
                .initiallyPickedSingleDay(selectedDateStart)
                .applyTheme(pickerTheme)
                .build()
                .show(getSupportFragmentManager(), "PrimeDatePicker");
    }

    @OnClick(R.id.lay_date_end)
    public void endDateClick() {
        // Sets the end branch for setDate before the picker opens, in the same way as
        // startDateClick.
        whichOne = "end";

        if (selectedDateEnd == null)
            selectedDateEnd = new PersianCalendar();

        CalendarTheme pickerTheme = UIHelper.getDefaultTheme();


        PrimeDatePicker.Companion.dialogWith(selectedDateEnd)
                .pickSingleDay(new SingleDayPickCallback() {
                    @Override
                    public void onSingleDayPicked(PrimeCalendar day) {
                        // The +1 turns the picker's zero-based month into the 1-based month
                        // setDate expects; selectedDateEnd keeps the zero-based form.
                        setDate(day.getYear(), day.getMonth() + 1, day.getDayOfMonth());
                        selectedDateEnd.setDate(day.getYear(), day.getMonth(), day.getDayOfMonth());
                    }
                })
                .initiallyPickedSingleDay(selectedDateEnd)
                .applyTheme(pickerTheme)
                .build()
                .show(getSupportFragmentManager(), "PrimeDatePicker");
    }

    @Override
    public void setErrorShow(String error) {

    }

    // whichOne tells whether the first date, the start date or the end date was picked
    public void setDate(int PersianYear, int PersianMonth, int PersianDay) {

        // reminder holds the whole-day difference, end minus start; negative means the start lies
        // after the end.
        long reminder;
        String startStrDate, endStrDate;

        switch (whichOne) {
            // "none" is the first fill on a new request: both ends are set to the same day and
            // duration becomes 1.
            case "none":
                choose_year_start = PersianYear;
                choose_month_start = PersianMonth;
                choose_day_start = PersianDay;

                choose_year_end = PersianYear;
                choose_month_end = PersianMonth;
                choose_day_end = PersianDay;

                year_str = "";
                month_str = "";
                day_str = "";

                // Builds the slash form for display and the packed form for lookups, padding a
                // one-digit month or day with zero. For example, 1402, 3, 5 gives "1402/03/05" and
                // "14020305".
                dateToday = String.valueOf(choose_year_start) + "/";
                year_str = String.valueOf(choose_year_start);
                if (choose_month_start > 9) {
                    dateToday += (String.valueOf(choose_month_start) + "/");
                    month_str += String.valueOf(choose_month_start);
                } else {
                    dateToday += ("0" + String.valueOf(choose_month_start) + "/");
                    month_str += ("0" + String.valueOf(choose_month_start));
                }
                if (choose_day_start > 9) {
                    dateToday += String.valueOf(choose_day_start);
                    day_str = String.valueOf(choose_day_start);
                } else {
                    dateToday += ("0" + String.valueOf(choose_day_start));
                    day_str = ("0" + String.valueOf(choose_day_start));
                }


                input_date = year_str + month_str + day_str;

                persianDateStart = new PersianDate().initJalaliDate(choose_year_start, choose_month_start, choose_day_start);

                // The Gregorian parts are joined as unpadded ints, so year 2023, month 5, day 6
                // becomes "2023/5/6T00:00:00".
                startDateSend = persianDateStart.getGrgYear() + "/" + persianDateStart.getGrgMonth() + "/" + persianDateStart.getGrgDay() + "T00:00:00";

                endDateSend = startDateSend;

                strStartDate = input_date;
                strEndDate = input_date;

                startDateSendSave = input_date;
                endDateSendSave = input_date;

                // A new request looks up the remaining time for today's one-day range under
                // MorakhasiEstehghaghiCardNo, before any card has been chosen.
                compositeDisposable.add(getMinuteRx(token, customerId, input_date, input_date, (short) MorakhasiEstehghaghiCardNo));

                persianDate = new PersianDate().initJalaliDate(choose_year_end, choose_month_end, choose_day_end);

                // result keeps the day count as Persian-digit text. The spinner listeners show it
                // again after a card change.
                duration = 1;
                result = "1";
                result = UIHelper.number2persian(result);
                UIHelper.displayText(DailyMorakhasiActivity.this, R.id.date_lenght, result + " روز");

                UIHelper.displayText(DailyMorakhasiActivity.this, R.id.date_start, UIHelper.number2persian(dateToday));
                UIHelper.displayText(DailyMorakhasiActivity.this, R.id.date_end, UIHelper.number2persian(dateToday));

                // Both day-name labels show the same weekday, since start and end are the same day
                // here.
                UIHelper.displayText(DailyMorakhasiActivity.this, R.id.edt_day_name_start, persianDate.dayName());
                UIHelper.displayText(DailyMorakhasiActivity.this, R.id.edt_day_name_end, persianDate.dayName());
                break;
            case "start":
                choose_year_start = PersianYear;
                choose_month_start = PersianMonth;
                choose_day_start = PersianDay;
                // Same padding as the "none" branch: startStrDate becomes the Persian-digit
                // display text, and strDate becomes the packed yyyymmdd string that is then stored
                // in strStartDate.
                startStrDate = String.valueOf(PersianYear) + "/";
                strDate = String.valueOf(PersianYear);//for year
                if (PersianMonth > 9) {
                    startStrDate = startStrDate + String.valueOf(PersianMonth) + "/";
                    strDate += String.valueOf(PersianMonth);//for month
                } else {
                    startStrDate = startStrDate + "0" + String.valueOf(PersianMonth) + "/";
                    strDate += "0" + String.valueOf(PersianMonth);//for month
                }

                if (PersianDay > 9) {
                    startStrDate += String.valueOf(PersianDay);
                    strDate += String.valueOf(PersianDay);//for day
                } else {
                    startStrDate += "0" + String.valueOf(PersianDay);
                    strDate += "0" + String.valueOf(PersianDay);//for day
                }
                startStrDate = UIHelper.number2persian(startStrDate);

                persianDateStart = new PersianDate().initJalaliDate(choose_year_start, choose_month_start, choose_day_start);
                // Zeroing the time puts both dates at midnight, so the difference below measures
                // whole days and not the time of day at which the objects were made.
                persianDateStart.setHour(0);
                persianDateStart.setMinute(0);
                persianDateStart.setSecond(0);

                startDateSend = persianDateStart.getGrgYear() + "/" + persianDateStart.getGrgMonth() + "/" + persianDateStart.getGrgDay() + "T00:00:00";

                strStartDate = strDate;

                // The end is rebuilt from the stored choose_*_end fields, so a new start is
                // measured against the end already chosen.
                persianDateEnd = new PersianDate().initJalaliDate(choose_year_end, choose_month_end, choose_day_end);
                persianDateEnd.setHour(0);
                persianDateEnd.setMinute(0);
                persianDateEnd.setSecond(0);

                endDateSend = persianDateEnd.getGrgYear() + "/" + persianDateEnd.getGrgMonth() + "/" + persianDateEnd.getGrgDay() + "T00:00:00";

                // persianDate is the picked day and supplies the start weekday label.
                persianDate = new PersianDate().initJalaliDate(PersianYear, PersianMonth, PersianDay);

                try {
                    UIHelper.displayText(DailyMorakhasiActivity.this, R.id.date_start, startStrDate);

                    Date startDate, endDate;
                    startDate = persianDateStart.toDate();
                    endDate = persianDateEnd.toDate();

                    // Whole days between the two midnights: the millisecond difference is divided
                    // by 86,400,000 and rounded, so a daylight-saving hour is absorbed. Two days
                    // apart gives 172,800,000 / 86,400,000 = 2, shown as a 3-day leave.
                    reminder = Math.round((endDate.getTime() - startDate.getTime()) / (double) (1000 * 60 * 60 * 24));
                    // For MorakhasiEstehghaghiCardNo the remaining time is fetched again. When the
                    // new start lies after the end, only the start day is queried, matching the
                    // reset below.
                    if (card_no == MorakhasiEstehghaghiCardNo) {
                        if (reminder < 0) {
                            startDateSendSave = strStartDate;
                            endDateSendSave = strStartDate;
                            compositeDisposable.add(getMinuteRx(token, customerId, strStartDate, strStartDate, (short) MorakhasiEstehghaghiCardNo));
                        } else {
                            startDateSendSave = strStartDate;
                            endDateSendSave = strEndDate;
                            compositeDisposable.add(getMinuteRx(token, customerId, startDateSendSave, endDateSendSave, (short) MorakhasiEstehghaghiCardNo));
                        }
                    }

                    // A start after the end moves the end onto the start with no message, making a
                    // one-day request. date_start already shows the new start, written before the
                    // difference was taken, so the end label copies it.
                    if (reminder < 0) {
                        String startShamsi = date_start.getText().toString();
                        choose_year_end = choose_year_start;
                        choose_month_end = choose_month_start;
                        choose_day_end = choose_day_start;
                        endDateSend = startDateSend;
                        strEndDate = strStartDate;
                        duration = 1;
                        UIHelper.displayText(DailyMorakhasiActivity.this, R.id.date_end, startShamsi);
                        UIHelper.displayText(DailyMorakhasiActivity.this, R.id.date_lenght, UIHelper.number2persian("1 روز"));
                        UIHelper.displayText(DailyMorakhasiActivity.this, R.id.edt_day_name_start, persianDate.dayName());
                        UIHelper.displayText(DailyMorakhasiActivity.this, R.id.edt_day_name_end, persianDate.dayName());
                    } else {

                        // The count is inclusive, so picking the same day for both ends gives
                        // reminder 0 and a 1-day request.
                        result = UIHelper.number2persian(String.valueOf(reminder + 1));
                        UIHelper.displayText(DailyMorakhasiActivity.this, R.id.date_lenght, result + " روز");

                        UIHelper.displayText(DailyMorakhasiActivity.this, R.id.edt_day_name_start, persianDate.dayName());

                        duration = (int) reminder + 1;
                    }
                } catch (Exception e) {
                    // An exception is only printed. The date fields set before the try keep their
                    // new values while the length label may be stale.
                    e.printStackTrace();
                }

                break;
            // The end branch mirrors the start branch. Here the picked day fills the choose_*_end
            // fields and strEndDate, and the start is rebuilt from its stored fields.
            case "end":
                choose_year_end = PersianYear;
                choose_month_end = PersianMonth;
                choose_day_end = PersianDay;
                endStrDate = String.valueOf(PersianYear) + "/";
                strDate = String.valueOf(PersianYear);//for year
                if (PersianMonth > 9) {
                    endStrDate = endStrDate + String.valueOf(PersianMonth) + "/";
                    strDate += String.valueOf(PersianMonth);//for month
                } else {
                    endStrDate = endStrDate + "0" + String.valueOf(PersianMonth) + "/";
                    strDate += "0" + String.valueOf(PersianMonth);//for month
                }

                if (PersianDay > 9) {
                    endStrDate += String.valueOf(PersianDay);
                    strDate += String.valueOf(PersianDay);//for day
                } else {
                    endStrDate += "0" + String.valueOf(PersianDay);
                    strDate += "0" + String.valueOf(PersianDay);//for day
                }
                endStrDate = UIHelper.number2persian(endStrDate);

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

                persianDate = new PersianDate().initJalaliDate(PersianYear, PersianMonth, PersianDay);

                try {
                    // The end label and its weekday are written before the check, so an invalid
                    // end is shown briefly until the reset below overwrites it.
                    UIHelper.displayText(DailyMorakhasiActivity.this, R.id.date_end, endStrDate);
                    UIHelper.displayText(DailyMorakhasiActivity.this, R.id.edt_day_name_end, persianDate.dayName());

                    Date startDate, endDate;
                    startDate = persianDateStart.toDate();
                    endDate = persianDateEnd.toDate();

                    reminder = Math.round((endDate.getTime() - startDate.getTime()) / (double) (1000 * 60 * 60 * 24));
                    if (card_no == MorakhasiEstehghaghiCardNo) {

                        if (reminder < 0) {
                            startDateSendSave = strStartDate;
                            endDateSendSave = strStartDate;
                            compositeDisposable.add(getMinuteRx(token, customerId, strStartDate, strStartDate, (short) MorakhasiEstehghaghiCardNo));

                        } else {
                            startDateSendSave = strStartDate;
                            endDateSendSave = strEndDate;

                            compositeDisposable.add(getMinuteRx(token, customerId, startDateSendSave, endDateSendSave, (short) MorakhasiEstehghaghiCardNo));
                        }
                    }

                    // Unlike the start branch, an end before the start also shows an error toast
                    // before both ends are reset to the start day.
                    if (reminder < 0) {
                        FeedbackToast.makeText(getApplicationContext(), "تاریخ وارد شده صحیح نیست.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
                        String startShamsi = date_start.getText().toString();
                        choose_year_end = choose_year_start;
                        choose_month_end = choose_month_start;
                        choose_day_end = choose_day_start;
                        endDateSend = startDateSend;
                        strEndDate = strStartDate;
                        duration = 1;
                        UIHelper.displayText(DailyMorakhasiActivity.this, R.id.date_end, startShamsi);
                        UIHelper.displayText(DailyMorakhasiActivity.this, R.id.date_lenght, UIHelper.number2persian("1 روز"));
                        // After the reset both weekday labels come from persianDateStart, because
                        // the end now equals the start.
                        UIHelper.displayText(DailyMorakhasiActivity.this, R.id.edt_day_name_start, persianDateStart.dayName());
                        UIHelper.displayText(DailyMorakhasiActivity.this, R.id.edt_day_name_end, persianDateStart.dayName());

                    } else {

                        result = UIHelper.number2persian(String.valueOf(reminder + 1));

                        UIHelper.displayText(DailyMorakhasiActivity.this, R.id.date_lenght, result + " روز");

                        UIHelper.displayText(DailyMorakhasiActivity.this, R.id.edt_day_name_end, persianDate.dayName());

                        // duration is what the submit paths send; it only changes here, in the
                        // "none" and "start" cases, and when existing requests are loaded.
                        duration = (int) reminder + 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public AppCompatActivity getActivity() {
        // Gives the token presenter this screen as its activity.
        return DailyMorakhasiActivity.this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These views are used right after super.onCreate, so the layout must already be set and
        // the views bound by the time it returns.
        back_footer.setVisibility(View.GONE);
        icon_search.setVisibility(View.GONE);
        UIHelper.getIcon(DailyMorakhasiActivity.this, R.id.icon_info);
        // checkInternet decides whether define runs, and so whether this screen loads its data at
        // all.
        checkInternet();
    }

    @Override
    public void onDestroy() {
        // compositeDisposable exists only after define, which is skipped offline, hence the null
        // check. Clearing it disposes pending calls so their observers no longer touch the views.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        super.onDestroy();
    }

    public void define() {
        // Objects every later step depends on; compositeDisposable and apiInterface have to exist
        // before init, setData or setDataRequestNotSend start network calls.
        userDbAccess = new UserDbAccess(getApplicationContext());
        model_json = new DtoMobileRequestForSave();
        apiInterface = setApiInterface(DailyMorakhasiActivity.this);
        dbAdapter = new RequestDbAccess(getApplicationContext());
        compositeDisposable = new CompositeDisposable();
        persianDate = new PersianDate();
        tokenPresenter = new ApiTokenPresenterImpl(this, DailyMorakhasiActivity.this);
        cardListManagement = new CardListManagement(DailyMorakhasiActivity.this);
        cloudManagement = new CloudManagement(DailyMorakhasiActivity.this);
        customerIdManagement = new CustomerIdManagement(DailyMorakhasiActivity.this);
        back_footer.setVisibility(View.GONE);
        icon_search.setVisibility(View.GONE);
        UIHelper.getIcon(DailyMorakhasiActivity.this, R.id.icon_info);

        // The token is read before any data loading, because the remaining-time calls made while
        // loading send it.
        setToken();
        setEmpNo();
        setTodayDate();
        setFontText();

        // Today's Persian date fills the start fields; init relies on them for a new request, and
        // states 1 and 2 overwrite them from the stored request.
        choose_day_start = persianDate.getShDay();
        choose_month_start = persianDate.getShMonth();
        choose_year_start = persianDate.getShYear();

        // A missing "state" or "requestId" value reads as 0, which means a new request. getExtras
        // itself must be non-null.
        state = getIntent().getExtras().getInt("state");
        requestId_update = getIntent().getExtras().getInt("requestId");
        func = getIntent().getStringExtra("func");

        // In cloud mode the stored customer code is sent with API calls, otherwise an empty
        // customer id is sent, and the logo and cloud title follow the mode.
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.ic_nav_cloud));
            titleCloud.setVisibility(View.VISIBLE);
        } else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.ic_nav_cloud_logo));
            titleCloud.setVisibility(View.GONE);
        }

        // The system back button leaves the same way as btnBack, to the main screen matching the
        // user's role.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent;
                if (isManager) {
                    intent = new Intent(DailyMorakhasiActivity.this, MainActivityModir.class);
                } else {
                    intent = new Intent(DailyMorakhasiActivity.this, MainActivityPersonel.class);
                }
                intent.putExtra("stateDialog", "roozaneh");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        };

        getOnBackPressedDispatcher().addCallback(this, callback);

        // The stored request is loaded before the spinner is built, because showSpinnerMojavez
        // reads request_update or request_not_send_update to preselect the card.
        if (state == 2) {
            setDataRequestNotSend();
        } else if (state == 1) {
            setData();
        } else if (state == 0) {
            init();
        }
        listCard = cardListManagement.getListMorakhasi();
        showItemsMojaves(listCard);
    }

    private void showItemsMojaves(List<DtoMobileCard> listMorakhasi) {
        // Titles are added in listCard order, so the spinner index and the list index refer to the
        // same card.
        for (int i = 0; i < listMorakhasi.size(); i++) {
            name = listMorakhasi.get(i).getTitle();
            names.add(name);
        }
        showSpinnerMojavez();
    }

    private void setData() {
        // Marks the screen as editing an in-progress request.
        state = 1;
        // Reads the request with the intent's request id from the local request store.
        request_update = dbAdapter.getRequestInProgressUpdate(requestId_update);

        date = new PersianDate();
        PersianDateFormat df = new PersianDateFormat("Ymd");
        // Today's remaining value is fetched for the txt_remain label through observerGetMinute,
        // independent of the card.
        compositeDisposable.add(getMinuteTodayRx(token, customerId, df.format(date)));
        actionId = request_update.getActionId();
        empNo = request_update.getEmpNo();
        card_no = request_update.getCardNo();
        duration = request_update.getDuration();
        result = String.valueOf(duration);

        date_length.setText(UIHelper.number2persian(result) + " روز");

        // The start comes as a packed Persian int. For example, 14020305 is split by position into
        // "1402", "03" and "05", which assumes exactly eight digits.
        startDateUpdate = request_update.getPersianStartDate();
        strStartDate = String.valueOf(startDateUpdate);
        date_start.setText(UIHelper.number2persian(UIHelper.changeFormatDate(String.valueOf(startDateUpdate))));

        String start_date = String.valueOf(startDateUpdate);
        // startDateSend briefly holds the packed start and is then replaced with the request's own
        // start date string below.
        startDateSend = start_date;
        String year, month, day;
        year = start_date.substring(0, 4);
        month = start_date.substring(4, 6);
        day = start_date.substring(6, 8);
        choose_year_start = Integer.parseInt(year);
        choose_month_start = Integer.parseInt(month);
        choose_day_start = Integer.parseInt(day);
        persianDateStart = new PersianDate().initJalaliDate(choose_year_start, choose_month_start, choose_day_start);
        String stringPersianDateStart = persianDateStart.dayName();
        UIHelper.displayText(DailyMorakhasiActivity.this, R.id.edt_day_name_start, stringPersianDateStart);

        startDateSend = request_update.getStartDate();

        // The end is the request's own end date, as a packed Persian date.
        endDateUpdate = Integer.parseInt(UIHelper.changeDateToWithZero(UIHelper.changeMiladiToShamsi(request_update.getEndDate())).replace("/", ""));
        strEndDate = String.valueOf(endDateUpdate);
        date_end.setText(UIHelper.number2persian(UIHelper.changeFormatDate(String.valueOf(endDateUpdate))));

        String end_date = String.valueOf(endDateUpdate);
        year = end_date.substring(0, 4);
        month = end_date.substring(4, 6);
        day = end_date.substring(6, 8);
        choose_year_end = Integer.parseInt(year);
        choose_month_end = Integer.parseInt(month);
        choose_day_end = Integer.parseInt(day);
        persianDateEnd = new PersianDate().initJalaliDate(choose_year_end, choose_month_end, choose_day_end);
        String stringPersianDateEnd = persianDateEnd.dayName();
        UIHelper.displayText(DailyMorakhasiActivity.this, R.id.edt_day_name_end, stringPersianDateEnd);

        // The request's stored end date is what a later submit sends, unless the user picks new
        // dates.
        endDateSend = request_update.getEndDate();

        // The remaining-time section appears only for MorakhasiEstehghaghiCardNo and only when the
        // user's remain-kardex flag is set; it then queries the loaded range.
        if (card_no == MorakhasiEstehghaghiCardNo) {
            boolean showRemainKardex = userDbAccess.getStateShowRemainKardex(username);
            if (showRemainKardex) {
                lay_remain_time.setVisibility(View.VISIBLE);
                startDateSendSave = strStartDate;
                endDateSendSave = strEndDate;
                compositeDisposable.add(getMinuteRx(token, customerId, startDateSendSave, endDateSendSave, (short) MorakhasiEstehghaghiCardNo));
            } else {
                lay_remain_time.setVisibility(View.GONE);
            }
        } else {
            lay_remain_time.setVisibility(View.GONE);
        }

        description_morakhasi_roozaneh.setText(request_update.getDescription());
    }

    private void setDataRequestNotSend() {
        state = 2;
        // tableId identifies the stored row. A missing extra gives 0, and then the reply observers
        // skip deleting any row.
        tableId = getIntent().getIntExtra("tableId", 0);
        request_not_send_update = dbAdapter.getRequestNotSendUpdate(tableId);

        date = new PersianDate();
        PersianDateFormat df = new PersianDateFormat("Ymd");
        compositeDisposable.add(getMinuteTodayRx(token, customerId, df.format(date)));

        actionId = request_not_send_update.getActionId();
        empNo = request_not_send_update.getEmpNo();
        card_no = request_not_send_update.getCardNo();
        duration = request_not_send_update.getDuration();
        // A stored duration of 0 is displayed as one day, but duration itself stays 0 and is sent
        // unchanged unless a date is picked again.
        if (duration == 0) {
            result = String.valueOf(duration + 1);
        } else if (duration != 0) {
            result = String.valueOf(duration);
        }
        date_length.setText(UIHelper.number2persian(result) + " روز");

        // The stored start date is converted through the UIHelper helpers, shown as it is, and
        // then split on "/" into the three Persian parts that initJalaliDate reads.
        startDateSend = UIHelper.changeDateShamsiToMiladi(UIHelper.changeDateToWithZero(request_not_send_update.getStartDate()));

        date_start.setText(UIHelper.number2persian(startDateSend));
        String year, month, day;
        String start_date = UIHelper.changeDateShamsiToWithZero(startDateSend);
        String[] startDateSend1 = start_date.split("/");
        year = startDateSend1[0];
        month = startDateSend1[1];
        day = startDateSend1[2];
        choose_year_start = Integer.parseInt(year);
        choose_month_start = Integer.parseInt(month);
        choose_day_start = Integer.parseInt(day);
        persianDateStart = new PersianDate().initJalaliDate(choose_year_start, choose_month_start, choose_day_start);
        String stringPersianDateStart = persianDateStart.dayName();
        UIHelper.displayText(DailyMorakhasiActivity.this, R.id.edt_day_name_start, stringPersianDateStart);

        // startDateSend is replaced with the packed year+month+day string, for example "14020305".
        // The remaining-time lookup below reads it through startDateSendSave.
        startDateSend = year + month + day;

        // The end goes through the same conversion, display and split as the start.
        endDateSend = UIHelper.changeDateShamsiToMiladi(UIHelper.changeDateToWithZero(request_not_send_update.getEndDate()));

        date_end.setText(UIHelper.number2persian(endDateSend));

        String end_date = UIHelper.changeDateShamsiToWithZero(endDateSend);
        String[] endDateSend1 = end_date.split("/");
        year = endDateSend1[0];
        month = endDateSend1[1];
        day = endDateSend1[2];
        choose_year_end = Integer.parseInt(year);
        choose_month_end = Integer.parseInt(month);
        choose_day_end = Integer.parseInt(day);
        persianDateEnd = new PersianDate().initJalaliDate(choose_year_end, choose_month_end, choose_day_end);
        String stringPersianDateEnd = persianDateEnd.dayName();
        UIHelper.displayText(DailyMorakhasiActivity.this, R.id.edt_day_name_end, stringPersianDateEnd);

        // Packed end string used as endDateSendSave for the remaining-time lookup.
        endDateSend = year + month + day;

        // As in setData, the remaining-time section appears only for MorakhasiEstehghaghiCardNo
        // with the user's flag set.
        if (card_no == MorakhasiEstehghaghiCardNo) {
            boolean showRemainKardex = userDbAccess.getStateShowRemainKardex(username);
            if (showRemainKardex) {
                lay_remain_time.setVisibility(View.VISIBLE);
                startDateSendSave = startDateSend;
                endDateSendSave = endDateSend;
                compositeDisposable.add(getMinuteRx(token, customerId, startDateSendSave, endDateSendSave, (short) MorakhasiEstehghaghiCardNo));
            } else {
                lay_remain_time.setVisibility(View.GONE);
            }
        } else {
            lay_remain_time.setVisibility(View.GONE);
        }

        description_morakhasi_roozaneh.setText(request_not_send_update.getDescription());
    }

    private void setEmpNo() {
        // The signed-in username selects the employee number and the role from the local user
        // store. getMinuteRx sends empNo, and states 1 and 2 replace it with the stored request's
        // empNo.
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        isManager = userDbAccess.getIsManager(username);
    }

    public void setFontText() {
        // Applies UIHelper's font to each titled label, date field and button of the form.
        UIHelper.setFont(DailyMorakhasiActivity.this, this, R.id.title_day_name_start);
        UIHelper.setFont(DailyMorakhasiActivity.this, this, R.id.title_morakhasi_roozaneh);
        UIHelper.setFont(DailyMorakhasiActivity.this, this, R.id.title_date_start);
        UIHelper.setFont(DailyMorakhasiActivity.this, this, R.id.date_start);
        UIHelper.setFont(DailyMorakhasiActivity.this, this, R.id.title_date_end);
        UIHelper.setFont(DailyMorakhasiActivity.this, this, R.id.date_end);
        UIHelper.setFont(DailyMorakhasiActivity.this, this, R.id.date_lenght_first);
        UIHelper.setFont(DailyMorakhasiActivity.this, this, R.id.date_lenght);
        UIHelper.setFont(DailyMorakhasiActivity.this, this, R.id.title_remain);
        UIHelper.setFont(DailyMorakhasiActivity.this, this, R.id.txt_remain);
        UIHelper.setFont(DailyMorakhasiActivity.this, this, R.id.btn_cancel);
        UIHelper.setFont(DailyMorakhasiActivity.this, this, R.id.btn_submit);
    }

    /**
     * Called by the token presenter after a refresh. It saves the new tokens and repeats the call
     * named by stateAction. Insert and update replays send model_json, or the stored unsent
     * request in state 2.
     */
    @Override
    public void setTokenManagement(ModelToken modelToken) {
        // The new tokens are saved first so that later screens read them too; the header value is
        // then rebuilt as type, space, access token.
        TokenManagement management = new TokenManagement(DailyMorakhasiActivity.this);
        management.saveData(modelToken);
        token_access = management.getAccessToken();
        token_type = management.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = management.getRefreshToken();

        // Only the one call named by stateAction is replayed. The remaining-time replay uses the
        // range saved before the failed request, which equals the latest range requested.
        if (stateAction.equalsIgnoreCase(ACTION_GET_MINUTE)) {
            compositeDisposable.add(getMinuteRx(token, customerId, startDateSendSave, endDateSendSave, (short) MorakhasiEstehghaghiCardNo));
        } else if (stateAction.equalsIgnoreCase(ACTION_GET_MINUTE_TODAY)) {
            date = new PersianDate();
            PersianDateFormat df = new PersianDateFormat("Ymd");
            compositeDisposable.add(getMinuteTodayRx(token, customerId, df.format(date)));
        } else if (stateAction.equalsIgnoreCase(ACTION_INSERT_MORAKHASI)) {
            compositeDisposable.add(insertRequestRx(token, customerId, state == 2 ? request_not_send_update : model_json));
        } else if (stateAction.equalsIgnoreCase(ACTION_UPDATE_MORAKHASI)) {
            compositeDisposable.add(updateRequestRx(token, customerId, state == 2 ? request_not_send_update : model_json));
        }
    }

    private void setToken() {
        // Reads the stored token parts; a type "Bearer" and an access value "abc" give the header
        // "Bearer abc".
        tokenManagement = new TokenManagement(DailyMorakhasiActivity.this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    public void serviceToken() {
        // Asks the presenter for a refresh-token grant, with empty credentials and the stored
        // refresh token. Its reply reaches setTokenManagement, which replays the call recorded in
        // stateAction.
        tokenPresenter.getToken(false, apiInterface, "", "", refreshToken, "refToken");
    }

    private DisposableObserver insertRequestRx(String token, String customerId, DtoMobileRequestForSave dtoMobileRequestForSave) {
        // The request runs on an IO thread and its reply is handled on the main thread because the
        // observer changes views. Callers add the returned disposable to compositeDisposable.
        return apiInterface.insertRequest(token, customerId, dtoMobileRequestForSave)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerRequestInsert());
    }

    private DisposableObserver checkTaker(String token, int empNo) {
        // Looks up an employee by number. Unlike the other calls this one sends no customer id,
        // and its reply goes to observerCheckTaker.
        return apiInterface.getDataByEmpNo(token, empNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerCheckTaker());
    }

    public DisposableObserver<Response<DtoEmployee>> observerCheckTaker() {
        return new DisposableObserver<Response<DtoEmployee>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Response<DtoEmployee> response) {
                // A 2xx reply with a body marks the substitute as valid and keeps the employee
                // number from the reply, not the typed text. An empty body, 400 or 404 marks it
                // invalid; other codes leave correctTaker unchanged, with no token refresh.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        correctTaker = true;
                        nameTaker = response.body().getNameFamily();
                        takerEmpNo = response.body().getEmpNo();
                        txtTaker.setText(UIHelper.number2persian(nameTaker));
                        txtTaker.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
                    } else {
                        correctTaker = false;
                        txtTaker.setText("کد معتبر نمی باشد.");
                        txtTaker.setTextColor(getApplicationContext().getResources().getColor(R.color.red));
                    }
                } else if (response.code() == 400 || response.code() == 404) {
                    correctTaker = false;
                    txtTaker.setText("کد معتبر نمی باشد.");
                    txtTaker.setTextColor(getApplicationContext().getResources().getColor(R.color.red));
                }
            }
        };
    }

    public String getBase64FromUri(Context context, Uri fileUri) throws IOException {
        try {
            // Read the file through the ContentResolver
            byte[] fileBytes;
            // try-with-resources closes the stream even when reading fails.
            try (InputStream inputStream = getContentResolver().openInputStream(fileUri)) {
                fileBytes = getBytes(inputStream);
            }
            // NO_WRAP produces one line without the line breaks Base64.DEFAULT would insert.
            String base64String = Base64.encodeToString(fileBytes, Base64.NO_WRAP);

            return base64String;
        } catch (IOException e) {
            // The read failure is printed and null is returned instead of rethrowing.
            e.printStackTrace();
            return null;
        }

    }

    private byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        // The stream is copied in 1024-byte chunks until read returns -1, and the whole content is
        // kept in memory. A 2500-byte file takes reads of 1024, 1024 and 452 bytes.
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }

        return byteBuffer.toByteArray();
    }

    private String getMimeType(Uri uri) {
        String mimeType = null;

        String scheme = uri.getScheme();
        // For content URIs the provider reports the type. For any other scheme the type is guessed
        // from the lowercased extension in the URI string, and the result may be null in both
        // cases.
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            mimeType = getContentResolver().getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }

        return mimeType;
    }

    @SuppressLint("Range")
    private String getFileName(Uri uri) {
        String result = null;

        // For content URIs the first row's display name is taken and the cursor is closed in
        // finally. Any other URI, or a missing name, falls back to the last path segment.
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);

            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        if (result == null) {
            result = uri.getLastPathSegment();
        }

        return result;
    }

    private DisposableObserver getMinuteTodayRx(String token, String customerId, String date) {
        // date is today's Persian date in "Ymd" form, and the reply fills txt_remain through
        // observerGetMinute.
        return apiInterface.getMinuteToday(token, customerId, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerGetMinute());
    }

    private DisposableObserver getMinuteRx(String token, String customerId, String start, String end, short cardNo) {
        // empNo comes from the field and not from a parameter. The reply updates the
        // remaining-time labels through observerGetMinuteRx.
        return apiInterface.getMinutesMorakhasi(token, customerId, empNo, start, end, cardNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerGetMinuteRx());
    }

    private DisposableObserver insertAttachment(String token, DtoAttachmentInsert dtoAttachmentInsert) {
        // Sends the attachment with an empty customer id, whatever the cloud mode, and handles the
        // reply in observerInsertAttach.
        return apiInterface.attachmentInsert(token, "", dtoAttachmentInsert)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerInsertAttach());
    }


    public DisposableObserver<Response<Integer>> observerGetMinuteRx() {
        return new DisposableObserver<Response<Integer>>() {
            @Override
            public void onComplete() {}

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Response<Integer> response) {
                // A null or zero value shows the plain day-count label and hides the computed
                // remaining time. Any other value is formatted by UIHelper as days, hours and
                // minutes.
                if (response.isSuccessful()) {
                    if (response.body() == null) {
                        date_lenght_first.setVisibility(View.VISIBLE);
                        morMamCalculateDailyTime.setVisibility(View.GONE);
                        title_morMam.setVisibility(View.GONE);
                    } else {
                        minuteRemain = response.body();
                        if (minuteRemain == 0) {
                            date_lenght_first.setVisibility(View.VISIBLE);
                            morMamCalculateDailyTime.setVisibility(View.GONE);
                            title_morMam.setVisibility(View.GONE);
                        } else if (minuteRemain != 0) {
                            date_lenght_first.setVisibility(View.GONE);
                            morMamCalculateDailyTime.setVisibility(View.VISIBLE);
                            title_morMam.setVisibility(View.VISIBLE);
                            morMamCalculateDailyTime.setText(UIHelper.formatDayAndHoursAndMinutes(minuteRemain));
                        }
                    }
                } else if (response.code() == 400 || response.code() == 404) {
                    ErrorUtils.parseError(DailyMorakhasiActivity.this.getApplicationContext(), response);
                } else if (response.code() == 401) {
                    // A 401 records the remaining-time call for replay and starts a token refresh.
                    // Codes other than 400, 401 and 404 are ignored.
                    stateAction = ACTION_GET_MINUTE;
                    UIHelper.showToast(getApplicationContext(), "در حال دریافت اطلاعات، لطفا منتظر بمانید", "info");
                    serviceToken();
                }
            }
        };
    }

    public DisposableObserver<Response<DtoRemainKardexInformation>> observerGetMinute() {
        return new DisposableObserver<Response<DtoRemainKardexInformation>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Response<DtoRemainKardexInformation> response) {

                if (response.isSuccessful()) {

                    // A missing formatted value is shown as zero in Persian digits. The body
                    // itself must be non-null on a 2xx reply.
                    if (response.body().getRemainCardexValueFormatted()==null){
                        txt_remain.setText(UIHelper.number2persian("0"));
                    }else {
                        txt_remain.setText(UIHelper.number2persian(response.body().getRemainCardexValueFormatted()));
                    }
                } else if (response.code() == 400 || response.code() == 404) {
                    ErrorUtils.parseError(getApplicationContext(), response);
                } else if (response.code() == 401) {
                    stateAction = ACTION_GET_MINUTE_TODAY;
                    FeedbackToast.makeText(getApplicationContext(), "در حال دریافت اطلاعات، لطفا منتظر بمانید.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
                    serviceToken();
                }
            }
        };
    }

    public DisposableObserver<Response<DtoResult>> observerRequestInsert() {
        return new DisposableObserver<Response<DtoResult>>() {
            @Override
            public void onComplete() {
                Log.i("insertLog", "insertOnComplete");
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Response<DtoResult> response) {
                // Any 200 reply, failed or not, removes the local unsent row when tableId is set.
                // The 400/404 branches remove it too; a 401 keeps it for the retry.
                if (response.code() == 200) {
                    DtoResult dtoResult = response.body();
                    if (tableId != 0) {
                        dbAdapter.deleteRequestWithTableId(tableId);
                    }
                    // With an attachment required, the server's reference id becomes the
                    // attachment's request id. Navigation then waits for observerInsertAttach;
                    // without an attachment it happens at once.
                    if (dtoResult.isSuccessful()) {
                        if (showAttach) {
                            dtoAttachmentInsert = new DtoAttachmentInsert();
                            dtoAttachmentInsert.setRequestId((int) dtoResult.getReferencId());
                            dtoAttachmentInsert.setName(fileName);
                            dtoAttachmentInsert.setAttachmentBase64(attachmentBase64);
                            dtoAttachmentInsert.setFormat(mimeType);

                            compositeDisposable.add(insertAttachment(token, dtoAttachmentInsert));
                        } else {
                            FeedbackToast.makeText(getApplicationContext(), "درخواست با موفقیت ثبت شد.", Toast.LENGTH_LONG, FeedbackToast.SUCCESS, false).show();
                            // Unlike btnBack, no flags are set and finish is not called, so this
                            // screen stays under the main screen.
                            if (isManager) {
                                Intent intent = new Intent(DailyMorakhasiActivity.this, MainActivityModir.class);
                                intent.putExtra("stateDialog", "roozaneh");
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(DailyMorakhasiActivity.this, MainActivityPersonel.class);
                                intent.putExtra("stateDialog", "roozaneh");
                                startActivity(intent);
                            }
                        }
                    } else {
                        // The server's own error message is shown and the user stays on the form.
                        FeedbackToast.makeText(getApplicationContext(), dtoResult.getErrorMessage(), Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
                    }
                } else if (response.code() == 400 || response.code() == 404) {
                    Log.i("insertLog", "" + response.code());
                    if (tableId != 0) {
                        dbAdapter.deleteRequestWithTableId(tableId);
                    }
                    ErrorUtils.parseError(DailyMorakhasiActivity.this.getApplicationContext(), response);
                } else if (response.code() == 401) {
                    Log.i("insertLog", "401");
                    stateAction = ACTION_INSERT_MORAKHASI;
                    FeedbackToast.makeText(getApplicationContext(), "در حال دریافت اطلاعات، لطفا منتظر بمانید.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
                    serviceToken();
                }
            }
        };
    }

    public DisposableObserver<Response<DtoResult>> observerUpdateRequest() {
        return new DisposableObserver<Response<DtoResult>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Response<DtoResult> response) {
                // Any 2xx reply counts as a successful update and the body is not read. The local
                // unsent row is removed when tableId is set.
                if (response.isSuccessful()) {
                    if (tableId != 0) {
                        dbAdapter.deleteRequestWithTableId(tableId);
                    }
                    FeedbackToast.makeText(getApplicationContext(), "درخواست با موفقیت ویرایش شد.", Toast.LENGTH_LONG, FeedbackToast.SUCCESS, false).show();
                    // func comes from the intent. "main" returns to the main screen for the user's
                    // role, "edit" opens the request list in edit mode, and any other value keeps
                    // this screen.
                    if (func.equalsIgnoreCase("main")) {
                        if (isManager) {
                            Intent intent = new Intent(DailyMorakhasiActivity.this, MainActivityModir.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(DailyMorakhasiActivity.this, MainActivityPersonel.class);
                            startActivity(intent);
                        }
                    } else if (func.equalsIgnoreCase("edit")) {
                        Intent intent = new Intent(DailyMorakhasiActivity.this, RequestMeActivity.class);
                        intent.putExtra("func", "edit");
                        startActivity(intent);
                    }
                } else if (response.code() == 400 || response.code() == 404) {
                    // 400 and 404 also delete the local row before the server error is parsed and
                    // shown.
                    if (tableId != 0) {
                        dbAdapter.deleteRequestWithTableId(tableId);
                    }
                    ErrorUtils.parseError(DailyMorakhasiActivity.this.getApplicationContext(), response);
                } else if (response.code() == 401) {
                    // A 401 records the update for replay; setTokenManagement sends model_json, or
                    // the stored row in state 2, again after the refresh.
                    stateAction = ACTION_UPDATE_MORAKHASI;
                    FeedbackToast.makeText(getApplicationContext(), "در حال دریافت اطلاعات، لطفا منتظر بمانید.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
                    serviceToken();
                }
            }
        };
    }

    public DisposableObserver<Response<DtoAttachmentResult>> observerInsertAttach() {
        return new DisposableObserver<Response<DtoAttachmentResult>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Response<DtoAttachmentResult> response) {
                // Only a 2xx reply is handled. On failure the request stays inserted without its
                // attachment and the user stays on this screen.
                if (response.isSuccessful()) {
                    FeedbackToast.makeText(getApplicationContext(), "درخواست با موفقیت ثبت شد.", Toast.LENGTH_LONG, FeedbackToast.SUCCESS, false).show();
                    if (isManager) {
                        Intent intent = new Intent(DailyMorakhasiActivity.this, MainActivityModir.class);
                        intent.putExtra("stateDialog", "roozaneh");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(DailyMorakhasiActivity.this, MainActivityPersonel.class);
                        intent.putExtra("stateDialog", "roozaneh");
                        startActivity(intent);
                    }
                }
            }
        };
    }

    private DisposableObserver updateRequestRx(String token, String customerId, DtoMobileRequestForSave dtoMobileRequestForSave) {
        // Same threading as insertRequestRx; the reply goes to observerUpdateRequest.
        return apiInterface.updateRequest(token, customerId, dtoMobileRequestForSave)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerUpdateRequest());
    }

    private void showSpinnerMojavez() {

        // Nothing is set up when no cards were loaded, so card_no, actionId and the taker and
        // attachment flags keep their defaults.
        if (listCard.size() != 0) {
            date = new PersianDate();
            PersianDateFormat df = new PersianDateFormat("Ymd");
            // Fetches today's remaining value again; in states 1 and 2 this repeats the fetch
            // already made while loading.
            compositeDisposable.add(getMinuteTodayRx(token, customerId, df.format(date)));

            if (state == 2) {
                // The stored card number is turned into a title through UIHelper, and the spinner
                // is preselected by that title.
                int cardDb = request_not_send_update.getCardNo();
                String name = UIHelper.getCardNoRoozanehTitle(getApplicationContext(), cardDb);

                ArrayAdapter dataAdapter = new ArrayAdapter(getApplicationContext(),
                        R.layout.my_spinner_item, names);
                dataAdapter.setDropDownViewResource(R.layout.my_spinner_dropdown_item);
                spinner_morakhasi_roozaneh.setAdapter(dataAdapter);
                int setPosition = dataAdapter.getPosition(name);
                spinner_morakhasi_roozaneh.setSelection(setPosition);

                // Initial visibility of the remaining-time section, following the stored card and
                // the user's flag.
                if (cardDb == MorakhasiEstehghaghiCardNo) {
                    boolean showRemainKardex = userDbAccess.getStateShowRemainKardex(username);
                    if (showRemainKardex) {
                        date_lenght_first.setVisibility(View.GONE);
                        lay_remain_time.setVisibility(View.VISIBLE);
                        title_morMam.setVisibility(View.VISIBLE);
                        morMamCalculateDailyTime.setVisibility(View.VISIBLE);
                    } else {
                        date_lenght_first.setVisibility(View.VISIBLE);
                        lay_remain_time.setVisibility(View.GONE);
                        title_morMam.setVisibility(View.GONE);
                        morMamCalculateDailyTime.setVisibility(View.GONE);
                    }
                } else {
                    date_lenght_first.setVisibility(View.VISIBLE);
                    lay_remain_time.setVisibility(View.GONE);
                    title_morMam.setVisibility(View.GONE);
                    morMamCalculateDailyTime.setVisibility(View.GONE);
                }

                // Android also calls this listener for the initial selection once the spinner is
                // laid out, which is how card_no, actionId and the taker and attachment flags get
                // set for the preselected card.
                spinner_morakhasi_roozaneh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Visibility here depends on matching a fixed title string, separate from
                        // the card_no check further down.
                        if (parent.getItemAtPosition(position).equals("مرخصی روزانه استحقاقی")) {
                            boolean showRemainKardex = userDbAccess.getStateShowRemainKardex(username);
                            if (showRemainKardex) {
                                date_lenght_first.setVisibility(View.GONE);
                                lay_remain_time.setVisibility(View.VISIBLE);
                                title_morMam.setVisibility(View.VISIBLE);
                                morMamCalculateDailyTime.setVisibility(View.VISIBLE);
                            } else {
                                date_lenght_first.setVisibility(View.VISIBLE);
                                lay_remain_time.setVisibility(View.GONE);
                                title_morMam.setVisibility(View.GONE);
                                morMamCalculateDailyTime.setVisibility(View.GONE);
                            }
                        } else {
                            date_lenght_first.setVisibility(View.VISIBLE);
                            lay_remain_time.setVisibility(View.GONE);
                            title_morMam.setVisibility(View.GONE);
                            morMamCalculateDailyTime.setVisibility(View.GONE);
                        }

                        // selectSpinnerMojavez also updates actionId, showTaker and showAttach,
                        // and the visibility blocks below read those, so this call must come
                        // first.
                        card_no = selectSpinnerMojavez(names.get(position), listCard);
                        if (showTaker) {
                            titleTaker.setVisibility(View.VISIBLE);
                            edtTaker.setVisibility(View.VISIBLE);
                            txtTaker.setVisibility(View.VISIBLE);
                            btnCheckTaker.setVisibility(View.VISIBLE);
                        } else {
                            titleTaker.setVisibility(View.GONE);
                            edtTaker.setVisibility(View.GONE);
                            txtTaker.setVisibility(View.GONE);
                            btnCheckTaker.setVisibility(View.GONE);
                        }
                        if (showAttach) {
                            titleAttach.setVisibility(View.VISIBLE);
                            txtAttach.setVisibility(View.VISIBLE);
                            btnAttach.setVisibility(View.VISIBLE);
                        } else {
                            titleAttach.setVisibility(View.GONE);
                            txtAttach.setVisibility(View.GONE);
                            btnAttach.setVisibility(View.GONE);
                        }
                        // For MorakhasiEstehghaghiCardNo the remaining time is fetched for the
                        // current range without checking the user's flag, unlike the new-request
                        // branch.
                        if (card_no == MorakhasiEstehghaghiCardNo) {
                            startDateSendSave = strStartDate;
                            endDateSendSave = strEndDate;
                            compositeDisposable.add(getMinuteRx(token, customerId, strStartDate, strEndDate, (short) MorakhasiEstehghaghiCardNo));
                        }
                        // Shows the last computed day count again in Persian digits.
                        UIHelper.displayText(DailyMorakhasiActivity.this, R.id.date_lenght, UIHelper.number2persian(String.valueOf(result)) + " روز");
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            } else if (state == 1) {
                // An in-progress request is preselected by the card title stored with it.
                String cardDb = request_update.getCardTitle();
                short cardNoDb = request_update.getCardNo();
                ArrayAdapter dataAdapter = new ArrayAdapter(getApplicationContext(),
                        R.layout.my_spinner_item, names);
                dataAdapter.setDropDownViewResource(R.layout.my_spinner_dropdown_item);
                spinner_morakhasi_roozaneh.setAdapter(dataAdapter);
                int setPosition = dataAdapter.getPosition(cardDb);
                spinner_morakhasi_roozaneh.setSelection(setPosition);

                // Initial remaining-time visibility for the stored card, as in state 2.
                if (cardNoDb == MorakhasiEstehghaghiCardNo) {
                    boolean showRemainKardex = userDbAccess.getStateShowRemainKardex(username);
                    if (showRemainKardex) {
                        date_lenght_first.setVisibility(View.GONE);
                        lay_remain_time.setVisibility(View.VISIBLE);
                        title_morMam.setVisibility(View.VISIBLE);
                        morMamCalculateDailyTime.setVisibility(View.VISIBLE);
                    } else {
                        date_lenght_first.setVisibility(View.VISIBLE);
                        lay_remain_time.setVisibility(View.GONE);
                        title_morMam.setVisibility(View.GONE);
                        morMamCalculateDailyTime.setVisibility(View.GONE);
                    }
                } else {
                    date_lenght_first.setVisibility(View.VISIBLE);
                    lay_remain_time.setVisibility(View.GONE);
                    title_morMam.setVisibility(View.GONE);
                    morMamCalculateDailyTime.setVisibility(View.GONE);
                }

                // Same listener as in state 2; it sets card_no and the taker and attachment rows
                // for each selection, including the initial one.
                spinner_morakhasi_roozaneh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (parent.getItemAtPosition(position).equals("مرخصی روزانه استحقاقی")) {
                            boolean showRemainKardex = userDbAccess.getStateShowRemainKardex(username);
                            if (showRemainKardex) {
                                date_lenght_first.setVisibility(View.GONE);
                                lay_remain_time.setVisibility(View.VISIBLE);
                                title_morMam.setVisibility(View.VISIBLE);
                                morMamCalculateDailyTime.setVisibility(View.VISIBLE);
                            } else {
                                date_lenght_first.setVisibility(View.VISIBLE);
                                lay_remain_time.setVisibility(View.GONE);
                                title_morMam.setVisibility(View.GONE);
                                morMamCalculateDailyTime.setVisibility(View.GONE);
                            }
                        } else {
                            date_lenght_first.setVisibility(View.VISIBLE);
                            lay_remain_time.setVisibility(View.GONE);
                            title_morMam.setVisibility(View.GONE);
                            morMamCalculateDailyTime.setVisibility(View.GONE);
                        }

                        card_no = selectSpinnerMojavez(names.get(position), listCard);
                        if (showTaker) {
                            titleTaker.setVisibility(View.VISIBLE);
                            edtTaker.setVisibility(View.VISIBLE);
                            txtTaker.setVisibility(View.VISIBLE);
                            btnCheckTaker.setVisibility(View.VISIBLE);
                        } else {
                            titleTaker.setVisibility(View.GONE);
                            edtTaker.setVisibility(View.GONE);
                            txtTaker.setVisibility(View.GONE);
                            btnCheckTaker.setVisibility(View.GONE);
                        }
                        if (showAttach) {
                            titleAttach.setVisibility(View.VISIBLE);
                            txtAttach.setVisibility(View.VISIBLE);
                            btnAttach.setVisibility(View.VISIBLE);
                        } else {
                            titleAttach.setVisibility(View.GONE);
                            txtAttach.setVisibility(View.GONE);
                            btnAttach.setVisibility(View.GONE);
                        }
                        // Fetches the remaining time for the current packed range when
                        // MorakhasiEstehghaghiCardNo is selected, with no check of the user's
                        // flag.
                        if (card_no == MorakhasiEstehghaghiCardNo) {
                            startDateSendSave = strStartDate;
                            endDateSendSave = strEndDate;
                            compositeDisposable.add(getMinuteRx(token, customerId, strStartDate, strEndDate, (short) MorakhasiEstehghaghiCardNo));
                        }
                        UIHelper.displayText(DailyMorakhasiActivity.this, R.id.date_lenght, UIHelper.number2persian(String.valueOf(result)) + " روز");
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            } else {
                // A new request has nothing to preselect, so the first title is selected and fires
                // the listener with position 0.
                ArrayAdapter dataAdapter = new ArrayAdapter(getApplicationContext(),
                        R.layout.my_spinner_item, names);
                dataAdapter.setDropDownViewResource(R.layout.my_spinner_dropdown_item);
                spinner_morakhasi_roozaneh.setAdapter(dataAdapter);
                spinner_morakhasi_roozaneh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (parent.getItemAtPosition(position).equals("مرخصی روزانه استحقاقی")) {
                            boolean showRemainKardex = userDbAccess.getStateShowRemainKardex(username);
                            if (showRemainKardex) {
                                date_lenght_first.setVisibility(View.GONE);
                                lay_remain_time.setVisibility(View.VISIBLE);
                                title_morMam.setVisibility(View.VISIBLE);
                                morMamCalculateDailyTime.setVisibility(View.VISIBLE);
                            } else {
                                date_lenght_first.setVisibility(View.VISIBLE);
                                lay_remain_time.setVisibility(View.GONE);
                                title_morMam.setVisibility(View.GONE);
                                morMamCalculateDailyTime.setVisibility(View.GONE);
                            }
                        } else {
                            date_lenght_first.setVisibility(View.VISIBLE);
                            lay_remain_time.setVisibility(View.GONE);
                            title_morMam.setVisibility(View.GONE);
                            morMamCalculateDailyTime.setVisibility(View.GONE);
                        }

                        card_no = selectSpinnerMojavez(names.get(position), listCard);
                        if (showTaker) {
                            titleTaker.setVisibility(View.VISIBLE);
                            edtTaker.setVisibility(View.VISIBLE);
                            txtTaker.setVisibility(View.VISIBLE);
                            btnCheckTaker.setVisibility(View.VISIBLE);
                        } else {
                            titleTaker.setVisibility(View.GONE);
                            edtTaker.setVisibility(View.GONE);
                            txtTaker.setVisibility(View.GONE);
                            btnCheckTaker.setVisibility(View.GONE);
                        }
                        if (showAttach) {
                            titleAttach.setVisibility(View.VISIBLE);
                            txtAttach.setVisibility(View.VISIBLE);
                            btnAttach.setVisibility(View.VISIBLE);
                        } else {
                            titleAttach.setVisibility(View.GONE);
                            txtAttach.setVisibility(View.GONE);
                            btnAttach.setVisibility(View.GONE);
                        }
                        // Here the remaining time is fetched only when the user's flag is set.
                        // Other cards show result again, which already holds Persian digits from
                        // setDate.
                        if (card_no == MorakhasiEstehghaghiCardNo) {
                            boolean showRemainKardex = userDbAccess.getStateShowRemainKardex(username);
                            if (showRemainKardex) {
                                startDateSendSave = strStartDate;
                                endDateSendSave = strEndDate;
                                compositeDisposable.add(getMinuteRx(token, customerId, strStartDate, strEndDate, (short) MorakhasiEstehghaghiCardNo));
                            }
                        } else {
                            UIHelper.displayText(DailyMorakhasiActivity.this, R.id.date_lenght, result + " روز");
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            }
        }
    }

    public int selectSpinnerMojavez(String name, List<DtoMobileCard> cardNo) {
        // Finds the first card whose title equals name, ignoring case. Its card number, workflow
        // action id and taker and attachment flags become the screen's current values.
        for (int i = 0; i < cardNo.size(); i++) {
            if (cardNo.get(i).getTitle().equalsIgnoreCase(name)) {
                position = cardNo.get(i).getCardNo();
                actionId = cardNo.get(i).getWfActionId();
                if (cardNo.get(i).isNeedTaker()){
                    showTaker = true;
                }else{
                    showTaker = false;
                }
                if (cardNo.get(i).isAttach()){
                    showAttach = true;
                }else{
                    showAttach = false;
                }
                break;
            }
        }
        // Returns the matched card number, or the previous value of position when nothing matched.
        return position;
    }

    @OnClick(R.id.btnCheckTaker)
    public void btnCheckTaker() {
        // An empty field shows an error on the field itself. Non-numeric or out-of-range text
        // makes parseInt throw, so "1234" is looked up while "12a" shows the invalid-code error
        // without any request.
        if (edtTaker.getText().toString().equalsIgnoreCase("")) {
            edtTaker.setError("لطفا کد پرسنلی را وارد کنید.");
        } else {
            try {
                compositeDisposable.add(checkTaker(token, Integer.parseInt(edtTaker.getText().toString())));
            } catch (NumberFormatException e) {
                edtTaker.setError("کد معتبر نمی باشد.");
            }
        }
    }

}
