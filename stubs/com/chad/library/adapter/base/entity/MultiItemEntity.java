// Stand-in for the BaseRecyclerViewAdapterHelper (2.x) interface
// com.chad.library.adapter.base.entity.MultiItemEntity, written from this app's callers
// (adapter/SchedulingTaskAdapter, through BaseMultiItemQuickAdapter).
package com.chad.library.adapter.base.entity;

/**
 * An item that names the view type of its row in a BaseMultiItemQuickAdapter.
 */
public interface MultiItemEntity {

    int getItemType();
}
