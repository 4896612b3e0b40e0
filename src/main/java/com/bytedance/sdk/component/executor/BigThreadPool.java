/*
 * Runs tasks on a pool with no queue that shares load with the fixed pool from PoolManager.
 * execute sends a task to the fixed pool when that pool is nearly idle or this one is full, and
 * otherwise runs it here. A task wrapped in RedirectedRunnable skips this routing. After each
 * task, afterExecute may pull one waiting task from the fixed pool and run it here.
 */
package com.bytedance.sdk.component.executor;

import com.bytedance.sdk.component.threadpool.PoolManager;
import com.bytedance.sdk.component.task.BizRunnable;
import com.bytedance.sdk.component.utils.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BigThreadPool extends BaseThreadPool {

    public BigThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, ThreadFactory threadFactory) {
        // A SynchronousQueue holds nothing, so each task needs a free or new thread, or it is
        // rejected.
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, new SynchronousQueue(), threadFactory);

        try {
            // The JDK throws IllegalArgumentException here when keepAliveTime is zero; that is
            // ignored, and core threads then stay alive.
            allowCoreThreadTimeOut(true);
        } catch (Throwable th) {
        }
    }


    // Pulls pending work from the fixed pool's queue when this pool has room
    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        ThreadPoolExecutor fixedThreadPool = PoolManager.INSTANCE.getFixedThreadPool();
        BlockingQueue<Runnable> queue = fixedThreadPool.getQueue();

        if (queue.size() == 0) {
            return;
        }
        int activeCount = getActiveCount();
        int maximumPoolSize = getMaximumPoolSize();
        // Example with maximum 10 and core 2: 8 or 9 active threads skip the pull, while 7 or
        // fewer, or 10, go on to take a task.
        if (activeCount < maximumPoolSize && activeCount >= (maximumPoolSize - getCorePoolSize())) {
            return;
        }

        if (isShutdown() || isTerminated() || isTerminating()) {
            return;
        }

        Runnable task = queue.poll();
        if (task != null) {
            // dispatch bypasses this class's execute, so the polled task is not routed back to the
            // fixed pool.
            dispatch(task);
        }
    }

    @Override
    public void dispatch(Runnable task) {
        if (task instanceof BizRunnable) {
            ((BizRunnable) task).setPersistent(false);
        }
        super.dispatch(task);
    }

    @Override
    protected void handleOutOfMemory(Runnable task, OutOfMemoryError error) {
        if (task != null) {
            ThreadPoolExecutor fixedThreadPool = PoolManager.INSTANCE.getFixedThreadPool();
            // The failed task goes to the fixed pool instead of being dropped.
            fixedThreadPool.execute(new RedirectedRunnable(task));
        }
        try {
            // Idle core threads then stop timing out, so existing threads are kept rather than
            // created again.
            allowCoreThreadTimeOut(false);
        } catch (Exception e) {
            Logger.w("BigThreadPool", e);
        }
    }

    @Override
    public boolean isBusy() {
        return getActiveCount() >= getMaximumPoolSize();
    }

    @Override
    public void execute(Runnable command) {
        if (command instanceof RedirectedRunnable) {
            super.execute(command);
            return;
        }

        boolean success = tryRunOnFixedPool(command);

        if (!success) {
            if (isBusy()) {
                ThreadPoolExecutor fixedThreadPool = PoolManager.INSTANCE.getFixedThreadPool();
                fixedThreadPool.execute(new RedirectedRunnable(command));
            } else {
                super.execute(command);
            }
        }
    }

    // Runs the task on the fixed pool if it is idle enough; returns whether it did
    private boolean tryRunOnFixedPool(Runnable command) {
        ThreadPoolExecutor fixedThreadPool = PoolManager.INSTANCE.getFixedThreadPool();
        // Example with a fixed core size of 4 and an empty queue: 2 active threads pass, since 2 <
        // 3, but 3 do not, which leaves one core thread free.
        if (fixedThreadPool.getQueue().size() == 0 && fixedThreadPool.getActiveCount() < fixedThreadPool.getCorePoolSize() - 1) {
            fixedThreadPool.execute(new RedirectedRunnable(command));
            return true;
        }
        return false;
    }
}
