/*
 * Checks that scheduleRepeating, with delay 0 and period 50, runs its task on the main looper
 * thread. Robolectric keeps the main looper paused, so each poll idles it before reading. The
 * scheduler is cancelled in finally so the task stops firing into later tests.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class RepeatingTaskSchedulerTest {

    @Test
    public void repeatedTaskRunsOnTheMainThread() throws Exception {
        final AtomicReference<Thread> ranOn = new AtomicReference<>();
        RepeatingTaskScheduler scheduler = new RepeatingTaskScheduler();
        scheduler.scheduleRepeating(0, 50, new Runnable() {
            @Override
            public void run() {
                ranOn.set(Thread.currentThread());
            }
        });
        try {
            SdkTestSupport.waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idle();
                return ranOn.get() != null;
            });
        } finally {
            scheduler.cancel();
        }
        assertSame(Looper.getMainLooper().getThread(), ranOn.get());
    }
}
