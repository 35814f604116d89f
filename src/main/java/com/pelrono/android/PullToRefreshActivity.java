/*
 * Base Activity that builds a pull-to-refresh RecyclerView, registers itself as its refresh
 * listener, closes the refresh state when a network result arrives, and attaches a tappable
 * empty-state view. A subclass calls createRefreshRecyclerView first, which stores the shared
 * mPullToRefreshBase. Each later onResult completes both pull directions, stamps the time and
 * pushes the stored isMore flag back to the list. Before creation, doPullRefreshing and the
 * no-argument setMore do nothing, and setEmptyView attaches nothing, because they depend on that
 * field or the RecyclerView it holds.
 */
package com.pelrono.android;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.prinevo.refresh.PullToRefreshRecyclerView;
import com.solriria.admin.pullrefresh.ILoadingLayout;
import com.prinevo.refresh.view.RecyclerViewWithEmptyAndLoadMore;
import com.work.base.R;
import com.pelrono.listener.PullHomeWorkListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @Description: 基类的Activity-集成加载更多的Activity
 */
public class PullToRefreshActivity extends BaseHomeActivity implements PullToRefreshBase.OnRefreshListener, PullHomeWorkListener {

    /**
     * Starts true and is reapplied after every response, so the load-more footer keeps offering
     * data until setMore(false) is called.
     */
    private boolean isMore = true;          //是否有更多数据
    /**
     * Assigned only once a parent FrameLayout was found, and a non-null value makes every later
     * setEmptyView call return early, so the empty view is attached at most once.
     */
    private View mEmptyView;                //空列表页
    private PullToRefreshBase<?> mPullToRefreshBase;

    @Override
    public boolean isPullDownLoad() {
        return true;
    }

    @Override
    public boolean isPullUpLoad() {
        return true;
    }

    @Override
    public boolean isEmptyReload() {
        return true;
    }

    @Override
    public void onEmptyReloadListener() {
        // A tap on the empty view starts a refresh only when pull-down is enabled.
        if (isPullDownLoad()) {
            doPullRefreshing();
        }
    }

    @Override
    public PullToRefreshRecyclerView createRefreshRecyclerView() {
        return createRefreshRecyclerView(null);
    }

    @Override
    public PullToRefreshRecyclerView createRefreshRecyclerView(RecyclerView recyclerView) {
        // The no-argument overload passes null here, leaving the choice of RecyclerView to
        // PullToRefreshRecyclerView.
        mPullToRefreshBase = new PullToRefreshRecyclerView(this, recyclerView);
        mPullToRefreshBase.setOnRefreshListener(this);
        mPullToRefreshBase.getRefreshableView().setBackgroundColor(ContextCompat.getColor(this, R.color.background_color));
        // Both flags are read once, at creation, from the overridable isPullDownLoad and
        // isPullUpLoad.
        mPullToRefreshBase.setPullRefreshEnabled(isPullDownLoad());
        mPullToRefreshBase.setScrollLoadEnabled(isPullUpLoad());
        ((PullToRefreshRecyclerView) mPullToRefreshBase).setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fresco's image pipeline is paused while the finger drags and resumed when
                // scrolling stops. SCROLL_STATE_SETTLING matches no case, so a fling keeps the
                // paused state until the list goes idle.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Fresco.getImagePipeline().resume();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Fresco.getImagePipeline().pause();
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

        });
        return (PullToRefreshRecyclerView) mPullToRefreshBase;
    }

    @Override
    public RecyclerView getRecyclerView() {
        if (mPullToRefreshBase instanceof PullToRefreshRecyclerView) {
            return ((PullToRefreshRecyclerView) mPullToRefreshBase).getRefreshableView();
        } else {
            return null;
        }
    }

    @Override
    public void onPullDownToRefreshing(float currentFraction, ILoadingLayout.State state) {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onResult(RequestWork requestWork, ResponseWork responseWork) throws Exception {
        super.onResult(requestWork, responseWork);
        // Runs after every response, whichever pull direction started it. The stored isMore is
        // then sent back to the list so the footer matches the last setMore value.
        onPullComplete(mPullToRefreshBase);
        setMore(isMore);
    }

    /**
     * 设置下拉刷新完毕后的刷新时间
     */
    public void onPullComplete() {
        onPullComplete(getPullToRefreshBase());
    }

    /**
     * 设置下拉刷新完毕后的刷新时间
     *
     * @param pullToRefreshView -s
     */
    public void onPullComplete(PullToRefreshBase<?> pullToRefreshView) {
        if (pullToRefreshView == null) {
            return;
        }
        // Formats the current time in 24-hour form, for example 14:05:09, for the last-updated
        // label.
        SimpleDateFormat mDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        final String currentTime = mDateFormat.format(new Date());
        // Both directions are completed because the caller does not track which pull started the
        // request.
        pullToRefreshView.onPullUpRefreshComplete();
        pullToRefreshView.onPullDownRefreshComplete();
        pullToRefreshView.setLastUpdatedLabel(currentTime);
    }

    /**
     * 设置是否有数据
     *
     * @param isMore -s
     */
    public void setMore(boolean isMore) {
        this.isMore = isMore;
        setMore(mPullToRefreshBase, isMore);
    }

    /**
     * 设置是否有数据
     *
     * @param pullToRefreshView -s
     * @param isMore            -s
     */
    public void setMore(PullToRefreshBase<?> pullToRefreshView, boolean isMore) {
        // Views that are not a PullToRefreshRecyclerView are ignored here, although the
        // one-argument overload still stores the flag.
        if (pullToRefreshView instanceof PullToRefreshRecyclerView) {
            ((PullToRefreshRecyclerView) pullToRefreshView).setHasMoreData(isMore);
        }
    }

    /**
     * 给列表添加空布局
     *
     * @param layoutId 布局id
     */
    public void setEmptyView(int layoutId) {
        if (mEmptyView != null) {
            return;
        }
        // This repeats the early-return check so that a layout is not inflated only to be
        // discarded.
        setEmptyView(getLayoutInflater().inflate(layoutId, null));
    }

    /**
     * 给列表添加空布局
     *
     * @param contentView -v
     */
    public void setEmptyView(View contentView) {
        if (mEmptyView != null) {
            return;
        }
        // With no RecyclerView yet, layout is null and mEmptyView stays null, so a later call can
        // try again.
        FrameLayout layout = onSetEmptyView(getRecyclerView(), contentView);
        if (layout != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layout.addView(contentView, params);
            mEmptyView = contentView;
        }
        if (isEmptyReload()) {
            // The reload listener is attached only when the empty view was actually added.
            if (getEmptyView() != null) {
                getEmptyView().setOnClickListener(v -> onEmptyReloadListener());
            }
        }
    }

    /**
     * 设置是否存在空布局界面
     */
    public FrameLayout onSetEmptyView(RecyclerView recyclerView, View v) {
        if (recyclerView != null) {
            if (recyclerView instanceof RecyclerViewWithEmptyAndLoadMore) {
                ((RecyclerViewWithEmptyAndLoadMore) recyclerView).setEmptyView(v);
            }
            // The RecyclerView's parent must be a FrameLayout; any other parent type makes this
            // cast throw ClassCastException.
            return (FrameLayout) recyclerView.getParent();
        }
        return null;
    }

    /**
     * 获取空布局
     *
     * @return -v
     */
    @Nullable
    public View getEmptyView() {
        return mEmptyView;
    }

    /**
     * 请求当前界面数据
     */
    public void doPullRefreshing() {
        // Uses a default delay of 100 ms before the pull starts.
        doPullRefreshing(100);
    }

    /**
     * 开始下拉框
     *
     * @param delayMillis 延时时间
     */
    public void doPullRefreshing(long delayMillis) {
        // Does nothing if createRefreshRecyclerView has not run yet.
        if (mPullToRefreshBase != null) {
            mPullToRefreshBase.doPullRefreshing(true, delayMillis);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取下拉框
     *
     * @return -v
     */
    public PullToRefreshBase<?> getPullToRefreshBase() {
        return mPullToRefreshBase;
    }
}
