// Stand-in for the JPush SDK class cn.jpush.android.api.CmdMessage, written from this app's callers
// (push/JPushSolririaReceiver). Push is an outside service; this only carries what the app reads.
package cn.jpush.android.api;

/**
 * Result of a push command. Zero means the command succeeded.
 */
public class CmdMessage {
    public int errorCode;
}
