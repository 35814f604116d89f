// Stand-in for the JPush SDK class cn.jpush.android.api.JPushMessage, written from this app's callers
// (push/JPushSolririaReceiver).
package cn.jpush.android.api;

/**
 * Result of a tag, alias or mobile number operation.
 */
public class JPushMessage {
    private String alias;
    private int sequence;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    @Override
    public String toString() {
        return "JPushMessage{alias='" + alias + "', sequence=" + sequence + "}";
    }
}
