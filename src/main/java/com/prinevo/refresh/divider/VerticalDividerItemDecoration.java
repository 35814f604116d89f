/*
 * Divider to the right of every item except the last. The base reserves the divider size on the
 * right, and this subclass draws a band of that width the full child height, just past the child's
 * right margin and horizontal translation.
 */
package com.prinevo.refresh.divider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider to the right of each item of a horizontal list or grid.
 */
public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    protected VerticalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected void setItemOffsets(Rect outRect, int size) {
        // Only the right offset is set, so items are pushed apart sideways by the divider width.
        outRect.set(0, 0, size, 0);
    }

    @Override
    protected Rect getDividerBound(View child, RecyclerView parent, int size) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int left = child.getRight() + params.rightMargin + (int) child.getTranslationX();
        // Top and bottom follow the child without translationY, so only horizontal movement is
        // tracked.
        return new Rect(left, child.getTop(), left + size, child.getBottom());
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
