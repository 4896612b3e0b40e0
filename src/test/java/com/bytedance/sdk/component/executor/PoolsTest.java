/*
 * Checks the shared pools from PoolManager: a Prioritized task runs at most at Thread.MAX_PRIORITY
 * and its thread is back at normal priority afterwards, the big pool hands work to an idle fixed
 * pool but runs it on its own threads when only one fixed thread is spare, a full BigThreadPool
 * sends its task to the fixed pool, and the fixed pool's core size grows while work is queued and
 * returns to the base once drained. The pools are singletons, so tests release every blocked task
 * and wait out earlier work before asserting.
 */
package com.bytedance.sdk.component.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.component.threadpool.PoolManager;
import com.bytedance.sdk.component.threadpool.Prioritized;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class PoolsTest {

    /** Runs a Prioritized task on pool and answers "threadName/priority" as seen inside it. */
    private static String runOn(ThreadPoolExecutor pool) throws Exception {
        // The worker writes the thread name and priority here, and the latch lets the test wait
        // for it.
        final AtomicReference<String> seen = new AtomicReference<>();
        final CountDownLatch done = new CountDownLatch(1);
        // A local class, since the task must be both Runnable and Prioritized.
        class Task implements Runnable, Prioritized {
            /**
             * Three above the maximum: the pool has to cap it, and the caller sees MAX_PRIORITY.
             */
            @Override public int getPriority() { return Thread.MAX_PRIORITY + 3; }
            @Override public void run() {
                seen.set(Thread.currentThread().getName() + "/" + Thread.currentThread().getPriority());
                done.countDown();
            }
        }
        pool.execute(new Task());
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return seen.get();
    }

    private static Runnable await(final CountDownLatch started, final CountDownLatch release) {
        // The returned task signals started, then holds its thread for up to 5 s until release is
        // counted down.
        return () -> {
            started.countDown();
            try { release.await(5, TimeUnit.SECONDS); } catch (InterruptedException ignored) { }
        };
    }

    @Test
    public void fixedPoolRunsTaskWithItsPriorityAndRestoresIt() throws Exception {
        ThreadPoolExecutor fixed = PoolManager.INSTANCE.getFixedThreadPool();
        assertTrue(runOn(fixed).matches("biz-core-\\d+/" + Thread.MAX_PRIORITY));
        final AtomicReference<Integer> after = new AtomicReference<>();
        // One plain task per core thread; after keeps the priority seen by the last one to finish,
        // which must be normal again.
        final CountDownLatch done = new CountDownLatch(fixed.getCorePoolSize());
        for (int i = 0; i < fixed.getCorePoolSize(); i++) {
            fixed.execute(() -> { after.set(Thread.currentThread().getPriority()); done.countDown(); });
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Thread.NORM_PRIORITY, (int) after.get());
    }

    @Test
    public void bigPoolLendsToIdleFixedPoolRunsItselfWhenLoadedAndRedirectsWhenFull() throws Exception {
        ThreadPoolExecutor fixed = PoolManager.INSTANCE.getFixedThreadPool();
        ThreadPoolExecutor big = PoolManager.INSTANCE.getBigThreadPool();
        // threads of earlier tasks count as active until they return to the pool
        long end = System.currentTimeMillis() + 5000;
        while (fixed.getActiveCount() > 0 && System.currentTimeMillis() < end) Thread.sleep(10);
        assertTrue(runOn(big).startsWith("biz-core-"));

        // Block all fixed threads but one.
        int busy = fixed.getCorePoolSize() - 1;
        CountDownLatch started = new CountDownLatch(busy);
        CountDownLatch release = new CountDownLatch(1);
        // Core 0 and maximum 1: a single running task fills this pool.
        ThreadPoolExecutor small = new BigThreadPool(0, 1, 1, TimeUnit.SECONDS, Executors.defaultThreadFactory());
        try {
            for (int i = 0; i < busy; i++) fixed.execute(await(started, release));
            assertTrue(started.await(5, TimeUnit.SECONDS));
            // With only one fixed thread spare, the big pool no longer lends and runs the task on
            // its own thread.
            assertTrue(runOn(big).startsWith("big-"));

            CountDownLatch smallStarted = new CountDownLatch(1);
            small.execute(await(smallStarted, release));
            assertTrue(smallStarted.await(5, TimeUnit.SECONDS));
            // the small pool is at its maximum: the task goes to the fixed pool's spare thread
            assertTrue(runOn(small).startsWith("biz-core-"));
        } finally {
            // Releases every blocked task in both pools so later tests find their threads free.
            release.countDown();
            small.shutdown();
        }
    }

    @Test
    public void fixedPoolGrowsWhileWorkBacksUpAndShrinksWhenDrained() throws Exception {
        ThreadPoolExecutor fixed = PoolManager.INSTANCE.getFixedThreadPool();
        int core = PoolManager.INSTANCE.getBizCorePoolSize();
        CountDownLatch started = new CountDownLatch(core);
        CountDownLatch release = new CountDownLatch(1);
        try {
            // Three times the core count: core tasks occupy the threads and the rest wait in the
            // queue.
            for (int i = 0; i < core * 3; i++) fixed.execute(await(started, release));
            assertTrue(started.await(5, TimeUnit.SECONDS));
            fixed.execute(() -> { });
            // With work queued, the core size now stands four above the base.
            assertEquals(core + 4, fixed.getCorePoolSize());
        } finally {
            release.countDown();
        }
        runOn(fixed);
        long end = System.currentTimeMillis() + 5000;
        while (fixed.getCorePoolSize() != core && System.currentTimeMillis() < end) runOn(fixed);
        assertEquals(core, fixed.getCorePoolSize());
    }
}
