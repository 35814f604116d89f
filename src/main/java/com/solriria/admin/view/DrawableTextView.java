/*
 * Keeps the right-hand image and its size in fields, so either setter can be called first; each
 * setter rebuilds the right compound drawable from both fields.
 */
package com.solriria.admin.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * TextView whose right-hand image can be swapped and sized from resources; the image is square.
 */
public class DrawableTextView extends AppCompatTextView {

    private Drawable mRightDrawable;
    /**
     * 0 means no size has been set.
     */
    private int mRightSize;

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRightImage(@DrawableRes int resId) {
        mRightDrawable = ContextCompat.getDrawable(getContext(), resId);
        updateRightImage();
    }

    public void setRightImageSize(@DimenRes int sizeResId) {
        // getDimensionPixelSize rounds the dimension to whole pixels, giving at least 1 for a
        // non-zero value.
        mRightSize = getResources().getDimensionPixelSize(sizeResId);
        updateRightImage();
    }

    private void updateRightImage() {
        // Setting a size before any image only stores the size, and nothing is drawn yet.
        if (mRightDrawable == null) {
            return;
        }
        // Until a size is set the image keeps its own size.
        if (mRightSize > 0) {
            mRightDrawable.setBounds(0, 0, mRightSize, mRightSize);
        } else {
            mRightDrawable.setBounds(0, 0, mRightDrawable.getIntrinsicWidth(), mRightDrawable.getIntrinsicHeight());
        }
        Drawable[] d = getCompoundDrawables();
        // Left, top and bottom drawables already on the view are kept.
        setCompoundDrawables(d[0], d[1], mRightDrawable, d[3]);
    }
}
