/*
 * Colours the status bar; the window flag is added first because setStatusBarColor only has an
 * effect while the window draws system bar backgrounds.
 */
package com.solriria.admin.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏着色
 */
public class StatusBarCompat {

	/**
	 * 把状态栏背景设为 statusColor
	 */
	public static void compat(Activity activity, int statusColor) {
		Window window = activity.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(statusColor);
	}
}
