/*
 * Opens the shop web page in the in-app web view. onInitValue builds the URL from the launch
 * extras and stores it on the activity's own Intent before the base web activity initializes. The
 * static launcherShopping methods create that Intent, so they are the way in. When
 * SolririaApplication.isCarOA() is true, the screen closes without loading anything.
 */
package com.solriria.admin.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.solriria.admin.SolririaApplication;
import com.solriria.admin.factory.GlobalWebProvider;
import com.work.util.AppUtils;
import com.pelrono.webview.BaseWebActivity;
import com.pelrono.webview.BaseWebFragment;
import com.pelrono.webview.IWebProvider;

public class ShoppingWebActivity extends BaseWebActivity {


    /**
     * The extra key for an optional goods type that is added to the URL as a query parameter.
     */
    private static final String GOODS_TYPE = "GoodsType";

    @Override
    protected IWebProvider createWebProvider(BaseWebFragment webFragment) {
        return new GlobalWebProvider(this, webFragment);
    }

    @Override
    public void onInitValue() throws Exception {
        if (SolririaApplication.isCarOA()) {
            finish();
            return;
        }
        // Launch type 1 gives the /order path, 2 gives /renew, and any other value (including the
        // default 0) gives /shop.
        final int type = getIntent().getIntExtra(ShoppingWebActivity.class.getSimpleName(), 0);
        final StringBuilder url = new StringBuilder("https://shop.vendor.example");
        if (type == 1) {
            url.append("/order");
        } else if (type == 2) {
            url.append("/renew");
        } else {
            url.append("/shop");
        }
        final AppUtils.AppInfo appInfo = AppUtils.getAppInfo(this);
        if (appInfo != null) {
            // The version code becomes the first query parameter; for example, type 2 with version
            // code 35 gives /renew?version=35.
            url.append(url.toString().contains("?") ? "&" : "?").append("version=").append(appInfo.getVersionCode());
        }
        final String goodsType = getIntent().getStringExtra(GOODS_TYPE);
        // A null or empty goods type adds nothing; the null passed by the two-argument launcher
        // ends up here.
        if (!TextUtils.isEmpty(goodsType)) {
            url.append("&goodsType=").append(goodsType);
        }
        // The URL is written under "extra_url" before super.onInitValue() runs, so it is already
        // in place when base initialization starts.
        getIntent().putExtra("extra_url", url.toString());
        super.onInitValue();
    }

    @Override
    public void onRightClickListener(View v) {
        super.onRightClickListener(v);
        // The right title button runs the base handling first and then closes the page.
        finish();
    }

    public static void launcherShopping(BaseActivity activity, int launcher) {
        launcherShopping(activity, launcher, null);
    }

    /**
     * The launch type goes under this class's simple name and the goods type under GOODS_TYPE,
     * matching the keys onInitValue reads.
     */
    public static void launcherShopping(Context context, int launcher, String goodsType) {
        final Intent shopping = new Intent(context, ShoppingWebActivity.class);
        shopping.putExtra(ShoppingWebActivity.class.getSimpleName(), launcher);
        shopping.putExtra(GOODS_TYPE, goodsType);
        context.startActivity(shopping);
    }
}
