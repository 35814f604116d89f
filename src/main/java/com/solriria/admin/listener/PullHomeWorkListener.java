/*
 * Declares how a page builds pull-to-refresh wrappers around a list, grid or scroll view, either
 * from a view passed in or with no argument. It also exposes the plain views and receives a reload
 * request from the empty state.
 */
package com.solriria.admin.listener;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.solriria.admin.pullrefresh.PullToRefreshGridView;
import com.solriria.admin.pullrefresh.PullToRefreshListView;
import com.solriria.admin.pullrefresh.PullToRefreshScrollView;

public interface PullHomeWorkListener {

    PullToRefreshListView createRefreshListView(ListView mListView);

    PullToRefreshListView createRefreshListView();

    PullToRefreshGridView createRefreshGridView(GridView mGridView);

    PullToRefreshGridView createRefreshGridView();

    PullToRefreshScrollView createRefreshScrollView(ScrollView mScrollView);

    PullToRefreshScrollView createRefreshScrollView();

    ListView getListView();

    GridView getGridView();

    ScrollView getScrollView();

    void onEmptyReloadListener();
}
