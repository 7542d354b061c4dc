/*
 * Runs platform fingerprint authentication and reports each outcome by starting LoginActivity with
 * a "fingerPrint" extra. A match puts "success"; an error, a help hint or a failed attempt puts
 * "error". The caller builds it with a Context, which starts every activity, then calls startAuth.
 */
package ir.mimelin.karaproject.classPackage;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import androidx.core.content.ContextCompat;

import ir.mimelin.karaproject.activity.LoginActivity;

public class FingerprintHandler extends FingerprintManager.AuthenticationCallback{
    private Context context;

    public FingerprintHandler(Context mContext) {
        context = mContext;
    }

    public void startAuth(FingerprintManager fingerprintManager, FingerprintManager.CryptoObject cryptoObject) {
        // Created per call and not kept, so this class cannot cancel a scan it started.
        CancellationSignal cancellationSignal = new CancellationSignal();
        // Without USE_FINGERPRINT granted, nothing starts and no callback ever fires, so the
        // caller gets no result.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        this.update("Fingerprint Authentication error\n" + errString);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        this.update("Fingerprint Authentication help\n" + helpString);
    }

    @Override
    public void onAuthenticationFailed() {
        this.update("Fingerprint Authentication failed.");
    }

    /**
     * Each call starts LoginActivity again, so repeated hints or failed attempts during one scan
     * can start it several times.
     */
    private void update(String s) {
        Intent intent = new Intent(context , LoginActivity.class);
        intent.putExtra("fingerPrint" , "error");
        context.startActivity(intent);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        Intent intent = new Intent(context , LoginActivity.class);
        intent.putExtra("fingerPrint" , "success");
        context.startActivity(intent);
    }
}
