/*
 * Holds raw byte arrays in memory under string keys with least-recently-used eviction. Entries are
 * weighed by array length, so maxSize is a byte budget. put refuses nulls, contains is a lookup
 * through get, and trim shrinks the cache to a fraction of the budget.
 */
package com.bytedance.sdk.component.cache.lru;

import android.os.Build;
import android.util.LruCache;

import com.bytedance.sdk.component.image.RawCache;

public class ByteArrayCache implements RawCache {

    private LruCache<String, byte[]> cache;
    private int maxSize;
    private int initialCapacity;
    private int reserved;

    public ByteArrayCache(int maxSize, int initialCapacity) {
        this.maxSize = maxSize;
        this.initialCapacity = initialCapacity;
        this.cache = new LruCache<String, byte[]>(maxSize) {
            @Override
            public int sizeOf(String key, byte[] value) {
                // An entry of 2048 bytes takes 2048 of maxSize.
                return value == null ? 0 : value.length;
            }
        };
    }

    @Override
    public boolean put(String key, byte[] value) {
        if (key == null || value == null) {
            return false;
        }
        this.cache.put(key, value);
        return true;
    }

    @Override
    public byte[] get(String key) {
        return this.cache.get(key);
    }

    @Override
    public boolean contains(String key) {
        return this.cache.get(key) != null;
    }

    @Override
    public void trim(double ratio) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // trimToSize exists from API 17 only, and earlier versions empty the cache instead.
            // Example: maxSize 1000000 with ratio 0.25 keeps at most 250000 bytes.
            this.cache.trimToSize((int) (this.maxSize * ratio));
        } else {
            this.cache.evictAll();
        }
    }
}
