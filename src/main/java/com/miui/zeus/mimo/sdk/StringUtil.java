/*
 * Null-tolerant string helpers: emptiness checks, a signed digits-only test, parsers that return a
 * default instead of throwing, and locale-fixed number formatting.
 */
package com.miui.zeus.mimo.sdk;

import java.util.Locale;

/** String checks and lenient parsing. */
public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** True for an optional minus sign followed by decimal digits only. */
    public static boolean isNumeric(String s) {
        if (isEmpty(s)) {
            return false;
        }
        int start = s.charAt(0) == '-' ? 1 : 0;
        // A lone "-" is rejected here, since it has no digits after the sign.
        if (start == s.length()) {
            return false;
        }
        for (int i = start; i < s.length(); i++) {
            // Passing this test does not mean Long.parseLong succeeds: a long enough run of digits
            // overflows the long range.
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean parseBoolean(String s, boolean defaultValue) {
        // equalsIgnoreCase returns false for null, so null and any other text fall through to the
        // default.
        if ("true".equalsIgnoreCase(s)) {
            return true;
        }
        if ("false".equalsIgnoreCase(s)) {
            return false;
        }
        return defaultValue;
    }

    public static long parseLong(String s, long defaultValue) {
        // Any parse failure, such as null, "" or "12a", returns the default, e.g. parseLong("12a",
        // 7) is 7.
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /** The string itself, or "" for null. */
    public static String normalize(String s) {
        return s == null ? "" : s;
    }

    public static String format(double value, int decimals) {
        // Locale.US fixes the decimal point as '.', e.g. format(3.14159, 2) is "3.14"; a negative
        // decimals value makes an invalid pattern and throws.
        return String.format(Locale.US, "%." + decimals + "f", value);
    }
}
