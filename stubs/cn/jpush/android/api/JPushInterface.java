// Stand-in for the JPush SDK class cn.jpush.android.api.JPushInterface, written from this app's callers
// (activity/SettingActivity).
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Entry point of the push service. Only the notification switch check is used here.
 */
public class JPushInterface {

    /**
     * @return 1 when the app may post notifications, 0 when they are turned off
     */
    public static int isNotificationEnabled(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager != null && manager.areNotificationsEnabled() ? 1 : 0;
    }
}
