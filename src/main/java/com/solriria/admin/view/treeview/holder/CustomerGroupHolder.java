/*
 * Builds and refreshes the row for one customer-tree group node, and routes its taps to an
 * OnCustomerMenuItemClickListener given through the chained setter. createNodeView inflates the
 * row and wires the add-group, more-menu and expand controls. It uses the node's id to choose
 * which of the first two controls shows, then calls updateView to fill in the name, the selection
 * color and the arrow. updateView reads the value from mNode rather than from its arguments, so it
 * can be called again later to redraw the same row after the selection or expansion changes. While
 * no listener is set, every tap is ignored.
 */
package com.solriria.admin.view.treeview.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import com.solriria.admin.R;
import com.solriria.admin.factory.PopMenuHelper;
import com.solriria.admin.inter.OnCustomerMenuItemClickListener;
import com.solriria.admin.view.treeview.model.TreeNode;
import com.work.api.open.model.client.OpenCustomerTree;

public class CustomerGroupHolder extends TreeNode.BaseNodeViewHolder<OpenCustomerTree> {

    private final LayoutInflater mInflater;

    private TextView mName;

    private ImageView mExpand;

    /**
     * Popup menu created on the first tap of the more button and reused for later taps, so it is
     * built at most once per holder.
     */
    private PopMenuHelper mMenu;

    /**
     * Receives menu picks, add-group taps and expand taps; each callback checks it for null, so it
     * may be set after the view is built.
     */
    private OnCustomerMenuItemClickListener onGroupMenuItemClickListener;

    public CustomerGroupHolder(Context context) {
        super(context);
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public View createNodeView(TreeNode node, OpenCustomerTree value) {
        final View view = mInflater.inflate(R.layout.holder_customer_tree_group, null, false);

        mName = view.findViewById(R.id.name);

        View more = view.findViewById(R.id.more);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMenu == null) {
                    mMenu = new PopMenuHelper(R.menu.customer_group, more, new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (onGroupMenuItemClickListener != null) {
                                // The group is read from mNode when the item is picked, not taken
                                // from the value passed to createNodeView.
                                onGroupMenuItemClickListener.onGroupMenuItemClick((OpenCustomerTree) mNode.getValue(), item);
                            }
                            // Returning false tells PopupMenu the click was not consumed.
                            return false;
                        }
                    });
                }
                mMenu.showMenu(mInflater.getContext());
            }
        });

        View addGroup = view.findViewById(R.id.add_group_);
        addGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGroupMenuItemClickListener != null) {
                    // A null item marks an add-group tap, unlike a pick in the more menu, which
                    // always passes a MenuItem.
                    onGroupMenuItemClickListener.onGroupMenuItemClick((OpenCustomerTree) mNode.getValue(), null);
                }
            }
        });

        // A non-empty id other than "0" gets the more menu, and an empty id or "0" gets the
        // add-group control; for example, id "12" shows more, while "" or "0" shows add-group.
        if (!TextUtils.isEmpty(value.getId()) && !"0".equals(value.getId())) {
            addGroup.setVisibility(View.GONE);
            more.setVisibility(View.VISIBLE);
        } else {
            addGroup.setVisibility(View.VISIBLE);
            more.setVisibility(View.GONE);
        }

        mExpand = view.findViewById(R.id.expand);

        // The arrow's visibility is decided only here, from the child count at creation;
        // updateView just swaps its image, so children added later don't reveal it until the row
        // is rebuilt.
        int t = node.getChildren().size();
        if (t > 0) {
            mExpand.setVisibility(View.VISIBLE); //有子集，才显示
        } else {
            mExpand.setVisibility(View.GONE);
        }

        mExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGroupMenuItemClickListener != null) {
                    onGroupMenuItemClickListener.onGroupExpand(node);
                }
            }
        });

        updateView();

        return view;
    }

    @Override
    public void updateView() {
        super.updateView();
        // Depends on mName and mExpand having been bound by createNodeView, which calls this
        // before returning.
        OpenCustomerTree g = (OpenCustomerTree) mNode.getValue();

        mName.setText(g.getCustomerName());

        if (mNode.isSelected()) {
            mName.setTextColor(ContextCompat.getColor(mInflater.getContext(), R.color.color_2da0f0));
        } else {
            mName.setTextColor(ContextCompat.getColor(mInflater.getContext(), R.color.color_333333));
        }

        mExpand.setImageResource(mNode.isExpanded() ?
                R.mipmap.icon_xiala // 展开，箭头向下
                : R.mipmap.icon_xiala_right); // 关闭，箭头向右
    }

    public CustomerGroupHolder setOnGroupMenuItemClickListener(OnCustomerMenuItemClickListener onGroupMenuItemClickListener) {
        this.onGroupMenuItemClickListener = onGroupMenuItemClickListener;
        return this;
    }
}
