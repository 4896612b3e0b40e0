/*
 * Keeps process-wide SDK flags in static fields, read and written through static methods, so no
 * instance is ever made.
 */
package com.miui.zeus.mimo.sdk.utils;

/** The SDK's process-wide switches (debug, staging server) and its version name. */
public final class MimoSdkInitHolder {
    private static final String VERSION_NAME = "1.0";
    /**
     * Volatile so a flag set on one thread is seen by readers on other threads without locking.
     */
    private static volatile boolean debugOn;
    private static volatile boolean stagingOn;

    private MimoSdkInitHolder() {
    }

    public static boolean isDebugOn() {
        return debugOn;
    }

    public static void setDebugOnSetting(boolean on) {
        debugOn = on;
    }

    public static boolean isStagingOn() {
        return stagingOn;
    }

    public static String getVersionName() {
        return VERSION_NAME;
    }
}
