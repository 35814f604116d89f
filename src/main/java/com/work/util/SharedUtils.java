/*
 * Keeps settings in one private SharedPreferences file that init opens and every other method
 * reaches through the static sp field. putData picks the typed setter from the value's runtime
 * type. Every write ends in apply, so memory changes at once while the disk write happens in the
 * background.
 */
package com.work.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * {@linkplain SharedPreferences} 存取工具类
 * <pre>
 *     SharedUtils.init(application);
 *     SharedUtils.putData("default_maps", true);
 *     boolean aMap = SharedUtils.getBoolean("default_maps", true);
 * </pre>
 **/
public class SharedUtils {

    private final static String SHARED_NAME = "work_shared";

    private static SharedPreferences sp;

    /**
     * 必须在 Application 中初始化；之前调用其他方法会抛出 NullPointerException。
     */
    public static void init(Context context) {
        // The application context keeps the static field from holding on to the Activity that
        // called init; a second init just replaces sp.
        sp = context.getApplicationContext().getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 按值的类型写入；Integer、Long、Boolean、Float、String 以外的值不写入。
     */
    public static void putData(String key, Object value) {
        // A null value matches no branch, so apply commits an empty edit and the key keeps what it
        // had.
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        }
        editor.apply();
    }

    /**
     * 没有该键时返回 null。
     */
    public static String getString(String key) {
        return sp.getString(key, null);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    /**
     * Reading a key as a different type than it was written with throws ClassCastException:
     * putData("n", 5) stores an Integer, so getLong("n", 0) fails.
     */
    public static long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public static void removeData(String key) {
        sp.edit().remove(key).apply();
    }

    /**
     * 清空全部数据
     */
    public static void removeAll() {
        sp.edit().clear().apply();
    }
}
