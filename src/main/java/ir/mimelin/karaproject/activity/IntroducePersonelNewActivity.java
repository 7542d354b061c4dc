/*
 * Lets an administrator register a new employee or edit an existing one, chosen by the integer
 * intent extra "state" (0 for new, 1 for edit, with the record passed as the parcelable extra
 * "employee"). onCreate calls define, which loads the cached sections, employees, customer id and
 * token, fills the form and installs the field checks through init. Submitting validates the form
 * and calls saveEmpInfo; when that save succeeds and a login still has to be created, its observer
 * chains saveUserInfo, and each finished path returns to the personnel list. A section is picked
 * in a tree dialog whose items call back getNode, and the hire date goes through setDate, which
 * both the picker and new mode use.
 */
package ir.mimelin.karaproject.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.JalaliCalendar;
import ir.mimelin.karaproject.classPackage.ShaFunc;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.ListEmployeeManagement;
import ir.mimelin.karaproject.config.ListNodeManagement;
import ir.mimelin.karaproject.config.SectionManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.dataHolder.IconTreeItemHolder;
import ir.mimelin.karaproject.enumPackage.AccessDomainEnum;
import ir.mimelin.karaproject.interfacePackage.IDataTreeViewNode;
import ir.mimelin.karaproject.model.DtoEmployeeCloud;
import ir.mimelin.karaproject.model.DtoEmployeeInfo;
import ir.mimelin.karaproject.model.DtoSection;
import ir.mimelin.karaproject.model.DtoUserInfo;
import ir.mimelin.karaproject.model.SectionNode;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.SingleDayPickCallback;

import retrofit2.Response;

import toast.FeedbackToast;

import theme.CalendarTheme;
import calendar.PrimeCalendar;
import datepicker.PrimeDatePicker;
import persiancalendar.PersianCalendar;
import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

/**
 * The activity passes itself into every tree item it builds, so implementing IDataTreeViewNode is
 * how a tapped section reaches getNode.
 */
public class IntroducePersonelNewActivity extends BaseActivity implements IDataTreeViewNode {


    public IntroducePersonelNewActivity() {
    }

    @BindView(R.id.btnSubmit)
    AppCompatButton btnSubmit;
    @BindView(R.id.txtTest)
    AppCompatTextView txtTest;
    @BindView(R.id.edt_empNo)
    AppCompatEditText edt_empno;
    @BindView(R.id.txt_empno)
    AppCompatTextView txt_empno;
    @BindView(R.id.edt_name)
    AppCompatEditText name;
    @BindView(R.id.titlePass)
    AppCompatTextView titlePass;
    @BindView(R.id.edt_pass)
    TextInputEditText password;
    @BindView(R.id.titleRePass)
    AppCompatTextView titleRePass;
    @BindView(R.id.edt_rePass)
    TextInputEditText rePassword;
    @BindView(R.id.layAccessDomain)
    RelativeLayout layAccessDomain;
    @BindView(R.id.layInfoUserName)
    RelativeLayout layInfoUser;
    @BindView(R.id.layUser)
    RelativeLayout layUser;
    @BindView(R.id.btnReset)
    AppCompatButton btnReset;
    @BindView(R.id.edt_last_name)
    AppCompatEditText family;
    @BindView(R.id.edtPhone)
    AppCompatEditText tel;
    @BindView(R.id.edtDayName)
    AppCompatTextView edtDayName;
    @BindView(R.id.radioMan)
    RadioButton radioManState;
    @BindView(R.id.radioWoman)
    RadioButton radioWomanState;
    @BindView(R.id.txtTitle)
    AppCompatTextView txtTitlePage;
    @BindView(R.id.titleCloud)
    AppCompatTextView titleCloud;
    @BindView(R.id.layPass)
    RelativeLayout layPass;
    @BindView(R.id.layRePass)
    RelativeLayout layRePass;
    @BindView(R.id.txtSection)
    AppCompatTextView txtSection;
    @BindView(R.id.txt_Title_User)
    AppCompatTextView titleUsername;
    @BindView(R.id.spinnerAccessDomain)
    AppCompatSpinner spinnerAccessDomain;
    @BindView(R.id.title_AccessDomain)
    AppCompatTextView titleAccessDomain;
    @BindView(R.id.text_AccessDomain)
    AppCompatTextView textAccessDomain;
    @BindView(R.id.edt_username)
    AppCompatEditText username;
    @BindView(R.id.btnSectionItem)
    AppCompatImageView btnSection;
    @BindView(R.id.txt_user)
    AppCompatTextView txtUsername;
    @BindView(R.id.back_footer)
    AppCompatImageView back_footer;

    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;

    /**
     * Hashes of the password and its repeat, made by ShaFunc.SHAString after number2english; the
     * watchers in init compare these hashes rather than the raw text, and insertPersonel compares
     * them again.
     */
    private String str_pass_new, str_repass_new;
    private Dialog dialogUpSection;
    /**
     * Number of the chosen section; 0 means none has been picked, which new mode treats as a
     * missing field. Only getNode and setData assign it.
     */
    private int sec_no;
    /**
     * Shared result of both selectSpinnerSection methods, so a search that finds nothing returns
     * whatever the previous call left here.
     */
    private int position = 0;
    /**
     * Assigned from response bodies in the observers' onNext and read in their onComplete; they
     * start false, so an unsuccessful response that never assigns them counts as failure unless an
     * earlier request already set them true.
     */
    private boolean stateSaveEmpInfo, stateSaveUserInfo;
    private boolean filled = false, filledPass = false, filledRepass = false;
    private List<String> listTitleSection = new ArrayList<>();
    private String titleSection;
    private DtoSection sectionSelected;
    private PrimeCalendar selectedDate;
    private TreeNode manager;
    private List<DtoSection> listSection;
    private SectionManagement sectionManagement;
    /**
     * Cache of the section tree; define loads it, and showItemsSection builds and saves a new one
     * only when nothing was cached.
     */
    private ListNodeManagement listNodeManagement;
    private List<SectionNode> listNode;
    private AndroidTreeView tView;
    private String cid;
    private CustomerIdManagement customerIdManagement;
    /**
     * state is 0 for a new employee and 1 for an edit; today_* hold today's Persian-calendar date
     * from define, and choose_* the currently selected date that setDate checks against today.
     */
    private int state, today_year, today_month, today_day, choose_year, choose_month, choose_day;
    private String date;
    private PersianDate datePersian, persianDate, dayNamePersianDate;
    private JalaliCalendar.gDate startDateShamsi, startDateMiladi;
    private String startDateSend;
    private CompositeDisposable compositeDisposable;
    /**
     * token is the token type, a space and the access token, as setToken builds it, and is sent
     * with each request; input_date is the hire date as year, month and day digits, set by setDate
     * or setData and parsed into the request.
     */
    private String token, refreshToken, token_type, token_access, day_str, month_str, year_str, input_date;
    private TokenManagement tokenManagement;
    /**
     * Employee passed in for editing; edit mode reads it throughout setData, insertPersonel and
     * the observers.
     */
    private DtoEmployeeCloud employeeCloud;
    private ApiInterface apiInterface;
    private ListEmployeeManagement listEmployeeManagement;
    /**
     * Cached employee list that the duplicate-number and duplicate-username checks in init scan.
     */
    private List<DtoEmployeeCloud> listEmployeeCloud;
    /**
     * Enum value of the access domain picked in the spinner; it stays 0 until a selection is made
     * and is sent with the login record.
     */
    private int accessId = 0, accessDomain;
    private List<String> accessDomains = new ArrayList<>();
    private ArrayAdapter<String> myAdapterAccessDomain;


    /**
     * Fills the access-domain spinner from accessDomains, so showItemsAccessDomain has to run
     * first, as define arranges; each selection maps the chosen label back to its enum value
     * through selectSpinnerAccessDomain.
     */
    private void setSpinners() {
        listSection.size();

        myAdapterAccessDomain = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, accessDomains);
        myAdapterAccessDomain.setDropDownViewResource(android.R.layout.simple_list_item_1);
        spinnerAccessDomain.setAdapter(myAdapterAccessDomain);

        spinnerAccessDomain.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The index i from the spinner lines up with accessDomains because the adapter was
                // built over that same list.
                String accessDomain = accessDomains.get(i);
                accessId = selectSpinnerAccessDomain(accessDomain);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * Reads the stored credentials once; every request in this screen sends the combined token
     * built here.
     */
    private void setToken() {
        tokenManagement = new TokenManagement(IntroducePersonelNewActivity.this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    /**
     * Appends one label per AccessDomainEnum constant to the shared list without clearing it
     * first, so a second call would list every label twice; define calls it once.
     */
    private List<String> showItemsAccessDomain() {
        for (AccessDomainEnum dl : AccessDomainEnum.values()) {
            accessDomains.add(dl.getName());
        }
        return accessDomains;
    }

    /**
     * Looks the label up in accessDomains case-insensitively and converts it with
     * AccessDomainEnum.getValue; an unknown label leaves accessId unchanged and returns that
     * earlier value.
     */
    public int selectSpinnerAccessDomain(String accessDomain) {
        for (int i = 0; i < accessDomains.size(); i++) {
            if (accessDomains.get(i).equalsIgnoreCase(accessDomain)) {
                accessId = AccessDomainEnum.getValue(accessDomain);
                break;
            }
        }
        return accessId;
    }


    /**
     * Returns the section number, not a list index, of the first section whose title matches
     * case-insensitively.
     */
    public int selectSpinnerSection(String value, List<DtoSection> listSection) {
        for (int i = 0; i < listSection.size(); i++) {
            if (listSection.get(i).getTitle().equalsIgnoreCase(value)) {
                position = listSection.get(i).getSecNo();
                break;
            }
        }
        return position;
    }

    /**
     * Reverse lookup returning the list index of the section with the given number; for example
     * numbers [4, 9, 12] and secNo 9 give 1.
     */
    public int selectSpinnerSectionWithSecNo(int secNo, List<DtoSection> listSection) {
        for (int i = 0; i < listSection.size(); i++) {
            if (listSection.get(i).getSecNo() == secNo) {
                position = i;
                break;
            }
        }
        return position;
    }


    /**
     * Rows handed to UIHelper.buildSectionTree, one map per section.
     */
    private List<Map<String, Object>> listResponse = new ArrayList<>();

    /**
     * Collects every title into listTitleSection, then, only when define found no cached tree,
     * flattens each section into a map keyed Sec_No, Title, TFather and section, builds the tree
     * from those rows and caches it.
     */
    private void showItemsSection(List<DtoSection> listSection) {
        for (int i = 0; i < listSection.size(); i++) {
            DtoSection dtoSection = listSection.get(i);
            titleSection = dtoSection.getTitle();
            listTitleSection.add(titleSection);
        }


        if (listNode == null) {
            for (DtoSection item : listSection) {
                Map<String, Object> map = new HashMap<>();
                map.put("Sec_No", item.getSecNo());
                map.put("Title", item.getTitle());
                map.put("TFather", item.gettFather());
                map.put("section", item);
                listResponse.add(map);
            }

            listNode = UIHelper.buildSectionTree(listResponse);
            listNodeManagement.saveData(listNode);
        }
    }

    /**
     * Footer back button: when employee number, name, family, username and password are all empty
     * it goes straight back to the personnel list; otherwise it asks for confirmation first.
     * CLEAR_TOP with SINGLE_TOP brings an existing list screen to the front rather than stacking
     * another, and finish removes this form.
     */
    @OnClick(R.id.back_footer)
    public void btnBackFooter() {
        if (edt_empno.getText().toString().equalsIgnoreCase("") &&
                name.getText().toString().equalsIgnoreCase("") &&
                family.getText().toString().equalsIgnoreCase("") &&
                username.getText().toString().equalsIgnoreCase("") &&
                password.getText().toString().equalsIgnoreCase("")
        ) {
            Intent intent = new Intent(IntroducePersonelNewActivity.this, IntroducePersonelActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        } else {
            final Dialog dialog = new Dialog(IntroducePersonelNewActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_activity);
            AppCompatButton dialog_btnOk = (AppCompatButton) dialog.findViewById(R.id.dialog_btnOk);
            AppCompatButton dialog_btnNo = (AppCompatButton) dialog.findViewById(R.id.dialog_btnNo);
            AppCompatButton dialog_btnYes = (AppCompatButton) dialog.findViewById(R.id.dialog_btnYes);
            TextView dialog_txt_message = (TextView) dialog.findViewById(R.id.dialog_txt_message);
            // The shared dialog layout has three buttons; only the yes and no pair is used for
            // this question.
            dialog_btnOk.setVisibility(View.GONE);
            dialog_txt_message.setText("آیا مطمئن هستید می خواهید خارج شوید؟");
            dialog_btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Yes navigates exactly as the empty-form branch does and then closes the dialog.
            dialog_btnYes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(IntroducePersonelNewActivity.this, IntroducePersonelActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                    dialog.dismiss();
                }
            });

            dialog.show();
        }


    }

    /**
     * Same flow as btnBackFooter, except that the toolbar back button leads to MainActivityAdmin
     * instead of the personnel list.
     */
    @OnClick(R.id.btnBack)
    public void btnBackToolbar() {
        if (edt_empno.getText().toString().equalsIgnoreCase("") &&
                name.getText().toString().equalsIgnoreCase("") &&
                family.getText().toString().equalsIgnoreCase("") &&
                username.getText().toString().equalsIgnoreCase("") &&
                password.getText().toString().equalsIgnoreCase("")
        ) {
            Intent intent = new Intent(IntroducePersonelNewActivity.this, MainActivityAdmin.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        } else {
            final Dialog dialog = new Dialog(IntroducePersonelNewActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_activity);
            AppCompatButton dialog_btnOk = (AppCompatButton) dialog.findViewById(R.id.dialog_btnOk);
            AppCompatButton dialog_btnNo = (AppCompatButton) dialog.findViewById(R.id.dialog_btnNo);
            AppCompatButton dialog_btnYes = (AppCompatButton) dialog.findViewById(R.id.dialog_btnYes);
            TextView dialog_txt_message = (TextView) dialog.findViewById(R.id.dialog_txt_message);
            dialog_btnOk.setVisibility(View.GONE);
            dialog_txt_message.setText("آیا مطمئن هستید می خواهید خارج شوید؟");
            dialog_btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog_btnYes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(IntroducePersonelNewActivity.this, MainActivityAdmin.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                    dialog.dismiss();
                }
            });

            dialog.show();
        }


    }


    /**
     * Unlike the back handlers, cancel opens the personnel list with a slide animation and neither
     * sets the clear-top flags nor finishes, so this form stays on the back stack.
     */
    @OnClick(R.id.btnCancel)
    public void cancel() {
        if (edt_empno.getText().toString().equalsIgnoreCase("") &&
                name.getText().toString().equalsIgnoreCase("") &&
                family.getText().toString().equalsIgnoreCase("") &&
                username.getText().toString().equalsIgnoreCase("") &&
                password.getText().toString().equalsIgnoreCase("")
        ) {
            startActivity(new Intent(IntroducePersonelNewActivity.this, IntroducePersonelActivity.class));
            overridePendingTransition(R.anim.anim_in_right, R.anim.anim_out_left);
        } else {
            final Dialog dialog = new Dialog(IntroducePersonelNewActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_activity);
            AppCompatButton dialog_btnOk = (AppCompatButton) dialog.findViewById(R.id.dialog_btnOk);
            AppCompatButton dialog_btnNo = (AppCompatButton) dialog.findViewById(R.id.dialog_btnNo);
            AppCompatButton dialog_btnYes = (AppCompatButton) dialog.findViewById(R.id.dialog_btnYes);
            TextView dialog_txt_message = (TextView) dialog.findViewById(R.id.dialog_txt_message);
            dialog_btnOk.setVisibility(View.GONE);
            dialog_txt_message.setText("آیا مطمئن هستید می خواهید خارج شوید؟");
            dialog_btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog_btnYes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(IntroducePersonelNewActivity.this, IntroducePersonelActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_in_right, R.anim.anim_out_left);
                    dialog.dismiss();
                }
            });

            dialog.show();
        }




    }

    @OnClick({R.id.radioWoman, R.id.radioMan})
    public void click_radio_gender(RadioButton radioButton) {
        boolean checked = radioButton.isChecked();

        switch (radioButton.getId()) {
            case R.id.woman_state:
                if (checked) {
                    gender = 2;
                }
                radioManState.setChecked(false);
                break;
            case R.id.man_state:
                if (checked) {
                    gender = 1;
                }
                radioWomanState.setChecked(false);
                break;
        }
    }


    /**
     * Gender code sent with the employee; setData reads 1 as man and 2 as woman, and the default
     * is 1.
     */
    private int gender = 1;

    /**
     * Called from onCreate and wires the whole screen in order: services and caches, then token
     * and today's date, then the intent extras, then the mode-specific layout, then init, and last
     * the section and access-domain lists. The intent must carry extras with "state", because
     * getExtras is read directly, and edit mode also needs "employee".
     */
    public void define() {
        apiInterface = setApiInterface(IntroducePersonelNewActivity.this);
        compositeDisposable = new CompositeDisposable();
        persianDate = new PersianDate();
        sectionManagement = new SectionManagement(IntroducePersonelNewActivity.this);
        customerIdManagement = new CustomerIdManagement(IntroducePersonelNewActivity.this);
        listNodeManagement = new ListNodeManagement(getApplicationContext());
        listEmployeeManagement = new ListEmployeeManagement(IntroducePersonelNewActivity.this);
        // May be null when no tree was cached; showItemsSection checks for that further down.
        listNode = listNodeManagement.getListSectionNode();

        cid = customerIdManagement.getCode();
        titleCloud.setVisibility(View.VISIBLE);

        setTodayDate();
        setToken();
        setLogo(getResources().getDrawable(R.drawable.above_avatar_amlak));
        // The chained assignments start the selected date at today, so new mode opens with today's
        // date.
        today_year = choose_year = persianDate.getShYear();
        today_month = choose_month = persianDate.getShMonth();
        today_day = choose_day = persianDate.getShDay();
        state = getIntent().getExtras().getInt("state");
        employeeCloud = getIntent().getParcelableExtra("employee");
        // Hardware back uses the same empty-form test and confirmation dialog as btnBackFooter;
        // registering it with this activity as owner ties it to the activity's lifecycle.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                if (edt_empno.getText().toString().equalsIgnoreCase("") &&
                        name.getText().toString().equalsIgnoreCase("") &&
                        family.getText().toString().equalsIgnoreCase("") &&
                        username.getText().toString().equalsIgnoreCase("") &&
                        password.getText().toString().equalsIgnoreCase("")
                ) {
                    Intent intent = new Intent(IntroducePersonelNewActivity.this, IntroducePersonelActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                } else {
                    final Dialog dialog = new Dialog(IntroducePersonelNewActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.dialog_activity);
                    AppCompatButton dialog_btnOk = (AppCompatButton) dialog.findViewById(R.id.dialog_btnOk);
                    AppCompatButton dialog_btnNo = (AppCompatButton) dialog.findViewById(R.id.dialog_btnNo);
                    AppCompatButton dialog_btnYes = (AppCompatButton) dialog.findViewById(R.id.dialog_btnYes);
                    TextView dialog_txt_message = (TextView) dialog.findViewById(R.id.dialog_txt_message);
                    dialog_btnOk.setVisibility(View.GONE);
                    dialog_txt_message.setText("آیا مطمئن هستید می خواهید خارج شوید؟");
                    dialog_btnNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    dialog_btnYes.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Intent intent = new Intent(IntroducePersonelNewActivity.this, IntroducePersonelActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            finish();
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
            }
        };

        getOnBackPressedDispatcher().addCallback(this, callback);
        // New mode shows the editable number field, access domain and login section, hides the
        // reset button, and runs setDate with today so input_date is filled before any submit.
        if (state == 0) {
            txtTitlePage.setText("معرفی پرسنل جدید");
            edt_empno.setVisibility(View.VISIBLE);
            txt_empno.setVisibility(View.GONE);
            layAccessDomain.setVisibility(View.VISIBLE);
            titleAccessDomain.setVisibility(View.VISIBLE);
            layInfoUser.setVisibility(View.VISIBLE);
            btnReset.setVisibility(View.GONE);
            setDate(choose_year,choose_month,choose_day);

        } else if (state == 1) {
            txtTitlePage.setText("اصلاح پرسنل");
            edt_empno.setVisibility(View.GONE);
            txt_empno.setVisibility(View.VISIBLE);
            setData();
        }
        // Because init runs after setData, the text setData writes is not seen by the watchers
        // that init installs.
        init();

        // listSection is loaded here, before setSpinners, which reads it.
        listSection = sectionManagement.getListSection();
        showItemsSection(listSection);

        showItemsAccessDomain();

        setSpinners();

    }

    /**
     * Opens the date picker at the last picked day, or today on first use. setDate receives the
     * picker's month plus one while selectedDate is set with the picker's own month value, so a
     * picked month value of 2 reaches setDate as 3 and stays 2 in selectedDate.
     */
    @OnClick({R.id.edtDate})
    public void getDate() {
        if (selectedDate == null)
            selectedDate = new PersianCalendar();
        CalendarTheme pickerTheme = UIHelper.getDefaultTheme();

        PrimeDatePicker.Companion.dialogWith(selectedDate)
                .pickSingleDay(new SingleDayPickCallback() {

                    @Override
                    public void onSingleDayPicked(PrimeCalendar selectedDay) {
                        setDate(selectedDay.getYear(), selectedDay.getMonth() + 1, selectedDay.getDayOfMonth());
                        selectedDate.setDate(selectedDay.getYear(), selectedDay.getMonth(), selectedDay.getDayOfMonth());
                    }
                })
                .initiallyPickedSingleDay(selectedDate)
                .applyTheme(pickerTheme)
                .build()
                .show(getSupportFragmentManager(), "PrimeDatePicker");
    }

    /**
     * Called back by a tapped tree item: keeps the section and its number for submit, shows the
     * title with Persian digits in the section color (replacing the warning color insertPersonel
     * may have set) and closes the dialog, so it depends on showDilaogUpSection having created
     * dialogUpSection.
     */
    @Override
    public void getNode(TreeNode node, IconTreeItemHolder.IconTreeItem iconTreeItem) {
        sectionSelected = iconTreeItem.dtoSection;
        sec_no = sectionSelected.getSecNo();
        txtSection.setText(UIHelper.number2persian(iconTreeItem.text));
        txtSection.setTextColor(getResources().getColor(R.color.txt_spinner_section));
        dialogUpSection.dismiss();
    }


    /**
     * Installs the duplicate checks and password matching. listEmployeeCloud is read once here, so
     * every check compares against the cached list as it was when the screen opened.
     */
    public void init() {
        txtTest.setText(UIHelper.getInfoMemory(IntroducePersonelNewActivity.this));
        listEmployeeCloud = listEmployeeManagement.getListEmployeeCloud();
        // When the number field loses focus, the number is compared with every cached employee: a
        // matching username sets stateName, and a matching number sets stateEmpNo and ends the
        // scan. A taken number clears both fields; a free number whose text is already a login
        // flags the username; otherwise the number is copied into username as the default login.
        edt_empno.setOnFocusChangeListener((view, hasFocus) -> {
            try {

                if (!hasFocus) {
                    String value = edt_empno.getText().toString().trim();

                    if (!value.isEmpty()){
                        // The parsed value is what gets compared, so leading zeros drop out:
                        // typing 0123 is checked as 123 against both usernames and numbers. Text
                        // that does not parse as an int lands in the catch and shows the toast.
                        int empNO = Integer.parseInt(value);
                        boolean stateName = false;
                        boolean stateEmpNo = false;
                        for (DtoEmployeeCloud item : listEmployeeCloud) {
                            if (String.valueOf(empNO).equalsIgnoreCase(item.getUsername())) {
                                stateName = true;
                            }

                            if (item.getEmpNo() == empNO) {
                                stateEmpNo = true;
                                break;
                            }
                        }

                        if (stateEmpNo) {
                            //این پرسنلی توی لیستمون وجود داره
                            edt_empno.setError("شماره پرسنلی تکراری می باشد.");
                            edt_empno.setText("");
                            username.setText("");
                        } else {
                            if (stateName) {
                               username.setError("نام کاربری تکراری می باشد.");
                            } else {
                                username.setText(edt_empno.getText().toString());
                            }
                        }



                    }



                }



            }catch (Exception e){
                Toast.makeText(IntroducePersonelNewActivity.this,"لطفاً شماره پرسنلی را وارد کنید.",Toast.LENGTH_SHORT).show();
            }


        });

        // When the username field loses focus, text equal to any cached login is flagged and
        // cleared. The text is parsed as an int first and compared in that parsed form; text that
        // does not parse goes to the catch and shows the toast.
        username.setOnFocusChangeListener((view, hasFocus) -> {
            try {
                if (!hasFocus){
                    String value = username.getText().toString();
                    if (!value.isEmpty()){
                        int usernamene = Integer.parseInt(value);
                        for (DtoEmployeeCloud item : listEmployeeCloud) {
                            if (String.valueOf(usernamene).equalsIgnoreCase(item.getUsername())) {
                                username.setError("نام کاربری تکراری می باشد.");
                                username.setText("");
                                break;
                            }
                        }
                    }

                }



            }catch (Exception e){
                Toast.makeText(IntroducePersonelNewActivity.this,"لطفاً نام کاربری را وارد کنید.",Toast.LENGTH_SHORT).show();
            }


        });


        // Live version of the focus check above: it runs on each edit, returns quietly on empty or
        // unparsable text, and marks errors without clearing the number field.
        edt_empno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    return;
                }
                int empNO;
                try {
                    empNO = Integer.parseInt(String.valueOf(charSequence));
                } catch (NumberFormatException e) {
                    return;
                }
                boolean stateName = false;
                boolean stateEmpNo = false;
                for (DtoEmployeeCloud item : listEmployeeCloud) {
                    if (String.valueOf(empNO).equalsIgnoreCase(item.getUsername())) {
                        stateName = true;
                    }

                    if (item.getEmpNo() == empNO) {
                        stateEmpNo = true;
                        break;
                    }
                }

                if (stateEmpNo) {
                    //این پرسنلی توی لیستمون وجود داره
                    edt_empno.setError("شماره پرسنلی تکراری می باشد.");
                } else {
                    if (stateName) {
                        username.setError("نام کاربری تکراری می باشد.");
                    } else {
                        // Writing the username here fires the username watcher below, which clears
                        // it again if that text is already a cached login.
                        username.setText(edt_empno.getText().toString());
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Clears the username as soon as its text matches a cached login case-insensitively; the
        // setText("") call re-enters this method with empty text.
        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String username_Text = String.valueOf(charSequence);
                for (DtoEmployeeCloud item : listEmployeeCloud) {
                    if (username_Text.equalsIgnoreCase(item.getUsername())) {
                        username.setError("نام کاربری تکراری می باشد.");
                        username.setText("");
                        break;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Both password watchers hash the current text and compare the two hashes; a mismatch
        // shows the edit_notvalidate icon at the right of the field, and filledPass and
        // filledRepass record whether each side currently matches.
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Before the password changes, an empty repeat field loses any leftover mismatch
                // icon.
                if (rePassword.getText().toString().equalsIgnoreCase("")) {
                    rePassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }

            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                if (text.length() > 0) {
                    filledPass = true;
                    str_pass_new = UIHelper.number2english(password.getText().toString());
                    str_pass_new = ShaFunc.SHAString(str_pass_new, 1);
                    // The comparison waits until a repeat has been typed, so typing the first
                    // password alone shows no mismatch.
                    if (str_repass_new != null) {
                        if (!str_pass_new.equalsIgnoreCase(str_repass_new)) {
                            password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.edit_notvalidate, 0);
                            filledPass = false;
                        } else {
                            password.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            filledPass = true;
                        }
                    }

                } else {
                    filledPass = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Typing the repeat updates both fields' icons, because the password field must also lose
        // its icon once the hashes agree. A null str_pass_new, meaning no password typed yet,
        // counts as a mismatch. For example password 1234 and repeat 123 hash differently, so both
        // show the icon until the fourth digit is typed.
        rePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                if (text.length() > 0) {
                    str_repass_new = UIHelper.number2english(rePassword.getText().toString());
                    str_repass_new = ShaFunc.SHAString(str_repass_new, 1);
                    if (!str_repass_new.equalsIgnoreCase(str_pass_new)) {
                        rePassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.edit_notvalidate, 0);
                        filledRepass = false;
                    } else {
                        rePassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        filledRepass = true;
                    }

                    if (str_pass_new == null || !str_pass_new.equalsIgnoreCase(str_repass_new)) {
                        password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.edit_notvalidate, 0);
                        filledPass = false;
                    } else {
                        password.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        filledPass = true;
                    }
                } else {
                    // Emptying the repeat only resets its flag; both icons keep their last state.
                    filledRepass = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Hides the keyboard, then validates and submits according to state. A failed check sets
     * filled to false and puts an error on its field, so several problems are shown in one pass; a
     * request is sent only when the final compound condition holds.
     */
    @OnClick(R.id.btnSubmit)
    public void insertPersonel() {
        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(btnSubmit.getWindowToken(), 0);
        if (state == 0) {
            DtoEmployeeInfo employee;
            filled = true;
            if (edt_empno.getText().toString().equalsIgnoreCase("")) {
                filled = false;
                edt_empno.setError("لطفا شماره کارمندی را وارد کنید.");
            }
            if (name.getText().toString().equalsIgnoreCase("")) {
                filled = false;
                name.setError("لطفا نام را وارد کنید.");
            }
            if (family.getText().toString().equalsIgnoreCase("")) {
                filled = false;
                family.setError("لطفا نام خانوادگی را وارد کنید.");
            }
            if (password.getText().toString().equalsIgnoreCase("")) {
                filled = false;
                password.setError("لطفا رمز عبور را وارد کنید.");
            }
            if (tel.getText().toString().equalsIgnoreCase("")){
                filled = true;
            }else if (!tel.getText().toString().matches("(\\+98|0)?9\\d{9}")) {
                filled = false;
                tel.setError("شماره موبایل نامعتبر است.");
            }
            if (rePassword.getText().toString().equalsIgnoreCase("")) {
                filled = false;
                rePassword.setError("لطفا تکرار رمز عبور را وارد کنید.");
            }
            // When both fields are typed, the hashes kept by the watchers are compared, and a
            // mismatch is reported on both fields.
            if (!password.getText().toString().equalsIgnoreCase("") &&
                    !rePassword.getText().toString().equalsIgnoreCase("")) {
                if (!str_pass_new.equalsIgnoreCase(str_repass_new) || !str_repass_new.equalsIgnoreCase(str_pass_new)) {
                    filled = false;
                    password.setError("رمز عبور یکسان نیست.");
                    rePassword.setError("رمز عبور یکسان نیست.");
                }
            }
            // sec_no is 0 until getNode runs, so a new employee cannot be saved without a section;
            // the prompt replaces the section text in the warning color until getNode restores it.
            if (sec_no == 0) {
                //select section
                filled = false;
                txtSection.setText("لطفا بخش را انتخاب کنید.");
                txtSection.setTextColor(getResources().getColor(R.color.txt_check));
            }
            if (filled && !edt_empno.getText().toString().equalsIgnoreCase("") &&
                    !name.getText().toString().equalsIgnoreCase("") &&
                    !family.getText().toString().equalsIgnoreCase("") &&
                    !username.getText().toString().equalsIgnoreCase("") &&
                    !password.getText().toString().equalsIgnoreCase("") &&
                    !rePassword.getText().toString().equalsIgnoreCase("") && sec_no != 0) {



                // input_date comes from setDate and is parsed as an int; for example year Y, month
                // 3, day 7 was stored as Y0307.
                employee = new DtoEmployeeInfo();
                employee.setEmpNo(Integer.parseInt(edt_empno.getText().toString()));
                employee.setFirstName(name.getText().toString());
                employee.setLastName(family.getText().toString());
                employee.setEmployeeDate(Integer.parseInt(input_date));
                employee.setMobileNumber(tel.getText().toString());
                employee.setSecNo(sec_no);
                employee.setGender(gender);

                // The returned disposable is kept so onDestroy can cancel the request; the login
                // is saved afterwards from observerSaveEmpInfo, not here.
                compositeDisposable.add(saveEmpInfo(token, cid, employee));
            }
        } else if (state == 1) {
            // Edit mode never reads the number field; the number comes from the passed employee,
            // and a login is required only when that employee has no username yet.
            DtoEmployeeInfo employee;
            filled = true;

            if (name.getText().toString().equalsIgnoreCase("")) {
                filled = false;
                name.setError("لطفا نام را وارد کنید.");
            }
            if (family.getText().toString().equalsIgnoreCase("")) {
                filled = false;
                family.setError("لطفا نام خانوادگی را وارد کنید.");
            }
            if (tel.getText().toString().equalsIgnoreCase("")){
                filled = true;
            }else if (!tel.getText().toString().matches("(\\+98|0)?9\\d{9}")) {
                filled = false;
                tel.setError("شماره موبایل نامعتبر است.");
            }
            // Without an existing username the edit also creates a login, so username, password
            // and a matching repeat become required.
            if (employeeCloud.getUsername() == null) {
                if (username.getText().toString().equalsIgnoreCase("")) {
                    filled = false;
                    username.setError("لطفا نام کاربری را وارد کنید.");
                }
                if (password.getText().toString().equalsIgnoreCase("")) {
                    filled = false;
                    password.setError("لطفا رمز عبور را وارد کنید.");
                }
                if (rePassword.getText().toString().equalsIgnoreCase("")) {
                    filled = false;
                    rePassword.setError("لطفا تکرار رمز عبور را وارد کنید.");
                }
                if (!password.getText().toString().equalsIgnoreCase("") &&
                        !rePassword.getText().toString().equalsIgnoreCase("")) {
                    if (!str_pass_new.equalsIgnoreCase(str_repass_new) || !str_repass_new.equalsIgnoreCase(str_pass_new)) {
                        filled = false;
                        password.setError("رمز عبور یکسان نیست.");
                        rePassword.setError("رمز عبور یکسان نیست.");
                    }
                }
                if (filled && !name.getText().toString().equalsIgnoreCase("") &&
                        !family.getText().toString().equalsIgnoreCase("") &&
                        !username.getText().toString().equalsIgnoreCase("") &&
                        !password.getText().toString().equalsIgnoreCase("") &&
                        !rePassword.getText().toString().equalsIgnoreCase("")) {
                    employee = new DtoEmployeeInfo();
                    employee.setEmpNo((int) employeeCloud.getEmpNo());
                    employee.setFirstName(name.getText().toString());
                    employee.setLastName(family.getText().toString());
                    employee.setEmployeeDate(Integer.parseInt(input_date));
                    employee.setMobileNumber(tel.getText().toString());
                    employee.setSecNo(sec_no);
                    employee.setGender(gender);

                    compositeDisposable.add(saveEmpInfo(token, cid, employee));
                }
            } else if (filled && !name.getText().toString().equalsIgnoreCase("") &&
                    !family.getText().toString().equalsIgnoreCase("")) {
                employee = new DtoEmployeeInfo();
                employee.setEmpNo((int) employeeCloud.getEmpNo());
                employee.setFirstName(name.getText().toString());
                employee.setLastName(family.getText().toString());
                employee.setEmployeeDate(Integer.parseInt(input_date));
                employee.setMobileNumber(tel.getText().toString());
                employee.setSecNo(sec_no);
                employee.setGender(gender);

                compositeDisposable.add(saveEmpInfo(token, cid, employee));
            }

        }


    }

    /**
     * Handles the employee save. onNext stores the returned flag, or lets ErrorUtils report a 400
     * or 404 response; onComplete then chooses the next step from that flag, relying on RxJava
     * delivering onNext before onComplete.
     */
    public DisposableObserver<Response<Boolean>> observerSaveEmpInfo() {
        return new DisposableObserver<Response<Boolean>>() {
            @Override
            public void onNext(Response<Boolean> response) {
                if (response.isSuccessful()) {
                    stateSaveEmpInfo = response.body();
                } else if (response.code() == 400 || response.code() == 404) {
                    ErrorUtils.parseError(getApplicationContext(), response);
                }

            }

            @Override
            public void onError(Throwable e) {
                // A stream failure ends here instead of in onComplete, so no login is attempted
                // and the form stays open.
                FeedbackToast.makeText(getApplicationContext(), state == 0 ? "کارمند ثبت نشد." : "اطلاعات کارمند اصلاح نشد.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
            }

            @Override
            public void onComplete() {
                // In new mode a saved employee leads to saving the login with the hashed password
                // and chosen access domain; a failed save shows an error and opens the personnel
                // list.
                if (state == 0) {

                    if (stateSaveEmpInfo) {
                        DtoUserInfo user = new DtoUserInfo();
                        user.setEmpNo(Integer.parseInt(edt_empno.getText().toString()));
                        user.setUsername(username.getText().toString());
                        user.setPassword(ShaFunc.SHAString(UIHelper.number2english(password.getText().toString()), 1));
                        user.setAccessDomain(accessId);
                        compositeDisposable.add(saveUserInfo(token, cid, user));
                    } else {
                        FeedbackToast.makeText(getApplicationContext(), "کارمند ثبت نشد.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
                        Intent intent = new Intent(IntroducePersonelNewActivity.this, IntroducePersonelActivity.class);
                        startActivity(intent);
                    }


                } else if (state == 1) {

                    // In edit mode an employee who already had a login is finished after this save
                    // either way; one without a login gets it created only when the employee save
                    // succeeded.
                    if (employeeCloud.getUsername() != null) {
                        if (stateSaveEmpInfo) {
                            FeedbackToast.makeText(getApplicationContext(), "اطلاعات کارمند با موفقیت اصلاح شد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
                        } else {
                            FeedbackToast.makeText(getApplicationContext(), "اطلاعات کارمند اصلاح نشد.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
                        }
                        Intent intent = new Intent(IntroducePersonelNewActivity.this, IntroducePersonelActivity.class);
                        startActivity(intent);
                    } else if (!stateSaveEmpInfo) {
                        FeedbackToast.makeText(getApplicationContext(), "اطلاعات کارمند اصلاح نشد.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
                        Intent intent = new Intent(IntroducePersonelNewActivity.this, IntroducePersonelActivity.class);
                        startActivity(intent);
                    } else {
                        DtoUserInfo user = new DtoUserInfo();
                        user.setEmpNo((int) employeeCloud.getEmpNo());
                        user.setUsername(username.getText().toString());
                        user.setPassword(ShaFunc.SHAString(UIHelper.number2english(password.getText().toString()), 1));
                        user.setAccessDomain(accessId);
                        compositeDisposable.add(saveUserInfo(token, cid, user));
                    }

                }
            }
        };
    }

    /**
     * Last step of a save: each outcome shows a message and opens the personnel list. Failures are
     * worded as the employee saved without a login, because this runs only after the employee save
     * succeeded.
     */
    public DisposableObserver<Response<Boolean>> observerSaveUserInfo() {
        return new DisposableObserver<Response<Boolean>>() {
            @Override
            public void onNext(Response<Boolean> response) {
                if (response.isSuccessful()) {
                    stateSaveUserInfo = response.body();
                } else if (response.code() == 400 || response.code() == 404) {
                    ErrorUtils.parseError(getApplicationContext(), response);
                }
            }

            @Override
            public void onError(Throwable e) {
                FeedbackToast.makeText(getApplicationContext(), "کارمند بدون نام کاربری ثبت شد.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
                Intent intent = new Intent(IntroducePersonelNewActivity.this, IntroducePersonelActivity.class);
                startActivity(intent);
            }

            @Override
            public void onComplete() {
                if (stateSaveUserInfo) {
                    FeedbackToast.makeText(getApplicationContext(), "کارمند با نام کاربری با موفقیت ثبت شد.", Toast.LENGTH_LONG, FeedbackToast.SUCCESS, false).show();
                } else {
                    FeedbackToast.makeText(getApplicationContext(), "کارمند بدون نام کاربری ثبت شد.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
                }

                Intent intent = new Intent(IntroducePersonelNewActivity.this, IntroducePersonelActivity.class);
                startActivity(intent);
            }
        };
    }

    /**
     * Sends the employee on an IO thread and delivers results on the main thread, because the
     * observer touches views and starts activities.
     */
    public DisposableObserver saveEmpInfo(String token, String cid, DtoEmployeeInfo employeeInfo) {
        return apiInterface.saveEmployeeInfo(token, cid, employeeInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerSaveEmpInfo());
    }

    /**
     * Same threading as saveEmpInfo, for the login record.
     */
    public DisposableObserver saveUserInfo(String token, String cid, DtoUserInfo userInfo) {
        return apiInterface.saveUserInfo(token, cid, userInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerSaveUserInfo());
    }

    /**
     * Edit mode: copies the passed employee into the form. A gender code other than 1 or 2 leaves
     * both radios as they are, and section number 0 leaves the section text empty with sec_no at
     * 0.
     */
    public void setData() {
        txt_empno.setText(UIHelper.number2persian(String.valueOf(employeeCloud.getEmpNo())));
        name.setText(employeeCloud.getName());
        family.setText(employeeCloud.getFamily());
        tel.setText(employeeCloud.getMobileNumber());
        if (employeeCloud.getGender() == 1) {
            radioManState.setChecked(true);
            radioWomanState.setChecked(false);
        } else if (employeeCloud.getGender() == 2) {
            radioWomanState.setChecked(true);
            radioManState.setChecked(false);
        }
        if (employeeCloud.getSecNo() == 0) {
            txtSection.setText("");
        } else {
            txtSection.setText(UIHelper.number2persian(employeeCloud.getSectionTitle()));
            sec_no = employeeCloud.getSecNo();
        }


        // An employee who already has a login sees it as read-only text next to the reset-password
        // button, with the login, password and access-domain inputs hidden. Without a login those
        // inputs stay visible and the username is prefilled with the employee number.
        if (employeeCloud.getUsername() != null) {

            btnReset.setVisibility(View.VISIBLE);
            txtUsername.setVisibility(View.VISIBLE);
            txtUsername.setText(UIHelper.number2persian(employeeCloud.getUsername()));

            titleUsername.setText("نام کاربری:");
            layUser.setVisibility(View.GONE);
            textAccessDomain.setVisibility(View.VISIBLE);
            titleAccessDomain.setVisibility(View.VISIBLE);
            textAccessDomain.setText(employeeCloud.getSectionTitle());
            layAccessDomain.setVisibility(View.GONE);
            layPass.setVisibility(View.GONE);
            titlePass.setVisibility(View.GONE);
            layRePass.setVisibility(View.GONE);
            titleRePass.setVisibility(View.GONE);
        } else {

            layAccessDomain.setVisibility(View.VISIBLE);
            titleAccessDomain.setVisibility(View.VISIBLE);
            btnReset.setVisibility(View.GONE);
            txtUsername.setVisibility(View.GONE);
            textAccessDomain.setVisibility(View.GONE);
            username.setText(String.valueOf(employeeCloud.getEmpNo()));
        }

        // The hire date is taken as its first eight characters, split as year, month and day, so
        // YYYYMMDD gives YYYY, MM and DD; appending the space yields a String to cut from.
        // input_date is rebuilt from the same parts, so submit sends the stored digits back
        // unchanged unless a new date is picked.
        String dt = employeeCloud.getEmpDate() + " ";

        String year = dt.substring(0, 4);
        String month = dt.substring(4, 6);
        String day = dt.substring(6, 8);
        choose_year = Integer.parseInt(year);
        choose_month = Integer.parseInt(month);
        choose_day = Integer.parseInt(day);

        input_date = year + month + day;
        persianDate = new PersianDate().initJalaliDate(choose_year, choose_month, choose_day);

        // This label is built without zero padding, unlike setDate's, so month 3 shows as 3 rather
        // than 03.
        String x = persianDate.getShYear() + "/" + persianDate.getShMonth() + "/" + persianDate.getShDay();
        edtDayName.setText(persianDate.dayName() + " " + UIHelper.number2persian(x));
    }

    /**
     * Stores the chosen date and builds two forms of it: a slash-separated display string and the
     * digit string input_date used by submit. Month and day are padded to two digits, so year Y,
     * month 3, day 7 gives Y/03/07 and Y0307.
     */
    public void setDate(int year, int month, int day) {
        choose_year = year;
        choose_month = month;
        choose_day = day;
        year_str = "";
        month_str = "";
        day_str = "";
        date = String.valueOf(year) + "/";
        year_str = String.valueOf(year);
        if (month > 9) {
            date += String.valueOf(month) + "/";
            month_str += String.valueOf(month);
        } else {
            date += "0" + String.valueOf(month) + "/";
            month_str += "0" + String.valueOf(month);
        }

        if (day > 9) {
            date += String.valueOf(day);
            day_str += String.valueOf(day);
        } else {
            date += "0" + String.valueOf(day);
            day_str += "0" + String.valueOf(day);
        }
        input_date = year_str + month_str + day_str;

        // persianDate now follows the chosen date rather than today.
        persianDate = new PersianDate().initJalaliDate(year, month, day);
        // In edit mode any date is accepted: it is shown with its day name and converted from the
        // Persian calendar through JalaliCalendar into a string with a T00:00:00 time suffix.
        if (state == 1) {
            dayNamePersianDate = new PersianDate().initJalaliDate(year, month, day);
            edtDayName.setText(dayNamePersianDate.dayName() + " " +
                    UIHelper.number2persian(date));

            // JalaliCalendar.gDate is given the month minus one, so month 3 is passed as 2.
            startDateShamsi = new JalaliCalendar.gDate(choose_year, choose_month - 1, choose_day);
            startDateMiladi = JalaliCalendar.jalaliToMiladi(startDateShamsi);
            startDateSend = startDateMiladi + "T00:00:00";
        } else if (state == 0) {
            if (choose_year > today_year) {
                FeedbackToast.makeText(getApplicationContext(), "تاریخ انتخاب شده صحیح نیست.", Toast.LENGTH_LONG, FeedbackToast.WARNING, false).show();
                setDate(today_year, today_month, today_day);
            } else if (choose_year == today_year) {
                if (choose_month > today_month) {
                    FeedbackToast.makeText(getApplicationContext(), "تاریخ انتخاب شده صحیح نیست.", Toast.LENGTH_LONG, FeedbackToast.WARNING, false).show();
                    setDate(today_year, today_month, today_day);
                } else if (choose_month == today_month) {
                    if (choose_day > today_day) {
                        FeedbackToast.makeText(getApplicationContext(), "تاریخ انتخاب شده صحیح نیست.", Toast.LENGTH_LONG, FeedbackToast.WARNING, false).show();
                        setDate(today_year, today_month, today_day);
                    } else if (choose_day <= today_day) {
                        dayNamePersianDate = new PersianDate().initJalaliDate(year, month, day);
                        edtDayName.setText(dayNamePersianDate.dayName() + " " +
                                UIHelper.number2persian(date));

                        startDateShamsi = new JalaliCalendar.gDate(choose_year, choose_month - 1, choose_day);
                        startDateMiladi = JalaliCalendar.jalaliToMiladi(startDateShamsi);
                        startDateSend = startDateMiladi + "T00:00:00";
                    }
                } else if (choose_month < today_month) {
                    dayNamePersianDate = new PersianDate().initJalaliDate(year, month, day);
                    edtDayName.setText(dayNamePersianDate.dayName() + " " +
                            UIHelper.number2persian(date));

                    startDateShamsi = new JalaliCalendar.gDate(choose_year, choose_month - 1, choose_day);
                    startDateMiladi = JalaliCalendar.jalaliToMiladi(startDateShamsi);
                    startDateSend = startDateMiladi + "T00:00:00";
                }
            } else if (choose_year < today_year) {
                dayNamePersianDate = new PersianDate().initJalaliDate(year, month, day);
                edtDayName.setText(dayNamePersianDate.dayName() + " " +
                        UIHelper.number2persian(date));

                startDateShamsi = new JalaliCalendar.gDate(choose_year, choose_month - 1, choose_day);
                startDateMiladi = JalaliCalendar.jalaliToMiladi(startDateShamsi);
                startDateSend = startDateMiladi + "T00:00:00";
            }
        }
    }

    /**
     * Adds one tree item for sectionNode under treeNode and recurses depth-first into its
     * children, so the dialog's tree mirrors the cached SectionNode nesting at any depth.
     */
    public void setForParent(SectionNode sectionNode, TreeNode treeNode) {
        IconTreeItemHolder.IconTreeItem item = new IconTreeItemHolder.IconTreeItem(UIHelper.number2persian(sectionNode.getTitle()), sectionNode.getDtoSection(), "personel", this);
        TreeNode child = new TreeNode(item);
        treeNode.addChild(child);

        if (sectionNode.getChildren() != null && sectionNode.getChildren().size() > 0) {
            for (int i = 0; i < sectionNode.getChildren().size(); i++) {
                setForParent(sectionNode.getChildren().get(i), child);
            }
        }
    }

    /**
     * Shows today's date in the header, formatted with the given pattern and converted to Persian
     * digits.
     */
    @Override
    public void setTodayDate() {
        datePersian = new PersianDate();
        PersianDateFormat datePersianFormat = new PersianDateFormat("l j F Y");
        String date = datePersianFormat.format(datePersian);
        date = UIHelper.number2persian(date);
        UIHelper.displayText(IntroducePersonelNewActivity.this, R.id.txtToday, date);
    }

    /**
     * Builds a fresh dialog and tree on every tap: each top-level cached section becomes a child
     * of the root, and setForParent adds its descendants. A null listNode gives an empty tree. The
     * tree starts collapsed, and the choice returns through getNode, which closes this dialog.
     */
    @OnClick(R.id.btnSectionItem)
    public void showDilaogUpSection() {
        dialogUpSection = new Dialog(IntroducePersonelNewActivity.this);
        dialogUpSection.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogUpSection.getWindow().setBackgroundDrawableResource(R.drawable.background_dialog);
        dialogUpSection.setCancelable(true);
        dialogUpSection.setContentView(R.layout.dialog_tree_view);

        RelativeLayout treeView = (RelativeLayout) dialogUpSection.findViewById(R.id.treeView);

        TreeNode root = TreeNode.root();
        if (listNode != null) {
            for (int i = 0; i < listNode.size(); i++) {
                SectionNode sectionNode = listNode.get(i);
                IconTreeItemHolder.IconTreeItem item = new IconTreeItemHolder.IconTreeItem(UIHelper.number2persian(sectionNode.getTitle()), sectionNode.getDtoSection(), "personel", this);
                manager = new TreeNode(item);
                if (sectionNode.getChildren() != null && sectionNode.getChildren().size() > 0) {
                    for (int j = 0; j < sectionNode.getChildren().size(); j++) {
                        setForParent(sectionNode.getChildren().get(j), manager);
                    }
                }
                root.addChildren(manager);
            }
        }

        tView = new AndroidTreeView(getApplicationContext(), root);
        tView.setDefaultAnimation(true);

        tView.setDefaultContainerStyle(R.style.TreeNodeStyleExploration, true);
        tView.setDefaultViewHolder(IconTreeItemHolder.class);
        tView.setDefaultNodeClickListener(nodeClickListener);
        tView.setDefaultNodeLongClickListener(nodeLongClickListener);
        treeView.addView(tView.getView());
        tView.collapseAll();

        dialogUpSection.show();
    }

    private TreeNode.TreeNodeClickListener nodeClickListener = (node, value) -> {
        IconTreeItemHolder.IconTreeItem item = (IconTreeItemHolder.IconTreeItem) value;
    };

    /**
     * Returning true marks long presses on tree nodes as handled.
     */
    private TreeNode.TreeNodeLongClickListener nodeLongClickListener = (node, value) -> {
        return true;
    };

    /**
     * Layout resource for this screen.
     */
    @Override
    public int setContentView() {
        return R.layout.fragment_introduce_personel_new;
    }

    /**
     * define is called last, after the base class setup and the section icons.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("testError", "onCreate");
        icon_search.setVisibility(View.GONE);

        UIHelper.getIcon(IntroducePersonelNewActivity.this, R.id.iconEmp);
        UIHelper.getIcon(IntroducePersonelNewActivity.this, R.id.iconUser);
        UIHelper.getIcon(IntroducePersonelNewActivity.this, R.id.iconCalendar);
        UIHelper.getIcon(IntroducePersonelNewActivity.this, R.id.iconSection);
        define();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("testError", "onStop");
    }

    /**
     * Disposing first cancels any save still running, so its observer does not show toasts or
     * start activities for this destroyed screen.
     */
    @Override
    public void onDestroy() {
        compositeDisposable.dispose();
        super.onDestroy();
        Log.i("testError", "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("testError", "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("testError", "onPause");
    }

    /**
     * Opens password reset for the employee being edited; setData makes this button visible only
     * in edit mode for an employee that already has a login.
     */
    @OnClick(R.id.btnReset)
    public void resetPass() {

        Intent intent = new Intent(IntroducePersonelNewActivity.this, ResetPasswordActivity.class);
        intent.putExtra("employee", employeeCloud);
        startActivity(intent);

    }

}
