package com.miui.zeus.mimo.sdk;

import mimo_1011.text.codec.StringDecoder;

/**
 * Three timeout values in descending order (6000, 5000, 4000), plus a log tag built by
 * StringDecoder.
 */
public class TimeoutConstants {
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, "");
    public static final int TIMEOUT_LONG = 6000;
    public static final int TIMEOUT_MEDIUM = 5000;
    public static final int TIMEOUT_SHORT = 4000;
}
