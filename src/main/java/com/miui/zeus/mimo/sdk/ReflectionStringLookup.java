/*
 * Fetches a string by reflection from a class and a static method whose names are decoded at run
 * time, so there is no compile-time link to that class. Both methods follow the same path: load
 * the class, look up the public method, invoke it with a null receiver, log the result and return
 * it, or return null on any failure.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;

import mimo_1011.text.codec.StringDecoder;

public class ReflectionStringLookup {
    private static final String logTag;

    static {
        logTag = StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Calls the target method with a (Context, String) pair. If the class can't be loaded it
     * returns null at once; if the method is missing, throws, or returns a non-String, the
     * exception is swallowed and null is returned.
     */
    public static String lookupWithContextAndArg(Context context, String arg) {
        String result = null;

        Class<?> cls;
        try {
            cls = Class.forName(StringDecoder.decode(new byte[]{}, ""));
        } catch (Exception e) {
            // ignore
            return result;
        }

        String methodName = StringDecoder.decode(new byte[]{},
                "");
        try {
            // Invoking with a null receiver needs the target method to be static; a non-static
            // method throws here, so null is returned.
            result = (String) cls.getMethod(methodName, Context.class, String.class).invoke(null, context, arg);
            MimoLog.logDebug(logTag, StringDecoder.decode(new byte[]{},
                    "") + result);
        } catch (Exception e) {
            // ignore
        }

        return result;
    }

    /**
     * Same path as above, but the target method takes only a Context.
     */
    public static String lookupWithContext(Context context) {
        String result = null;

        Class<?> cls;
        try {
            cls = Class.forName(StringDecoder.decode(new byte[]{}, ""));
        } catch (Exception e) {
            return result;
        }

        String methodName = StringDecoder.decode(new byte[]{}, "");
        try {
            result = (String) cls.getMethod(methodName, Context.class).invoke(null, context);
            MimoLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, "") + result);
        } catch (Exception e) {
            // ignore
        }

        return result;
    }
}
