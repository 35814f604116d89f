/*
 * Connects page JavaScript to native actions. The container registers this object as its
 * JavaScript interface, and page calls reach call directly or through the named shortcut methods,
 * each of which looks up a JsAction by name and runs it. Results go back through
 * InternalJsCallback, which builds a javascript: URL calling a function the page named and loads
 * it on the WebView through the container's post. The bridge also keeps one header name and value
 * set by the page, which the container adds to its loads.
 */
package com.pelrono.webview;

import android.webkit.JavascriptInterface;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JsBridgeManager implements JsActionRegistry {

    private final BaseWebViewContainer webContainer;
    private IWebProvider provider;
    /**
     * Registering a name that already exists replaces the earlier action; getActions exposes this
     * same map.
     */
    private final Map<String, JsAction> actions = new HashMap<>();

    // 额外请求头信息
    private String extraHeaderKey;
    private String extraHeaderValue;

    public JsBridgeManager(BaseWebViewContainer container) {
        this.webContainer = container;
    }

    public void setProvider(IWebProvider provider) {
        this.provider = provider;
    }

    @Override
    public void registerAction(String action, JsAction jsAction) {
        actions.put(action, jsAction);
    }

    @Override
    public Map<String, JsAction> getActions() {
        return actions;
    }

    @JavascriptInterface
    public void call(String action, String data, String callbackFun) {
        // An unknown action name is ignored, and the page gets no callback.
        JsAction jsAction = actions.get(action);
        if (jsAction != null) {
            jsAction.execute(data, new InternalJsCallback(callbackFun));
        }
    }

    @JavascriptInterface
    public void chooseLocation(String data) {
        // The shortcut methods pass a null callback name, so any result their action reports never
        // reaches the page.
        call("chooseLocation", data, null);
    }

    @JavascriptInterface
    public void navigateBack(String data) {
        call("navigateBack", data, null);
    }

    @JavascriptInterface
    public void clickView(String data) {
        call("clickView", data, null);
    }

    @JavascriptInterface
    public void sessionExpired() {
        call("sessionExpired", null, null);
    }

    @JavascriptInterface
    public void signature(String data) {
        call("signature", data, null);
    }

    @JavascriptInterface
    public void scanCode(String data) {
        call("scanCode", data, null);
    }

    @JavascriptInterface
    public void downloadImage(String data) {
        call("downloadImage", data, null);
    }

    @JavascriptInterface
    public void openFile(String url) {
        openFile(url, null);
    }

    @JavascriptInterface
    public void openFile(String url, String mimeType) {
        try {
            // Packs url and mimeType into one JSON string; JSONObject.put with a null value
            // removes the key, so the one-argument form sends only url.
            JSONObject json = new JSONObject();
            json.put("url", url);
            json.put("mimeType", mimeType);
            call("openFile", json.toString(), null);
        } catch (Exception e) {
            // Fall back to passing the raw url if building the JSON fails
            call("openFile", url, null);
        }
    }

    @JavascriptInterface
    public void openOrShareWxApplet(String data) {
        call("openOrShareWxApplet", data, null);
    }

    @JavascriptInterface
    public void openOrShareWxDriver(String data) {
        call("openOrShareWxDriver", data, null);
    }

    @JavascriptInterface
    public void setExtraInfoHead(String type, String value) {
        // Overwritten on each call; a null type turns the header off, since the container checks
        // the key for null.
        this.extraHeaderKey = type;
        this.extraHeaderValue = value;
    }

    public String getExtraHeaderKey() {
        return extraHeaderKey;
    }

    public String getExtraHeaderValue() {
        return extraHeaderValue;
    }

    private class InternalJsCallback implements JsCallback {
        private final String callbackFun;

        InternalJsCallback(String callbackFun) {
            this.callbackFun = callbackFun;
        }

        @Override
        public void onResult(Object result) {
            // Nothing is sent when the page gave no callback name. For example, result "ok" with
            // callback f becomes javascript:f("ok"), and the number 5 becomes javascript:f(5).
            if (webContainer != null && callbackFun != null) {
                String url;
                if (result instanceof String) {
                    // Quote and escape the string so it cannot break out of the JS literal
                    url = String.format("javascript:%s(%s)", callbackFun, JSONObject.quote((String) result));
                } else {
                    url = String.format("javascript:%s(%s)", callbackFun, String.valueOf(result));
                }
                // A javascript: URL passed to loadUrl is URL-decoded, so "%" is escaped first.
                // post moves the load onto the WebView's thread, because bridge methods are
                // invoked off the UI thread.
                webContainer.post(() -> webContainer.getWebView().loadUrl(url.replace("%", "%25")));
            }
        }
    }
}
