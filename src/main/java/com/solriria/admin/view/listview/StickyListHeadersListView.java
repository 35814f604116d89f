/*
 * Lays out an inner ListView with a header container drawn above it. The user's adapter is wrapped
 * by AdapterWrapper, whose rows carry the section header on each section's first row. Every scroll
 * of the inner list calls updateHeader, which builds the pinned header for the first visible row's
 * section and shifts it up as the next section arrives. Data changes clear the pinned id so the
 * header is rebuilt, and refreshRows redraws rows after a subclass changes what isSectionCollapsed
 * answers.
 */
package com.solriria.admin.view.listview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * ListView with section headers. Each row of the adapter is shown with its section header above
 * it when it starts a section, and the header of the section at the top stays pinned there until
 * the next section's header pushes it up.
 * <p>
 * Positions given to the item click listener and to setSelection are the inner list's: header
 * views added with addHeaderView come first.
 */
public class StickyListHeadersListView extends FrameLayout {

    /**
     * Called for both row headers and the pinned header, and currentlySticky tells which one was
     * clicked. For a row header, itemPosition is the section's first row; for the pinned header,
     * it is the first visible row at the time the header was built.
     */
    public interface OnHeaderClickListener {
        void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky);
    }

    /**
     * Fired each time the pinned header is rebuilt for a new section id.
     */
    public interface OnStickyHeaderChangedListener {
        void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId);
    }

    /**
     * offset is how many pixels the next section has pushed the pinned header up; it is 0 while
     * the header is fully shown.
     */
    public interface OnStickyHeaderOffsetChangedListener {
        void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset);
    }

    private final ListView mList;
    /**
     * Holds the pinned header. It stays a child for good, because the header is swapped from the
     * list's scroll callback, which also runs while this layout lays out its children.
     */
    private final FrameLayout mHeaderContainer;
    /**
     * This is the user's adapter; mWrapper is the one the inner list actually holds.
     */
    private StickyListHeadersAdapter mAdapter;
    private AdapterWrapper mWrapper;

    private View mHeader;
    /**
     * Section id of the pinned header; null makes the next updateHeader rebuild it.
     * mHeaderPosition is the adapter position it was built for, which header clicks report.
     */
    private Long mHeaderId;
    private int mHeaderPosition;
    private int mHeaderOffset;

    private boolean mAreHeadersSticky = true;
    private boolean mDrawingListUnderStickyHeader = true;

    private AbsListView.OnScrollListener mOnScrollListener;
    private OnHeaderClickListener mOnHeaderClickListener;
    private OnStickyHeaderChangedListener mOnStickyHeaderChangedListener;
    private OnStickyHeaderOffsetChangedListener mOnStickyHeaderOffsetChangedListener;

    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The pinned header is rebuilt on the next scroll or layout pass.
            mHeaderId = null;
            // Forwards the change so the inner list asks the wrapper for fresh rows.
            mWrapper.notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            mHeaderId = null;
            mWrapper.notifyDataSetInvalidated();
        }
    };

    public StickyListHeadersListView(Context context) {
        this(context, null);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mList = new ListView(context);
        // The inner list takes a single scroll listener, so this one stays installed and calls the
        // user's listener from inside it.
        mList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                updateHeader();
            }
        });
        // The container is added after the list, so it is drawn on top of it.
        addView(mList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mHeaderContainer = new FrameLayout(context);
        addView(mHeaderContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        clearHeader();
        if (adapter == null) {
            mWrapper = null;
            mList.setAdapter(null);
        } else {
            mWrapper = new AdapterWrapper();
            adapter.registerDataSetObserver(mDataSetObserver);
            mList.setAdapter(mWrapper);
        }
    }

    public void addHeaderView(View v) {
        // Header views shift every inner list position; subtract getHeaderViewsCount to get an
        // adapter position.
        mList.addHeaderView(v);
    }

    public int getHeaderViewsCount() {
        return mList.getHeaderViewsCount();
    }

    public void setSelection(int position) {
        mList.setSelection(position);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mList.setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
    }

    public void setOnStickyHeaderChangedListener(OnStickyHeaderChangedListener listener) {
        mOnStickyHeaderChangedListener = listener;
    }

    public void setOnStickyHeaderOffsetChangedListener(OnStickyHeaderOffsetChangedListener listener) {
        mOnStickyHeaderOffsetChangedListener = listener;
    }

    /**
     * When false the list is not drawn under the pinned header.
     */
    public void setDrawingListUnderStickyHeader(boolean drawingListUnderStickyHeader) {
        mDrawingListUnderStickyHeader = drawingListUnderStickyHeader;
        updateHeader();
    }

    public void setAreHeadersSticky(boolean areHeadersSticky) {
        mAreHeadersSticky = areHeadersSticky;
        // Turning stickiness off removes the pinned header and resets the list's clip and top
        // padding.
        if (!areHeadersSticky) {
            clearHeader();
        } else {
            updateHeader();
        }
    }

    /**
     * Hook for {@link ExpandableStickyListHeadersListView}: rows of a collapsed section are hidden.
     */
    protected boolean isSectionCollapsed(long headerId) {
        return false;
    }

    /**
     * Redraws the rows, e.g. after a section was collapsed or expanded.
     */
    protected void refreshRows() {
        if (mWrapper != null) {
            mWrapper.notifyDataSetChanged();
        }
    }

    private void clearHeader() {
        if (mHeader != null) {
            mHeaderContainer.removeAllViews();
            mHeader = null;
        }
        mHeaderId = null;
        mHeaderOffset = 0;
        mList.setClipBounds(null);
        // Top padding is reset to 0, and the other sides are kept.
        if (mList.getPaddingTop() != 0) {
            mList.setPadding(mList.getPaddingLeft(), 0, mList.getPaddingRight(), mList.getPaddingBottom());
        }
    }

    private void updateHeader() {
        // Does nothing without an adapter or with stickiness off; in those cases the pin is
        // cleared by setAdapter or setAreHeadersSticky.
        if (mAdapter == null || !mAreHeadersSticky) {
            return;
        }
        int headerViews = mList.getHeaderViewsCount();
        // Converts the first visible list position to an adapter position; e.g. while one header
        // view is still on screen, first is -1.
        int first = mList.getFirstVisiblePosition() - headerViews;
        // No pin while the list's own header views are still on screen.
        if (mList.getChildCount() == 0 || first < 0 || first >= mAdapter.getCount()) {
            // An empty list, or footer rows at the top, also clear the pin.
            if (mHeader != null) {
                clearHeader();
            }
            return;
        }
        long headerId = mAdapter.getHeaderId(first);
        // Comparing the boxed Long with a long unboxes it, so ids are compared by value; a null id
        // means a rebuild was requested.
        if (mHeaderId == null || mHeaderId != headerId) {
            mHeaderId = headerId;
            mHeaderPosition = first;
            // The previous header is offered for reuse, and only a different view replaces the
            // container's child.
            View header = mAdapter.getHeaderView(first, mHeader, this);
            if (header != mHeader) {
                mHeaderContainer.removeAllViews();
                mHeader = header;
                mHeaderContainer.addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // The listener reads the fields when it is clicked, so it reports the header's current
            // section and position.
            mHeader.setOnClickListener(v -> {
                if (mOnHeaderClickListener != null) {
                    mOnHeaderClickListener.onHeaderClick(this, mHeader, mHeaderPosition, mHeaderId, true);
                }
            });
            // The header is measured at this layout's width with free height, so its height is
            // known before the container lays it out.
            mHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (mOnStickyHeaderChangedListener != null) {
                mOnStickyHeaderChangedListener.onStickyHeaderChanged(this, mHeader, first, headerId);
            }
        }
        int headerHeight = mHeader.getMeasuredHeight();
        // The first visible row that starts another section pushes the pinned header up.
        int offset = 0;
        for (int i = 0; i < mList.getChildCount(); i++) {
            int position = mList.getFirstVisiblePosition() + i - headerViews;
            // Skips the first visible row itself and any footer rows past the adapter's count.
            if (position <= first || position >= mAdapter.getCount()) {
                continue;
            }
            if (mAdapter.getHeaderId(position) != headerId) {
                int top = mList.getChildAt(i).getTop();
                if (top < headerHeight) {
                    // E.g. a 40 px header with the next section's row at top 25 gives offset 15;
                    // once that row's top is negative, the offset is the full 40 and the header is
                    // pushed out of view.
                    offset = headerHeight - Math.max(top, 0);
                }
                break;
            }
        }
        mHeader.setTranslationY(-offset);
        // When the list is not drawn under the header, it is clipped below the header's visible
        // part; e.g. offset 15 on a 40 px header clips from y 25.
        mList.setClipBounds(mDrawingListUnderStickyHeader ? null
                : new Rect(0, headerHeight - offset, mList.getWidth(), mList.getHeight()));
        if (offset != mHeaderOffset) {
            mHeaderOffset = offset;
            if (mOnStickyHeaderOffsetChangedListener != null) {
                mOnStickyHeaderOffsetChangedListener.onStickyHeaderOffsetChanged(this, mHeader, offset);
            }
        }
    }

    /**
     * One list row: the section header (shown only on a section's first row) above the adapter's
     * own row view.
     */
    private static class Row extends LinearLayout {

        /**
         * The row keeps both views in fields so that a recycled row can hand them back to the
         * adapter as convertView.
         */
        private View mHeaderView;
        private View mItemView;

        Row(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        void update(View item, View header) {
            // A different item view replaces the old one, while the same view is left in place.
            if (mItemView != item) {
                if (mItemView != null) {
                    removeView(mItemView);
                }
                mItemView = item;
                addView(item);
            }
            if (header != null) {
                if (mHeaderView != header) {
                    if (mHeaderView != null) {
                        removeView(mHeaderView);
                    }
                    mHeaderView = header;
                    addView(header, 0);
                }
                header.setVisibility(VISIBLE);
            } else if (mHeaderView != null) {
                // Rows that do not start a section keep their header view but hide it, so a
                // recycled row can still offer it for reuse.
                mHeaderView.setVisibility(GONE);
            }
        }
    }

    /**
     * Passes every adapter query straight to the user's adapter and only builds the row views, so
     * positions, ids and view types match mAdapter one to one.
     */
    private class AdapterWrapper extends BaseAdapter {

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views come from this wrapper, so a Row is expected; anything else gets a
            // new Row.
            Row row = convertView instanceof Row ? (Row) convertView : new Row(getContext());
            // The row's previous item view is passed as convertView, and the row itself is the
            // parent.
            View item = mAdapter.getView(position, row.mItemView, row);
            long headerId = mAdapter.getHeaderId(position);
            View header = null;
            // A row starts a section when it is the first row or its id differs from the row
            // before; e.g. ids 1, 1, 2 give headers at positions 0 and 2.
            if (position == 0 || mAdapter.getHeaderId(position - 1) != headerId) {
                header = mAdapter.getHeaderView(position, row.mHeaderView, row);
                header.setOnClickListener(v -> {
                    if (mOnHeaderClickListener != null) {
                        mOnHeaderClickListener.onHeaderClick(StickyListHeadersListView.this, v, position, headerId, false);
                    }
                });
            }
            row.update(item, header);
            // Collapsing hides only the item view, so the section's header still shows.
            item.setVisibility(isSectionCollapsed(headerId) ? GONE : VISIBLE);
            return row;
        }
    }
}
