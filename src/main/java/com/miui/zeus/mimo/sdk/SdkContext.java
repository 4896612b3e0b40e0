/*
 * Static holder for SDK-wide state: the application context, a random UUID, a main-thread Handler
 * and a lazily started background Handler. init must run before getWorkHandler, because the worker
 * thread's name uses appContext's package name. init stores the context and UUID only the first
 * time, so later calls keep the original values, and then passes the context to AdSdkInitializer.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.UUID;

import mimo_1011.text.codec.StringDecoder;

public final class SdkContext {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Context appContext;
    private static String uuid;
    /**
     * Built when the class loads and bound to the main Looper, so anything posted to it runs on
     * the main thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Handler workHandler;

    private SdkContext() {
    }

    public static void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2548, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Keeps the application context rather than the context passed in. The cast to Application
        // below throws if that context is not an Application.
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
        }
        // Runs on every init call, not just the first one.
        AdSdkInitializer.init((Application) appContext);
    }

    // Lazily creates the handler of a background thread
    public static Handler getWorkHandler() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2549, new Class[0], Handler.class);
        if (result.isSupported) {
            return (Handler) result.result;
        }
        // The check is repeated under the class lock so that only one worker thread is started.
        // getLooper waits until the started thread has its Looper, so the handler can be built
        // right after start.
        if (workHandler == null) {
            synchronized (SdkContext.class) {
                if (workHandler == null) {
                    HandlerThread workThread = new HandlerThread(StringDecoder.decode(new byte[]{}, "") + appContext.getPackageName());
                    if (!workThread.isAlive()) {
                        workThread.start();
                    }
                    workHandler = new Handler(workThread.getLooper());
                }
            }
        }
        return workHandler;
    }

    /**
     * Null until init has run.
     */
    public static String getUuid() {
        return uuid;
    }

    // Returns the handler of the main looper
    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
