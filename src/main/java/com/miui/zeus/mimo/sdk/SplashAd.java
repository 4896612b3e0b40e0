package com.miui.zeus.mimo.sdk;

/** Splash ads: holds the listener types of SplashAdHandler. */
public class SplashAd {

    /** What happens to a splash ad while it is shown. */
    public interface SplashAdInteractionListener {
    }

    /** Download progress of the app a splash ad promotes. */
    public interface SplashDownloadListener {
    }
}
