/*
 * Shows the about screen: organization name, service version, serial number and the coding date
 * converted to the Shamsi calendar. When that date has been passed, it also shows how long ago the
 * warranty lapsed. onCreate runs define only if no debugger is attached. define builds the
 * helpers, picks the toolbar logo by cloud state, styles fonts, loads the logged-in user's manager
 * flag and registers the back handler, then calls init to fill the views. The manager flag set by
 * setEmpNo decides whether the back callback and both back buttons return to MainActivityModir or
 * MainActivityPersonel.
 */
package ir.mimelin.karaproject.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.KaraGSIManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.database.UserDbAccess;

import saman.zamani.persiandate.PersianDate;

public class AboutAppActivity extends BaseActivity {

    @BindView(R.id.back_footer)
    AppCompatImageView back_footer;
    @BindView(R.id.btn_back_toolbar)
    ImageView btn_back_toolbar;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.organizationName)
    AppCompatTextView organizationName;
    @BindView(R.id.serviceVersion)
    AppCompatTextView serviceVersion;
    @BindView(R.id.serialNumber)
    AppCompatTextView serialNumber;
    @BindView(R.id.garantyDate)
    AppCompatTextView garantyDate;
    @BindView(R.id.expireDate)
    AppCompatTextView expireDate;
    @BindView(R.id.layExpireDate)
    RelativeLayout layExpireDate;
    @BindView(R.id.titleCloud)
    AppCompatTextView titleCloud;

    /**
     * Created in define; init reads karaGSIManagement and setEmpNo reads userDbAccess, so both
     * must be built before those calls.
     */
    private KaraGSIManagement karaGSIManagement;
    private UserDbAccess userDbAccess;
    private LoginManagement loginManagement;
    /**
     * expire holds the elapsed-time text that init builds for the expireDate label.
     */
    private String username, organizationNameStr, serviceVersionStr, expireDateStr,serialNumberStr, garantyDateStr, expire;
    private CloudManagement cloudManagement;
    /**
     * choose_year, choose_month and choose_day hold the parsed Shamsi coding date; month and day
     * hold the elapsed count split into 30-day months and leftover days.
     */
    private int choose_day, choose_month, choose_year, day, month;
    /**
     * Set only by setEmpNo; it stays false if define never ran, and the back handlers then pick
     * MainActivityPersonel.
     */
    private boolean isManager;
    private PersianDate persianDate, persianDateToday;

    @Override
    public int setContentView() {
        return R.layout.about_app;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Refuse to run while a debugger is attached
        boolean debugged = Debug.isDebuggerConnected();
        // When a debugger is attached, define is never called, so no view is filled and no helper
        // field is set. The non-cancelable dialog leaves its single button as the only way out.
        if(debugged){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("به دلیل نقض مسائل امنیتی دستگاه شما اجازه استفاده از این برنامه را ندارد.")
                    .setTitle("خطای امنیتی")
                    .setCancelable(false)
                    .setPositiveButton("باشه", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // finish closes this screen and System.exit then ends the whole
                            // process, so no earlier activity is shown.
                            finish();
                            System.exit(0);
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } else if(!debugged){
            define();
        }

    }

    /**
     * Order matters: the helpers are created first, setEmpNo fills isManager before the back
     * callback can fire, and init runs last because it reads karaGSIManagement.
     */
    public void define() {
        userDbAccess = new UserDbAccess(this);
        karaGSIManagement = new KaraGSIManagement(this);
        cloudManagement = new CloudManagement(this);

        // The cloud state only switches the toolbar logo and whether the cloud title is visible;
        // the rest of the screen is the same.
        if (cloudManagement.getState()) {
            setLogo(getResources().getDrawable(R.drawable.cloud));
            titleCloud.setVisibility(View.VISIBLE);
        } else {
            setLogo(getResources().getDrawable(R.drawable.logo_kara_toolbar));
            titleCloud.setVisibility(View.GONE);
        }

        icon_search.setVisibility(View.GONE);
        UIHelper.getIcon(this, R.id.icon_back);

        setTodayDate();

        setFontText();

        setEmpNo();

        // Registered with this activity as lifecycle owner, so the system back gesture goes to the
        // same main screen as the two back buttons instead of just closing this one.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                Intent intent;
                if (isManager) {
                    intent = new Intent(AboutAppActivity.this, MainActivityModir.class);
                } else {
                    intent = new Intent(AboutAppActivity.this, MainActivityPersonel.class);
                }
                // CLEAR_TOP with SINGLE_TOP brings back an instance of the main screen already in
                // the task and clears what sits above it, rather than stacking a new copy. The
                // zero transition removes the animation, and finish drops this screen.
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
     * Reads the organization data, shows it with digits converted by number2persian, then parses
     * the coding date to decide whether the elapsed-time row is shown.
     */
    public void init() {

        organizationNameStr = karaGSIManagement.getOrganizationName();
        serviceVersionStr = karaGSIManagement.getServiceVersion();
        serialNumberStr = String.valueOf(karaGSIManagement.getSerialNumber());
        // The Shamsi string must have at least three slash-separated numeric parts, year first.
        // Fewer parts throw ArrayIndexOutOfBoundsException below, and non-digits make parseInt
        // throw NumberFormatException.
        garantyDateStr = UIHelper.changeMiladiToShamsi(karaGSIManagement.getCodingDate());

        organizationName.setText(UIHelper.number2persian(organizationNameStr));
        serviceVersion.setText(UIHelper.number2persian(serviceVersionStr));
        serialNumber.setText(UIHelper.number2persian(serialNumberStr));
        garantyDate.setText(UIHelper.number2persian(garantyDateStr));

        String[] splDate = garantyDateStr.split("/");
        String a = splDate[0];
        String b = splDate[1];
        String c = splDate[2];

        choose_year = Integer.parseInt(a);
        choose_month = Integer.parseInt(b);
        choose_day = Integer.parseInt(c);

        // Builds a PersianDate from the parsed year, month and day, then calls setHour, setMinute and setSecond with
        // zero on it before the comparison with today.
        persianDate = new PersianDate().initJalaliDate(choose_year, choose_month, choose_day);
        persianDate.setHour(0);
        persianDate.setMinute(0);
        persianDate.setSecond(0);
        persianDateToday = new PersianDate();

        // Show the time elapsed since the warranty ended, in months and days
        if (persianDate.after(persianDateToday)) {
            layExpireDate.setVisibility(View.VISIBLE);
            // The count is split into 30-day months plus leftover days. For x = 75: month = 2, day
            // = 15, giving the months-and-days text. For x = 60: month = 2, day = 0, giving the
            // months-only text. For x = 12, the count stays under 30 and is shown as days only.
            long x = persianDate.getDayUntilToday();
            if (x < 30) {
                expire = x + " روز بدون گارانتی ";
            } else if (x >= 30) {
                month = (int) Math.floor(x / 30);
                day = (int) x % 30;

                if (day == 0)
                    expire = (month + " ماه بدون گارانتی ");
                else if (day != 0)
                    expire = (month + " ماه و " + day + " روز بدون گارانتی ");
            }
            // The x < 30 and x >= 30 branches cover every value, so expire is always set before it
            // is shown.
            expireDate.setText(UIHelper.number2persian(expire));
        } else
            layExpireDate.setVisibility(View.GONE);
    }

    /**
     * Looks up the manager flag for the logged-in username in the user table; define calls this
     * before the back handler is registered.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();

        isManager = userDbAccess.getIsManager(username);
    }

    /**
     * Footer back button; it navigates the same way as the back callback and btnBackToolbar.
     */
    @OnClick(R.id.back_footer)
    public void btnBack() {

        Intent intent;
        if (isManager) {
            intent = new Intent(this, MainActivityModir.class);
        } else {
            intent = new Intent(this, MainActivityPersonel.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();

    }

    @OnClick(R.id.btn_back_toolbar)
    public void btnBackToolbar() {
        Intent intent;
        if (isManager) {
            intent = new Intent(this, MainActivityModir.class);
        } else {
            intent = new Intent(this, MainActivityPersonel.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Applies UIHelper's font to each labeled view by id, including title views that have no field
     * in this class.
     */
    public void setFontText() {
        UIHelper.setFont(this, this, R.id.title_app);
        UIHelper.setFont(this, this, R.id.customerName);
        UIHelper.setFont(this, this, R.id.organizationName);
        UIHelper.setFont(this, this, R.id.title_version);
        UIHelper.setFont(this, this, R.id.serviceVersion);
        UIHelper.setFont(this, this, R.id.title_serialNumber);
        UIHelper.setFont(this, this, R.id.serialNumber);
        UIHelper.setFont(this, this, R.id.title_garantyDate);
        UIHelper.setFont(this, this, R.id.garantyDate);
        UIHelper.setFont(this, this, R.id.expireDate);
    }

}
