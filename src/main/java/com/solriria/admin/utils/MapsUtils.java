/*
 * Lets the user pick a map app and hands it either an address or a coordinate pair plus a name
 * through an app-specific VIEW URI. Both public canMaps overloads copy the address to the
 * clipboard, build the picker labels with items(), and when a row is tapped compare its label with
 * the same string resources to choose the matching private start method. Any exception from
 * launching is caught in the picker callback and turned into a dialog that offers AppListActivity.
 * The label strings are the only link between items() and the dispatch, so a label must resolve
 * identically in both places.
 */
package com.solriria.admin.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.solriria.admin.R;
import com.solriria.admin.activity.AppListActivity;
import com.solriria.admin.activity.BaseActivity;
import com.work.base.dialog.ConfirmDialog;
import com.work.util.AppUtils;
import com.work.util.StringUtils;
import com.pelrono.model.DialogModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MapsUtils {

    /**
     * Address-only variant: each start method used here puts the address into a keyword or query
     * parameter of the URI rather than into coordinates.
     */
    public static void canMaps(BaseActivity activity, String address) {
        List<String> items = items(activity);
        // The copy happens before the picker shows, so the address stays on the clipboard even if
        // the user dismisses the picker or the launch fails.
        StringUtils.CopyString(activity, address, R.string.toast_clip_address);
        if (!items.isEmpty()) {
            DialogModel dialogModel = new DialogModel();
            dialogModel.setTitle(activity.getString(R.string.label_select_maps));
            dialogModel.setList(items);
            activity.showPickerPopup(dialogModel, (parent, view, position, id) -> {
                // position indexes the same list that was set on the dialog model, so the tapped
                // row maps back to its label; a label that matches none of the four branches
                // launches nothing.
                String buttonText = items.get(position);
                try {
                    if (buttonText.equals(activity.getString(R.string.text_minimap))) {
                        startMinmap(activity, address);
                    } else if (buttonText.equals(activity.getString(R.string.text_baidu_map))) {
                        startBaidumap(activity, address);
                    } else if (buttonText.equals(activity.getString(R.string.text_tencent_map))) {
                        startQQmap(activity, address);
                    } else if (buttonText.equals(activity.getString(R.string.text_google_map))) {
                        startGooglemaps(activity, address);
                    }
                } catch (Exception e) {
                    // Launch failures land here, such as startActivity throwing when no installed
                    // app handles the URI, which can happen after items() fell back to labels
                    // without an install check.
                    e.printStackTrace(System.err);
                    // The confirm button opens AppListActivity with an extra keyed by that class
                    // name; the dialog is registered in the fragment manager under the tag
                    // "app_list".
                    new ConfirmDialog()
                            .setContent(R.string.text_map_dialog_error)
                            .setConfirmTextResId(R.string.activity_applist)
                            .setOnConfirmListener(v ->
                                    activity.startActivity(new Intent(activity, AppListActivity.class)
                                            .putExtra("AppListActivity", "地图")))
                            .show(activity.getSupportFragmentManager(), "app_list");
                }
            });
        }
    }

    /**
     * Coordinate variant: latitude and longitude go into the URIs as given, without encoding,
     * while the encoded address serves as the destination name; the startGooglemaps branch uses
     * only the coordinates.
     */
    public static void canMaps(BaseActivity activity, String latitude, String longitude, String address) {
        List<String> items = items(activity);
        StringUtils.CopyString(activity, address, R.string.toast_clip_address);
        if (!items.isEmpty()) {
            DialogModel dialogModel = new DialogModel();
            dialogModel.setTitle(activity.getString(R.string.label_select_maps));
            dialogModel.setList(items);
            activity.showPickerPopup(dialogModel, (parent, view, position, id) -> {
                String buttonText = items.get(position);
                try {
                    if (buttonText.equals(activity.getString(R.string.text_minimap))) {
                        startMinmap(activity, latitude, longitude, address);
                    } else if (buttonText.equals(activity.getString(R.string.text_baidu_map))) {
                        startBaidumap(activity, latitude, longitude, address);
                    } else if (buttonText.equals(activity.getString(R.string.text_tencent_map))) {
                        startQQmap(activity, latitude, longitude, address);
                    } else if (buttonText.equals(activity.getString(R.string.text_google_map))) {
                        startGooglemaps(activity, latitude, longitude);
                    }
                } catch (Exception e) {
                    e.printStackTrace(System.err);
                    new ConfirmDialog()
                            .setContent(R.string.text_map_dialog_error)
                            .setConfirmTextResId(R.string.activity_applist)
                            .setOnConfirmListener(v ->
                                    activity.startActivity(new Intent(activity, AppListActivity.class)
                                            .putExtra("AppListActivity", "地图")))
                            .show(activity.getSupportFragmentManager(), "app_list");
                }
            });
        }
    }

    /**
     * Builds the picker labels in three stages: check each known package name, then, if none was
     * found, match installed apps' display names against the same four label strings, and finally,
     * if still nothing matched, add three labels unconditionally so the list is never empty.
     */
    private static List<String> items(Context context) {
        // The HashSet drops duplicate labels, for instance two apps sharing a display name in the
        // second stage, but it does not keep insertion order, so the picker order follows hashing
        // rather than the order of the checks below.
        Set<String> items = new HashSet<>();
        String mainKey = "com.autonavi.minimap";
        String mainStr = context.getString(R.string.text_minimap);
        if (AppUtils.isInstallApp(context, mainKey)) items.add(mainStr);

        String secondaryKey = "com.baidu.BaiduMap";
        String secondary = context.getString(R.string.text_baidu_map);
        if (AppUtils.isInstallApp(context, secondaryKey)) items.add(secondary);


        String otherKey = "com.tencent.map";
        String other = context.getString(R.string.text_tencent_map);
        if (AppUtils.isInstallApp(context, otherKey)) items.add(other);

        String googleKey = "com.google.android.apps.maps";
        String google = context.getString(R.string.text_google_map);
        if (AppUtils.isInstallApp(context, googleKey)) items.add(google);

        if (items.isEmpty()) {
            try {
                // A failure while listing apps is printed and ends the scan, keeping whatever
                // labels were already added.
                List<AppUtils.AppInfo> allApps = AppUtils.getAllAppsInfo(context);
                for (AppUtils.AppInfo appInfo : allApps) {
                    if (mainStr.equals(appInfo.getName())
                            || other.equals(appInfo.getName())
                            || secondary.equals(appInfo.getName())
                            || google.equals(appInfo.getName())) {
                        items.add(appInfo.getName());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace(System.err);
            }
        }
        // These three labels are added with no install check and without text_google_map, so
        // choosing one may throw and reach the error dialog in canMaps.
        if (items.isEmpty()) {
            items.add(secondary);
            items.add(mainStr);
            items.add(other);
        }
        // Copied into a list because the picker and the click callback both address labels by
        // position.
        return new ArrayList<>(items);
    }

    /**
     * The address is URI-encoded so spaces, ampersands or non-ASCII text cannot break the query
     * string.
     */
    private static void startMinmap(BaseActivity activity, String address) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        Uri uri = Uri.parse("androidamap://keywordNavi?sourceApplication="
                + "solriria" + "&style=2&keyword=" + Uri.encode(address));
        intent.setData(uri);
        activity.startActivity(intent);
    }

    private static void startMinmap(BaseActivity activity, String latitude, String longitude, String address) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");

        // lat and lon are appended unencoded, so callers must pass plain numeric strings here.
        Uri uri = Uri.parse("androidamap://navi?sourceApplication="
                + "solriria" + "&style=2&lat=" + latitude + "&lon=" + longitude + "&poiname=" + Uri.encode(address));
        intent.setData(uri);
        activity.startActivity(intent);
    }

    private static void startBaidumap(BaseActivity activity, String address) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        Uri uri;
        uri = Uri.parse("baidumap://map/geocoder?src=openApiDemo&address=" + Uri.encode(address));
        intent.setData(uri);
        activity.startActivity(intent);
    }

    private static void startBaidumap(BaseActivity activity, String latitude, String longitude, String address) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");

        // Example: address "A B", latitude "31.2", longitude "121.4" gives
        // destination=name:A%20B|latlng:31.2,121.4; the URI declares coord_type gcj02, so the
        // target app reads the coordinates in that system.
        Uri uri = Uri.parse("baidumap://map/direction?" + "src=solriria" + "&coord_type=gcj02&" +
                "destination=name:" + Uri.encode(address) +
                "|latlng:" + latitude + "," + longitude);

        intent.setData(uri);
        activity.startActivity(intent);
    }

    private static void startQQmap(BaseActivity activity, String address) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");

        Uri uri = Uri.parse("qqmap://map/search?keyword=" + Uri.encode(address) + "&referer=" + "solriria");
        intent.setData(uri);
        activity.startActivity(intent);
    }

    private static void startQQmap(BaseActivity activity, String latitude, String longitude, String address) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        // tocoord takes latitude first, then longitude, joined by a comma, the same order as the
        // other coordinate URIs in this class.
        Uri uri = Uri.parse("qqmap://map/routeplan?tocoord=" + latitude + "," + longitude + "&referer=" + "solriria" + "&to=" + Uri.encode(address));
        intent.setData(uri);
        activity.startActivity(intent);
    }

    private static void startGooglemaps(BaseActivity activity, String address) {
        Uri mapUri = Uri.parse("google.navigation:q=" + Uri.encode(address));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapUri);
        mapIntent.addCategory(Intent.CATEGORY_DEFAULT);
        activity.startActivity(mapIntent);
    }

    private static void startGooglemaps(BaseActivity activity, String latitude, String longitude) {
        // Only the coordinates go into q, e.g. q=31.2,121.4, so the destination is a bare point
        // with no name.
        Uri mapUri = Uri.parse("google.navigation:q=" + latitude + "," + longitude);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapUri);
        mapIntent.addCategory(Intent.CATEGORY_DEFAULT);
        activity.startActivity(mapIntent);
    }

}
