package com.solriria.admin.inter;

import android.view.MenuItem;

import com.solriria.admin.view.treeview.model.TreeNode;
import com.work.api.open.model.client.OpenGroupNode;
import com.work.api.open.model.client.OpenVehicle;

/**
 * Callbacks from the map tree rows: a group's popup menu item, and the check box of a group or a
 * vehicle.
 */
public interface OnGroupMenuItemClickListener {

    void onGroupMenuItemClick(OpenGroupNode item, MenuItem menuItem);

    void onNodeChecked(TreeNode node, OpenVehicle data, boolean checked);
}
