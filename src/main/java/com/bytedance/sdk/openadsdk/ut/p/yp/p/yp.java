package com.bytedance.sdk.openadsdk.ut.p.yp.p;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.xiaomi.ad.mediation.sdk.b;

/**
 * Sends splash card events using the same ids that the adapter ut/p/p/p/yp expects.
 */
public class yp {
    private final Bridge bridge;

    public yp(Bridge bridge) {
        // A null bridge is swapped for b.NULL_BRIDGE, so the calls below never have to check for null.
        this.bridge = bridge == null ? b.NULL_BRIDGE : bridge;
    }

    public void p(com.bytedance.sdk.openadsdk.a.yp.yp.yp splashAd) {
        b valueBuilder =  b.a(1);
        valueBuilder.a(0, splashAd);
        bridge.call(121201, valueBuilder.b(), Void.class);
    }

    public void p() {
        b valueBuilder =  b.a(0);
        bridge.call(112102, valueBuilder.b(), Void.class);
    }

    public void yp() {
        b valueBuilder =  b.a(0);
        bridge.call(112103, valueBuilder.b(), Void.class);
    }
}
