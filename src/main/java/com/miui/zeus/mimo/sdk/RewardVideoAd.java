package com.miui.zeus.mimo.sdk;

/**
 * Reward video ad. A host shows one by putting a {@link RewardVideoView} in its Activity; this class
 * only carries the listener interface those views report to.
 */
public class RewardVideoAd {

    /**
     * Every method must be implemented; there are no default bodies.
     */
    public interface RewardVideoInteractionListener {
        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onVideoStart();

        void onVideoPause();

        void onVideoComplete();

        void onVideoSkip();

        void onPicAdEnd();

        void onReward();
    }
}
