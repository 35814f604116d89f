/*
 * Wraps android.util.Log at the verbose, debug, info, warn and error levels; the one-argument
 * methods all log under the fixed TAG, while the two-argument d and e take the caller's tag and
 * convert only the message.
 */
package com.work.util;

import android.util.Log;

/**
 * 日志工具类；单参数的方法统一用 TAG 作为标签，null 消息记为 "null"（Log 本身不接受 null）。
 **/
public class SLog {

    private final static String TAG = "SLog";

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
