/*
 * Lets the user drag its first child downward to dismiss it, shrinking the child and fading a
 * black background as the finger moves. onInterceptTouchEvent takes over a gesture once it moves
 * mostly downward past the touch slop, and onTouchEvent then drives the effect and, on release,
 * either reports dismissal or animates back. A nested BannerView is found once and cached, and it
 * blocks the drag while its current page is zoomed so panning the zoomed image keeps working. A
 * GestureDetector fed from both touch paths reports confirmed single taps.
 */
package com.solriria.photopicker.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Custom layout to handle Swipe-Down-to-Dismiss gestures,
 * with scaling effects and BannerView zoom awareness.
 */
public class DragDismissLayout extends FrameLayout {
    /**
     * Raw screen coordinates, so the child's changing translation and scale do not affect them.
     */
    private float lastX, lastY;
    private float totalDeltaY;
    private boolean isDragging = false;

    private final int touchSlop;
    /**
     * Drag progress and the dismiss threshold are both measured against this display height.
     */
    private final int screenHeight;

    private View dragTarget;
    private BannerView cachedBanner;

    public interface OnDismissListener {
        void onDismiss();
        void onDrag(float distance, float alpha);
        void onSingleTap();
    }

    private OnDismissListener listener;

    private final GestureDetector gestureDetector;

    public DragDismissLayout(Context context) {
        this(context, null);
    }

    public DragDismissLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) {
                    listener.onSingleTap();
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // While the banner is unzoomed, a child's request to block interception is overridden so a
        // downward drag can still be taken; when it is zoomed the request passes through and the
        // zoomed page keeps the gesture.
        if (canChildDragDown()) {
            super.requestDisallowInterceptTouchEvent(false);
        } else {
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Fed here as well as in onTouchEvent so taps are seen even when children consume the
        // events.
        gestureDetector.onTouchEvent(ev);

        if (dragTarget == null && getChildCount() > 0) {
            // The first child is the view that moves and scales, picked on the first touch.
            dragTarget = getChildAt(0);
        }

        boolean handled = false;
        float currentY = ev.getRawY();
        float currentX = ev.getRawX();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = currentX;
                lastY = currentY;
                totalDeltaY = 0;
                isDragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                float deltaY = currentY - lastY;
                float deltaX = currentX - lastX;
                // lastY is unchanged since ACTION_DOWN, so deltaY is the distance from the down
                // point; it must pass the slop, exceed 1.5 times the horizontal move, and be
                // allowed by the banner. E.g. with a 24px slop, 30 down and 10 across intercepts
                // (30 > 15).
                if (deltaY > touchSlop && deltaY > Math.abs(deltaX) * 1.5f && canChildDragDown()) {
                    isDragging = true;
                    // Reset so the drag effect starts from zero at the point of interception
                    // instead of jumping by the slop.
                    lastY = currentY;
                    handled = true;
                }
                break;
        }
        return handled ? true : super.onInterceptTouchEvent(ev);
    }

    private boolean canChildDragDown() {
        // Searches on each call until a BannerView is found; after that the cached one is used.
        if (cachedBanner == null) {
            View child = findBannerView(this);
            if (child instanceof BannerView) {
                cachedBanner = (BannerView) child;
            }
        }

        if (cachedBanner != null) {
            return !cachedBanner.isCurrentItemScaled();
        }
        // With no banner, dragging is always allowed.
        return true;
    }

    private View findBannerView(View view) {
        // Depth-first search that returns the first BannerView it meets.
        if (view instanceof BannerView) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View res = findBannerView(group.getChildAt(i));
                if (res != null) return res;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);

        if (!isDragging) {
            return super.onTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float currentY = ev.getRawY();
                totalDeltaY = currentY - lastY;
                // Upward movement past the start is clamped to 0 for the effect, but totalDeltaY
                // keeps the signed value.
                updateDragEffect(Math.max(0, totalDeltaY));
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dismisses past one-eighth of the screen height, e.g. 300px on a 2400px display;
                // otherwise the child springs back.
                if (totalDeltaY > screenHeight / 8f) {
                    if (listener != null) listener.onDismiss();
                } else {
                    resetLayout();
                }
                isDragging = false;
                return true;
        }
        return true;
    }

    private void updateDragEffect(float deltaY) {
        // E.g. 600px on a 2400px screen: fraction 0.25, scale 0.8, alpha 0.625. Scale reaches its
        // 0.5 floor at fraction 0.625, and alpha reaches 0 at about 0.67.
        float fraction = Math.min(1f, deltaY / (float) screenHeight);
        float scale = 1.0f - 0.8f * fraction;
        float alpha = 1.0f - fraction * 1.5f;

        if (dragTarget != null) {
            dragTarget.setTranslationY(deltaY);
            dragTarget.setScaleX(Math.max(0.5f, scale));
            dragTarget.setScaleY(Math.max(0.5f, scale));
        }
        setBackgroundColor(adjustAlpha(Math.max(0, alpha)));
        // The listener gets the unclamped alpha, which can go below 0.
        if (listener != null) listener.onDrag(deltaY, alpha);
    }

    private void resetLayout() {
        if (dragTarget == null) return;
        final float startTranslationY = dragTarget.getTranslationY();
        final float startScale = dragTarget.getScaleX();

        // Runs from 1 to 0 over 200 ms, moving translation back to 0 and scale back to 1 from
        // where the drag left them.
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f);
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            dragTarget.setTranslationY(startTranslationY * value);
            float currentScale = 1.0f - (1.0f - startScale) * value;
            dragTarget.setScaleX(currentScale);
            dragTarget.setScaleY(currentScale);
            // The background alpha is recomputed from the live translation with the same 1.5 slope
            // used during the drag.
            float alpha = Math.max(0, 1.0f - (dragTarget.getTranslationY() / (float)screenHeight) * 1.5f);
            setBackgroundColor(adjustAlpha(alpha));
        });
        animator.setDuration(200);
        animator.start();
    }

    private int adjustAlpha(float factor) {
        // Black with the factor as opacity, mapping 0..1 to 0..255.
        return Color.argb(Math.round(factor * 255), 0, 0, 0);
    }
}
