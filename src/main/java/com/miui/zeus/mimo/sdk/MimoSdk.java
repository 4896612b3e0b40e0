package com.miui.zeus.mimo.sdk;

import android.content.Context;

/**
 * The SDK's entry: a host app calls {@link #init(Context)} from its {@code Application.onCreate}.
 */
public final class MimoSdk {
    private MimoSdk() {
    }

    /**
     * Only hands the context on to SdkContext; the rest of the SDK reads it there.
     */
    public static void init(Context context) {
        SdkContext.init(context);
    }
}
