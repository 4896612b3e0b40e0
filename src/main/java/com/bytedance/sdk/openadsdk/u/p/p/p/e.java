/*
 * Adapts an express render listener to the Bridge protocol. call() receives a method id with a
 * ValueSet and forwards the render-success event, reading its arguments by slot.
 */
package com.bytedance.sdk.openadsdk.u.p.p.p;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.xiaomi.ad.mediation.sdk.b;

public class e implements Bridge {
    private final TTNativeAd.ExpressRenderListener listener;

    private ValueSet values;

    public e(TTNativeAd.ExpressRenderListener listener) {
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
            case 142101:
                View view = obj.objectValue(0, View.class);
                float width = obj.floatValue(1);
                float height = obj.floatValue(2);
                // With a ValueSet built by b, a missing or non-Boolean slot 3 reads as false, and
                // missing size slots read as 0.
                boolean automaticHeight = obj.booleanValue(3);
                listener.onRenderSuccess(view, width, height, automaticHeight);
                break;
        }
        
        // Runs for every id, handled or not, so a subclass can react to ids the switch ignores;
        // call() itself always answers null.
        p(methodId, obj, referType);

        return null;
    }

    protected void p(int methodId, ValueSet obj, Class callType) {
        
    }
}
