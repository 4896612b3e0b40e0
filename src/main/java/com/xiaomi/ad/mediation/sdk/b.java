package com.xiaomi.ad.mediation.sdk;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.a.p.p.ck;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts a native-express load listener to the Bridge protocol, turning a list of ad Bridges into
 * ck-wrapped ads.
 */
public class b implements Bridge {
    private final TTAdNative.NativeExpressAdListener yp;
    private ValueSet p;

    public b(TTAdNative.NativeExpressAdListener listener) {
        this.yp = listener;
        this.p = com.xiaomi.ad.mediation.sdk.b.a;
    }

    @Override
    public ValueSet values() {
        return p;
    }

    @Override
    public <T> T call(int methodId, ValueSet obj, Class<T> referType) {
        // With a null listener nothing is dispatched, and the hook p is skipped as well.
        if (yp == null) {
            return null;
        }
        switch (methodId) {
            case 153101:
                int code = obj.intValue(0);
                // Error ids carry the code in slot 0 and the message in slot 1.
                String message = obj.objectValue(1, String.class);
                yp.onError(code, message);
                break;
            case 153102:
                List<Bridge> bridges = obj.objectValue(0, List.class);
                // A missing list is treated as empty, so the listener still receives a non-null
                // empty list.
                if (bridges == null) {
                    bridges = new ArrayList<>(0);
                }
                List<TTNativeExpressAd> expressAdList = new ArrayList<>();
                for (Bridge bridge : bridges) {
                    // Each element is wrapped as it comes, so a list of 3 Bridges produces 3 ads
                    // in the same order.
                    expressAdList.add(new ck(bridge));
                }

                yp.onNativeExpressAdLoad(expressAdList);
                break;
        }
        
        // Runs after dispatch for every id, including ids this switch does not handle.
        p(methodId, obj, referType);

        return null;
    }

    protected void p(int methodId, ValueSet obj, Class callType) {
        
    }
}
