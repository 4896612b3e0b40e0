/*
 * Adapts a full-screen video load listener to the Bridge protocol. Id 132101 reports an error code
 * and message, 132102 and 132103 wrap the ad Bridge from slot 0 in a new z for the load and cached
 * events, and 132104 calls the cached callback with no ad.
 */
package com.xiaomi.ad.mediation.sdk;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.a.p.p.z;

public class e implements Bridge {
    private final TTAdNative.FullScreenVideoAdListener listener;
    private ValueSet values;

    public e(TTAdNative.FullScreenVideoAdListener listener) {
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
            case 132101:
                int code = obj.intValue(0);
                // Slot 0 is the int code and slot 1 the message; with a ValueSet built by b, a
                // non-String slot 1 gives a null message.
                String message = obj.objectValue(1, String.class);
                listener.onError(code, message);
                break;
            case 132102:
                Bridge bridge = obj.objectValue(0, Bridge.class);
                z fullScreenVideoAd = new z(bridge);
                listener.onFullScreenVideoAdLoad(fullScreenVideoAd);
                break;
            case 132103:
                bridge = obj.objectValue(0, Bridge.class);
                fullScreenVideoAd = new z(bridge);
                listener.onFullScreenVideoCached(fullScreenVideoAd);
                break;
            case 132104:
                listener.onFullScreenVideoCached();
                break;
        }
        
        // Reached after every id, known or not, when a listener is present.
        p(methodId, obj, referType);

        return null;
    }

    protected void p(int methodId, ValueSet obj, Class callType) {
        
    }
}
