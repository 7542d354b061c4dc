/*
 * Runs as a JobIntentService: enqueueWork schedules a job, and onHandleWork takes an APK from a
 * fixed path in the public Downloads directory and hands it to the system package installer. The
 * installer is started only if the file exists and isSignedAsThisApp confirms the archive has this
 * app's package name and the installed app's signatures. The file reaches the installer as a
 * FileProvider content URI with a read grant. If no activity handles the install intent, the
 * failure is logged and, on Android O or later, a notification is posted.
 */
package ir.mimelin.karaproject.classPackage;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.app.JobIntentService;
import androidx.core.content.FileProvider;

import ir.mimelin.karaproject.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class DownloadAndInstallService extends JobIntentService {
    /**
     * Serves both as the JobIntentService job id and as the id of the failure notification.
     */
    private static final int JOB_ID = 1;

    private static final String CHANNEL_ID = "DownloadAndInstallChannel";

    @Override
    public void onHandleWork(Intent intent) {
        File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "UpdateVersion/KaraApp.apk");
        installApk(apkFile);
    }

    public static void enqueueWork(Context context, Intent work) {
        JobIntentService.enqueueWork(context, DownloadAndInstallService.class, JOB_ID, work);
    }

    /**
     * Streams the URL into KaraApp.apk under the app's own external files Downloads directory. It
     * returns null when the response is not HTTP 200 or an exception occurs before the file object
     * is created. An exception during copying is only printed, and the partly written file is
     * still returned.
     */
    private File downloadApk(String urlString) {
        File file = null;
        try {
            URL url = new URL(urlString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream input = new BufferedInputStream(connection.getInputStream());
                file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "KaraApp.apk");
                FileOutputStream output = new FileOutputStream(file);

                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at end of stream, and each pass writes exactly the number of
                // bytes read, so a short final chunk is not padded.
                while ((length = input.read(buffer)) != -1) {
                    output.write(buffer, 0, length);
                }

                output.flush();
                output.close();
                input.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    private void installApk(File file) {
        if (!file.exists()) {
            Log.e("DownloadAndInstall", "APK file does not exist.");
            return;
        }

        if (!isSignedAsThisApp(file)) {
            Log.e("DownloadAndInstall", "APK package or signature does not match this app.");
            return;
        }

        Uri apkUri = FileProvider.getUriForFile(this, "ir.mimelin.karaproject.provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because the activity is started from a service rather than an
        // activity context, and the read grant lets the installer open the content URI.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                // Thrown so that an unresolved intent and a failure inside startActivity share the
                // same logging and notification path.
                throw new Exception("No activity to handle the APK installation.");
            }
        } catch (Exception e) {
            Log.e("DownloadAndInstall", "Error starting APK installation: " + e.getMessage());

            // Create a notification if no activity can handle the intent
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder;

            // Notification channels exist from Android O; on older versions builder stays null and
            // no notification is posted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "App Update", NotificationManager.IMPORTANCE_HIGH));
                builder = new Notification.Builder(this, CHANNEL_ID)
                        .setContentTitle("App Update")
                        .setContentText("Cannot find an app to handle the update")
                        .setSmallIcon(R.drawable.app_notificaion_icon)
                        .setAutoCancel(true);
            } else {
                builder = null;
            }

            if (builder != null) {
                notificationManager.notify(JOB_ID, builder.build());
            }
        }
    }

    private boolean isSignedAsThisApp(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)) return false;
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // A null or empty signature list in the archive is rejected outright; otherwise
            // Arrays.equals requires the same signatures in the same order as the installed app.
            return archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


}
