package ir.mimelin.karaproject.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

/**
 * Keeps only the latest activity and listener, so overlapping requests answer whichever caller
 * asked last.
 */
public class PermissionHandler {
    /**
     * the activity that requests the permissions
     */
    private Activity activity;
    /**
     * the callback listener
     */
    private OnPermissionResponse listener;

    /*
     * checkPermission in for single permission
     * @param permissions this is the permission
     * @param listener this is the interface for returning permission
     *                 response
     * */

    public void checkPermission(Activity activity, String permissions, OnPermissionResponse listener) {
        this.listener = listener;
        this.activity = activity;

        // Below API 23 permissions are granted at install time, so the listener is told granted at
        // once.
        if (Build.VERSION.SDK_INT >= 23) { // M
            if (this.activity.checkSelfPermission(permissions) == PackageManager.PERMISSION_GRANTED) {
                this.listener.onPermissionGranted();
            } else {
                // Request code 1 must match the case handled in onRequestPermissionsResult, or the
                // listener never hears back.
                ActivityCompat.requestPermissions(this.activity, new String[]{permissions}, 1);
            }
        } else { // previous of Marshmallow <23 M
            listener.onPermissionGranted();
        }
    }

    /*
     * checkPermission in for multi permission
     * @param permissions this is the array of permissions
     * @param listener this is the interface for returning permission
     *                 response
     * */
    public void checkPermission(Activity activity, String[] permissions, OnPermissionResponse listener) {
        this.listener = listener;
        this.activity = activity;

        if (Build.VERSION.SDK_INT >= 23) { // M
            // One missing permission re-requests the whole array, not just the missing ones.
            for (String permission : permissions) {
                if (this.activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this.activity, permissions, 1);
                    return;
                }
            }
            // Reached only when every permission is already granted; an empty array also counts as
            // granted.
            this.listener.onPermissionGranted();
        } else { // previous of Marshmallow <23 M
            listener.onPermissionGranted();
        }
    }


    /**
     * Forwards the result of a permission request made with request code 1
     * to the listener.
     *
     * @param requestCode  the code that is used for request of permission check
     * @param permissions  these is the list of permissions
     * @param grantResults the result of granting permission
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // The owning activity must forward its result here; other request codes are ignored.
        switch (requestCode) {

            case 1: {
                try {
                    // If request is cancelled, the result arrays are empty.
                    if (grantResults.length > 0 && allGranted(grantResults)) {
                        // Throws if no checkPermission call set the listener first; the catch
                        // below swallows that silently.
                        this.listener.onPermissionGranted();
                    } else {
                        this.listener.onPermissionDenied();
                    }
                    return;
                } catch (Exception e) {


                }
            }
        }

    }

    private static boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Interface for notifying permission response to objects who want to
     * handle features result
     */
    public interface OnPermissionResponse {

        /**
         * called when the user granted the permission
         */

        void onPermissionGranted();


        /**
         * called when the user denied the permission
         */
        void onPermissionDenied();

    }

}
