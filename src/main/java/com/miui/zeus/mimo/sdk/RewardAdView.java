/*
 * Contract the host Activity uses to drive a reward ad view. The host hands it ad data, a video
 * bitmap, mute state and listeners, forwards pause, resume and back presses, and releases it with
 * destroy.
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.Bitmap;

import com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** The reward ad view's API as the host Activity drives it. */
public interface RewardAdView {
    void destroy();

    boolean onBackPressed();

    void pause();

    void resume();

    void setAdInfo(BaseAdInfo adInfo, String requestId);

    void setDownloadListener(BaseMimoDownloadListener downloadListener);

    void setMute(boolean mute);

    void setRewardVideoAdViewListener(RewardVideoAdViewListener listener);

    void setRewardViewCreateListener(RewardVideoView.RewardViewCreateListener listener);

    void setVideoBitmap(Bitmap bitmap);
}
