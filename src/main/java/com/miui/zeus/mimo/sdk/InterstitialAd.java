package com.miui.zeus.mimo.sdk;

/** Interstitial ads: the host app shows one with a template view and InterstitialTemplateViewController. */
public class InterstitialAd {

    /** What happens to an interstitial ad while it is shown. */
    public interface InterstitialAdInteractionListener {
    }
}
