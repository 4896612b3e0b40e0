/*
 * Callback contract an ad view reports to: exposure, clicks (plain, with ClickInfo, long press,
 * icon, tag), actions and deeplinks, download button display, video start, pause, resume and end,
 * close, show and end-card display.
 */
package com.miui.zeus.mimo.sdk;

import android.view.View;

import com.miui.zeus.mimo.sdk.view.DownloadBtnView;

/**
 * 广告交互回调
 */
public interface AdInteractionListener {

    void onAdExpose(View view);

    void onAdClick(View view);

    void onAdClickWithInfo(View view, ClickInfo extra);

    void onAdLongPress(View view);

    void onAdIconClick(View view);

    void onAdTagClick(View view, String ext);


    void onAdAction(View view, String extra);

    void onDownloadButtonShow(DownloadBtnView downloadBtnView);

    void onAdDeeplink(View view, String content);

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoEnd();

    void onAdClose();

    void onAdShow();

    void onAdEndCardShow(View view);
}
