/*
 * Connects a home fragment to a pull-to-refresh list owned by its host PullToRefreshActivity. The
 * host builds the refreshable view, and the fragment registers itself as that view's refresh
 * listener and keeps a reference to it. Network results pass through onResult to the host, which
 * hides the loading animation and then gets the current has-more flag. An optional empty view is
 * placed by the host and starts a delayed pull refresh when tapped. createRefreshRecyclerView must
 * run before getRecyclerView, doPullRefreshing or the empty-view methods, because they all use the
 * stored refresh view.
 */
package com.pelrono.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.prinevo.refresh.PullToRefreshRecyclerView;
import com.solriria.admin.pullrefresh.ILoadingLayout;
import com.work.util.SLog;
import com.pelrono.android.PullToRefreshActivity;
import com.pelrono.listener.PullHomeWorkListener;

public class PullToRefreshFragment extends BaseHomeFragment implements PullHomeWorkListener,
        PullToRefreshBase.OnRefreshListener {
    /**
     * Set only by createRefreshRecyclerView and null before that, so doPullRefreshing would throw
     * a NullPointerException if called earlier.
     */
    private PullToRefreshBase<?> mPullToRefreshBase;
    /**
     * Starts true and is pushed to the host after every result, so loading more stays enabled
     * until setMore(false) is called.
     */
    private boolean isMore = true;
    private PullToRefreshActivity mPullActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host isn't a PullToRefreshActivity; onAttach
        // has already made the same cast.
        mPullActivity = (PullToRefreshActivity) getActivity();
    }


    @Override
    public boolean isEmptyReload() {
        return true;
    }

    /**
     * A tap on the empty view lands here, and it refreshes only when pull-down loading is enabled.
     */
    @Override
    public void onEmptyReloadListener() {
        if (this.isPullDownLoad()) {
            this.doPullRefreshing();
        }
    }

    @Override
    public boolean isPullDownLoad() {
        return true;
    }

    @Override
    public boolean isPullUpLoad() {
        return true;
    }

    @Override
    public PullToRefreshRecyclerView createRefreshRecyclerView() {
        return createRefreshRecyclerView(null);
    }

    @Override
    public PullToRefreshRecyclerView createRefreshRecyclerView(RecyclerView recyclerView) {
        // The host creates the view; the cast on return assumes it is a PullToRefreshRecyclerView
        // and throws ClassCastException otherwise.
        mPullToRefreshBase = mPullActivity.createRefreshRecyclerView(recyclerView);
        mPullToRefreshBase.setOnRefreshListener(this);
        // Pull-down and scroll-loading are switched on from the overridable flags, so a subclass
        // can turn either off before the view is created.
        mPullToRefreshBase.setPullRefreshEnabled(isPullDownLoad());
        mPullToRefreshBase.setScrollLoadEnabled(isPullUpLoad());
        return (PullToRefreshRecyclerView) mPullToRefreshBase;
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Returns null until a PullToRefreshRecyclerView has been stored; each call also turns off
        // the scrollbar and the over-scroll effect.
        if (mPullToRefreshBase instanceof PullToRefreshRecyclerView) {
            RecyclerView recyclerView = ((PullToRefreshRecyclerView) mPullToRefreshBase).getRefreshableView();
            recyclerView.setVerticalScrollBarEnabled(false);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            return recyclerView;
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResult(RequestWork requestWork, ResponseWork responseWork) throws Exception {
        super.onResult(requestWork, responseWork);
        // Re-read from getActivity, so a detached fragment gets null and only logs instead of
        // forwarding the result.
        mPullActivity = (PullToRefreshActivity) getActivity();
        if (mPullActivity != null) {
            mPullActivity.onResult(requestWork, responseWork);
            mPullActivity.onPullComplete(mPullToRefreshBase);// 隐藏加载框动画
        } else {
            SLog.e("pullToRefreshActivity null...");
        }
        //  更新结束的时候，判断是否还有更多...
        this.setMore(isMore);
    }

    /**
     * Stores the flag and, when a host is known, tells it whether more pages can load for this
     * refresh view; onResult replays the stored value after each response.
     */
    public void setMore(boolean more) {
        this.isMore = more;
        if (mPullActivity != null) {
            mPullActivity.setMore(mPullToRefreshBase, more);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // 下拉刷新...
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // 上拉加载...
    }

    @Override
    public void onPullDownToRefreshing(float scrollValue, ILoadingLayout.State state) {

    }

    private View mEmptyView;

    public void setEmptyView(int viewId) {
        // Inflated with a null parent, so the view's size comes from the MATCH_PARENT
        // FrameLayout.LayoutParams added below.
        setEmptyView(mPullActivity.getLayoutInflater().inflate(viewId, null));
    }

    public void setEmptyView(View view) {
        // Only the first successful placement is kept; if the host returns no layout, mEmptyView
        // stays null, no click listener is set, and a later call tries again.
        if (mEmptyView == null) {
            FrameLayout layout = mPullActivity.onSetEmptyView(getRecyclerView(), view);
            if (layout != null) {
                layout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                mEmptyView = view;
            }
            if (this.isEmptyReload()) {
                if (getEmptyView() != null) {
                    getEmptyView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 加载...
                            onEmptyReloadListener();
                        }
                    });
                }
            }
        }
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public void doPullRefreshing() {
        // Uses a default 500 ms delay before the refresh starts.
        this.doPullRefreshing(500);
    }

    public void doPullRefreshing(long delay) {
        mPullToRefreshBase.doPullRefreshing(true, delay);
    }

    public PullToRefreshBase getPullToRefreshBase() {
        return mPullToRefreshBase;
    }

    public void onPullComplete() {
        // Unlike onResult, this uses the cached host without a null check.
        mPullActivity.onPullComplete(getPullToRefreshBase());
    }

    public void setActivity(PullToRefreshActivity pullActivity) {
        this.mPullActivity = pullActivity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mPullActivity = (PullToRefreshActivity) context;
    }
}
