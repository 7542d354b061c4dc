/*
 * Records when the whole app goes to the background. On construction it registers itself with the
 * process lifecycle, and each process ON_STOP stores the current epoch milliseconds under
 * lastBackgroundTime in the AppPrefs preferences.
 */
package ir.mimelin.karaproject.classPackage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

public class AppLifecycleObserver implements LifecycleObserver {
    private final Context context;

    public AppLifecycleObserver(Context context) {
        this.context = context;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        // زمان فعلی را به عنوان آخرین زمان خروج ذخیره کنید
        SharedPreferences prefs = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
        long timeStamp = System.currentTimeMillis();
        // apply updates the in-memory preferences at once and writes to disk in the background.
        prefs.edit().putLong("lastBackgroundTime", timeStamp).apply();
    }
}
