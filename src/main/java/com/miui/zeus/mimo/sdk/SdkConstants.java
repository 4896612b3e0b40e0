/*
 * Holds shared constants: a timeout, small int codes, decoded strings and two names assigned in a
 * static block. Several codes share a value (statusPrimary, flagZero and statusQuaternary are all
 * 0), so a comparison cannot tell them apart. All strings are decoded once when the class
 * initialises, so every reader shares the same instances.
 */
package com.miui.zeus.mimo.sdk;

import mimo_1011.text.codec.StringDecoder;

public class SdkConstants {
    
    public static final int timeoutSeconds = 30;
    public static final int statusPrimary = 0;
    public static final int statusSecondary = 1;
    public static final int statusTertiary = 2;

    public static final int flagZero = 0;
    /**
     * Equal to statusPrimary and flagZero.
     */
    public static final int statusQuaternary = 0;
    /**
     * -1 lies outside the 0 to 2 range of the other status codes.
     */
    public static final int statusUnknown = -1;

    /**
     * Decoded at class initialisation rather than inlined, so each read goes through this class.
     */
    public static final String stringConstantA = StringDecoder.decode(new byte[]{}, "");
    public static final String stringConstantB = StringDecoder.decode(new byte[]{}, "");
    public static final String stringConstantC = StringDecoder.decode(new byte[]{}, "");
    public static final String stringConstantD = StringDecoder.decode(new byte[]{}, "");
    public static final String stringConstantE = StringDecoder.decode(new byte[]{}, "");
    public static final String stringConstantF = StringDecoder.decode(new byte[]{}, "");
    public static final String stringConstantG = StringDecoder.decode(new byte[]{}, "");
    public static final String stringConstantH = StringDecoder.decode(new byte[]{}, "");
    public static final String stringConstantI = StringDecoder.decode(new byte[]{}, "");
    public static final String stringConstantJ = StringDecoder.decode(new byte[]{}, "");
    public static final String stringConstantK = StringDecoder.decode(new byte[]{}, "");
    public static final String stringConstantL = StringDecoder.decode(new byte[]{}, "");
    public static final String stringConstantM = StringDecoder.decode(new byte[]{}, "");
    public static final String stringConstantN = StringDecoder.decode(new byte[]{}, "");
    public static final String stringConstantO = StringDecoder.decode(new byte[]{}, "");
    public static final String stringConstantW = StringDecoder.decode(new byte[]{}, "");
    public static final String stringConstantX = StringDecoder.decode(new byte[]{}, "");
    public static final String stringConstantY = StringDecoder.decode(new byte[]{}, "");
    public static final String stringConstantZ = StringDecoder.decode(new byte[]{}, "");
    public static final String stringConstantUpperA = StringDecoder.decode(new byte[]{}, "");
    public static final String stringConstantUpperB = StringDecoder.decode(new byte[]{}, "");
    public static final String stringConstantUpperC = StringDecoder.decode(new byte[]{}, "");
    public static final String stringConstantUpperD = StringDecoder.decode(new byte[]{}, "");
    public static final String stringConstantUpperE = StringDecoder.decode(new byte[]{}, "");
    public static final String stringConstantUpperF = StringDecoder.decode(new byte[]{}, "");
    public static final String stringConstantUpperG = StringDecoder.decode(new byte[]{}, "");
    public static final String stringConstantUpperH = StringDecoder.decode(new byte[]{}, "");
    public static final String stringConstantUpperI = StringDecoder.decode(new byte[]{}, "");

    /**
     * This blank final, like CONFIG_KEY, must be assigned exactly once, which the static block
     * below does.
     */
    public static final String PREFS_NAME;
    public static final String CONFIG_KEY;
    /**
     * A compile-time constant: Java inlines it into the classes that read it, so changing it
     * requires recompiling them.
     */
    public static final boolean DEBUG_ENABLED = false;

    static {
        PREFS_NAME = StringDecoder.decode(new byte[]{}, "");
        CONFIG_KEY = StringDecoder.decode(new byte[]{}, "");
    }
}
