/*
 * Lets a home fragment host one pull-to-refresh list, grid or scroll view built by its
 * BasePullRefreshActivity, and routes that widget's refresh callbacks back to itself. Each create
 * method stores the new widget in one shared field. The getters, the empty view, the load-more
 * flag and completion handling all act on whichever widget was created last. Request results pass
 * through onResult, which hands them to the activity, stops the pull indicator and reapplies the
 * remembered load-more state before subclasses handle their data.
 */
package com.solriria.admin.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.solriria.admin.activity.BasePullRefreshActivity;
import com.solriria.admin.listener.PullHomeWorkListener;
import com.solriria.admin.network.RequestParams;
import com.prinevo.refresh.PullToRefreshBase;
import com.solriria.admin.pullrefresh.PullToRefreshGridView;
import com.solriria.admin.pullrefresh.PullToRefreshListView;
import com.solriria.admin.pullrefresh.PullToRefreshScrollView;

public class BasePullRefreshFragment extends BaseHomeFragment implements PullHomeWorkListener, PullToRefreshBase.OnRefreshListener {

    /**
     * Set in onCreate from getActivity and replaced in onCustomVoid; the cast throws
     * ClassCastException if the host is not a BasePullRefreshActivity.
     */
    public BasePullRefreshActivity activity;
    /**
     * Holds only the most recently created widget, so the getters below return null for every
     * other view type.
     */
    private PullToRefreshBase pullToRefreshBase;
    /**
     * Starts true and is sent to the activity again after every result, so the footer keeps the
     * last value passed to setMore.
     */
    private boolean isMore = true;
    /**
     * Non-null once an empty view has been attached, which turns later setEmptyView calls into
     * no-ops.
     */
    private View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BasePullRefreshActivity) getActivity();
    }

    @Override
    public PullToRefreshListView createRefreshListView() {
        return createRefreshListView(null);
    }

    @Override
    public PullToRefreshListView createRefreshListView(ListView listView) {
        // Registering this fragment as listener is what routes pull gestures to
        // onPullDownToRefresh and onPullUpToRefresh.
        pullToRefreshBase = activity.createRefreshListView(listView);
        pullToRefreshBase.setOnRefreshListener(this);
        pullToRefreshBase.setVerticalScrollBarEnabled(true);
        return (PullToRefreshListView) pullToRefreshBase;
    }

    @Override
    public PullToRefreshGridView createRefreshGridView() {
        return createRefreshGridView(null);
    }

    @Override
    public PullToRefreshGridView createRefreshGridView(GridView gridView) {
        pullToRefreshBase = activity.createRefreshGridView(gridView);
        pullToRefreshBase.setOnRefreshListener(this);
        pullToRefreshBase.setVerticalScrollBarEnabled(true);
        return (PullToRefreshGridView) pullToRefreshBase;
    }

    @Override
    public PullToRefreshScrollView createRefreshScrollView() {
        return createRefreshScrollView(null);
    }

    @Override
    public PullToRefreshScrollView createRefreshScrollView(ScrollView scrollView) {
        pullToRefreshBase = activity.createRefreshScrollView(scrollView);
        pullToRefreshBase.setOnRefreshListener(this);
        pullToRefreshBase.setVerticalScrollBarEnabled(true);
        return (PullToRefreshScrollView) pullToRefreshBase;
    }

    @Override
    public void onEmptyReloadListener() {
        doPullRefreshing();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public ListView getListView() {
        if (pullToRefreshBase instanceof PullToRefreshListView) {
            return activity.getListView((PullToRefreshListView) pullToRefreshBase);
        }
        return null;
    }

    @Override
    public GridView getGridView() {
        if (pullToRefreshBase instanceof PullToRefreshGridView) {
            // Each call turns off the inner view's scrollbar, while the create methods enable it
            // on the wrapping widget.
            GridView gridView = (GridView) pullToRefreshBase.getRefreshableView();
            gridView.setVerticalScrollBarEnabled(false);
            return gridView;
        }
        return null;
    }

    @Override
    public ScrollView getScrollView() {
        if (pullToRefreshBase instanceof PullToRefreshScrollView) {
            ScrollView scrollView = (ScrollView) pullToRefreshBase.getRefreshableView();
            scrollView.setVerticalScrollBarEnabled(false);
            return scrollView;
        }
        return null;
    }

    public void setRefresh(boolean refresh) {
        activity.setRefresh(refresh);
    }

    public void setLoad(boolean load) {
        activity.setLoad(load);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCustomVoid(Activity mActivity) {
        super.onCustomVoid(mActivity);
        activity = (BasePullRefreshActivity) mActivity;
    }

    @Override
    public void onResult(RequestParams params) throws Exception {
        activity.onResult(params);
        activity.onPullComplete(pullToRefreshBase);
        setMore(isMore);
    }

    public void setMore(boolean more) {
        this.isMore = more;
        activity.setMore(pullToRefreshBase, more);
    }

    public void setEmptyView(int layoutId) {
        // The first attached empty view is permanent; a later layout id is not even inflated.
        if (emptyView != null) return;
        setEmptyView(activity.getLayoutInflater().inflate(layoutId, null));
    }

    public void setEmptyView(View view) {
        if (emptyView != null) return;
        // Only list and grid widgets get an empty view. With a scroll view the container stays
        // null and nothing is stored, so a later call can try again. The parent cast throws if the
        // list or grid is not inside a FrameLayout.
        FrameLayout mListViewContainer = null;
        if (getListView() != null) {
            getListView().setEmptyView(view);
            mListViewContainer = (FrameLayout) getListView().getParent();
        }
        if (getGridView() != null) {
            getGridView().setEmptyView(view);
            mListViewContainer = (FrameLayout) getGridView().getParent();
        }
        if (mListViewContainer != null) {
            // Index 0 puts the empty view beneath the list or grid in the container's drawing
            // order.
            mListViewContainer.addView(view, 0);
            emptyView = view;
        }
        // The click listener is set even when the view was not attached; a tap starts the same
        // refresh as onEmptyReloadListener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onEmptyReloadListener();
            }
        });
    }

    public PullToRefreshBase getPullToRefreshBase() {
        return pullToRefreshBase;
    }

    public void doPullRefreshing() {
        // Does nothing until one of the create methods has run.
        if (pullToRefreshBase != null) {
            pullToRefreshBase.doPullRefreshing(true, 200L);
        }
    }


}
