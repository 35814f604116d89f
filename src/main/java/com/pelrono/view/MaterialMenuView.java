/*
 * Shows one MaterialMenuDrawable. The view sizes itself to the drawable's intrinsic size plus
 * padding and draws the drawable into the padded area. setState changes the icon, and the
 * drawable's invalidateSelf reaches this view through the callback and verifyDrawable.
 */
package com.pelrono.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Clickable view that shows a {@link MaterialMenuDrawable}. The stroke takes the theme's primary
 * text colour; the default size is 40dp square.
 */
public class MaterialMenuView extends View {

    private final MaterialMenuDrawable mDrawable;

    public MaterialMenuView(@NonNull Context context) {
        this(context, null);
    }

    public MaterialMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Falls back to black when the theme gives no primary text colour.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        int color = a.getColor(0, Color.BLACK);
        a.recycle();
        // The size is 40dp rounded to the nearest pixel, e.g. 110px at density 2.75; the stroke of
        // 2dp stays unrounded, e.g. 5.5px.
        mDrawable = new MaterialMenuDrawable(color, (int) (40 * density + 0.5f), 2 * density);
        mDrawable.setCallback(this);
        setClickable(true);
    }

    public void setState(MaterialMenuDrawable.IconState state) {
        mDrawable.setIconState(state);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getPaddingLeft() + getPaddingRight() + mDrawable.getIntrinsicWidth();
        int h = getPaddingTop() + getPaddingBottom() + mDrawable.getIntrinsicHeight();
        // Under an exact spec the spec wins. Under at-most the wanted size is capped, e.g. 8px
        // padding on each side plus 110 gives 126.
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // The bounds are reset on every draw, so size or padding changes take effect without extra
        // bookkeeping.
        mDrawable.setBounds(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        mDrawable.draw(canvas);
    }

    @Override
    protected boolean verifyDrawable(@NonNull android.graphics.drawable.Drawable who) {
        // Without this, invalidations from the drawable are ignored and setState would not redraw.
        return who == mDrawable || super.verifyDrawable(who);
    }
}
