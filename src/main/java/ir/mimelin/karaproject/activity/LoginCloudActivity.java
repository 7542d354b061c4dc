/*
 * The cloud login screen. It refuses to start under a debugger, saves the cloud state and
 * subscription code when CustomerCodeActivity passed them, and hands every login step to a
 * LoginSteps built with cloud set to true. It reads the server's information only to show the
 * organization name; a failed read still shows the connection toast from LoginSteps. The
 * forgot-password link only tells the user to contact the system's manager.
 */
package ir.mimelin.karaproject.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;

import toast.FeedbackToast;

/**
 * Login to the Kara cloud server, opened by CustomerCodeActivity with the checked subscription
 * code ("cloudState", "cid"), and on exit from the home screens in cloud state. Same steps as
 * LoginActivity with the CID header; the cloud admin also gets the employee and section lists.
 */
public class LoginCloudActivity extends BaseActivity {
    @BindView(R.id.icon_info)
    AppCompatTextView icon_info;
    @BindView(R.id.back_footer)
    AppCompatImageView back_footer;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.username)
    AppCompatEditText edt_username;
    @BindView(R.id.password)
    TextInputEditText edt_password;
    @BindView(R.id.btn_login)
    AppCompatButton btn_login;
    @BindView(R.id.version_app)
    AppCompatTextView version_app;
    @BindView(R.id.title_version_app)
    AppCompatTextView title_version_app;
    @BindView(R.id.name_organization)
    AppCompatTextView nameOrganization;
    @BindView(R.id.btn_login_fingerprint)
    AppCompatButton btnLoginFingerPrint;
    @BindView(R.id.title_samaneh_cloud)
    AppCompatTextView titleCloud;
    @BindView(R.id.forgot_pass)
    AppCompatTextView forgotPass;

    private LoginSteps loginSteps;

    @Override
    public int setContentView() {
        return R.layout.activity_login_cloud;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (LoginSteps.refusedUnderDebugger(this)) {
            return;
        }

        define();
    }

    public void define() {
        // The subscription code checked by CustomerCodeActivity puts the app in cloud state.
        if (getIntent().hasExtra("cid")) {
            // Both values must be saved before LoginSteps is built, because its constructor reads
            // the cloud state to pick the customer id and the cloud title. A missing cloudState
            // extra saves false.
            new CloudManagement(this).saveState(getIntent().getBooleanExtra("cloudState", false));
            new CustomerIdManagement(this).saveCode(getIntent().getStringExtra("cid"));
        }

        LoginSteps.showHeader(this, R.drawable.logo_mimelin);

        // With cloud true the token goes through ApiTokenCloudPresenterImpl, and the admin also
        // gets the employee and section lists.
        loginSteps = new LoginSteps(this, true, titleCloud);

        setFont();
        init();
    }

    public void setFont() {
        UIHelper.getIcon(LoginCloudActivity.this, R.id.icon_info);
        UIHelper.setFont(LoginCloudActivity.this, this, R.id.btn_login);
        UIHelper.setFont(LoginCloudActivity.this, this, R.id.btn_login_fingerprint);
        UIHelper.setFont(LoginCloudActivity.this, this, R.id.forgot_pass);
        UIHelper.setFont(LoginCloudActivity.this, this, R.id.name_organization);
    }

    public void init() {
        loginSteps.init(btnLoginFingerPrint);
        // This screen has no no-service icon, so the failure action does nothing and the
        // organization name stays as it was.
        loginSteps.readServerInfo(mgciClass -> nameOrganization.setText(mgciClass.getoName()), () -> { });
    }

    @OnClick
    public void forgotPassword() {
        // Shows only a message; no request is made.
        FeedbackToast.makeText(getApplicationContext(), "برای بازیابی رمز عبور با مدیر سامانه تماس بگیرید.", Toast.LENGTH_LONG, FeedbackToast.INFO, true).show();
    }

    @OnClick
    public void login_click() {
        loginSteps.login(edt_username, edt_password);
    }

    @OnClick
    public void loginWithFingerPrint() {
        loginSteps.loginWithFingerPrint();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the permission answer on, as LoginActivity does.
        loginSteps.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
