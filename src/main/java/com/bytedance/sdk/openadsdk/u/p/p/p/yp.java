/*
 * Adapts an easy-play widget listener to the Bridge protocol, mapping ids 144101 to 144105 onto
 * info, area query, render success, render failure and close callbacks. The yp sender in the
 * u.p.yp.p package issues these same ids.
 */
package com.bytedance.sdk.openadsdk.u.p.p.p;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.xiaomi.ad.mediation.sdk.b;

import org.json.JSONObject;

public class yp implements Bridge {
    private final TTNativeAd.EasyPlayWidgetListener listener;
    private ValueSet values;

    public yp(TTNativeAd.EasyPlayWidgetListener listener) {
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
            case 144101:
                JSONObject infoJson = obj.objectValue(0, JSONObject.class);
                listener.onInfo(infoJson);
                break;
            case 144102:
                // The only id that answers a value: the listener's area is cast to T unchecked and
                // returned at once, so the p hook is skipped for this id.
                return (T) listener.getEstimatedInteractionArea();
            case 144103:
                JSONObject successJson = obj.objectValue(0, JSONObject.class);
                listener.onCanRenderSuccess(successJson);
                break;
            case 144104:
                JSONObject failJson = obj.objectValue(0, JSONObject.class);
                listener.onCanRenderFail(failJson);
                break;
            case 144105:
                listener.onClose();
                break;
        }
        
        // Reached by every other id, including unknown ones, before null is returned.
        p(methodId, obj, referType);

        return null;
    }

    protected void p(int methodId, ValueSet obj, Class callType) {
    }
}
