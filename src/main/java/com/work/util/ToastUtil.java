/*
 * Shows a system Toast for either a string-resource id or ready text. Every public overload goes
 * through the private toast helper, and all but the two that take a duration use
 * Toast.LENGTH_SHORT.
 */
package com.work.util;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Toast 提示工具类
 * <pre>
 *     ToastUtil.success(context, R.string.toast_save_success);
 *     ToastUtil.error(context, response.getMessage(), Toast.LENGTH_LONG);
 * </pre>
 * error、info、success、warning 只区分调用处的语义，显示的都是系统 Toast；show 是旧页面的写法。
 **/
public class ToastUtil {

    /**
     * Uses the application context so the Toast keeps no reference to the calling Activity; like
     * any Toast, it must be made on a thread with a Looper, normally the main thread.
     */
    private static void toast(Context context, CharSequence text, int duration) {
        Toast.makeText(context.getApplicationContext(), text, duration).show();
    }

    public static void show(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Resource overloads resolve the id with context.getString first, so an unknown id throws
     * Resources.NotFoundException before any Toast is made.
     */
    public static void error(Context context, @StringRes int resId) {
        toast(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void error(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * duration goes straight to Toast.makeText, which defines Toast.LENGTH_SHORT and
     * Toast.LENGTH_LONG for it.
     */
    public static void error(Context context, CharSequence text, int duration) {
        toast(context, text, duration);
    }

    public static void info(Context context, @StringRes int resId) {
        toast(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void info(Context context, @StringRes int resId, int duration) {
        toast(context, context.getString(resId), duration);
    }

    public static void info(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void success(Context context, @StringRes int resId) {
        toast(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void success(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void warning(Context context, @StringRes int resId) {
        toast(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void warning(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }
}
