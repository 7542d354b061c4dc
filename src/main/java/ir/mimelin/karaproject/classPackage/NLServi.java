/*
 * Downloads an update APK on the IntentService worker thread and reports progress through
 * notifications. onHandleIntent creates the notification manager, the three config helpers and the
 * notification builder, then downloadImage fetches the URL from mgciManagement. It rejects small
 * sizes and streams the body to a file while updateNotification refreshes notification 0. On
 * success onDownloadComplete broadcasts the result and switches to notification 1; each failure
 * path stores a destroy state with a message instead. onDestroy reads that stored state and, when
 * it is set, shows the message in a Banner and clears the download flags.
 */
package ir.mimelin.karaproject.classPackage;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import compat.NotificationChannelFactory;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.config.DownloadManagement;
import ir.mimelin.karaproject.config.MgciManagement;
import ir.mimelin.karaproject.config.NLServiceManagement;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import banner.Banner;

public class NLServi extends IntentService {
    public static final String LOG = "DownloadApp";

    final Handler handler = new Handler();
    //** notifi **/
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Both fields are set in onHandleIntent before downloadImage runs; updateNotification and
     * onDownloadComplete reuse the one builder, so each repost keeps the title, icon and channel.
     */
    private NotificationManager notificationManager;
    //** class **/

    private MgciManagement mgciManagement;
    private DownloadManagement downloadManagement;
    private NLServiceManagement nlServiceManagement;
    //** toast**/
    private Banner toast;

    public NLServi() {
        super("Service");
    }

    private void downloadImage(String url){

        try {
            URL urlx = new URL(url);
            URLConnection connection;
            connection=urlx.openConnection();
            connection.connect();

            byte data[] = new byte[4096];

            // getContentLength gives -1 when the server sends no length, which falls into the
            // first branch and ends the download.
            long fileSize=connection.getContentLength();
            if(fileSize<1024){
                nlServiceManagement.saveDestroyState(true,"نسخه ی جدید "+UIHelper.getVersionName(downloadManagement.getDownloadVersion())+" مشکل دارد و حجم فایل "+fileSize+" B میباشد.");
                return;
            }else if(fileSize/1024<1024){
                nlServiceManagement.saveDestroyState(true,"نسخه ی جدید "+UIHelper.getVersionName(downloadManagement.getDownloadVersion())+" مشکل دارد و حجم فایل "+(fileSize/1024)+" KB میباشد.");
                return;
            }else if((fileSize/1024)/1024<=30){
                // only files larger than 30 MB are accepted as a valid update
                nlServiceManagement.saveDestroyState(true,"نسخه "+ downloadManagement.getDownloadVersion()+" مشکل دارد و حجم آن "+(fileSize/1024)/1024+"مگابایت است.");
                return;
            }


            InputStream input = new BufferedInputStream(connection.getInputStream(),8192);
            OutputStream output = null;
            try {

            // Each download overwrites UpdateVersion/KaraApp.apk in the public Downloads folder;
            // mkdirs creates UpdateVersion when it is missing.
            File file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), "UpdateVersion/KaraApp.apk");
            file.getParentFile().mkdirs();
            output = new FileOutputStream(file);
            long total = 0;
            int count = 0;
            boolean saveFile=false;
            Log.i(LOG,"before while");
            // The notification is updated before each chunk is written. For a 33,554,432-byte
            // file, a full first 4096-byte chunk gives 0.012%, shown as 0, and the last chunk
            // gives 100.
            while ((count = input.read(data)) != -1) {

                total += count;
                double downloadProgress = (double)(total * 100) / (double)fileSize;
                updateNotification((int) downloadProgress);
                output.write(data, 0, count);
                saveFile=true;
            }
            Log.i(LOG,"after while");
            // Reached only when the read loop ends without an exception; the flush and the closes
            // in finally follow it.
            onDownloadComplete(saveFile);
            output.flush();
            } finally {
                try {
                    if (output != null) output.close();
                } finally {
                    input.close();
                }
            }

        } catch (IOException e) {
            Log.i(LOG, String.valueOf(e.getMessage()));
            // Either catch stores the same retry message, which onDestroy shows once the service
            // stops.
            nlServiceManagement.saveDestroyState(true,"دانلود انجام نشد، لطفا مجددا سعی نمایید.");
            e.printStackTrace();
        } catch (Exception e) {
            Log.i(LOG, String.valueOf(e.getMessage()));
            nlServiceManagement.saveDestroyState(true,"دانلود انجام نشد، لطفا مجددا سعی نمایید.");
        }
    }

    private void initRetrofit() {

        // The download URL is whatever mgciManagement.getADP returns; no Retrofit call is made
        // here.
        downloadImage(mgciManagement.getADP());

    }

    private void onDownloadComplete(boolean s) {
        sendProgressUpdate(s);
        // Cancels the progress notification 0 and posts the completion text as a separate
        // notification 1, with the progress bar removed by setProgress(0, 0, false).
        notificationManager.cancel(0);
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText("نسخه به روزرسانی دانلود شد.");
        notificationManager.notify(1, notificationBuilder.build());
        downloadManagement.saveStateDownloading(false);
    }

    private void sendProgressUpdate(boolean download) {
        Log.i(LOG, "download complete");
        // Local broadcast with action progress_update; receivers read the boolean extra
        // downloadComplete, which is false when the stream had no bytes.
        Intent intent = new Intent("progress_update");
        intent.putExtra("downloadComplete", download);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

    }

    private void updateNotification(int currentProgress) {
        Log.i(LOG, ""+currentProgress);
        notificationBuilder.setProgress(100, currentProgress, false);
        notificationBuilder.setContentText("Downloaded: " + currentProgress + "%");
        notificationManager.notify(0, notificationBuilder.build());
        // Runs once per chunk, so the downloading flag is rewritten on every read while the
        // transfer runs.
        downloadManagement.saveStateDownloading(true);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(LOG, "onDestroy");
        Log.i(LOG, String.valueOf(nlServiceManagement.getDestroyState()));
        notificationManager.cancel(0);
        // The destroy state is only read here; this service sets it to true on failure paths and
        // never clears it.
        if(nlServiceManagement.getDestroyState()) {
            Banner messageToast = new Banner(getApplicationContext());
            messageToast.setStyle(Toast.LENGTH_LONG);
            messageToast.setText(nlServiceManagement.getDestroyError());
            messageToast.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.darkOrange));
            messageToast.show();
            downloadManagement.saveStateDownloading(false);
            downloadManagement.saveState(false);
        }
    }

    @Override
    public void onHandleIntent(Intent intent){
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        mgciManagement=new MgciManagement(getBaseContext());
        downloadManagement=new DownloadManagement(getBaseContext());
        nlServiceManagement=new NLServiceManagement(getBaseContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later, the builder's channel id "id" must match this channel, which is
            // created silent, with low importance, no vibration and no lights.
            NotificationChannel channel = NotificationChannelFactory.createNotificationChannel("id", "an", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("no sound");
            channel.setSound(null, null);
            channel.enableLights(false);
            channel.setLightColor(Color.BLUE);
            channel.enableVibration(false);
            notificationManager.createNotificationChannel(channel);
        }
        notificationBuilder = new NotificationCompat.Builder(this, "id").setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle("KaraApp").setDefaults(0).setAutoCancel(true);
        notificationManager.notify(0, notificationBuilder.build());
        initRetrofit();

    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Removing the app's task cancels only the progress notification; the download itself is
        // not stopped here.
        notificationManager.cancel(0);
    }
}
