/*
 * Static wrapper over one SharedPreferences file named "driver", sharing one editor for every
 * write. init must run first, or each method throws NullPointerException. Writes commit at once,
 * and reads return "" for missing keys.
 */
package com.solriria.admin.factory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * {@linkplain android.content.SharedPreferences} 操作工具类
 */
@SuppressLint("NewApi")
public class SharedManager {

    /**
     * Shared editor; each write commits right after it.
     */
    private static SharedPreferences.Editor editor;
    private static SharedPreferences sp;

    /**
     * 必须初始化
     */
    public static void init(Context context) {
        sp = context.getSharedPreferences("driver", Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * 添加Sp数据
     */
    public static boolean putData(String key, Object value) {
        try {
            // Null or other types store nothing and false is returned.
            if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Set) {
                // The cast is unchecked, so the set's elements must be Strings.
                editor.putStringSet(key, (Set<String>) value);
            } else {
                return false;
            }
            // commit writes synchronously on the calling thread.
            editor.commit();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取Sp数据
     */
    public static <T> T getData(String key) {
        // getAll returns every entry, then the key is looked up.
        Map<String, ?> map = sp.getAll();
        Object data = map.get(key);
        if (data == null) {
            // A missing key gives "", so a caller expecting a number gets a ClassCastException,
            // e.g. int n = getData("absent").
            return (T) "";
        }
        return (T) data;
    }

    /**
     * 获取Sp
     */
    public static SharedPreferences getSharedPreferences() {
        // Null until init has run.
        return sp;
    }

    /**
     * 删除Sp数据
     */
    public static void removeData(String key) {
        editor.remove(key);
        editor.commit();
    }

    /**
     * 移除所有Sp数据
     */
    public static void removeAll() {
        // Clears every key in the "driver" file.
        editor.clear();
        editor.commit();
    }

}
