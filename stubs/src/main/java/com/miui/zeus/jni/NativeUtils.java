// Stand-in for the native helper library (another product's code, not in this tree).
// a(seed, flag) turns a seed into a broadcast action; the real mapping is native and unknown, so
// this answers the seed itself for either flag and makes up no action name.
package com.miui.zeus.jni;

public class NativeUtils {
    public static String a(String seed, boolean flag) {
        return seed == null ? "" : seed;
    }
}
