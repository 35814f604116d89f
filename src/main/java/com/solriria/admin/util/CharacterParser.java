/*
 * Maps a name to a sort key one character at a time, keeping ASCII and writing '#' for everything
 * else; getInstance makes one shared instance on its first call and returns that same instance
 * afterwards.
 */
package com.solriria.admin.util;

/**
 * 把名称转成用于排序、分组和搜索的拼写。
 * <p>
 * 这里没有汉字拼音表：ASCII 字符（字母、数字等）原样保留，其他字符（汉字等）一律记为 '#'。
 * 因此拉丁字母开头的名称按首字母分组，其余的名称都落在 "#" 组。
 * 例如 getSelling("Tom") 为 "Tom"，getSelling("粤A12345") 为 "#A12345"，getSelling("张三") 为 "##"。
 */
public class CharacterParser {

	private static CharacterParser characterParser;

	public static CharacterParser getInstance() {
		if (characterParser == null) {
			characterParser = new CharacterParser();
		}
		return characterParser;
	}

	/**
	 * 名称的拼写；null 返回 ""
	 */
	public String getSelling(String chs) {
		if (chs == null) {
			return "";
		}
		StringBuilder builder = new StringBuilder(chs.length());
		for (int i = 0; i < chs.length(); i++) {
			char c = chs.charAt(i);
			// The loop works on UTF-16 units, so a character outside the basic plane becomes two
			// '#'.
			if (c < 128) {
				builder.append(c);
			} else {
				builder.append('#');
			}
		}
		return builder.toString();
	}
}
