/*
 * Ends the whole process with System.exit(0) on any broadcast it receives, ignoring the intent's
 * contents.
 */
package ir.mimelin.karaproject.classPackage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CloseAppReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // خروج از اپلیکیشن
        System.exit(0);  // پایان عملکرد اپلیکیشن
    }
}
