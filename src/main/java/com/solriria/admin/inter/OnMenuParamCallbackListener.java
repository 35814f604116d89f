package com.solriria.admin.inter;

import com.solriria.admin.model.MenuParam;

/**
 * Hears the menu row chosen in a menu dialog.
 */
public interface OnMenuParamCallbackListener {

    void onMenuClick(MenuParam param);
}
