/*
 * Hosts a web page container inside a fragment with a title bar, back and close buttons and an
 * error overlay, and acts as that container's IWebProvider. Each container callback first updates
 * this fragment's own views, then is forwarded to an optional delegate provider, which is either
 * set from outside or built by the WebComponent factory. Activity result launchers are registered
 * in the constructor, bundled into one WebResultLauncher and handed to the delegate by
 * syncResultLauncher. File chooser results come back through those launchers and end in the
 * container's onReceiveValue. Views are bound in onInitView, and onInitValue relies on those
 * fields when it wires listeners and loads the start URL.
 */
package com.pelrono.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.http.network.model.user.User;
import com.work.base.R;
import com.work.util.SLog;
import com.pelrono.android.BaseHomeActivity;
import com.pelrono.android.UserService;
import com.pelrono.fragment.BaseHomeFragment;
import com.pelrono.view.MaterialMenuDrawable;
import com.pelrono.view.MaterialMenuView;

import java.util.Arrays;

public class BaseWebFragment extends BaseHomeFragment implements IWebProvider, View.OnClickListener {

    protected View mErrorLayout;
    protected TextView mErrorText;
    protected MaterialMenuView mBack;
    protected TextView mWebTitle;
    protected MaterialMenuView mClose;
    protected BaseWebViewContainer mWebContainer;

    /**
     * May stay null; every forwarding method checks it, so without a delegate the calls do nothing
     * or return null or false.
     */
    private IWebProvider delegateProvider;
    /**
     * One instance for the fragment's lifetime; syncResultLauncher refills its fields and hands
     * the same object out again.
     */
    private final WebResultLauncher resultLauncher = new WebResultLauncher();

    /**
     * Written by onShowFileChooser and read inside the result lambdas when a result arrives, not
     * at registration, so it reflects the most recent chooser request.
     */
    private boolean isAcceptVideo;
    private final ActivityResultLauncher<Intent> cameraLauncher;
    private final ActivityResultLauncher<Intent> galleryLauncher;
    private final ActivityResultLauncher<Intent> scanLauncher;
    private final ActivityResultLauncher<Intent> locationLauncher;
    private final ActivityResultLauncher<Intent> commonLauncher;

    /**
     * All launchers are registered in the constructor, because AndroidX requires
     * registerForActivityResult during the fragment's initialization, before it is created.
     */
    public BaseWebFragment() {
        super();
        // The camera, gallery and common launchers all feed the same file-chooser result path in
        // fileValueCallbackResult.
        cameraLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        result -> handleLauncherResult(result.getResultCode(), result.getData(), isAcceptVideo));
        galleryLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        result -> handleLauncherResult(result.getResultCode(), result.getData(), isAcceptVideo));
        // Scan results skip the file path and go to the delegate with the fixed request code 100;
        // without a delegate the result is dropped.
        scanLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        result -> {
                            if (delegateProvider != null) {
                                delegateProvider.handleActivityResult(
                                        100,
                                        result.getResultCode(),
                                        result.getData());
                            }
                        });
        // Location results go to the delegate the same way, with request code 1001, and are
        // dropped when there is no delegate.
        locationLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        result -> {
                            if (delegateProvider != null) {
                                delegateProvider.handleActivityResult(
                                        1001,
                                        result.getResultCode(),
                                        result.getData());
                            }
                        });
        commonLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        result -> handleLauncherResult(result.getResultCode(), result.getData(), isAcceptVideo));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // This only has an effect when the container field is already set, because the views are
        // bound later, in onInitView.
        if (mWebContainer != null) {
            mWebContainer.setBaseContext(context);
        }
    }

    public BaseWebViewContainer getWebContainer() {
        return mWebContainer;
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_base_web;
    }

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        // Each view is first looked up by its R id; the name-based retries below cover a layout
        // whose ids resolve only in the host app's package.
        mErrorLayout = findViewById(R.id.error_layout);
        mErrorText = findViewById(R.id.error_text);
        mBack = findViewById(R.id.web_back);
        mWebTitle = findViewById(R.id.web_title);
        mClose = findViewById(R.id.web_close);
        mWebContainer = findViewById(R.id.webview_container);
        if (mErrorLayout == null) mErrorLayout = findViewByName("error_layout");
        if (mErrorText == null) mErrorText = findViewByName("error_text");
        if (mBack == null) mBack = findViewByName("web_back");
        if (mWebTitle == null) mWebTitle = findViewByName("web_title");
        if (mClose == null) mClose = findViewByName("web_close");
        if (mWebContainer == null) mWebContainer = findViewByName("webview_container");
        // Runs after the lookups, because setStatusBar needs the inflated view tree.
        setStatusBar();
    }

    // Resolves a view id by its resource name in the host app's package.
    private <T extends View> T findViewByName(String name) {
        Context context = getContext();
        if (context == null) {
            return null;
        }
        // getIdentifier returns 0 for an unknown name; that case and a detached fragment both
        // yield null, so callers must check the result.
        int id = getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? findViewById(id) : null;
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        // The container needs this provider before any load so that its page callbacks reach the
        // fragment.
        mWebContainer.setWebProvider(this);
        // The factory is consulted only when no delegate was set beforehand and the host is a
        // BaseHomeActivity; otherwise the existing delegate or null stays.
        if (delegateProvider == null
                && WebComponent.getProviderFactory() != null
                && getActivity() instanceof BaseHomeActivity) {
            delegateProvider =
                    WebComponent.getProviderFactory().create((BaseHomeActivity) getActivity(), this);
        }
        // Hands the launchers to the delegate that may have just been created, so it can start
        // intents through them.
        syncResultLauncher();
        mBack.setOnClickListener(this);
        mBack.setState(MaterialMenuDrawable.IconState.ARROW);
        mErrorLayout.setOnClickListener(this);
        mClose.setOnClickListener(this);
        mClose.setState(MaterialMenuDrawable.IconState.X);
        Bundle args = getArguments();
        if (args != null) {
            // Reads the arguments "BASIC_MODE", "extra_url" and "extra_ua"; with an empty URL
            // nothing loads and the user agent is not touched.
            mWebContainer.setBasicMode(args.getBoolean("BASIC_MODE", false));
            String url = args.getString("extra_url");
            if (!TextUtils.isEmpty(url)) {
                String ua = args.getString("extra_ua");
                if (!TextUtils.isEmpty(ua)) {
                    // Set before loadUrl so that the first request already carries the custom user
                    // agent.
                    mWebContainer.getSettings().setUserAgentString(ua);
                }
                loadUrl(url);
            }
        }
    }

    /**
     * Launchers are synced right away; when this runs before onInitValue, the factory is skipped
     * there because a delegate already exists.
     */
    public void setDelegateProvider(IWebProvider delegateProvider) {
        this.delegateProvider = delegateProvider;
        syncResultLauncher();
    }

    protected void setStatusBar() {
        View statusBarView = findViewById(R.id.web_status_bar);
        if (statusBarView == null) {
            statusBarView = findViewByName("web_status_bar");
        }
        if (statusBarView != null) {
            // The status bar placeholder view is sized by ImmersionBar, with light status bar
            // icons and keyboard handling enabled; nothing happens when no such view exists.
            ImmersionBar.with(this)
                    .statusBarView(statusBarView)
                    .statusBarDarkFont(false)
                    .keyboardEnable(true)
                    .init();
        }
    }

    @Override
    public void onClick(View v) {
        // Close finishes the activity whatever the page history; a tap on the error overlay
        // retries the page.
        if (v == mBack) {
            onBack();
        } else if (v == mClose) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (v == mErrorLayout) {
            reload();
        }
    }

    public boolean onBack() {
        // History is used only while the page is not in error; an error page or an empty history
        // finishes the activity instead. The result is false only when no activity is attached.
        if (mWebContainer != null && !mWebContainer.isWebError() && mWebContainer.canGoBack()) {
            mWebContainer.goBack();
            return true;
        } else {
            if (getActivity() != null) {
                getActivity().finish();
                return true;
            }
        }
        return false;
    }

    public void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        User user = UserService.getInstance().getUser();
        // A prefix match, so both http and https URLs count as pages; other schemes get neither
        // token nor language.
        boolean page = url.startsWith("http");
        // The token is added at most once, and a token= already in the URL is left as it is.
        if (page && user != null
                && !TextUtils.isEmpty(user.getToken())
                && !url.contains("token=")) {
            url +=
                    ((url.contains("?") ? "&" : "?")
                            + "token="
                            + user.getToken());
        }
        String localeLang;
        // From API 24 the first entry of the locale list is used; older versions read the single
        // configuration locale.
        if (Build.VERSION.SDK_INT >= 24) {
            localeLang = getResources().getConfiguration().getLocales().get(0).getLanguage();
        } else {
            localeLang = getResources().getConfiguration().locale.getLanguage();
        }
        // Only the language code is checked, so every Chinese locale, whatever its region, is sent
        // as zh_cn.
        if ("zh".equals(localeLang)) localeLang = "zh_cn";
        if (page && !url.contains("lang=")) {
            url += (url.contains("?") ? "&" : "?");
            url += ("lang=" + localeLang);
        }
        // Keep the user token out of the log.
        String logUrl = url;
        // String.replace masks every occurrence of the token, including one the caller already put
        // in the URL.
        if (user != null && !TextUtils.isEmpty(user.getToken())) {
            logUrl = url.replace(user.getToken(), "***");
        }
        SLog.e("Loading URL: " + logUrl);
        mWebContainer.loadUrl(url);
    }

    public void reload() {
        if (mWebContainer != null) {
            // The error overlay doubles as a loading screen here; onLoadFinal later hides it or
            // switches it to the error text.
            mErrorLayout.setVisibility(View.VISIBLE);
            mErrorText.setText(R.string.default_loading);
            mWebContainer.reload();
        }
    }

    public void setWebTag(Object o) {
        if (mWebContainer != null) {
            mWebContainer.setTag(o);
        }
    }

    public Object getWebTag() {
        if (mWebContainer != null) {
            return mWebContainer.getTag();
        }
        return null;
    }

    /**
     * Returns false and drops the runnable when no container exists.
     */
    public boolean post(Runnable runnable) {
        if (mWebContainer != null) {
            return mWebContainer.post(runnable);
        }
        return false;
    }

    @Override
    public void onLoadFinal() {
        // The overlay follows the container's error flag once loading ends, and the delegate is
        // notified afterwards.
        if (mWebContainer.isWebError()) {
            mErrorLayout.setVisibility(View.VISIBLE);
            mErrorText.setText(R.string.text_discover_error);
        } else {
            mErrorLayout.setVisibility(View.GONE);
        }
        if (delegateProvider != null) {
            delegateProvider.onLoadFinal();
        }
    }

    @Override
    public void onWebTitleChange(String title, String url) {
        // Empty titles leave the previous title in place.
        if (!TextUtils.isEmpty(title)) {
            mWebTitle.setText(title);
        }
        updateNavigationButtons();
        if (delegateProvider != null) {
            delegateProvider.onWebTitleChange(title, url);
        }
    }

    @Override
    public void onLoadResource(String url) {
        updateNavigationButtons();
        if (delegateProvider != null) {
            delegateProvider.onLoadResource(url);
        }
    }

    /**
     * The back button is shown once history exists but is never hidden here; the close button is
     * hidden whenever there is no history.
     */
    private void updateNavigationButtons() {
        if (mWebContainer == null) {
            return;
        }
        if (mWebContainer.canGoBack()) {
            if (mBack != null) {
                mBack.setVisibility(View.VISIBLE);
            }
            if (mClose != null) {
                mClose.setVisibility(View.VISIBLE);
            }
        } else {
            if (mClose != null) {
                mClose.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onReceivedError() {
        mErrorText.setText(R.string.text_discover_error);
        if (delegateProvider != null) {
            delegateProvider.onReceivedError();
        }
    }

    @Override
    public void onShowFileChooser(WebChromeClient.FileChooserParams params) {
        isAcceptVideo = Arrays.asList(params.getAcceptTypes()).contains("video/*");
        if (delegateProvider != null) {
            delegateProvider.onShowFileChooser(params);
        }
    }

    private void handleLauncherResult(int result, Intent data, boolean acceptVideo) {
        fileValueCallbackResult(result, data, acceptVideo);
    }

    /**
     * URIs are resolved in this order: a single data URI, then every ClipData item, then the
     * delegate's parser, and finally the delegate's capture URI. Each path ends in onReceiveValue,
     * with null on a non-OK result or an exception.
     */
    public void fileValueCallbackResult(int result, Intent data, boolean acceptVideo) {
        if (mWebContainer == null) {
            return;
        }
        try {
            if (result == Activity.RESULT_OK) {
                Uri[] dataUris = null;
                if (data != null) {
                    if (data.getData() != null) {
                        dataUris = new Uri[] {data.getData()};
                    } else if (data.getClipData() != null) {
                        // Example: three picked photos give a ClipData count of 3, so the array
                        // holds three URIs in picking order.
                        final int numSelectedFiles = data.getClipData().getItemCount();
                        dataUris = new Uri[numSelectedFiles];
                        for (int i = 0; i < numSelectedFiles; i++) {
                            dataUris[i] = data.getClipData().getItemAt(i).getUri();
                        }
                    } else {
                        if (delegateProvider != null) {
                            dataUris = delegateProvider.parseResultUris(result, data, acceptVideo);
                        }
                    }
                }
                // The capture fallback also covers a null Intent, as when a camera intent writes
                // to a preset output URI and returns no data.
                if (dataUris == null) {
                    if (delegateProvider != null) {
                        Uri captureUri = delegateProvider.getCaptureUri();
                        if (captureUri != null) {
                            dataUris = new Uri[] {captureUri};
                        }
                    }
                }
                if (dataUris != null) {
                    for (Uri uri : dataUris) {
                        SLog.e("Passing URI to WebView: " + uri);
                    }
                } else {
                    SLog.e("No URIs found, passing NULL to WebView");
                }
                mWebContainer.onReceiveValue(dataUris);
            } else {
                SLog.e("Result not OK (" + result + "), passing NULL to WebView");
                mWebContainer.onReceiveValue(null);
            }
        } catch (Exception e) {
            e.printStackTrace(System.err);
            mWebContainer.onReceiveValue(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncing on resume hands the launchers to whichever delegate is current at that point.
        syncResultLauncher();
        if (mWebContainer != null) {
            // Resumes the WebView's processing, which onPause paused while the fragment was in the
            // background.
            mWebContainer.getWebView().onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebContainer != null) {
            mWebContainer.getWebView().onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebContainer != null) {
            mWebContainer.onDestroy();
        }
    }

    @Override
    public void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (delegateProvider != null) {
            delegateProvider.showCustomView(view, callback);
        }
    }

    @Override
    public void hideCustomView() {
        if (delegateProvider != null) {
            delegateProvider.hideCustomView();
        }
    }

    /**
     * Only forwards to the delegate; the fragment keeps its own launcher object in the field.
     */
    @Override
    public void setResultLauncher(@NonNull WebResultLauncher resultLauncher) {
        if (delegateProvider != null) {
            delegateProvider.setResultLauncher(resultLauncher);
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(
            String origin, GeolocationPermissions.Callback callback) {
        if (delegateProvider != null) {
            delegateProvider.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    /**
     * Idempotent: it assigns the same five launchers every time, then passes the holder on through
     * setResultLauncher.
     */
    protected void syncResultLauncher() {
        resultLauncher.cameraLauncher = cameraLauncher;
        resultLauncher.galleryLauncher = galleryLauncher;
        resultLauncher.commonLauncher = commonLauncher;
        resultLauncher.scanLauncher = scanLauncher;
        resultLauncher.locationLauncher = locationLauncher;
        setResultLauncher(resultLauncher);
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Reports false when there is no delegate, so callers treat the result as unhandled.
        return delegateProvider != null
                && delegateProvider.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Uri[] parseResultUris(int requestCode, Intent data, boolean isAcceptVideo) {
        if (delegateProvider != null) {
            return delegateProvider.parseResultUris(requestCode, data, isAcceptVideo);
        }
        return null;
    }

    @Override
    public Uri getCaptureUri() {
        if (delegateProvider != null) {
            return delegateProvider.getCaptureUri();
        }
        return null;
    }
}
