/*
 * Small helpers: PNG encoding of a bitmap into bytes, opening another app by URI with a store or
 * web fallback, and integer parsing with a default.
 */
package com.solriria.admin.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.solriria.admin.R;
import com.solriria.admin.activity.BaseActivity;
import com.work.base.dialog.ConfirmDialog;
import com.work.util.AppUtils;
import com.work.util.ToastUtil;

import java.io.ByteArrayOutputStream;

public class Util {

    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect; recycling comes after
        // compression has written the bytes, and with needRecycle true the caller must not use the
        // bitmap afterwards.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void openOtherApp(final BaseActivity activity, final String packageName, final String pageURL, final String webURL) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pageURL));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The install check picks the path: if the package is installed, pageURL opens directly;
        // otherwise a dialog offers the store on confirm or webURL on cancel.
        if (AppUtils.isInstallApp(activity, packageName)) {
            ToastUtil.info(activity, R.string.toast_open_tb_ing);
            activity.startActivity(intent);
        } else {
            new ConfirmDialog()
                    .setContent(R.string.text_open_other_app)
                    .setConfirmTextResId(R.string.label_install_other_app)
                    .setCancelTextResId(R.string.label_install_other_web)
                    .setOnConfirmListener(v -> {
                        ToastUtil.warning(activity, R.string.toast_install_tb);
                        try {
                            // If no app handles the market URI, startActivity throws and the catch
                            // opens webURL instead.
                            Intent i2 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                            activity.startActivity(i2);
                        } catch (Exception e){
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webURL)));
                        }
                    })
                    .setOnCancelListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webURL))))
                    .show(activity.getSupportFragmentManager(), "open_other_app");
        }
    }

    public static int parseInt(String value, int defValue) {
        int result = defValue;
        try {
            // null or "" return defValue without parsing; "12a", " 5" and out-of-range input such
            // as "3000000000" throw inside the try and also yield defValue, while "007" gives 7.
            if (null != value
                    && value.length() > 0)
                result = Integer.parseInt(value);
        } catch (Exception e) {
        }
        return result;
    }

}
