/*
 * Sends easy-play widget events across a Bridge: each method packs its arguments into a ValueSet
 * with b.a(n), n being the slot count, and calls the bridge with a fixed id.
 */
package com.bytedance.sdk.openadsdk.u.p.yp.p;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.xiaomi.ad.mediation.sdk.b;

import org.json.JSONObject;

public class yp {
    private final Bridge bridge;

    public yp(Bridge bridge) {
        // A null bridge is swapped for b.NULL_BRIDGE, so the methods below never have to check for null.
        this.bridge = bridge == null ? b.NULL_BRIDGE : bridge;
    }


    public void p(JSONObject json) {
        b valueBuilder =  b.a(1);
        valueBuilder.a(0, json);
        bridge.call(144101, valueBuilder.b(), Void.class);
    }

    /**
     * Asks with no arguments for a JSONObject; with NULL_BRIDGE the answer is null, because its
     * call() returns null when it has no listener.
     */
    public JSONObject p() {
        b valueBuilder =  b.a(0);
        return bridge.call(144102, valueBuilder.b(), JSONObject.class);
    }

    public void yp(JSONObject json) {
        b valueBuilder =  b.a(1);
        valueBuilder.a(0, json);
        bridge.call(144103, valueBuilder.b(), Void.class);
    }

    public void e(JSONObject json) {
        b valueBuilder =  b.a(1);
        valueBuilder.a(0, json);
        bridge.call(144104, valueBuilder.b(), Void.class);
    }

    public void yp() {
        b valueBuilder =  b.a(0);
        bridge.call(144105, valueBuilder.b(), Void.class);
    }




}
