// Stand-in for the JPush SDK class cn.jpush.android.api.JPushInterface, written from this app's callers
// (activity/SettingActivity, SolririaApplication).
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;
import java.util.function.Consumer;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Entry point of the push service. There is no push server here: init registers at once and the alias calls keep
 * the alias here; each answers the app's JPushMessageReceiver (the one its manifest declares) on the main thread, as
 * the service would.
 */
public class JPushInterface {
    private static String registrationId;
    private static String alias;

    public static void init(Context context) {
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "");
        }
        String id = registrationId;
        deliver(context, receiver -> {
            receiver.onRegister(context, id);
            receiver.onConnected(context, true);
            receiver.onCommandResult(context, new CmdMessage());
        });
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        JPushMessage message = new JPushMessage();
        message.setSequence(sequence);
        message.setAlias(alias);
        deliver(context, receiver -> receiver.onAliasOperatorResult(context, message));
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        JPushMessage message = new JPushMessage();
        message.setSequence(sequence);
        deliver(context, receiver -> receiver.onAliasOperatorResult(context, message));
    }

    /**
     * The alias that the push service holds for this phone, or null: what a push to the alias would reach.
     */
    public static String getAlias() {
        return alias;
    }

    /**
     * @return 1 when the app may post notifications, 0 when they are turned off
     */
    public static int isNotificationEnabled(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager != null && manager.areNotificationsEnabled() ? 1 : 0;
    }

    /** Posts a callback to a new instance of each JPushMessageReceiver that the app's manifest declares. */
    private static void deliver(Context context, Consumer<JPushMessageReceiver> callback) {
        Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_RECEIVERS);
                if (info.receivers == null) {
                    return;
                }
                for (ActivityInfo receiver : info.receivers) {
                    Class<?> type = Class.forName(receiver.name, true, app.getClassLoader());
                    if (JPushMessageReceiver.class.isAssignableFrom(type)) {
                        callback.accept((JPushMessageReceiver) type.getDeclaredConstructor().newInstance());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace(System.err);
            }
        });
    }
}
