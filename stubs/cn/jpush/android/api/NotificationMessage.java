// Stand-in for the JPush SDK class cn.jpush.android.api.NotificationMessage, written from this app's
// callers (push/JPushSolririaReceiver). The app only logs it.
package cn.jpush.android.api;

/**
 * A notification shown by the push service.
 */
public class NotificationMessage {
}
