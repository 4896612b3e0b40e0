/*
 * Stand-in for the other ad SDK behind the Bridge protocol (not available here): the app-side TTNativeAd, which talks to its ad through the ad's Bridge.
 */
package com.bytedance.sdk.openadsdk.a.p.p;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTNativeAd;

public class po implements TTNativeAd {
    private final Bridge bridge;

    public po(Bridge bridge) {
        this.bridge = bridge;
    }
}
