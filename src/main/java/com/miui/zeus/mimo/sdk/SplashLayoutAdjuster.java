package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.ad.splash.SplashResType;

/** The parts of a splash layout that SplashAdBaseLayout sizes and rounds. */
public interface SplashLayoutAdjuster {
    /**
     * Sizes the image for the given screen size and splash resource type.
     */
    void applyImageRatio(int screenWidth, int screenHeight, SplashResType type);

    ViewGroup getContentInfoView();

    /**
     * Radius used when rounding the content info view.
     */
    int getContentInfoRoundingRadius();

    ImageView getImageView();

    ViewGroup getImageContainer();
}
