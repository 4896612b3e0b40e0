package com.miui.zeus.mimo.sdk.ad.reward;

import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.RewardTemplateViews;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplateHorizontalImgP1View;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplateImgP1View;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplateP1View;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** The reward ad's main (playing) page: one constant per template. */
public enum RewardTemplatePType {
    /** Video ads. */
    P1(0) {
        @Override
        public RewardTemplateViews newTemplateView(ViewGroup parent) {
            return RewardTemplateP1View.inflateFromParent(parent);
        }
    },
    /** Picture ads in portrait. */
    IMG_P1(1) {
        @Override
        public RewardTemplateViews newTemplateView(ViewGroup parent) {
            return RewardTemplateImgP1View.createInGroup(parent);
        }
    },
    /** Picture ads in landscape. */
    HORIZONTAL_IMG_P1(2) {
        @Override
        public RewardTemplateViews newTemplateView(ViewGroup parent) {
            return RewardTemplateHorizontalImgP1View.createFromGroup(parent);
        }
    };

    /** 0: pill-shaped download button; 1: card with rounded bottom corners; 2: rounded button. */
    private final int downloadBtnCornerStyle;

    RewardTemplatePType(int downloadBtnCornerStyle) {
        this.downloadBtnCornerStyle = downloadBtnCornerStyle;
    }

    public abstract RewardTemplateViews newTemplateView(ViewGroup parent);

    /**
     * The corner style code documented on the field, from 0 to 2.
     */
    public int getDownloadBtnCornerStyle() {
        return downloadBtnCornerStyle;
    }

    /** The end page that follows this main page: app ads get the card stack with the screenshots. */
    public RewardTemplateEType getRewardTemplateEType(BaseAdInfo adInfo) {
        // A null ad gets DEFAULT.
        return adInfo != null && adInfo.isAppDownloadAd() ? RewardTemplateEType.HORIZONTAL_E1 : RewardTemplateEType.DEFAULT;
    }

    public static RewardTemplatePType typeOf(BaseAdInfo adInfo) {
        // A null ad gives null here, unlike getRewardTemplateEType, so callers must check.
        if (adInfo == null) {
            return null;
        }
        // Video is checked first, so a vertical video is P1, not IMG_P1.
        if (adInfo.isVideoAd()) {
            return P1;
        }
        return adInfo.isVerticalAd() ? IMG_P1 : HORIZONTAL_IMG_P1;
    }
}
