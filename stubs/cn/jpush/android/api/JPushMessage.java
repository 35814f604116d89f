// Stand-in for the JPush SDK class cn.jpush.android.api.JPushMessage, written from this app's callers
// (push/JPushSolririaReceiver).
package cn.jpush.android.api;

/**
 * Result of a tag, alias or mobile number operation.
 */
public class JPushMessage {
    private String alias;

    public String getAlias() {
        return alias;
    }
}
