/*
 * Lets the user choose which employees are authorized for the location passed in the launching
 * intent, then saves that choice to the server. On start, define() reads the login, token and
 * cloud settings and then calls init(), which asks the server for the location's employees. When
 * that request ends, its observer starts a second request for the location's current authorized
 * list. When that one ends, the two lists are matched by employee number and handed to
 * ManagerSelectPersonelAdapter. Row taps come back through onItemClicked, which edits
 * listAuthorizedEmployee in place, and sorting, filtering, select-all and the show-selected toggle
 * all rebuild the list view from the same shared fields.
 */
package ir.mimelin.karaproject.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.adapter.ManagerSelectPersonelAdapter;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.IDataFromAdapter;
import ir.mimelin.karaproject.model.DtoEmployeeCloud;
import ir.mimelin.karaproject.model.DtoLocation;
import ir.mimelin.karaproject.model.DtoLocationAuthorizedEmployee;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import toast.FeedbackToast;

/**
 * Implements IDataFromAdapter so the adapter can report row check changes back to this activity,
 * which owns every list the rows read and edit.
 */
public class ListSelectPersonelActivity extends BaseActivity implements IDataFromAdapter {
    /**
     * Sort direction sent with each employee request; it starts true, so the first load asks for
     * ascending order.
     */
    private boolean sortAscending = true;
    /**
     * Sort column sent to the server: 0 is set by the employee-number header and is the default, 1
     * is set by the name header.
     */
    private int sortType = 0;
    @BindView(R.id.list_select_manager)
    ListView listSelectManager;
    @BindView(R.id.btn_select_personel)
    AppCompatButton btnSelectPersonel;
    @BindView(R.id.title_header_select_personel)
    AppCompatCheckBox titleHeaderSelectPersonel;
    @BindView(R.id.icon_sort_name)
    AppCompatImageView iconSortName;
    @BindView(R.id.lay_header_name)
    RelativeLayout layHeaderName;
    @BindView(R.id.icon_sort_emp_no)
    AppCompatImageView iconSortEmpNo;
    @BindView(R.id.lay_header_emp_no)
    RelativeLayout layHeaderEmpNo;
    @BindView(R.id.count_personel)
    AppCompatTextView countPersonel;
    @BindView(R.id.lay_count_personel)
    RelativeLayout layCountPersonel;
    @BindView(R.id.btn_filter)
    AppCompatButton btnFilter;
    @BindView(R.id.edt_filter)
    AppCompatEditText edtFilter;
    @BindView(R.id.txt_title_page)
    AppCompatTextView txtTitlePage;
    @BindView(R.id.title_cloud)
    AppCompatTextView titleCloud;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    private ManagerSelectPersonelAdapter managerSelectPersonelAdapter;
    private CompositeDisposable compositeDisposable;
    private ApiInterface apiInterface;
    /**
     * Progress dialog shared by all loads; showDialog replaces it, and the load chain's last
     * observer dismisses whichever one is current.
     */
    private ProgressDialog dialog;
    private UserDbAccess userDbAccess;
    /**
     * Employees of the location as last returned by the server; the adapter shows these objects,
     * and select-all sets their checked state directly.
     */
    private List<DtoEmployeeCloud> listEmployee;
    /**
     * Per-row copies taken on each non-empty load, so that unchecking select-all can restore the
     * check state each row had when it was loaded.
     */
    private List<DtoEmployeeCloud> listEmployeeTemp;
    /**
     * Working list of authorized employees for this location; it is loaded from the server, edited
     * by row taps and sent as-is when saving.
     */
    private List<DtoLocationAuthorizedEmployee> listAuthorizedEmployee;
    private ArrayList<DtoLocationAuthorizedEmployee> arrayListAuthorizedEmployee;
    private ArrayList<DtoLocationAuthorizedEmployee> arrayListAuthorizedEmployeeTemp;
    /**
     * Employees whose number appears in listAuthorizedEmployee; rebuilt after each load and shown
     * on their own by the show-selected toggle.
     */
    private List<DtoEmployeeCloud> listEmployeeSelected;
    /**
     * Snapshot of the authorized list as it was loaded, compared with List.equals against the
     * working list to detect unsaved edits; it starts empty so that comparison has a list before
     * any load.
     */
    private List<DtoLocationAuthorizedEmployee> listAuthorizedEmployeeTemp = new ArrayList<>();

    private TokenManagement tokenManagement;
    private LoginManagement loginManagement;
    private boolean isManager;
    private String username;
    private String sectionNumber;
    private int empNo;
    private DtoLocation location;
    private String txtFilter;
    /**
     * Direction for the next tap on the name header; false means the next tap sorts descending,
     * and it is flipped after every tap.
     */
    private boolean ascending = false;
    /**
     * Same role as ascending, but for the employee-number header, so the two headers alternate
     * independently of each other.
     */
    private boolean ascending_emp = false;
    /**
     * True while only selected employees are shown; the count label then shows fixed text instead
     * of a number.
     */
    private boolean stateFilter = false;
    /**
     * token holds the full authorization value built by setToken and is the one passed to every
     * request.
     */
    private String token_access, token_type, refreshToken, token;
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;
    private String customerId;

    @Override
    public int setContentView() {
        return R.layout.activity_select_manager;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        define();
    }

    /**
     * Asks the server for the location's employees, already filtered and sorted; the work runs on
     * the io scheduler and results are delivered on the main thread, where observerGetEmployee can
     * touch views.
     */
    private DisposableObserver getEmployees(String token, String customerId, int loc_id, String filter, int sort_type, boolean ascending) {
        return apiInterface.getEmployeesForLocation(token, customerId, loc_id, filter, sort_type, ascending)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerGetEmployee());
    }
    /**
     * Fetches authorized employees for the given location ids; the only caller is
     * observerGetEmployee.onComplete, which passes a one-element list.
     */
    private DisposableObserver getLocationAuthorizedEmployee(String token, String customerId, List<Integer> loc_id) {
        return apiInterface.getLocationAuthorizedEmployee(token, customerId, loc_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerGetLocationAuthorizedEmployee());
    }
    /**
     * Posts the authorized list to the server; the outcome, including leaving this screen, is
     * handled by observerAddValidEmployee.
     */
    private DisposableObserver addLocationValidEmployee(String token, String customerId, List<DtoLocationAuthorizedEmployee> listLocationAuthorizedEmployee) {
        return apiInterface.addLocationValidEmployee(token, customerId, listLocationAuthorizedEmployee)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerAddValidEmployee());
    }


    /**
     * Requires define() to have set compositeDisposable, token and customerId already; the
     * location extra is required too, since its title and id are read straight away.
     */
    private void init() {
        Intent intent = getIntent();
        location = intent.getParcelableExtra("location");

        txtTitlePage.setText("پرسنل " + location.getTitle());
        // This count comes from the location object, not the server list, and is written in
        // Persian digits; at zero the row is hidden with INVISIBLE, so it keeps its space in the
        // layout.
        countPersonel.setText(UIHelper.number2persian(String.valueOf(location.getAuthorizedEmployeeCount())) + " " + "نفر");

        if (location.getAuthorizedEmployeeCount() == 0) {
            layCountPersonel.setVisibility(View.INVISIBLE);
        } else {
            layCountPersonel.setVisibility(View.VISIBLE);
        }

        // The dialog opened here is dismissed only after both chained requests have ended, in
        // observerGetLocationAuthorizedEmployee.onComplete.
        showDialog();
        compositeDisposable.add(getEmployees(token, customerId, location.getLocationId(), "", sortType, sortAscending));

        // The filter button stays inert until the text box holds some text.
        btnFilter.setClickable(false);
        edtFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke only stores the raw text; a filtered search runs when the filter
                // button is pressed.
                txtFilter = s.toString();
                if (!txtFilter.equalsIgnoreCase("")) {

                    btnFilter.setClickable(true);
                    btnFilter.setBackground(getApplicationContext().getDrawable(R.drawable.bg_btn_filter));
                } else {
                    btnFilter.setClickable(false);
                    btnFilter.setBackground(getApplicationContext().getDrawable(R.drawable.btn_filter_disable));

                    // Clearing the box reloads the unfiltered list at once with the current sort,
                    // and no new progress dialog is opened for it.
                    compositeDisposable.add(getEmployees(token, customerId, location.getLocationId(), "", sortType, sortAscending));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        layHeaderName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name header selects sort column 1 and keeps the current filter text, with
                // its digits turned to English form before sending.
                sortType = 1;
                if (txtFilter == null) {
                    txtFilter = "";
                } else {
                    String t = UIHelper.number2english(txtFilter);
                    txtFilter = t;
                }

                showDialog();
                // Example: ascending starts false, so the first tap sends descending and shows the
                // descending icon; ascending then becomes true, and the second tap sends
                // ascending. sortAscending keeps the choice for later filter and reload requests.
                if (ascending) {
                    sortAscending = true;
                    compositeDisposable.add(getEmployees(token, customerId, location.getLocationId(), txtFilter, sortType, sortAscending));
                    iconSortName.setVisibility(View.VISIBLE);
                    iconSortName.setImageResource(R.drawable.ic_ascending_sort);
                } else {
                    sortAscending = false;
                    compositeDisposable.add(getEmployees(token, customerId, location.getLocationId(), txtFilter, sortType, sortAscending));
                    iconSortName.setVisibility(View.VISIBLE);
                    iconSortName.setImageResource(R.drawable.ic_descending_sort);
                }
                ascending = !ascending;
            }
        });
        layHeaderEmpNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the name header, but with sort column 0 and the flag ascending_emp;
                // its first tap also sorts descending.
                sortType = 0;
                if (txtFilter == null) {
                    txtFilter = "";
                } else {
                    String t = UIHelper.number2english(txtFilter);
                    txtFilter = t;
                }

                showDialog();
                if (ascending_emp) {
                    sortAscending = true;
                    compositeDisposable.add(getEmployees(token, customerId, location.getLocationId(), txtFilter, sortType, sortAscending));
                    iconSortEmpNo.setVisibility(View.VISIBLE);
                    iconSortEmpNo.setImageResource(R.drawable.ic_ascending_sort);
                } else {
                    sortAscending = false;
                    compositeDisposable.add(getEmployees(token, customerId, location.getLocationId(), txtFilter, sortType, sortAscending));
                    iconSortEmpNo.setVisibility(View.VISIBLE);
                    iconSortEmpNo.setImageResource(R.drawable.ic_descending_sort);
                }
                ascending_emp = !ascending_emp;
            }
        });
    }

    /**
     * Saves the working authorized list; listAuthorizedEmployee is set only once
     * observerGetLocationAuthorizedEmployee has completed or a row was tapped.
     */
    @OnClick({R.id.btn_select_personel})
    public void selectPersonel() {
        if (listAuthorizedEmployee.size() == 0) {
            // an empty selection is sent as a single entry with employee number 0
            List<DtoLocationAuthorizedEmployee> l = new ArrayList<>();
            DtoLocationAuthorizedEmployee locationAuthorizedEmployee = new DtoLocationAuthorizedEmployee();
            locationAuthorizedEmployee.setLocId(location.getLocationId());
            locationAuthorizedEmployee.setEmpNo(0);
            l.add(locationAuthorizedEmployee);
            compositeDisposable.add(addLocationValidEmployee(token,customerId, l));

        } else {
            compositeDisposable.add(addLocationValidEmployee(token,customerId, listAuthorizedEmployee));
        }

    }


    /**
     * First stage of the load chain: onNext keeps the body and copies of its entries, and
     * onComplete starts the authorized-list request for the same location, so the two calls always
     * run one after the other.
     */
    private DisposableObserver<Response<List<DtoEmployeeCloud>>> observerGetEmployee() {
        return new DisposableObserver<Response<List<DtoEmployeeCloud>>>() {

            @Override
            public void onComplete() {
                if (location != null) {
                    List<Integer> ids = new ArrayList<>();
                    ids.add(location.getLocationId());
                    compositeDisposable.add(getLocationAuthorizedEmployee(token, customerId, ids));

                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request still leaves listEmployee non-null and carries on through
                // onComplete, so the second request runs and the dialog is later dismissed.
                e.printStackTrace();
                if (listEmployee == null) {
                    listEmployee = new ArrayList<>();
                }
                onComplete();
            }

            @Override
            public void onNext(Response<List<DtoEmployeeCloud>> listResponse) {
                // A null body is handled as an empty list.
                listEmployee = listResponse.body();
                if (listEmployee == null) {
                    listEmployee = new ArrayList<>();
                }
                // An empty response leaves listEmployeeTemp holding whatever it held before.
                if (listEmployee.size() != 0) {
                    listEmployeeTemp = new ArrayList<>();
                    for (DtoEmployeeCloud employee : listEmployee) {
                        // Each entry goes through DtoEmployeeCloud's copy constructor, and
                        // selectAllPersonel later reads check states from these entries.
                        DtoEmployeeCloud e = new DtoEmployeeCloud(employee);
                        listEmployeeTemp.add(e);
                    }
                }
            }
        };
    }
    /**
     * Second stage of the load chain; its onComplete is where the list view is built.
     */
    private DisposableObserver<Response<List<DtoLocationAuthorizedEmployee>>> observerGetLocationAuthorizedEmployee() {
        return new DisposableObserver<Response<List<DtoLocationAuthorizedEmployee>>>() {
            @Override
            public void onComplete() {
                // A failed or empty response still leaves an empty working list, so later taps and
                // saves have a list to work on.
                if (listAuthorizedEmployee == null) {
                    listAuthorizedEmployee = new ArrayList<>();
                }
                // Matching is by employee number in a nested loop, and an employee listed twice in
                // the authorized list is added twice. Example: authorized numbers 5 and 9 against
                // employees 3, 5 and 7 give a selected list holding only employee 5.
                listEmployeeSelected = new ArrayList<>();
                if (listAuthorizedEmployee != null && listAuthorizedEmployee.size() != 0) {

                    for (int j = 0; j < listAuthorizedEmployee.size(); j++) {
                        for (int i = 0; i < listEmployee.size(); i++) {
                            if (listAuthorizedEmployee.get(j).getEmpNo() == listEmployee.get(i).getEmpNo()) {
                                listEmployeeSelected.add(listEmployee.get(i));
                            }
                        }
                    }
                }

                // Closes the dialog opened before the chain started.
                dialog.dismiss();

                if (listEmployee != null) {
                    // The adapter gets the loaded employees, the selected ones and the working
                    // authorized list, so rows can show and edit the current check states.
                    listSelectManager.setAdapter(null);
                    managerSelectPersonelAdapter = new ManagerSelectPersonelAdapter(ListSelectPersonelActivity.this, ListSelectPersonelActivity.this, listEmployee, "location", ListSelectPersonelActivity.this, listEmployeeSelected, listAuthorizedEmployee, location);
                    listSelectManager.setAdapter(managerSelectPersonelAdapter);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors still build the list with whatever lists are present.
                onComplete();
            }

            @Override
            public void onNext(Response<List<DtoLocationAuthorizedEmployee>> listResponse) {
                dialog.dismiss();
                // Changes not yet saved are kept when the list is reloaded.
                if (listAuthorizedEmployee != null && !listAuthorizedEmployee.equals(listAuthorizedEmployeeTemp)) {
                    // The snapshot is left unchanged too, so the pending edits still count as
                    // unsaved.
                    return;
                }
                // On the first load the working list is null, so the server result is taken; if
                // the body is empty the snapshot keeps its previous content.
                listAuthorizedEmployee = listResponse.body();
                if (listAuthorizedEmployee != null) {
                    if (listAuthorizedEmployee.size() != 0) {
                        // The snapshot is a separate list, so adding or removing entries in the
                        // working list does not change it.
                        listAuthorizedEmployeeTemp = new ArrayList<>();
                        for (DtoLocationAuthorizedEmployee l : listAuthorizedEmployee) {
                            DtoLocationAuthorizedEmployee locationAuthorizedEmployee = new DtoLocationAuthorizedEmployee(l);
                            listAuthorizedEmployeeTemp.add(locationAuthorizedEmployee);
                        }
                    }
                }
            }
        };
    }

    /**
     * Handles the save result: success shows a feedback toast and opens ListLocationActivity at
     * once, while any other status opens it after 2000 ms.
     */
    private DisposableObserver<Response<Void>> observerAddValidEmployee() {
        return new DisposableObserver<Response<Void>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Response<Void> listResponse) {
                if (listResponse.isSuccessful()) {
                    FeedbackToast.makeText(getApplicationContext(), "پرسنل برای مکان انتخاب شده با موفقیت اضافه شد.", Toast.LENGTH_LONG, FeedbackToast.SUCCESS, false).show();
                    Intent i = new Intent(ListSelectPersonelActivity.this, ListLocationActivity.class);
                    startActivity(i);
                } else {
                    // Only 400 and 404 responses are passed to ErrorUtils.parseError; other
                    // failure codes go straight to the delayed return.
                    if (listResponse.code() == 400 || listResponse.code() == 404) {
                        ErrorUtils.parseError(getApplicationContext(), listResponse);
                    }
                    // Handler() binds to the current thread's looper, which is the main thread
                    // here because results are observed there, so the delayed start runs on it.
                    Handler handler = new Handler();
                    final Runnable r = new Runnable() {
                        public void run() {
                        Intent i = new Intent(ListSelectPersonelActivity.this, ListLocationActivity.class);
                        startActivity(i);
                        }
                    };

                    handler.postDelayed(r, 2000);
                }
            }
        };
    }

    /**
     * Switches between showing only the selected employees and showing all of them. Both adapters
     * get the same selected and authorized lists, so a check made in either view edits the same
     * working list. In the full view the count shows the working list's size, which can differ
     * from the location's stored count shown by init.
     */
    @OnClick({R.id.show_selected_personel})
    public void showSelectedPersonel() {
        if (!stateFilter) {
            managerSelectPersonelAdapter = new ManagerSelectPersonelAdapter(ListSelectPersonelActivity.this, ListSelectPersonelActivity.this, listEmployeeSelected, "location", ListSelectPersonelActivity.this, listEmployeeSelected, listAuthorizedEmployee, location);
            listSelectManager.setAdapter(managerSelectPersonelAdapter);
            stateFilter = true;
            countPersonel.setText("همه");
        } else {
            managerSelectPersonelAdapter = new ManagerSelectPersonelAdapter(ListSelectPersonelActivity.this, ListSelectPersonelActivity.this, listEmployee, "location", ListSelectPersonelActivity.this, listEmployeeSelected, listAuthorizedEmployee, location);
            listSelectManager.setAdapter(managerSelectPersonelAdapter);
            stateFilter = false;
            countPersonel.setText(UIHelper.number2persian(String.valueOf(listAuthorizedEmployee.size())) + " " + "نفر");
        }
    }

    /**
     * Reads the logged-in username and, from the local user database, the employee number and the
     * manager flag that btnBack uses to pick the home screen.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        userDbAccess = new UserDbAccess(this);
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        isManager = userDbAccess.getIsManager(username);
    }

    /**
     * Builds the authorization value as type, a space, then the access token; for example type
     * Bearer with token abc gives "Bearer abc".
     */
    private void setToken() {
        tokenManagement = new TokenManagement(this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    /**
     * Returns to a home screen picked by role. In cloud mode the username admin, in any letter
     * case, goes to MainActivityAdmin; otherwise, and in on-premise mode too, managers go to
     * MainActivityModir and others to MainActivityPersonel. The flags reuse an existing instance
     * of the target and clear the activities above it.
     */
    @OnClick(R.id.btn_back)
    public void btnBack() {
        if (cloudManagement.getState()) {
            if (username.toLowerCase().equalsIgnoreCase("admin")) {
                Intent intent = new Intent(ListSelectPersonelActivity.this, MainActivityAdmin.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            } else {
                if (isManager) {
                    Intent intent = new Intent(ListSelectPersonelActivity.this, MainActivityModir.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                } else {
                    Intent intent = new Intent(ListSelectPersonelActivity.this, MainActivityPersonel.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                }
            }
        } else {
            if (isManager) {
                Intent intent = new Intent(ListSelectPersonelActivity.this, MainActivityModir.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            } else {
                Intent intent = new Intent(ListSelectPersonelActivity.this, MainActivityPersonel.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        }
    }

    /**
     * Returns to the location list and hands the location back; system back does the same through
     * the callback set in define().
     */
    @OnClick(R.id.btn_back_footer)
    public void btnBackFooter() {
        Intent intent = new Intent(ListSelectPersonelActivity.this, ListLocationActivity.class);
        intent.putExtra("location", location);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Reads the header checkbox: when checked, every loaded employee is marked checked; when
     * unchecked, each row's state is restored from listEmployeeTemp by position, so both lists
     * must be in the same order.
     */
    @OnClick({R.id.select_all_personel})
    public void selectAllPersonel() {
        if (titleHeaderSelectPersonel.isChecked()) {
            for (int i = 0; i < listEmployee.size(); i++) {
                listEmployee.get(i).setChecked(true);
            }
            // The count then shows all loaded employees, while listAuthorizedEmployee itself is
            // left unchanged by this method.
            countPersonel.setText(UIHelper.number2persian(String.valueOf(listEmployee.size())) + " " + "نفر");
        } else {

            // Bounding by both sizes stops the index from running past either list when their
            // lengths differ.
            for (int i = 0; i < listEmployeeTemp.size() && i < listEmployee.size(); i++) {
                if (listEmployeeTemp.get(i).isChecked()) {
                    listEmployee.get(i).setChecked(true);
                } else {
                    listEmployee.get(i).setChecked(false);
                }
            }
            countPersonel.setText(UIHelper.number2persian(String.valueOf(listAuthorizedEmployee.size())) + " " + "نفر");
        }
        // A new adapter is set so the rows redraw with their changed check states.
        managerSelectPersonelAdapter = new ManagerSelectPersonelAdapter(ListSelectPersonelActivity.this, ListSelectPersonelActivity.this, listEmployee, "location", ListSelectPersonelActivity.this, listEmployeeSelected, listAuthorizedEmployee, location);
        listSelectManager.setAdapter(managerSelectPersonelAdapter);
    }

    @OnClick(R.id.btn_filter)
    public void btnFilter() {
        // The button is clickable only once text has been typed, so txtFilter is set by then; its
        // digits are turned to English form and the current sort is reused, and results go through
        // the same two-stage chain.
        compositeDisposable.add(getEmployees(token, customerId, location.getLocationId(), UIHelper.number2english(txtFilter), sortType, sortAscending));
    }

    /**
     * Order matters here: apiInterface, compositeDisposable, the user and token fields and
     * customerId must all be set before init() sends the first request. In cloud mode customerId
     * comes from CustomerIdManagement; otherwise an empty string is sent.
     */
    public void define() {
        apiInterface = ApiClient.getRetrofit(getApplicationContext(), 30, 30, true).create(ApiInterface.class);
        compositeDisposable = new CompositeDisposable();
        cloudManagement = new CloudManagement(this);
        customerIdManagement = new CustomerIdManagement(this);

        icon_search.setVisibility(View.GONE);
        setFont();
        setEmpNo();
        setToken();
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.logo_cloud));
            titleCloud.setVisibility(View.VISIBLE);
        } else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.logo_onpremise));
            titleCloud.setVisibility(View.GONE);
        }

        // Replaces system back so it returns to the location list with the location, just like the
        // footer back button.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent = new Intent(ListSelectPersonelActivity.this, ListLocationActivity.class);
                intent.putExtra("location", location);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
        init();
    }

    /**
     * Applies the shared icon and font setup to the header views, looked up by id.
     */
    public void setFont() {
        UIHelper.getIcon(this, R.id.icon_user);
        UIHelper.setFont(this, this, R.id.username);
    }

    /**
     * Each call opens a new dialog and overwrites the field, so only the latest dialog is
     * dismissed by the load chain.
     */
    public void showDialog() {
        dialog = ProgressDialog.show(ListSelectPersonelActivity.this, "", "در حال دریافت اطلاعات...", true);
    }

    /**
     * Called by the adapter when a row's check changes. It adds an entry for empNo when none is
     * listed, and removes the listed entry only when checked is false, so a check on an employee
     * already listed changes nothing. Example: with working list 5 and 9, unchecking 9 gives 5,
     * and then tapping 3 gives 5 and 3.
     */
    @Override
    public void onItemClicked(int position, boolean checked, int empNo) {

        if (listAuthorizedEmployee != null) {
            if (listAuthorizedEmployee.size() != 0) {
                boolean exist = false;
                DtoLocationAuthorizedEmployee o = null;
                for (DtoLocationAuthorizedEmployee d : listAuthorizedEmployee) {
                    if (d.getEmpNo() == empNo) {
                        exist = true;
                        o = d;
                        break;
                    }
                }
                if (exist) {
                    if (!checked)
                        listAuthorizedEmployee.remove(o);
                } else {
                    // New entries carry only the employee number and this location's id, with no
                    // start or end time.
                    DtoLocationAuthorizedEmployee authorizedEmployee = new DtoLocationAuthorizedEmployee();
                    authorizedEmployee.setEmpNo(empNo);
                    authorizedEmployee.setLocId(location.getLocationId());
                    authorizedEmployee.setStartDateTime(null);
                    authorizedEmployee.setEndDateTime(null);
                    listAuthorizedEmployee.add(authorizedEmployee);
                }
            } else {
                DtoLocationAuthorizedEmployee authorizedEmployee = new DtoLocationAuthorizedEmployee();
                authorizedEmployee.setEmpNo(empNo);
                authorizedEmployee.setLocId(location.getLocationId());
                authorizedEmployee.setStartDateTime(null);
                authorizedEmployee.setEndDateTime(null);
                listAuthorizedEmployee.add(authorizedEmployee);
            }
        } else {
            // Reached when a tap comes before the authorized list has been set.
            listAuthorizedEmployee = new ArrayList<>();
            DtoLocationAuthorizedEmployee authorizedEmployee = new DtoLocationAuthorizedEmployee();
            authorizedEmployee.setEmpNo(empNo);
            authorizedEmployee.setLocId(location.getLocationId());
            authorizedEmployee.setStartDateTime(null);
            authorizedEmployee.setEndDateTime(null);
            listAuthorizedEmployee.add(authorizedEmployee);
        }
        // The save button is shown only while the working list differs from the load snapshot
        // under List.equals.
        if (!listAuthorizedEmployee.equals(listAuthorizedEmployeeTemp)) {
            btnSelectPersonel.setVisibility(View.VISIBLE);
        } else {
            btnSelectPersonel.setVisibility(View.INVISIBLE);
        }
        if (!stateFilter) {
            // The count follows the working list's size, or shows the fixed text while only
            // selected employees are shown.
            countPersonel.setText(UIHelper.number2persian(String.valueOf(listAuthorizedEmployee.size())) + " " + "نفر");
        } else {
            countPersonel.setText("همه");
        }
    }

    @Override
    public void onDestroy() {
        // Disposes pending requests so their observers stop reaching this activity's views once it
        // is destroyed.
        compositeDisposable.clear();
        super.onDestroy();
    }

    /**
     * Part of IDataFromAdapter; it has no effect on this screen.
     */
    @Override
    public void onItemSpinnerSelected(int selectedID, int position) {

    }
}
