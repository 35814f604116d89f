/*
 * Wraps a list, grid or scroll view in a pull-to-refresh container and ends the pull animation
 * when a network result arrives. Each create method builds a new container from the current
 * refresh/load flags and stores it in one field. The view getters, setMore, doPullRefreshing and
 * setEmptyView all read that field. So setRefresh and setLoad must be called before a create
 * method to take effect, and each getter returns null until a create method of the matching kind
 * has run. onResult completes both pull directions, stamps the last-updated label with the current
 * time and re-applies the stored has-more flag.
 */
package com.solriria.admin.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.solriria.admin.listener.PullHomeWorkListener;
import com.solriria.admin.network.RequestParams;
import com.prinevo.refresh.PullToRefreshBase;
import com.solriria.admin.pullrefresh.PullToRefreshGridView;
import com.solriria.admin.pullrefresh.PullToRefreshListView;
import com.solriria.admin.pullrefresh.PullToRefreshScrollView;
import com.solriria.admin.util.DateUtil;
import com.solriria.admin.view.GridViewWithHeaderAndFooter;

import java.util.Date;

public class BasePullRefreshActivity extends BaseHomeActivity implements PullToRefreshBase.OnRefreshListener, PullHomeWorkListener {

    /**
     * Replaced by every create call, so only the most recently created container is reached by the
     * getters, setMore and the completion logic.
     */
    private PullToRefreshBase pullToRefreshBase;

    private int height;

    /**
     * These flags are read only inside the create methods; changing them afterwards leaves an
     * existing container as it was.
     */
    private boolean isRefresh = true;
    private boolean isLoad = true;
    /**
     * Last value passed to setMore, re-applied after every result so the footer keeps its has-more
     * state across reloads.
     */
    private boolean isMore = true;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public PullToRefreshListView createRefreshListView() {
        return createRefreshListView(null);
    }

    @Override
    public PullToRefreshListView createRefreshListView(ListView view) {
        // Lists turn off pull-up loading and rely on scroll loading, so reaching the bottom, not
        // an extra pull, asks for more.
        pullToRefreshBase = new PullToRefreshListView(this, view);
        pullToRefreshBase.setOnRefreshListener(this);
        pullToRefreshBase.setPullRefreshEnabled(isRefresh);
        pullToRefreshBase.setPullLoadEnabled(false);
        pullToRefreshBase.setScrollLoadEnabled(isLoad);
        return (PullToRefreshListView) pullToRefreshBase;
    }


    @Override
    public PullToRefreshGridView createRefreshGridView() {
        return createRefreshGridView(null);
    }

    @Override
    public PullToRefreshGridView createRefreshGridView(GridView view) {
        pullToRefreshBase = new PullToRefreshGridView(this, view);
        pullToRefreshBase.setOnRefreshListener(this);
        pullToRefreshBase.setPullRefreshEnabled(isRefresh);
        // Only the header/footer grid gets scroll loading; a plain grid uses pull-up loading
        // governed by the same isLoad flag.
        if (view instanceof GridViewWithHeaderAndFooter) {
            pullToRefreshBase.setPullLoadEnabled(false);
            pullToRefreshBase.setScrollLoadEnabled(isLoad);
        } else {
            pullToRefreshBase.setPullLoadEnabled(isLoad);
        }
        return (PullToRefreshGridView) pullToRefreshBase;
    }


    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public void setLoad(boolean load) {
        isLoad = load;
    }

    @Override
    public PullToRefreshScrollView createRefreshScrollView() {
        return createRefreshScrollView(null);
    }

    @Override
    public PullToRefreshScrollView createRefreshScrollView(ScrollView view) {
        pullToRefreshBase = new PullToRefreshScrollView(this, view);
        pullToRefreshBase.setOnRefreshListener(this);
        pullToRefreshBase.setPullRefreshEnabled(isRefresh);
        pullToRefreshBase.setScrollLoadEnabled(isLoad);
        return (PullToRefreshScrollView) pullToRefreshBase;
    }


    /**
     * Both pull hooks do nothing here; subclasses override them to start the actual reload or
     * next-page request.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {

    }


    @Override
    public ListView getListView() {
        if (pullToRefreshBase instanceof PullToRefreshListView) {
            return getListView((PullToRefreshListView) pullToRefreshBase);
        }
        return null;
    }

    /**
     * Hides the scrollbar and header/footer dividers on every call before returning the wrapped
     * list.
     */
    public ListView getListView(PullToRefreshListView pull) {
        ListView view = pull.getRefreshableView();
        view.setVerticalScrollBarEnabled(false);
        view.setFooterDividersEnabled(false);
        view.setHeaderDividersEnabled(false);
        return view;
    }

    @Override
    public GridView getGridView() {
        if (pullToRefreshBase instanceof PullToRefreshGridView) {
            GridView view = (GridView) pullToRefreshBase.getRefreshableView();
            view.setVerticalScrollBarEnabled(false);
            return view;
        }
        return null;
    }

    @Override
    public ScrollView getScrollView() {
        if (pullToRefreshBase instanceof PullToRefreshScrollView) {
            return (ScrollView) pullToRefreshBase.getRefreshableView();
        }
        return null;
    }

    @Override
    public void onEmptyReloadListener() {
        doPullRefreshing();
    }

    @Override
    public void onResult(RequestParams params) throws Exception {
        // Runs after the base handling and ends both pull indicators whether or not the request
        // succeeded.
        super.onResult(params);
        onPullComplete(pullToRefreshBase);
        setMore(isMore);
    }

    public void onPullComplete(PullToRefreshBase base){
        // A null container, meaning no create method has run yet, is ignored.
        if(base!=null){
            String label = DateUtil.getYYYY_MM_dd_HH_mm(new Date());
            base.onPullUpRefreshComplete();
            base.onPullDownRefreshComplete();
            base.setLastUpdatedLabel(label);
        }
    }

    public void setMore(boolean more) {
        isMore = more;
        setMore(pullToRefreshBase, isMore);
    }

    /**
     * Scroll containers have no has-more state, so any other container type is left unchanged.
     */
    public void setMore(PullToRefreshBase base, boolean more) {
        if (base instanceof PullToRefreshListView) {
            ((PullToRefreshListView) base).setHasMoreData(more);
        }
        if (base instanceof PullToRefreshGridView) {
            ((PullToRefreshGridView) base).setHasMoreData(more);
        }
    }

    private View emptyView;

    /**
     * Once an empty view is attached, later calls return before inflating anything.
     */
    public void setEmptyView(int rid) {
        if (emptyView != null) {
            return;
        }
        setEmptyView(getLayoutInflater().inflate(rid, null));
    }


    public void setEmptyView(View emptyView) {
        if (this.emptyView != null) {
            return;
        }
        // Only one of the list and grid getters can be non-null, because they test the single
        // stored container. The refreshable view's parent is cast to FrameLayout, and the empty
        // view is inserted at index 0 so it sits beneath the list. The field is set only when that
        // insertion happens, so a call made before any list or grid exists can be repeated later.
        FrameLayout frameLayout = null;
        if (getListView() != null) {
            getListView().setEmptyView(emptyView);
            frameLayout = (FrameLayout) getListView().getParent();
        }
        if (getGridView() != null) {
            getGridView().setEmptyView(emptyView);
            frameLayout = (FrameLayout) getGridView().getParent();
        }
        if (frameLayout != null) {
            frameLayout.addView(emptyView, 0);
            this.emptyView = emptyView;
        }
        // Tapping the empty view reloads by triggering a programmatic pull through
        // doPullRefreshing.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptyReloadListener();
            }
        });
    }

    public void doPullRefreshing() {
        // Does nothing until a create method has built a container.
        if (pullToRefreshBase != null) {
            pullToRefreshBase.doPullRefreshing(true, 100);
        }
    }


    public PullToRefreshBase getPullToRefreshBase() {
        return pullToRefreshBase;
    }

    /** Hook for the list screens with a search box: the soft keyboard shown or hidden. */
    public void onKeyBoardChange(boolean isShow) {
    }
}
