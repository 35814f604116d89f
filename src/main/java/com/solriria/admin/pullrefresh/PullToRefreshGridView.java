/*
 * Wraps a GridView in PullToRefreshBase and calls the base's onScrollStopped each time scrolling
 * comes to rest.
 */
package com.solriria.admin.pullrefresh;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.GridView;

import com.prinevo.refresh.PullToRefreshBase;

/**
 * Pull-to-refresh around a GridView; without a view given it makes a plain GridView.
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

    public PullToRefreshGridView(Context context, GridView gridView) {
        // A null grid is replaced by a new GridView built on the same context.
        super(context, gridView != null ? gridView : new GridView(context));
        // A list view keeps only one scroll listener, so this replaces any listener already set on
        // a grid that was passed in.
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
