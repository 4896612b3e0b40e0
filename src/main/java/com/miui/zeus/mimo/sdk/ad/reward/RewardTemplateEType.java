package com.miui.zeus.mimo.sdk.ad.reward;

import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.EndPageTemplate;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplateEDefaultView;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplateHorizontalE1View;

/** The reward ad's end page: one constant per template. */
public enum RewardTemplateEType {
    /** Close button, blurred video frame and a card with brand, summary and button. */
    DEFAULT {
        @Override
        public EndPageTemplate newTemplateView(ViewGroup parent) {
            return RewardTemplateEDefaultView.inflate(parent);
        }
    },
    /** App card with icon, score and six elements over a stack of screenshots. */
    HORIZONTAL_E1 {
        @Override
        public EndPageTemplate newTemplateView(ViewGroup parent) {
            return RewardTemplateHorizontalE1View.inflate(parent);
        }
    };

    /**
     * Each call builds a new end-page view in parent. RewardTemplatePType.getRewardTemplateEType
     * picks the constant for an ad.
     */
    public abstract EndPageTemplate newTemplateView(ViewGroup parent);
}
