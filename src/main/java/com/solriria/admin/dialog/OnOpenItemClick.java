/*
 * Callback interface carrying the same four arguments as an AdapterView item click.
 */
package com.solriria.admin.dialog;

import android.view.View;
import android.widget.AdapterView;

public interface OnOpenItemClick {

    void onOpenItemClick(AdapterView<?> parent, View view, int position, long id);
}
