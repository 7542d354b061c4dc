/*
 * Cloud variant of the about screen: it always shows the cloud logo and title. Instead of version
 * and serial, it shows the organization name, the personnel count and the Shamsi coding date, with
 * the time elapsed since the warranty lapsed. onCreate calls define only when no debugger is
 * attached; define creates the helpers, styles fonts, reads the logged-in username and manager
 * flag, registers the back handler and then calls init. Back navigation has three targets: the
 * username admin, compared without case, goes to MainActivityAdmin. Other users go to
 * MainActivityModir or MainActivityPersonel by the manager flag.
 */
package ir.mimelin.karaproject.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.KaraGSIManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.database.UserDbAccess;

import saman.zamani.persiandate.PersianDate;

public class AboutAppCloudActivity extends BaseActivity {
    @BindView(R.id.back_footer)
    AppCompatImageView back_footer;
    @BindView(R.id.btn_back_toolbar)
    ImageView btn_back_toolbar;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.organizationName)
    AppCompatTextView organizationName;
    @BindView(R.id.garantyDate)
    AppCompatTextView garantyDate;
    @BindView(R.id.expireDate)
    AppCompatTextView expireDate;
    @BindView(R.id.layExpireDate)
    RelativeLayout layExpireDate;
    @BindView(R.id.titleCloud)
    AppCompatTextView titleCloud;
    @BindView(R.id.countPersonel)
    AppCompatTextView countPersonel;

    /**
     * Created in define; init reads karaGSIManagement and setEmpNo reads userDbAccess, so both
     * must exist before those calls.
     */
    private KaraGSIManagement karaGSIManagement;
    private UserDbAccess userDbAccess;
    private LoginManagement loginManagement;
    /**
     * username is read in every back path and must be non-null by then. It is set only by
     * setEmpNo, which runs only when no debugger is attached.
     */
    private String username, organizationNameStr, serviceVersionStr, expireDateStr,serialNumberStr, garantyDateStr, expire;
    /**
     * choose_year, choose_month and choose_day hold the parsed coding date; month and day hold the
     * elapsed count split into 30-day months and leftover days.
     */
    private int maxEmployeeCountForKara, choose_day, choose_month, choose_year, day, month;
    private boolean isManager;
    private PersianDate persianDate, persianDateToday;

    @Override
    public int setContentView() {
        return R.layout.about_app_cloud;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Refuse to run while a debugger is attached
        boolean debugged = Debug.isDebuggerConnected();
        // With a debugger attached, define never runs, so the back callback is never registered.
        // The non-cancelable dialog's only button ends the process.
        if(debugged){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("به دلیل نقض مسائل امنیتی دستگاه شما اجازه استفاده از این برنامه را ندارد.")
                    .setTitle("خطای امنیتی")
                    .setCancelable(false)
                    .setPositiveButton("باشه", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                            // System.exit after finish ends the whole process rather than
                            // returning to an earlier screen.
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
     * Order matters: the helpers come first, setEmpNo sets username before any back handler can
     * read it, and init runs last.
     */
    public void define() {
        userDbAccess = new UserDbAccess(this);
        karaGSIManagement = new KaraGSIManagement(this);

        icon_search.setVisibility(View.GONE);
        UIHelper.getIcon(this, R.id.icon_back);

        setTodayDate();

        setFontText();

        // Unlike AboutAppActivity, the cloud logo and title are shown unconditionally, with no
        // cloud state check.
        setLogo(getResources().getDrawable(R.drawable.cloud));
        titleCloud.setVisibility(View.VISIBLE);

        setEmpNo();

        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The comparison ignores case, so Admin or ADMIN also reach MainActivityAdmin.
                // This check takes priority over isManager.
                if (username.toLowerCase().equalsIgnoreCase("admin")) {
                    Intent intent = new Intent(AboutAppCloudActivity.this, MainActivityAdmin.class);
                    // CLEAR_TOP with SINGLE_TOP reuses a main screen already in the task and
                    // clears those above it. The zero transition drops the animation, and finish
                    // removes this screen from the stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                } else {
                    Intent intent;
                    if (isManager) {
                        intent = new Intent(AboutAppCloudActivity.this, MainActivityModir.class);
                    } else {
                        intent = new Intent(AboutAppCloudActivity.this, MainActivityPersonel.class);
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                }

            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

        init();
    }

    /**
     * Fills the organization name, the personnel count and the Shamsi coding date, all with digits
     * converted by number2persian, then decides from that date whether the elapsed-time row is
     * shown.
     */
    public void init() {

        organizationNameStr = karaGSIManagement.getOrganizationName();
        serviceVersionStr = karaGSIManagement.getServiceVersion();
        serialNumberStr = String.valueOf(karaGSIManagement.getSerialNumber());
        // The Shamsi string must split on slashes into at least three numeric parts, year first.
        // Otherwise the indexing or parseInt below throws.
        garantyDateStr = UIHelper.changeMiladiToShamsi(karaGSIManagement.getCodingDate());

        organizationName.setText(UIHelper.number2persian(organizationNameStr));
        countPersonel.setText(UIHelper.number2persian(String.valueOf(karaGSIManagement.getCountPersonel())));
        garantyDate.setText(UIHelper.number2persian(garantyDateStr));

        String[] splDate = garantyDateStr.split("/");
        String a = splDate[0];
        String b = splDate[1];
        String c = splDate[2];

        choose_year = Integer.parseInt(a);
        choose_month = Integer.parseInt(b);
        choose_day = Integer.parseInt(c);

        // Built from the parsed date; setHour, setMinute and setSecond are called with zero on it before it is
        // compared with today.
        persianDate = new PersianDate().initJalaliDate(choose_year, choose_month, choose_day);
        persianDate.setHour(0);
        persianDate.setMinute(0);
        persianDate.setSecond(0);
        persianDateToday = new PersianDate();

        // Show the time elapsed since the warranty ended, in months and days
        if (persianDate.after(persianDateToday)) {
            layExpireDate.setVisibility(View.VISIBLE);
            // Split into 30-day months and leftover days. For x = 31: month 1, day 1, giving the
            // months-and-days text. For x = 90: month 3, day 0, giving the months-only text. For x
            // = 29, the count stays under 30 and is shown as days only.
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
            // Every x falls into one of the two branches, so expire is set before it is shown.
            expireDate.setText(UIHelper.number2persian(expire));
        } else
            layExpireDate.setVisibility(View.GONE);
    }

    /**
     * Reads the logged-in username and its manager flag; both feed the three-way back navigation.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();

        isManager = userDbAccess.getIsManager(username);
    }

    /**
     * Footer back button; it uses the same three-way navigation as the back callback.
     */
    @OnClick(R.id.back_footer)
    public void btnBack() {
        if (username.toLowerCase().equalsIgnoreCase("admin")) {
            Intent intent = new Intent(this, MainActivityAdmin.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        } else {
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

    }

    /**
     * Toolbar back button; it behaves exactly like btnBack.
     */
    @OnClick(R.id.btn_back_toolbar)
    public void btnBackToolbar() {
        if (username.toLowerCase().equalsIgnoreCase("admin")) {
            Intent intent = new Intent(this, MainActivityAdmin.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        } else {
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
    }

    /**
     * Applies UIHelper's font by id, including title views that have no field in this class.
     */
    public void setFontText() {
        UIHelper.setFont(this, this, R.id.title_app);
        UIHelper.setFont(this, this, R.id.customerName);
        UIHelper.setFont(this, this, R.id.organizationName);
        UIHelper.setFont(this, this, R.id.title_countPersonel);
        UIHelper.setFont(this, this, R.id.countPersonel);
        UIHelper.setFont(this, this, R.id.title_garantyDate);
        UIHelper.setFont(this, this, R.id.garantyDate);
        UIHelper.setFont(this, this, R.id.expireDate);
    }
}
