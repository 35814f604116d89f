/*
 * Shows a guide mask over an Activity: it dims the whole window except a cut-out around a target
 * view and places an inflated guide layout above or below that cut-out. show checks preconditions
 * and returns a controller. showWhenReady retries until the target is laid out and visible.
 * showNow attaches the mask to the decor view and records the preference flag. updateOverlay then
 * runs after the mask's first layout to compute the hole and the guide position before fading in.
 * Every step first checks the controller's mRemoved and mOverlay, so remove stops any pending
 * step.
 */
package com.work.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 通用新手引导遮罩工具。
 *
 * <p>target 是需要重点提醒用户的控件引用；内部会自动读取它在屏幕中的位置，高亮控件本身，
 * 其他区域统一变暗。调用方无需手动计算引导文案方向，工具会根据目标在屏幕中的上下位置自动摆放。
 *
 * <p>默认每个 prefKey 只弹一次；遮罩显示时即写入对应的 SharedUtils 开关，点击遮罩任意位置会关闭弹窗。
 * 传入 force=true 时页面每次显示都会弹出。
 */
public final class GuideOverlay {

    /**
     * 目标控件的高亮镂空形状。
     */
    public enum Shape {
        /**
         * RECTANGLE uses cornerRadiusDp, while CIRCLE ignores it and encloses the hole's larger
         * side.
         */
        RECTANGLE,
        CIRCLE
    }

    private GuideOverlay() {
    }

    /**
     * 显示新手引导遮罩。
     *
     * @param activity      当前 Activity；传 null 时不会显示引导。
     * @param prefKey       SharedUtils 的布尔存储键；非 force 模式下，为 true 时本次不会弹出。
     * @param force         为 true 时每次进入都强制弹出，并且不会写入 prefKey。
     * @param target        高亮目标控件；null 时直接不显示。
     * @param shape         目标控件镂空形状。
     * @param cornerRadiusDp 矩形镂空圆角，单位 dp；圆形会忽略。
     * @param marginDp      镂空区域额外外扩边距，单位 dp；正数扩大、负数收缩。
     * @param layoutId      引导文案布局。
     * @param gravity       引导文案相对目标的方位；含 TOP 时显示在目标上方，否则显示在下方；
     *                      传 0 表示不限定方位，由下方逻辑根据目标在屏幕中的位置自行决定。
     * @param offsetDp      引导文本与目标控件之间的额外间距，单位 dp。
     * @param onConfirm     点击遮罩或 confirm 控件后的回调，通常用于继续执行后续逻辑。
     * @return 遮罩控制器；前置条件不满足时返回 null。
     */
    public static Controller show(@Nullable Activity activity, @NonNull String prefKey,
                                  boolean force,
                                  @Nullable View target, @NonNull Shape shape, float cornerRadiusDp,
                                  float marginDp, @LayoutRes int layoutId,
                                  int gravity,
                                  int offsetDp, @Nullable Runnable onConfirm) {
        if (activity == null) return null;
        // When force is false, a stored true flag skips the guide. The flag is written in showNow
        // when the mask is attached, not when the user confirms.
        if (!force && SharedUtils.getBoolean(prefKey, false)) return null;
        Window window = activity.getWindow();
        if (window == null) return null;
        View decor = window.getDecorView();
        if (!(decor instanceof ViewGroup)) return null;
        ViewGroup decorGroup = (ViewGroup) decor;
        if (target == null) return null;

        GuideController controller = new GuideController();
        // 12 is the attempt budget: with 80 ms between tries, the target gets about 880 ms to
        // become ready. After that the guide is dropped without notice, though the caller still
        // holds a controller.
        showWhenReady(activity, decorGroup, controller, prefKey, force, target, shape, cornerRadiusDp,
                marginDp, layoutId, gravity, offsetDp, onConfirm, 12);
        return controller;
    }

    private static void showWhenReady(@NonNull Activity activity, @NonNull ViewGroup decorGroup,
                                      @NonNull GuideController controller, @NonNull String prefKey,
                                      boolean force, @NonNull View target, @NonNull Shape shape,
                                      float cornerRadiusDp, float marginDp, @LayoutRes int layoutId,
                                      int gravity, int offsetDp, @Nullable Runnable onConfirm,
                                      int retryCount) {
        // Stops once remove has been called or the retries are spent. A failing attempt at count 1
        // posts count 0, which ends here.
        if (controller.mRemoved || retryCount <= 0) return;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Rect targetRect = new Rect();
        // getGlobalVisibleRect also fails when the target is fully clipped or off screen, so a
        // target scrolled out of view keeps retrying until the budget runs out.
        if (!target.isShown() || target.getWindowToken() == null
                || target.getWidth() <= 0 || target.getHeight() <= 0
                || !target.getGlobalVisibleRect(targetRect)) {
            // 控件可能尚未 attach 或完成布局；每 80ms 重试一次，直到次数用完。
            target.postDelayed(() -> showWhenReady(activity, decorGroup, controller, prefKey, force,
                    target, shape, cornerRadiusDp, marginDp, layoutId, gravity, offsetDp, onConfirm,
                    retryCount - 1), 80L);
            return;
        }
        // The hole is built from the rect captured here, so later moves or scrolls of the target
        // are not followed.
        showNow(activity, decorGroup, controller, prefKey, force, target, targetRect, shape,
                cornerRadiusDp, marginDp, layoutId, gravity, offsetDp, onConfirm);
    }

    private static void showNow(@NonNull Activity activity, @NonNull ViewGroup decorGroup,
                                @NonNull GuideController controller, @NonNull String prefKey,
                                boolean force, @NonNull View target, @NonNull Rect rawTargetRect,
                                @NonNull Shape shape, float cornerRadiusDp, float marginDp, @LayoutRes int layoutId,
                                int gravity, int offsetDp, @Nullable Runnable onConfirm) {
        // Prevents a second attach and prevents showing after remove.
        if (controller.mRemoved || controller.mOverlay != null) return;

        GuideMaskLayout overlay = new GuideMaskLayout(activity);
        controller.mOverlay = overlay;

        // The overlay takes every touch, including touches inside the hole, so the target itself
        // cannot be clicked while the mask is shown. A tap anywhere confirms and removes the mask.
        overlay.setOnClickListener(v -> {
            if (onConfirm != null) onConfirm.run();
            controller.remove();
        });

        View guideView = LayoutInflater.from(activity).inflate(layoutId, overlay, false);
        // The confirm view is found by resource name at runtime, so any guide layout with an id
        // named confirm gets the same handler. A value of 0 means the package has no such id.
        int confirmId = guideView.getResources().getIdentifier("confirm", "id", activity.getPackageName());
        if (confirmId != 0) {
            View confirm = guideView.findViewById(confirmId);
            if (confirm != null) {
                // confirm handles its own click, so a tap on it runs onConfirm once, not once for
                // confirm and again for the overlay.
                confirm.setOnClickListener(v -> {
                    if (onConfirm != null) onConfirm.run();
                    controller.remove();
                });
            }
        }
        overlay.addView(guideView);
        // Starts transparent so the guide is not seen at its unplaced position before
        // updateOverlay fades it in.
        overlay.setAlpha(0f);

        ViewGroup.LayoutParams overlayParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        decorGroup.addView(overlay, overlayParams);
        // The flag is set as soon as the mask is attached, so leaving the screen without tapping
        // still counts as shown.
        if (!force) SharedUtils.putData(prefKey, true);

        // Posted so that the overlay's size and window location come from its first layout. The
        // identity check drops the work if remove ran in the meantime.
        overlay.post(() -> {
            if (controller.mRemoved || controller.mOverlay != overlay) return;
            updateOverlay(activity, overlay, guideView, target, rawTargetRect, shape, cornerRadiusDp,
                    marginDp, gravity, offsetDp);
        });
    }

    private static void updateOverlay(@NonNull Activity activity, @NonNull GuideMaskLayout overlay,
                                      @NonNull View guideView, @NonNull View target,
                                      @NonNull Rect rawTargetRect, @NonNull Shape shape,
                                      float cornerRadiusDp, float marginDp,
                                      int gravity, int offsetDp) {
        int[] overlayPos = new int[2];
        // The target rect is in window-based coordinates, while the hole is drawn in the overlay's
        // own coordinates, which is why the location is subtracted.
        overlay.getLocationInWindow(overlayPos);
        float safeMarginPx = dp(activity, marginDp);
        // Shifts the target by the overlay's window offset and grows each side by the margin; 4 dp
        // at density 3 adds 12 px per side.
        RectF hole = new RectF(rawTargetRect.left - overlayPos[0] - safeMarginPx,
                rawTargetRect.top - overlayPos[1] - safeMarginPx,
                rawTargetRect.right - overlayPos[0] + safeMarginPx,
                rawTargetRect.bottom - overlayPos[1] + safeMarginPx);
        // A negative marginDp shrinks the hole and can make it empty. In that case the whole
        // screen is dimmed with no cut-out.
        overlay.setHole(hole, shape, dp(activity, cornerRadiusDp));

        // AT_MOST lets the guide wrap its content without growing past the overlay, and that
        // measured size drives the placement.
        guideView.measure(View.MeasureSpec.makeMeasureSpec(overlay.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(overlay.getHeight(), View.MeasureSpec.AT_MOST));
        int guideWidth = guideView.getMeasuredWidth();
        int guideHeight = guideView.getMeasuredHeight();

        int safeOffset = Math.round(dp(activity, offsetDp));
        int safePadding = Math.round(dp(activity, 10f));
        int overlayWidth = overlay.getWidth();
        int overlayHeight = overlay.getHeight();
        int resolvedGravity = gravity;
        if (resolvedGravity == Gravity.NO_GRAVITY) {
            // 未指定方位时，目标在屏幕下半部分则显示在上方，否则显示在下方。
            boolean targetInBottomHalf = hole.centerY() > overlayHeight / 2f;
            // For example, on a 2000 px overlay a hole centred at y=1500 is in the bottom half, so
            // the guide goes above it.
            resolvedGravity = targetInBottomHalf ? Gravity.TOP : Gravity.BOTTOM;
        }

        int leftMargin = Math.round(hole.centerX() - guideWidth / 2f);
        // Centres the guide on the hole, then clamps it between the padding and overlayWidth -
        // guideWidth - padding. With width 1080, guide 600, padding 30 and centerX 1000, the value
        // 700 clamps to 450. A guide wider than the room falls back to the left padding.
        leftMargin = Math.max(safePadding, Math.min(leftMargin, Math.max(safePadding, overlayWidth - guideWidth - safePadding)));

        int topMargin;
        // Only the TOP bits decide. BOTTOM (0x50) & TOP (0x30) is 0x10, so BOTTOM, like any
        // gravity without both TOP bits, places the guide below.
        boolean placeTop = (resolvedGravity & Gravity.TOP) == Gravity.TOP;

        if (placeTop) {
            topMargin = Math.round(hole.top - guideHeight - safeOffset);
            // Above the hole, only the top edge is clamped: hole.top 200, guide height 300 and
            // offset 24 give -124, which is raised to the padding, so the guide may overlap the
            // hole.
            topMargin = Math.max(safePadding, topMargin);
        } else {
            topMargin = Math.round(hole.bottom + safeOffset);
            // Below the hole, only the bottom edge is clamped, so a tall guide is pulled up and
            // may overlap the hole.
            topMargin = Math.min(topMargin, Math.max(safePadding, overlayHeight - guideHeight - safePadding));
        }

        FrameLayout.LayoutParams guideParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        guideParams.leftMargin = leftMargin;
        guideParams.topMargin = topMargin;
        guideView.setLayoutParams(guideParams);
        overlay.animate().alpha(1f).setDuration(150).start();
    }

    private static float dp(@NonNull Context context, float value) {
        // Converts dp to px by density alone, e.g. 10 dp at density 3 is 30 px. Callers round
        // where they need ints.
        return value * context.getResources().getDisplayMetrics().density;
    }

    public interface Controller {
        /**
         * 主动移除遮罩。
         */
        void remove();
    }

    /**
     * One controller is made per show call. showNow sets mOverlay and remove clears it, and every
     * scheduled step checks mRemoved first.
     */
    private static final class GuideController implements Controller {
        private View mOverlay;
        private boolean mRemoved;

        @Override
        public void remove() {
            // Repeat calls do nothing. A call before the mask exists only sets mRemoved, which
            // stops pending retries. onConfirm is never run from here.
            if (mRemoved) return;
            mRemoved = true;
            if (mOverlay != null) {
                ViewGroup parent = (ViewGroup) mOverlay.getParent();
                if (parent != null) {
                    parent.removeView(mOverlay);
                }
                mOverlay = null;
            }
        }
    }

    private static final class GuideMaskLayout extends FrameLayout {
        private final RectF mHoleRect = new RectF();
        private final Path mHolePath = new Path();
        private final Paint mDimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Shape mHoleShape = Shape.RECTANGLE;
        private float mHoleRadiusPx;

        private GuideMaskLayout(@NonNull Context context) {
            super(context);
            setWillNotDraw(false);
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // Black at alpha 0xB3, i.e. 179 of 255, which is about 70% opaque.
            mDimPaint.setColor(0xB3000000);
            // CLEAR erases the pixels under the path, turning the hole back to transparent.
            mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        private void setHole(@NonNull RectF rect, @NonNull Shape shape, float radiusPx) {
            mHoleRect.set(rect);
            mHoleShape = shape;
            mHoleRadiusPx = radiusPx;
            invalidate();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // Drawing into a separate layer limits CLEAR to the dim fill drawn in this layer, so
            // content drawn before it is left as it was.
            int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawRect(0, 0, getWidth(), getHeight(), mDimPaint);
            // Before setHole the rect is empty, so the first frame is fully dimmed, and it is at
            // alpha 0 anyway.
            if (!mHoleRect.isEmpty()) {
                mHolePath.reset();
                if (mHoleShape == Shape.CIRCLE) {
                    float cx = mHoleRect.centerX();
                    float cy = mHoleRect.centerY();
                    // The circle encloses the larger side: a 200x100 hole gets radius 100 around
                    // its centre, reaching past the short sides.
                    float radius = Math.max(mHoleRect.width(), mHoleRect.height()) / 2f;
                    mHolePath.addCircle(cx, cy, radius, Path.Direction.CW);
                } else {
                    // A negative radius is treated as 0, which gives square corners.
                    float radius = Math.max(0f, mHoleRadiusPx);
                    mHolePath.addRoundRect(mHoleRect, radius, radius, Path.Direction.CW);
                }
                canvas.drawPath(mHolePath, mClearPaint);
            }
            canvas.restoreToCount(saveCount);
            // Children, such as the guide layout, draw after the layer is restored, so they sit
            // above the dim and are not cleared by the hole.
            super.dispatchDraw(canvas);
        }
    }
}
