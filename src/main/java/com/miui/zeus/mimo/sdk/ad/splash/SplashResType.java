package com.miui.zeus.mimo.sdk.ad.splash;

/** Aspect ratio of a splash ad's picture. */
public enum SplashResType {
    /**
     * Width to height, 3:2 and 16:9; no other ratio has a constant.
     */
    TYPE_3X2,
    TYPE_16X9
}
