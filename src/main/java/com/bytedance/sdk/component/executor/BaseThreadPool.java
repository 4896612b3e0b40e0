/*
 * Runs every submitted task through one guarded path that wraps it in a BizRunnable before handing
 * it to the underlying ThreadPoolExecutor. Both execute and dispatch end in executeSafely. While
 * PoolManager reports a crash, that method sends work to a fallback executor instead. An
 * OutOfMemoryError raised while submitting, as when a worker thread cannot be started, is caught
 * there and handed in turn to the shared availability flag, the subclass hook and any registered
 * OomCallback.
 */
package com.bytedance.sdk.component.executor;

import com.bytedance.sdk.component.threadpool.OomCallback;
import com.bytedance.sdk.component.threadpool.PoolManager;
import com.bytedance.sdk.component.threadpool.PoolStatus;
import com.bytedance.sdk.component.threadpool.policy.RejectPolicy;
import com.bytedance.sdk.component.task.BizRunnable;
import com.bytedance.sdk.component.utils.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class BaseThreadPool extends ThreadPoolExecutor {
    public BaseThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue queue, ThreadFactory threadFactory) {
        // Uses RejectPolicy.defaultHandler when no rejection handler is given.
        this(corePoolSize, maximumPoolSize, keepAliveTime, unit, queue, threadFactory, RejectPolicy.defaultHandler);
    }

    public BaseThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }

    /**
     * Subclass hook for an OutOfMemoryError; task is null when the error came from
     * setCorePoolSize.
     */
    protected abstract void handleOutOfMemory(Runnable task, OutOfMemoryError error);

    public void dispatch(final Runnable task) {
        // Calls executeSafely directly, so a subclass override of execute is not consulted on this
        // path.
        executeSafely(task);
    }

    private void executeSafely(Runnable command) {
        try {
            // While the app is crashing, tasks are handed to a separate executor instead
            if (PoolManager.INSTANCE.isCrashing()) {
                Logger.w("BaseThreadPool", "crashing drop task :" + command);
                PoolManager.INSTANCE.getFallbackExecutor().submit(command);
                return;
            }
            // Tasks that are already wrapped are not wrapped a second time.
            if (command instanceof BizRunnable) {
                super.execute(command);
            } else {
                Runnable safeTask = new BizRunnable(command);
                super.execute(safeTask);
            }
        } catch (OutOfMemoryError e) {
            if (PoolManager.INSTANCE.isOomProtectEnabled()) {
                PoolStatus.setAvailable(false);
            }

            // If this hook throws, the OomCallback below is not reached.
            handleOutOfMemory(command, e);
            OomCallback callback = PoolManager.INSTANCE.getOomCallback();
            if (callback != null) {
                callback.onOutOfMemory(e);
            }
        }
    }

    @Override
    public void execute(Runnable command) {
        executeSafely(command);
    }

    public boolean isBusy() {
        // Never busy by default; subclasses supply their own load test.
        return false;
    }

    @Override
    public void setCorePoolSize(int size) {
        try {
            super.setCorePoolSize(size);
        } catch (Exception e) {
            // Errors such as an invalid size are only logged, so callers of setCorePoolSize never
            // see them.
            Logger.e("BaseThreadPool", e.getMessage());
        } catch (OutOfMemoryError e) {
            handleOutOfMemory(null, e);
        }
    }
}
