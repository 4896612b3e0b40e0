/*
 * Holds the process-wide application context and two handlers: one bound to the main looper and
 * created at class load, and one created lazily on a dedicated background HandlerThread. init must
 * run with a usable context before getAppContext or getWorkerHandler, which otherwise throw
 * IllegalStateException. getMainHandler works without init.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import mimo_1011.text.codec.StringDecoder;

public final class ContextHolder {
    private static Context appContext;
    private static Handler workerHandler;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private ContextHolder() {
    }

    public static void init(Context context) {
        // Only the application context is kept, so an Activity passed in is not retained. A null
        // context leaves any earlier value in place, and logging is enabled either way.
        if (context != null && context.getApplicationContext() != null) {
            appContext = context.getApplicationContext();
        }
        Logger.setLogEnabled(true);
    }

    public static Context getAppContext() {
        checkInitialized();
        return appContext;
    }

    public static Handler getWorkerHandler() {
        checkInitialized();
        if (workerHandler == null) {
            // Double-checked locking makes concurrent first callers share one thread. getLooper
            // blocks until the new thread has prepared its looper.
            synchronized (ContextHolder.class) {
                if (workerHandler == null) {
                    HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(new byte[0], "") + appContext.getPackageName());
                    if (!handlerThread.isAlive()) {
                        handlerThread.start();
                    }
                    workerHandler = new Handler(handlerThread.getLooper());
                }
            }
        }
        return workerHandler;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    private static void checkInitialized() {
        if (appContext == null) {
            throw new IllegalStateException(StringDecoder.decode(new byte[0], ""));
        }
    }
}
