/*
 * Reads the current pixel width and height from the display metrics of the context's resources on
 * each call, so nothing is cached here.
 */
package com.work.util;

import android.content.Context;

/**
 * 屏幕尺寸工具类
 **/
public class ScreenUtils {

    /**
     * 屏幕宽度（px），按当前方向。
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（px），按当前方向。
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
