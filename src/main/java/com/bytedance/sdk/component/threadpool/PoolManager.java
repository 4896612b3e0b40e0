package com.bytedance.sdk.component.threadpool;

import com.bytedance.sdk.component.executor.BigThreadPool;
import com.bytedance.sdk.component.executor.BizCoreThreadPool;
import com.bytedance.sdk.component.task.BlockingQueueWrapper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Creates and holds the shared pools: the fixed pool, the overflow pool that lends work to it and
 * the executor that takes tasks while the app is crashing. Each is built when first asked for.
 */
public enum PoolManager {
    INSTANCE;

    private static final int BIZ_CORE_POOL_SIZE = 4;
    private static final int BIG_POOL_MAX_SIZE = 16;

    private ThreadPoolExecutor fixedThreadPool;
    private ThreadPoolExecutor bigThreadPool;
    private ExecutorService fallbackExecutor;

    /**
     * Each getter is synchronized, so every pool is built exactly once, on first use, even when
     * the first calls race.
     */
    public synchronized ThreadPoolExecutor getFixedThreadPool() {
        if (fixedThreadPool == null) {
            // The core size is 4. The maximum is read from PoolStatus.maxCoreSize only at this
            // moment, so changing that field later does not resize the pool.
            fixedThreadPool = new BizCoreThreadPool(BIZ_CORE_POOL_SIZE, PoolStatus.maxCoreSize, 30, TimeUnit.SECONDS,
                    new BlockingQueueWrapper(new LinkedBlockingQueue<Runnable>()), factory("biz-core-"));
        }
        return fixedThreadPool;
    }

    public synchronized ThreadPoolExecutor getBigThreadPool() {
        if (bigThreadPool == null) {
            // With a core size of 0, every thread of this pool ends after 30 seconds idle, and at
            // most 16 threads run at once.
            bigThreadPool = new BigThreadPool(0, BIG_POOL_MAX_SIZE, 30, TimeUnit.SECONDS, factory("big-"));
        }
        return bigThreadPool;
    }

    public synchronized ExecutorService getFallbackExecutor() {
        if (fallbackExecutor == null) {
            // Tasks here run one at a time, in the order they were submitted.
            fallbackExecutor = Executors.newSingleThreadExecutor(factory("fallback-"));
        }
        return fallbackExecutor;
    }

    public int getBizCorePoolSize() {
        return BIZ_CORE_POOL_SIZE;
    }

    /** Nothing in the SDK reports a crash, so the pools never hand tasks to the fallback executor. */
    public boolean isCrashing() {
        return false;
    }

    public boolean isOomProtectEnabled() {
        // Always true, so OOM protection is never switched off here.
        return true;
    }

    /** Nothing registers an out-of-memory callback. */
    public OomCallback getOomCallback() {
        return null;
    }

    private static ThreadFactory factory(final String prefix) {
        // Each pool gets its own counter, so thread names run "biz-core-1", "biz-core-2", and so
        // on per prefix.
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, prefix + count.incrementAndGet());
            }
        };
    }
}
