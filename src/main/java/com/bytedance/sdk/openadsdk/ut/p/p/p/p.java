/*
 * Adapts a splash ad listener to the Bridge protocol, handling show, click and close ids. Each
 * wraps the ad Bridge from slot 0 in a new a.p.p.yp, so the listener gets a fresh wrapper per
 * event rather than one shared object.
 */
package com.bytedance.sdk.openadsdk.ut.p.p.p;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.xiaomi.ad.mediation.sdk.b;

public class p implements Bridge {
    private final CSJSplashAd.SplashAdListener listener;
    private ValueSet values;

    public p(CSJSplashAd.SplashAdListener listener) {
        this.listener = listener;
        this.values = b.a;
    }

    @Override
    public ValueSet values() {
        return values;
    }

    @Override
    public <T> T call(int methodId, ValueSet obj, Class<T> referType) {
        if (listener == null) {
            return null;
        }
        switch (methodId) {
            case 111101:
                Bridge bridge = obj.objectValue(0, Bridge.class);
                listener.onSplashAdShow(new com.bytedance.sdk.openadsdk.a.p.p.yp(bridge));
                break;
            case 111102:
                bridge = obj.objectValue(0, Bridge.class);
                listener.onSplashAdClick(new com.bytedance.sdk.openadsdk.a.p.p.yp(bridge));
                break;
            case 111103:
                bridge = obj.objectValue(0, Bridge.class);
                // Close alone carries a second argument, an int type in slot 1; with a ValueSet
                // built by b, a missing slot gives 0.
                int type = obj.intValue(1);
                listener.onSplashAdClose(new com.bytedance.sdk.openadsdk.a.p.p.yp(bridge), type);
                break;
        }
        
        // Runs for handled and unhandled ids alike; call() returns null in all cases.
        p(methodId, obj, referType);

        return null;
    }

    protected void p(int methodId, ValueSet obj, Class callType) {
        
    }
}
