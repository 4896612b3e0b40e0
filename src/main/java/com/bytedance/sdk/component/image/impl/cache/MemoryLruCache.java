package com.bytedance.sdk.component.image.impl.cache;

import android.util.LruCache;

/**
 * LRU map with a size budget; subclasses weigh entries with sizeOf.
 */
public class MemoryLruCache<K, V> extends LruCache<K, V> {
    public MemoryLruCache(int maxSize) {
        super(maxSize);
    }
}
