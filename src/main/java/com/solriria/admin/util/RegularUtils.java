package com.solriria.admin.util;

import java.util.regex.Pattern;

/**
 * 正则校验工具类
 */
public class RegularUtils {

	/**
	 * 简单手机号：1 开头的 11 位数字
	 */
	public static final String REGEX_MOBILE_SIMPLE = "^1\\d{10}$";

	/**
	 * 验证手机号（简单）；null 返回 false
	 */
	public static boolean isMobileSimple(String string) {
		return string != null && Pattern.matches(REGEX_MOBILE_SIMPLE, string);
	}
}
