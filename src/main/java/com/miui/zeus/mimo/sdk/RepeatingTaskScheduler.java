/*
 * Runs a task repeatedly on the main thread. A one-thread scheduler waits an initial delay, then
 * repeats with a fixed delay in milliseconds, and each time posts the task to SdkContext's main
 * handler. Only one schedule is live at a time, because each scheduleRepeating first cancels the
 * previous one.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 重复任务定时调度器
 *
 */
public class RepeatingTaskScheduler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ScheduledThreadPoolExecutor scheduler;

    public void scheduleRepeating(long initialDelay, final long period, final Runnable task) {
        if (PatchProxy.proxy(new Object[]{new Long(initialDelay), new Long(period), task}, this, changeQuickRedirect, false, 1937, new Class[]{Long.TYPE, Long.TYPE, Runnable.class}, Void.TYPE).isSupported) return;
        // cancel shuts the old executor down and nulls it, so the check below always creates a
        // fresh one.
        cancel(); // cancel previous schedules
        if (scheduler == null) {
            scheduler = new ScheduledThreadPoolExecutor(1);
        }

        // Example: initialDelay 0 with period 1000 posts the task at about 0, 1000 and 2000 ms;
        // the delay counts from the end of each posting, not from the end of the task on the main
        // thread.
        scheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1939, new Class[0], Void.TYPE).isSupported) return;
                SdkContext.getMainHandler().post(task);
            }
        }, initialDelay, period, TimeUnit.MILLISECONDS);
    }

    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1938, new Class[0], Void.TYPE).isSupported) return;
        if (scheduler != null) {
            // shutdownNow stops future postings, but runs already posted to the main handler still
            // execute.
            scheduler.shutdownNow();
            scheduler = null;
        }
    }
}
