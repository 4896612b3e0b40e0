package com.miui.zeus.mimo.sdk.ad.interstitial;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** Aspect ratio of an interstitial ad's material: the template sizes its media container by it. */
public enum InterstitialResType {
    TYPE_3X2,
    TYPE_9X16,
    TYPE_16X9;

    /** Vertical material is 9:16, a video 16:9, a picture 3:2. */
    public static InterstitialResType typeOf(BaseAdInfo adInfo) {
        // Vertical is checked first, so a vertical video is 9:16, not 16:9.
        if (adInfo.isVerticalAd()) {
            return TYPE_9X16;
        }
        return adInfo.isVideoAd() ? TYPE_16X9 : TYPE_3X2;
    }
}
