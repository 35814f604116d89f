/*
 * Starts the system dialer on a tel: URI made by prefixing the given number.
 */
package com.work.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 电话工具类
 **/
public class PhoneUtils {

    /**
     * 打开拨号界面并填入号码，不直接拨出，所以无需 CALL_PHONE 权限。
     */
    public static void dial(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        // Lets context be a non-Activity context, which cannot start an activity without this
        // flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
