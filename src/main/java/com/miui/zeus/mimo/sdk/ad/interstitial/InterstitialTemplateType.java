package com.miui.zeus.mimo.sdk.ad.interstitial;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** The interstitial template an ad asks for by its template type (the constant's name). */
public enum InterstitialTemplateType {
    TEMPLATE_DEFAULT(false),
    TEMPLATE_8_HORIZONTAL(false),
    TEMPLATE_XENOMORP_A1(true),
    TEMPLATE_XENOMORP_A2(true),
    TEMPLATE_XENOMORP_B1(true),
    TEMPLATE_XENOMORP_B2(true),
    TEMPLATE_XENOMORP_C1(true),
    TEMPLATE_XENOMORP_HORIZONTAL_A1(true),
    TEMPLATE_XENOMORP_HORIZONTAL_C1(true);

    /**
     * True only for the XENOMORP constants.
     */
    private final boolean xenomorp;

    InterstitialTemplateType(boolean xenomorp) {
        this.xenomorp = xenomorp;
    }

    public boolean isXenomorpType() {
        return xenomorp;
    }

    /** Never null: an unknown or missing template type is TEMPLATE_DEFAULT. */
    public static InterstitialTemplateType typeOf(BaseAdInfo adInfo) {
        String templateType = adInfo.getTemplateType();
        for (InterstitialTemplateType type : values()) {
            // Case is ignored, so "template_8_horizontal" gives TEMPLATE_8_HORIZONTAL. A null
            // template type matches nothing and falls to the default.
            if (type.name().equalsIgnoreCase(templateType)) {
                return type;
            }
        }
        return TEMPLATE_DEFAULT;
    }
}
