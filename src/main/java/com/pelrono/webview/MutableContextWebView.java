/*
 * Wraps the given Context in a MutableContextWrapper, so the WebView can be built once and later
 * moved to another Context through setBaseContext.
 */
package com.pelrono.webview;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.webkit.WebView;

/**
 * 自定义 MutableContextWebView，支持动态切换 Context
 */
public class MutableContextWebView extends WebView {
    private final MutableContextWrapper contextWrapper;

    public MutableContextWebView(Context context) {
        super(new MutableContextWrapper(context));
        // getContext returns the wrapper passed to super, so this cast holds.
        contextWrapper = (MutableContextWrapper) getContext();
    }

    public void setBaseContext(Context baseContext) {
        contextWrapper.setBaseContext(baseContext);
    }
}
