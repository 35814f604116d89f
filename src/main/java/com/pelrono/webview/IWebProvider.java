package com.pelrono.webview;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Web 宿主能力提供者接口，由业务模块实现。
 * 管理 WebView 与 Activity 之间的跨组件交互：文件选择、扫码、定位等。
 */
public interface IWebProvider {

    /** 处理 Activity 返回结果 */
    boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    /** 显示全屏自定义视图（如视频全屏） */
    void showCustomView(View view, WebChromeClient.CustomViewCallback callback);

    /** 隐藏自定义视图，退出全屏 */
    void hideCustomView();

    /** 显示文件选择器 */
    void onShowFileChooser(WebChromeClient.FileChooserParams params);

    /** 获取拍照输出 Uri */
    Uri getCaptureUri();

    /** 设置 WebResultLauncher */
    void setResultLauncher(WebResultLauncher launcher);

    /** 定位权限提示 */
    void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback);

    /** 页面加载资源 */
    void onLoadResource(String url);

    /** 页面加载完成 */
    void onLoadFinal();

    /** WebView 接收到错误 */
    void onReceivedError();

    /** 网页标题变化 */
    void onWebTitleChange(String title, String url);

    /** 解析文件选择结果为 Uri 数组 */
    Uri[] parseResultUris(int resultCode, Intent data, boolean guestEntStr);
}
