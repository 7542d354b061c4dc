/*
 * The on-premises login screen. It refuses to start under a debugger and hands every login step to
 * a LoginSteps built with cloud set to false. At creation it hides the update, no-service and
 * organization areas, then asks for the server's information. The answer fills in the organization
 * name and shows the update link when the server reports a newer version. When FingerprintHandler
 * reopens the screen with a "fingerPrint" extra, a successful scan logs in with the stored pair
 * and a failed one shows an error.
 */
package ir.mimelin.karaproject.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.FingerPrintManagement;

import toast.FeedbackToast;

/**
 * Login to the Kara server (on-premises): reads the server's information, takes the token for the
 * username and password (or for the pair stored for fingerprint login), stores the user, cards and
 * the Self (restaurant) data the home screens read, and opens the home screen of the user's role.
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.icon_info)
    TextView icon_info;
    @BindView(R.id.edt_username)
    EditText edt_username;
    @BindView(R.id.edt_password)
    TextInputEditText edt_password;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.back_footer)
    AppCompatImageView back_footer;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.connect_wifi_server)
    AppCompatImageView connectWifiServer;
    @BindView(R.id.lay_update_download)
    RelativeLayout lay_update_download;
    @BindView(R.id.version_app)
    AppCompatTextView version_app;
    @BindView(R.id.title_version_app)
    AppCompatTextView title_version_app;
    @BindView(R.id.txt_update_version)
    AppCompatTextView txt_update_version;
    @BindView(R.id.icon_no_sevice)
    AppCompatImageView icon_no_sevice;
    @BindView(R.id.lay_info_organize)
    RelativeLayout layInfoOrganize;
    @BindView(R.id.name_info_organize)
    AppCompatTextView nameInfoOrganize;
    @BindView(R.id.name_organization)
    AppCompatTextView nameOrganization;
    @BindView(R.id.layRefresh)
    RelativeLayout layRefresh;
    @BindView(R.id.btn_login_finger_print)
    AppCompatButton btnLoginFingerPrint;
    @BindView(R.id.txt_test)
    AppCompatTextView txtTest;
    @BindView(R.id.title_cloud)
    AppCompatTextView titleCloud;

    private LoginSteps loginSteps;

    @Override
    public int setContentView() {
        return R.layout.activity_login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Under a debugger only the refusal dialog shows; define never runs, so no view is set up
        // and no call is made.
        if (LoginSteps.refusedUnderDebugger(this)) {
            return;
        }

        define();
    }

    public void define() {
        LoginSteps.showHeader(this, R.drawable.logo_main);
        // These stay hidden until readServerInfo answers: the organization area and update link on
        // success, the no-service icon on failure.
        lay_update_download.setVisibility(View.GONE);
        icon_no_sevice.setVisibility(View.GONE);
        layInfoOrganize.setVisibility(View.GONE);

        // With cloud false the token is asked through ApiTokenPresenterImpl, though the customer
        // id is still sent when the app is in cloud state.
        loginSteps = new LoginSteps(this, false, titleCloud);

        setFont();
        init();
    }

    public void setFont() {
        UIHelper.getIcon(LoginActivity.this, R.id.icon_info);
        UIHelper.setFont(LoginActivity.this, this, R.id.btn_login);
        UIHelper.setFont(LoginActivity.this, this, R.id.btn_login_finger_print);
        UIHelper.setFont(LoginActivity.this, this, R.id.name_organization);
    }

    public void init() {
        // Sets up the back key, the fingerprint button and the phone id; refreshPage then starts
        // the server-information chain.
        loginSteps.init(btnLoginFingerPrint);
        refreshPage();

        // FingerprintHandler opens this screen again with the outcome of the scan.
        String fingerPrint = getIntent().getStringExtra("fingerPrint");
        if (fingerPrint != null) {
            FingerPrintManagement fingerPrintManagement = new FingerPrintManagement(this);
            // A successful scan logs in only while fingerprint login is still on. The stored
            // password is already hashed, so it goes straight to sendToken. Outcomes other than
            // "success" and "error" are ignored.
            if (fingerPrint.equalsIgnoreCase("success") && fingerPrintManagement.getStateActiveFinger()) {
                loginSteps.sendToken(fingerPrintManagement.getUsernameFingerPrintLogin(), fingerPrintManagement.getPasswordFingerPringLogin());
            } else if (fingerPrint.equalsIgnoreCase("error")) {
                FeedbackToast.makeText(getApplicationContext(), "اثر انگشت شناسایی نشد.", Toast.LENGTH_LONG, FeedbackToast.ERROR, true).show();
            }
        }
    }

    @OnClick
    public void refreshPage() {
        // The icon is hidden first so a retry that succeeds does not leave it showing; a failed
        // call shows it again.
        icon_no_sevice.setVisibility(View.GONE);
        loginSteps.readServerInfo(mgciClass -> {
            nameOrganization.setText(mgciClass.getoName());
            layInfoOrganize.setVisibility(View.VISIBLE);
            showUpdate(mgciClass.getVersionNum());
        }, () -> icon_no_sevice.setVisibility(View.VISIBLE));
    }

    @OnClick
    public void login_click() {
        loginSteps.login(edt_username, edt_password);
    }

    @OnClick
    public void loginWithFingerPrint() {
        loginSteps.loginWithFingerPrint();
    }

    private void showUpdate(int av) {
        // versionCode stays 0 if the package lookup fails, and any positive server version then
        // shows the update link.
        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // For example, server version 12 over installed code 10 shows the link labelled with
        // getVersionName(12) in Persian digits; an equal or lower server version hides it.
        if (av > versionCode) {
            lay_update_download.setVisibility(View.VISIBLE);
            txt_update_version.setText("دانلود ویرایش " + UIHelper.number2persian(UIHelper.getVersionName(av)));
        } else {
            lay_update_download.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the phone-information permission answer on to InfoPhonePresenter through
        // LoginSteps.
        loginSteps.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
