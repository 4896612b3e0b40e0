package com.miui.zeus.mimo.sdk;

import android.os.Looper;

/** Runs work on the main thread: at once when called there, else posted to the main looper. */
public final class MainThreadRunner {
    private MainThreadRunner() {
    }

    public static void execute(Runnable runnable) {
        // Runs inline on the main thread, so the work is done before this call returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            ContextHolder.getMainHandler().post(runnable);
        }
    }
}
