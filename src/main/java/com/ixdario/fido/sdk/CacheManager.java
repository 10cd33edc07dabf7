/*
 * A single process-wide map from keys to objects, so data handed between screens stays in memory
 * until removed, from any thread.
 */
package com.ixdario.fido.sdk;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 进程内的对象暂存，用于在页面之间传递较大的数据
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    private final ConcurrentHashMap<String, Object> mCache = new ConcurrentHashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void put(String key, Object value) {
        // Putting null removes the key, because ConcurrentHashMap rejects null values.
        if (value == null) {
            mCache.remove(key);
        } else {
            mCache.put(key, value);
        }
    }

    public Object get(String key) {
        return mCache.get(key);
    }

    public Object remove(String key) {
        return mCache.remove(key);
    }
}
