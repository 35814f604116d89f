// Stand-in for the JPush SDK class cn.jpush.android.api.JPushInterface, written from this app's callers
// (activity/SettingActivity, SolririaApplication).
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Entry point of the push service. There is no push server here: init and the alias calls only keep their state.
 */
public class JPushInterface {
    private static boolean initialized;
    private static String alias;

    public static void init(Context context) {
        initialized = true;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /**
     * @return 1 when the app may post notifications, 0 when they are turned off
     */
    public static int isNotificationEnabled(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager != null && manager.areNotificationsEnabled() ? 1 : 0;
    }
}
