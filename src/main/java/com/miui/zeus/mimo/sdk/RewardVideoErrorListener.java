/*
 * Adds an error callback to the reward-video interaction callbacks that also carries the diagnosis
 * step result.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

public interface RewardVideoErrorListener extends RewardVideoAd.RewardVideoInteractionListener {
   void onError(MimoAdError error, DiagnosisStepResult result);
}
