package com.miui.zeus.mimo.sdk;

public interface EntryCache {
    CacheEntry get(String key);

    void clear();

    void put(String key, CacheEntry entry);
}
