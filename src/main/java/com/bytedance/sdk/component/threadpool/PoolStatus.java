package com.bytedance.sdk.component.threadpool;

/**
 * State shared by the pools: whether they are still usable after an out-of-memory error, and the
 * bounds for growing the fixed pool's core size.
 */
public class PoolStatus {
    /** Upper bound for the fixed pool's core size; also its maximum size. */
    public static int maxCoreSize = 8;

    /**
     * These are volatile so that a change made on one pool thread is seen by all the others.
     */
    private static volatile boolean available = true;
    private static volatile boolean coreSizeAdjustable = true;

    public static void setAvailable(boolean value) {
        available = value;
    }

    public static boolean isCoreSizeAdjustable() {
        return coreSizeAdjustable;
    }
}
