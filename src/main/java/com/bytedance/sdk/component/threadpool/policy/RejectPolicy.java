package com.bytedance.sdk.component.threadpool.policy;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Rejection handler of the shared pools: a rejected task runs on the submitting thread, so no
 * task is lost.
 */
public class RejectPolicy {
    /**
     * Running on the caller slows the submitter down while the pool is full. For a pool that has
     * been shut down, CallerRunsPolicy drops the task.
     */
    public static RejectedExecutionHandler defaultHandler = new ThreadPoolExecutor.CallerRunsPolicy();
}
