// Stands in for the static typed-toast helper the code calls as toast.MessageToast (not served);
// each method shows a toast.FeedbackToast of its type.
package toast;

import android.content.Context;
import android.widget.Toast;

public final class MessageToast {

    private MessageToast() {
    }

    public static void showSuccess(Context context, String message) {
        FeedbackToast.makeText(context, message, Toast.LENGTH_SHORT, FeedbackToast.SUCCESS, false).show();
    }

    public static void showInfo(Context context, String message) {
        FeedbackToast.makeText(context, message, Toast.LENGTH_SHORT, FeedbackToast.INFO, false).show();
    }

    public static void showWarning(Context context, String message) {
        FeedbackToast.makeText(context, message, Toast.LENGTH_SHORT, FeedbackToast.WARNING, false).show();
    }

    public static void showError(Context context, String message) {
        FeedbackToast.makeText(context, message, Toast.LENGTH_SHORT, FeedbackToast.ERROR, false).show();
    }
}
