/*
 * Stand-in for the other ad SDK behind the Bridge protocol (not available here): the SDK-side splash ad. It is the Bridge the app-side splash ad wraps; this stand-in
 * serves no ad calls (each call answers null).
 */
package com.bytedance.sdk.openadsdk.a.yp.yp;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

public class yp implements Bridge {
    @Override
    public ValueSet values() {
        return null;
    }

    @Override
    public <T> T call(int methodId, ValueSet values, Class<T> returnType) {
        return null;
    }
}
