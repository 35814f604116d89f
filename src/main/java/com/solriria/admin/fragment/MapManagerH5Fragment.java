/*
 * Shows a map management web page in a fragment without its own status bar handling. It hides the
 * close button and title bar at start and shows the title bar only while the web view has pages to
 * go back to.
 */
package com.solriria.admin.fragment;

import android.view.View;

import com.solriria.admin.R;
import com.pelrono.webview.BaseWebFragment;

public class MapManagerH5Fragment extends BaseWebFragment {

    private View mTitleLayout;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        mTitleLayout = findViewById(R.id.map_title_layout);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        if (mClose != null) {
            mClose.setVisibility(View.GONE);
        }
        if (mTitleLayout != null) {
            mTitleLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setStatusBar() {
    }

    /**
     * Checked on every resource load, so the title bar appears once the page can go back.
     */
    @Override
    public void onLoadResource(String url) {
        if (mTitleLayout != null && mWebContainer != null) {
            mTitleLayout.setVisibility(mWebContainer.canGoBack() ? View.VISIBLE : View.GONE);
        }
    }
}
