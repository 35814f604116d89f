package com.pelrono.webview;

/**
 * JS 回调接口，用于将结果传回给 JS。
 */
public interface JsCallback {
    /** 返回结果给 JS */
    void onResult(Object result);
}
