/*
 * Thin wrappers over android.util.Log. String.valueOf turns a null message or throwable into the
 * text "null".
 */
package com.bytedance.sdk.component.utils;

import android.util.Log;

/**
 * Log helper of the component libraries.
 */
public class Logger {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Logs the throwable's text as the message and attaches its stack trace.
     */
    public static void e(String tag, Throwable th) {
        Log.e(tag, String.valueOf(th), th);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, Throwable th) {
        Log.w(tag, th);
    }
}
