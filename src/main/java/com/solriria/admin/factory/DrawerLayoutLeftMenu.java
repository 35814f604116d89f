/*
 * Runs the left drawer of the map manager screen. It requests vehicle positions for the selected
 * status tab, builds a tree of groups and vehicles inside the drawer, and passes the vehicle list,
 * vehicle clicks and marker visibility changes to a MapDrawerMenuDataListener. Tab changes, the
 * two work-status toggles and the sort button each clear the tree and call requestData. onResult
 * then updates the tab counts, stores the group list as the TabLayout tag and rebuilds through
 * filterVehicleDoing and createTreeViewVehicles. The tree is built once after each clear; later
 * results update the existing nodes in place. IMEIs the user unchecked are kept in
 * mFilterVehicles.
 */
package com.solriria.admin.factory;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.solriria.admin.R;
import com.solriria.admin.activity.ShoppingWebActivity;
import com.solriria.admin.dialog.ContactServiceDialog;
import com.solriria.admin.dialog.MapGroupAddOrUpdateDialog;
import com.solriria.admin.dialog.MapGroupBindDialog;
import com.solriria.admin.fragment.MapManagerFragment;
import com.solriria.admin.inter.MapDrawerMenuDataListener;
import com.solriria.admin.inter.OnGroupMenuItemClickListener;
import com.solriria.admin.view.treeview.AndroidTreeView;
import com.solriria.admin.view.treeview.holder.MapTreeGroupHolder;
import com.solriria.admin.view.treeview.holder.MapTreeVehicleHolder;
import com.solriria.admin.view.treeview.model.TreeNode;
import com.google.android.material.tabs.TabLayout;
import com.http.network.listener.OnResultDataListener;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.work.api.open.Solriria;
import com.work.api.open.model.GetAllLngLatsGroupResp;
import com.work.api.open.model.GetAllLngLatsReq;
import com.work.api.open.model.GetMockAllLngLatsReq;
import com.work.api.open.model.GetMockAllLngLatsResp;
import com.work.api.open.model.VehicleMapGroupReq;
import com.work.api.open.model.client.OpenGroupNode;
import com.work.api.open.model.client.OpenVehicle;
import com.work.base.dialog.ConfirmDialog;
import com.work.util.SharedUtils;
import com.work.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 地图管理左侧，车辆数据的组装类
 * 1，请求数据
 * 2，负责处理点击打开侧面所有车辆列表
 * 3，负责管理treeview的生命周期，内部持有一个MapManagerFragment，
 */
public class DrawerLayoutLeftMenu
        implements OnResultDataListener, TabLayout.OnTabSelectedListener,
        View.OnClickListener, OnGroupMenuItemClickListener {
    /**
     * Preference key that keeps the chosen sort order between sessions; the key is removed when no
     * sort is chosen.
     */
    private static final String VEHICLE_SORT = "vehicle_sort";
    private final DrawerLayout mDrawerLayout;
    private final LinearLayout mMenuContainer;
    private final MapManagerFragment mFragment;
    protected TabLayout mTabLayout;
    private final TextView mDoing0;
    private final TextView mDoing1;
    private final TextView mVehicleSort;
    /**
     * Every node created for the current tree. getTreeNode searches it by group id or IMEI so that
     * later results update existing nodes instead of building new ones.
     */
    private final List<TreeNode> allNodes = new ArrayList<>();
    /**
     * gps模拟时，用于模拟数据的步数
     */
    private int mMockStep = 0;

    /**
     * Bit mask of work-status filters, sent as workStatus. Bit 1 is toggled by mDoing0 and bit 2
     * by mDoing1; the start value 3 means both are on.
     */
    private int isDoing = 3;
    /**
     * Chooses the mock request path in requestData, and makes group menu actions show a prompt
     * instead of acting.
     */
    private boolean isMockData;

    /**
     * Either null, "asc" or "desc"; onClick cycles it desc, then asc, then null, then desc again.
     */
    private String mSortType = null;

    private MapDrawerMenuDataListener mMapDrawerMenuDataListener;
    /**
     * Last vehicle list given to the listener, also handed to the bind dialog. While it is null or
     * empty, requestData reloads the sort order from preferences.
     */
    private List<OpenVehicle> mVehicles;

    /**
     * IMEIs of vehicles the user unchecked. It is created lazily in onNodeChecked, so it stays
     * null until the first check change.
     */
    private List<String> mFilterVehicles;

    /**
     * Non-null means the tree has been built. treeViewVehicleDataAppend then only refreshes
     * matching nodes and does not link any node into the tree.
     */
    private AndroidTreeView mTreeView;

    private View mTreeContentView;

    /**
     * The drawer is locked closed, so it cannot be swiped open and is shown only through open().
     * The tab listener is registered before the tabs are added, so selecting the first added tab
     * can already reach onTabSelected and request data. The tab order from the string array must
     * match the positions used by getTabStatus and onResult.
     */
    public DrawerLayoutLeftMenu(MapManagerFragment fragment, DrawerLayout drawerLayout) {
        mFragment = fragment;
        mDrawerLayout = drawerLayout;
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mMenuContainer = mDrawerLayout.findViewById(R.id.drawer_menu_layout);
        mTabLayout = mDrawerLayout.findViewById(R.id.tab_layout);
        mDoing0 = drawerLayout.findViewById(R.id.group_doing_0);
        mDoing1 = drawerLayout.findViewById(R.id.group_doing_1);
        mVehicleSort = drawerLayout.findViewById(R.id.vehicle_sort);
        drawerLayout.findViewById(R.id.add_group_).setOnClickListener(this);
        drawerLayout.findViewById(R.id.group_doing_0).setOnClickListener(this);
        mDoing0.setOnClickListener(this);
        mDoing1.setOnClickListener(this);
        mVehicleSort.setOnClickListener(this);
        mTabLayout.addOnTabSelectedListener(this);
        String[] texts = drawerLayout.getResources().getStringArray(R.array.all_lnglat_tab);
        for (String text : texts) {
            final TabLayout.Tab tab = mTabLayout.newTab();
            tab.setText(text);
            mTabLayout.addTab(tab);
        }
        // Restores the persisted sort order so the sort button shows the saved state at startup.
        mSortType = SharedUtils.getString(VEHICLE_SORT);
        updateSortText();
    }

    public void open() {
        mDrawerLayout.openDrawer(mMenuContainer);
    }

    private void close() {
        mDrawerLayout.closeDrawer(mMenuContainer);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Resetting the total means the first all-tab result after a switch is not compared with
        // the previous tab's total in filterVehicleDoing.
        mTotal = null;
        cleanTreeView(true, true);
        requestData();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * 清除旧的TreeView相关视图和对象
     */
    public void cleanTreeView(boolean cleanFilters, boolean cleanMap) {
        if (mTreeView != null) {
            if (mMenuContainer != null && mTreeContentView != null) {
                mMenuContainer.removeView(mTreeContentView);
            }
            mTreeView = null;
            mTreeContentView = null;
            allNodes.clear();
        }
        if (cleanFilters && mFilterVehicles != null && !mFilterVehicles.isEmpty()) {
            mFilterVehicles.clear();
        }
        if (cleanMap && mFragment != null) {
            mFragment.clearMaps();
        }
    }

    /**
     * The status string is also kept in the request, so onResult can drop a response that belongs
     * to a tab the user has since left. The map type comes from the "default_maps" preference,
     * which counts as true when unset and then gives "amap". The mock path also sends the current
     * step.
     */
    public void requestData() {
        String status = getTabStatus();
        if (mVehicles == null || mVehicles.isEmpty()) {
            mSortType = SharedUtils.getString(VEHICLE_SORT);
        }
        if (isMockData) {
            GetMockAllLngLatsReq req = new GetMockAllLngLatsReq();
            req.setStatus(status);
            req.setType(SharedUtils.getBoolean("default_maps", true) ? "amap" : "google");
            req.setStep(mMockStep);
            req.setSortType(mSortType);
            req.setWorkStatus(isDoing);
            Solriria.getSession().getMockAllLngLatsGroup(req, this);
        } else {
            GetAllLngLatsReq req = new GetAllLngLatsReq();
            req.setStatus(status);
            req.setWorkStatus(isDoing);
            req.setSortType(mSortType);
            req.setType(SharedUtils.getBoolean("default_maps", true) ? "amap" : "google");
            Solriria.getSession().getAllLngLatsGroup(req, this);
        }
    }

    public void setMapDrawerMenuDataListener(MapDrawerMenuDataListener listener) {
        mMapDrawerMenuDataListener = listener;
    }

    /**
     * Walks the nested list and returns a flat list of vehicle entries only, without groups, in
     * walk order; this list is what the listener receives. A new tree view is created only when
     * none exists. A click on a vehicle is forwarded, and the drawer closed, only when both
     * latitude and longitude are greater than zero. For example, a vehicle at lat 0 is ignored.
     */
    private List<OpenVehicle> createTreeViewVehicles(List<OpenVehicle> vehicles) {
        List<OpenVehicle> lngLats = new ArrayList<>();
        List<TreeNode> nodes = new ArrayList<>();
        this.treeViewVehicleDataAppend(nodes, vehicles, null, lngLats, null, null);
        if (mTreeView == null) {
            TreeNode root = TreeNode.root();
            root.addChildren(nodes);
            mTreeView = new AndroidTreeView(mDrawerLayout.getContext(), root);
            mTreeView.setDefaultAnimation(false);
            mTreeView.setDefaultContainerStyle(R.style.TreeNodeStyle);
            mTreeContentView = mTreeView.getView();
            mTreeContentView.setBackgroundColor(Color.WHITE);
            mMenuContainer.addView(mTreeContentView);
            mTreeView.expandAll();
            mTreeView.setDefaultNodeClickListener((node, value) -> {
                if (value instanceof OpenVehicle) {
                    OpenVehicle v = (OpenVehicle) value;
                    double lat = v.getLat();
                    double lng = v.getLng();
                    if (lat > 0 && lng > 0) {
                        if (mMapDrawerMenuDataListener != null) {
                            mMapDrawerMenuDataListener.onClickVehicle(v);
                        }
                        close();
                    }
                }
            });
        }
        return lngLats;
    }

    /**
     * Recursive walk over one level of the list. An entry with neither IMEI nor vehicle id is
     * treated as a group when it is an OpenGroupNode; any other such entry is skipped. A group's
     * sub-groups are visited before its vehicles, and each child is stamped with the group's name
     * and id. New group nodes start selected. New vehicle nodes start selected unless their IMEI
     * is in mFilterVehicles.
     */
    private void treeViewVehicleDataAppend(
            List<TreeNode> treeNodes,
            List<OpenVehicle> vehicles,
            TreeNode parent, List<OpenVehicle> lngLats,
            String parentName, String parentId
    ) {
        if (vehicles == null || vehicles.isEmpty()) {
            return;
        }
        for (OpenVehicle vehicle : vehicles) {
            String imei = vehicle.getImei();
            if (!TextUtils.isEmpty(parentName)) {
                vehicle.setParentName(parentName);
            }
            if (!TextUtils.isEmpty(parentId)) {
                vehicle.setParentId(parentId);
            }
            TreeNode node = null;
            if (TextUtils.isEmpty(imei) && TextUtils.isEmpty(vehicle.getVehicleId())) {
                if (vehicle instanceof OpenGroupNode) {
                    node = getTreeNode(vehicle);
                    // While a tree exists, getTreeNode returns the existing node with its value
                    // replaced. When nothing matches, a new node is still made and added to
                    // allNodes.
                    if (node == null) {
                        node = new TreeNode(vehicle).setViewHolder(
                                new MapTreeGroupHolder(mDrawerLayout.getContext())
                                        .setStatus(getTabStatus())
                                        .setOnGroupMenuItemClickListener(this)
                        );
                        node.setSelected(true);
                        allNodes.add(node);
                    }
                    List<OpenVehicle> children = new ArrayList<>();
                    OpenGroupNode group = (OpenGroupNode) vehicle;
                    List<OpenGroupNode> subGroups = group.getChildren();
                    if (subGroups != null && !subGroups.isEmpty()) {
                        children.addAll(subGroups);
                    }
                    List<OpenVehicle> temp = group.getLngLat();
                    if (temp != null && !temp.isEmpty()) {
                        children.addAll(temp);
                    }
                    if (!children.isEmpty()) {
                        treeViewVehicleDataAppend(
                                treeNodes, children, node,
                                lngLats, group.getName(), vehicle.getId()
                        );
                    }
                }
            } else {
                node = getTreeNode(vehicle);
                if (node == null) {
                    node = new TreeNode(vehicle).setViewHolder(
                            new MapTreeVehicleHolder(mDrawerLayout.getContext()).setOnGroupMenuItemClickListener(this)
                    );
                    node.setSelected(mFilterVehicles == null || !mFilterVehicles.contains(vehicle.getImei()));
                    allNodes.add(node);
                }
                lngLats.add(vehicle);
            }
            // Nodes are linked to their parent, or to the top-level list, only while a new tree is
            // being built. With a tree present, an entry that had no existing node gets a node
            // that is not attached to the tree until the next clear.
            if (node != null && mTreeView == null) {
                if (parent != null) {
                    parent.addChild(node);
                } else {
                    treeNodes.add(node);
                }
            }
        }
    }

    /**
     * Searches only when a tree exists. A group node matches on id and a vehicle node on IMEI. The
     * first match gets the new value and a redrawn view and is returned; otherwise null is
     * returned.
     */
    private TreeNode getTreeNode(OpenVehicle vehicle) {
        if (mTreeView != null && !allNodes.isEmpty()) {
            for (TreeNode oldNode : allNodes) {
                Object value = oldNode.getValue();
                if (value instanceof OpenGroupNode) {
                    String id = ((OpenGroupNode) value).getId();
                    if (id.equals(vehicle.getId())) {
                        oldNode.setValue(vehicle);
                        oldNode.getViewHolder().updateView();
                        return oldNode;
                    }
                } else if (value instanceof OpenVehicle) {
                    if (((OpenVehicle) value).getImei().equals(vehicle.getImei())) {
                        oldNode.setValue(vehicle);
                        oldNode.getViewHolder().updateView();
                        return oldNode;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Each toggle flips one bit of isDoing and strikes through the text while that bit is off. For
     * example, with 3, clicking group_doing_1 gives 3 & 2 = 2, so isDoing becomes 1 and the text
     * is struck. A second click gives 1 & 2 = 0, so isDoing returns to 3. Every branch except
     * add-group clears the tree and requests again.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.add_group_) {
            showMapGroupEditorDialog(null, null);
        } else if (view.getId() == R.id.group_doing_0) {
            if ((isDoing & 1) > 0) {
                isDoing = isDoing - 1;
                mDoing0.setPaintFlags(mDoing0.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                isDoing = isDoing + 1;
                mDoing0.setPaintFlags(mDoing0.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            }
            cleanTreeView(true, true);
            requestData();
        } else if (view.getId() == R.id.group_doing_1) {
            if ((isDoing & 2) > 0) {
                isDoing = isDoing - 2;
                mDoing1.setPaintFlags(mDoing1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                isDoing = isDoing + 2;
                mDoing1.setPaintFlags(mDoing1.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            }
            cleanTreeView(true, true);
            requestData();
        } else if (view.getId() == R.id.vehicle_sort) {
            if ("desc".equals(mSortType)) {
                mSortType = "asc";
            } else if ("asc".equals(mSortType)) {
                mSortType = null;
            } else {
                mSortType = "desc";
            }
            // A null sort removes the key, so requestData later reads no sort type from
            // preferences.
            if (TextUtils.isEmpty(mSortType)) {
                SharedUtils.removeData(VEHICLE_SORT);
            } else {
                SharedUtils.putData(VEHICLE_SORT, mSortType);
            }
            updateSortText();
            cleanTreeView(true, true);
            requestData();
        }
    }

    /**
     * With no sort the button is grey with the plain icon; otherwise it is blue with the desc or
     * asc icon.
     */
    private void updateSortText() {
        if (TextUtils.isEmpty(mSortType)) {
            mVehicleSort.setTextColor(ContextCompat.getColor(mFragment.mActivity, R.color.color_333333));
            mVehicleSort.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_sort, 0, 0, 0);
        } else {
            mVehicleSort.setTextColor(ContextCompat.getColor(mFragment.mActivity, R.color.color_2da0f0));
            mVehicleSort.setCompoundDrawablesRelativeWithIntrinsicBounds("desc".equals(mSortType) ? R.mipmap.icon_sort_desc : R.mipmap.icon_sort_asc, 0, 0, 0);
        }
    }

    /**
     * Reads the group list that onResult stored as the TabLayout tag and flattens the first
     * group's sub-groups and vehicles. On tab 0, a total that differs from the last seen one
     * clears everything, so the tree is rebuilt; for example, "120" followed by "121" forces a
     * rebuild. On other tabs only the tree view is cleared, so it is rebuilt on every result. Any
     * exception in that step is ignored.
     */
    private List<OpenVehicle> filterVehicleDoing() {
        List<OpenGroupNode> temps = (List<OpenGroupNode>) mTabLayout.getTag();
        if (temps == null) {
            return new ArrayList<>();
        }
        List<OpenVehicle> vehicles = new ArrayList<>();
        if (!temps.isEmpty()) {
            OpenGroupNode node = temps.get(0);
            try {
                if (mTabLayout.getSelectedTabPosition() == 0) {
                    String total = node.getTotal();
                    if (!TextUtils.isEmpty(mTotal) && !total.equals(mTotal)) {
                        cleanTreeView(true, true);
                    }
                    mTotal = total;
                } else {
                    cleanTreeView(false, false);
                }
            } catch (Exception ignore) {
            }
            if (!node.getChildren().isEmpty()) {
                vehicles.addAll(node.getChildren());
            }
            if (!node.getLngLat().isEmpty()) {
                vehicles.addAll(node.getLngLat());
            }
        }
        return createTreeViewVehicles(vehicles);
    }

    /**
     * In mock mode every menu action only shows a prompt that offers the contact-service dialog or
     * the shopping page. Otherwise editor edits the group, add_group opens the editor with this
     * group's id as parent, vehicle opens binding only once mVehicles is known, and delete asks
     * for confirmation first.
     */
    @Override
    public void onGroupMenuItemClick(OpenGroupNode item, MenuItem menuItem) {
        if (isMockData) {
            String message = mFragment.getString(R.string.text_map_gps_mock) + "\n" + mFragment.getString(R.string.text_map_gps_contacts);
            new ConfirmDialog()
                    .setContent(message)
                    .setCancelTextResId(R.string.text_contact_service)
                    .setConfirmTextResId(R.string.label_home_shopping)
                    .setOnCancelListener(v -> ContactServiceDialog.open(mFragment.mActivity))
                    .setOnConfirmListener(v -> ShoppingWebActivity.launcherShopping(mFragment.getActivity(), 0, "GPS"))
                    .show(mFragment.getChildFragmentManager(), "mock_data_tips");
            return;
        }
        if (menuItem.getItemId() == R.id.editor) {
            showMapGroupEditorDialog(item, null);
        } else if (menuItem.getItemId() == R.id.add_group) {
            showMapGroupEditorDialog(item, item.getId());
        } else if (menuItem.getItemId() == R.id.vehicle) {
            if (mVehicles != null) {
                MapGroupBindDialog dialog = new MapGroupBindDialog();
                dialog.setVehicles(mVehicles);
                dialog.setGroupNode(item);
                dialog.setConfirmOnClickListener(v -> {
                    cleanTreeView(true, true);
                    mFragment.refresh();
                });
                dialog.show(mFragment.getChildFragmentManager(), "bind_vehicle_group");
            }
        } else if (menuItem.getItemId() == R.id.delete) {
            new ConfirmDialog()
                    .setContent(mFragment.getString(R.string.text_delete_group_dialog, item.getName()))
                    .setOnConfirmListener(v -> {
                        // The response to this request reaches the VehicleMapGroupReq branch of
                        // onResult, which clears the tree and refreshes the fragment.
                        VehicleMapGroupReq req = new VehicleMapGroupReq();
                        req.setIds(item.getId());
                        Solriria.getSession().vehicleGroupRemove(req, this);
                    }).show(mFragment.getChildFragmentManager(), "delete_group");
        }
    }

    /**
     * Checking a group cascades to all its descendants. Checking a vehicle updates the filter list
     * and that one marker. Either way the listener gets a single onCarMarkerChangeFinish at the
     * end, so it can apply all marker changes together.
     */
    @Override
    public void onNodeChecked(TreeNode node, OpenVehicle data, boolean checked) {
        if (mFilterVehicles == null) {
            mFilterVehicles = new ArrayList<>();
        }
        if (data instanceof OpenGroupNode) {
            List<TreeNode> children = node.getChildren();
            vehicleToggleVisible(children, checked);
        } else {
            if (!checked) {
                mFilterVehicles.add(data.getImei());
            } else {
                mFilterVehicles.remove(data.getImei());
            }
            if (mMapDrawerMenuDataListener != null) {
                mMapDrawerMenuDataListener.onCarMarkerVisible(data, checked);
            }
        }
        if (mMapDrawerMenuDataListener != null) {
            mMapDrawerMenuDataListener.onCarMarkerChangeFinish();
        }
    }

    /**
     * Depth-first over the descendants. Each node gets the new selection and a redrawn view;
     * sub-groups recurse and vehicles update mFilterVehicles and their marker. It needs
     * mFilterVehicles to be non-null, which onNodeChecked ensures. An IMEI is not added a second
     * time when already present.
     */
    private void vehicleToggleVisible(List<TreeNode> children, boolean checked) {
        if (children != null && !children.isEmpty()) {
            for (TreeNode child : children) {
                child.setSelected(checked);
                child.getViewHolder().updateView();
                OpenVehicle vehicle = (OpenVehicle) child.getValue();
                if (vehicle instanceof OpenGroupNode) {
                    List<TreeNode> subs = child.getChildren();
                    if (subs != null && !subs.isEmpty()) {
                        vehicleToggleVisible(subs, checked);
                    }
                } else {
                    if (!checked) {
                        if (!mFilterVehicles.contains(vehicle.getImei())) {
                            mFilterVehicles.add(vehicle.getImei());
                        }
                    } else {
                        mFilterVehicles.remove(vehicle.getImei());
                    }
                    if (mMapDrawerMenuDataListener != null) {
                        mMapDrawerMenuDataListener.onCarMarkerVisible(vehicle, checked);
                    }
                }
            }
        }
    }

    /**
     * Returns the live list, not a copy, or null before the first check change.
     */
    public List<String> getFilterVehicles() {
        return mFilterVehicles;
    }

    public int getTabSelectedPosition() {
        return mTabLayout.getSelectedTabPosition();
    }

    /**
     * A null nodeData opens the dialog for a new group, and a non-null parentId makes the new
     * group a child of that id. On confirm the tree is cleared only when the dialog asks for it,
     * and the fragment is then refreshed.
     */
    private void showMapGroupEditorDialog(OpenGroupNode nodeData, String parentId) {
        final MapGroupAddOrUpdateDialog dialog = new MapGroupAddOrUpdateDialog();
        dialog.setGroupNode(nodeData);
        dialog.setParentId(parentId);
        dialog.setOnConfirmClickListener(v -> {
            if (dialog.isResetTree()) {
                cleanTreeView(true, true);
            }
            mFragment.refresh();
        });
        dialog.show(mFragment.getChildFragmentManager(), "add_update_group");
    }

    public boolean isMockData() {
        return isMockData;
    }

    public void setMockData(boolean mockData) {
        isMockData = mockData;
    }

    /**
     * Turns the selected tab position into the status code sent with requests. onResult uses the
     * same codes as gpsCountMap keys to label the tabs. Tab 0, and any position outside 1 to 6,
     * gives an empty string.
     */
    private String getTabStatus() {
        switch (mTabLayout.getSelectedTabPosition()) {
            case 1:
                return "2";
            case 2:
                return "3";
            case 3:
                return "4";
            case 4:
                return "6";
            case 5:
                return "1";
            case 6:
                return "0";
            default:
                return "";
        }
    }

    /**
     * Total from the first group of the last tab-0 result. filterVehicleDoing compares it with the
     * next total to decide whether to rebuild.
     */
    private String mTotal;

    /**
     * Handles every response this class requests. Grouped results are used only when their status
     * still matches the selected tab; otherwise the listener gets an empty list. Mock results feed
     * the tree directly without clearing it, so existing nodes are updated in place. A successful
     * group removal clears and refreshes. On failure the grouped request still reports the
     * previous mVehicles, and other failures show the server message.
     */
    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        if (response.isSuccess()) {
            if (response instanceof GetAllLngLatsGroupResp) {
                GetAllLngLatsReq req = (GetAllLngLatsReq) request;
                String old = getTabStatus();
                // Expects the tab string array to hold at least seven names, one for each tab
                // labelled below.
                final String[] names = mDrawerLayout.getResources().getStringArray(R.array.all_lnglat_tab);
                if (old.equals(req.getStatus())) {
                    List<OpenGroupNode> data = ((GetAllLngLatsGroupResp) response).getData();
                    if (!data.isEmpty()) {
                        Map<String, Integer> countMap = data.get(0).getGpsCountMap();
                        TabLayout.Tab tab = mTabLayout.getTabAt(0);
                        if (tab != null) {
                            // Tab 0 shows count "5" minus counts "0" and "1" when all three are
                            // present; for example 50 - (3 + 7) = 40. If one is missing the raw
                            // count "5" is shown, and a missing value prints as null.
                            Integer t1 = countMap.get("5");
                            Integer t2 = countMap.get("0");
                            Integer t3 = countMap.get("1");
                            if (t1 != null && t3 != null && t2 != null) {
                                t1 = t1 - (t2 + t3);
                            }
                            tab.setText(names[0] + "(" + t1 + ")");
                        }
                        tab = mTabLayout.getTabAt(1);
                        if (tab != null) {
                            tab.setText(names[1] + "(" + countMap.get("2") + ")");
                        }
                        tab = mTabLayout.getTabAt(2);
                        if (tab != null) {
                            tab.setText(names[2] + "(" + countMap.get("3") + ")");
                        }
                        tab = mTabLayout.getTabAt(3);
                        if (tab != null) {
                            tab.setText(names[3] + "(" + countMap.get("4") + ")");
                        }
                        tab = mTabLayout.getTabAt(4);
                        if (tab != null) {
                            tab.setText(names[4] + "(" + countMap.get("6") + ")");
                        }
                        tab = mTabLayout.getTabAt(5);
                        if (tab != null) {
                            tab.setText(names[5] + "(" + countMap.get("1") + ")");
                        }
                        tab = mTabLayout.getTabAt(6);
                        if (tab != null) {
                            tab.setText(names[6] + "(" + countMap.get("0") + ")");
                        }
                    } else {
                        TabLayout.Tab tab = mTabLayout.getTabAt(0);
                        if (tab != null) {
                            tab.setText(names[0] + "(0)");
                        }
                        tab = mTabLayout.getTabAt(1);
                        if (tab != null) {
                            tab.setText(names[1] + "(0)");
                        }
                        tab = mTabLayout.getTabAt(2);
                        if (tab != null) {
                            tab.setText(names[2] + "(0)");
                        }
                        tab = mTabLayout.getTabAt(3);
                        if (tab != null) {
                            tab.setText(names[3] + "(0)");
                        }
                        tab = mTabLayout.getTabAt(4);
                        if (tab != null) {
                            tab.setText(names[4] + "(0)");
                        }
                        tab = mTabLayout.getTabAt(5);
                        if (tab != null) {
                            tab.setText(names[5] + "(0)");
                        }
                        tab = mTabLayout.getTabAt(6);
                        if (tab != null) {
                            tab.setText(names[6] + "(0)");
                        }
                    }
                    // The tag must be set before filterVehicleDoing, because that method reads the
                    // group list from it.
                    mTabLayout.setTag(data);
                    mVehicles = filterVehicleDoing();
                } else {
                    mVehicles = new ArrayList<>();
                }
                if (mMapDrawerMenuDataListener != null) {
                    mMapDrawerMenuDataListener.onVehiclesData(mVehicles, request, response);
                }
            } else if (response instanceof GetMockAllLngLatsResp) {
                final GetMockAllLngLatsResp singleton = (GetMockAllLngLatsResp) response;
                List<OpenVehicle> lngLats = new ArrayList<>(singleton.getData().getLngLats());
                // The step advances after each mock result. Once it reaches Integer.MAX_VALUE the
                // map is cleared and the step starts again from 0, so the counter never overflows.
                mMockStep++;
                if (mMockStep == Integer.MAX_VALUE) {
                    mFragment.clearMaps();
                    mMockStep = 0;
                }
                List<OpenVehicle> data = mVehicles = createTreeViewVehicles(lngLats);
                if (mMapDrawerMenuDataListener != null) {
                    mMapDrawerMenuDataListener.onVehiclesData(data, request, response);
                }
            } else if (request instanceof VehicleMapGroupReq) {
                cleanTreeView(true, true);
                mFragment.refresh();
            }
        } else {
            if (response instanceof GetAllLngLatsGroupResp) {
                if (mMapDrawerMenuDataListener != null) {
                    mMapDrawerMenuDataListener.onVehiclesData(mVehicles, request, response);
                }
            } else {
                ToastUtil.warning(mDrawerLayout.getContext(), response.getMessage());
            }
        }
    }
}
