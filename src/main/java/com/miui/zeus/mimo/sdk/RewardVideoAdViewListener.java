package com.miui.zeus.mimo.sdk;

/** What the host app hands to {@link RewardAdView#setRewardVideoAdViewListener}. */
public interface RewardVideoAdViewListener extends RewardVideoAd.RewardVideoInteractionListener {
}
