package com.solriria.admin.factory;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

/**
 * A popup menu anchored on one view. The menu is built once, from the menu resource when there is
 * one, and the same one is shown again on later calls.
 */
public class PopMenuHelper {

    private final int mMenuRes;
    private final View mAnchor;
    private final PopupMenu.OnMenuItemClickListener mListener;
    private PopupMenu mMenu;

    public PopMenuHelper(int menuRes, View anchor, PopupMenu.OnMenuItemClickListener listener) {
        this.mMenuRes = menuRes;
        this.mAnchor = anchor;
        this.mListener = listener;
    }

    /**
     * Without a menu resource the caller adds the items to the menu that createMenu returns.
     */
    public PopMenuHelper(View anchor, PopupMenu.OnMenuItemClickListener listener) {
        this(0, anchor, listener);
    }

    /**
     * Builds a new menu and keeps it in place of the one before.
     */
    public PopupMenu createMenu(Context context) {
        mMenu = new PopupMenu(context, mAnchor);
        if (mMenuRes != 0) {
            mMenu.getMenuInflater().inflate(mMenuRes, mMenu.getMenu());
        }
        mMenu.setOnMenuItemClickListener(mListener);
        return mMenu;
    }

    public void showMenu(Context context) {
        if (mMenu == null) {
            createMenu(context);
        }
        mMenu.show();
    }

    /**
     * Null until the menu is first built.
     */
    public PopupMenu getMenu() {
        return mMenu;
    }
}
