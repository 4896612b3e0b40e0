/*
 * Stand-in for the other ad SDK behind the Bridge protocol (not available here): the app-side TTNativeExpressAd, which talks to its ad through the ad's Bridge.
 */
package com.bytedance.sdk.openadsdk.a.p.p;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class ck implements TTNativeExpressAd {
    private final Bridge bridge;

    public ck(Bridge bridge) {
        this.bridge = bridge;
    }
}
