/*
 * Lazily starts one shared background HandlerThread and hands out a single Handler bound to its
 * Looper, so callers can post work off the main thread. The first call starts the thread and
 * caches the Handler; later calls return that same instance.
 */
package com.miui.zeus.mimo.sdk;

import android.os.Handler;
import android.os.HandlerThread;

import mimo_1011.text.codec.StringDecoder;

public final class BackgroundHandlerHolder {
    private static Handler handler;
    private static HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, ""));

    public BackgroundHandlerHolder() {
    }

    public static Handler getHandler() {
        synchronized (BackgroundHandlerHolder.class) {
            if (handler == null) {
                synchronized (BackgroundHandlerHolder.class) {
                    if (handler == null) {
                        if (!handlerThread.isAlive()) {
                            handlerThread.start();
                        }
                        // The thread was started just above, so getLooper waits until that thread
                        // has prepared its Looper rather than returning null.
                        handler = new Handler(handlerThread.getLooper());
                    }
                }
            }
            return handler;
        }
    }
}
