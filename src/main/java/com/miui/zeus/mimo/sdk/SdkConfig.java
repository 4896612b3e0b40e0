/*
 * Holds a compile-time DEBUG flag set to false and two string constants built by StringDecoder
 * when the class loads.
 */
package com.miui.zeus.mimo.sdk;

import mimo_1011.text.codec.StringDecoder;

public final class SdkConfig {
    public static final String PRIMARY_VALUE = StringDecoder.decode(new byte[]{}, "");
    public static final boolean DEBUG = false;

    public static final String SECONDARY_VALUE = StringDecoder.decode(new byte[]{}, "");
}
