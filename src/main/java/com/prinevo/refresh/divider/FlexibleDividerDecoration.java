/*
 * Base decoration that reserves space after every item except the last and paints a rectangle of
 * one colour into that space. getItemOffsets and onDraw both ask hasDivider and getDividerSize for
 * the same adapter position, so the reserved space and the painted band agree. Subclasses choose
 * only the side (setItemOffsets) and the rectangle (getDividerBound). The self-typed Builder
 * collects colour, fixed size and an optional SizeProvider, and lets subclass builders keep
 * chaining their own methods after the shared ones.
 */
package com.prinevo.refresh.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the RecyclerView dividers: a line of one colour after every item but the last. Its size
 * is fixed or comes from a {@link SizeProvider} per position.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Divider size in pixels after the item at a position.
     */
    public interface SizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    private static final int DEFAULT_SIZE = 2;

    protected final Paint mPaint = new Paint();
    private final SizeProvider mSizeProvider;

    protected FlexibleDividerDecoration(Builder<?> builder) {
        mPaint.setColor(builder.mColor);
        final int size = builder.mSize;
        // Without a provider the fixed size is captured in a lambda, so every position gets the
        // builder size (2 px unless changed). A provider wins over size() whichever was called
        // last.
        mSizeProvider = builder.mSizeProvider != null ? builder.mSizeProvider : (position, parent) -> size;
    }

    protected int getDividerSize(int position, RecyclerView parent) {
        return mSizeProvider.dividerSize(position, parent);
    }

    /**
     * True when the item at this position gets a divider: every item except the last one.
     */
    protected boolean hasDivider(int position, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // NO_POSITION and a missing adapter get no divider. With 5 items, positions 0 to 3 pass
        // and 4 fails, because 4 < 5 - 1 is false.
        return position != RecyclerView.NO_POSITION && adapter != null && position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (hasDivider(position, parent)) {
            setItemOffsets(outRect, getDividerSize(position, parent));
        } else {
            // No space is reserved after the last item or after a view with no adapter position.
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only children currently attached to the list are visited.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (hasDivider(position, parent)) {
                int size = getDividerSize(position, parent);
                // A size of 0 or less still goes to setItemOffsets, but no band is drawn for it.
                if (size > 0) {
                    c.drawRect(getDividerBound(child, parent, size), mPaint);
                }
            }
        }
    }

    protected abstract void setItemOffsets(Rect outRect, int size);

    protected abstract Rect getDividerBound(View child, RecyclerView parent, int size);

    public static class Builder<T extends Builder<T>> {

        protected final Context mContext;
        private int mColor = Color.LTGRAY;
        private int mSize = DEFAULT_SIZE;
        private SizeProvider mSizeProvider;

        public Builder(Context context) {
            mContext = context;
        }

        @SuppressWarnings("unchecked")
        private T self() {
            // The unchecked cast holds because each subclass builder names itself as T, as
            // HorizontalDividerItemDecoration.Builder extends Builder<Builder>.
            return (T) this;
        }

        public T color(int color) {
            mColor = color;
            return self();
        }

        public T colorResId(@ColorRes int colorId) {
            return color(ContextCompat.getColor(mContext, colorId));
        }

        public T size(int size) {
            mSize = size;
            return self();
        }

        public T sizeResId(@DimenRes int sizeId) {
            // The dimension resource is turned into whole pixels here, so the stored size is
            // always in px.
            return size(mContext.getResources().getDimensionPixelSize(sizeId));
        }

        public T sizeProvider(SizeProvider provider) {
            mSizeProvider = provider;
            return self();
        }
    }
}
