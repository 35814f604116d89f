package com.solriria.admin.pullrefresh;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ListView;

import com.prinevo.refresh.LoadingLayout;
import com.prinevo.refresh.PullToRefreshBase;

/**
 * Pull-to-refresh around a ListView; without a view given it makes a plain ListView.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, ListView listView) {
        super(context, listView != null ? listView : new ListView(context));
        getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    onScrollStopped();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * With scroll-load the footer is the list's last row, as the screens count it and look up its hint.
     */
    @Override
    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        super.setScrollLoadEnabled(scrollLoadEnabled);
        LoadingLayout footer = getFooterLoadingLayout();
        if (scrollLoadEnabled && footer.getParent() == this) {
            removeView(footer);
            footer.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, footer.getContentSize()));
            footer.setVisibility(VISIBLE);
            getRefreshableView().addFooterView(footer, null, false);
        }
    }
}
