/*
 * Runs the settings screen where a user turns fingerprint login on or off. Startup refuses to
 * continue while a debugger is attached. Otherwise checkInternet drives the setup chain of define,
 * setFont, setEmpNo and setTodayDate, which fills the shared fields: managers, presenter,
 * username, isManager and customerId. Ticking the checkbox opens a password panel, and submitting
 * sends the entered password, hashed according to the stored hash type, to the token presenter.
 * Its callbacks setTokenManagement and setErrorShow decide whether fingerprint login stays
 * enabled. Every way back leads to the manager or staff main screen, chosen by isManager.
 */
package ir.mimelin.karaproject.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.CompositeDisposable;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.MVPApiTokenCloud.ApiTokenCloudPresenterImpl;
import ir.mimelin.karaproject.classPackage.ShaFunc;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.ConfigManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.FingerPrintManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.MgciManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.ApiTokenCloudView;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import toast.FeedbackToast;

public class SettingActivity extends BaseActivity implements ApiTokenCloudView {
    @BindView(R.id.txt_title_page)
    AppCompatTextView txt_title_page;
    @BindView(R.id.icon_disconnect)
    AppCompatImageView icon_disconnect;
    @BindView(R.id.btnBack_footer)
    AppCompatImageView back_footer;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;

    @BindView(R.id.titleLoginFingerPrint)
    AppCompatTextView titleLoginFingerPrint;
    @BindView(R.id.show_username)
    AppCompatTextView showUsername;
    @BindView(R.id.pass)
    AppCompatEditText pass;
    @BindView(R.id.btnCancel)
    AppCompatButton btnCancel;
    @BindView(R.id.btnSubmit)
    AppCompatButton btnSubmit;
    @BindView(R.id.checkboxFingerPrint)
    AppCompatCheckBox checkboxFingerPrint;
    @BindView(R.id.layCheckPassword)
    RelativeLayout layCheckPassword;

    @BindView(R.id.txt_title_cloud)
    AppCompatTextView titleCloud;

    private FingerPrintManagement fingerPrintManagement;
    private ApiInterface apiInterface;

    private ConfigManagement configManagement;
    private UserDbAccess userDbAccess;

    /**
     * Holds the result of UIHelper.checkInternetConnect; the value 0 is treated as offline and
     * shows the disconnect icon.
     */
    private int connect;
    private String username;
    /**
     * isManager and empNo are read from the local user database in setEmpNo; isManager picks the
     * main screen that every back action returns to.
     */
    private boolean isManager;
    private int empNo;
    private ApiTokenCloudPresenterImpl tokenPresenter;
    private String ipStr, port, versionStr;
    private LoginManagement loginManagement;
    private CompositeDisposable compositeDisposable;
    private boolean filled;
    /**
     * Holds the raw password after digit conversion, and the value actually sent: its hash, or the
     * same text when passwordHashType is 0.
     */
    private String str_pass_current, strPassCurrentSha;
    private int passwordHashType;
    private MgciManagement mgciManagement;
    private boolean stateCheckboxFingerprint;

    private CloudManagement cloudManagement;

    /**
     * Stays empty unless cloud mode is on, and is passed as the first argument of every token
     * request.
     */
    private String customerId = "";
    private CustomerIdManagement customerIdManagement;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When a debugger is attached the screen shows only a dialog that back and outside taps
        // cannot dismiss; none of the setup below runs, so the managers and presenter stay null.
        boolean debuggerConnected2 = Debug.isDebuggerConnected();
        if (debuggerConnected2) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(
                            "به دلیل نقض مسائل امنیتی دستگاه شما اجازه استفاده از این برنامه را ندارد.")
                    .setTitle("خطای امنیتی")
                    .setCancelable(false)
                    .setPositiveButton(
                            "باشه",
                            (dialog, which) -> {
                                // Finishing first and then calling System.exit ends the whole
                                // process, not just this screen.
                                SettingActivity.this.finish();
                                //关闭应用程序
                                System.exit(0);
                            });
            AlertDialog alert11 = builder.create();
            alert11.show();
        } else if (!debuggerConnected2) {

            // Search is not offered on this screen.
            icon_search.setVisibility(View.GONE);
            UIHelper.getIcon(this, R.id.icon_info);

            // The rest of setup continues from checkInternet, which runs define and the remaining
            // steps in a fixed order.
            checkInternet();
        }
    }

    @Override
    public int setContentView() {
        return R.layout.activity_setting;
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    public void checkInternet() {
        // Only the icon depends on the result; the setup below runs whether or not a connection
        // exists.
        connect = UIHelper.checkInternetConnect(this);
        if (connect == 0) {
            icon_disconnect.setVisibility(View.VISIBLE);
        } else {
            icon_disconnect.setVisibility(View.GONE);
        }
        // define runs before setEmpNo, so username and isManager are still unset when the
        // listeners are registered. They are read later, at click time, by which point setEmpNo
        // has filled them.
        define();
        setFont();
        setEmpNo();
        setTodayDate();
    }


    public void define() {
        configManagement = new ConfigManagement(this);
        userDbAccess = new UserDbAccess(this);
        fingerPrintManagement = new FingerPrintManagement(this);

        this.apiInterface = setApiInterface(this);
        tokenPresenter = new ApiTokenCloudPresenterImpl(this, this);

        compositeDisposable = new CompositeDisposable();

        mgciManagement = new MgciManagement(this);
        // The hash type is read once here, and setBtn_submit uses it for every submission on this
        // screen.
        passwordHashType = mgciManagement.getHashType();

        cloudManagement = new CloudManagement(this);
        customerIdManagement = new CustomerIdManagement(this);
        // Cloud mode decides three things together: the customer code sent with token requests,
        // the logo, and whether the cloud title is visible.
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.logo_mimelin));
            titleCloud.setVisibility(View.VISIBLE);
        } else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.logo_main));
            titleCloud.setVisibility(View.GONE);
        }


        // The back gesture and both back buttons do the same thing. They reopen the main screen
        // for the user's role, reusing it if it is already in the stack (CLEAR_TOP with
        // SINGLE_TOP), and close this screen without animation.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent;
                if (isManager) {
                    intent = new Intent(SettingActivity.this, MainActivityModir.class);
                } else {
                    intent = new Intent(SettingActivity.this, MainActivityPersonel.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

        init();
    }

    public void init() {
        // The checkbox is set from the stored state before the listener is attached, so this
        // initial setChecked does not open the password panel.
        stateCheckboxFingerprint = fingerPrintManagement.getStateActiveFinger();
        if (stateCheckboxFingerprint) {
            checkboxFingerPrint.setChecked(true);
        } else {
            checkboxFingerPrint.setChecked(false);
        }
        checkboxFingerPrint.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Unchecking turns fingerprint login off at once, with no password check.
            if (!isChecked) {
                fingerPrintManagement.saveStateActiveFinger(false);
                layCheckPassword.setVisibility(View.GONE);
            } else {
                layCheckPassword.setVisibility(View.VISIBLE);
                // Checking only opens the panel; the stored state is not changed until a token
                // request succeeds. The checkbox stays disabled until either submit succeeds or
                // cancel is pressed.
                checkboxFingerPrint.setEnabled(false);
                showUsername.setText(UIHelper.number2persian(String.valueOf(username)));
            }
        });
    }

    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();
        // Both values are looked up by the username saved at login.
        isManager = userDbAccess.getIsManager(username);
        empNo = userDbAccess.getEmpNo(username);
    }

    public void setFont() {
        UIHelper.setFont(this, this, R.id.txt_title_page);
        UIHelper.setFont(this, this, R.id.show_username);
        UIHelper.setFont(this, this, R.id.textView1);
        UIHelper.setFont(this, this, R.id.btnCancel);
        UIHelper.setFont(this, this, R.id.btnSubmit);
        UIHelper.setFont(this, this, R.id.titleLoginFingerPrint);
    }

    @OnClick
    public void btnBack() {
        Intent intent;
        if (isManager) {
            intent = new Intent(this, MainActivityModir.class);
        } else {
            intent = new Intent(this, MainActivityPersonel.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @OnClick
    public void btnBackFooter() {
        Intent intentM;
        if (isManager) {
            intentM = new Intent(this, MainActivityModir.class);
        } else {
            intentM = new Intent(this, MainActivityPersonel.class);
        }
        intentM.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intentM);
        overridePendingTransition(0, 0);
        finish();
    }

    @OnClick
    public void cancelCheckPassword() {
        layCheckPassword.setVisibility(View.GONE);
        // setChecked(false) also fires the checkbox listener, which saves the off state and hides
        // the panel again; the explicit calls around it give the same outcome even if the box was
        // already unchecked.
        checkboxFingerPrint.setChecked(false);
        checkboxFingerPrint.setEnabled(true);
        pass.setText("");
        fingerPrintManagement.saveStateActiveFinger(false);
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(pass.getWindowToken(), 0);
    }

    @OnClick
    public void setBtn_submit() {
        // Digit conversion happens before the empty check and hashing, so the hash is taken of the
        // converted text.
        str_pass_current = UIHelper.number2english(pass.getText().toString());

        filled = true;
        if (str_pass_current.equalsIgnoreCase("")) {
            filled = false;
            pass.setError("لطفا رمز را وارد کنید.");
        } else {
            // Hash type 0 sends the password unchanged; any other value is handed to
            // ShaFunc.SHAString as the algorithm selector.
            if (passwordHashType != 0) {
                strPassCurrentSha = ShaFunc.SHAString(str_pass_current, passwordHashType);
            } else {
                strPassCurrentSha = str_pass_current;
            }
        }

        // A password made only of spaces passes the first check but fails this trimmed one, so no
        // request is made and no error is shown.
        if (filled && !pass.getText().toString().trim().equals("")) {
            boolean remember_me = false;
            // The outcome arrives through setTokenManagement on success or setErrorShow on
            // failure; customerId is empty outside cloud mode.
            tokenPresenter.getTokenCloud(customerId, remember_me, apiInterface, username, strPassCurrentSha, "", "token");
        }
    }

    @Override
    public void setErrorShow(String error) {
        // Any failure leaves fingerprint login off. The checkbox stays disabled and the panel
        // stays open, so the user can retry or cancel.
        fingerPrintManagement.saveStateActiveFinger(false);
        FeedbackToast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
    }

    @Override
    public void setTokenManagement(ModelToken model) {
        // The received token is stored. Then the same value that was sent to the server is saved
        // with the username for later fingerprint login.
        TokenManagement tokenManagement = new TokenManagement(this);
        tokenManagement.saveData(model);

        fingerPrintManagement.saveStateActiveFinger(true);
        fingerPrintManagement.savePasswordFingerPrintLogin(username, strPassCurrentSha);

        // Re-enabling the box ends the pending state; setChecked(true) changes nothing if the box
        // is already checked, so the listener does not fire again.
        checkboxFingerPrint.setEnabled(true);
        checkboxFingerPrint.setChecked(true);
        layCheckPassword.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(pass.getWindowToken(), 0);
    }


}
