/*
 * Lookup contract that a reward-ad template implements to hand its views to the code that fills
 * them. It exposes the main and end pages, the event-recording root, and the video area with its
 * background, progress bar, tips and volume button. It also exposes the skip countdown, shake and
 * six-elements views and a DSP label. Two app cards, with getters prefixed BRCard and TCard, each
 * expose an icon, brand, summary and download button. Both cards also have int corner radii for
 * their icons and layouts. setScreenOrientation is the only method that is not a getter.
 */
package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.ad.reward.view.RewardShakeView;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplatePSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateSixElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateVideoTipsView;

public interface RewardTemplateViews {
    /**
     * A radius paired with the icon view below; the card layout has its own radius getter, so the
     * two can differ.
     */
    int getBRCardAppIconRoundingRadius();

    ImageView getBRCardAppIconView();

    LinearLayout getBRCardBrandContainerView();

    TextView getBRCardBrandView();

    DownloadBtnView getBRCardDownloadView();

    ViewGroup getBRCardLayout();

    int getBRCardLayoutRoundingRadius();

    MimoTemplateMarkView getBRCardMarkView();

    MimoTemplateScoreView getBRCardScoreView();

    TextView getBRCardSummaryView();

    ViewGroup getBRContentLayout();

    TextView getDspView();

    FrameLayout getEndPageView();

    FrameLayout getImageVideoContainer();

    ViewGroup getMainPageView();

    EventRecordRelativeLayout getEventRootView();

    RewardShakeView getShakeView();

    MimoTemplateSixElementsView getSixElementsView();

    RewardTemplatePSkipCountDownView getSkipCountDownView();

    int getTCardAppIconRoundingRadius();

    ImageView getTCardAppIconView();

    TextView getTCardBrandView();

    DownloadBtnView getTCardDownloadView();

    ViewGroup getTCardLayout();

    int getTCardLayoutRoundingRadius();

    TextView getTCardSummaryView();

    ImageView getVideoContainerBgView();

    ProgressBar getVideoProgressView();

    MimoTemplateVideoTipsView getVideoTipsView();

    TemplateVideoView getVideoView();

    ImageView getVolumeBtnView();

    /**
     * Takes the orientation as a plain int; the values it accepts are defined by each
     * implementation.
     */
    void setScreenOrientation(int orientation);
}
