/*
 * Wraps a RecyclerView in PullToRefreshBase. When null is passed it creates a
 * RecyclerViewWithEmptyAndLoadMore, and it gives the view a vertical LinearLayoutManager only if
 * it has none. A listener added in the constructor calls onScrollStopped each time scrolling goes
 * idle. setOnScrollListener manages one extra caller listener beside it, so replacing or clearing
 * that listener never removes the idle hook.
 */
package com.prinevo.refresh;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinevo.refresh.view.RecyclerViewWithEmptyAndLoadMore;

/**
 * Pull-to-refresh around a RecyclerView. Without a view given it makes a
 * RecyclerViewWithEmptyAndLoadMore with a vertical LinearLayoutManager.
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    /**
     * The single caller listener now attached, kept so the next call can remove it before adding
     * its replacement.
     */
    private RecyclerView.OnScrollListener mOnScrollListener;

    public PullToRefreshRecyclerView(Context context, RecyclerView recyclerView) {
        super(context, recyclerView != null ? recyclerView : new RecyclerViewWithEmptyAndLoadMore(context));
        RecyclerView view = getRefreshableView();
        // A layout manager already set on a passed view is kept.
        if (view.getLayoutManager() == null) {
            view.setLayoutManager(new LinearLayoutManager(context));
        }
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onScrollStopped();
                }
            }
        });
    }

    /**
     * Replaces the scroll listener set here before; the load-more listener stays.
     */
    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        if (mOnScrollListener != null) {
            getRefreshableView().removeOnScrollListener(mOnScrollListener);
        }
        mOnScrollListener = listener;
        if (listener != null) {
            getRefreshableView().addOnScrollListener(listener);
        }
    }
}
