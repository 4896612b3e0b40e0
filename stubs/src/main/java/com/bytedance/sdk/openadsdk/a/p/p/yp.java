/*
 * Stand-in for the other ad SDK behind the Bridge protocol (not available here): the app-side CSJSplashAd, which talks to its ad through the ad's Bridge.
 */
package com.bytedance.sdk.openadsdk.a.p.p;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

public class yp implements CSJSplashAd {
    private final Bridge bridge;

    public yp(Bridge bridge) {
        this.bridge = bridge;
    }
}
