/*
 * Keeps a process-wide map from a path string to its size and pixel dimensions. put replaces any
 * earlier entry for the same path, get returns null for unknown paths, and the HashMap has no
 * synchronization.
 */
package com.solriria.photopicker;

import java.util.HashMap;
import java.util.Map;

public class MediaMetadataCache {
    private static final Map<String, Metadata> cache = new HashMap<>();

    public static void put(String path, long size, int width, int height) {
        cache.put(path, new Metadata(size, width, height));
    }

    public static Metadata get(String path) {
        return cache.get(path);
    }

    public static void clear() {
        cache.clear();
    }

    public static class Metadata {
        public long size;
        public int width, height;

        public Metadata(long size, int width, int height) {
            this.size = size;
            this.width = width;
            this.height = height;
        }
    }
}
