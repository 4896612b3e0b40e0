/*
 * Stand-in for the other ad SDK behind the Bridge protocol (not available here): the app-side TTFeedAd, which talks to its ad through the ad's Bridge.
 */
package com.bytedance.sdk.openadsdk.a.p.p;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTFeedAd;

public class mr implements TTFeedAd {
    private final Bridge bridge;

    public mr(Bridge bridge) {
        this.bridge = bridge;
    }
}
