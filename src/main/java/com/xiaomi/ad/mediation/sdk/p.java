/*
 * Adapts a draw feed load listener to the Bridge protocol. An error id passes the code and message
 * through, and a load id turns a list of ad Bridges into a list of o-wrapped ads.
 */
package com.xiaomi.ad.mediation.sdk;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.a.p.p.o;

import java.util.ArrayList;
import java.util.List;

public class p implements Bridge {
    private final TTAdNative.DrawFeedAdListener listener;
    private ValueSet values;

    public p(TTAdNative.DrawFeedAdListener listener) {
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
            case 172101:
                int code = obj.intValue(0);
                String message = obj.objectValue(1, String.class);
                listener.onError(code, message);
                break;
            case 172102:
                // The list is read unchecked; a missing slot becomes an empty list, so the
                // listener still gets a load call with zero ads instead of null.
                List<Bridge> bridges = obj.objectValue(0, List.class);
                if (bridges == null) {
                    bridges = new ArrayList<>(0);
                }
                List<TTDrawFeedAd> drawFeedAdList = new ArrayList<>();
                // Order is kept: an input of two Bridges yields two wrappers in the same
                // positions.
                for (Bridge bridge : bridges) {
                    drawFeedAdList.add(new o(bridge));
                }

                listener.onDrawFeedAdLoad(drawFeedAdList);
                break;
        }
        
        p(methodId, obj, referType);

        return null;
    }

    protected void p(int methodId, ValueSet obj, Class callType) {
        
    }
}
