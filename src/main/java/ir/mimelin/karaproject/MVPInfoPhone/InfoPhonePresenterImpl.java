/*
 * Reads the device identifier for the view, asking for READ_PHONE_STATE first when it is missing.
 * getPhone checks the permission; if it is absent it starts a request through PermissionHandler,
 * and onPermissionGranted calls getPhone again, so the model reaches the view through savePhone
 * only once the permission is held. The activity must forward its permission results to
 * onRequestPermissionsResult for that loop to complete.
 */
package ir.mimelin.karaproject.MVPInfoPhone;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import ir.mimelin.karaproject.model.InfoPhoneModel;
import ir.mimelin.karaproject.utils.PermissionHandler;

public class InfoPhonePresenterImpl implements InfoPhonePresenter, PermissionHandler.OnPermissionResponse {

    private PermissionHandler permissionHandler;
    private InfoPhoneView infoPhoneView;
    private Context context;

    public InfoPhonePresenterImpl(Context context, InfoPhoneView infoPhoneView) {
        this.infoPhoneView = infoPhoneView;
        permissionHandler = new PermissionHandler();
        this.context = context;
    }

    @Override
    public void getPermission() {
        // Only READ_PHONE_STATE is requested; this presenter is passed as the callback, so the
        // outcome comes back through onPermissionGranted or onPermissionDenied.
        String[] permission = new String[]{Manifest.permission.READ_PHONE_STATE};

        permissionHandler.checkPermission(infoPhoneView.getActivity(), permission, this);
    }

    @Override
    public void getPhone() {
        @SuppressLint("HardwareIds")
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        InfoPhoneModel infoPhoneModel = new InfoPhoneModel();
        // Without the permission nothing is saved on this call; the model is built only after a
        // later grant calls getPhone again.
        if (ContextCompat.checkSelfPermission(infoPhoneView.getActivity(), Manifest.permission.READ_PHONE_STATE)
                            != PackageManager.PERMISSION_GRANTED) {
            getPermission();
        } else {

            infoPhoneModel.setiMEA(deviceId);
            // Operator name and serial number are always stored as empty strings.
            infoPhoneModel.setSimOperatorName("");
            infoPhoneModel.setSerialNumber("");

            savePhone(infoPhoneModel);
        }
    }

    @Override
    public void savePhone(InfoPhoneModel infoPhoneModel) {
        infoPhoneView.setInfoPhoneManagement(infoPhoneModel);
    }

    @Override
    public void onPermissionGranted() {
        // Re-entering getPhone now passes the permission check and saves the model.
        getPhone();
    }

    @Override
    public void onPermissionDenied() {
        infoPhoneView.showPermissionDeniedMessage();
    }

    /**
     * Hands the system's permission result to PermissionHandler, which then invokes the granted or
     * denied callback.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionHandler.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

}
