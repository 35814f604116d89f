package com.pelrono.webview;

/**
 * JS 动作接口，由业务层实现具体动作（扫码等）。
 */
public interface JsAction {
    /**
     * 执行具体动作
     *
     * @param data JS 传入的数据
     * @param cb   回调接口，用于向前端传回结果
     */
    void execute(String data, JsCallback cb);
}
