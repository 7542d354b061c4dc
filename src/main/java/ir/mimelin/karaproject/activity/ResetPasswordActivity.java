/*
 * Lets the user set a new password for the employee passed in the intent. Each of the two edit
 * fields is hashed on every keystroke with the configured hash type, and the two hashes are
 * compared. Two flags record whether each side is filled and matching, and both the submit
 * button's background and the submit click depend on those flags. On submit, the hashed password
 * and the employee's username are sent through a Retrofit/RxJava call that carries the stored
 * token and, in cloud mode, the customer code. onCreate refuses to set the screen up while a
 * debugger is attached; otherwise define wires the state and calls init.
 */
package ir.mimelin.karaproject.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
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
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.ShaFunc;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.MgciManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.model.DtoEmployeeCloud;
import ir.mimelin.karaproject.model.DtoUserInfo;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import toast.FeedbackToast;

import retrofit2.Response;

public class ResetPasswordActivity extends BaseActivity {

    @BindView(R.id.edtPass)
    AppCompatEditText edtPass;
    @BindView(R.id.edtRepass)
    AppCompatEditText edtRepass;
    @BindView(R.id.btn_submit)
    AppCompatButton btn_submit;
    @BindView(R.id.btn_cancel)
    AppCompatButton btn_cancel;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.icon_disconnect)
    AppCompatImageView icon_disconnect;
    @BindView(R.id.back_footer)
    AppCompatImageView back_footer;
    @BindView(R.id.name)
    AppCompatTextView name;
    @BindView(R.id.username)
    AppCompatTextView username;
    @BindView(R.id.titleCloud)
    AppCompatTextView titleCloud;
    /**
     * Each flag is true only when its field is non-empty and its hash equals the other field's
     * hash. Both watchers update both flags, and both the submit click and the enabled button
     * background need the two flags set.
     */
    private Boolean filledNewPassword = false, filledRepass = false;
    /**
     * These hold hashes, not plain text: the typed digits are normalised with number2english and
     * then passed through ShaFunc with passwordHashType. str_pass_new is what gets sent as the new
     * password, and both stay null until their field first receives text.
     */
    private String str_repass_new, str_pass_new;
    private CompositeDisposable compositeDisposable;
    private DtoEmployeeCloud employeeCloud;
    private TokenManagement tokenManagement;
    private CloudManagement cloudManagement;
    private ApiInterface apiInterface;
    /**
     * setToken builds token as the type, a space, then the access token, so type X and access Y
     * give "X Y". define replaces customerId depending on cloud mode.
     */
    private String token_access, token_type, token, refreshToken, customerId = "";
    /**
     * Stays null until a successful response sets it from the body; onComplete treats null and
     * false alike as failure.
     */
    private Boolean stateSaveUserInfo;
    private CustomerIdManagement customerIdManagement;
    private MgciManagement mgciManagement;
    /**
     * Read once in define and used for every hash, so both fields are always hashed the same way
     * and their hashes can be compared.
     */
    private int passwordHashType;


    /**
     * This is the only place token is assigned, so it must run before btnSubmit builds the
     * request.
     */
    private void setToken() {
        tokenManagement = new TokenManagement(this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    /**
     * Returns to the personnel screen with the same employee extra. CLEAR_TOP with SINGLE_TOP
     * reuses an existing instance on the back stack instead of adding a new one, and the zero
     * animations make the switch instant.
     */
    @OnClick(R.id.back_footer)
    public void backFooter() {
        Intent intent = new Intent(ResetPasswordActivity.this, IntroducePersonelActivity.class);
        intent.putExtra("employee", employeeCloud);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * A toolbar click leaves for the admin main screen and clears the activities above it.
     */
    @OnClick(R.id.toolbar)
    public void backToolbar() {
        Intent intent = new Intent(ResetPasswordActivity.this, MainActivityAdmin.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Hides the keyboard, then does nothing unless both fields hold matching text. The request's
     * observer goes into compositeDisposable with the screen's other subscriptions.
     */
    @OnClick(R.id.btn_submit)
    public void btnSubmit() {
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(btn_submit.getWindowToken(), 0);
        if (filledNewPassword && filledRepass) {
            DtoUserInfo dtoUserInfo = new DtoUserInfo();
            dtoUserInfo.setUsername(employeeCloud.getUsername());
            // The password sent is the hash kept by the watcher, never the raw field text.
            dtoUserInfo.setPassword(str_pass_new);

            compositeDisposable.add(saveUserInfo(token, customerId, dtoUserInfo));
        }
    }

    @OnClick(R.id.btn_cancel)
    public void cancel() {
        // With both fields empty the screen leaves at once; any typed text first brings up a
        // confirmation dialog.
        if (edtPass.getText().toString().equalsIgnoreCase("") && edtRepass.getText().toString().equalsIgnoreCase("")) {
            Intent intent = new Intent(this, IntroducePersonelActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        } else {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_exit);

            final AppCompatButton submit, dissmis, cancel;
            TextView title;

            // The dialog layout's own btn_cancel is hidden, which leaves only the dismiss and
            // leave buttons.
            submit = (AppCompatButton) dialog.findViewById(R.id.btn_cancel);
            dissmis = (AppCompatButton) dialog.findViewById(R.id.dissmis);
            cancel = (AppCompatButton) dialog.findViewById(R.id.cancel);
            title = (TextView) dialog.findViewById(R.id.title);

            submit.setVisibility(View.GONE);

            title.setText("آیا مطمئن هستید می خواهید خارج شوید؟");

            dissmis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // The leave button opens the personnel screen with horizontal slide animations and
            // closes the dialog.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ResetPasswordActivity.this, IntroducePersonelActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.horizontal_out, R.anim.horizontal_in);
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /**
     * The order matters here. The managers and the token must exist before init and the submit
     * path use them, and employeeCloud must be read from the intent before init dereferences it
     * for the name labels.
     */
    public void define() {
        apiInterface = setApiInterface(this);
        compositeDisposable = new CompositeDisposable();
        cloudManagement = new CloudManagement(this);
        customerIdManagement = new CustomerIdManagement(this);
        mgciManagement = new MgciManagement(this);
        passwordHashType = mgciManagement.getHashType();
        setTodayDate();
        setVersionApp();
        setToken();
        back_footer.setVisibility(View.GONE);
        icon_search.setVisibility(View.GONE);
        employeeCloud = getIntent().getParcelableExtra("employee");
        // In cloud mode, requests carry the stored customer code and the header shows the public
        // icon and the cloud title. Otherwise customerId is cleared and the person icon is shown.
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.ic_public_24px));
            titleCloud.setVisibility(View.VISIBLE);
        } else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.ic_person_outline_24px));
            titleCloud.setVisibility(View.GONE);
        }
        // Back press behaves like backFooter and returns the employee extra to the personnel
        // screen. Registering with this activity as owner ties the callback to the activity
        // lifecycle.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent = new Intent(ResetPasswordActivity.this, IntroducePersonelActivity.class);
                intent.putExtra("employee", employeeCloud);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
        init();
    }

    /**
     * Fills the header from employeeCloud and installs the two watchers that keep the match flags
     * and the submit button background in step.
     */
    public void init() {
        name.setText(employeeCloud.getName() + " " + employeeCloud.getFamily());
        username.setText(UIHelper.number2persian(employeeCloud.getUsername()));

        edtPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clears the retype field's error icon whenever that field is empty, so no mark
                // lingers before anything has been retyped.
                if (edtRepass.getText().toString().equalsIgnoreCase(""))
                    edtRepass.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Say the new field holds "12": if the retype field also holds "12", the hashes
                // match, the flag stays true and the icon is cleared; if it holds "13", the red
                // close icon appears and the flag is false. Until the retype field gets text,
                // str_repass_new is null and the flag just follows non-emptiness. Emptying the
                // field clears the flag but keeps the last hash.
                if (s.length() > 0) {
                    filledNewPassword = true;
                    str_pass_new = UIHelper.number2english(edtPass.getText().toString());
                    str_pass_new = ShaFunc.SHAString(str_pass_new, passwordHashType);
                    if (str_repass_new != null && edtRepass.length() > 0)
                        if (!str_pass_new.equalsIgnoreCase(str_repass_new)) {
                            edtPass.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_red_24px, 0);
                            filledNewPassword = false;
                        } else {
                            edtPass.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            filledNewPassword = true;
                            filledRepass = true;
                        }
                } else
                    filledNewPassword = false;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Restyles the submit button after each edit of the new field. Only the background
                // changes; btnSubmit checks the flags again itself.
                if (filledNewPassword && filledRepass) {
                    btn_submit.setBackground(getResources().getDrawable(R.drawable.btn_selector));
                } else {
                    btn_submit.setBackground(getResources().getDrawable(R.drawable.btn_disabled));
                }
            }
        });

        edtRepass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the first watcher but also rechecks the new-password field, so
                // correcting either side clears both error marks together.
                if (s.length() > 0) {
                    str_repass_new = UIHelper.number2english(edtRepass.getText().toString());
                    str_repass_new = ShaFunc.SHAString(str_repass_new, passwordHashType);
                    // str_pass_new can still be null here; equalsIgnoreCase then returns false,
                    // which marks the retype field wrong until the new field is filled.
                    if (!str_repass_new.equalsIgnoreCase(str_pass_new)) {
                        edtRepass.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_red_24px, 0);
                        filledRepass = false;
                    } else {
                        edtRepass.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        filledRepass = true;
                    }
                    // the new password may not have been typed yet
                    if (str_pass_new != null && edtPass.length() > 0) {
                        if (!str_pass_new.equalsIgnoreCase(str_repass_new)) {
                            edtPass.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_red_24px, 0);
                            filledNewPassword = false;
                        } else {
                            edtPass.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            filledNewPassword = true;
                        }
                    }
                } else
                    filledRepass = false;
                // This watcher updates the button style in onTextChanged, while the first does it
                // in afterTextChanged; both use the same flag test.
                if (filledNewPassword && filledRepass) {
                    btn_submit.setBackground(getResources().getDrawable(R.drawable.btn_selector));
                } else {
                    btn_submit.setBackground(getResources().getDrawable(R.drawable.btn_disabled));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Receives the single Response produced by saveUserInfo on the main thread.
     */
    public DisposableObserver<Response<Boolean>> observerSaveUserInfo() {
        return new DisposableObserver<Response<Boolean>>() {
            @Override
            public void onNext(Response<Boolean> value) {
                // A successful response stores its body as the save result. Bodies of 400 and 404
                // responses go to ErrorUtils, and any other code leaves the result unset.
                if (value.isSuccessful())
                    stateSaveUserInfo = value.body();
                else if (value.code() == 400 || value.code() == 404)
                    ErrorUtils.parseError(getApplicationContext(), value);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                // RxJava calls onComplete only after a stream ends without error, so a network
                // failure reaches onError and neither the toast nor the navigation happens. A null
                // or false result gives the failure toast, yet the personnel screen opens either
                // way.
                if (Boolean.TRUE.equals(stateSaveUserInfo)) {
                    FeedbackToast.makeText(getApplicationContext(), "اطلاعات کاربر با موفقیت اصلاح شد..", Toast.LENGTH_LONG, FeedbackToast.SUCCESS, false).show();
                } else {
                    FeedbackToast.makeText(getApplicationContext(), "اطلاعات کاربر اصلاح نشد.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
                }

                Intent intent = new Intent(ResetPasswordActivity.this, IntroducePersonelActivity.class);
                startActivity(intent);
            }
        };
    }

    /**
     * Runs the request on the io scheduler and delivers results on the Android main thread, so the
     * observer can touch views and start activities. subscribeWith returns the same observer,
     * which btnSubmit adds to the composite.
     */
    public DisposableObserver saveUserInfo(String token, String customerId, DtoUserInfo userInfo) {
        return apiInterface
                .saveUserInfo(token, customerId, userInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerSaveUserInfo());
    }

    @Override
    public int setContentView() {
        // Supplies this screen's layout resource to the base activity.
        return R.layout.activity_reset_password;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // While a debugger is attached, the screen is never set up: a dialog appears whose button
        // finishes the activity and ends the process with System.exit.
        boolean isDebugged = android.os.Debug.isDebuggerConnected();
        if (isDebugged) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("به دلیل نقض مسائل امنیتی دستگاه شما اجازه استفاده از این برنامه را ندارد.")
                    .setTitle("خطای امنیتی")
                    .setCancelable(false)
                    .setPositiveButton("باشه", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            System.exit(0);
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } else if (!isDebugged) {
            // On the normal path the search icon is hidden and the card icons are set before
            // define reads the intent and sets up the remaining state.
            icon_search.setVisibility(View.GONE);
            UIHelper.getIcon(this, R.id.cv_customerCode);
            UIHelper.getIcon(this, R.id.cv_userName);
            UIHelper.getIcon(this, R.id.cv_password);
            define();
        }
    }

    @Override
    public void onDestroy() {
        if (compositeDisposable != null)
            compositeDisposable.dispose();
        super.onDestroy();
    }
}
