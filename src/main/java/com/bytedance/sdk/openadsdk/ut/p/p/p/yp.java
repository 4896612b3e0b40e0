/*
 * Adapts a splash card listener to the Bridge protocol. Id 121201 wraps the ad Bridge from slot 0
 * and reports it ready to show, and 112102 and 112103 report click and close with no arguments.
 * These ids match those sent by the yp sender in the ut.p.yp.p package.
 */
package com.bytedance.sdk.openadsdk.ut.p.p.p;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.xiaomi.ad.mediation.sdk.b;

public class yp implements Bridge {
    private final CSJSplashAd.SplashCardListener listener;
    private ValueSet values;

    public yp(CSJSplashAd.SplashCardListener listener) {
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
            case 121201:
                Bridge bridge = obj.objectValue(0, Bridge.class);
                listener.onSplashCardReadyToShow(new com.bytedance.sdk.openadsdk.a.p.p.yp(bridge));
                break;
            case 112102:
                listener.onSplashCardClick();
                break;
            case 112103:
                listener.onSplashCardClose();
                break;
        }
        
        // Subclass hook for every id, run only when a listener is set.
        p(methodId, obj, referType);

        return null;
    }

    protected void p(int methodId, ValueSet obj, Class callType) {
        
    }
}
