package com.bytedance.sdk.component.image;

import android.graphics.Bitmap;

/**
 * Memory cache of decoded bitmaps, keyed by the request's memory cache key.
 */
public interface BitmapMemoryCache {
    /**
     * The engine uses the request URL as the key.
     */
    boolean put(String key, Bitmap value);

    Bitmap get(String key);

    boolean contains(String key);

    void trim(double ratio);
}
