/*
 * Keeps decoded bitmaps in memory under string keys and evicts the least recently used entries
 * once their summed byte size passes the limit given to the constructor. The LruCache built in the
 * constructor weighs each bitmap with bitmapByteCount, so maxSize is a byte budget. trim shrinks
 * the cache to a fraction of that budget.
 */
package com.bytedance.sdk.component.cache.lru;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.LruCache;

import com.bytedance.sdk.component.image.BitmapMemoryCache;

/**
 * support LRU algorithm
 */
public class BitmapCache implements BitmapMemoryCache {

    private LruCache<String, Bitmap> cache;
    private int maxSize;
    private int initialCapacity;
    private int reserved;

    public BitmapCache(int maxSize, int initialCapacity) {
        this.maxSize = maxSize;
        this.initialCapacity = initialCapacity;
        this.cache = new LruCache<String, Bitmap>(maxSize) {

            @Override
            public int sizeOf(String key, Bitmap value) {
                // Weighing by bytes makes a 100x100 ARGB_8888 bitmap count 40000 toward maxSize
                // rather than 1.
                return value == null ? 0 : bitmapByteCount(value);
            }

        };
    }

    @Override
    public boolean put(String key, Bitmap value) {
        // LruCache throws on null keys and values, so they are refused here and reported as false.
        if (key == null || value == null) {
            return false;
        }
        this.cache.put(key, value);
        return true;

    }

    @Override
    public Bitmap get(String key) {
        return cache.get(key);
    }

    @Override
    public boolean contains(String key) {
        // Goes through get, so a hit also counts as a use and moves the entry to the most recent
        // end.
        return this.cache.get(key) != null;
    }

    @Override
    public void trim(double ratio) {
        // trimToSize exists only from API 17, so older devices drop everything instead. Example:
        // maxSize 4194304 with ratio 0.5 keeps at most 2097152 bytes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.cache.trimToSize((int) (this.maxSize * ratio));
        } else {
            this.cache.evictAll();
        }
    }

    public static int bitmapByteCount(Bitmap bitmap) {
        if (bitmap == null) {
            return 0;
        }
        // The newest API is tried first, since the allocation count includes memory kept by a
        // reused bitmap; the row-based product is the fallback before API 12.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        // Pre HC-MR1
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

}
