/*
 * Asks for the permissions passed in through startActivityForResult and reports the outcome as a
 * result code. onInitValue skips the system dialog when PermissionHelper.lacksPermissions returns
 * false. onRequestPermissionsResult checks each grant, and allPermissionsGranted finishes with
 * PERMISSIONS_GRANTED; every other outcome finishes with the default cancelled result.
 */
package com.solriria.admin.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.solriria.admin.factory.PermissionHelper;

/**
 * 权限申请页：申请传入的权限，全部授予时返回 PERMISSIONS_GRANTED，否则直接关闭
 */
public class PermissionsActivity extends BaseHomeActivity {

    /** 权限全部授予 */
    public static final int PERMISSIONS_GRANTED = 1010;

    /**
     * Request code for the system dialog, separate from the caller's requestCode.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;
    private static final String EXTRA_PERMISSIONS = "permissions";

    /**
     * The caller's onActivityResult should compare resultCode against PERMISSIONS_GRANTED, not
     * RESULT_OK.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (new PermissionHelper(this).lacksPermissions(permissions)) {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
        } else {
            allPermissionsGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A reply carrying any other request code is treated like a refusal.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            allPermissionsGranted();
        } else {
            // 拒绝时以默认的 RESULT_CANCELED 返回
            finish();
        }
    }

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // One denial is enough to fail; for example, results granted then denied give false.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        // 申请被中断时结果为空，按未授予处理
        return grantResults.length > 0;
    }

    private void allPermissionsGranted() {
        setResult(PERMISSIONS_GRANTED);
        finish();
    }
}
