// Plain stand-in for a fingerprint bottom-sheet library (not served; a device feature): it shows the
// project's app.ui.sheet.StatusBottomSheet and authenticates through Android's FingerprintManager.
package sheet;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import app.ui.sheet.StatusBottomSheet;

import fingerprint.FingerprintAuth;

public class FingerprintSheet {
    /** onError receives the error text and FingerprintManager's error code, or 0 for a finger not recognised. */
    public interface Callback {
        void onSucess(FingerprintAuth.FingerprintResult result);

        void onError(String message, int code);
    }

    private final Activity activity;
    private final StatusBottomSheet sheet;
    private String errorText = "";
    private Callback callback;
    private CancellationSignal cancellationSignal;

    public FingerprintSheet(Activity activity) {
        this.activity = activity;
        this.sheet = new StatusBottomSheet(activity);
    }

    public void setHeader(String header) {
        sheet.setTitle(header);
    }

    public void setSubtitle(String subtitle) {
        sheet.setSubTitle(subtitle);
    }

    /** A null image hides the icon. */
    public void setImage(Drawable image) {
        sheet.setIcon(image);
    }

    public FingerprintSheet setMessage(String message) {
        sheet.setMessage(message);
        return this;
    }

    /** colorRes is a colour resource id for the sheet's accent. */
    public FingerprintSheet setIconRes(int colorRes) {
        sheet.setAccentColor(colorRes);
        return this;
    }

    /** Text shown when a finger is not recognised. */
    public FingerprintSheet setErrorText(String errorText) {
        this.errorText = errorText;
        sheet.setErrorMessage(errorText);
        return this;
    }

    public FingerprintSheet setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /** Shows the sheet and listens for a finger until success, an error or the sheet is dismissed. */
    public void show() {
        cancellationSignal = new CancellationSignal();
        sheet.setListener(new StatusBottomSheet.StatusListener() {
            @Override
            public void onDismiss() {
                cancellationSignal.cancel();
            }

            @Override
            public void onShow() {
            }
        });
        sheet.show();
        FingerprintManager fingerprintManager = activity.getSystemService(FingerprintManager.class);
        if (fingerprintManager == null) {
            // a device without a fingerprint sensor has no such service
            sheet.showError();
            if (callback != null) {
                callback.onError(errorText, FingerprintManager.FINGERPRINT_ERROR_HW_NOT_PRESENT);
            }
            return;
        }
        fingerprintManager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                sheet.dismissDialog();
                if (callback != null) {
                    callback.onSucess(new FingerprintAuth.FingerprintResult());
                }
            }

            @Override
            public void onAuthenticationFailed() {
                sheet.showError();
                if (callback != null) {
                    callback.onError(errorText, 0);
                }
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                sheet.showError();
                if (callback != null) {
                    callback.onError(String.valueOf(errString), errorCode);
                }
            }
        }, null);
    }
}
