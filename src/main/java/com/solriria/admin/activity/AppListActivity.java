/*
 * Lists installed apps of one category in a list that neither refreshes nor pages. onInitView sets
 * up the adapter, the click handler and the divider. onInitValue scans installed packages and
 * keeps those that have a launch intent and whose label contains the category text, then hands
 * them to the adapter. A tap starts that app's launch intent.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.SolririaApplication;
import com.solriria.admin.R;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Installed apps of one category, passed as the extra "AppListActivity" (e.g. "地图"). An app
 * belongs to it when its name holds that word; a tap opens the app.
 */
public class AppListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Created in onInitView and filled in onInitValue, so onInitView must run first.
     */
    private BaseQuickAdapter<PackageInfo, BaseViewHolder> mAdapter;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();

        setTitleName(R.string.activity_applist);

        RecyclerView recyclerView = getRecyclerView();
        recyclerView.setAdapter(mAdapter = new BaseQuickAdapter<PackageInfo, BaseViewHolder>(R.layout.adapter_app_list, null) {
            @Override
            protected void convert(BaseViewHolder helper, PackageInfo item) {
                helper.setText(R.id.name, item.applicationInfo.loadLabel(getPackageManager()));
                helper.setText(R.id.sub_name, item.packageName);
            }
        });
        mAdapter.setOnItemClickListener(this);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.background_color).build());
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();

        String category = getIntent().getStringExtra("AppListActivity");
        PackageManager pm = getPackageManager();
        List<PackageInfo> apps = new ArrayList<>();
        // Only apps that can be opened are listed.
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            if (info.applicationInfo != null && pm.getLaunchIntentForPackage(info.packageName) != null
                    && String.valueOf(info.applicationInfo.loadLabel(pm)).contains(category)) {
                apps.add(info);
            }
        }
        // The car OA package gets its own empty layout.
        setEmptyView(SolririaApplication.isCarOA() ? R.layout.empty_view_caroa : R.layout.empty_view);
        // setNewData replaces whatever list the adapter held before.
        mAdapter.setNewData(apps);
    }

    @Override
    public View onCustomContentView() {
        return createRefreshRecyclerView();
    }

    @Override
    public boolean isPullDownLoad() {
        // With pull-down and pull-up both off, the scan in onInitValue is the only way the list is
        // filled.
        return false;
    }

    @Override
    public boolean isPullUpLoad() {
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PackageInfo info = mAdapter.getItem(position);
        if (info != null) {
            // Re-read at tap time: if the app has lost its launch intent since the scan, the
            // result is null and the tap does nothing.
            Intent intent = getPackageManager().getLaunchIntentForPackage(info.packageName);
            if (intent != null) {
                startActivity(intent);
            }
        }
    }
}
