/*
 * Orders mixed lists of the four model types by their pinyin field. compare reads each object's
 * string and reduces it to a group letter, then sorts by group before falling back to the full
 * string.
 */
package com.solriria.admin.util;

import com.solriria.admin.model.Contacts;
import com.solriria.admin.model.Customer;
import com.solriria.admin.model.Driver;
import com.solriria.admin.model.Vehicle;

import java.util.Comparator;

/**
 * 按拼写排序联系人、客户、司机和车辆：先按首字母 A-Z，"#" 组排在最后，同组内再按整个拼写排。
 * 首字母的取法与列表页设置 sortLetters 的规则相同（拼写首字符大写后是 A-Z 即为该字母，否则为 "#"）。
 */
public class PinyinComparator implements Comparator<Object> {

	@Override
	public int compare(Object o1, Object o2) {
		String p1 = getPinyin(o1);
		String p2 = getPinyin(o2);
		String l1 = getLetter(p1);
		String l2 = getLetter(p2);
		if (!l1.equals(l2)) {
			// '#' sorts last whatever the other letter is; e.g. "Tom" (group T) comes before
			// "#A12345" (group #).
			if ("#".equals(l1)) {
				return 1;
			}
			if ("#".equals(l2)) {
				return -1;
			}
			return l1.compareTo(l2);
		}
		// Within the same group case is ignored, so "bob" and "Bob" compare equal.
		return p1.compareToIgnoreCase(p2);
	}

	private static String getLetter(String pinyin) {
		String letter = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
		return letter.matches("[A-Z]") ? letter : "#";
	}

	private static String getPinyin(Object o) {
		String pinyin = null;
		if (o instanceof Contacts) {
			pinyin = ((Contacts) o).getPinyin();
		} else if (o instanceof Customer) {
			pinyin = ((Customer) o).getPinyin();
		} else if (o instanceof Driver) {
			pinyin = ((Driver) o).getPinyin();
		} else if (o instanceof Vehicle) {
			pinyin = ((Vehicle) o).getPinyin();
		}
		// Null values and objects of any other type read as "", which puts them in the '#' group.
		return pinyin == null ? "" : pinyin;
	}
}
