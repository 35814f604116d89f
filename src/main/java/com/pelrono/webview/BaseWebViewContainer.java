/*
 * Hosts one WebView in a FrameLayout, with a skeleton placeholder and a thin horizontal progress
 * bar added after it so they draw on top, and passes WebView events to an optional IWebProvider.
 * init builds everything. It creates the JsBridgeManager first so it can be registered as the
 * JavaScript interface, and setWebProvider later hands the bridge the provider. loadUrl records
 * the page host and may attach the header the bridge holds; the inner WebViewClient re-attaches it
 * on later navigations to that host. A page start shows the skeleton, and progress over 80,
 * progress 100, page finish or a main-frame error hides it. onDestroy nulls the WebView, after
 * which the null checks turn WebView calls into no-ops.
 */
package com.pelrono.webview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.work.base.R;
import com.work.util.SLog;
import com.work.util.SizeUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BaseWebViewContainer extends FrameLayout {

    /**
     * Set to null in onDestroy; public methods that use it check for null first, but getWebView
     * hands the null out as is.
     */
    private MutableContextWebView webView;
    /**
     * Inflated lazily by showSkeleton and reused afterwards; hiding only fades it and sets GONE.
     * It stays null if skeletonLayoutId is 0.
     */
    private View skeletonView;
    private ProgressBar progressBar;
    private JsBridgeManager jsBridgeManager;
    private IWebProvider webProvider;
    /**
     * Set by onShowFileChooser and answered once in onReceiveValue, which then clears it so a
     * second result is dropped.
     */
    private ValueCallback<Uri[]> fileValueCallback;
    /**
     * Set by handleWebError and cleared by loadUrl and reload; while true, every title passed to
     * the provider is an empty string.
     */
    private boolean isWebError;
    /**
     * One-shot flag: the next doUpdateVisitedHistory clears the back stack and resets it to false.
     */
    private boolean needClearHistory;
    /**
     * When true, geolocation is off and the script injected at each page start nulls the device
     * orientation and motion event constructors.
     */
    private boolean isBasicMode;
    /**
     * Holds only the latest progress animation, so it can be cancelled before a new value is
     * applied and in onDestroy.
     */
    private ObjectAnimator progressAnimator;
    private int skeletonLayoutId = R.layout.layout_web_skeleton;
    /**
     * Host of the last URL starting with "http" passed to loadUrl; same-host navigations, compared
     * ignoring case, get the extra header again.
     */
    private String headerHost;

    public BaseWebViewContainer(Context context) {
        super(context);
        init(context);
    }

    public BaseWebViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseWebViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Order matters: the bridge must exist before it is registered, and the WebView is added first
     * so the skeleton and progress bar stack above it.
     */
    private void init(Context context) {
        jsBridgeManager = new JsBridgeManager(this);

        // WebView
        Context fixedContext = getFixedContext(context);
        // The MutableContextWebView wrapper lets setBaseContext swap the host Context later
        // without recreating the view.
        webView = new MutableContextWebView(fixedContext);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        addView(webView);

        // Skeleton (inflate from layout resource)
        showSkeleton();

        // ProgressBar
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Height comes from SizeUtils.dp2px with 3f; the max of 100 lets WebView progress
        // percentages map straight onto the bar.
        int height = SizeUtils.dp2px(context, 3f);
        LayoutParams progressParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        progressBar.setLayoutParams(progressParams);
        progressBar.setMax(100);
        addView(progressBar);

        // WebSettings
        setupWebSettings();

        // Clients
        webView.setWebViewClient(new InternalWebViewClient());
        webView.setWebChromeClient(new InternalWebChromeClient());

        // JS Interface
        addJavascriptInterface(jsBridgeManager, "solriria");

        // Download
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            try {
                // Downloads are not handled in-app. The URL goes to a browsable ACTION_VIEW
                // intent, and a failure such as no matching activity is only printed.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace(System.err);
            }
        });
    }

    /**
     * Read only when showSkeleton first inflates. init already inflates the default layout, so a
     * later call here does not replace that skeleton.
     */
    public void setSkeletonLayoutId(int skeletonLayoutId) {
        this.skeletonLayoutId = skeletonLayoutId;
    }

    /**
     * Alpha is reset to 1 because hideSkeleton fades it to 0 before setting GONE; without the
     * reset, a reshown skeleton would stay invisible.
     */
    private void showSkeleton() {
        if (skeletonView == null && skeletonLayoutId != 0) {
            skeletonView = LayoutInflater.from(getContext()).inflate(skeletonLayoutId, this, false);
            addView(skeletonView);
        }
        if (skeletonView != null) {
            skeletonView.setAlpha(1f);
            skeletonView.setVisibility(VISIBLE);
        }
    }

    /**
     * Returns at once when the skeleton is already GONE or was never inflated. Otherwise it fades
     * alpha to 0 over 300 ms and sets GONE in the end listener, which checks the field again.
     */
    private void hideSkeleton() {
        if (skeletonView != null && skeletonView.getVisibility() == VISIBLE) {
            skeletonView.animate()
                    .alpha(0f)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (skeletonView != null) {
                                skeletonView.setVisibility(GONE);
                            }
                        }
                    })
                    .start();
        }
    }

    /**
     * Retargets the WebView's MutableContextWrapper; getFixedContext returns its argument
     * unchanged, here and in init.
     */
    public void setBaseContext(Context context) {
        if (webView != null) {
            webView.setBaseContext(getFixedContext(context));
        }
    }

    /**
     * The same provider instance is used by the clients' callbacks and by the bridge.
     */
    public void setWebProvider(IWebProvider webProvider) {
        this.webProvider = webProvider;
        if (jsBridgeManager != null) {
            jsBridgeManager.setProvider(webProvider);
        }
    }

    /**
     * A null object is ignored; init registers the bridge here under the name "solriria".
     */
    public void addJavascriptInterface(Object object, String name) {
        if (webView != null && object != null) {
            webView.addJavascriptInterface(object, name);
        }
    }

    /**
     * Returns the bridge itself, so actions registered here are the ones its call method looks up
     * by name.
     */
    public JsActionRegistry getJsActionRegistry() {
        return jsBridgeManager;
    }

    /**
     * Runs once from init, while isBasicMode still has its default false, so geolocation starts
     * enabled until setBasicMode changes it.
     */
    private void setupWebSettings() {
        if (webView == null) return;

        // Debug
        if ((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        WebSettings settings = webView.getSettings();

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(false);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportMultipleWindows(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(!isBasicMode);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Text zoom is fixed at 100 so the system font scale does not resize page text.
        settings.setTextZoom(100);
        settings.setDefaultTextEncodingName("utf-8");

        // The WebView cache is per application, so each new container clears the cache, disk files
        // included, for all of the app's WebViews.
        webView.clearCache(true);
        settings.setJavaScriptEnabled(true);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settings.setSafeBrowsingEnabled(false);
        }

        settings.setMediaPlaybackRequiresUserGesture(true);

        // Remove interfaces injected by the system WebView
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    // --- Public API ---

    public WebView getWebView() {
        return webView;
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    public android.webkit.WebSettings getSettings() {
        return webView != null ? webView.getSettings() : null;
    }

    /**
     * Tag, getTag and post are forwarded to the WebView rather than this layout. After onDestroy,
     * setTag is dropped, getTag returns null and post returns false without queuing the action.
     */
    @Override
    public void setTag(Object tag) {
        if (webView != null) {
            webView.setTag(tag);
        }
    }

    @Override
    public Object getTag() {
        return webView != null ? webView.getTag() : null;
    }

    @Override
    public boolean post(Runnable action) {
        return webView != null && webView.post(action);
    }

    public void loadUrl(String url) {
        SLog.e("WebViewContainer loadUrl: " + url);
        if (webView == null) return;

        // The error flag is cleared before each load. A URL not starting with "http" keeps the
        // previous headerHost, so header re-attachment still targets the last web host.
        isWebError = false;
        if (url.startsWith("http")) headerHost = Uri.parse(url).getHost();

        // The header key and value come from the page through the bridge's setExtraInfoHead; while
        // the key is null, the plain loadUrl is used.
        if (jsBridgeManager != null && jsBridgeManager.getExtraHeaderKey() != null) {
            Map<String, String> headers = new HashMap<>();
            headers.put(jsBridgeManager.getExtraHeaderKey(), jsBridgeManager.getExtraHeaderValue());
            webView.loadUrl(url, headers);
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * False until an http URL has been loaded; a Uri with no host never matches because
     * equalsIgnoreCase returns false for null.
     */
    private boolean isHeaderHost(Uri uri) {
        return headerHost != null && headerHost.equalsIgnoreCase(uri.getHost());
    }

    public void reload() {
        // Clears the error flag like loadUrl, so titles of the reloaded page reach the provider
        // again.
        isWebError = false;
        if (webView != null) {
            webView.reload();
        }
    }

    public void setBasicMode(boolean basicMode) {
        // Geolocation changes at once, while the motion-event script only changes at the next page
        // start.
        this.isBasicMode = basicMode;
        if (webView != null) {
            webView.getSettings().setGeolocationEnabled(!isBasicMode);
        }
    }

    public boolean isBasicMode() {
        return isBasicMode;
    }

    public boolean isWebError() {
        return isWebError;
    }

    public void setNeedClearHistory(boolean needClear) {
        // Takes effect at the next doUpdateVisitedHistory callback, not immediately.
        this.needClearHistory = needClear;
    }

    /**
     * The host calls this with the file chooser result, and null results are passed through
     * unchanged. Clearing the callback afterwards means the WebView gets one answer per chooser.
     */
    public void onReceiveValue(Uri[] results) {
        if (fileValueCallback != null) {
            fileValueCallback.onReceiveValue(results);
            fileValueCallback = null;
        }
    }

    // --- Progress Update ---

    public void onWebProgressChanged(int progress) {
        // Cancel first, so an older animation cannot overwrite the new value.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }

        // At 100, the bar is set full and hidden without animation, the skeleton fades and the
        // provider's onLoadFinal runs.
        if (progress == 100) {
            progressBar.setProgress(100);
            progressBar.setVisibility(GONE);
            hideSkeleton();
            if (webProvider != null) {
                webProvider.onLoadFinal();
            }
        } else {
            // After a finished load the bar is GONE at 100, so the next load restarts from 0
            // instead of animating back down.
            if (progressBar.getVisibility() == GONE) {
                progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(0);
            }
            // Eases from the current value to the new one; for example, at 40 with progress 70,
            // the bar moves from 40 to 70 over 300 ms.
            progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), progress);
            progressAnimator.setDuration(300);
            progressAnimator.setInterpolator(new DecelerateInterpolator());
            progressAnimator.start();

            // Above 80, the skeleton is removed before the page completes.
            if (progress > 80) {
                hideSkeleton();
            }
        }
    }

    /**
     * Only the WebView is removed and destroyed; the skeleton, progress bar, bridge and provider
     * stay in place. After this call webView is null, so loads and navigation return without work.
     */
    public void onDestroy() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        if (webView != null) {
            removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    public static Context getFixedContext(Context context) {
        return context;
    }

    // --- Web Client ---

    private class InternalWebViewClient extends WebViewClient {

        /**
         * True only during one handleUrlLoading call made for a redirect request, so the header
         * reload path leaves redirect hops alone.
         */
        private boolean redirecting;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each page start shows the skeleton again and injects the script below.
            SLog.e("onPageStarted: " + url);
            super.onPageStarted(view, url, favicon);
            showSkeleton();
            injectPolyfills(view);
        }

        /**
         * Builds one script: the Object.hasOwn shim always, plus the motion-event nulling in basic
         * mode. It is evaluated with no result callback, and any exception is swallowed.
         */
        private void injectPolyfills(WebView view) {
            try {
                StringBuilder js = new StringBuilder();
                // Polyfill for Object.hasOwn
                js.append("if (typeof Object.hasOwn !== 'function') {");
                js.append("Object.hasOwn = function(obj, prop) {return Object.prototype.hasOwnProperty.call(obj, prop);};");
                js.append("}");
                // Disable device orientation and motion events in basic mode
                if (isBasicMode) {
                    js.append("window.DeviceOrientationEvent = null;");
                    js.append("window.DeviceMotionEvent = null;");
                }
                view.evaluateJavascript(js.toString(), null);
            } catch (Exception e) {
                // Silently ignore polyfill injection errors
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The older String overload, which always runs with redirecting left false.
            return handleUrlLoading(view, Uri.parse(url));
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // isRedirect exists only from API 24, so older versions treat redirects as normal
            // navigations. Resetting the flag right afterwards keeps it from leaking into later
            // calls.
            redirecting = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && request.isRedirect();
            boolean handled = handleUrlLoading(view, request.getUrl());
            redirecting = false;
            return handled;
        }

        /**
         * Returns true when the navigation is taken over and false to let the WebView load it.
         * Checks run in order, so a tel: URL never reaches the header path.
         */
        private boolean handleUrlLoading(WebView view, Uri uri) {
            String url = uri.toString();

            // WeChat / Alipay
            if (url.startsWith("weixin://") || url.contains("alipays://platformapi")) {
                // For these two app schemes the WebView first steps back, then the URL is reported
                // as handled even if no activity could start.
                if (canGoBack()) {
                    goBack();
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace(System.err);
                }
                return true;
            }

            // Phone
            if (url.startsWith("tel:")) {
                try {
                    // ACTION_DIAL opens the dialer with the number filled in and places no call
                    // itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(uri);
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace(System.err);
                }
                return true;
            }

            // Extra header
            if (!redirecting && jsBridgeManager != null && jsBridgeManager.getExtraHeaderKey() != null
                    && isHeaderHost(uri)) {
                // Headers given to loadUrl apply to that one request only, so same-host
                // navigations are issued again with the header. Returning true cancels the
                // original load, which has no header.
                Map<String, String> headers = new HashMap<>();
                headers.put(jsBridgeManager.getExtraHeaderKey(), jsBridgeManager.getExtraHeaderValue());
                view.loadUrl(url, headers);
                return true;
            }

            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            SLog.e("onPageFinished: " + url);
            super.onPageFinished(view, url);
            // A finished page hides the skeleton even if progress never passed 80.
            hideSkeleton();

            // After an error the provider gets an empty title with the URL, so no error page title
            // is shown.
            if (webProvider != null) {
                String title = "";
                if (!isWebError) {
                    title = view.getTitle();
                }
                webProvider.onWebTitleChange(title, url);
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            if (webProvider != null) {
                webProvider.onLoadResource(url);
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            // Clears the history once the new entry is recorded, so the page just visited becomes
            // the first back-stack entry.
            if (needClearHistory) {
                view.clearHistory();
                needClearHistory = false;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The deprecated overload passes every error straight on; the newer one checks
            // isForMainFrame, so a failed image or script does not mark the page as failed.
            handleWebError(errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                handleWebError(error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }
        }

        /**
         * Marks the page as failed until the next loadUrl or reload, hides the skeleton so the
         * error content shows, and notifies the provider.
         */
        private void handleWebError(int errorCode, String description, String failingUrl) {
            SLog.e("WebError: " + failingUrl + " (" + errorCode + ") " + description);
            isWebError = true;
            hideSkeleton();
            if (webProvider != null) {
                webProvider.onReceivedError();
            }
        }
    }

    // --- Chrome Client ---

    private class InternalWebChromeClient extends WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Logs the message, line and source of each console message; returning super keeps the
            // default handling.
            SLog.e(String.format(Locale.CHINA, "[JS-Console] %s -- From line %d of %s",
                    consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId()));
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // WebView progress drives the container's bar, skeleton and onLoadFinal.
            onWebProgressChanged(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (webProvider != null) {
                // Titles reported here carry an empty URL; onPageFinished sends a title together
                // with the page URL.
                webProvider.onWebTitleChange(isWebError ? "" : title, "");
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // The callback is stored even without a provider; returning false then falls back to
            // the WebView's default handling.
            fileValueCallback = filePathCallback;
            if (webProvider != null) {
                webProvider.onShowFileChooser(fileChooserParams);
                return true;
            }
            return false;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Without a provider, the origin is denied and the choice is not retained.
            if (webProvider != null) {
                webProvider.onGeolocationPermissionsShowPrompt(origin, callback);
            } else {
                callback.invoke(origin, false, false);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Fullscreen content, such as video, is shown only when a provider handles it.
            if (webProvider != null) {
                webProvider.showCustomView(view, callback);
            }
        }

        @Override
        public void onHideCustomView() {
            if (webProvider != null) {
                webProvider.hideCustomView();
            }
        }
    }
}
