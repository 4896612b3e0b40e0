/*
 * Adapts a native ad load listener to the Bridge protocol. Id 143101 forwards an error code and
 * message, and 143102 converts a list of ad Bridges into po-wrapped ads for onNativeAdLoad.
 */
package com.xiaomi.ad.mediation.sdk;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.a.p.p.po;

import java.util.ArrayList;
import java.util.List;

public class ut implements Bridge {
    private final TTAdNative.NativeAdListener listener;
    private ValueSet values;

    public ut(TTAdNative.NativeAdListener listener) {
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
            case 143101:
                int code = obj.intValue(0);
                String message = obj.objectValue(1, String.class);
                listener.onError(code, message);
                break;
            case 143102:
                // A missing list is replaced by an empty one, so a load with no slot 0 still
                // reaches the listener as an empty list; each element must be a Bridge, or the
                // loop below fails with a ClassCastException.
                List<Bridge> bridges = obj.objectValue(0, List.class);
                if (bridges == null) {
                    bridges = new ArrayList<>(0);
                }
                List<TTNativeAd> nativeAdList = new ArrayList<>();
                for (Bridge bridge : bridges) {
                    nativeAdList.add(new po(bridge));
                }

                listener.onNativeAdLoad(nativeAdList);
                break;
        }
        
        // Runs for every id once a listener is set.
        p(methodId, obj, referType);

        return null;
    }

    protected void p(int methodId, ValueSet obj, Class callType) {
        
    }


}
