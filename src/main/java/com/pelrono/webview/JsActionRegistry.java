package com.pelrono.webview;

import java.util.Map;

/**
 * JS 动作注册接口。
 */
public interface JsActionRegistry {
    /** 注册 JS 动作 */
    void registerAction(String action, JsAction jsAction);

    /** 获取所有注册的动作 */
    Map<String, JsAction> getActions();
}
