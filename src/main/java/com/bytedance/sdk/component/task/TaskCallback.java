package com.bytedance.sdk.component.task;

/**
 * Told when a BizRunnable has finished its task.
 */
public interface TaskCallback {
    void onComplete(BizRunnable runnable, boolean accepted);
}
