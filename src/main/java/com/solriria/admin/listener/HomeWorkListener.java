/*
 * Declares the callbacks a page host implements: setting up page views and data through onInitView
 * and onInitValue, supplying a custom content view, and showing or dismissing normal, list and
 * progress dialogs. It also covers opening the camera or photo picker, receiving the chosen image
 * path, and issuing GET, POST and upload requests that each hand back a RequestParams. Dialogs are
 * described by a DialogSetting, and requests by either a prepared RequestParams or a URL with a
 * parameter map.
 */
package com.solriria.admin.listener;

import android.view.View;

import com.solriria.admin.crop.CropImage;
import com.solriria.admin.dialog.NormalDialog;
import com.solriria.admin.dialog.NormalListDialog;
import com.solriria.admin.network.RequestParams;
import com.solriria.admin.property.DialogSetting;

import java.util.Map;

public interface HomeWorkListener {

    /**初始化页面内容
     * @throws Exception */
    void onInitView() throws Exception;

    /**初始化页面数据
     * @throws Exception */
    void onInitValue() throws Exception;

    View customContentView();

    NormalDialog showDialog(DialogSetting setting);

    void dismissDialog();

    void onAttrCropImage(CropImage.ActivityBuilder builder);

    void showProgressLoading(String msg);
    void showProgressLoading(int id);
    void showProgressLoading(boolean cancelable);
    void showProgressLoading(boolean cancelable,String msg);
    void showProgressLoading();
    void dismissProgress();

    void onOpenCamera();
    void onOpenPhoto();

    void onSelectImageCallback(String path);

    /**
     * The POST overloads take either a prepared RequestParams, or a URL and map plus a file name
     * or raw bytes, optionally with an extra int value.
     */
    RequestParams requestPost(RequestParams params);

    RequestParams requestPost(String url, Map<String, Object> params, String paramsFileName);

    RequestParams requestPost(String url, Map<String, Object> params, byte[] datas);

    RequestParams requestPost(String url, Map<String, Object> params, String paramsFileName, int time);

    RequestParams requestPost(String url, Map<String, Object> params, byte[] datas, int time);

    RequestParams requestGet(RequestParams params);

    RequestParams requestGet(String url, Map<String, Object> params);

    RequestParams requestGet(String url, Map<String, Object> params, int time);

    RequestParams requestUploadFileText(RequestParams params);

    NormalListDialog showListDialog(DialogSetting setting);

    String getToken();
}
