package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** Whether the end page blurs the ad's video frame behind it. */
public final class BlurUtil {
    private BlurUtil() {
    }

    /** The frame is blurred whenever there is an ad it comes from. */
    public static boolean getBlurSampling(BaseAdInfo adInfo) {
        return adInfo != null;
    }
}
