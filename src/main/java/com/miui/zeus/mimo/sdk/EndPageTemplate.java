/*
 * Each getter returns one view of an end-page layout for the caller to fill from the ad. Besides
 * views, the interface carries the app icon's corner radius and an orientation that can be read
 * and set, so one caller can drive any layout that implements it.
 */
package com.miui.zeus.mimo.sdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateSixElementsView;

/** The parts of a reward ad's end page that RewardVideoView binds. */
public interface EndPageTemplate {
    EventRecordRelativeLayout getEventRootView();

    View getRecyclerMatchView();

    int getAppIconRoundingRadius();

    int getOrientation();

    void setScreenOrientation(int orientation);

    ImageView getAppIconView();

    LinearLayout getBrandContainerView();

    TextView getBrandView();

    ViewGroup getCardLayout();

    ImageView getCloseBtnView();

    DownloadBtnView getDownloadView();

    TextView getDspView();

    MimoTemplateMarkView getMarkView();

    MimoTemplatePagerIndicatorView getPagerIndicatorView();

    RecyclerView getRecyclerView();

    MimoTemplateScoreView getScoreView();

    MimoTemplateSixElementsView getSixElementsView();

    TextView getSummaryView();

    ImageView getVideoBackgroundView();

    ImageView getVideoBlurView();
}
