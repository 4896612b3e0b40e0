/*
 * Stand-in for the other ad SDK behind the Bridge protocol (not available here): the native ad type and its listeners (listener members as the adapters call them).
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

import org.json.JSONObject;

public interface TTNativeAd {
    interface ExpressRenderListener {
        void onRenderSuccess(View view, float width, float height, boolean automaticHeight);
    }

    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    interface EasyPlayWidgetListener {
        void onInfo(JSONObject info);

        JSONObject getEstimatedInteractionArea();

        void onCanRenderSuccess(JSONObject info);

        void onCanRenderFail(JSONObject info);

        void onClose();
    }
}
