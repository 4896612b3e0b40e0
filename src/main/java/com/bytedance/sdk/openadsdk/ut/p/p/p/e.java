/*
 * Adapts a splash click-eye listener to the Bridge protocol. Id 113101 wraps the ad Bridge from
 * slot 0 in a new a.p.p.yp before calling ready-to-show, while 113102 and 113103 carry no
 * arguments.
 */
package com.bytedance.sdk.openadsdk.ut.p.p.p;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.xiaomi.ad.mediation.sdk.b;

public class e implements Bridge {
    private final CSJSplashAd.SplashClickEyeListener listener;
    private ValueSet values;

    public e(CSJSplashAd.SplashClickEyeListener listener) {
        this.listener = listener;
        this.values = b.a;
    }

    @Override
    public ValueSet values() {
        return values;
    }

    @Override
    public <T> T call(int methodId, ValueSet obj, Class<T> referType) {
        // With no listener every id is dropped and the p hook does not run.
        if (listener == null) {
            return null;
        }
        switch (methodId) {
            case 113101:
                Bridge bridge = obj.objectValue(0, Bridge.class);
                listener.onSplashClickEyeReadyToShow(new com.bytedance.sdk.openadsdk.a.p.p.yp(bridge));
                break;
            case 113102:
                listener.onSplashClickEyeClick();
                break;
            case 113103:
                listener.onSplashClickEyeClose();
                break;
        }
        
        // Subclass hook, run after the switch for every id once a listener is set.
        p(methodId, obj, referType);

        return null;
    }

    protected void p(int methodId, ValueSet obj, Class callType) {
        
    }
}
