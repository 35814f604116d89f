/*
 * Shows a discover web page with back, close and title controls on top of a web fragment. The
 * start URL is built and loaded once values are initialised. Close returns to that start URL with
 * history cleared, the error view reloads the current page, and each loaded resource shows or
 * hides back and close depending on whether the page can go back.
 */
package com.solriria.admin.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.solriria.admin.R;
import com.solriria.admin.activity.BaseActivity;
import com.http.network.model.user.User;
import com.work.util.AppUtils;
import com.pelrono.webview.BaseWebFragment;

public class DiscoverFragment extends BaseWebFragment {

    /**
     * Returns null when the host is not a BaseActivity.
     */
    public User getUser() {
        User user = null;
        if (activity instanceof BaseActivity) {
            user = ((BaseActivity) activity).getCurrentUser();
        }
        return user;
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_discover;
    }

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        mWebContainer.setOverScrollMode(View.OVER_SCROLL_NEVER);

        loadWebUrl();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Without app info the bare URL loads; otherwise the version code is added as a query
     * parameter.
     */
    private void loadWebUrl() {
        StringBuilder builder = new StringBuilder("https://shop.example/discover");
        AppUtils.AppInfo appInfo = AppUtils.getAppInfo(activity);
        if (appInfo != null) {
            builder.append(builder.toString().contains("?") ? "&" : "?");
            builder.append("version=");
            builder.append(appInfo.getVersionCode());
        }
        loadUrl(builder.toString());
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.web_back){
            onBack();
        } else if (viewId == R.id.web_close){
            // Close goes to the start page instead of stepping back, so history is flagged for
            // clearing first.
            mWebContainer.setNeedClearHistory(true);
            loadWebUrl();
        } else if (viewId == R.id.error_layout){
            reload();
        }
    }

    @Override
    public void onWebTitleChange(String title, String url){
        // A null or empty page title falls back to the tab name.
        if (!TextUtils.isEmpty(title)){
            mWebTitle.setText(title);
        } else {
            mWebTitle.setText(R.string.tab_discover);
        }
    }

    @Override
    public void onLoadResource(String url) {
        // Back and close are toggled together, and the visibility checks skip work when the state
        // already matches.
        if (mWebContainer.canGoBack()){
            if (mBack.getVisibility() == View.GONE){
                mBack.setVisibility(View.VISIBLE);
                mClose.setVisibility(View.VISIBLE);
            }
        } else {
            if (mBack.getVisibility() == View.VISIBLE){
                mBack.setVisibility(View.GONE);
                mClose.setVisibility(View.GONE);
            }
        }
    }
}
