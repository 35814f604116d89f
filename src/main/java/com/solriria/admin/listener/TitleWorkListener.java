/*
 * Declares hooks for inflating a custom title view, customizing its right-hand view and handling
 * right-side clicks.
 */
package com.solriria.admin.listener;

import android.view.LayoutInflater;
import android.view.View;

public interface TitleWorkListener {

    View customTitleView(LayoutInflater inflater);

    /**
     * 自定义标题头行为
     */
    View customViewRight(View view);

    void onRightClickListener(View view);
}
