/*
 * Renders home menu sections, each with a title and a nested four-column grid of its sub-menus
 * drawn by HomeAdapter. The grid's layout, divider, adapter and click handling are set up once per
 * reused view; later binds only swap in the new sub-menus. A click logs the entry under the home
 * page. URLs starting with "http" open in the web view. Any other URL is treated as an activity
 * class name, with optional "?" parameters, and is started only if the system resolves it.
 */
package com.solriria.admin.adapter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.solriria.admin.activity.BaseActivity;
import com.solriria.admin.activity.ComeOnActivity;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.work.api.open.Solriria;
import com.work.api.open.model.client.OpenMenu;
import com.work.util.StringUtils;
import com.work.util.ToastUtil;
import com.pelrono.webview.BaseWebActivity;

import java.util.List;

public class HomeHighAdapter extends BaseQuickAdapter<OpenMenu, BaseViewHolder> {

    private final BaseActivity mActivity;

    public HomeHighAdapter(@Nullable List<OpenMenu> data, BaseActivity mActivity) {
        super(R.layout.sticky_home_title, data);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder holder, OpenMenu one) {
        holder.setText(R.id.title, one.getName());
        RecyclerView sublist = holder.getView(R.id.recycler_view);
        // A null adapter marks a view that has not been set up yet; reused views keep their grid,
        // divider and click listener, so only the data changes.
        HomeAdapter adapter = (HomeAdapter) sublist.getAdapter();
        List<OpenMenu> secondInfoList = one.getSubMenus();
        if (adapter == null) {
            sublist.setLayoutManager(new GridLayoutManager(getContext(), 4));
            HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(getContext())
                    .color(Color.WHITE)
                    .sizeResId(R.dimen.dp_10)
                    .build();
            sublist.addItemDecoration(divider);

            adapter = new HomeAdapter(secondInfoList);
            sublist.setAdapter(adapter);

            adapter.setOnItemClickListener((a, v, p) -> {
                // The item is read from the nested adapter at click time, so it reflects data
                // swapped in by later binds.
                OpenMenu item = (OpenMenu) a.getItem(p);
                if (item != null) {
                    String url = item.getUrl();
                    // An empty URL cannot be routed, so the user gets an error toast and nothing
                    // is logged.
                    if (TextUtils.isEmpty(url)) {
                        ToastUtil.error(getContext(), R.string.toast_home_function_error);
                        return;
                    }

                    Solriria.getSession().activityLog("首页", item.getName());
                    // http
                    if (url.startsWith("http")) {
                        BaseWebActivity.startWebView(getContext(), url);
                        return;
                    }
                    // activity
                    Intent intent = new Intent();
                    // params and url both come from subStr around "?"; the reassigned url is both
                    // the extra's key and the class name used below.
                    if (url.contains("?")) {
                        String params = StringUtils.subStr(url, "?", "", 0);
                        url = StringUtils.subStr(url, "", "?", 0);
                        intent.putExtra(url, params);
                    }
                    // resolveActivity returns null when no activity by that class name exists in
                    // this app, so the error toast is shown instead of an
                    // ActivityNotFoundException.
                    intent.setClassName(getContext(), url);
                    PackageManager pm = getContext().getPackageManager();
                    if (pm.resolveActivity(intent, 0) != null) {
                        // ComeOnActivity is started through its own start helper with the hosting
                        // activity, not through the adapter's context.
                        if (ComeOnActivity.class.getCanonicalName().equals(url)) {
                            ComeOnActivity.start(mActivity, intent);
                        } else {
                            getContext().startActivity(intent);
                        }
                    } else {
                        ToastUtil.error(getContext(), R.string.toast_home_function_error);
                    }
                }
            });
        } else {
            adapter.setNewData(secondInfoList);
        }
    }

}
