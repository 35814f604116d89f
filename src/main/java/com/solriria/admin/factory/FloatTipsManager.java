/*
 * Shows one dismissible text tip at a time as a full-width popup below the activity's action view.
 * A single instance is shared per activity. Every show first removes the current tip, and a tip
 * with a delay removes itself later only if it is still current. An optional event code can be
 * stored with the tip and is reset to -1 when a showing tip is removed.
 */
package com.solriria.admin.factory;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.activity.BaseHomeActivity;

public class FloatTipsManager {

    /**
     * Shared instance, replaced when a different activity asks for it.
     */
    private static FloatTipsManager instance;
    /**
     * Created lazily and reused for each tip.
     */
    private PopupWindow mPopupWindow;
    private BaseHomeActivity mActivity;
    private Animation mInAnimation;
    private View mTipsView;

    // 事件code
    private int eventCode;

    /**
     * One instance is kept for the current activity. A call with another activity creates a new
     * instance for that activity.
     */
    public static final FloatTipsManager getInstance(BaseHomeActivity mActivity) {
        // Compares by identity, so a new activity instance of the same class still gets a fresh
        // manager.
        if (instance == null || instance.mActivity != mActivity) {
            instance = new FloatTipsManager(mActivity);
        }
        return instance;
    }

    public FloatTipsManager(BaseHomeActivity activity) {
        this.mActivity = activity;
        // Loaded once and replayed on each tip view.
        mInAnimation = AnimationUtils.loadAnimation(activity.getApplication(),
                R.anim.push_login_start_in);
    }

    public void showTips(int resId) {
        // -1 means the tip stays until closed or replaced.
        showTips(resId, -1);
    }

    public void showTips(int resId, long delayMillis) {
        String tips = mActivity.getResources().getString(resId);
        showTips(tips, delayMillis);
    }

    public void showTips(String tips) {
        showTips(tips, -1);
    }

    public void showTips(String tips, long delayMillis) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(tips)) return;
        final View view = mActivity.getLayoutInflater().inflate(R.layout.tips_item_01, null);
        showTips(view);

        // If the action view is missing or hidden, showTips(View) returns early and mTipsView
        // stays the old view, so this check skips wiring the new one.
        if (getTipsView() == view) {
            final TextView data = mTipsView.findViewById(R.id.tips);
            data.setText(tips);
            View clear = mTipsView.findViewById(R.id.clear);
            clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeTips();
                }
            });
            if (delayMillis != -1) {
                // When the delay ends, this removes the tip only if it is still the current one.
                mTipsView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mTipsView == view) {
                            removeTips();
                        }
                    }
                }, delayMillis);
            }
        }
    }

    public void showTips(View baseTips) {
        View toolBar = mActivity.getActionView();
        // Without a visible anchor nothing is shown and the current tip is left as it is.
        if (toolBar == null || !toolBar.isShown()) return;

        // Removes the previous tip first so only one shows at a time.
        removeTips();
        mTipsView = baseTips;

        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow();
        }

        mPopupWindow.setContentView(mTipsView);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, content height.
        mPopupWindow.setWidth(-1);
        mPopupWindow.setHeight(-2);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        try {
            mPopupWindow.showAsDropDown(toolBar);
            mTipsView.startAnimation(mInAnimation);
        } catch (Exception e) {
        }
    }

    public void removeTips() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            try {
                mPopupWindow.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reset only when a showing popup was dismissed.
            eventCode = -1;
        }
    }

    public View getTipsView() {
        return mTipsView;
    }

    /**
     * Stored with the current tip and read back by callers through getEventCode.
     */
    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    public int getEventCode() {
        return eventCode;
    }
}
