/*
 * Checks runtime permissions against the application context and reports whether any of the given
 * ones is denied.
 */
package com.solriria.admin.factory;

import android.content.Context;
import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;

/**
 * 6.0权限统一管理工具类
 */
public class PermissionHelper {

    private final Context mContext;

    public PermissionHelper(Context context) {
        // Keeps the application context rather than the passed one.
        this.mContext = context.getApplicationContext();
    }

    /**
     * Returns true at the first denied permission; with no arguments it returns false.
     */
    public boolean lacksPermissions(String... permissions) {
        boolean result = false;
        for (String permission : permissions) {
            result = lacksPermission(permission);
            if (result) {
                return result;
            }
        }
        return result;
    }

    /**
     * 判断是否缺少权限
     */
    private boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) ==
                PackageManager.PERMISSION_DENIED;
    }
}
