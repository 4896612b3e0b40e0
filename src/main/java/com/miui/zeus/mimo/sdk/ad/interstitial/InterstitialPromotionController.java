package com.miui.zeus.mimo.sdk.ad.interstitial;

import android.content.Context;
import android.view.View;

import com.miui.zeus.mimo.sdk.ClickInfo;
import com.miui.zeus.mimo.sdk.InterstitialTemplateView;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * The promotion part of an interstitial template, shown only for an ad that carries a promotion.
 * The ad model (BaseAdInfo) carries none, so no promotion view is added, the listener is never
 * called, and callers keep their icon flipping and button order.
 */
public class InterstitialPromotionController {
    private OnPromotionViewClickListener listener;

    public interface OnPromotionViewClickListener {
        void onPromotionClick(View view, ClickInfo clickInfo);
    }

    /**
     * Nothing is kept from the arguments.
     */
    public InterstitialPromotionController(Context context, InterstitialTemplateView templateView, BaseAdInfo adInfo) {
    }

    /**
     * Always false, so callers take the layout without a promotion.
     */
    public static boolean hasPromotion(BaseAdInfo adInfo) {
        return false;
    }

    /**
     * Stored only, since init adds no view that could call it.
     */
    public void setOnPromotionViewClickListener(OnPromotionViewClickListener listener) {
        this.listener = listener;
    }

    /** Adds the promotion views to the template: none, as no ad carries a promotion. */
    public void init() {
    }
}
