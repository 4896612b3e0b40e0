package com.bytedance.sdk.component.executor;

import com.bytedance.sdk.component.threadpool.Prioritized;

/**
 * A task handed from one pool to the other; its type tells BigThreadPool not to send it back.
 */
public class RedirectedRunnable implements Runnable, Prioritized {
    private final Runnable task;

    public RedirectedRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public int getPriority() {
        // Tasks that are not Prioritized get Thread.NORM_PRIORITY (5).
        return task instanceof Prioritized ? ((Prioritized) task).getPriority() : Thread.NORM_PRIORITY;
    }

    @Override
    public void run() {
        // Runs on the thread of whichever pool accepted the wrapper.
        task.run();
    }
}
