package com.bytedance.sdk.component.image;

/**
 * Persistent store of encoded image bytes.
 */
public interface DiskCache {
    byte[] get(String key);

    /**
     * FileDiskCache returns false when the write fails and leaves no partial file behind.
     */
    boolean put(String key, byte[] data);
}
