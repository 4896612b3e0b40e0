/*
 * Holds two shared executors: a bounded pool of high-priority threads for general work and a
 * single low-priority thread for scheduled work. Pool sizes derive from the CPU count, and neither
 * executor is shut down here.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import mimo_1011.text.codec.StringDecoder;

public class ThreadPools {
    private static final int PRIORITY_HIGH = 7;
    private static final int PRIORITY_LOW = 1;
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * At least 4 threads are assumed: 2 CPUs give MIN_THREADS 4, core 5 and max 9; 8 CPUs give 8,
     * core 9 and max 17.
     */
    private static final int MIN_THREADS = CPU_COUNT < 4 ? 4 : CPU_COUNT;
    private static final int CORE_POOL_SIZE = MIN_THREADS + 1;
    private static final int MAX_POOL_SIZE = MIN_THREADS * 2 + 1;

    private static final ThreadFactory threadFactory = new ThreadFactory() {
        public ChangeQuickRedirect changeQuickRedirect;
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(final Runnable r) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false,
                    2544, new Class[]{Runnable.class}, Thread.class);
            if (result.isSupported) {
                return (Thread) result.result;
            }
            // Each name is the decoded prefix plus a counter that starts at 1 and is shared by
            // every thread this factory makes.
            Thread thread = new Thread(r, StringDecoder.decode(new byte[]{},
                    "") + threadNumber.getAndIncrement());
            thread.setPriority(PRIORITY_HIGH);
            return thread;
        }
    };

    /**
     * Threads beyond the core size start only once the 256-slot queue is full, and idle extras end
     * after 1 second; when the queue is full and all MAX_POOL_SIZE threads are busy, DiscardPolicy
     * drops the task silently, so the submitter gets no error.
     */
    public static final ExecutorService executor = new ThreadPoolExecutor(CORE_POOL_SIZE,
            MAX_POOL_SIZE, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(256), threadFactory,
            new ThreadPoolExecutor.DiscardPolicy());

    private static final ThreadFactory singleThreadFactory = new ThreadFactory() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Thread newThread(final Runnable r) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false,
                    2545, new Class[]{Runnable.class}, Thread.class);
            if (result.isSupported) {
                return (Thread) result.result;
            }
            // Every thread from this factory gets the same name; the scheduled executor runs its
            // tasks on one thread at a time.
            Thread thread = new Thread(r, StringDecoder.decode(new byte[]{}, ""));
            thread.setPriority(PRIORITY_LOW);
            return thread;
        }
    };

    public static final ScheduledExecutorService scheduledExecutor =
            Executors.newSingleThreadScheduledExecutor(singleThreadFactory);

    private ThreadPools() {
    }
}
