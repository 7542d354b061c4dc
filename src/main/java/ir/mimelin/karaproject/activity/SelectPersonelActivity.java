/*
 * A screen for building and submitting the list of employees authorized at one location. onCreate
 * calls define(), which creates the Retrofit ApiInterface and CompositeDisposable, reads login and
 * token state, picks the logo by cloud state, registers back handling and then calls init(). init
 * reads the "location" and optional "listEmployee" extras; when no list arrives, it asks the
 * server for the location's authorized employees. listAuthorizedEmployee is shared state: the
 * observers set it, onItemClicked edits it and btnSubmit sends it. The three back paths route to
 * the admin, manager or personnel main screen using cloud state, username and isManager.
 */
package ir.mimelin.karaproject.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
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
import ir.mimelin.karaproject.adapter.IntroducePersonelAdapter;
import ir.mimelin.karaproject.adapter.ManagerSelectPersonelAdapter;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.LocationsDbAccess;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.IDataFromAdapter;
import ir.mimelin.karaproject.interfacePackage.IDataFromAdapterIntroducePersonel;
import ir.mimelin.karaproject.model.DtoEmployeeCloud;
import ir.mimelin.karaproject.model.DtoLocation;
import ir.mimelin.karaproject.model.DtoLocationAuthorizedEmployee;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import toast.FeedbackToast;

import retrofit2.Response;

/**
 * Adapters created with this activity as their callback target call onItemClicked,
 * onItemSpinnerSelected and onCountChange back into it, so those methods run against the
 * activity's own fields.
 */
public class SelectPersonelActivity extends BaseActivity implements IDataFromAdapter, IDataFromAdapterIntroducePersonel {

    @Override
    public int setContentView() {
        return R.layout.activity_intro_personel;
    }

    @BindView(R.id.btnCancel)
    AppCompatButton btnCancel;
    @BindView(R.id.btnListPersonel)
    AppCompatButton btnListPersonel;
    @BindView(R.id.btnSubmit)
    AppCompatButton btnSubmit;
    @BindView(R.id.countListPersonel)
    AppCompatTextView countListPersonel;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.infoCountPersonel)
    AppCompatTextView infoCountPersonel;
    @BindView(R.id.title_Cloud)
    AppCompatTextView titleCloud;

    private LocationsDbAccess locationsDbAccess;
    private LoginManagement loginManagement;
    /**
     * Filled by observerGetEmployee from the response body, then sorted in place by the sort
     * buttons in showDialogPersonel.
     */
    private List<DtoEmployeeCloud> listEmployee;
    private CompositeDisposable compositeDisposable;
    private ApiInterface apiInterface;
    private TokenManagement tokenManagement;
    /**
     * token holds "type access" as built in setToken and is passed as the first argument of every
     * API call here.
     */
    private String token_access, token_type, token, refreshToken;
    /**
     * ascending and ascending_emp are the dialog's sort toggles and start false, so the first
     * press of each sort button takes the else branch.
     */
    private boolean isManager, ascending, ascending_emp;
    private DtoLocation location;
    /**
     * Created empty in init and handed to ManagerSelectPersonelAdapter together with
     * listAuthorizedEmployee.
     */
    private List<DtoEmployeeCloud> listEmployeeSelected;
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;
    private String customerId;
    private ProgressDialog dialog;
    private IntroducePersonelAdapter introducePersonelAdapter;
    private Dialog dialogSelectManager;
    private String username;
    private UserDbAccess userDbAccess;
    private int empNo, locationId;
    private ManagerSelectPersonelAdapter managerSelectPersonelAdapter;
    private String txtFilter;
    /**
     * The central list of authorized entries for the location; it stays null until init copies the
     * intent extra or a server response sets it.
     */
    private List<DtoLocationAuthorizedEmployee> listAuthorizedEmployee;
    /**
     * The raw list extra from the starting intent; it is null when the caller did not pass
     * "listEmployee".
     */
    private ArrayList<DtoLocationAuthorizedEmployee> arrayListAuthorizedEmployee;

    /**
     * Order matters: apiInterface and compositeDisposable must exist before init starts a request,
     * and setEmpNo, setToken and the customerId choice must run first because init and the back
     * handlers use username, isManager, token and customerId.
     */
    public void define() {
        apiInterface = ApiClient.getRetrofit(getApplicationContext(), 30, 30, true).create(ApiInterface.class);
        compositeDisposable = new CompositeDisposable();
        locationsDbAccess = new LocationsDbAccess(this);
        compositeDisposable = new CompositeDisposable();
        cloudManagement = new CloudManagement(this);
        customerIdManagement = new CustomerIdManagement(this);
        icon_search.setVisibility(View.GONE);
        setFont();
        setEmpNo();
        setToken();
        // With cloud mode off, customerId is left empty and the no-cloud logo is shown without the
        // cloud title; otherwise the stored customer code goes with every request.
        if (!cloudManagement.getState()) {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.img_logo_no_cloud));
            titleCloud.setVisibility(View.GONE);
        } else {
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.img_logo));
            titleCloud.setVisibility(View.VISIBLE);
        }

        // System back follows the same routing as btnBack and btnBackFooter; CLEAR_TOP with
        // SINGLE_TOP brings an existing instance of the target screen to the front and drops the
        // activities above it, and finish() then removes this one.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (cloudManagement.getState()) {
                    // Only in cloud mode does a username equal to "admin", ignoring case, lead to
                    // the admin main screen; in every other case isManager alone picks the target.
                    if (username.toLowerCase().equalsIgnoreCase("admin")) {
                        Intent intent = new Intent(SelectPersonelActivity.this, MainActivityAdmin.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    } else {
                        Intent intent;
                        if (isManager) {
                            intent = new Intent(SelectPersonelActivity.this, MainActivityModir.class);
                        } else {
                            intent = new Intent(SelectPersonelActivity.this, MainActivityPersonel.class);
                        }
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    }
                } else {
                    Intent intent;
                    if (isManager) {
                        intent = new Intent(SelectPersonelActivity.this, MainActivityModir.class);
                    } else {
                        intent = new Intent(SelectPersonelActivity.this, MainActivityPersonel.class);
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                }
            }
        };
        // Registering with this activity as lifecycle owner ties the callback to its lifecycle, so
        // AndroidX removes it when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);
        // init runs last because it needs the location extra, token, customerId and the bound
        // views that were all set above.
        init();
    }

    /**
     * Chains two requests: the employee list is stored first, and only after a normal completion
     * does onComplete start the authorized-employee request for the current location; in RxJava
     * onComplete is not called after onError, so a failure ends the chain.
     */
    private DisposableObserver<Response<List<DtoEmployeeCloud>>> observerGetEmployee() {
         return new DisposableObserver<Response<List<DtoEmployeeCloud>>>() {
            @Override
            public void onNext(@NonNull Response<List<DtoEmployeeCloud>> listResponse) {
                // Retrofit's body() is null for a non-2xx response, so listEmployee can end up
                // null here.
                listEmployee = listResponse.body();
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }


            @Override
            public void onComplete() {
                List<Integer> locationIds = new ArrayList<>();
                // location must already be set by init; the request takes a list, here holding
                // only this location's id.
                locationIds.add(location.getLocationId());
                compositeDisposable.add(getLocationAuthorizedEmployee(token, customerId, locationIds));
            }
        };
    }

    /**
     * onNext keeps the body on success; on an HTTP failure it resets the list to empty and shows
     * the parsed error only for codes 400 and 404, so other codes fail silently with an empty
     * list.
     */
    private DisposableObserver<Response<List<DtoLocationAuthorizedEmployee>>> observerGetLocationAuthorizedEmployee() {
        return new DisposableObserver<Response<List<DtoLocationAuthorizedEmployee>>>() {
            @Override
            public void onNext(@NonNull Response<List<DtoLocationAuthorizedEmployee>> listResponse) {
                if (listResponse.isSuccessful()) {
                    listAuthorizedEmployee = listResponse.body();
                } else {
                    listAuthorizedEmployee = new ArrayList<>();
                    if (listResponse.code() == 400 || listResponse.code() == 404) {
                        ErrorUtils.parseError(getApplicationContext(), listResponse);
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A list that was already present is kept after a network failure; otherwise an
                // empty list stops later size() calls in onItemClicked from throwing.
                if (listAuthorizedEmployee == null) {
                    listAuthorizedEmployee = new ArrayList<>();
                }
            }


            // Refreshes the count and info texts from the final list; it runs only on normal
            // completion, so after onError the labels keep their previous state.
            @Override
            public void onComplete() {
                if (listAuthorizedEmployee != null) {
                    // Example: a body with 3 entries shows the count label built from "3" through
                    // UIHelper.number2persian plus its suffix; an empty list hides both labels.
                    if (listAuthorizedEmployee.size() != 0) {
                        countListPersonel.setVisibility(View.VISIBLE);
                        countListPersonel.setText(UIHelper.number2persian(String.valueOf(listAuthorizedEmployee.size())) + " \u0646\u0641\u0631");
                        infoCountPersonel.setVisibility(View.VISIBLE);
                        // The info text embeds the location radius, converted by
                        // UIHelper.number2persian, between its fixed parts.
                        infoCountPersonel.setText("\u0627\u0641\u0631\u0627\u062f \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647 \u0645\u062c\u0627\u0632 \u0647\u0633\u062a\u0646\u062f \u062f\u0631 \u0645\u0648\u0642\u0639\u06cc\u062a \u0641\u0648\u0642 \u062a\u0627 \u0634\u0639\u0627\u0639 " + UIHelper.number2persian(String.valueOf(location.getRadius())) + " \u0645\u062a\u0631\u06cc \u0627\u0632 \u0637\u0631\u06cc\u0642 \u0645\u0648\u0628\u0627\u06cc\u0644 \u062a\u0631\u062f\u062f \u062b\u0628\u062a \u0646\u0645\u0627\u06cc\u0646\u062f.");
                    } else {
                        countListPersonel.setVisibility(View.GONE);
                        infoCountPersonel.setVisibility(View.GONE);
                    }
                }
            }
        };
    }

    /**
     * On success it shows a success toast and opens ListLocationActivity at once; this activity
     * itself is not finished in either case.
     */
    private DisposableObserver<Response<Void>> observerAddValidEmployee() {
        return new DisposableObserver<Response<Void>>() {
            @Override
            public void onNext(@NonNull Response<Void> response) {
                if (response.isSuccessful()) {
                    FeedbackToast.makeText(getApplicationContext(), "\u067e\u0631\u0633\u0646\u0644 \u0628\u0631\u0627\u06cc \u0645\u06a9\u0627\u0646 \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0636\u0627\u0641\u0647 \u0634\u062f.", Toast.LENGTH_LONG, FeedbackToast.SUCCESS,false).show();
                Intent intent=new Intent(SelectPersonelActivity.this,ListLocationActivity.class);
                startActivity(intent);

                }else {
                    // Only 400 and 404 are passed to ErrorUtils.parseError for a message; other
                    // failure codes just navigate after the delay.
                    if (response.code() == 400 || response.code() == 404) {
                        ErrorUtils.parseError(getApplicationContext(), response);
                    }
                    // Handler() binds to the current thread's looper, which is the main thread
                    // here because of observeOn, so the delayed navigation runs on the main thread
                    // 2000 ms later, leaving the error on screen first.
                    Handler handler=new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent=new Intent(SelectPersonelActivity.this,ListLocationActivity.class);
                            startActivity(intent);
                        }
                    },2000);

                }
            }

            // A transport failure shows an error toast and stays on this screen with the list
            // unchanged, so the user can submit again.
            @Override
            public void onError(@NonNull Throwable e) {
                FeedbackToast.makeText(getApplicationContext(), "\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
            }



            @Override
            public void onComplete() {

            }

        };
    }

    /**
     * Sets up the list and the submit button from the intent: the button is clickable with the
     * green style only when the list is non-empty, and it is disabled with the light style
     * otherwise.
     */
    public void init() {
        location = getIntent().getParcelableExtra("location");
        arrayListAuthorizedEmployee=getIntent().getParcelableArrayListExtra("listEmployee");
        if (arrayListAuthorizedEmployee!=null) {
            // The extra is copied into a new ArrayList, so the later add and remove calls change
            // this copy and not the list object taken from the intent.
            listAuthorizedEmployee = new ArrayList<>(arrayListAuthorizedEmployee);
            if (listAuthorizedEmployee.size() != 0) {
                countListPersonel.setVisibility(View.VISIBLE);
                countListPersonel.setText(UIHelper.number2persian(String.valueOf(listAuthorizedEmployee.size())) + " \u0646\u0641\u0631");
                infoCountPersonel.setVisibility(View.VISIBLE);
                infoCountPersonel.setText("\u0627\u0641\u0631\u0627\u062f \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647 \u0645\u062c\u0627\u0632 \u0647\u0633\u062a\u0646\u062f \u062f\u0631 \u0645\u0648\u0642\u0639\u06cc\u062a \u0641\u0648\u0642 \u062a\u0627 \u0634\u0639\u0627\u0639 " + UIHelper.number2persian(String.valueOf(location.getRadius())) + " \u0645\u062a\u0631\u06cc \u0627\u0632 \u0637\u0631\u06cc\u0642 \u0645\u0648\u0628\u0627\u06cc\u0644 \u062a\u0631\u062f\u062f \u062b\u0628\u062a \u0646\u0645\u0627\u06cc\u0646\u062f.");
                btnSubmit.setClickable(true);
                btnSubmit.setBackground(getResources().getDrawable(R.drawable.style_btn_green));
            } else {
                countListPersonel.setVisibility(View.GONE);
                infoCountPersonel.setVisibility(View.GONE);
                btnSubmit.setBackground(getResources().getDrawable(R.drawable.style_btn_light));
                btnSubmit.setClickable(false);
            }
        } else {
            // With no list passed in, the button stays disabled while the request for this
            // location's authorized employees runs; until it answers, listAuthorizedEmployee is
            // null.
            countListPersonel.setVisibility(View.GONE);
            infoCountPersonel.setVisibility(View.GONE);
            btnSubmit.setBackground(getResources().getDrawable(R.drawable.style_btn_light));
            btnSubmit.setClickable(false);
            List<Integer> locationIds = new ArrayList<>();
            locationIds.add(location.getLocationId());
            compositeDisposable.add(getLocationAuthorizedEmployee(token, customerId, locationIds));
        }
        // Reset on every init, so selections held here do not survive a new init call.
        listEmployeeSelected = new ArrayList<>();
    }

    /**
     * Runs the call on the io scheduler and delivers to the main thread so the observer can touch
     * views; it returns the subscribed observer so the caller can add it to compositeDisposable.
     */
    private DisposableObserver getLocationAuthorizedEmployee(String token, String customerId, List<Integer> locationId) {
        return apiInterface.getLocationAuthorizedEmployee(token, customerId, locationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerGetLocationAuthorizedEmployee());
    }

    /**
     * Passes null as the fourth request argument; its observer starts the authorized-employee
     * request once this call completes.
     */
    private DisposableObserver getEmployees(String token, String customerId, String empNos) {
        return apiInterface.getEmployees(token, customerId, empNos, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerGetEmployee());
    }


    /**
     * Sends the entire current list in one request; the server response is handled by
     * observerAddValidEmployee.
     */
    private DisposableObserver addLocationValidEmployee(String token, String customerId, List<DtoLocationAuthorizedEmployee> listAuthorizedEmployee) {
        return apiInterface.addLocationValidEmployee(token, customerId, listAuthorizedEmployee)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerAddValidEmployee());

    }

    /**
     * Header back icon; same routing as the system back callback and btnBackFooter.
     */
    @OnClick(R.id.tvIconBack)
    public void btnBack() {
        if (cloudManagement.getState()) {
            if (username.toLowerCase().equalsIgnoreCase("admin")) {
                Intent intent = new Intent(SelectPersonelActivity.this, MainActivityAdmin.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            } else {
                Intent intent;
                if (isManager) {
                    intent = new Intent(SelectPersonelActivity.this, MainActivityModir.class);
                } else {
                    intent = new Intent(SelectPersonelActivity.this, MainActivityPersonel.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        } else {
            Intent intent;
            if (isManager) {
                intent = new Intent(SelectPersonelActivity.this, MainActivityModir.class);
            } else {
                intent = new Intent(SelectPersonelActivity.this, MainActivityPersonel.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    /**
     * Footer back button; identical routing to btnBack.
     */
    @OnClick(R.id.btnBack)
    public void btnBackFooter() {
        if (cloudManagement.getState()) {
            if (username.toLowerCase().equalsIgnoreCase("admin")) {
                Intent intent = new Intent(SelectPersonelActivity.this, MainActivityAdmin.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            } else {
                Intent intent;
                if (isManager) {
                    intent = new Intent(SelectPersonelActivity.this, MainActivityModir.class);
                } else {
                    intent = new Intent(SelectPersonelActivity.this, MainActivityPersonel.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        } else {
            Intent intent;
            if (isManager) {
                intent = new Intent(SelectPersonelActivity.this, MainActivityModir.class);
            } else {
                intent = new Intent(SelectPersonelActivity.this, MainActivityPersonel.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }
    }


    /**
     * Opens ListSelectPersonelActivity with the location and two separate copies of the current
     * list, under "listEmployeeTemp" and "listEmployee". listAuthorizedEmployee must be non-null
     * here: before init or a response sets it, the ArrayList copy constructor throws
     * NullPointerException.
     */
    @OnClick(R.id.btnListPersonel)
    public void selectPersonel() {
        Intent intent = new Intent(this, ListSelectPersonelActivity.class);
        intent.putExtra("location", location);
        intent.putParcelableArrayListExtra("listEmployeeTemp",new ArrayList<>(listAuthorizedEmployee));
        intent.putParcelableArrayListExtra("listEmployee", new ArrayList<>(listAuthorizedEmployee));
        startActivity(intent);
    }


    /**
     * Reads the username from the LoginManagement singleton, then looks up empNo and the manager
     * flag for that username in the local user database; the back routing depends on isManager.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        userDbAccess = new UserDbAccess(SelectPersonelActivity.this);
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        isManager = userDbAccess.getIsManager(username);
    }

    /**
     * Joins type and access token with one space; for example, type "Bearer" and access "abc" give
     * "Bearer abc". The refresh token is stored but not used in this class.
     */
    private void setToken() {
        tokenManagement = new TokenManagement(this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    public void setFont() {
        UIHelper.getIcon(this, R.id.icon_info);
        UIHelper.setFont(this, this, R.id.txt_title_page);
    }


    /**
     * Required by IDataFromAdapter; spinner selections are ignored on this screen.
     */
    @Override
    public void onItemSpinnerSelected(int id, int empNo) {

    }

    /**
     * Toggles one employee by empNo: a match with bol false is removed, a match with bol true is
     * kept, and an empNo not yet listed is added for this location with null start and end times
     * whatever bol is. Example: with 12 and 15 listed, a call (…, false, 15) leaves 1 entry, and
     * then a call (…, true, 20) makes 2.
     */
    @Override
    public void onItemClicked(int id, boolean bol, int empNo) {
        boolean isSelected = false;
        DtoLocationAuthorizedEmployee authorizedEmployee = null;
        // An empty list skips the search and adds the new entry directly, the same result as the
        // not-found case; the list must be non-null.
        if (listAuthorizedEmployee.size() != 0) {
            for (DtoLocationAuthorizedEmployee item : listAuthorizedEmployee) {
                if (item.getEmpNo() == empNo) {
                    authorizedEmployee = item;
                    isSelected = true;
                    break;
                }
            }
            if (isSelected) {
                if (!bol) {
                    listAuthorizedEmployee.remove(authorizedEmployee);
                }
            } else {
                // New entries carry only empNo and the location id; their start and end times are
                // set to null.
                DtoLocationAuthorizedEmployee authorizedEmployee1 = new DtoLocationAuthorizedEmployee();
                authorizedEmployee1.setEmpNo(empNo);
                authorizedEmployee1.setLocId(location.getLocationId());
                authorizedEmployee1.setStartDateTime(null);
                authorizedEmployee1.setEndDateTime(null);
                listAuthorizedEmployee.add(authorizedEmployee1);
            }
        } else {
            DtoLocationAuthorizedEmployee authorizedEmployee1 = new DtoLocationAuthorizedEmployee();
            authorizedEmployee1.setEmpNo(empNo);
            authorizedEmployee1.setLocId(location.getLocationId());
            authorizedEmployee1.setStartDateTime(null);
            authorizedEmployee1.setEndDateTime(null);
            listAuthorizedEmployee.add(authorizedEmployee1);
        }

        // After each change the labels and the submit button are brought in line with the new
        // size, the same rule init uses.
        if (listAuthorizedEmployee.size() != 0) {
            countListPersonel.setVisibility(View.VISIBLE);
            countListPersonel.setText(UIHelper.number2persian(String.valueOf(listAuthorizedEmployee.size())) + " \u0646\u0641\u0631");
            infoCountPersonel.setVisibility(View.VISIBLE);
            infoCountPersonel.setText("\u0627\u0641\u0631\u0627\u062f \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647 \u0645\u062c\u0627\u0632 \u0647\u0633\u062a\u0646\u062f \u062f\u0631 \u0645\u0648\u0642\u0639\u06cc\u062a \u0641\u0648\u0642 \u062a\u0627 \u0634\u0639\u0627\u0639 " + UIHelper.number2persian(String.valueOf(location.getRadius())) + " \u0645\u062a\u0631\u06cc \u0627\u0632 \u0637\u0631\u06cc\u0642 \u0645\u0648\u0628\u0627\u06cc\u0644 \u062a\u0631\u062f\u062f \u062b\u0628\u062a \u0646\u0645\u0627\u06cc\u0646\u062f.");
            btnSubmit.setClickable(true);
            btnSubmit.setBackground(getResources().getDrawable(R.drawable.style_btn_green));
        } else {
            countListPersonel.setVisibility(View.GONE);
            infoCountPersonel.setVisibility(View.GONE);
            btnSubmit.setBackground(getResources().getDrawable(R.drawable.style_btn_light));
            btnSubmit.setClickable(false);
        }
    }

    /**
     * Updates only the count label from the adapter's list; the info text and the submit button
     * are left as they are.
     */
    @Override
    public void onCountChange(List<DtoEmployeeCloud> employeeCloudList) {
        if (employeeCloudList.size() != 0) {
            countListPersonel.setVisibility(View.VISIBLE);
            countListPersonel.setText(UIHelper.number2persian(String.valueOf(employeeCloudList.size())) + " \u0646\u0641\u0631");
        } else {
            countListPersonel.setVisibility(View.GONE);
        }
    }

    /**
     * Shows an indeterminate progress dialog and keeps it in the dialog field so it can be
     * dismissed later.
     */
    public void showDialog() {
        dialog = ProgressDialog.show(this, "", "\u062f\u0631 \u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a...", true);
    }

    /**
     * Builds the employee picker dialog over listEmployee, which must be non-null, and shares
     * listEmployeeSelected and listAuthorizedEmployee with the adapter, so picks made there reach
     * this activity through onItemClicked.
     */
    private void showDialogPersonel() {
        managerSelectPersonelAdapter = new ManagerSelectPersonelAdapter(SelectPersonelActivity.this, SelectPersonelActivity.this, listEmployee, "location", SelectPersonelActivity.this, listEmployeeSelected,listAuthorizedEmployee,location);
        dialogSelectManager = new Dialog(this);
        dialogSelectManager.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSelectManager.getWindow().setBackgroundDrawableResource(R.drawable.style_btn_light_10);
        dialogSelectManager.setCancelable(true);
        dialogSelectManager.setContentView(R.layout.dialog_select_manager);
        ListView listview_select_manager = dialogSelectManager.findViewById(R.id.listview_select_manager);
        listview_select_manager.setAdapter(managerSelectPersonelAdapter);
        LinearLayout no_result = dialogSelectManager.findViewById(R.id.layout_no_result);
        LinearLayout layout_list = dialogSelectManager.findViewById(R.id.layout_list);
        // The result layout is always shown and the no-result layout hidden, whatever listEmployee
        // contains.
        no_result.setVisibility(View.GONE);
        layout_list.setVisibility(View.VISIBLE);

        RelativeLayout btn_sort_name = dialogSelectManager.findViewById(R.id.btn_sort_name);
        RelativeLayout btn_sort_pno = dialogSelectManager.findViewById(R.id.btn_sort_pno);
        AppCompatImageView icon_sort_name = dialogSelectManager.findViewById(R.id.icon_sort_name);
        AppCompatImageView icon_sort_pno = dialogSelectManager.findViewById(R.id.icon_sort_personel);
        AppCompatEditText edittextFilter = dialogSelectManager.findViewById(R.id.edittextFilter);
        // The filter field starts with txtFilter, and the separate filter button is hidden.
        edittextFilter.setText(txtFilter);
        AppCompatButton btnFilter = dialogSelectManager.findViewById(R.id.btnFilter);
        btnFilter.setVisibility(View.GONE);
        edittextFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Each sort press sorts listEmployee in place and sets a new adapter, so the ListView
        // shows the new order. Example: the first press (ascending false) reverses the current
        // order with a down arrow; the second press sorts by family ascending with an up arrow.
        btn_sort_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ascending) {
                    Collections.sort(listEmployee, (o1, o2) -> o1.getFamily().compareTo(o2.getFamily()));
                    icon_sort_name.setVisibility(View.VISIBLE);
                    icon_sort_name.setImageResource(R.drawable.ic_arrow_upward_black_24dp);
                    managerSelectPersonelAdapter = new ManagerSelectPersonelAdapter(SelectPersonelActivity.this, SelectPersonelActivity.this, listEmployee, "location", SelectPersonelActivity.this, listEmployeeSelected,listAuthorizedEmployee,location);
                    listview_select_manager.setAdapter(managerSelectPersonelAdapter);
                } else {
                    // Reversing yields descending family order only when the list was already in
                    // ascending order; on a first press it just reverses the server order.
                    Collections.reverse(listEmployee);
                    icon_sort_name.setVisibility(View.VISIBLE);
                    icon_sort_name.setImageResource(R.drawable.ic_arrow_downward_black_24dp);
                    managerSelectPersonelAdapter = new ManagerSelectPersonelAdapter(SelectPersonelActivity.this, SelectPersonelActivity.this, listEmployee, "location", SelectPersonelActivity.this, listEmployeeSelected,listAuthorizedEmployee,location);
                    listview_select_manager.setAdapter(managerSelectPersonelAdapter);
                }
                ascending = !ascending;
            }
        });

        // ascending_emp true sorts empNo ascending with an up arrow, false sorts it descending
        // with a down arrow; the first press gives descending, for example 30, 20, 10.
        btn_sort_pno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ascending_emp) {
                    Collections.sort(listEmployee, new Comparator<DtoEmployeeCloud>() {
                        @Override
                        public int compare(DtoEmployeeCloud o1, DtoEmployeeCloud o2) {
                            // The difference is negative when o1 has the smaller empNo, which
                            // places it first.
                            return (int) (o1.getEmpNo() - o2.getEmpNo());
                        }
                    });
                    icon_sort_pno.setVisibility(View.VISIBLE);
                    icon_sort_pno.setImageResource(R.drawable.ic_arrow_upward_black_24dp);
                    managerSelectPersonelAdapter = new ManagerSelectPersonelAdapter(SelectPersonelActivity.this, SelectPersonelActivity.this, listEmployee, "location", SelectPersonelActivity.this, listEmployeeSelected,listAuthorizedEmployee,location);
                    listview_select_manager.setAdapter(managerSelectPersonelAdapter);
                } else {
                    Collections.sort(listEmployee, new Comparator<DtoEmployeeCloud>() {
                        @Override
                        public int compare(DtoEmployeeCloud o1, DtoEmployeeCloud o2) {
                            return (int) (o2.getEmpNo() - o1.getEmpNo());
                        }
                    });
                    icon_sort_pno.setVisibility(View.VISIBLE);
                    icon_sort_pno.setImageResource(R.drawable.ic_arrow_downward_black_24dp);
                    managerSelectPersonelAdapter = new ManagerSelectPersonelAdapter(SelectPersonelActivity.this, SelectPersonelActivity.this, listEmployee, "location", SelectPersonelActivity.this, listEmployeeSelected,listAuthorizedEmployee,location);
                    listview_select_manager.setAdapter(managerSelectPersonelAdapter);
                }
                ascending_emp = !ascending_emp;
            }
        });
        dialogSelectManager.show();
    }

    /**
     * Leaves without sending anything, returning to ListLocationActivity with the activities above
     * it cleared; local edits to the list are dropped.
     */
    @OnClick(R.id.btnCancel)
    public void btnCancel() {
        Intent intent = new Intent(this, ListLocationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Sends the current list; an empty list never reaches here by touch, because init and
     * onItemClicked make the button non-clickable when it is empty.
     */
    @OnClick(R.id.btnSubmit)
    public void btnSubmit() {
        compositeDisposable.add(addLocationValidEmployee(token, customerId, listAuthorizedEmployee));
    }

    /**
     * define() runs after super.onCreate and reads bound views such as icon_search, so view
     * binding must be finished by the time super.onCreate returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        define();
    }

    /**
     * Disposing the pending requests here stops their observers from updating views or starting
     * activities after the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }
}
