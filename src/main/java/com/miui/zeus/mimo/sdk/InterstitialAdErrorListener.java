/*
 * Interstitial interaction listener that also receives ad errors together with a diagnosis step
 * result.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

public interface InterstitialAdErrorListener extends InterstitialAd.InterstitialAdInteractionListener {
    void onAdError(MimoAdError error, DiagnosisStepResult result);
}
