/*
 * Checks the default uncaught-exception handler that is in place once the SDK starts. The test
 * swaps the handler it wraps, via reflection, for one that records each throwable. It then feeds
 * the handler one crash from a host-app class and two from classes under com.miui.zeus. It expects
 * all three to be passed on and two reports to reach the OneTrack client once the SDK's thread
 * pool is idle.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xiaomi.onetrack.OneTrack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UncaughtExceptionReporterTest {

    /**
     * Builds a throwable whose only stack frame names className, so the handler sees that class as
     * the place it was thrown.
     */
    private static Throwable thrownAt(String className) {
        Throwable t = new IllegalStateException("boom in " + className);
        t.setStackTrace(new StackTraceElement[]{new StackTraceElement(className, "run", "X.java", 7)});
        return t;
    }

    /** The events kept once the tasks sent so far have run. */
    private static List<OneTrack.Event> tracked() throws Exception {
        // Reports are sent as tasks on the SDK's pool, so the pool must be idle before the
        // client's event list is read.
        SdkTestSupport.awaitPoolIdle();
        return OneTrackReporter.getOneTrack(OneTrackReporter.getInstance()).getEvents();
    }

    @Test
    public void onlyCrashesThroughTheSdkAreReportedAndAllArePassedOn() throws Exception {
        SdkTestSupport.startSdk();
        // Counts events already kept, for example from SDK start, so that only the crash reports
        // are compared.
        final int before = tracked().size();
        final List<Throwable> passedOn = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                passedOn.add(throwable);
            }
        };
        // After startSdk this is the SDK's handler; the test calls it directly instead of crashing
        // a thread.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // stands for the handler that was the default before the SDK's
        Object original = ReflectionHelpers.getField(handler, "defaultHandler");
        ReflectionHelpers.setField(handler, "defaultHandler", previous);
        try {
            handler.uncaughtException(Thread.currentThread(), thrownAt("org.example.game.Level"));
            handler.uncaughtException(Thread.currentThread(), thrownAt("com.miui.zeus.mimo.sdk.ActivatePopupManager"));
            handler.uncaughtException(Thread.currentThread(), thrownAt("com.miui.zeus.jni.NativeUtils"));
        } finally {
            // Puts the wrapped handler back, so later tests in the same process see the real
            // chain.
            ReflectionHelpers.setField(handler, "defaultHandler", original);
        }

        // Every crash, reported or not, goes on to the wrapped handler.
        assertEquals(3, passedOn.size());
        // two reports reach the analytics client; event name and parameter keys are hidden strings,
        // so each is an event named "" with no parameters
        List<OneTrack.Event> events = tracked();
        assertEquals(before + 2, events.size());
        // The first event added after the baseline is the first report.
        OneTrack.Event report = events.get(before);
        assertEquals("", report.name);
        assertTrue(report.params.isEmpty());
    }
}
