package com.miui.zeus.mimo.sdk;

import mimo_1011.text.codec.StringDecoder;

public final class SdkConstants2 {
    public static final String PREFS_NAME;
    public static final String CONFIG_KEY;
    public static final boolean DEBUG_ENABLED = false;

    public SdkConstants2() {
    }

    static {
        PREFS_NAME = StringDecoder.decode(new byte[]{}, "");
        CONFIG_KEY = StringDecoder.decode(new byte[]{}, "");
    }
}
