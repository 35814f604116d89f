/*
 * Shows a web page inside a single fragment. Static helpers pack the URL, an optional user agent
 * and an optional fragment class into an Intent, and onInitValue reads them back. It maps older
 * extra keys onto the current ones, builds the fragment from the named class or falls back to
 * BaseWebFragment, hands it the extras as arguments, and attaches a web provider from a subclass
 * hook or the global factory. Back presses go to the fragment first, and the activity closes only
 * when the fragment doesn't consume them.
 */
package com.pelrono.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.http.network.model.user.User;
import com.work.base.R;
import com.pelrono.android.BaseHomeActivity;
import com.pelrono.android.UserService;

/**
 * 基础WEB显示通用类
 */
public class BaseWebActivity extends BaseHomeActivity {

    public static final String KEY_URL = "extra_url";

    public static final String KEY_UA = "extra_ua";

    public static final String KEY_FRAGMENT_CLASS = "extra_fragment_class";

    protected BaseWebFragment webFragment;

    public User getCurrentUser() {
        return UserService.getInstance().getUser();
    }

    @Override
    public int onCustomContentId() {
        return R.layout.activity_base_web;
    }

    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();

        // Without extras there is no URL, so the screen closes at once.
        Bundle arguments = getIntent().getExtras();
        if (arguments == null) {
            finish();
            return;
        }
        String url = arguments.getString(KEY_URL);
        if (TextUtils.isEmpty(url)) {
            // Falls back to the "WebHighActivity" key and copies the value into KEY_URL, so the
            // arguments given to the fragment carry it under the usual key.
            url = arguments.getString("WebHighActivity");
            if (!TextUtils.isEmpty(url)) {
                arguments.putString(KEY_URL, url);
            }
        }
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        // UA异常处理
        String userAgent = arguments.getString(KEY_UA);
        // Same fallback for the user agent from the "UA" key; an empty value is left unset.
        if (TextUtils.isEmpty(userAgent) && !TextUtils.isEmpty(arguments.getString("UA"))) {
            userAgent = arguments.getString("UA");
            arguments.putString(KEY_UA, userAgent);
        }
        webFragment = createFragment();
        // Arguments are set before the transaction, and commitAllowingStateLoss avoids an
        // exception if the activity state is already saved.
        webFragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.base_web_container, webFragment).commitAllowingStateLoss();

        // 创建一个WebView代理管理器
        IWebProvider provider = createWebProvider(webFragment);
        // A provider from createWebProvider wins, and the global factory is used only when that
        // returned null.
        if (provider == null && WebComponent.getProviderFactory() != null) {
            provider = WebComponent.getProviderFactory().create(this, webFragment);
        }
        if (provider != null) {
            webFragment.setDelegateProvider(provider);
        }
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // isHandler is true when onBack returns false, meaning the fragment didn't handle
                // back, so the activity finishes; a true return consumes the press.
                boolean isHandler = webFragment != null && !webFragment.onBack();
                if (isHandler) {
                    finish();
                } else if (webFragment == null) {
                    finish();
                }
            }
        });
    }

    protected BaseWebFragment createFragment() {
        String clazz = getIntent().getStringExtra(KEY_FRAGMENT_CLASS);
        if (!TextUtils.isEmpty(clazz)) {
            try {
                // Any instantiation failure, or a class that isn't a BaseWebFragment, falls
                // through to the plain BaseWebFragment below.
                Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), clazz);
                if (fragment instanceof BaseWebFragment) {
                    return (BaseWebFragment) fragment;
                }
            } catch (Exception e) {
                e.printStackTrace(System.err);
            }
        }
        //假如获取不到子类Fragment 就临时使用此类
        return new BaseWebFragment();
    }

    /**
     * Subclass hook; returning null defers to WebComponent's provider factory.
     */
    protected IWebProvider createWebProvider(BaseWebFragment fragment) {
        return null;
    }


    public static void start(Context context, String url) {
        start(context, url, null);
    }

    public static void startWebView(Context context, String url) {
        start(context, url);
    }

    public static void startWebView(Context context, String url, String ua) {
        startWebView(context, url, ua, false);
    }


    public static void startWebView(Context context, String url, String ua, boolean basic) {
        Intent intent = getIntent(context, url, ua, null);
        // startWebView always sets BASIC_MODE, false unless requested, while start(context, url,
        // ua) sets no such extra.
        intent.putExtra("BASIC_MODE", basic);
        context.startActivity(intent);
    }

    public static void start(Context context, String url, String ua) {
        // Builds the same URL and UA extras as getIntent but never sets a fragment class.
        Intent intent = new Intent(context, BaseWebActivity.class);
        intent.putExtra(KEY_URL, url);
        if (!TextUtils.isEmpty(ua)) {
            intent.putExtra(KEY_UA, ua);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, String url, String ua, Class<? extends BaseWebFragment> fragmentClass) {
        context.startActivity(getIntent(context, url, ua, fragmentClass));
    }

    public static Intent getIntent(Context context, String url) {
        return getIntent(context, url, null, null);
    }

    public static Intent getIntent(Context context, String url, String ua, Class<? extends BaseWebFragment> fragmentClass) {
        // UA and fragment class are added only when given, matching the emptiness checks in
        // onInitValue and createFragment.
        Intent intent = new Intent(context, BaseWebActivity.class);
        intent.putExtra(KEY_URL, url);
        if (!TextUtils.isEmpty(ua)) {
            intent.putExtra(KEY_UA, ua);
        }
        if (fragmentClass != null) {
            intent.putExtra(KEY_FRAGMENT_CLASS, fragmentClass.getName());
        }
        return intent;
    }

    public static Intent getIntent(Context context, String url, String ua, boolean basicMode) {
        Intent intent = getIntent(context, url, ua, null);
        intent.putExtra("BASIC_MODE", basicMode);
        return intent;
    }
}
