/*
 * Adapts an ad interaction listener to the Bridge protocol, turning three method ids into click,
 * creative-click and show callbacks. Each incoming ad Bridge is wrapped in a new po before it
 * reaches the listener, so the listener never receives the raw Bridge.
 */
package com.bytedance.sdk.openadsdk.u.p.p.p;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.a.p.p.po;
import com.xiaomi.ad.mediation.sdk.b;

public class p implements Bridge {
    private final TTNativeAd.AdInteractionListener listener;
    private ValueSet values;

    public p(TTNativeAd.AdInteractionListener listener) {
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
            case 141101:
                View view = obj.objectValue(0, View.class);
                // Slot 0 holds the clicked View and slot 1 the ad Bridge; the show event at 141103
                // carries the Bridge in slot 0 instead.
                Bridge bridge = obj.objectValue(1, Bridge.class);
                listener.onAdClicked(view, new po(bridge));
                break;
            case 141102:
                view = obj.objectValue(0, View.class);
                bridge = obj.objectValue(1, Bridge.class);
                listener.onAdCreativeClick(view, new po(bridge));
                break;
            case 141103:
                bridge = obj.objectValue(0, Bridge.class);
                listener.onAdShow(new po(bridge));
                break;
        }
        
        // Called after the switch even for unknown ids, giving subclasses a hook; no value is
        // passed back to the caller.
        p(methodId, obj, referType);

        return null;
    }

    protected void p(int methodId, ValueSet obj, Class callType) {
    }
}
