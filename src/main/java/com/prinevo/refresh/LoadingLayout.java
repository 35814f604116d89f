package com.prinevo.refresh;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solriria.admin.pullrefresh.ILoadingLayout;

/**
 * Header or footer of a {@link PullToRefreshBase}: a spinner and a hint for the current state,
 * and for the header the time of the last update. Its content is 60dp high; the pull container
 * sets its visible height.
 */
public class LoadingLayout extends LinearLayout implements ILoadingLayout {

    private final boolean mHeader;
    private final ProgressBar mProgressBar;
    private final TextView mHintView;
    private final TextView mTimeView;
    private final int mContentSize;
    private State mState = State.NONE;

    public LoadingLayout(Context context, boolean header) {
        super(context);
        mHeader = header;
        mContentSize = (int) (60 * getResources().getDisplayMetrics().density);
        setOrientation(HORIZONTAL);
        // The content stays at the edge next to the list, so a header pulled partly open shows
        // its lower part.
        setGravity((header ? Gravity.BOTTOM : Gravity.TOP) | Gravity.CENTER_HORIZONTAL);

        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgressBar.setVisibility(GONE);
        content.addView(mProgressBar);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER);
        int padding = mContentSize / 6;
        texts.setPadding(padding, 0, padding, 0);
        mHintView = new TextView(context);
        mHintView.setId(header ? NO_ID : com.solriria.admin.R.id.pull_to_load_footer_hint);
        mHintView.setTextColor(Color.GRAY);
        mHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        texts.addView(mHintView);
        mTimeView = new TextView(context);
        mTimeView.setTextColor(Color.GRAY);
        mTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTimeView.setVisibility(GONE);
        texts.addView(mTimeView);
        content.addView(texts);

        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, mContentSize));
        setState(State.RESET);
    }

    @Override
    public int getContentSize() {
        return mContentSize;
    }

    @Override
    public State getState() {
        return mState;
    }

    @Override
    public void setState(State state) {
        mState = state;
        mProgressBar.setVisibility(state == State.REFRESHING ? VISIBLE : GONE);
        switch (state) {
            case RELEASE_TO_REFRESH:
                mHintView.setText(mHeader ? "松开刷新" : "松开加载更多");
                break;
            case REFRESHING:
                mHintView.setText(mHeader ? "正在刷新..." : "正在加载...");
                break;
            case NO_MORE_DATA:
                mHintView.setText("没有更多数据了");
                break;
            default:
                mHintView.setText(mHeader ? "下拉刷新" : "上拉加载更多");
                break;
        }
    }

    @Override
    public void onPull(float scaleOfLayout) {
        setAlpha(Math.min(1f, scaleOfLayout));
    }

    public void setLastUpdatedLabel(CharSequence label) {
        mTimeView.setText(label);
        mTimeView.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
    }

    /**
     * Sets the visible height: 0 hides the layout, getContentSize() shows it whole. As a list's
     * footer row it stays whole.
     */
    void setVisibleHeight(int height) {
        if (!(getLayoutParams() instanceof LayoutParams)) {
            return;
        }
        LayoutParams params = (LayoutParams) getLayoutParams();
        if (params.height != height) {
            params.height = height;
            setLayoutParams(params);
        }
        setVisibility(height > 0 ? View.VISIBLE : View.GONE);
    }
}
