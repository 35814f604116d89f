package com.solriria.admin.pullrefresh;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ListView;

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
}
