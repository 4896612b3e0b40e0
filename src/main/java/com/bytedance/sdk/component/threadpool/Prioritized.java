package com.bytedance.sdk.component.threadpool;

/**
 * A task that asks for a thread priority while it runs.
 */
public interface Prioritized {
    /**
     * RedirectedRunnable passes this value through when it wraps a task.
     */
    int getPriority();
}
