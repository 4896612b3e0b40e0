/*
 * Builds one shared, bounded thread pool sized from the CPU count, using at least 4 as the base.
 */
package com.miui.zeus.mimo.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ServiceThreadPool {
    private static final int baseThreadCount;
    private static final int corePoolSize;
    private static final int cpuCount;
    public static final ExecutorService executor;
    private static final int maxPoolSize;

    static {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        cpuCount = availableProcessors;
        // With 8 processors this gives base 8, 9 core threads and up to 17; extra threads start
        // only once the 128-slot queue is full, and idle ones above core end after 1000 ms.
        int max = Math.max(4, availableProcessors);
        baseThreadCount = max;
        corePoolSize = max + 1;
        maxPoolSize = (max * 2) + 1;
        executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 1000, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(128));
    }
}
