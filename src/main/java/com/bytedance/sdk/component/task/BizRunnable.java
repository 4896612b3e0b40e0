/*
 * Wraps a Runnable so that it runs at its own Prioritized priority and then reports completion to
 * an optional TaskCallback. Priority-ordered queues can compare wrappers through compareWith,
 * which defers to the wrapped tasks.
 */
package com.bytedance.sdk.component.task;

import com.bytedance.sdk.component.threadpool.Prioritized;
import com.bytedance.sdk.component.utils.Logger;

public class BizRunnable implements Comparable, Runnable {

    /**
     * removable and persistent are set by the pools and are only stored here.
     */
    private boolean removable = true;
    private boolean persistent = true;

    public final Runnable task;

    private TaskCallback callback;

    public BizRunnable(Runnable task) {
        this.task = task;
    }
    public BizRunnable(Runnable task, TaskCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    public void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    Runnable getTask() {
        return task;
    }

    @Override
    public void run() {
        Thread thread = Thread.currentThread();
        int priority = thread.getPriority();
        Runnable r = this.task;
        if (r instanceof Prioritized) {
            Prioritized p = (Prioritized) r;
            // Capped at Thread.MAX_PRIORITY; a value below MIN_PRIORITY makes setPriority throw,
            // which is logged and leaves the priority unchanged.
            int newPriority = Math.min(p.getPriority(), Thread.MAX_PRIORITY);
            try {
                thread.setPriority(newPriority);
            } catch (Throwable th) {
                Logger.e("BizRunnable", th);
            }
        }
        // If the task throws, the priority is not restored and the callback is not notified.
        this.task.run();

        try {
            thread.setPriority(priority);
        } catch (Throwable th) {
            Logger.e("BizRunnable", th);
        }
        // run always reports accepted as false.
        notifyCallback(false);
    }

    private void notifyCallback(boolean accepted) {
        if (callback != null) {
            callback.onComplete(this, accepted);
        }
    }

    @Override
    public int compareTo(Object that) {
        // Throws ClassCastException when the other object is not a BizRunnable.
        return compareWith((BizRunnable) that);
    }

    // Delegates ordering to the wrapped tasks when their classes are related and comparable
    public int compareWith(BizRunnable that) {
        Class<? extends Runnable> thisRClass = this.task.getClass();
        Class<? extends Runnable> thatRClass = that.task.getClass();
        boolean assignableFrom = thisRClass.isAssignableFrom(thatRClass) || thatRClass.isAssignableFrom(thisRClass);
        if (assignableFrom && this.task instanceof Comparable && that.task instanceof Comparable) {
            return ((Comparable) this.task).compareTo(that.task);
        }
        // Unrelated or non-comparable tasks compare as equal; for example, two unrelated Runnable
        // classes give 0.
        return 0;
    }

    public void setRemovable(boolean removable) {
        this.removable = removable;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }
}
