/*
 * Callback that receives an AdapterView item click's parent, view, position and row id.
 */
package com.work.base.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * 开单的item点击的
 */
public interface OnOpenItemClick {
    void onOpenItemClick(AdapterView<?> parent, View view, int position, long id);
}
