/*
 * Base layout for interstitial ad templates. Subclasses inflate their own views, resolve them in
 * bindViews and supply the portrait and landscape widths, while this class sizes the containers
 * and builds the media views lazily. Inflation triggers bindViews and, on Lollipop and later,
 * rounded outlines for the ad container and the app icons. setResType records the orientation and
 * resizes the ad container, the video background and the tips panel. bindAdInfo then sets the
 * media container's height from the ad's aspect type and wires up an
 * InterstitialPromotionController.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialPromotionController;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialResType;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialFullScreenEndPageView;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.MiMoTemplateImageView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateVideoTipsView;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo_1011.text.codec.StringDecoder;

public abstract class InterstitialAdView extends RelativeLayout implements InterstitialTemplateView {
    /**
     * Shared redirect hook passed to every PatchProxy.proxy call. When a call reports supported,
     * the method returns the proxy's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds a Configuration orientation constant set by setResType. It stays 0 until then, which
     * is neither portrait nor landscape.
     */
    public int screenOrientation;
    public TemplateVideoView videoView;
    /**
     * Background image placed beneath whichever media view was created last. getImageView and
     * getVideoView each replace it.
     */
    public ImageView imageVideoContainerBgView;
    public ImageView imageView;
    public InterstitialPromotionController.OnPromotionViewClickListener promotionClickListener;

    /**
     * Width given to the ad container's layout params in landscape or any other non-portrait
     * orientation.
     */
    public abstract int getLandscapeWidth(InterstitialResType interstitialResType);

    /**
     * Width given to the ad container's layout params in portrait.
     */
    public abstract int getPortraitWidth(InterstitialResType interstitialResType);

    /**
     * Called from onFinishInflate once the children exist, so the subclass can look up its views
     * before any rounding is applied.
     */
    public abstract void bindViews();

    public InterstitialAdView(Context context) {
        super(context);
    }

    public InterstitialAdView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public InterstitialAdView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Must run after the media container has been measured, because its height is derived from
     * getMeasuredWidth. Before the first layout pass that width is 0, so the container gets height
     * 0.
     */
    @Override // com.miui.zeus.mimo.sdk.InterstitialTemplateView
    public void bindAdInfo(BaseAdInfo baseAdInfo) {
        if (PatchProxy.proxy(new Object[]{baseAdInfo}, this, changeQuickRedirect, false, 589, new Class[]{BaseAdInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        ViewGroup imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer != null) {
            InterstitialResType resType = InterstitialResType.typeOf(baseAdInfo);
            ViewGroup.LayoutParams layoutParams = imageVideoContainer.getLayoutParams();
            // A container not yet attached to a parent has no layout params, so new ones are
            // created before width and height are set.
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            int measuredWidth = imageVideoContainer.getMeasuredWidth();
            // With a measured width of 900 px, TYPE_3X2 gives 600, TYPE_9X16 gives 1600 and any
            // other type gives 506 (900*9/16, rounded down by integer division).
            if (resType == InterstitialResType.TYPE_3X2) {
                layoutParams.width = measuredWidth;
                layoutParams.height = (measuredWidth * 2) / 3;
            } else if (resType == InterstitialResType.TYPE_9X16) {
                layoutParams.width = measuredWidth;
                layoutParams.height = (measuredWidth * 16) / 9;
            } else {
                layoutParams.width = measuredWidth;
                layoutParams.height = (measuredWidth * 9) / 16;
            }
            imageVideoContainer.setLayoutParams(layoutParams);
        }
        // A new promotion controller is built on every call, so the listener must be set through
        // setOnPromotionViewClickListener before this point to reach it.
        InterstitialPromotionController interstitialPromotionController = new InterstitialPromotionController(getContext(), this, baseAdInfo);
        interstitialPromotionController.setOnPromotionViewClickListener(this.promotionClickListener);
        interstitialPromotionController.init();
    }

    /**
     * These default getters return null, meaning the template lacks that view. setResType and
     * roundAppIcon skip null views, and subclasses override the getters for the views they have.
     */
    @Override // com.miui.zeus.mimo.sdk.InterstitialTemplateView
    public InterstitialFullScreenEndPageView getEndPageView() {
        return null;
    }

    @Override // com.miui.zeus.mimo.sdk.InterstitialTemplateView
    public ImageView getIconImageView() {
        return null;
    }

    @Override // com.miui.zeus.mimo.sdk.InterstitialTemplateView
    public ViewGroup getMainPageView() {
        return null;
    }

    @Override // com.miui.zeus.mimo.sdk.InterstitialTemplateView
    public ImageView getVideoBackgroundView() {
        return null;
    }

    @Override // com.miui.zeus.mimo.sdk.InterstitialTemplateView
    public MimoTemplateVideoTipsView getVideoTipsView() {
        return null;
    }

    /**
     * Clips the ad container to a rounded outline with a 6.54 dp radius. Outlines need API 21,
     * which onFinishInflate checks before calling this.
     */
    public void roundAdContainer() {
        ViewGroup adContainer;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 583, new Class[0], Void.TYPE).isSupported || (adContainer = getAdContainer()) == null) {
            return;
        }
        adContainer.setOutlineProvider(new RoundOutlineProvider(AndroidUtils.dp2px(getContext(), 6.54f)));
        adContainer.setClipToOutline(true);
    }

    /**
     * Radius used for both app icon views in roundAppIcon. Subclasses can override this to change
     * it.
     */
    @Override // com.miui.zeus.mimo.sdk.InterstitialTemplateView
    public int getAppIconRoundingRadius() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 588, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : AndroidUtils.dp2px(getContext(), 13.1f);
    }

    @Override // com.miui.zeus.mimo.sdk.InterstitialTemplateView
    public ImageView getImageVideoContainerBgView() {
        return this.imageVideoContainerBgView;
    }

    @Override // com.miui.zeus.mimo.sdk.InterstitialTemplateView
    public ImageView getImageView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 586, new Class[0], ImageView.class);
        if (proxy.isSupported) {
            return (ImageView) proxy.result;
        }
        // Returns null without creating anything when the template has no media container.
        FrameLayout imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer == null) {
            return null;
        }
        // Built once. The first call clears the container and stacks the cropped background
        // beneath the image, both filling it, and later calls reuse the field. A later first call
        // to getVideoView clears the container again and puts in its own pair.
        if (this.imageView == null) {
            this.imageView = new MiMoTemplateImageView(getContext());
            // Tags the image with the picture click-area tag, under a resource id looked up by
            // name.
            this.imageView.setTag(ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[0], "")), ClickAreaType.TYPE_PICTURE.getTag());
            ImageView imageView = new ImageView(getContext());
            this.imageVideoContainerBgView = imageView;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageVideoContainer.removeAllViews();
            imageVideoContainer.addView(this.imageVideoContainerBgView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageVideoContainer.addView(this.imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        return this.imageView;
    }

    @Override // com.miui.zeus.mimo.sdk.InterstitialTemplateView
    public ViewGroup getRootViewGroup() {
        return this;
    }

    /**
     * Overrides View.getRootView so that it returns this layout, through getRootViewGroup, rather
     * than the topmost view of the window's hierarchy.
     */
    @Override
    public View getRootView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 594, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootViewGroup();
    }

    public int getScreenOrientation() {
        return this.screenOrientation;
    }

    @Override // com.miui.zeus.mimo.sdk.InterstitialTemplateView
    public TemplateVideoView getVideoView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 585, new Class[0], TemplateVideoView.class);
        if (proxy.isSupported) {
            return (TemplateVideoView) proxy.result;
        }
        FrameLayout imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer == null) {
            return null;
        }
        // The video view takes the orientation that is current when it is created, so setResType
        // should run before the first call. Otherwise the view gets 0.
        if (this.videoView == null) {
            TemplateVideoView templateVideoView = new TemplateVideoView(getContext());
            this.videoView = templateVideoView;
            templateVideoView.setRootBackgroundColor(Color.TRANSPARENT);
            this.videoView.applyOrientation(getScreenOrientation());
            // isFullScreenVideo decides which click area the video reports. Subclasses return true
            // to use the full-video area.
            this.videoView.setClickArea(isFullScreenVideo() ? ClickAreaType.TYPE_FULL_VIDEO : ClickAreaType.TYPE_VIDEO);
            ImageView imageView = new ImageView(getContext());
            this.imageVideoContainerBgView = imageView;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageVideoContainer.removeAllViews();
            imageVideoContainer.addView(this.imageVideoContainerBgView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageVideoContainer.addView(this.videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        return this.videoView;
    }

    @Override // com.miui.zeus.mimo.sdk.InterstitialTemplateView
    public View getTopOtherView() {
        return null;
    }

    @Override // android.view.View
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 582, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // super.onFinishInflate runs first so the children are in place when bindViews resolves
        // them.
        super.onFinishInflate();
        bindViews();
        // setOutlineProvider and setClipToOutline exist only from API 21, so rounding is skipped
        // on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            roundAdContainer();
            roundAppIcon();
        }
    }

    /**
     * Narrows the brand label to the width of its text once the layout has a real size. The
     * label's tag must hold the displayed string, and its layout params must be LinearLayout
     * params.
     */
    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        TextView brandView;
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 587, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // Skips the rest when either measure spec has size 0 or when the brand container or the
        // label is missing.
        if (widthSize <= 0 || heightSize <= 0 || getBrandViewContainer() == null || (brandView = getBrandView()) == null) {
            return;
        }
        Object tag = brandView.getTag();
        if (tag instanceof String) {
            float measureTextWidth = measureTextWidth(brandView, (String) tag);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) brandView.getLayoutParams();
            // For example, text measuring 120 px in a label measured at 300 px sets the width to
            // 120 and the weight to 0, so the weight can no longer stretch it. Text at least as
            // wide as the label leaves the params unchanged.
            if (measureTextWidth < brandView.getMeasuredWidth()) {
                layoutParams.width = (int) measureTextWidth;
                layoutParams.weight = 0.0f;
            }
            // setLayoutParams runs on both paths, which requests another layout pass.
            brandView.setLayoutParams(layoutParams);
        }
    }

    @Override // com.miui.zeus.mimo.sdk.InterstitialTemplateView
    public void setOnPromotionViewClickListener(InterstitialPromotionController.OnPromotionViewClickListener listener) {
        this.promotionClickListener = listener;
    }

    /**
     * Call this before getVideoView, because it stores the orientation the video view takes on
     * when it is created.
     */
    @Override // com.miui.zeus.mimo.sdk.InterstitialTemplateView
    public void setResType(int orientation, InterstitialResType interstitialResType) {
        if (PatchProxy.proxy(new Object[]{new Integer(orientation), interstitialResType}, this, changeQuickRedirect, false, 590, new Class[]{Integer.TYPE, InterstitialResType.class}, Void.TYPE).isSupported) {
            return;
        }
        this.screenOrientation = orientation;
        ViewGroup adContainer = getAdContainer();
        if (adContainer == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Only ORIENTATION_PORTRAIT selects the portrait width. Landscape and undefined both use
        // the landscape width.
        if (this.screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.width = getPortraitWidth(interstitialResType);
        } else {
            layoutParams.width = getLandscapeWidth(interstitialResType);
        }
        adContainer.setLayoutParams(layoutParams);
        ImageView videoBackgroundView = getVideoBackgroundView();
        if (videoBackgroundView != null) {
            // The background view must already have layout params, since they are read and changed
            // in place. In landscape it fills the height and wraps its width; otherwise it fills
            // the width and wraps its height.
            ViewGroup.LayoutParams videoBackgroundParams = videoBackgroundView.getLayoutParams();
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                videoBackgroundParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                videoBackgroundParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                videoBackgroundParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoBackgroundParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            videoBackgroundView.setLayoutParams(videoBackgroundParams);
        }
        MimoTemplateVideoTipsView videoTipsView = getVideoTipsView();
        if (videoTipsView != null) {
            ViewGroup containerView = videoTipsView.getContainerView();
            if (containerView != null) {
                // The tips panel must sit in a RelativeLayout, because its params are cast to
                // RelativeLayout.LayoutParams.
                RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) containerView.getLayoutParams();
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // The width follows the screen width: a 2340 px screen gives 960 px, and a
                    // 1080 px screen gives 443 px after integer division.
                    layoutParams3.width = (AndroidUtils.getScreenWidth(getContext()) * 960) / 2340;
                } else {
                    // For any non-landscape orientation the panel is moved from the center to the
                    // bottom, centered horizontally, with side and bottom margins. Its width is
                    // left as it was.
                    layoutParams3.removeRule(RelativeLayout.CENTER_IN_PARENT);
                    layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    layoutParams3.rightMargin = AndroidUtils.dp2px(getContext(), 21.8f);
                    layoutParams3.leftMargin = AndroidUtils.dp2px(getContext(), 21.8f);
                    layoutParams3.bottomMargin = AndroidUtils.dp2px(getContext(), 60.0f);
                }
                containerView.setLayoutParams(layoutParams3);
            }
        }
    }

    /**
     * Measures with the view's own paint so the font size and typeface match what the view draws.
     * A null view or a null paint gives 0.
     */
    public float measureTextWidth(TextView textView, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{textView, str}, this, changeQuickRedirect, false, 591, new Class[]{TextView.class, String.class}, Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        if (textView == null) {
            return 0.0f;
        }
        TextPaint paint = textView.getPaint();
        if (paint == null) {
            return 0.0f;
        }
        return paint.measureText(str);
    }

    /**
     * Default for templates without a full-screen video. getVideoView reads this only when it
     * first creates the video view.
     */
    public boolean isFullScreenVideo() {
        return false;
    }

    @Override // com.miui.zeus.mimo.sdk.InterstitialTemplateView
    public boolean isPlaying() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 593, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Counts as playing only when a video view exists and is not in picture mode.
        VideoPlayer videoPlayer = this.videoView;
        return (videoPlayer == null || videoPlayer.isPicMode()) ? false : true;
    }

    /**
     * Applies the same rounded outline to both app icon views, the flipper and the single image,
     * whichever of them the template provides.
     */
    public void roundAppIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 584, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewFlipper appIconView = getAppIconView();
        if (appIconView != null) {
            appIconView.setOutlineProvider(new RoundOutlineProvider(getAppIconRoundingRadius()));
            appIconView.setClipToOutline(true);
        }
        ImageView iconImageView = getIconImageView();
        if (iconImageView != null) {
            iconImageView.setOutlineProvider(new RoundOutlineProvider(getAppIconRoundingRadius()));
            iconImageView.setClipToOutline(true);
        }
    }

    @Override // com.miui.zeus.mimo.sdk.InterstitialTemplateView
    public void setVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 592, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Hiding uses INVISIBLE, so the layout keeps its space rather than collapsing as it would
        // with GONE.
        setVisibility(!visible ? View.INVISIBLE : View.VISIBLE);
    }
}
