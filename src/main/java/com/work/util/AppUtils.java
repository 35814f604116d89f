/*
 * Reads app names and versions from the package manager, checks whether a package is installed,
 * and opens the system pages for battery optimisation and notification settings. Both getAppInfo
 * overloads build their result through the private one, which uses the package name when there is
 * no application info.
 */
package com.work.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用信息工具类
 **/
public class AppUtils {

    /**
     * 应用名称与版本
     */
    public static class AppInfo {
        private final String name;
        private final String versionName;
        private final int versionCode;

        /**
         * Package-private, so only code in this package creates instances; the fields are final
         * and never change.
         */
        AppInfo(String name, String versionName, int versionCode) {
            this.name = name;
            this.versionName = versionName;
            this.versionCode = versionCode;
        }

        public String getName() {
            return name;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }
    }

    /**
     * 当前应用的信息；读不到时返回 null。
     */
    public static AppInfo getAppInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            return getAppInfo(pm, pi);
        } catch (PackageManager.NameNotFoundException e) {
            // Prints the trace and returns null, so callers must null-check the result.
            e.printStackTrace(System.err);
            return null;
        }
    }

    /**
     * 已安装的全部应用
     */
    public static List<AppInfo> getAllAppsInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        List<AppInfo> list = new ArrayList<>();
        // Flag 0 asks for no extra details; one entry is added per package the call returns, in
        // the same order.
        for (PackageInfo pi : pm.getInstalledPackages(0)) {
            list.add(getAppInfo(pm, pi));
        }
        return list;
    }

    @SuppressWarnings("deprecation")
    private static AppInfo getAppInfo(PackageManager pm, PackageInfo pi) {
        ApplicationInfo ai = pi.applicationInfo;
        // String.valueOf turns the label CharSequence into a String; without application info the
        // package name is used instead.
        String name = ai == null ? pi.packageName : String.valueOf(ai.loadLabel(pm));
        // versionCode is the deprecated int field, hence the suppression on this method.
        return new AppInfo(name, pi.versionName, pi.versionCode);
    }

    /**
     * 指定包名的应用是否已安装
     */
    public static boolean isInstallApp(Context context, String packageName) {
        try {
            // Only the thrown NameNotFoundException signals absence; the returned info is not
            // used.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 本应用不在电池优化白名单中时返回 true，此时后台推送可能被系统限制。
     */
    public static boolean isBatteryRestricted(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as not restricted, so the method returns false.
        return pm != null && !pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * 打开“忽略电池优化”的系统请求页；打不开时返回 true，由调用方提示用户自行设置。
     * 需要清单中的 REQUEST_IGNORE_BATTERY_OPTIMIZATIONS 权限。
     */
    public static boolean failedToOpenBatterySettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK lets a context that is not an activity start the page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return false;
        } catch (ActivityNotFoundException | SecurityException e) {
            return true;
        }
    }

    /**
     * 打开本应用的通知设置页
     */
    public static void openAppNotificationSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // There is no catch here, so an ActivityNotFoundException from startActivity reaches the
        // caller.
        context.startActivity(intent);
    }
}
