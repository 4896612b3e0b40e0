/*
 * Millisecond constants for a second, a minute and an hour, each built from the previous one.
 */
package com.miui.zeus.mimo.sdk;

/** Time spans in milliseconds. */
public final class TimeUtils {
    public static final int SECOND_MILLIS = 1000;
    public static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    /**
     * 3,600,000 ms, well within int range.
     */
    public static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;

    private TimeUtils() {
    }
}
