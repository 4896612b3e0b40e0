/*
 * Grows the core thread count while its queue backs up and shrinks it back once the queue empties,
 * but only when PoolStatus allows core size changes. execute may expand the pool before queuing a
 * task. afterExecute may restore the PoolManager size after each task. An OutOfMemoryError while
 * submitting puts the task back on the queue.
 */
package com.bytedance.sdk.component.executor;

import com.bytedance.sdk.component.threadpool.PoolManager;
import com.bytedance.sdk.component.threadpool.PoolStatus;
import com.bytedance.sdk.component.task.BizRunnable;
import com.bytedance.sdk.component.utils.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class BizCoreThreadPool extends BaseThreadPool {
    public BizCoreThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        if (PoolStatus.isCoreSizeAdjustable()) {
            refreshCoreSize();
        }
    }

    // Restores the configured core size once the queue has drained
    private void refreshCoreSize() {
        BlockingQueue<Runnable> queue = getQueue();
        int currentSize = PoolManager.INSTANCE.getBizCorePoolSize();
        // Example: the configured size is 4 and the pool grew to 8 earlier; once the queue is
        // empty after a task, the core size returns to 4.
        if (getCorePoolSize() != currentSize && queue != null && queue.size() == 0) {
            setCorePoolSize(currentSize);
        }
    }

    // Grows the core size by up to 4 threads when the queue holds at least twice the core size
    private boolean expandCoreSize() {
        boolean expanded = false;
        BlockingQueue<Runnable> queue = getQueue();
        int currentSize = getCorePoolSize();
        // Example with core 4 and maxCoreSize 6: the target is 6, applied only when at least 8
        // tasks wait; at core 6 nothing changes.
        int calculatedSize = Math.min(4 + currentSize, PoolStatus.maxCoreSize);
        if (currentSize < calculatedSize && queue != null && queue.size() >= currentSize * 2) {
            try {
                setCorePoolSize(calculatedSize);
                expanded = true;
            } catch (Exception e) {
                Logger.e("BizCoreThreadPool", e.getMessage());
            }
        }
        return expanded;
    }

    @Override
    public void dispatch(Runnable task) {
        if (task instanceof BizRunnable) {
            ((BizRunnable) task).setRemovable(false);
        }
        super.dispatch(task);
    }

    @Override
    protected void handleOutOfMemory(Runnable task, OutOfMemoryError error) {
        boolean success = false;
        try {
            if (task != null) {
                // The task offered is the command as passed to execute, before it was wrapped in a
                // BizRunnable.
                success = getQueue().offer(task);
            } else {
                success = true;
                PoolStatus.setAvailable(false);
            }
            allowCoreThreadTimeOut(false);
        } catch (Throwable throwable1) {
        }
        if (!success) {
            // A full queue, or a failure above, rethrows the original error, which then leaves
            // executeSafely before the OomCallback runs.
            throw error;
        }
    }

    @Override
    public boolean isBusy() {
        BlockingQueue<Runnable> queue = getQueue();
        // Example with core 4: the pool counts as busy once more than 8 tasks wait.
        return queue != null && queue.size() > getCorePoolSize() * 2;
    }

    @Override
    public void execute(Runnable command) {
        if (PoolStatus.isCoreSizeAdjustable()) {
            // Expansion runs before the task is queued, so it measures the queue length without
            // this task.
            expandCoreSize();
        }
        super.execute(command);
    }
}
