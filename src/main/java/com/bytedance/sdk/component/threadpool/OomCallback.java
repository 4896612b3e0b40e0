package com.bytedance.sdk.component.threadpool;

/**
 * Told when submitting to a pool ran out of memory.
 */
public interface OomCallback {
    void onOutOfMemory(OutOfMemoryError error);
}
