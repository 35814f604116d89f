// Stand-in for the JPush SDK class cn.jpush.android.api.CustomMessage, written from this app's callers
// (push/JPushSolririaReceiver). The app only logs it.
package cn.jpush.android.api;

/**
 * A custom (in-app) push message.
 */
public class CustomMessage {
}
