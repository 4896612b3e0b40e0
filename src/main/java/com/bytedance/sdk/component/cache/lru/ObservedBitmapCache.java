/*
 * Wraps another bitmap memory cache and forwards every call to it. After the delegate answers each
 * put and get, the result is reported to an optional listener. contains and trim pass straight
 * through without a report, and with no listener the wrapper behaves exactly like the delegate.
 */
package com.bytedance.sdk.component.cache.lru;

import android.graphics.Bitmap;

import com.bytedance.sdk.component.image.BitmapMemoryCache;
import com.bytedance.sdk.component.image.impl.cache.CacheListener;

public class ObservedBitmapCache implements BitmapMemoryCache {

    private final CacheListener listener;

    private final BitmapMemoryCache delegate;

    public ObservedBitmapCache(BitmapMemoryCache delegate) {
        this(delegate, null);
    }

    public ObservedBitmapCache(BitmapMemoryCache delegate, CacheListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public boolean put(String key, Bitmap value) {
        boolean saved = this.delegate.put(key, value);
        if (this.listener != null) {
            // The listener learns whether the delegate accepted the entry, for example false for a
            // null key.
            this.listener.onPut(key, saved);
        }
        return saved;
    }

    @Override
    public Bitmap get(String key) {
        Bitmap value = this.delegate.get(key);
        if (this.listener != null) {
            // value is null on a miss, so the listener sees hits and misses alike.
            this.listener.onGet(key, value);
        }
        return value;
    }

    @Override
    public boolean contains(String key) {
        return this.delegate.contains(key);
    }

    @Override
    public void trim(double ratio) {
        this.delegate.trim(ratio);
    }

}
