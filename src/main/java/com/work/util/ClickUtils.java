/*
 * Rejects repeat clicks that arrive within an interval of the last accepted click, using two
 * static fields that every overload and caller share. The view overloads also require the same
 * view id, while the view-less overloads compare time only but update the same timestamp.
 */
package com.work.util;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * 用于检查快速单击
 * <pre>
 *     if (ClickUtils.isFastClick(view)){
 *          ...
 *     }
 * </pre>
 **/
public class ClickUtils {

    private static long lastClickTime;
    private static int lastClickViewId;
    private final static long DEFAULT_INTERVAL = 1000L;

    public static boolean isFastClick(@Nullable View view) {
        return isFastClick(view, DEFAULT_INTERVAL);
    }

    public static boolean isFastClick(@Nullable View view, long interval) {
        if (view == null) return false;
        long time = System.currentTimeMillis();
        int viewId = view.getId();
        // A rejected click leaves lastClickTime unchanged, so with 1000 ms, clicks on one view at
        // 0, 500 and 1200 ms return false, true, false.
        if (viewId == lastClickViewId && time - lastClickTime < interval) {
            return true;
        }
        lastClickTime = time;
        lastClickViewId = viewId;
        return false;
    }

    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static boolean isFastClick(long interval) {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < interval) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
