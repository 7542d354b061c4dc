/*
 * Shows the list of employees loaded from the server, with a text filter, a count, and sorting by
 * family name or employee number. On each onResume the activity shows a progress dialog and starts
 * a request through ApiInterface on an IO thread. Results come back on the main thread: onNext
 * stores the body in listEmployee, and onComplete dismisses the dialog and either hides the filter
 * and count or sets a new IntroducePersonelAdapter over the list. Typing in edtFilter is passed to
 * the adapter's filter, and the adapter reports the filtered list back through onCountChange.
 * onStop cancels the pending request.
 */
package ir.mimelin.karaproject.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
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
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.interfacePackage.IDataFromAdapterIntroducePersonel;
import ir.mimelin.karaproject.model.DtoEmployeeCloud;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

import retrofit2.Response;

/**
 * شناسایی پرسنل
 */

public class IntroducePersonelActivity extends BaseActivity implements IDataFromAdapterIntroducePersonel {

    /**
     * Holds the pending employee request so that onStop and onDestroy can cancel it. define
     * replaces this instance with a new one before any request is added.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * A new dialog is created on each onResume through showDialog. It is dismissed by onError, by
     * onComplete, or by onStop when the request is cancelled first.
     */
    private ProgressDialog dialog;
    private ApiInterface apiInterface;
    /**
     * token is the authorization value built in setToken from the token type and the access token
     * joined by one space. For example, type "T" and access "X" give "T X".
     */
    private String token_access, token_type, refreshToken, token, sectionNumber, cid;
    private PersianDate date;
    /**
     * The body of the last response. This same list object is sorted in place and handed to every
     * new adapter, so sorting changes the order the adapter shows.
     */
    private List<DtoEmployeeCloud> listEmployee;
    private IntroducePersonelAdapter introducePersonelAdapter;
    /**
     * The direction of the next sort for each column. Both start true, so the first click on a
     * header sorts ascending, and each later click flips it.
     */
    private boolean ascending = true;
    private boolean ascending_emp = true;
    @BindView(R.id.listPersonel)
    ListView listPersonel;
    @BindView(R.id.titleCloud)
    AppCompatTextView titleCloud;
    @BindView(R.id.edtFilter)
    AppCompatEditText edtFilter;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.txtTest)
    AppCompatTextView txtTest;
    @BindView(R.id.btnIntroducePersonelNew)
    AppCompatTextView btnIntroducePersonelNew;
    @BindView(R.id.titleCountPersonel)
    AppCompatTextView titleCountPersonel;
    @BindView(R.id.layFilter)
    RelativeLayout layFilter;
    @BindView(R.id.back_footer)
    AppCompatImageView back_footer;
    @BindView(R.id.lay_header_name)
    RelativeLayout lay_header_name;
    @BindView(R.id.lay_header_empno)
    RelativeLayout lay_header_empno;
    @BindView(R.id.icon_sort_name)
    AppCompatImageView icon_sort_name;
    @BindView(R.id.icon_sort_emp)
    AppCompatImageView icon_sort_emp;
    private CustomerIdManagement customerIdManagement;
    private TokenManagement tokenManagement;


    /**
     * Subscribes at once and returns the observer, which also serves as the Disposable. onResume
     * adds it to compositeDisposable so that onStop can cancel it.
     */
    private DisposableObserver getEmployees(String token, String cid, String sRandomPass,
                                            String SectionNumber) {

        return apiInterface.getEmployees(token, cid, sRandomPass, SectionNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerGetEmployee());
    }

    private DisposableObserver<Response<List<DtoEmployeeCloud>>> observerGetEmployee() {

        return new DisposableObserver<Response<List<DtoEmployeeCloud>>>() {

            @Override
            public void onNext(Response<List<DtoEmployeeCloud>> t) {

                // Retrofit delivers an unsuccessful HTTP response here, not to onError. The list
                // is detached, and body() is null for such a response, so listEmployee becomes
                // null and onComplete then hides the filter and count.
                if (!t.isSuccessful()) {
                    listPersonel.setAdapter(null);
                    Toast.makeText(IntroducePersonelActivity.this, "خطا در بارگذاری اطلاعات", Toast.LENGTH_SHORT).show();
                }
                listEmployee = t.body();
            }

            @Override
            public void onError(Throwable e) {
                // After an error onComplete is not called, so the dialog must be dismissed here.
                // The list and adapter from any earlier load stay as they were.
                dialog.dismiss();
                Toast.makeText(IntroducePersonelActivity.this, "خطا در بارگذاری اطلاعات", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
                // For example, 12 employees show as 12 written in Persian digits, followed by the
                // unit word, and a fresh adapter is set on every load.
                dialog.dismiss();
                if (listEmployee == null || listEmployee.size() == 0) {
                    layFilter.setVisibility(View.GONE);
                    titleCountPersonel.setVisibility(View.GONE);
                } else {
                    layFilter.setVisibility(View.VISIBLE);
                    titleCountPersonel.setVisibility(View.VISIBLE);
                    titleCountPersonel.setText(UIHelper.number2persian(String.valueOf(listEmployee.size())) + " نفر");
                    // The activity fills three constructor arguments, and as
                    // IDataFromAdapterIntroducePersonel it receives onCountChange calls.
                    introducePersonelAdapter = new IntroducePersonelAdapter(IntroducePersonelActivity.this, IntroducePersonelActivity.this, listEmployee, IntroducePersonelActivity.this);
                    listPersonel.setAdapter(introducePersonelAdapter);
                }
            }
        };
    }

    @Override
    public int setContentView() {
        return R.layout.activity_introduce_personel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dereferences bound view fields, so it relies on the view binding being done by the time
        // super.onCreate returns.
        icon_search.setVisibility(View.GONE);
        UIHelper.getIcon(IntroducePersonelActivity.this, R.id.icon_back);
        define();
    }

    /**
     * Sets up everything onResume needs: the API interface, the disposable container, cid and the
     * token. The SQLCipher native libraries are loaded first; a failure there is only logged, so
     * the screen still opens.
     */
    public void define() {
        try {
            SQLiteDatabase.loadLibs(getApplicationContext());
        } catch (Exception ex) {
            Log.e("ErrorIntroducePersonel", "Failed to load SQLite libraries: ", ex);
        }
        apiInterface = setApiInterface(this);
        compositeDisposable = new CompositeDisposable();
        customerIdManagement = new CustomerIdManagement(this);
        cid = customerIdManagement.getCode();
        titleCloud.setVisibility(View.VISIBLE);
        setFontText();
        setToken();
        setTodayDate();
        setLogo(getResources().getDrawable(R.drawable.user));
        // System back behaves like both back buttons. CLEAR_TOP with SINGLE_TOP returns to an
        // existing MainActivityAdmin and removes the activities above it, with the transition
        // animation turned off.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent = new Intent(IntroducePersonelActivity.this, MainActivityAdmin.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
        // Runs after the views are bound, because it attaches listeners to edtFilter and the two
        // column headers.
        init();
    }

    public void init() {
        edtFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty filter is applied too, so clearing the text shows the whole list again.
                // Typing before the first successful load fails, because the adapter is still
                // null.
                // Input is converted to English digits before filtering, so Persian-digit
                // queries match the stored values.
                introducePersonelAdapter.getFilter().filter(UIHelper.number2english(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        lay_header_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next click reverses the order. sortByName sorts ascending when ascending is
                // true and otherwise sorts descending.
                sortByName(ascending);
                ascending = !ascending;
            }
        });

        // Same toggle pattern as the name header, using a separate flag, so each column keeps its
        // own direction.
        lay_header_empno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortByEmp(ascending_emp);
                ascending_emp = !ascending_emp;
            }
        });
    }


    @Override
    public void setTodayDate() {
        // Shows today's Persian calendar date in the footer, with the digits converted to Persian.
        date = new PersianDate();
        UIHelper.displayText(IntroducePersonelActivity.this, R.id.txtDateFooter, UIHelper.number2persian(new PersianDateFormat("l j F Y").format(date)));
    }

    public void setFontText() {
        UIHelper.setFont(IntroducePersonelActivity.this, this, R.id.icon_search_location);
    }

    /**
     * Each call overwrites the field with a new indeterminate, cancelable dialog. Only the one
     * stored last can be dismissed later.
     */
    public void showDialog() {
        dialog = ProgressDialog.show(IntroducePersonelActivity.this, "", "در حال دریافت اطلاعات...", true);
    }

    /**
     * Opens the new-employee screen with the extra "state" set to "0". When the user comes back,
     * onResume reloads the list.
     */
    @OnClick(R.id.btnIntroducePersonelNew)
    public void personelNew() {
        Intent intent = new Intent(IntroducePersonelActivity.this, IntroducePersonelNewActivity.class);
        intent.putExtra("state", "0");
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Reloads the list every time the screen returns to the foreground, so changes made on other
     * screens appear. The last two arguments are an empty string and the literal text "null", not
     * a null reference. sectionNumber is reset here but not passed.
     */
    @Override
    public void onResume() {
        super.onResume();
        showDialog();
        sectionNumber = null;
        DisposableObserver getEmployeeObserver =
                getEmployees(token, cid, "", "null");
        compositeDisposable.add(getEmployeeObserver);
    }

    /**
     * clear disposes the pending request but leaves the container usable for the next onResume,
     * which dispose would not. The dialog is dismissed here because a cancelled request reaches
     * neither onComplete nor onError.
     */
    @Override
    public void onStop() {
        super.onStop();
        compositeDisposable.clear();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Detaching the adapter drops the ListView's reference to the adapter and its list once the
     * screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
        }
        if (listPersonel != null) {
            listPersonel.setAdapter(null);
        }
    }

    /**
     * Called with the filtered list. An empty result hides the count instead of showing zero.
     */
    @Override
    public void onCountChange(List<DtoEmployeeCloud> employeeCloudList) {
        if (employeeCloudList.size() == 0) {
            titleCountPersonel.setVisibility(View.GONE);
        } else {
            titleCountPersonel.setVisibility(View.VISIBLE);
            titleCountPersonel.setText(UIHelper.number2persian(String.valueOf(employeeCloudList.size())) + " نفر");
        }
    }

    private void setToken() {
        tokenManagement = new TokenManagement(IntroducePersonelActivity.this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    /**
     * Does nothing until a list is loaded. The descending branch sorts by family name in reverse.
     */
    private void sortByName(boolean ascending) {
        if (listEmployee == null) {
            return;
        }
        if (ascending) {
            Collections.sort(listEmployee, (employee1, employee2) -> employee1.getFamily().compareTo(employee2.getFamily()));
            icon_sort_name.setVisibility(View.VISIBLE);
            icon_sort_name.setImageResource(R.drawable.ic_up_arrow);
            // Setting a new adapter over the sorted list, rather than keeping the old one, is what
            // makes the view show the new order. The arrow icon shows which direction is active.
            introducePersonelAdapter = new IntroducePersonelAdapter(this, this, listEmployee, this);
            listPersonel.setAdapter(introducePersonelAdapter);
        } else {
            Collections.sort(listEmployee, (employee1, employee2) -> employee2.getFamily().compareTo(employee1.getFamily()));
            icon_sort_name.setVisibility(View.VISIBLE);
            icon_sort_name.setImageResource(R.drawable.down_arrow);
            introducePersonelAdapter = new IntroducePersonelAdapter(this, this, listEmployee, this);
            listPersonel.setAdapter(introducePersonelAdapter);
        }
    }

    private void sortByEmp(boolean ascending_emp) {
        if (listEmployee == null) {
            return;
        }
        if (ascending_emp) {
            Collections.sort(listEmployee, new Comparator<DtoEmployeeCloud>() {
                @Override
                public int compare(DtoEmployeeCloud s1, DtoEmployeeCloud s2) {
                    // The sign of the difference decides the order. For example, 15 and 9 give 6,
                    // so 15 sorts after 9.
                    return (int) (s1.getEmpNo() - s2.getEmpNo());
                }
            });

            icon_sort_emp.setVisibility(View.VISIBLE);
            icon_sort_emp.setImageResource(R.drawable.ic_up_arrow);
            introducePersonelAdapter = new IntroducePersonelAdapter(this, this, listEmployee, this);
            listPersonel.setAdapter(introducePersonelAdapter);
        } else {
            Collections.sort(listEmployee, new Comparator<DtoEmployeeCloud>() {
                @Override
                public int compare(DtoEmployeeCloud s1, DtoEmployeeCloud s2) {
                    // The operands are swapped, so larger employee numbers come first. For
                    // example, 15 and 9 give -6, so 15 sorts before 9.
                    return (int) (s2.getEmpNo() - s1.getEmpNo());
                }
            });
            icon_sort_emp.setVisibility(View.VISIBLE);
            icon_sort_emp.setImageResource(R.drawable.down_arrow);
            introducePersonelAdapter = new IntroducePersonelAdapter(this, this, listEmployee, this);
            listPersonel.setAdapter(introducePersonelAdapter);
        }
    }

    /**
     * Returns to MainActivityAdmin, reusing the instance already in the back stack, and finishes
     * this screen without animation.
     */
    @OnClick(R.id.back_footer)
    public void btnBack() {
        Intent intent = new Intent(IntroducePersonelActivity.this, MainActivityAdmin.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @OnClick(R.id.icon_back)
    public void btnBackToolbar() {
        Intent intent = new Intent(IntroducePersonelActivity.this, MainActivityAdmin.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }


}
