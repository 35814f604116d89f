package com.pelrono.android;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.work.base.R;
import com.work.base.dialog.ConfirmDialog;
import com.work.util.UriUtils;

import java.io.File;

/**
 * @Description: 基类的Activity-拍照、选图相关
 */
public class TakePhotoActivity extends PullToRefreshActivity {

    /**
     * The uri to hand to another app, a camera's output or a crop's source: a file uri becomes a
     * content uri of the app's FileProvider, since another app may not use a file uri. Other uris
     * are returned as they are.
     */
    public static Uri getIntentUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return UriUtils.file2Uri(context, new File(uri.getPath()));
        }
        return uri;
    }

    /**
     * 相机权限被拒绝时的提示，确认后打开本应用的系统设置页
     *
     * @param resId 提示内容
     */
    public void showPermissionDeniedCamera(int resId) {
        new ConfirmDialog()
                .setContent(resId)
                .setConfirmTextResId(R.string.activity_setting)
                .setOnConfirmListener(v -> startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.parse("package:" + getPackageName()))))
                .show(getSupportFragmentManager(), "permission_denied_camera");
    }
}
