/*
 * Divider under each item of a vertical list. The base class reserves the divider size below every
 * item but the last, and this subclass draws a band of that height just under the child's bottom
 * margin. The band spans the child's width minus the left and right insets, which the Builder adds
 * to the shared colour and size options.
 */
package com.prinevo.refresh.divider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider below each item of a vertical list, optionally inset from the left and right.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    private final int mLeftMargin;
    private final int mRightMargin;

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
        mLeftMargin = builder.mLeftMargin;
        mRightMargin = builder.mRightMargin;
    }

    @Override
    protected void setItemOffsets(Rect outRect, int size) {
        // Only the bottom offset is set, so items are pushed apart vertically by the divider
        // height and by nothing else.
        outRect.set(0, 0, 0, size);
    }

    @Override
    protected Rect getDividerBound(View child, RecyclerView parent, int size) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Adding translationY keeps the band with a child that is being animated. Adding
        // bottomMargin starts the band below the margin instead of over it.
        int top = child.getBottom() + params.bottomMargin + (int) child.getTranslationY();
        // Worked example: child left 0, right 1080, both insets 16, size 2. The band covers x 16
        // to 1064 and y top to top + 2.
        return new Rect(child.getLeft() + mLeftMargin, top, child.getRight() - mRightMargin, top + size);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        private int mLeftMargin;
        private int mRightMargin;

        public Builder(Context context) {
            super(context);
        }

        /**
         * Sets the same raw pixel inset on both sides. marginResId instead converts two dimension
         * resources.
         */
        public Builder margin(int margin) {
            mLeftMargin = margin;
            mRightMargin = margin;
            return this;
        }

        public Builder marginResId(@DimenRes int leftMarginId, @DimenRes int rightMarginId) {
            mLeftMargin = mContext.getResources().getDimensionPixelSize(leftMarginId);
            mRightMargin = mContext.getResources().getDimensionPixelSize(rightMarginId);
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
