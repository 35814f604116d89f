package com.solriria.admin.view.treeview.model;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of an {@link com.solriria.admin.view.treeview.AndroidTreeView}: a value, its child
 * nodes, the selected and expanded flags, and the holder that builds its row view.
 */
public class TreeNode {

    /**
     * Click on a node's row.
     */
    public interface TreeNodeClickListener {
        void onClick(TreeNode node, Object value);
    }

    /**
     * Builds and refreshes the row view of one node. mNode is set by setViewHolder, so it can be
     * read in createNodeView.
     */
    public abstract static class BaseNodeViewHolder<E> {

        protected Context context;

        protected TreeNode mNode;

        public BaseNodeViewHolder(Context context) {
            this.context = context;
        }

        public abstract View createNodeView(TreeNode node, E value);

        /**
         * Redraws the row from the node's current value and flags.
         */
        public void updateView() {
        }
    }

    private final List<TreeNode> mChildren = new ArrayList<>();
    private Object mValue;
    private BaseNodeViewHolder mViewHolder;
    private boolean mSelected;
    private boolean mExpanded;

    public static TreeNode root() {
        return new TreeNode(null);
    }

    public TreeNode(Object value) {
        mValue = value;
    }

    public TreeNode addChild(TreeNode child) {
        mChildren.add(child);
        return this;
    }

    public TreeNode addChildren(List<TreeNode> children) {
        mChildren.addAll(children);
        return this;
    }

    public List<TreeNode> getChildren() {
        return mChildren;
    }

    public Object getValue() {
        return mValue;
    }

    public void setValue(Object value) {
        mValue = value;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    public TreeNode setViewHolder(BaseNodeViewHolder viewHolder) {
        mViewHolder = viewHolder;
        if (viewHolder != null) {
            viewHolder.mNode = this;
        }
        return this;
    }

    public BaseNodeViewHolder getViewHolder() {
        return mViewHolder;
    }
}
