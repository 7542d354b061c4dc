/*
 * Asks for the Kara server address and an optional separate restaurant (Self) server address,
 * saves both and moves on to a login screen. onCreate calls define, which skips the form and calls
 * goLogin when a Kara address is already stored. Otherwise init sets input ranges, defaults and
 * listeners that keep the visible fields in step with the radio buttons and checkbox. goMapPage
 * checks the form through buildUrl, saves the addresses into ConfigManagement and
 * ConfigManagementBaseUrl, and calls goLogin, which picks the cloud or normal login by the cloud
 * state.
 */
package ir.mimelin.karaproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.text.InputFilter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.InputFilterMinMaxIp;
import ir.mimelin.karaproject.classPackage.InputFilterMinMaxPort;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.ConfigManagement;
import ir.mimelin.karaproject.config.ConfigManagementBaseUrl;
import ir.mimelin.karaproject.model.DtoBaseUrl;

import okhttp3.HttpUrl;

import toast.FeedbackToast;

/**
 * Launcher: the server-address form. Stores the Kara server address and the Self (restaurant)
 * server address and goes on to the login; once an address is stored it goes on at once.
 */
public class SplashActivity extends BaseActivity {
    @BindView(R.id.http_state)
    RadioButton http_state;
    @BindView(R.id.https_state)
    RadioButton https_state;
    @BindView(R.id.ip_state)
    RadioButton ip_state;
    @BindView(R.id.url_state)
    RadioButton url_state;
    @BindView(R.id.http_state_self)
    RadioButton http_state_self;
    @BindView(R.id.https_state_self)
    RadioButton https_state_self;
    @BindView(R.id.ip_state_self)
    RadioButton ip_state_self;
    @BindView(R.id.url_state_self)
    RadioButton url_state_self;
    @BindView(R.id.edt_port)
    AppCompatEditText edt_port;
    @BindView(R.id.edt_ip_address1)
    AppCompatEditText edt_ip_address1;
    @BindView(R.id.edt_ip_address2)
    AppCompatEditText edt_ip_address2;
    @BindView(R.id.edt_ip_address3)
    AppCompatEditText edt_ip_address3;
    @BindView(R.id.edt_ip_address4)
    AppCompatEditText edt_ip_address4;
    @BindView(R.id.edt_url)
    AppCompatEditText edt_url;
    @BindView(R.id.edt_ip_address1_self)
    AppCompatEditText edt_ip_address1_self;
    @BindView(R.id.edt_ip_address2_self)
    AppCompatEditText edt_ip_address2_self;
    @BindView(R.id.edt_ip_address3_self)
    AppCompatEditText edt_ip_address3_self;
    @BindView(R.id.edt_ip_address4_self)
    AppCompatEditText edt_ip_address4_self;
    @BindView(R.id.edt_port_self)
    AppCompatEditText edt_port_self;
    @BindView(R.id.edt_url_self)
    AppCompatEditText edt_url_self;
    @BindView(R.id.btn_save_url)
    AppCompatButton btn_save_url;
    @BindView(R.id.btn_save_url_self)
    AppCompatButton btn_save_url_self;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.icon_port)
    AppCompatImageView icon_port;
    @BindView(R.id.icon_url)
    AppCompatImageView icon_url;
    @BindView(R.id.icon_port_self)
    AppCompatImageView icon_port_self;
    @BindView(R.id.icon_url_self)
    AppCompatImageView icon_url_self;
    @BindView(R.id.lay_url)
    LinearLayout lay_url;
    @BindView(R.id.lay_url_self)
    LinearLayout lay_url_self;
    @BindView(R.id.lay_ip_select_self)
    LinearLayout lay_ip_select_self;
    @BindView(R.id.lay_ip_port)
    RelativeLayout lay_ip_port;
    @BindView(R.id.lay_ip_state)
    RelativeLayout lay_ip_state;
    @BindView(R.id.lay_url_state)
    RelativeLayout lay_url_state;
    @BindView(R.id.lay_url_state_self)
    RelativeLayout lay_url_state_self;
    @BindView(R.id.lay_ip_state_self)
    RelativeLayout lay_ip_state_self;
    @BindView(R.id.lay_active_rest_box)
    RelativeLayout layActiveRestBox;
    @BindView(R.id.pre_url_txt)
    AppCompatTextView preUrlTxt;
    @BindView(R.id.pre_ip_txt)
    AppCompatTextView preIpTxt;
    @BindView(R.id.pre_ip_txt_self)
    AppCompatTextView preIpTxtSelf;
    @BindView(R.id.pre_url_txt_self)
    AppCompatTextView preUrlTxtSelf;
    @BindView(R.id.version)
    AppCompatTextView version;
    @BindView(R.id.checkbox_rest_box)
    AppCompatCheckBox checkboxRestBox;
    @BindView(R.id.select_state_ip_url)
    RadioGroup selectStateIpUrl;
    @BindView(R.id.select_state_http)
    RadioGroup selectStateHttp;

    /**
     * configManagement stores the two addresses that define and goLogin read,
     * configManagementBaseUrl keeps a second copy of them, and cloudManagement decides which login
     * screen opens.
     */
    private ConfigManagement configManagement;
    private ConfigManagementBaseUrl configManagementBaseUrl;
    private CloudManagement cloudManagement;

    @Override
    public int setContentView() {
        return R.layout.activity_splash;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        define();
    }

    public void define() {
        configManagement = new ConfigManagement(this);
        configManagementBaseUrl = new ConfigManagementBaseUrl(this);
        cloudManagement = new CloudManagement(this);

        // An address stored before: the form is not shown again.
        if (!configManagement.getKaraUrl().equalsIgnoreCase("")) {
            // The return keeps the form from being set up on a screen that goLogin has already
            // finished.
            goLogin();
            return;
        }

        setVersionApp();
        setTodayDate();
        setLogo(getResources().getDrawable(R.drawable.kara_logo_splash));
        setFont();
        init();
    }

    public void setFont() {
        UIHelper.setFont(this, this, R.id.pre_url_txt);
        UIHelper.setFont(this, this, R.id.pre_ip_txt);
        UIHelper.setFont(this, this, R.id.btn_save_url);
    }

    public void init() {
        // Each octet takes 0-255 and the port 0-65535, as the two input filters allow.
        edt_ip_address1.setFilters(new InputFilter[]{new InputFilterMinMaxIp(0, 255, edt_ip_address1)});
        edt_ip_address2.setFilters(new InputFilter[]{new InputFilterMinMaxIp(0, 255, edt_ip_address2)});
        edt_ip_address3.setFilters(new InputFilter[]{new InputFilterMinMaxIp(0, 255, edt_ip_address3)});
        edt_ip_address4.setFilters(new InputFilter[]{new InputFilterMinMaxIp(0, 255, edt_ip_address4)});
        edt_port.setFilters(new InputFilter[]{new InputFilterMinMaxPort(0, 65535)});
        edt_ip_address1_self.setFilters(new InputFilter[]{new InputFilterMinMaxIp(0, 255, edt_ip_address1_self)});
        edt_ip_address2_self.setFilters(new InputFilter[]{new InputFilterMinMaxIp(0, 255, edt_ip_address2_self)});
        edt_ip_address3_self.setFilters(new InputFilter[]{new InputFilterMinMaxIp(0, 255, edt_ip_address3_self)});
        edt_ip_address4_self.setFilters(new InputFilter[]{new InputFilterMinMaxIp(0, 255, edt_ip_address4_self)});
        edt_port_self.setFilters(new InputFilter[]{new InputFilterMinMaxPort(0, 65535)});

        // Defaults are plain http and IP entry for both servers, with no separate restaurant
        // server.
        http_state.setChecked(true);
        ip_state.setChecked(true);
        http_state_self.setChecked(true);
        ip_state_self.setChecked(true);
        checkboxRestBox.setChecked(false);
        // These run once here because the setChecked calls above come before any listener is
        // attached, so the views would otherwise not match the defaults.
        showStateIpUrl();
        showStateHttp();
        showStateSelf();

        selectStateIpUrl.setOnCheckedChangeListener((group, checkedId) -> showStateIpUrl());
        selectStateHttp.setOnCheckedChangeListener((group, checkedId) -> showStateHttp());
        // The Self choices are watched on single buttons and on the checkbox; each change re-runs
        // showStateSelf, which reads all of them afresh.
        ip_state_self.setOnCheckedChangeListener((buttonView, isChecked) -> showStateSelf());
        http_state_self.setOnCheckedChangeListener((buttonView, isChecked) -> showStateSelf());
        checkboxRestBox.setOnCheckedChangeListener((buttonView, isChecked) -> showStateSelf());
        // The restaurant address is saved together with the Kara address in goMapPage, so its own
        // save button stays hidden.
        btn_save_url_self.setVisibility(View.GONE);

        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back ends the app: this screen finishes, the task moves to the background and
                // the process is killed, so no earlier screen is shown.
                finish();
                moveTaskToBack(true);
                Process.killProcess(Process.myPid());
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    private void showStateIpUrl() {
        if (ip_state.isChecked()) {
            lay_ip_port.setVisibility(View.VISIBLE);
            lay_url.setVisibility(View.GONE);
        } else {
            lay_ip_port.setVisibility(View.GONE);
            lay_url.setVisibility(View.VISIBLE);
        }
    }

    private void showStateHttp() {
        // Only the prefix label changes here; buildUrl reads https_state itself when it builds the
        // address.
        String pre = https_state.isChecked() ? "https://" : "http://";
        preIpTxt.setText(pre);
        preUrlTxt.setText(pre);
    }

    private void showStateSelf() {
        // With the checkbox off, all four Self rows are hidden whatever the radio buttons say; the
        // prefix label below is updated in both cases.
        if (checkboxRestBox.isChecked()) {
            lay_ip_state_self.setVisibility(View.VISIBLE);
            lay_url_state_self.setVisibility(View.VISIBLE);
            if (ip_state_self.isChecked()) {
                lay_ip_select_self.setVisibility(View.VISIBLE);
                lay_url_self.setVisibility(View.GONE);
            } else {
                lay_ip_select_self.setVisibility(View.GONE);
                lay_url_self.setVisibility(View.VISIBLE);
            }
        } else {
            lay_ip_state_self.setVisibility(View.GONE);
            lay_url_state_self.setVisibility(View.GONE);
            lay_ip_select_self.setVisibility(View.GONE);
            lay_url_self.setVisibility(View.GONE);
        }
        String pre = https_state_self.isChecked() ? "https://" : "http://";
        preIpTxtSelf.setText(pre);
        preUrlTxtSelf.setText(pre);
    }

    /**
     * Builds "http(s)://a.b.c.d:port/" or "http(s)://url/" from the form; null when a field is
     * empty or the result is no valid address.
     */
    private String buildUrl(boolean https, boolean ip, AppCompatEditText ip1, AppCompatEditText ip2,
                            AppCompatEditText ip3, AppCompatEditText ip4, AppCompatEditText port, AppCompatEditText url) {
        String address;
        if (ip) {
            // Each part is trimmed and passed through UIHelper.number2english before it is checked
            // and joined.
            String a = UIHelper.number2english(ip1.getText().toString().trim());
            String b = UIHelper.number2english(ip2.getText().toString().trim());
            String c = UIHelper.number2english(ip3.getText().toString().trim());
            String d = UIHelper.number2english(ip4.getText().toString().trim());
            String p = UIHelper.number2english(port.getText().toString().trim());
            // An empty octet or port rejects the whole address; no default is filled in.
            if (a.equals("") || b.equals("") || c.equals("") || d.equals("") || p.equals(""))
                return null;
            address = a + "." + b + "." + c + "." + d + ":" + p;
        } else {
            address = url.getText().toString().trim();
            if (address.equals(""))
                return null;
        }
        String result = (address.contains("://") ? "" : https ? "https://" : "http://") + address;
        if (!result.endsWith("/"))
            result = result + "/";
        // OkHttp's HttpUrl.parse returns null for anything it cannot read as an http or https URL,
        // such as another scheme typed into the URL field.
        if (HttpUrl.parse(result) == null)
            return null;
        return result;
    }

    @OnClick
    public void goMapPage() {
        String karaUrl = buildUrl(https_state.isChecked(), ip_state.isChecked(), edt_ip_address1, edt_ip_address2,
                edt_ip_address3, edt_ip_address4, edt_port, edt_url);
        // The Kara address is checked first, and on failure nothing is saved.
        if (karaUrl == null) {
            FeedbackToast.makeText(getApplicationContext(), "لطفا آدرس سرور را به درستی وارد کنید.", Toast.LENGTH_LONG, FeedbackToast.ERROR, true).show();
            return;
        }
        // Without a separate restaurant server, the Self server is the same address.
        String selfUrl = karaUrl;
        if (checkboxRestBox.isChecked()) {
            // The restaurant address is checked only when the checkbox is ticked; a failure here
            // also stops before either address is saved.
            selfUrl = buildUrl(https_state_self.isChecked(), ip_state_self.isChecked(), edt_ip_address1_self, edt_ip_address2_self,
                    edt_ip_address3_self, edt_ip_address4_self, edt_port_self, edt_url_self);
            if (selfUrl == null) {
                FeedbackToast.makeText(getApplicationContext(), "لطفا آدرس سرور رستوران را به درستی وارد کنید.", Toast.LENGTH_LONG, FeedbackToast.ERROR, true).show();
                return;
            }
        }

        // Both stores get the same pair, so define and goLogin find it on the next start.
        configManagement.saveDataKara(karaUrl);
        configManagement.saveDataSelf(selfUrl);
        DtoBaseUrl dtoBaseUrl = new DtoBaseUrl();
        dtoBaseUrl.setKaraUrl(karaUrl);
        dtoBaseUrl.setSelfUrl(selfUrl);
        configManagementBaseUrl.saveData(dtoBaseUrl);

        goLogin();
    }

    private void goLogin() {
        // ApiClient reads the base URL from ConfigManagementBaseUrl; it is written from the stored
        // addresses when only those are there.
        if (configManagementBaseUrl.getKaraBaseUrl().equalsIgnoreCase("")) {
            DtoBaseUrl dtoBaseUrl = new DtoBaseUrl();
            dtoBaseUrl.setKaraUrl(configManagement.getKaraUrl());
            dtoBaseUrl.setSelfUrl(configManagement.getSelfUrl());
            configManagementBaseUrl.saveData(dtoBaseUrl);
        }
        Intent intent;
        // The cloud flag, read here, chooses between the two login screens.
        if (cloudManagement.getState()) {
            intent = new Intent(SplashActivity.this, LoginCloudActivity.class);
        } else {
            intent = new Intent(SplashActivity.this, LoginActivity.class);
        }
        startActivity(intent);
        // Finishing means back on the login screen does not return to this form.
        finish();
    }
}
