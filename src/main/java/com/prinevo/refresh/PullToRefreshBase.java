package com.prinevo.refresh;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.solriria.admin.pullrefresh.ILoadingLayout;

/**
 * Vertical container around a refreshable view (list, grid, recycler or scroll view): a header
 * loading layout, the view inside a FrameLayout, and a footer loading layout.
 * <p>
 * Pull-down refresh: dragging down while the view is at its top opens the header; released past
 * the header's height it starts refreshing and calls onPullDownToRefresh. doPullRefreshing starts
 * the same refresh from code. Load more: with pull-load the same gesture upwards at the bottom
 * opens the footer; with scroll-load, stopping a scroll at the bottom starts loading while there is
 * more data. Either one calls onPullUpToRefresh. onPullDownRefreshComplete and
 * onPullUpRefreshComplete close the header and footer again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener {

        void onPullDownToRefresh(PullToRefreshBase<?> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<?> refreshView);

        /**
         * Progress of a pull-down: scale is the pulled distance over the header height (1 when
         * refreshing, 0 when the header closes).
         */
        default void onPullDownToRefreshing(float scale, ILoadingLayout.State state) {
        }
    }

    private final T mRefreshableView;
    private final LoadingLayout mHeaderLayout;
    private final LoadingLayout mFooterLayout;
    private final int mTouchSlop;

    private OnRefreshListener mRefreshListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mPullLoadEnabled;
    private boolean mScrollLoadEnabled;
    private boolean mHasMoreData = true;

    private float mDownY;
    private boolean mPullingDown;
    private boolean mPullingUp;

    protected PullToRefreshBase(Context context, T refreshableView) {
        super(context);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshableView = refreshableView;

        mHeaderLayout = new LoadingLayout(context, true);
        addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mHeaderLayout.setVisibility(GONE);

        FrameLayout container = new FrameLayout(context);
        container.addView(refreshableView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        mFooterLayout = new LoadingLayout(context, false);
        addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mFooterLayout.setVisibility(GONE);
    }

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        mRefreshListener = refreshListener;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        mPullRefreshEnabled = pullRefreshEnabled;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        mPullLoadEnabled = pullLoadEnabled;
    }

    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        mScrollLoadEnabled = scrollLoadEnabled;
    }

    public LoadingLayout getFooterLoadingLayout() {
        return mFooterLayout;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        mHeaderLayout.setLastUpdatedLabel(label);
    }

    /**
     * With no more data the footer says so and loading more stops until this is set true again.
     */
    public void setHasMoreData(boolean hasMoreData) {
        mHasMoreData = hasMoreData;
        if (!hasMoreData) {
            if (!isPullLoading()) {
                mFooterLayout.setState(ILoadingLayout.State.NO_MORE_DATA);
            }
        } else if (mFooterLayout.getState() == ILoadingLayout.State.NO_MORE_DATA) {
            mFooterLayout.setState(ILoadingLayout.State.RESET);
        }
    }

    /**
     * Starts a pull-down refresh from code after delayMillis: the header opens (when pull refresh
     * is enabled) and onPullDownToRefresh is called. The header opens at once, with or without
     * smoothScroll.
     */
    public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
        postDelayed(this::startRefreshing, delayMillis);
    }

    public void onPullDownRefreshComplete() {
        if (isPullRefreshing()) {
            setHeaderState(ILoadingLayout.State.RESET, 0);
            mHeaderLayout.setVisibleHeight(0);
        }
    }

    public void onPullUpRefreshComplete() {
        if (isPullLoading()) {
            mFooterLayout.setState(mHasMoreData ? ILoadingLayout.State.RESET : ILoadingLayout.State.NO_MORE_DATA);
            mFooterLayout.setVisibleHeight(0);
        }
    }

    protected boolean isPullRefreshing() {
        return mHeaderLayout.getState() == ILoadingLayout.State.REFRESHING;
    }

    protected boolean isPullLoading() {
        return mFooterLayout.getState() == ILoadingLayout.State.REFRESHING;
    }

    /**
     * True when the refreshable view is scrolled to its top.
     */
    protected boolean isReadyForPullDown() {
        return !mRefreshableView.canScrollVertically(-1);
    }

    /**
     * True when the refreshable view is scrolled to its end.
     */
    protected boolean isReadyForPullUp() {
        return !mRefreshableView.canScrollVertically(1);
    }

    /**
     * Called by the subclasses when a scroll of the refreshable view stops.
     */
    protected void onScrollStopped() {
        if (mScrollLoadEnabled && mHasMoreData && !isPullLoading() && !isPullRefreshing() && isReadyForPullUp()) {
            startLoading();
        }
    }

    private void startRefreshing() {
        if (isPullRefreshing()) {
            return;
        }
        if (mPullRefreshEnabled) {
            mHeaderLayout.setVisibleHeight(mHeaderLayout.getContentSize());
        }
        mHeaderLayout.onPull(1f);
        setHeaderState(ILoadingLayout.State.REFRESHING, 1f);
        if (mRefreshListener != null) {
            mRefreshListener.onPullDownToRefresh(this);
        }
    }

    private void startLoading() {
        mFooterLayout.setState(ILoadingLayout.State.REFRESHING);
        mFooterLayout.onPull(1f);
        mFooterLayout.setVisibleHeight(mFooterLayout.getContentSize());
        if (mRefreshListener != null) {
            mRefreshListener.onPullUpToRefresh(this);
        }
    }

    private void setHeaderState(ILoadingLayout.State state, float scale) {
        mHeaderLayout.setState(state);
        if (mRefreshListener != null) {
            mRefreshListener.onPullDownToRefreshing(scale, state);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPullingDown = false;
                mPullingUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && mPullRefreshEnabled && !isPullRefreshing() && isReadyForPullDown()) {
                    mPullingDown = true;
                    mDownY = ev.getY();
                } else if (-dy > mTouchSlop && mPullLoadEnabled && mHasMoreData && !isPullLoading() && isReadyForPullUp()) {
                    mPullingUp = true;
                    mDownY = ev.getY();
                }
                break;
        }
        return mPullingDown || mPullingUp;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mPullingDown && !mPullingUp) {
            return super.onTouchEvent(ev);
        }
        // The open height follows half the finger's travel.
        int distance = (int) Math.max(0, (mPullingDown ? ev.getY() - mDownY : mDownY - ev.getY()) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mPullingDown) {
                    float scale = distance / (float) mHeaderLayout.getContentSize();
                    mHeaderLayout.setVisibleHeight(distance);
                    mHeaderLayout.onPull(scale);
                    setHeaderState(scale >= 1 ? ILoadingLayout.State.RELEASE_TO_REFRESH : ILoadingLayout.State.PULL_TO_REFRESH, scale);
                } else {
                    float scale = distance / (float) mFooterLayout.getContentSize();
                    mFooterLayout.setVisibleHeight(distance);
                    mFooterLayout.onPull(scale);
                    mFooterLayout.setState(scale >= 1 ? ILoadingLayout.State.RELEASE_TO_REFRESH : ILoadingLayout.State.PULL_TO_REFRESH);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPullingDown) {
                    if (mHeaderLayout.getState() == ILoadingLayout.State.RELEASE_TO_REFRESH) {
                        startRefreshing();
                    } else {
                        setHeaderState(ILoadingLayout.State.RESET, 0);
                        mHeaderLayout.setVisibleHeight(0);
                    }
                } else {
                    if (mFooterLayout.getState() == ILoadingLayout.State.RELEASE_TO_REFRESH) {
                        startLoading();
                    } else {
                        mFooterLayout.setState(ILoadingLayout.State.RESET);
                        mFooterLayout.setVisibleHeight(0);
                    }
                }
                mPullingDown = false;
                mPullingUp = false;
                return true;
        }
        return true;
    }
}
