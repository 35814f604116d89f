// Stand-in for the popup library class com.popup.controll.PopupController, written from this app's
// callers (activity/ReportListActivity).
package com.popup.controll;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A layout shown in a PopupWindow next to an anchor view, on a rounded background with a shadow.
 * Sizes given to the setters are in dp.
 */
public class PopupController {
    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private final FrameLayout mContainer;
    private final View mView;
    private final GradientDrawable mBackground = new GradientDrawable();
    private int mShadowColor = Color.BLACK;

    public PopupController(Context context, int layoutRes) {
        mContext = context;
        mContainer = new FrameLayout(context);
        mView = LayoutInflater.from(context).inflate(layoutRes, mContainer, false);
        mContainer.addView(mView);
        mBackground.setColor(Color.WHITE);
        mPopupWindow = new PopupWindow(mContainer, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(mBackground);
    }

    public void setPopupBackgroundColor(int color) {
        mBackground.setColor(color);
    }

    public void setEdgePadding(int left, int top, int right, int bottom) {
        mContainer.setPadding(dp(left), dp(top), dp(right), dp(bottom));
    }

    public void setEdgeRoundedRadius(int radius) {
        mBackground.setCornerRadius(dp(radius));
    }

    public void setPopupShadowRadius(int radius) {
        mPopupWindow.setElevation(dp(radius));
    }

    public void setShadowColor(int color) {
        mShadowColor = color;
    }

    /**
     * @return the view inflated from the layout given to the constructor
     */
    public View getView() {
        return mView;
    }

    public void dismissPopup() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Shows the popup beside anchor, moved by xOff and yOff pixels.
     *
     * @param outsideTouchable true: a touch outside the popup closes it
     */
    public void popupFromView(View anchor, PopupDirection direction, boolean outsideTouchable, int xOff, int yOff) {
        dismissPopup();
        mPopupWindow.setOutsideTouchable(outsideTouchable);
        mPopupWindow.setFocusable(outsideTouchable);
        // Down is the only direction: the popup opens below the anchor.
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            View root = mContainer.getRootView();
            root.setOutlineAmbientShadowColor(mShadowColor);
            root.setOutlineSpotShadowColor(mShadowColor);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }
}
