/*
 * String-keyed store of CacheValue entries that can be read, written and wholly cleared.
 */
package com.miui.zeus.mimo.sdk;

public interface KeyedCache {
    CacheValue get(String key);

    void clear();

    void put(String key, CacheValue entry);
}
