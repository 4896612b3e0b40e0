/*
 * Looks up platform system properties through a reflective call to the hidden
 * SystemProperties.get(String, String). A null result or any exception yields the default. The
 * one-argument form uses an empty default.
 */
package com.miui.zeus.mimo.sdk;

/**
 * Reads the platform's system properties (android.os.SystemProperties, not public) by reflection.
 */
public final class SystemProperties {
    private SystemProperties() {
    }

    public static String get(String key) {
        return get(key, "");
    }

    public static String get(String key, String defValue) {
        try {
            Object value = ReflectionUtils.invokeStaticDeclaredMethod(Class.forName("android.os.SystemProperties"),
                    "get", new Class[]{String.class, String.class}, key, defValue);
            return value == null ? defValue : (String) value;
        } catch (Exception e) {
            return defValue;
        }
    }
}
