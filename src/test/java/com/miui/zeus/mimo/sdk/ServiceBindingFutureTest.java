/*
 * Exercises ServiceBindingFuture's blocking bind-and-query from a background thread, with
 * Robolectric's shadow application answering the bind with a stub IRemoteAdViewService. The first
 * future binds, but bindAndGet still returns null, the callback records only bindError and the
 * future reports done. The second future's timed call ends in a timeout because the main looper,
 * which would deliver the connection, is never run. Finally, a call made on the main thread itself
 * must throw a RuntimeException.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.miui.zeus.mimo.msa.IBinderViewCallBack;
import com.miui.zeus.mimo.msa.IRemoteAdViewService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ServiceBindingFutureTest {

    @Test
    public void boundServiceCannotBeConvertedBecauseTheStubNamesAreHiddenSoTheQueryEndsWithNull() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Any bindService aimed at this component name connects to this stub binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, "RemoteAdViewService"),
                new IRemoteAdViewService.Stub() {
                    @Override
                    public void showAdView(IBinderViewCallBack callBack) {
                    }
                });
        // The query and the callbacks may write from a thread other than the test thread, so the
        // list is copy-on-write.
        final List<String> events = new CopyOnWriteArrayList<>();
        final ServiceBindingFuture<Boolean, IRemoteAdViewService> query =
                new ServiceBindingFuture<Boolean, IRemoteAdViewService>(app, IRemoteAdViewService.class) {
                    @Override
                    public Boolean queryService(IRemoteAdViewService service) {
                        events.add("query");
                        return true;
                    }
                };
        ServiceBindingFuture.ServiceCallback callback = new ServiceBindingFuture.ServiceCallback() {
            @Override public void onBindError(Throwable throwable) { events.add("bindError"); }
            @Override public void onBindFailed() { events.add("bindFailed"); }
            @Override public void onException(Throwable throwable) { events.add("exception"); }
            @Override public void onTimeout() { events.add("timeout"); }
        };
        query.setCallback(callback);
        final Intent intent = new Intent().setComponent(new ComponentName(app, "RemoteAdViewService"));
        // "unset" stands for a call that never returned, so the assertNull below proves bindAndGet
        // really returned null.
        final AtomicReference<Object> result = new AtomicReference<Object>("unset");
        // bindAndGet blocks, so it runs on its own thread; as a daemon it cannot keep the JVM
        // alive if it hangs.
        Thread caller = new Thread(() -> result.set(query.bindAndGet(intent)));
        caller.setDaemon(true);

        caller.start();
        // The connection is delivered on the main looper, which only the test thread can idle. The
        // loop idles it in 10 ms joins, at most 500 times (about 5 s), until the caller ends.
        for (int i = 0; i < 500 && caller.isAlive(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            caller.join(10);
        }

        assertFalse("bindAndGet without a timeout returns", caller.isAlive());
        assertNull(result.get());
        assertEquals(Arrays.asList("bindError"), events);
        assertTrue(query.isDone());

        // a service that has not connected when the time is up (the main looper does not run) is a timeout
        ServiceBindingFuture<Boolean, IRemoteAdViewService> late =
                new ServiceBindingFuture<Boolean, IRemoteAdViewService>(app, IRemoteAdViewService.class) {
                    @Override
                    public Boolean queryService(IRemoteAdViewService service) {
                        return true;
                    }
                };
        late.setCallback(callback);
        result.set("unset");
        // 50 is the timeout given to bindAndGetWithTimeout. Nobody idles the main looper while
        // this thread waits, so the connection cannot arrive in time.
        Thread waiting = new Thread(() -> result.set(late.bindAndGetWithTimeout(intent, 50)));
        waiting.start();
        waiting.join();
        assertNull(result.get());
        // The same callback object is shared, so timeout is appended after the first future's
        // bindError.
        assertEquals(Arrays.asList("bindError", "timeout"), events);
        try {
            // This runs on the test thread, which Robolectric makes the main looper's thread, as
            // the catch block confirms.
            query.bindAndGet(new Intent());
            fail("a call on the main thread must throw");
        } catch (RuntimeException expected) {
            assertTrue(Looper.getMainLooper().isCurrentThread());
        }
    }
}
