package com.miui.zeus.mimo.sdk;

/**
 * The debug switch set by the debug broadcasts; kept across process starts.
 */
public final class DebugSettings {
    private static final PreferenceStore STORE = new PreferenceStore("mimo_debug_settings");
    private static final String KEY_DEBUG_ON = "debug_on";

    private DebugSettings() {
    }

    public static void setDebugOn(boolean debugOn) {
        STORE.putBoolean(KEY_DEBUG_ON, debugOn);
    }

    public static boolean isDebugOn() {
        // Off until a debug broadcast has stored a value.
        return STORE.getBoolean(KEY_DEBUG_ON, false);
    }
}
