// Stand-in for the Tencent XG push SDK class com.tencent.android.tpush.XGPushManager, written from this
// app's callers (activity/BaseHomeActivity).
package com.tencent.android.tpush;

import android.content.Context;

/**
 * XG push entry point. Nothing registers here, so unregistering does nothing.
 */
public class XGPushManager {

    public static void unregisterPush(Context context) {
    }
}
