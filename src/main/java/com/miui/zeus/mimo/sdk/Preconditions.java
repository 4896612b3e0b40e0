/*
 * Static guards that either return the checked reference unchanged or throw. A null reference
 * raises NullPointerException, and a false condition raises IllegalArgumentException. The key and
 * value helpers put the argument's name in the message.
 */
package com.miui.zeus.mimo.sdk;

/** Argument checks that throw on a bad value. */
public final class Preconditions {
    private Preconditions() {
    }

    /**
     * Returning the argument lets a caller check and assign in one expression, as
     * VideoProxyServer's constructor does.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkKey(String key) {
        checkNotNull(key, "key");
    }

    /**
     * The key is checked first, so when both are null the message is "key".
     */
    public static void checkKeyValue(String key, Object value) {
        checkNotNull(key, "key");
        checkNotNull(value, "value");
    }
}
