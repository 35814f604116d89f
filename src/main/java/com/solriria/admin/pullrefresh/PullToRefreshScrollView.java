package com.solriria.admin.pullrefresh;

import android.content.Context;
import android.widget.ScrollView;

import com.prinevo.refresh.PullToRefreshBase;

/**
 * Pull-to-refresh around a ScrollView; without a view given it makes a plain ScrollView.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context, ScrollView scrollView) {
        super(context, scrollView != null ? scrollView : new ScrollView(context));
        // A scroll view has no idle callback; reaching its end counts as a stop.
        getRefreshableView().setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollStopped());
    }
}
