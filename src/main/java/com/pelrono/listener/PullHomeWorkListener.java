/*
 * Hooks that a home screen implements so its host can build a pull-to-refresh RecyclerView and
 * choose pull-down, pull-up and empty-view reload behaviour.
 */
package com.pelrono.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.prinevo.refresh.PullToRefreshRecyclerView;

public interface PullHomeWorkListener {

    boolean isEmptyReload();

    void onEmptyReloadListener();

    boolean isPullDownLoad();

    boolean isPullUpLoad();

    PullToRefreshRecyclerView createRefreshRecyclerView();

    PullToRefreshRecyclerView createRefreshRecyclerView(RecyclerView recyclerView);

    RecyclerView getRecyclerView();

}
