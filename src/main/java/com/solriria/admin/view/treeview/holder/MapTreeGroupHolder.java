/*
 * Builds the row for a group node in the map tree, showing the group's name with its total, an
 * optional checkbox and a more menu. Whether the checkbox appears depends on the status string
 * passed to setStatus, which must happen before createNodeView runs, since the status is read only
 * there. A checkbox toggle updates the node's selection and then notifies the
 * OnGroupMenuItemClickListener, and menu picks go to the same listener. updateView redraws the
 * name and the checkbox from mNode.
 */
package com.solriria.admin.view.treeview.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.factory.PopMenuHelper;
import com.solriria.admin.inter.OnGroupMenuItemClickListener;
import com.solriria.admin.view.treeview.model.TreeNode;
import com.work.api.open.model.client.OpenGroupNode;

public class MapTreeGroupHolder extends TreeNode.BaseNodeViewHolder<OpenGroupNode>  {

    private final LayoutInflater mInflater;

    private TextView mName;

    private CheckBox mChecked;

    private PopMenuHelper mMenu;

    private OnGroupMenuItemClickListener onGroupMenuItemClickListener;

    /**
     * Read only when the view is created, so a later setStatus call doesn't change a row that
     * already exists.
     */
    private String mStatus; // 组状态

    public MapTreeGroupHolder(Context context) {
        super(context);
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public View createNodeView(TreeNode node, OpenGroupNode group) {
        final View view = mInflater.inflate(R.layout.holder_map_tree_group, null, false);

        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mName = view.findViewById(R.id.name);
        mChecked = view.findViewById(R.id.checked);

        // Status "0", "1" or "6" hides the checkbox and gives it no click handler; any other
        // value, including null when setStatus was never called, shows it with the node's current
        // selection.
        if ("0".equals(mStatus) || "1".equals(mStatus) || "6".equals(mStatus)) {
            mChecked.setVisibility(View.GONE);
        } else {
            mChecked.setVisibility(View.VISIBLE);
            mChecked.setChecked(mNode.isSelected());
            mChecked.setOnClickListener(v -> {
                // The node is updated before the listener runs, so the callback sees the new
                // selection state.
                node.setSelected(mChecked.isChecked());
                if (onGroupMenuItemClickListener != null) {
                    onGroupMenuItemClickListener.onNodeChecked(node, group, mChecked.isChecked());
                }
            });
        }

        View more = view.findViewById(R.id.more);
        more.setOnClickListener(v -> {
            if (mMenu == null) {
                // Built lazily on the first tap of more and reused afterwards.
                mMenu = new PopMenuHelper(R.menu.map_group, more, item -> {
                    if (onGroupMenuItemClickListener != null) {
                        onGroupMenuItemClickListener.onGroupMenuItemClick((OpenGroupNode) mNode.getValue(), item);
                    }
                    return false;
                });
            }
            mMenu.showMenu(mInflater.getContext());
        });

        updateView();

        return view;
    }

    @Override
    public void updateView() {
        super.updateView();
        OpenGroupNode g = (OpenGroupNode) mNode.getValue();
        // 车组名称(总数量)
        String name = g.getName() + "(" + g.getTotal() + ")";
        // Name and total are combined, so a group named "North" with total 12 reads "North(12)".
        mName.setText(name);
        // Keeps the checkbox in step with mNode when the selection is changed elsewhere and the
        // row is redrawn.
        mChecked.setChecked(mNode.isSelected());
    }

    public MapTreeGroupHolder setOnGroupMenuItemClickListener(OnGroupMenuItemClickListener onGroupMenuItemClickListener) {
        this.onGroupMenuItemClickListener = onGroupMenuItemClickListener;
        return this;
    }

    public MapTreeGroupHolder setStatus(String mStatus) {
        this.mStatus = mStatus;
        return this;
    }
}
