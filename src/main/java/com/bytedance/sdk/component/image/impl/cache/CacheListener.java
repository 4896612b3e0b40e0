package com.bytedance.sdk.component.image.impl.cache;

import android.graphics.Bitmap;

/**
 * Observes the engine's bitmap memory cache: each put with its saved flag, each get with the
 * bitmap found or null.
 */
public interface CacheListener {
    void onPut(String key, boolean saved);

    void onGet(String key, Bitmap value);
}
