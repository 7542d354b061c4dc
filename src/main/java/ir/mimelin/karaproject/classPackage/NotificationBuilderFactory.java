/*
 * Static helper that builds a platform Notification.Builder bound to a channel id, a constructor
 * that exists from API 26.
 */
package ir.mimelin.karaproject.classPackage;

import android.content.Context;

public abstract class NotificationBuilderFactory {
    public static android.app.Notification.Builder createNotificationBuilder(Context context, String channelId) {
        return new android.app.Notification.Builder(context, channelId);
    }


}
