package com.bytedance.sdk.component.image;

/**
 * Memory cache of encoded image bytes, keyed by the request's disk cache key.
 */
public interface RawCache {
    boolean put(String key, byte[] value);

    /**
     * Null means a miss, and RawCacheStage then falls through to the disk cache.
     */
    byte[] get(String key);

    boolean contains(String key);

    void trim(double ratio);
}
