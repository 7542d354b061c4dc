package ir.mimelin.karaproject.classPackage;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

public class AutoCloseService extends Service {
    private static final String CHANNEL_ID = "AutoCloseServiceChannel";
    private Handler handler = new Handler();
    /**
     * System.exit kills the whole process, including every activity and any unsaved state, not
     * just this service.
     */
    private Runnable closeAppRunnable = () -> {

        // توقف سرویس
        stopSelf();

        // بستن اپلیکیشن
        System.exit(0);
    };

    /**
     * This notification is built but never posted, because startForeground is not called.
     */
    private Notification createNotification() {
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("در حال بررسی بستن خودکار")
                .setContentText("برنامه بعد از 1 دقیقه بسته خواهد شد.")
                .setSmallIcon(android.R.drawable.ic_dialog_alert)  // آیکون (می‌توانید آیکون خود را جایگزین کنید)
                .build();
    }

    private void createNotificationChannel() {
        // Notification channels exist only on API 26 and above, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    "Auto Close Service",
                    NotificationManager.IMPORTANCE_LOW
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // تنظیم مدت زمان بستن خودکار (به عنوان مثال، 1 دقیقه)
        handler.postDelayed(closeAppRunnable, 60000);  // 1 دقیقه
    }

    @Override
    public void onDestroy() {
        // Removing the callback means a service stopped before 60000 ms never exits the app.
        super.onDestroy();
        // لغو عملیات در صورت نیاز (وقتی سرویس متوقف شد)
        handler.removeCallbacks(closeAppRunnable);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null; // نیاز به پیاده‌سازی ندارد
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the system kills the service, it is not recreated, so the pending exit is lost.
        return START_NOT_STICKY;  // این سرویس به صورت غیرمداوم اجرا می‌شود
    }
}
