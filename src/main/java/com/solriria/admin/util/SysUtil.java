/*
 * Stateless helpers that read display metrics and system services from the given Context, plus a
 * stricter mobile number check than RegularUtils.isMobileSimple.
 */
package com.solriria.admin.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.regex.Pattern;

/**
 * 系统相关工具：尺寸、屏幕、状态栏、软键盘、手机号
 */
public class SysUtil {

	/**
	 * dip 转 px，四舍五入
	 */
	public static int dipToPixel(Context context, float dip) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel; e.g. 10 dip at density 2.75 is
		// 27.5 + 0.5 = 28 px.
		return (int) (dip * density + 0.5f);
	}

	/**
	 * 屏幕宽度（px）
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 屏幕高度（px）
	 */
	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * 状态栏高度（px），取系统 dimen status_bar_height；没有时为 0
	 */
	public static int getStatusHeight(Context context) {
		int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// getIdentifier returns 0 when the platform has no such dimen, and in that case this
		// method returns 0.
		return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
	}

	/**
	 * 隐藏 view 所在窗口的软键盘
	 */
	public static void hideSoftInput(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && view != null) {
			// Flags 0 hides the keyboard whether it was opened explicitly or implicitly.
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * 手机号：1 开头、第二位 3-9 的 11 位数字；null 返回 false
	 */
	public static boolean isMobile(String phone) {
		// Any 11 digits starting with 13 to 19 pass; a second digit of 0, 1 or 2 fails.
		return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
	}
}
