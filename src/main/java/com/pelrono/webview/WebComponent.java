/*
 * Holds an app-wide IWebProvider and a provider factory in static fields for the business layer to
 * set. Each setter replaces the previous value, and each getter returns null until set.
 */
package com.pelrono.webview;

import com.pelrono.android.BaseHomeActivity;

/**
 * Web 组件入口 — 由业务层注册 IWebProvider 提供者。
 */
public class WebComponent {

    private static IWebProvider provider;
    private static IWebProviderFactory providerFactory;

    public static void setProvider(IWebProvider wp) {
        provider = wp;
    }

    public static IWebProvider getProvider() {
        return provider;
    }

    public static void setProviderFactory(IWebProviderFactory factory) {
        providerFactory = factory;
    }

    public static IWebProviderFactory getProviderFactory() {
        return providerFactory;
    }

    /** WebView Provider 工厂接口 — 由业务层实现 */
    public interface IWebProviderFactory {
        /**
         * Builds a provider bound to one activity and web fragment.
         */
        IWebProvider create(BaseHomeActivity activity, BaseWebFragment webFragment);
    }
}
