package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** Whether the end page blurs the ad's video frame behind it. */
public final class BlurUtil {
    private BlurUtil() {
    }

    /** Nothing in the ad turns the blur off: it is on, as for the view's other blurred backgrounds. */
    public static boolean getBlurSampling(BaseAdInfo adInfo) {
        // The argument is never read, so any ad, even null, gives true.
        return true;
    }
}
