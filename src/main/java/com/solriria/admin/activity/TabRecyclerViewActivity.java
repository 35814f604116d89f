package com.solriria.admin.activity;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.solriria.admin.R;

/**
 * Tabs above a pull-to-refresh list. Subclasses give the tab titles and the adapter, and load the
 * list of a tab in onTabSelected.
 */
public abstract class TabRecyclerViewActivity<A extends BaseQuickAdapter> extends BaseActivity implements TabLayout.OnTabSelectedListener, BaseQuickAdapter.OnItemClickListener {

    private TabLayout mTabLayout;
    protected A mAdapter;

    @Override
    public int onCustomContentId() {
        return R.layout.activity_tab_recycler_view;
    }

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        mTabLayout = findViewById(R.id.tab_layout);
        for (String tab : tabs()) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tab));
        }
        // The listener is added after the tabs, so adding them does not select and load tab 0;
        // the subclass makes its first request itself.
        mTabLayout.addOnTabSelectedListener(this);

        LinearLayout container = findViewById(R.id.container);
        container.addView(createRefreshRecyclerView(), getListParams());

        mAdapter = newAdapter();
        mAdapter.setOnItemClickListener(this);
        getRecyclerView().setAdapter(mAdapter);
    }

    protected abstract String[] tabs();

    protected abstract A newAdapter();

    /**
     * Layout params of the list below the tabs.
     */
    protected LinearLayout.LayoutParams getListParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    public TabLayout.Tab getTabSelected() {
        return mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
