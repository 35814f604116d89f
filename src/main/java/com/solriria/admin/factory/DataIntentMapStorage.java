/*
 * Process-wide key-value store handed out as one lazily created singleton that is shared across
 * all type arguments. Values stay until cleared, and a repeated key replaces the older value.
 */
package com.solriria.admin.factory;

import java.util.HashMap;
import java.util.Map;

public class DataIntentMapStorage<T> {

    private final Map<String, T> mDataMap;
    private static DataIntentMapStorage<?> INSTANCE;

    public synchronized static <T> DataIntentMapStorage<T> getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DataIntentMapStorage<>();
        }
        return (DataIntentMapStorage<T>) INSTANCE;
    }

    private DataIntentMapStorage() {
        mDataMap = new HashMap<>();
    }

    public void setData(String key, T data) {
        mDataMap.put(key, data);
    }

    /**
     * This method's own type parameter shadows the class's, so the caller's expected type decides
     * the unchecked cast. A missing key returns null.
     */
    public <T> T getData(String key) {
        return (T) mDataMap.get(key);
    }

    public void clear() {
        mDataMap.clear();
    }

    public void clear(String key) {
        mDataMap.remove(key);
    }
}
