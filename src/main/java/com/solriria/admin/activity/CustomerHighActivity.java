/*
 * Shows the contacts of a customer group chosen from a customer tree in a side drawer. onInitValue
 * requests the tree. The tree response rebuilds the drawer's tree through
 * treeViewCustomerDataAppend and picks a node. updateSelectNode then clears the list and calls
 * requestListData, and the contacts response fills the list. mSelectNode is the shared state
 * across these steps: it is carried over each rebuild by matching ids and is cleared when its
 * customer is deleted. Deleting a customer, or returning from an add, edit or detail screen with a
 * reload code, re-requests the whole tree, which in turn reloads the list.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.drawerlayout.widget.DrawerLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.R;
import com.solriria.admin.adapter.CustomerAdapter;
import com.solriria.admin.factory.PopMenuHelper;
import com.solriria.admin.inter.OnCustomerMenuItemClickListener;
import com.solriria.admin.utils.Constants;
import com.solriria.admin.view.treeview.AndroidTreeView;
import com.solriria.admin.view.treeview.holder.CustomerGroupHolder;
import com.solriria.admin.view.treeview.model.TreeNode;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.work.api.open.Solriria;
import com.work.api.open.model.ListContactsReq;
import com.work.api.open.model.ListContactsResp;
import com.work.api.open.model.ListCustomerTreeResp;
import com.work.api.open.model.RemoveCustomerReq;
import com.work.api.open.model.client.OpenContacts;
import com.work.api.open.model.client.OpenCustomerTree;
import com.work.base.activity.StickyRecyclerActivity;
import com.work.base.dialog.ConfirmDialog;
import com.work.util.GuideOverlay;
import com.work.util.KeyboardUtils;
import com.work.util.ToastUtil;
import com.pelrono.view.MaterialMenuDrawable;
import com.pelrono.view.MaterialMenuView;

import java.util.ArrayList;
import java.util.List;

public class CustomerHighActivity extends StickyRecyclerActivity<OpenContacts, CustomerAdapter>
        implements View.OnClickListener, OnCustomerMenuItemClickListener {

    /**
     * Shared by the add contact, add customer, group add and edit, and contact detail screens. On
     * any of three result codes it re-requests the tree, and the tree response then reloads the
     * list for the kept selection.
     */
    private final ActivityResultLauncher<Intent> mReloadLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Constants.ReloadCode
                || result.getResultCode() == 273
                || result.getResultCode() == 1) {
            requestCustomerTree();
        }
    });

    private DrawerLayout mDrawerLayout;
    private LinearLayout mMenuContainer;
    private AndroidTreeView mAndroidTreeView;
    private View mTreeView;
    private TextView mTitle;
    private View mTitleLayout;
    /**
     * The highlighted tree node; its OpenCustomerTree value drives the contacts query. After a
     * rebuild it is swapped for the new node that has the same id.
     */
    private TreeNode mSelectNode;

    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    @Override
    public int onCustomContentId() {
        return R.layout.activity_customerhigh;
    }

    @Override
    public void onInitView() throws Exception {
        super.onInitView();

        mDrawerLayout = findViewById(R.id.drawer_layout);
        mMenuContainer = findViewById(R.id.drawer_menu_layout);
        mTitle = findViewById(R.id.title);

        MaterialMenuView menuView = findViewById(R.id.close);
        menuView.setState(MaterialMenuDrawable.IconState.X);
        menuView.setOnClickListener(this);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();

        mTitleLayout = findViewById(R.id.customer_title_layout);
        mTitleLayout.setOnClickListener(this);
        // The tag true means the guide overlay has not been shown yet; the first successful tree
        // load sets it to false.
        mTitleLayout.setTag(true);

        findViewById(R.id.add_customer_view).setOnClickListener(this);

        showProgressLoading();

        requestCustomerTree();
    }

    @Override
    protected void initData() {
    }

    private void requestCustomerTree() {
        Solriria.getSession().listCustomerTree(this);
    }

    @Override
    protected void requestListData(String keyword) {
        super.requestListData(keyword);
        // Until a tree response has selected a node there is nothing to filter by, so no contacts
        // request is sent; the base class call still runs.
        if (mSelectNode == null) {
            return;
        }

        ListContactsReq req = new ListContactsReq();
        OpenCustomerTree customerTree = (OpenCustomerTree) mSelectNode.getValue();
        // A node whose id is "0" sends no customer name, so the query is not narrowed to one
        // customer.
        if (!"0".equals(customerTree.getId())) {
            req.setCustomerName(customerTree.getCustomerName());
        }
        if (!TextUtils.isEmpty(keyword)) {
            req.setKeyword(keyword);
        }
        req.setLength(getLength());
        req.setOffset(getOffset());
        Solriria.getSession().listContacts(req, this);
    }

    @Override
    protected int getHeaderCountIcon() {
        return R.mipmap.icon_cheguan;
    }

    @Override
    protected int getSearchHint() {
        return R.string.hint_customer_search;
    }

    @Override
    protected int getResCount() {
        return R.string.text_customer_people_count;
    }

    @Override
    protected CustomerAdapter getAdapter() {
        return new CustomerAdapter(null,null);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close) {
            handleOnBackPressed();
        } else if (id == R.id.customer_title_layout) {
            mDrawerLayout.openDrawer(mMenuContainer);
            // Opening the drawer also hides the keyboard raised by the search field.
            KeyboardUtils.hideSoftInput(mSearch);
        } else if (id == R.id.add_customer_view) {
            // The popup menu is built on the first tap and reused afterwards.
            if (mMenu == null) {
                mMenu = new PopMenuHelper(R.menu.customer, view, item -> {
                    final int itemId = item.getItemId();
                    if (itemId == R.id.new_contact) {
                        mReloadLauncher.launch(new Intent(this,ContactAddActivity.class));
                    } else if (itemId == R.id.new_customer) {
                        mReloadLauncher.launch(new Intent(this, CustomerAddActivity.class));
                    }
                    return false;
                });
            }
            mMenu.showMenu(this);
        }
    }

    private PopMenuHelper mMenu;

    /**
     * Walks items depth-first and stamps each with the parent name and id passed in. Each item is
     * wrapped in an expanded TreeNode whose holder reports menu clicks back to this activity.
     * Nodes with no parent go into treeNodes; the rest are attached to their parent. Example: data
     * [A[B]] puts A in treeNodes and makes B a child of A, with A's name and id as B's parent
     * fields.
     */
    private void treeViewCustomerDataAppend(List<TreeNode> treeNodes, List<OpenCustomerTree> items, TreeNode parent, String parentName, String parentId) {
        if (items == null || items.isEmpty()) {
            return;
        }

        for (OpenCustomerTree customerTree : items) {
            // Top-level calls pass null, so top entries keep whatever parent fields they already
            // have.
            if (!TextUtils.isEmpty(parentName)) {
                customerTree.setParentName(parentName);
            }
            if (!TextUtils.isEmpty(parentId)) {
                customerTree.setParentId(parentId);
            }
            final TreeNode node = new TreeNode(customerTree).setViewHolder(new CustomerGroupHolder(this).setOnGroupMenuItemClickListener(this));
            node.setExpanded(true);
            // Keeps the selection across a rebuild: the old node object is replaced by the new
            // node with the same id, so the later updateSelectNode call highlights a node that is
            // in the new tree.
            if (mSelectNode != null) {
                OpenCustomerTree selectCustomerTree = (OpenCustomerTree) mSelectNode.getValue();
                if (selectCustomerTree.getId().equals(customerTree.getId())) {
                    mSelectNode = node;
                }
            }

            final List<OpenCustomerTree> children = customerTree.getChildren();
            if (!children.isEmpty()) {
                treeViewCustomerDataAppend(treeNodes, children, node, customerTree.getCustomerName(), customerTree.getId());
            }

            if (parent != null) {
                parent.addChild(node);
            } else {
                treeNodes.add(node);
            }
        }
    }

    @Override
    protected int getLength() {
        return 40;
    }

    /**
     * Clears the old highlight, highlights the new node and shows its customer name as the title.
     * It then empties the list, optionally closes the drawer, and requests the list with the
     * trimmed search text.
     */
    private void updateSelectNode(TreeNode node, boolean closeDrawer) {
        if (mSelectNode != null) {
            mSelectNode.setSelected(false);
            mSelectNode.getViewHolder().updateView();
        }

        node.setSelected(true);
        node.getViewHolder().updateView();
        mSelectNode = node;
        final OpenCustomerTree customerTree = (OpenCustomerTree) mSelectNode.getValue();
        if (customerTree != null) {
            mTitle.setText(customerTree.getCustomerName());
        }
        // The list is emptied before the new group's query is sent.
        clearData();
        if (closeDrawer) {
            mDrawerLayout.closeDrawer(mMenuContainer);
        }
        requestListData(mSearch.getText().toString().trim());
    }

    @Override
    public void onGroupMenuItemClick(OpenCustomerTree customerTree, MenuItem item) {
        if (item == null) {
            CustomerAddActivity.launcherCustomerAdd(this, null, null, mReloadLauncher);
            return;
        }

        final int itemId = item.getItemId();
        if (itemId == R.id.add_group) {
            CustomerAddActivity.launcherCustomerAdd(this, customerTree, null, mReloadLauncher);
        } else if (itemId == R.id.editor) {
            CustomerAddActivity.launcherCustomerAdd(this, customerTree, customerTree.getId(), mReloadLauncher);
        } else if (itemId == R.id.delete) {
            new ConfirmDialog()
                    .setContent(R.string.text_delete_customer)
                    .setOnConfirmListener(v -> {
                        RemoveCustomerReq req = new RemoveCustomerReq();
                        req.setIds(customerTree.getId());
                        // The response arrives in onResult's RemoveCustomerReq branch, which
                        // reloads the tree.
                        showProgressLoading(false, false);
                        Solriria.getSession().removeCustomer(req, CustomerHighActivity.this);
                    })
                    .show(getSupportFragmentManager(), "delete");
        }
    }

    @Override
    public void onGroupExpand(TreeNode node) {
        // Flips the expanded flag, then expands or collapses the node in the tree view to match
        // and redraws its holder.
        node.setExpanded(!node.isExpanded());
        if (node.isExpanded()) {
            mAndroidTreeView.expandNode(node);
        } else {
            mAndroidTreeView.collapseNode(node);
        }
        node.getViewHolder().updateView();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        final OpenContacts opt = mAdapter.getItem(position);
        if (opt == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(this, ContactDetailActivity.class);
        // The contact id is passed under the detail class's simple name; returning through the
        // reload launcher reloads the tree.
        intent.putExtra(ContactDetailActivity.class.getSimpleName(), opt.getId());
        mReloadLauncher.launch(intent);
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        super.onResult(request, response);
        if (response.isSuccess()) {
            if (response instanceof ListCustomerTreeResp) {
                // The previous tree view is removed first so repeated reloads do not stack trees
                // in the drawer.
                if (mTreeView != null) {
                    mMenuContainer.removeView(mTreeView);
                }

                final List<OpenCustomerTree> data = ((ListCustomerTreeResp) response).getData();
                final List<TreeNode> treeNodes = new ArrayList<>();
                this.treeViewCustomerDataAppend(treeNodes, data, null, null, null);

                TreeNode root = TreeNode.root();
                root.addChildren(treeNodes);
                mAndroidTreeView = new AndroidTreeView(mDrawerLayout.getContext(), root);
                mAndroidTreeView.setDefaultAnimation(false);
                // Tapping a node clears its expanded flag; tapping the selected node does nothing
                // more, and any other node is selected and the drawer closed.
                mAndroidTreeView.setDefaultNodeClickListener((node, value) -> {
                    node.setExpanded(false);
                    if (node == mSelectNode) {
                       return;
                    }

                    updateSelectNode(node, true);
                });
                mAndroidTreeView.setDefaultContainerStyle(R.style.TreeNodeStyle);

                mTreeView = mAndroidTreeView.getView();

                mMenuContainer.addView(mTreeView);
                mAndroidTreeView.expandAll();
                // Loading is shown only when a node will be selected below and so trigger a list
                // request.
                if (mSelectNode != null || !treeNodes.isEmpty()) {
                    showProgressLoading();
                }
                // With no kept selection, the first top-level node, if any, is chosen. Otherwise the node
                // matched during the build is re-highlighted and reloaded. The drawer is left as
                // it is in both cases.
                if (mSelectNode == null) {
                    if (!treeNodes.isEmpty()) {
                        updateSelectNode(treeNodes.get(0), false);
                    }
                } else {
                    updateSelectNode(mSelectNode, false);
                }

                // The guide appears once per activity instance; dismissing it opens the drawer.
                if ((boolean) mTitleLayout.getTag()) {
                    mTitleLayout.setTag(false);
                    GuideOverlay.show(this,
                            "guide_customer_group",
                            false,
                            mTitleLayout,
                            GuideOverlay.Shape.RECTANGLE, 8, 4,
                            R.layout.guide_customer_group,
                            Gravity.BOTTOM, 20,
                            () -> mDrawerLayout.openDrawer(mMenuContainer));
                }

                return;
            }
            if (response instanceof ListContactsResp) {
                final OpenContacts data = ((ListContactsResp) response).getData();
                final List<OpenContacts> items = data.getItems();
                setNewData(items);
                // A non-empty page allows more loading, so an empty page stops further paging.
                setMore(!items.isEmpty());
                updateCount(data.getTotal());
                return;
            }
            // Tested on the request, not the response. If the removed id is the selected node's,
            // the selection is dropped, so the rebuild falls back to the first top-level node.
            if (request instanceof RemoveCustomerReq) {
                if (mSelectNode != null) {
                    final OpenCustomerTree customerTree = (OpenCustomerTree) mSelectNode.getValue();
                    if (customerTree.getId().equals(((RemoveCustomerReq) request).getIds())) {
                        mSelectNode = null;
                    }
                }
                requestCustomerTree();
            }
        } else {
            // Any failed response shows the server message as a warning toast.
            ToastUtil.warning(this, response.getMessage());
        }
    }
}
