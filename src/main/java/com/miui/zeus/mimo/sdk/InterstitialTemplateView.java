/*
 * Declares the contract for an interstitial ad template view. Callers set its visibility, its
 * layout resource type for a screen orientation and its bound ad data, register a promotion click
 * listener, and ask whether playback is running. The remaining methods hand out the template's
 * child views, such as image, video, icon, texts, buttons, progress bar, end page and skip
 * countdown. Other code can then fill and wire each of these views directly.
 */
package com.miui.zeus.mimo.sdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialPromotionController;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialResType;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialFullScreenEndPageView;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateSixElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateVideoTipsView;

public interface InterstitialTemplateView {
    void setVisible(boolean isVisible);

    /**
     * The orientation is passed as a plain int next to the resource type.
     */
    void setResType(int screenOrientation, InterstitialResType resType);

    /**
     * Ad data arrives as a BaseAdInfo, separately from the resource type set above.
     */
    void bindAdInfo(BaseAdInfo adInfo);

    boolean isPlaying();

    void setOnPromotionViewClickListener(InterstitialPromotionController.OnPromotionViewClickListener listener);

    ViewGroup getRootViewGroup();

    MimoTemplateAppInfoView getAppInfoView();

    ViewGroup getBottomContentView();

    ImageView getImageView();

    TemplateVideoView getVideoView();

    ImageView getIconImageView();

    TextView getBrandView();

    TextView getDspView();

    FrameLayout getImageVideoContainer();

    ImageView getImageVideoContainerBgView();

    ImageView getCloseBtnView();

    ProgressBar getVideoProgressView();

    EventRecordRelativeLayout getAdContainer();

    DownloadBtnView getDownloadView();

    MimoTemplateVideoTipsView getVideoTipsView();

    ImageView getVideoBackgroundView();

    LinearLayout getBrandViewContainer();

    /**
     * The app icon slot is a ViewFlipper rather than an ImageView, so it holds child views of its
     * own. getAppIconRoundingRadius gives its rounding radius as an int.
     */
    ViewFlipper getAppIconView();

    int getAppIconRoundingRadius();

    MimoTemplateMarkView getMarkView();

    TextView getSummaryView();

    MimoTemplateScoreView getScoreView();

    MimoTemplateSixElementsView getSixElementsView();

    /**
     * The full-screen end page and the main page are exposed as views separate from the root view
     * group.
     */
    InterstitialFullScreenEndPageView getEndPageView();

    View getTopOtherView();

    ImageView getVolumeBtnView();

    InterstitialSkipCountDownView getSkipCountDownView();

    ViewGroup getMainPageView();
}
