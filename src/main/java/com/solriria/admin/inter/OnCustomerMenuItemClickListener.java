package com.solriria.admin.inter;

import android.view.MenuItem;

import com.solriria.admin.view.treeview.model.TreeNode;
import com.work.api.open.model.client.OpenCustomerTree;

/**
 * Callbacks from a customer group row of the customer tree: its popup menu (a null item means the
 * add-group button), and taps on its expand arrow.
 */
public interface OnCustomerMenuItemClickListener {

    void onGroupMenuItemClick(OpenCustomerTree customerTree, MenuItem item);

    void onGroupExpand(TreeNode node);
}
