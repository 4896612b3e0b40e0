/*
 * Computes a set of device flags once, in the static initializer, from the Build fields
 * VERSION.INCREMENTAL and TYPE and from several system properties. The flags are exposed as public
 * constants, and the class cannot be instantiated.
 */
package com.miui.zeus.mimo.sdk;

import android.os.Build;
import android.text.TextUtils;

import mimo_1011.text.codec.StringDecoder;

public class BuildInfo extends Build {

    private static final String romMarker = StringDecoder.decode(new byte[]{}, "");
    public static final boolean isDevBuildVersion;
    public static final boolean isStableUserBuild;
    public static final boolean isMatchingBrand;
    public static final boolean isMarkedDevice;
    public static final boolean isSpecialRom;
    public static final boolean hasSpecialProperty;

    static {
        // isStableUserBuild on the next line reads isDevBuildVersion, so this assignment must come
        // first; an empty incremental version makes it false without running the pattern match.
        isDevBuildVersion = !TextUtils.isEmpty(VERSION.INCREMENTAL) && VERSION.INCREMENTAL.matches(StringDecoder.decode(new byte[]{}, ""));
        isStableUserBuild = StringDecoder.decode(new byte[]{}, "").equals(TYPE) && !isDevBuildVersion;

        // True when either of two properties, each read with an empty default, ends with its own
        // suffix.
        isSpecialRom = SystemProperties.get(StringDecoder.decode(new byte[]{}, ""), "")
                .endsWith(StringDecoder.decode(new byte[]{}, ""))
                || SystemProperties.get(StringDecoder.decode(new byte[]{}, ""), "")
                .endsWith(StringDecoder.decode(new byte[]{}, ""));

        String deviceProperty = SystemProperties.get(StringDecoder.decode(new byte[]{}, ""));
        isMatchingBrand = StringDecoder.decode(new byte[]{}, "").equals(deviceProperty);
        isMarkedDevice = SystemProperties.get(StringDecoder.decode(new byte[]{}, ""), "")
                .contains(StringDecoder.decode(new byte[]{}, ""));

        hasSpecialProperty = checkSpecialProperty();
    }

    /**
     * Always throws, so the flags are reached only through the static fields.
     */
    public BuildInfo() throws InstantiationException {
        throw new InstantiationException(StringDecoder.decode(new byte[]{}, ""));
    }

    private static boolean checkSpecialProperty() {
        return SystemProperties.get(StringDecoder.decode(new byte[]{}, "")).contains(StringDecoder.decode(new byte[]{}, ""));
    }
}
