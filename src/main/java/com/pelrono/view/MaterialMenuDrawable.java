package com.pelrono.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Line icon for title bars and dialogs: a back arrow, a close cross or a check mark, drawn with
 * round-capped strokes centred in the bounds.
 */
public class MaterialMenuDrawable extends Drawable {

    public enum IconState {
        ARROW, X, CHECK
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final int mSize;
    private IconState mIconState = IconState.ARROW;

    /**
     * @param color  stroke colour
     * @param size   intrinsic width and height in pixels
     * @param stroke stroke width in pixels
     */
    public MaterialMenuDrawable(int color, int size, float stroke) {
        mSize = size;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeWidth(stroke);
    }

    public void setIconState(IconState iconState) {
        mIconState = iconState;
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect b = getBounds();
        // The glyph takes the middle half of the smaller side, e.g. 20px of a 40px square.
        float half = Math.min(b.width(), b.height()) / 4f;
        float cx = b.exactCenterX();
        float cy = b.exactCenterY();
        mPath.reset();
        switch (mIconState) {
            case ARROW:
                mPath.moveTo(cx - half, cy);
                mPath.lineTo(cx + half, cy);
                mPath.moveTo(cx, cy - half);
                mPath.lineTo(cx - half, cy);
                mPath.lineTo(cx, cy + half);
                break;
            case X:
                mPath.moveTo(cx - half, cy - half);
                mPath.lineTo(cx + half, cy + half);
                mPath.moveTo(cx + half, cy - half);
                mPath.lineTo(cx - half, cy + half);
                break;
            case CHECK:
                mPath.moveTo(cx - half, cy);
                mPath.lineTo(cx - half / 3f, cy + half * 2f / 3f);
                mPath.lineTo(cx + half, cy - half * 2f / 3f);
                break;
        }
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return mSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return mSize;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
