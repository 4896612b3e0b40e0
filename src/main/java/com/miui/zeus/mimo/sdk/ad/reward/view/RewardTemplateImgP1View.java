/*
 * Inflates a reward-ad template layout, finds its child views and registers most of them with a
 * ClickAreaType, then hands them to the base class through getters. Beyond the plain lookups, it
 * lazily attaches an image carousel to the image/video container, can place a blurred background
 * image beneath it, and stops the carousel's auto scroll on release. The getters and the helpers
 * that touch child views depend on findViews having assigned the fields first. The two factories,
 * findViews and four helper methods first call PatchProxy.proxy and return its result whenever it
 * reports isSupported.
 */
package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.BaseRewardTemplateView;
import com.miui.zeus.mimo.sdk.BlurTransformation;
import com.miui.zeus.mimo.sdk.ResourceUtils;
import com.miui.zeus.mimo.sdk.TemplateCarouselView;
import com.miui.zeus.mimo.sdk.ViewHelper;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateSixElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateVideoTipsView;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo_1011.text.codec.StringDecoder;

public class RewardTemplateImgP1View extends BaseRewardTemplateView {
    /**
     * Static hook handed to every PatchProxy.proxy call below; when that call reports isSupported,
     * its result is returned in place of running the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in findViews with TYPE_PICTURE and exposed only through getClickMaskedView, which
     * is not a base-class override.
     */
    private View clickMaskedView;
    private DownloadBtnView bRCardDownloadView;
    private RewardShakeView shakeView;
    private DownloadBtnView tCardDownloadView;
    private FrameLayout endPageView;
    /**
     * Both the lazily built carousel and any blurred background image are added as children of
     * this container.
     */
    private FrameLayout imageVideoContainer;
    private ImageView bRCardAppIconView;
    private TextView bRCardBrandView;
    private LinearLayout bRCardBrandContainerView;
    private ViewGroup bRCardLayout;
    private TextView bRCardSummaryView;
    private MimoTemplateScoreView bRCardScoreView;
    private ImageView tCardAppIconView;
    private TextView tCardBrandView;
    private ViewGroup tCardLayout;
    private TextView tCardSummaryView;
    private ViewGroup mainPageView;
    private TextView dspView;

    /**
     * Not set by findViews; it stays null until getTemplateImageView first builds it.
     */
    private TemplateCarouselView templateImageView;
    private MimoTemplateSixElementsView sixElementsView;
    private MimoTemplateVideoTipsView videoTipsView;
    private RewardTemplatePSkipCountDownView skipCountDownView;

    /**
     * Returns true here, so the null branch in getTemplateImageView is reached only if a subclass
     * overrides this.
     */
    @Override
    public boolean isTemplateEnabled() {
        return true;
    }

    /**
     * Standard Android view constructors that only forward to the base; every field stays null
     * until findViews runs.
     */
    public RewardTemplateImgP1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Android's LayoutInflater uses this two-argument form when the view is declared in XML.
     */
    public RewardTemplateImgP1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RewardTemplateImgP1View(Context context) {
        super(context);
    }

    /**
     * Resolves the layout id from a decoded name, inflates it with the context and casts the
     * result, so the cast throws ClassCastException if that layout's root is not this class.
     */
    public static RewardTemplateImgP1View createWithContext(Context context) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{context}, null, changeQuickRedirect, true, 1335,
                new Class[]{Context.class},
                RewardTemplateImgP1View.class);
        if (result.isSupported) {
            return (RewardTemplateImgP1View) result.result;
        }
        int layoutId = ResourceUtils.getLayoutId(StringDecoder.decode(new byte[]{}, ""));
        return (RewardTemplateImgP1View) ViewHelper.inflateView(context,
                layoutId);
    }

    /**
     * Same as createWithContext, but inflates against the given parent group instead of a bare
     * context.
     */
    public static RewardTemplateImgP1View createInGroup(ViewGroup root) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{root}, null, changeQuickRedirect, true, 1334,
                new Class[]{ViewGroup.class},
                RewardTemplateImgP1View.class);
        if (result.isSupported) {
            return (RewardTemplateImgP1View) result.result;
        }
        int layoutId = ResourceUtils.getLayoutId(StringDecoder.decode(new byte[]{}, ""));
        return (RewardTemplateImgP1View) ViewHelper.inflateView(root, layoutId);
    }

    /**
     * Each step resolves a decoded id name and fetches the child, either plainly or with a
     * ClickAreaType so that clicks on it are reported under that area.
     */
    @Override
    public void findViews() {
        if (PatchProxy.proxy(
                new Object[0], this, changeQuickRedirect, false, 1336,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int viewId = ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, ""));
        this.imageVideoContainer = ViewHelper.findView(this, viewId);

        viewId = ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, ""));
        // Registers the DSP text as TYPE_ADMARK, separate from the card areas.
        this.dspView = ViewHelper.findViewAndBindClickArea(this, viewId,
                ClickAreaType.TYPE_ADMARK);

        viewId = ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, ""));
        this.skipCountDownView = ViewHelper.findViewAndBindClickArea(this, viewId,
                ClickAreaType.TYPE_COUNTDOWN);

        //topCard
        viewId = ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, ""));
        this.tCardLayout = ViewHelper.findViewAndBindClickArea(this, viewId,
                ClickAreaType.TYPE_TOP_CARD);

        viewId = ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, ""));
        this.tCardAppIconView = ViewHelper.findViewAndBindClickArea(this, viewId,
                ClickAreaType.TYPE_TOP_ICON);

        viewId = ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, ""));
        // This brand text and the bottom card's brand text share TYPE_BRAND, and the two summary
        // texts share TYPE_SUMMARY, so a click on either card reports the same type for these.
        this.tCardBrandView = ViewHelper.findViewAndBindClickArea(this, viewId,
                ClickAreaType.TYPE_BRAND);

        viewId = ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, ""));
        this.tCardSummaryView = ViewHelper.findViewAndBindClickArea(this, viewId,
                ClickAreaType.TYPE_SUMMARY);

        viewId = ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, ""));
        this.tCardDownloadView = ViewHelper.findViewAndBindClickArea(this, viewId,
                ClickAreaType.TYPE_TOP_BUTTON);

        //bottomCard
        viewId = ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, ""));
        this.bRCardLayout = ViewHelper.findViewAndBindClickArea(this, viewId,
                ClickAreaType.TYPE_BOTTOM_CARD);

        viewId = ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, ""));
        this.bRCardAppIconView = ViewHelper.findViewAndBindClickArea(this, viewId,
                ClickAreaType.TYPE_BOTTOM_ICON);

        viewId = ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, ""));
        // The brand container is fetched without a click binding, so only the brand text inside it
        // carries TYPE_BRAND.
        this.bRCardBrandContainerView = ViewHelper.findView(this, viewId);
        viewId = ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, ""));
        this.bRCardBrandView = ViewHelper.findViewAndBindClickArea(this, viewId,
                ClickAreaType.TYPE_BRAND);

        viewId = ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, ""));
        this.bRCardScoreView = ViewHelper.findViewAndBindClickArea(this, viewId,
                ClickAreaType.TYPE_SCORE_TAG);

        viewId = ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, ""));
        this.bRCardSummaryView = ViewHelper.findViewAndBindClickArea(this, viewId,
                ClickAreaType.TYPE_SUMMARY);

        viewId = ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, ""));
        this.bRCardDownloadView = ViewHelper.findViewAndBindClickArea(this, viewId,
                ClickAreaType.TYPE_BOTTOM_BUTTON);

        //MainPage
        viewId = ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, ""));
        this.mainPageView = ViewHelper.findView(this, viewId);

        //endPage
        viewId = ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, ""));
        // The end page as a whole is registered as TYPE_OTHER.
        this.endPageView = ViewHelper.findViewAndBindClickArea(this, viewId, ClickAreaType.TYPE_OTHER);

        viewId = ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, ""));
        this.sixElementsView = ViewHelper.findView(this, viewId);
        // Color.parseColor throws IllegalArgumentException for a string it does not recognise,
        // which would stop findViews before the video tips, shake and click-mask views are
        // assigned.
        this.sixElementsView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, "")));

        // Resolves the id inline instead of through viewId; the lookup itself matches the other
        // steps.
        this.videoTipsView = ViewHelper.findView(this,
                ResourceUtils.lookupResourceId(
                        StringDecoder.decode(new byte[]{}, "")));
        viewId = ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, ""));
        this.shakeView = ViewHelper.findViewAndBindClickArea(this, viewId,
                ClickAreaType.TYPE_NATIVE_SHAKE);

        viewId = ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, ""));
        // The click mask is registered as TYPE_PICTURE, exposed through getClickMaskedView.
        this.clickMaskedView = ViewHelper.findViewAndBindClickArea(this, viewId,
                ClickAreaType.TYPE_PICTURE);
    }

    /**
     * Every getter below only returns a field set in findViews, so each returns null if called
     * before findViews.
     */
    @Override
    public ViewGroup getMainPageView() {
        return this.mainPageView;
    }

    @Override
    public MimoTemplateVideoTipsView getVideoTipsView() {
        return this.videoTipsView;
    }

    /**
     * This template has no bottom-card mark view, so callers receive null.
     */
    @Override
    public MimoTemplateMarkView getBRCardMarkView() {
        return null;
    }

    @Override
    public ViewGroup getBRCardLayout() {
        return this.bRCardLayout;
    }

    @Override
    public ImageView getBRCardAppIconView() {
        return this.bRCardAppIconView;
    }

    /**
     * Returns the same group as getBRCardLayout, so here the card layout and its content layout
     * are one view.
     */
    @Override
    public ViewGroup getBRContentLayout() {
        return this.bRCardLayout;
    }

    @Override
    public DownloadBtnView getBRCardDownloadView() {
        return this.bRCardDownloadView;
    }

    @Override
    public TextView getBRCardBrandView() {
        return this.bRCardBrandView;
    }

    @Override
    public LinearLayout getBRCardBrandContainerView() {
        return this.bRCardBrandContainerView;
    }

    @Override
    public MimoTemplateScoreView getBRCardScoreView() {
        return this.bRCardScoreView;
    }

    @Override
    public TextView getBRCardSummaryView() {
        return this.bRCardSummaryView;
    }

    @Override
    public ViewGroup getTCardLayout() {
        return this.tCardLayout;
    }

    @Override
    public ImageView getTCardAppIconView() {
        return this.tCardAppIconView;
    }

    @Override
    public TextView getTCardBrandView() {
        return this.tCardBrandView;
    }

    @Override
    public TextView getTCardSummaryView() {
        return this.tCardSummaryView;
    }

    @Override
    public DownloadBtnView getTCardDownloadView() {
        return this.tCardDownloadView;
    }

    @Override
    public FrameLayout getImageVideoContainer() {
        return this.imageVideoContainer;
    }

    @Override
    public TextView getDspView() {
        return this.dspView;
    }

    @Override
    public MimoTemplateSixElementsView getSixElementsView() {
        return this.sixElementsView;
    }

    @Override
    public FrameLayout getEndPageView() {
        return this.endPageView;
    }

    @Override
    public RewardTemplatePSkipCountDownView getSkipCountDownView() {
        return this.skipCountDownView;
    }

    /**
     * This template supplies no video progress bar; callers receive null.
     */
    @Override
    public ProgressBar getVideoProgressView() {
        return null;
    }

    /**
     * No volume button exists in this template either, so this also returns null.
     */
    @Override
    public ImageView getVolumeBtnView() {
        return null;
    }

    @Override
    public RewardShakeView getShakeView() {
        return this.shakeView;
    }

    /**
     * GONE removes the score and both icons from layout so neighbouring views take their space,
     * unlike INVISIBLE; findViews must have run first.
     */
    public void hideScoreAndIcons() {
        if (PatchProxy.proxy(
                new Object[0], this, changeQuickRedirect, false, 1340,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.bRCardScoreView.setVisibility(GONE);
        this.bRCardAppIconView.setVisibility(GONE);
        this.tCardAppIconView.setVisibility(GONE);
    }

    public TemplateCarouselView getTemplateImageView() {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[0], this, changeQuickRedirect, false, 1338,
                new Class[0],
                TemplateCarouselView.class);
        if (result.isSupported) {
            return (TemplateCarouselView) result.result;
        }
        // A subclass returning false from isTemplateEnabled gets null and no carousel is created.
        if (!isTemplateEnabled()) {
            return null;
        }
        // Created once: on the first call with the container present, a portrait-style carousel is
        // built and added filling the container, centred; a second call returns that same instance
        // without another addView.
        if (this.templateImageView == null) {
            this.templateImageView = new TemplateCarouselView(getContext(), TemplateCarouselView.portraitLayoutStyle);
            FrameLayout imageVideoContainer = getImageVideoContainer();
            // If the container is null on the first call, the carousel is built but never
            // attached, and later calls do not retry because the field is already non-null.
            if (imageVideoContainer != null) {
                FrameLayout.LayoutParams layoutParams =
                        new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                Gravity.CENTER);
                imageVideoContainer.addView(this.templateImageView, layoutParams);
            }
        }
        return this.templateImageView;
    }

    public void setBackgroundImage(String url) {
        if (PatchProxy.proxy(
                new Object[]{url}, this, changeQuickRedirect, false, 1337,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A fresh ImageView is made for every call; none is reused or removed here.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (getContext() != null) {
            // Glide loads the URL as a bitmap, blurs it through BlurTransformation and sets it on
            // the ImageView when the load completes.
            Glide.with(getContext()).asBitmap().transform(new BlurTransformation()).load(url).into(imageView);
        }
        // Index 0 makes it the first child, so it draws beneath views added earlier such as the
        // carousel; calling again stacks another ImageView underneath.
        imageVideoContainer.addView(imageView, 0);
    }

    /**
     * Only stops the carousel's auto scroll: the carousel stays attached and the field is kept, so
     * getTemplateImageView later returns the same instance.
     */
    public void releaseImage() {
        if (PatchProxy.proxy(
                new Object[0], this, changeQuickRedirect, false, 1339,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When the carousel was never built, this does nothing.
        if (this.templateImageView != null) {
            this.templateImageView.stopAutoScroll();
        }
    }

    /**
     * Not an override and not routed through PatchProxy; returns null before findViews runs.
     */
    public View getClickMaskedView() {
        return this.clickMaskedView;
    }
}
