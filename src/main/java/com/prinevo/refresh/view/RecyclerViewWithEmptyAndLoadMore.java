/*
 * RecyclerView that shows or hides an optional empty view. setEmptyView and setAdapter refresh it
 * at once. A data observer on the current adapter refreshes it on change, insert and remove. Each
 * setAdapter moves the observer from the old adapter to the new one, so only the attached adapter
 * drives the empty view.
 */
package com.prinevo.refresh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that shows an empty view while its adapter is missing or has no items, and hides
 * it otherwise.
 */
public class RecyclerViewWithEmptyAndLoadMore extends RecyclerView {

    private View mEmptyView;

    /**
     * Range-changed and range-moved callbacks are not overridden; neither changes the item count.
     */
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public RecyclerViewWithEmptyAndLoadMore(@NonNull Context context) {
        super(context);
    }

    public RecyclerViewWithEmptyAndLoadMore(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        updateEmptyView();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter<?> old = getAdapter();
        if (old != null) {
            // Unregistering first stops a replaced adapter from toggling this list's empty view
            // later.
            old.unregisterAdapterDataObserver(mObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (mEmptyView != null) {
            Adapter<?> adapter = getAdapter();
            // GONE rather than INVISIBLE, so a hidden empty view takes no layout space.
            mEmptyView.setVisibility(adapter == null || adapter.getItemCount() == 0 ? VISIBLE : GONE);
        }
    }
}
