package com.solriria.admin.view.treeview;

import android.animation.LayoutTransition;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.solriria.admin.view.treeview.model.TreeNode;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Shows a {@link TreeNode} tree as nested rows in a vertical scroll view. Each node's row comes
 * from its view holder; its children sit in a container below it (styled with the default
 * container style, e.g. indented) that is shown while the node is expanded. Child rows are built
 * the first time their parent is expanded; a node already flagged expanded is shown expanded.
 * <p>
 * A click on a row calls the default click listener, then shows or hides the node's children to
 * match its expanded flag, so a listener may change that flag.
 */
public class AndroidTreeView {

    private final Context mContext;
    private final TreeNode mRoot;
    private final Map<TreeNode, ViewGroup> mContainers = new IdentityHashMap<>();
    private boolean mDefaultAnimation;
    private int mDefaultContainerStyle;
    private TreeNode.TreeNodeClickListener mDefaultNodeClickListener;

    public AndroidTreeView(Context context, TreeNode root) {
        mContext = context;
        mRoot = root;
    }

    public void setDefaultAnimation(boolean defaultAnimation) {
        mDefaultAnimation = defaultAnimation;
    }

    public void setDefaultContainerStyle(int style) {
        mDefaultContainerStyle = style;
    }

    public void setDefaultNodeClickListener(TreeNode.TreeNodeClickListener listener) {
        mDefaultNodeClickListener = listener;
    }

    /**
     * Builds the view with the root's children shown. Call it once and add the result to a parent.
     */
    public View getView() {
        ScrollView scrollView = new ScrollView(mContext);
        LinearLayout container = new LinearLayout(mContext);
        container.setOrientation(LinearLayout.VERTICAL);
        if (mDefaultAnimation) {
            container.setLayoutTransition(new LayoutTransition());
        }
        scrollView.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mContainers.put(mRoot, container);
        for (TreeNode child : mRoot.getChildren()) {
            addNode(container, child);
        }
        return scrollView;
    }

    private void addNode(ViewGroup parent, TreeNode node) {
        LinearLayout nodeLayout = new LinearLayout(mContext);
        nodeLayout.setOrientation(LinearLayout.VERTICAL);

        TreeNode.BaseNodeViewHolder holder = node.getViewHolder();
        View nodeView = holder.createNodeView(node, node.getValue());
        nodeView.setOnClickListener(v -> {
            if (mDefaultNodeClickListener != null) {
                mDefaultNodeClickListener.onClick(node, node.getValue());
            }
            if (node.isExpanded()) {
                expandNode(node);
            } else {
                collapseNode(node);
            }
        });
        nodeLayout.addView(nodeView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout children = new LinearLayout(mContext, null, 0, mDefaultContainerStyle);
        children.setOrientation(LinearLayout.VERTICAL);
        children.setVisibility(View.GONE);
        if (mDefaultAnimation) {
            children.setLayoutTransition(new LayoutTransition());
        }
        nodeLayout.addView(children, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mContainers.put(node, children);

        parent.addView(nodeLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (node.isExpanded()) {
            expandNode(node);
        }
    }

    public void expandNode(TreeNode node) {
        node.setExpanded(true);
        ViewGroup children = mContainers.get(node);
        if (children == null) {
            return;
        }
        if (children.getChildCount() == 0) {
            for (TreeNode child : node.getChildren()) {
                addNode(children, child);
            }
        }
        children.setVisibility(View.VISIBLE);
    }

    public void collapseNode(TreeNode node) {
        node.setExpanded(false);
        ViewGroup children = mContainers.get(node);
        if (children != null) {
            children.setVisibility(View.GONE);
        }
    }

    /**
     * Expands every node below the root, building all rows.
     */
    public void expandAll() {
        expandAll(mRoot);
    }

    private void expandAll(TreeNode node) {
        for (TreeNode child : node.getChildren()) {
            expandNode(child);
            expandAll(child);
        }
    }
}
