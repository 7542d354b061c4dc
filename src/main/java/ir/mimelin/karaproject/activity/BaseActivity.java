/*
 * Shared base for the app's screens. A subclass returns its layout id from setContentView();
 * onCreate inflates it, binds ButterKnife fields and locks portrait, so subclasses must call
 * super.onCreate before touching views. onResume sends the user to LoginActivity in a fresh task
 * when a stored background timestamp is at least TWO_MINUTES old. Helpers build the Retrofit
 * ApiInterface, show today's Persian date and the app version, and compare the stored SSL expiry
 * date with today.
 */
package ir.mimelin.karaproject.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.ConfigManagement;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

public abstract class BaseActivity extends AppCompatActivity {
    private ProgressDialog dialog;
    private CloudManagement cloudManagement;
    /**
     * These flags are static, so a single value is shared by every activity in the process.
     */
    public static boolean isAppWentToBg = false;

    public static boolean isWindowFocused = false;

    public static boolean isMenuOpened = false;

    public static boolean isBackPressed = false;

    /**
     * Returns false when today, with time fields set to zero, satisfies after() against the stored
     * expiry date, true otherwise.
     */
    public boolean checkExpireDateSsl(Context context) {
        PersianDate today = new PersianDate();
        today.setHour(0);
        today.setMinute(0);
        today.setSecond(0);
        ConfigManagement configManagement = new ConfigManagement(context);
        String exprieTime = configManagement.getExpireDateSsl();
        // Keeps only the text before "T" and expects year-month-day in Gregorian form. Fewer than
        // three parts throw ArrayIndexOutOfBoundsException, and non-numeric parts throw
        // NumberFormatException.
        exprieTime = exprieTime.split("T")[0];
        String[] explime = exprieTime.split("-");

        String year = explime[0];
        String month = explime[1];
        String day = explime[2];

        // initGrgDate turns the Gregorian parts into a PersianDate so it can be compared with
        // today.
        PersianDate endDate = new PersianDate().initGrgDate(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));

        if (today.after(endDate))
            return false;
        else
            return true;

    }

    /**
     * Each subclass returns its layout resource id; onCreate passes it to the framework's
     * setContentView(int).
     */
    public abstract int setContentView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setContentView());
        ButterKnife.bind(this);
        // cloudManagement is only created here, so setVersionApp works only after onCreate has
        // run.
        cloudManagement = new CloudManagement(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each call creates a new ApiInterface from the Retrofit instance that ApiClient.getRetrofit
     * returns for these arguments.
     */
    public ApiInterface setApiInterface(Context context) {
        return ApiClient.getRetrofit(context, 15, 15, true).create(ApiInterface.class);
    }

    private PersianDate date;

    @Override
    public void onResume() {
        super.onResume();

        // چک کردن زمان ذخیره شده
        SharedPreferences prefs = getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
        long lastTime = prefs.getLong("lastBackgroundTime", 0);
        // A missing key reads as 0, and 0 never forces a login. With TWO_MINUTES at 300000 ms, a
        // time stored 301000 ms ago triggers the redirect, while one stored 299000 ms ago does
        // not.
        long currentTime = System.currentTimeMillis();

        // اگر بیشتر از مقدار تعیین‌شده گذشته باشد
        if (lastTime != 0 && (currentTime - lastTime) >= TWO_MINUTES) {
            // The key is removed first so the next resume does not redirect again; NEW_TASK with
            // CLEAR_TASK empties the task, so back cannot return past the login screen.
            prefs.edit().remove("lastBackgroundTime").apply(); // پاک کردن مقدار قدیمی
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    public void setLogo(Drawable img) {
        UIHelper.displayImage(this, R.id.btnBack, img);
    }

    /**
     * The shown date is also kept in the date field.
     */
    public void setTodayDate() {
        date = new PersianDate();
        PersianDateFormat pdf2 = new PersianDateFormat("l j F Y");
        String str = pdf2.format(date);
        UIHelper.displayText(this, R.id.txtDate, UIHelper.number2persian(str));
    }

    public void setVersionApp() {
        PackageInfo pInfo = null;
        String version = "";
        try {
            // If the package lookup fails, the stack trace is printed and version stays "", so the
            // label shows only " c" or nothing.
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // " c" is appended to the version when cloudManagement.getState() is true.
        if (cloudManagement.getState())
            UIHelper.displayText(this, R.id.version, UIHelper.number2persian(version) + " c");
        else
            UIHelper.displayText(this, R.id.version, UIHelper.number2persian(version));
    }

    // Timeout after which a return from the background forces a new login (five minutes)
    private static final long TWO_MINUTES = 5 * 60 * 1000;
}
