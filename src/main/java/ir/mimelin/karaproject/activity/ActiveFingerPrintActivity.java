/*
 * Lets a signed-in user turn on fingerprint login by typing their password again. The password is
 * hashed according to the configured hash type and sent through ApiTokenPresenterImpl.getToken.
 * onCreate runs after BaseActivity has inflated and bound the layout, then calls checkInternet,
 * which loads the user's employee data; only when online does it run define, which builds the API
 * interface, the presenter, the token fields and the back-press handler. On success
 * setTokenManagement saves the token, marks fingerprint login active and stores the username with
 * the hashed password; setErrorShow marks it inactive. isManager, set in setEmpNo, picks which
 * main screen each navigation path opens.
 */
package ir.mimelin.karaproject.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.CompositeDisposable;

import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.ShaFunc;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.FingerPrintManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.MgciManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.model.MGCIClass;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import toast.FeedbackToast;
import toast.MessageToast;

public class ActiveFingerPrintActivity extends BaseActivity implements ApiTokenView {
    private ApiTokenPresenterImpl tokenPresenter;
    private ApiInterface apiInterface;
    private TokenManagement tokenManagement;
    private CompositeDisposable compositeDisposable;
    private UserDbAccess userDbAccess;
    private LoginManagement loginManagement;
    /**
     * token is token_type and token_access joined by one space, so type "T" and access "X" give "T
     * X".
     */
    private String username,
            token_type, token_access, token, refreshToken,
            strPasswordCurrent, strPasswordNew, str_pass_current, strPassCurrentSha, password;
    /**
     * passHashType comes from MgciManagement.getHashType; 0 means the password is sent as typed,
     * and any other value is handed to ShaFunc.SHAString as the hash type.
     */
    private int connect, empNo, passHashType;
    @BindView(R.id.pass_current)
    AppCompatEditText pass_current;
    @BindView(R.id.btn_submit)
    AppCompatButton btn_submit;
    @BindView(R.id.btn_cancel)
    AppCompatButton btn_cancel;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.icon_disconnect)
    AppCompatImageView icon_disconnect;
    @BindView(R.id.showUsername)
    AppCompatTextView showUsername;

    /**
     * filled is recomputed on every submit; isManager chooses MainActivityModir over
     * MainActivityPersonel for every navigation out of this screen.
     */
    private boolean filled, isManager;
    private MessageToast toast;
    private MgciManagement mgciManagement;
    private MGCIClass mgciClass;
    private FingerPrintManagement fingerPrintManagement;


    /**
     * Only define calls this, so while offline no handler is registered and the default back
     * behaviour applies.
     */
    private void init() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent = null;
                if (isManager) {
                    intent = new Intent(ActiveFingerPrintActivity.this, MainActivityModir.class);
                } else {
                    intent = new Intent(ActiveFingerPrintActivity.this, MainActivityPersonel.class);
                }
                // CLEAR_TOP with SINGLE_TOP reuses a main screen already in the task instead of
                // stacking a new one; finish then removes this screen, and the zero transition
                // skips the animation.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
    }

    @Override
    public int setContentView() {
        return R.layout.activity_active_figer_print;
    }

    /**
     * Depends on userDbAccess being set, which is why checkInternet creates it before calling
     * this; the manager flag read here drives all later navigation.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        isManager = userDbAccess.getIsManager(username);
        showUsername.setText(UIHelper.number2persian(username));
    }

    private void setToken() {
        tokenManagement = new TokenManagement(this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    /**
     * Same navigation as the back-press handler: return to the existing main screen and close this
     * one.
     */
    @OnClick(R.id.btnBack)
    public void btnBack() {
        Intent intent = null;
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

    @OnClick(R.id.btnBackFooter)
    public void btnBackFooter() {
        Intent intent = null;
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

    /**
     * Offline (connect == 0) define is skipped, so tokenPresenter and apiInterface are never
     * created; the submit button is made unclickable and given the off background for that case.
     */
    public void checkInternet() {
        connect = UIHelper.checkInternetConnect(this);
        userDbAccess = new UserDbAccess(getApplicationContext());
        fingerPrintManagement = new FingerPrintManagement(this);
        mgciManagement = new MgciManagement(getApplicationContext());
        passHashType = mgciManagement.getHashType();

        setEmpNo();
        if (connect == 0) {
            icon_disconnect.setVisibility(View.VISIBLE);
            btn_submit.setClickable(false);
            btn_submit.setBackgroundResource(R.drawable.btn_submit_off_background);
        } else {
            icon_disconnect.setVisibility(View.GONE);
            define();
        }
    }

    /**
     * Runs only when online; it replaces userDbAccess with one built on the activity context and
     * calls setEmpNo a second time after setToken.
     */
    public void define() {
        compositeDisposable = new CompositeDisposable();
        userDbAccess = new UserDbAccess(this);
        apiInterface = setApiInterface(this);
        tokenPresenter = new ApiTokenPresenterImpl(this, this);
        setFont();
        setToken();
        setEmpNo();
        setTodayDate();
        icon_search.setVisibility(View.GONE);
        init();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With a debugger attached, shows a non-cancelable dialog whose only button finishes the
        // activity and ends the process; the return skips all remaining setup.
        if (Debug.isDebuggerConnected()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("به دلیل نقض مسائل امنیتی دستگاه شما اجازه استفاده از این برنامه را ندارد.")
                    .setTitle("خطای امنیتی")
                    .setCancelable(false)
                    .setPositiveButton("باشه", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                            System.exit(0);
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
            return;
        }

        icon_search.setVisibility(View.GONE);
        UIHelper.getIcon(this, R.id.icon_info);
        checkInternet();
    }

    @OnClick(R.id.btn_cancel)
    public void setBtn_cancel() {
        // Opens the main screen with a slide animation but sets no flags and does not finish, so
        // this screen stays in the back stack beneath it.
        if (isManager) {
            startActivity(new Intent(ActiveFingerPrintActivity.this, MainActivityModir.class));
            overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        } else {
            startActivity(new Intent(ActiveFingerPrintActivity.this, MainActivityPersonel.class));
            overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        }
    }

    /**
     * Empty input sets an error on the field and sends nothing. Input of only spaces passes the
     * empty check and is hashed, but fails the trimmed check before the request, so nothing is
     * sent either.
     */
    @OnClick(R.id.btn_submit)
    public void setBtn_submit() {
        str_pass_current = UIHelper.number2english(pass_current.getText().toString());
        filled = true;
        if (str_pass_current.equalsIgnoreCase("")) {
            filled = false;
            pass_current.setError("لطفا رمز را وارد کنید.");
        } else {
            if (passHashType != 0) {
                strPassCurrentSha = ShaFunc.SHAString(str_pass_current, passHashType);
            } else
                strPassCurrentSha = str_pass_current;
        }
        // Only the hashed (or plain, when passHashType is 0) value is sent, along with an empty
        // string and "token".
        if (filled && !pass_current.getText().toString().trim().equals(""))
            tokenPresenter.getToken(false, apiInterface, username, strPassCurrentSha, "", "token");
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    /**
     * ApiTokenView failure path: fingerprint login is saved as inactive before the message is
     * shown as an error toast.
     */
    @Override
    public void setErrorShow(String message) {
        fingerPrintManagement.saveStateActiveFinger(false);
        FeedbackToast.makeText(getApplicationContext(),
                        message, Toast.LENGTH_LONG, FeedbackToast.ERROR, true)
                .show();
    }

    public void setFont() {
        UIHelper.getIcon(this, R.id.icon_info);
        UIHelper.setFont(this, this, R.id.txt_title_page);
        UIHelper.setFont(this, this, R.id.pass_current);
        UIHelper.setFont(this, this, R.id.btn_cancel);
        UIHelper.setFont(this, this, R.id.btn_submit);
    }

    /**
     * ApiTokenView success path: the stored fingerprint password is strPassCurrentSha from the
     * submit that led here, so the hashed form is kept rather than the typed text. Navigation then
     * works like btn_cancel, leaving this screen in the stack.
     */
    @Override
    public void setTokenManagement(ModelToken modelToken) {
        new TokenManagement(this).saveData(modelToken);
        fingerPrintManagement.saveStateActiveFinger(true);
        fingerPrintManagement.savePasswordFingerPrintLogin(username, strPassCurrentSha);
        if (isManager) {
            startActivity(new Intent(ActiveFingerPrintActivity.this, MainActivityModir.class));
            overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        } else {
            startActivity(new Intent(ActiveFingerPrintActivity.this, MainActivityPersonel.class));
            overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        }
    }
}
