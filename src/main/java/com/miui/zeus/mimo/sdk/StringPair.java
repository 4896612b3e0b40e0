/*
 * A pair of two strings that rejects null in either slot by throwing IllegalArgumentException.
 */
package com.miui.zeus.mimo.sdk;

import android.util.Pair;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import mimo_1011.text.codec.StringDecoder;

public class StringPair extends Pair<String, String> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public StringPair(String firstValue, String secondValue) {
        // The checks run after super because the superclass call must come first; a failed check
        // still throws before the caller gets the object.
        super(firstValue, secondValue);
        if (firstValue == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, ""));
        } else if (secondValue != null) {
        } else {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, ""));
        }
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
