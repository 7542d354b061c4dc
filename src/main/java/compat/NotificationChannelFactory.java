/*
 * Builds a NotificationChannel from an id, a name and an importance; that platform class needs API
 * level 26.
 */
package compat;

import android.app.NotificationChannel;

public abstract class NotificationChannelFactory {
    public static NotificationChannel createNotificationChannel(String id, String name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
