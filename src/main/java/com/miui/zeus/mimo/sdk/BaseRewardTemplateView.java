/*
 * Base of the reward ad's layout templates. After inflation it lets the subclass find its views,
 * then on Lollipop and later clips the T card, the BR card and their app icons to rounded
 * outlines. The views come from getters the subclass answers. For templates that are not picture
 * templates, it builds the video view lazily inside the image video container, on top of an image
 * view that fills the container as backdrop.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;

/**
 * Base of the reward ad's main templates: the subclass finds its views once inflated, this class
 * adds the video view on demand and rounds the cards and icons.
 */
public abstract class BaseRewardTemplateView extends EventRecordRelativeLayout implements RewardTemplateViews {
    /**
     * Both are created together by the first getVideoView call that finds a container, and are
     * null before that.
     */
    private TemplateVideoView videoView;
    private ImageView videoContainerBgView;

    public BaseRewardTemplateView(Context context) {
        super(context);
    }

    public BaseRewardTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRewardTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Finds the template's child views; called once the layout is inflated. */
    public abstract void findViews();

    /** True for the picture templates: they show a carousel and no video. */
    public abstract boolean isTemplateEnabled();

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // findViews runs first because the rounding below reads the views it finds; any view still
        // null is skipped by round.
        findViews();
        // View outlines and clipping exist only from API 21 on, so older devices keep square
        // corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            round(getTCardLayout(), getTCardLayoutRoundingRadius());
            round(getTCardAppIconView(), getTCardAppIconRoundingRadius());
            round(getBRCardLayout(), getBRCardLayoutRoundingRadius());
            round(getBRCardAppIconView(), getBRCardAppIconRoundingRadius());
        }
    }

    private static void round(View view, int radius) {
        if (view != null) {
            view.setOutlineProvider(new RoundOutlineProvider(radius));
            // Clipping to the outline is what rounds the drawn content; the outline provider alone
            // only shapes the shadow.
            view.setClipToOutline(true);
        }
    }

    @Override
    public EventRecordRelativeLayout getEventRootView() {
        return this;
    }

    @Override
    public TemplateVideoView getVideoView() {
        // Returns null for picture templates and when the layout has no image video container, so
        // callers must check for null.
        if (isTemplateEnabled()) {
            return null;
        }
        FrameLayout container = getImageVideoContainer();
        if (container == null) {
            return null;
        }
        // Built only once, so later calls return the same view. The container is emptied first,
        // and the backdrop image is added before the video so the video draws on top of it.
        if (videoView == null) {
            videoView = new TemplateVideoView(getContext());
            videoContainerBgView = new ImageView(getContext());
            videoContainerBgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.removeAllViews();
            container.addView(videoContainerBgView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            container.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        return videoView;
    }

    @Override
    public ImageView getVideoContainerBgView() {
        // Null until getVideoView has built the video view.
        return videoContainerBgView;
    }

    @Override
    public int getBRCardAppIconRoundingRadius() {
        // Each radius is given in dp and converted to pixels for this view's display; 13.1 dp is
        // about 39 px at density 3.
        return AndroidUtils.dp2px(getContext(), 13.1f);
    }

    @Override
    public int getBRCardLayoutRoundingRadius() {
        return AndroidUtils.dp2px(getContext(), 13.1f);
    }

    @Override
    public int getTCardAppIconRoundingRadius() {
        return AndroidUtils.dp2px(getContext(), 10.9f);
    }

    @Override
    public int getTCardLayoutRoundingRadius() {
        return AndroidUtils.dp2px(getContext(), 13.1f);
    }

    @Override
    public void setScreenOrientation(int orientation) {
        // The main templates lay out alike in both orientations; RewardVideoView turns the video view itself.
    }
}
