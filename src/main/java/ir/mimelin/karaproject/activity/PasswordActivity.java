/*
 * Lets a signed-in user change their password through three watched fields for the current, new
 * and repeated password. Each value is run through UIHelper.number2english and, when the
 * configured hash type is not 0, through ShaFunc.SHAString, while boolean flags record which
 * fields are filled and matching. When the user's kUPC flag is set, passwordValidate also scores
 * the new password and lights rule indicators, and the submit button's look follows all the flags
 * together. Submitting sends a DtoChangePassword with RxJava; a 401 reply starts a token refresh,
 * and setTokenManagement saves a received token and resends the same request. Full setup in define
 * runs only when no debugger is attached and the device is online, and leaving the screen routes
 * to the admin, manager or personnel main activity by the stored user's role.
 */
package ir.mimelin.karaproject.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
import ir.mimelin.karaproject.classPackage.ErrorUtilsTesst;
import ir.mimelin.karaproject.classPackage.ShaFunc;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.FingerPrintManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.MgciManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.model.DtoChangePassword;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.math.BigInteger;
import java.util.regex.Pattern;

import retrofit2.Response;

import toast.FeedbackToast;


/**
 * Implements ApiTokenView so the token presenter created in define can report back through
 * setTokenManagement and setErrorShow; setContentView supplies the layout resource for this
 * screen.
 */
public class PasswordActivity extends BaseActivity implements ApiTokenView {
    @BindView(R.id.btn_cancel)
    AppCompatButton btn_cancel;
    @BindView(R.id.btn_submit)
    AppCompatButton btn_submit;
    @BindView(R.id.pass_current)
    AppCompatEditText pass_current;
    @BindView(R.id.repass_new)
    AppCompatEditText repass_new;
    @BindView(R.id.lay_checkCorrectPassword)
    LinearLayout layCheckCorrectPassword;
    @BindView(R.id.titleCard2)
    AppCompatTextView titleCard2;
    @BindView(R.id.titleCard3)
    AppCompatTextView titleCard3;
    @BindView(R.id.titleCard4)
    AppCompatTextView titleCard4;
    @BindView(R.id.titleCard5)
    AppCompatTextView titleCard5;
    @BindView(R.id.card2)
    AppCompatImageView card2;
    @BindView(R.id.card3)
    AppCompatImageView card3;
    @BindView(R.id.card4)
    AppCompatImageView card4;
    @BindView(R.id.card5)
    AppCompatImageView card5;
    @BindView(R.id.statePass)
    AppCompatTextView statePass;
    @BindView(R.id.txtTest)
    AppCompatTextView txtTest;
    @BindView(R.id.passwordInput)
    AppCompatEditText passwordInput;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.icon_disconnect)
    AppCompatImageView icon_disconnect;
    @BindView(R.id.titleCloud)
    AppCompatTextView titleCloud;
    private ApiInterface apiInterface;
    private DtoChangePassword dtoChangePassword;
    private ApiTokenPresenterImpl tokenPresenter;
    private CompositeDisposable compositeDisposable;
    private TokenManagement tokenManagement;
    private TextWatcher passCurrentTextWatcher, passwordInputTextWatcher, repassNewTextWatcher;
    private FingerPrintManagement fingerPrintManagement;
    /**
     * connect is 0 when checkInternet finds no connection; passwordHashType comes from
     * MgciManagement, with 0 meaning values stay unhashed; the counter fields hold the points
     * passwordValidate adds into countPass.
     */
    private int connect, empNo, countPass, point = 0, passwordHashType, counterLower = 0, counterCapital = 0, counterNum = 0, counterSymbol = 0, counterLength = 0;
    private MutableLiveData<Integer> strengthLevel;
    private LoginManagement loginManagement;
    private MgciManagement mgciManagement;
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;
    /**
     * str_pass_current, str_pass_new and str_repass_new hold the field texts after
     * UIHelper.number2english and, when passwordHashType is not 0, after hashing; these are the
     * values compared and sent. customerId stays empty unless cloud mode is on.
     */
    private String token_access, token_type, token, refreshToken, customerId = "", str_pass_current,str_pass_new, strPasswordCurrent, strPasswordNew, password,str_repass_new,username;
    /**
     * The filled flags record whether each field currently counts as ready. The has flags and
     * is5char are set only by passwordValidate, which runs only in kUPC mode, so outside that mode
     * they stay false.
     */
    private boolean is5char = false, hasUpper = false, hasNum = false, hasLower = false, hasSymbol = false,
            isManager,passwordBeChange,kUPC,filledCurrentPassword,filledNewPassword,filledRepass;
    private UserDbAccess userDbAccess;
    private byte[] bytePassNew, bytePassCurrent;
    private BigInteger md5dataNew,md5dataCurrent;

    /**
     * Both back buttons share the routing of the system back callback registered in define.
     */
    @OnClick(R.id.btn_back)
    public void btnBack() {
        handleNavigation("taradod");
    }

    @OnClick(R.id.btn_backFooter)
    public void btnBackFooter() {
        handleNavigation("taradod");
    }

    /**
     * Errors reported by the token presenter are not shown; a failed refresh leaves the screen as
     * it is.
     */
    @Override
    public void setErrorShow(String error) {

    }

    @Override
    public AppCompatActivity getActivity() {
        return PasswordActivity.this;
    }

    @Override
    public int setContentView() {
        return R.layout.activity_password;
    }

    /**
     * Runs from onCreate. userDbAccess must exist before setEmpNo, which reads the user's role and
     * flags from it. When offline (connect is 0), define is never called, so compositeDisposable,
     * apiInterface, the token presenter and the text watchers stay unset, and the submit button is
     * made unclickable and drawn in its off style; cloudManagement is still created here so the
     * back buttons can route.
     */
    public void checkInternet() {
        connect = UIHelper.checkInternetConnect(PasswordActivity.this);
        userDbAccess = new UserDbAccess(getApplicationContext());
        fingerPrintManagement = new FingerPrintManagement(PasswordActivity.this);
        cloudManagement = new CloudManagement(PasswordActivity.this);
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
     * Continues to checkInternet only when no debugger is attached; otherwise the dialog cannot be
     * dismissed, and its single button finishes the activity and ends the process with
     * System.exit(0), so nothing else on this screen is set up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Refuse to run while a debugger is attached
        boolean detected = Debug.isDebuggerConnected();
        if (detected) {
            AlertDialog.Builder builder = new AlertDialog.Builder(PasswordActivity.this);
            builder.setMessage("به دلیل نقض مسائل امنیتی دستگاه شما اجازه استفاده از این برنامه را ندارد.")
                    .setTitle("خطای امنیتی")
                    .setCancelable(false)
                    .setPositiveButton("باشه",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    PasswordActivity.this.finish();
                                    System.exit(0);
                                }
                            });
            final AlertDialog alert = builder.create();
            alert.show();
        } else if (!detected) {
            icon_search.setVisibility(View.GONE);
            UIHelper.getIcon(this, R.id.icon_info);
            UIHelper.getIcon(PasswordActivity.this, R.id.icon_pass);
            UIHelper.getIcon(PasswordActivity.this, R.id.icon_repass);
            UIHelper.getIcon(PasswordActivity.this, R.id.icon_pass_current);
            checkInternet();
        }

    }

    /**
     * Detaches the three watchers and disposes any change-password request still in flight, so its
     * observer cannot run against a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        pass_current.removeTextChangedListener(passCurrentTextWatcher);
        passwordInput.removeTextChangedListener(passwordInputTextWatcher);
        repass_new.removeTextChangedListener(repassNewTextWatcher);
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        tokenManagement = null;
        loginManagement = null;
        userDbAccess = null;
        apiInterface = null;
        tokenPresenter = null;
        fingerPrintManagement = null;
        mgciManagement = null;
        cloudManagement = null;
        customerIdManagement = null;
        if (loginManagement != null) {
            loginManagement.clearData();
        }
        if (cloudManagement != null) {
            cloudManagement.clearData();
        }
    }

    /**
     * Order matters here: apiInterface and compositeDisposable must exist before any submit, and
     * passwordHashType and the kUPC flag set by setEmpNo must be known before init attaches the
     * watchers that hash and validate.
     */
    public void define() {
        compositeDisposable = new CompositeDisposable();
        userDbAccess = new UserDbAccess(PasswordActivity.this);
        apiInterface = setApiInterface(PasswordActivity.this);
        tokenPresenter = new ApiTokenPresenterImpl( PasswordActivity.this,this);
        mgciManagement = new MgciManagement(PasswordActivity.this);
        passwordHashType = mgciManagement.getHashType();
        cloudManagement = new CloudManagement(PasswordActivity.this);
        customerIdManagement = new CustomerIdManagement(PasswordActivity.this);
        setFont();
        setToken();
        setEmpNo();
        setTodayDate();
        if (cloudManagement.getState()) {
            setLogo(getResources().getDrawable(R.drawable.kara_cloud4));
            titleCloud.setVisibility(View.VISIBLE);
        } else {
            setLogo(getResources().getDrawable(R.drawable.kara_logo1));
            titleCloud.setVisibility(View.GONE);
        }

        icon_search.setVisibility(View.GONE);
        // customerId is sent with every change request; outside cloud mode it is the empty string.
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
        } else {
            customerId = "";
        }
        // Registered with this activity as lifecycle owner, so system back uses the same routing
        // as the two back buttons for as long as the activity lives.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleNavigation("taradod");
            }
        };

        getOnBackPressedDispatcher().addCallback(this, callback);
        init();
    }

    /**
     * In cloud mode it always leaves for the role's main screen. Outside cloud mode, when the
     * password must be changed, it only sends the whole task to the background and returns, so the
     * main screens stay unreachable until the change succeeds. Otherwise it starts the target with
     * no transition animation and finishes this activity.
     */
    private void handleNavigation(String stateDialog) {
        Intent intent;
        if(cloudManagement.getState()) {
            intent = getIntentForRole(username, stateDialog);
        } else {
            if(passwordBeChange) {
                moveTaskToBack(true);
                return;
            }
            intent = getIntentForRole(username, stateDialog);
        }
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Role order: a username equal to admin, ignoring case, wins over isManager; anyone else goes
     * to the personnel screen. The stateDialog extra is passed through unchanged, and every caller
     * in this file passes taradod.
     */
    private Intent getIntentForRole(String username, String stateDialog) {
        Intent intent;
        if (username.equalsIgnoreCase("admin")) {
            intent = new Intent(PasswordActivity.this, MainActivityAdmin.class);
        } else if (isManager) {
            intent = new Intent(PasswordActivity.this, MainActivityModir.class);
        } else {
            intent = new Intent(PasswordActivity.this, MainActivityPersonel.class);
        }
        intent.putExtra("stateDialog", stateDialog);
        return intent;
    }

    public void init() {

        // The current password is stored only while the field is non-empty; clearing it sets
        // filledCurrentPassword false but keeps the last str_pass_current, which setBtn_submit
        // does not send in that state because it checks the flag.
        passCurrentTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Drops any error icon from the confirmation field once that field has been
                // emptied.
                if (repass_new.getText().toString().equalsIgnoreCase("")) {
                    repass_new.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    filledCurrentPassword = true;
                    str_pass_current = UIHelper.number2english(pass_current.getText().toString());

                    // A hash type of 0 leaves the text unhashed; any other value is handed to
                    // ShaFunc.SHAString as the hash type.
                    if (passwordHashType != 0) {
                        str_pass_current = ShaFunc.SHAString(str_pass_current, passwordHashType);
                    }
                } else {
                    filledCurrentPassword = false;
                }

                // The submit button's background reflects readiness: in kUPC mode the length,
                // digit, upper and lower case checks must also pass, though the symbol check is
                // not part of this test. Only the look changes; setBtn_submit checks the filled
                // flags itself.
                if (kUPC) {
                    if(filledCurrentPassword && filledNewPassword && is5char && hasNum && hasUpper && hasLower && filledRepass) {
                        btn_submit.setBackground(getResources().getDrawable(R.drawable.btn_background_ok));
                    } else {
                        btn_submit.setBackground(getResources().getDrawable(R.drawable.btn_submit_off_background));
                    }
                } else {
                    if(filledCurrentPassword && filledNewPassword && filledRepass) {
                        btn_submit.setBackground(getResources().getDrawable(R.drawable.btn_background_ok));
                    } else {
                        btn_submit.setBackground(getResources().getDrawable(R.drawable.btn_submit_off_background));
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        pass_current.addTextChangedListener(passCurrentTextWatcher);


        passwordInputTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                if (repass_new.getText().toString().equalsIgnoreCase("")) {
                    repass_new.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When kUPC is set, this watcher leaves filledNewPassword and the hashing of the
                // new password to passwordValidate, which it calls in that mode.
                if(!kUPC) {
                    if (s.length() > 0) {
                        filledNewPassword = true;
                        str_pass_new = UIHelper.number2english(passwordInput.getText().toString());
                        if (passwordHashType != 0) {
                            str_pass_new = ShaFunc.SHAString(str_pass_new, passwordHashType);
                        }
                        // str_repass_new stays null until the confirmation field has had text, and
                        // no match is checked while that field is empty. Both values are hashed in the same way
                        // before they are compared.
                        if(str_repass_new != null && repass_new.length() > 0) {
                            if (str_pass_new.equals(str_repass_new)) {
                                passwordInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                filledNewPassword = true;
                                filledRepass = true;
                            } else {
                                passwordInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_error_password, 0);
                                // A mismatch clears filledNewPassword but leaves filledRepass as
                                // it was; the confirmation watcher sets that flag again the next
                                // time its field changes.
                                filledNewPassword = false;
                            }
                        }

                    } else {
                        filledNewPassword = false;
                    }
                } else {
                    passwordValidate();
                }
            }

            // Runs after onTextChanged, so the flags it tests already reflect the new text; the
            // readiness rule is the same as in the other two watchers.
            @Override
            public void afterTextChanged(Editable s) {
                if(kUPC) {
                    if(filledCurrentPassword && filledNewPassword && is5char && hasNum && hasUpper && hasLower && filledRepass) {
                        btn_submit.setBackground(getResources().getDrawable(R.drawable.btn_background_ok));
                    } else {
                        btn_submit.setBackground(getResources().getDrawable(R.drawable.btn_submit_off_background));
                    }
                } else {
                    if(filledCurrentPassword && filledNewPassword && filledRepass) {
                        btn_submit.setBackground(getResources().getDrawable(R.drawable.btn_background_ok));
                    } else {
                        btn_submit.setBackground(getResources().getDrawable(R.drawable.btn_submit_off_background));
                    }
                }
            }
        };
        passwordInput.addTextChangedListener(passwordInputTextWatcher);


        // Hashes the confirmation the same way as the new password and checks the match from both
        // sides. It sets the confirmation field's icon and filledRepass, and, when the new
        // password field has text, that field's icon and filledNewPassword too. While str_pass_new
        // is still null, equals returns false, so the confirmation is marked as not matching.
        repassNewTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    str_repass_new = UIHelper.number2english(repass_new.getText().toString());
                    if (passwordHashType != 0) {
                        str_repass_new = ShaFunc.SHAString(str_repass_new, passwordHashType);
                    }
                    // In kUPC mode str_pass_new holds the hash only after passwordValidate found
                    // all five rules met, and the plain text before that; so with a hash type
                    // other than 0, a match is found only once those rules hold.
                    if (!str_repass_new.equals(str_pass_new)) {
                        repass_new.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_error_password, 0);
                        filledRepass = false;
                    } else {
                        repass_new.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        filledRepass = true;
                    }
                    if (str_pass_new != null && passwordInput.length() > 0) {
                        if (!str_repass_new.equals(str_pass_new)) {
                            passwordInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_error_password, 0);
                            filledNewPassword = false;
                        } else {
                            passwordInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            filledNewPassword = true;
                        }
                    }
                } else {
                    // Emptying the confirmation clears filledRepass but leaves the new password
                    // field's flag and icon unchanged.
                    filledRepass = false;
                }

                if (kUPC) {
                    if (filledCurrentPassword && filledNewPassword && is5char && hasNum && hasUpper && hasLower && filledRepass) {
                        btn_submit.setBackground(getResources().getDrawable(R.drawable.btn_background_ok));
                    } else {
                        btn_submit.setBackground(getResources().getDrawable(R.drawable.btn_submit_off_background));
                    }
                } else {
                    if (filledCurrentPassword && filledNewPassword && filledRepass) {
                        btn_submit.setBackground(getResources().getDrawable(R.drawable.btn_background_ok));
                    } else {
                        btn_submit.setBackground(getResources().getDrawable(R.drawable.btn_submit_off_background));
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        repass_new.addTextChangedListener(repassNewTextWatcher);

        txtTest.setText(UIHelper.getInfoMemory(PasswordActivity.this));

    }

    /**
     * Called on every change of the new password field in kUPC mode. It rebuilds str_pass_new from
     * the field, resets countPass and counterLength, and scores length plus four character
     * classes; each class counter is overwritten on every run, so no stale points carry over.
     */
    private void passwordValidate() {
        countPass = 0;
        counterLength = 0;
        str_pass_new = UIHelper.number2english(passwordInput.getText().toString());
        if (str_pass_new.length() == 0) {
            statePass.setVisibility(View.GONE);
        } else {
            statePass.setVisibility(View.VISIBLE);
        }

        // Length scores 5 points per character, but only from 5 characters up: 4 characters give
        // 0, 5 give 25, 9 give 45.
        if (str_pass_new.length() >= 5) {
            for (int i = 0; i < str_pass_new.length(); i++) {
                counterLength += 5;
            }
            is5char = true;
        } else {
            is5char = false;
        }

        // Each matched class adds 10 points and turns its indicator card and title on; an
        // unmatched class turns them back off.
        if (str_pass_new.matches("(.*[a-z].*)")) {
            counterLower = 10;
            hasLower = true;
            card2.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_check_item_pass_on));
            titleCard2.setTextColor(getResources().getColor(R.color.icon_check));
        } else {
            counterLower = 0;
            hasLower = false;
            card2.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_check_item_pass_off));
            titleCard2.setTextColor(getResources().getColor(R.color.icon_uncheck));
        }

        if (str_pass_new.matches("(.*[A-Z].*)")) {
            counterCapital = 10;
            hasUpper = true;
            card3.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_check_item_pass_on));
            titleCard3.setTextColor(getResources().getColor(R.color.icon_check));
        } else {
            counterCapital = 0;
            hasUpper = false;
            card3.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_check_item_pass_off));
            titleCard3.setTextColor(getResources().getColor(R.color.icon_uncheck));
        }

        if (str_pass_new.matches("(.*[0-9].*)")) {
            counterNum = 10;
            hasNum = true;
            card4.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_check_item_pass_on));
            titleCard4.setTextColor(getResources().getColor(R.color.icon_check));
        } else {
            counterNum = 0;
            hasNum = false;
            card4.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_check_item_pass_off));
            titleCard4.setTextColor(getResources().getColor(R.color.icon_uncheck));
        }
        // Anything that is not an ASCII letter or digit counts as a symbol, so a space or a letter
        // from another script also turns this check on.
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9]");

        if (pattern.matcher(str_pass_new).find()) {
            counterSymbol = 10;
            hasSymbol = true;
            card5.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_check_item_pass_on));
            titleCard5.setTextColor(getResources().getColor(R.color.icon_check));
        } else {
            counterSymbol = 0;
            hasSymbol = false;
            card5.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_check_item_pass_off));
            titleCard5.setTextColor(getResources().getColor(R.color.icon_uncheck));
        }

        // Example: Abcdef12! has 9 characters for 45 points plus 10 each for lower, upper, digit
        // and symbol, giving 85, the top band; abcd1 scores 25 plus 10 for lower and 10 for digit,
        // 45, the lowest band.
        countPass = counterLength + counterCapital + counterLower + counterNum + counterSymbol;


        // Bands are below 50, 50 to 64, 65 to 84, and 85 or more, each shown with its own color
        // resource. A 5-character password with all four classes scores exactly 65.
        if (countPass < 50) {
            statePass.setText("ضعیف");
            statePass.setTextColor(getResources().getColor(R.color.weak));
        } else if (countPass >= 50 && countPass < 65) {
            statePass.setText("متوسط");
            statePass.setTextColor(getResources().getColor(R.color.average));
        } else if (countPass >= 65 && countPass < 85) {
            statePass.setText("خوب");
            statePass.setTextColor(getResources().getColor(R.color.good));
        } else if (countPass >= 85) {
            statePass.setText("عالی");
            statePass.setTextColor(getResources().getColor(R.color.excellent));
        }

        // Only when all five checks hold is filledNewPassword set and str_pass_new replaced by its
        // hash; otherwise this method does not touch filledNewPassword, and str_pass_new keeps the
        // unhashed text.
        if (hasLower && hasNum && hasUpper  && is5char && hasSymbol) {
            filledNewPassword = true;
            if (passwordHashType != 0) {
                str_pass_new = ShaFunc.SHAString(str_pass_new, passwordHashType);
            }
        }
    }

    /**
     * Reads the logged-in username from the LoginManagement singleton and loads the user's role
     * and flags through userDbAccess, which must already exist. passwordBeChange shows an expiry
     * toast and, outside cloud mode, blocks leaving the screen; kUPC shows the rule checklist and
     * switches the new password watcher to passwordValidate.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        isManager = userDbAccess.getIsManager(username);
        kUPC = userDbAccess.getKUPC(username);
        passwordBeChange = userDbAccess.getPasswordBeChange(username);
        if(passwordBeChange) {
            FeedbackToast.makeText(getApplicationContext(), "بازه اعتبار رمز شما به پایان رسیده است.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
        }
        if (kUPC) {
            layCheckCorrectPassword.setVisibility(View.VISIBLE);
        } else {
            layCheckCorrectPassword.setVisibility(View.GONE);

        }
    }

    /**
     * The authorization header is the token type, a space and the access token, so a type Bearer
     * with access token abc gives Bearer abc. The refresh token is kept for serviceToken.
     */
    private void setToken() {
        tokenManagement = new TokenManagement(PasswordActivity.this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    /**
     * Asks the token presenter for a new token using the stored refreshToken and the refToken
     * string, with the other arguments passed as they stand. setTokenManagement, the ApiTokenView
     * callback this activity implements, is where a received token is saved and the request
     * resent.
     */
    public void serviceToken() {
        tokenPresenter.getToken( false , apiInterface, "", "", refreshToken, "refToken");
    }

    /**
     * The call runs on the io scheduler and its result is delivered on the main thread, because
     * the observer shows toasts and starts activities. The returned observer is the disposable
     * callers add to compositeDisposable so onDestroy can cancel it.
     */
    public DisposableObserver changePass(String token, String customerId, DtoChangePassword dtoChangePassword) {
        return apiInterface.changePass(token, customerId, dtoChangePassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerChangePass());
    }

    /**
     * Any successful HTTP status counts as a changed password; the Boolean body is not read.
     * Network failures reach onError, which only prints the stack trace, so the user sees no
     * message for them.
     */
    public DisposableObserver<Response<Boolean>> observerChangePass() {
        return new DisposableObserver<Response<Boolean>>() {
            @Override
            public void onNext(Response<Boolean> response) {
                if(response.isSuccessful()) {
                    handlePasswordChangeSuccess();
                } else {
                    handlePasswordChangeError(response);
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
     * Turns the saved fingerprint state off, then opens the role's main screen with a fade and
     * finishes this activity. Unlike handleNavigation, it does not consult cloud mode or
     * passwordBeChange.
     */
    private void handlePasswordChangeSuccess() {
        FeedbackToast.makeText(getApplicationContext(), "رمز با موفقیت تغییر کرد.", Toast.LENGTH_LONG, FeedbackToast.SUCCESS, false).show();
        fingerPrintManagement.saveStateActiveFinger(false);
        Intent intent = getIntentForRole(username, "taradod");
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    /**
     * 400 and 404 responses are handed to ErrorUtilsTesst.parseError; 401 shows a waiting toast
     * and starts a token refresh through serviceToken. Any other status shows nothing.
     */
    private void handlePasswordChangeError(Response<?> response) {
        if(response.code() == 400 || response.code() == 404) {
            ErrorUtilsTesst.parseError(getApplicationContext(), response);
        } else if (response.code() == 401) {
            FeedbackToast.makeText(getApplicationContext(), "در حال دریافت اطلاعات، لطفا منتظر بمانید.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
            serviceToken();
        }
    }

    /**
     * Saves the new token through a local TokenManagement, rebuilds the header the same way as
     * setToken, and resends the dtoChangePassword built by the last submit, with the same
     * customerId. It relies on define having created compositeDisposable.
     */
    @Override
    public void setTokenManagement(final ModelToken modelToken) {
        TokenManagement tokenManagement = new TokenManagement(PasswordActivity.this);
        tokenManagement.saveData(modelToken);
        refreshToken = "";
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
        compositeDisposable.add(changePass(token, customerId, dtoChangePassword));
    }

    /**
     * Applies the app font through UIHelper to the title, labels, fields and both buttons; it runs
     * only from define, so offline these views keep their default font.
     */
    public void setFont () {
        UIHelper.getIcon(PasswordActivity.this, R.id.icon_info);
        UIHelper.setFont(PasswordActivity.this, PasswordActivity.this, R.id.txt_title_page);
        UIHelper.setFont(PasswordActivity.this, PasswordActivity.this, R.id.pass_current);
        UIHelper.setFont(PasswordActivity.this, PasswordActivity.this, R.id.edt_pass_current);
        UIHelper.setFont(PasswordActivity.this, PasswordActivity.this, R.id.pass_new);
        UIHelper.setFont(PasswordActivity.this, PasswordActivity.this, R.id.password_input);
        UIHelper.setFont(PasswordActivity.this, PasswordActivity.this, R.id.repass_new);
        UIHelper.setFont(PasswordActivity.this, PasswordActivity.this, R.id.edt_repass_new);
        UIHelper.setFont(PasswordActivity.this, PasswordActivity.this, R.id.btn_cancel);
        UIHelper.setFont(PasswordActivity.this, PasswordActivity.this, R.id.btn_submit);
    }


    /**
     * Routes like handleNavigation but with a fade and without finish(), so this screen stays on
     * the back stack. Outside cloud mode there is no admin branch, so the target depends only on
     * isManager, and passwordBeChange sends the task to the background instead.
     */
    @OnClick(R.id.btn_cancel)
    public void setBtn_cancel() {
        if(cloudManagement.getState()) {
            if(username.toLowerCase().equalsIgnoreCase("admin")){
                Intent intent = new Intent(PasswordActivity.this, MainActivityAdmin.class);
                intent.putExtra("stateDialog","taradod");
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                if(isManager) {
                    Intent intent = new Intent(PasswordActivity.this, MainActivityModir.class);
                    intent.putExtra("stateDialog","taradod");
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                } else {
                    Intent intent = new Intent(PasswordActivity.this, MainActivityPersonel.class);
                    intent.putExtra("stateDialog","taradod");
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
        } else {
            if(passwordBeChange) {
                moveTaskToBack(true);
            } else {
                if(isManager) {
                    Intent intent = new Intent(PasswordActivity.this, MainActivityModir.class);
                    intent.putExtra("stateDialog","taradod");
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                } else {
                    Intent intent = new Intent(PasswordActivity.this, MainActivityPersonel.class);
                    intent.putExtra("stateDialog","taradod");
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }

            }
        }
    }

    /**
     * Submission rests only on the three filled flags the watchers keep; the button's look is not
     * consulted. In kUPC mode filledNewPassword is set by passwordValidate only when all five
     * rules hold. Old and new passwords are sent in hashed form when passwordHashType is not 0.
     */
    @OnClick(R.id.btn_submit)
    public void setBtn_submit() {
        if(filledCurrentPassword && filledNewPassword && filledRepass) {
            dtoChangePassword = new DtoChangePassword();
            dtoChangePassword.setUsername(username);
            dtoChangePassword.setOldPassword(str_pass_current);
            dtoChangePassword.setNewPassword(str_pass_new);
            compositeDisposable.add(changePass(token,customerId ,dtoChangePassword));
        }
    }

}
