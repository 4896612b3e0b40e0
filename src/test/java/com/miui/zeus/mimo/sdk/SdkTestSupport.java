package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/** Starts the SDK afresh for the current test's Application (its start-up state is per process). */
final class SdkTestSupport {
    private SdkTestSupport() {
    }

    static Application startSdk() {
        // Clearing these statics makes init run its whole start-up again. Otherwise a later test
        // in the same process would skip it and keep the old context.
        ReflectionHelpers.setStaticField(SdkContext.class, "appContext", null);
        ReflectionHelpers.setStaticField(AdSdkInitializer.class, "initialized", false);
        BroadcastRegistrar.setRegistered(false);
        DebugModeController.setReceiverRegistered(false);
        Application app = RuntimeEnvironment.getApplication();
        MimoSdk.init(app);
        return app;
    }

    /** Polls a condition set by another thread, for at most 5 s. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Wall-clock deadline of 5000 ms. With 10 ms sleeps that is at most about 500 checks.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Waits till every task handed to ThreadPools.executor so far has run (the events sent on it are kept). */
    static void awaitPoolIdle() throws Exception {
        // The cast assumes the shared executor is a ThreadPoolExecutor. Any other executor throws
        // ClassCastException here.
        final ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadPools.executor;
        // a task just taken off the queue is counted only once its worker has locked it: see idle twice
        for (int i = 0; i < 2; i++) {
            waitFor(() -> pool.getCompletedTaskCount() == pool.getTaskCount());
            Thread.sleep(10);
        }
    }
}
