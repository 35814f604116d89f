package com.solriria.admin.util;

import android.text.SpannableString;
import android.view.View;

import com.work.util.StringUtils;

import java.util.List;

/**
 * 旧页面用的文字工具：判空同 {@linkplain android.text.TextUtils#isEmpty}，
 * 高亮与可点击文字同 {@linkplain StringUtils} 的同名方法
 */
public class TextUtils {

	/**
	 * null 或长度为 0 时返回 true
	 */
	public static boolean isEmpty(CharSequence str) {
		return android.text.TextUtils.isEmpty(str);
	}

	/**
	 * 把 text 中第一次出现的 key 标成 color 色
	 */
	public static SpannableString getTextHeight(String text, String key, int color) {
		return StringUtils.getTextHeight(text, key, color);
	}

	/**
	 * 把 text 中 keys 的每一处出现变成可点击文字，点击时 v.getTag() 为点中的关键字
	 */
	public static SpannableString getClickSpan(String text, List<String> keys, View.OnClickListener listener, int color) {
		return StringUtils.getClickSpan(text, keys, listener, color);
	}
}
