/*
 * Keeps the ids of collapsed sections in a set and answers the base list's isSectionCollapsed hook
 * from that set, so collapsing hides a section's rows while its header stays.
 */
package com.solriria.admin.view.listview;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashSet;
import java.util.Set;

/**
 * StickyListHeadersListView whose sections can be collapsed to their header and expanded again.
 */
public class ExpandableStickyListHeadersListView extends StickyListHeadersListView {

    private final Set<Long> mCollapsed = new HashSet<>();

    public ExpandableStickyListHeadersListView(Context context) {
        super(context);
    }

    public ExpandableStickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isHeaderCollapsed(long headerId) {
        return mCollapsed.contains(headerId);
    }

    public void expand(long headerId) {
        // Set add and remove report whether anything changed, so rows are refreshed only when it
        // did; a repeated call does nothing.
        if (mCollapsed.remove(headerId)) {
            refreshRows();
        }
    }

    public void collapse(long headerId) {
        if (mCollapsed.add(headerId)) {
            refreshRows();
        }
    }

    @Override
    protected boolean isSectionCollapsed(long headerId) {
        return mCollapsed.contains(headerId);
    }
}
