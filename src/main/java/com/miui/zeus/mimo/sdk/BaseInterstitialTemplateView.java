/*
 * Base for interstitial template views whose layout getters default to zero or null until a
 * subclass overrides them. bindAdInfo sizes the image/video container to the ad's aspect ratio,
 * attaches a promotion controller, and then, if both gold views exist, starts an endlessly
 * reversing vertical animation on them. The animator lives in goldAnimator, so a rebind cancels
 * the old one and detaching from the window stops it. Each patched method first asks PatchProxy;
 * when the proxy reports the call as supported, its result replaces the method body.
 */
package com.miui.zeus.mimo.sdk;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialPromotionController;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialResType;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public abstract class BaseInterstitialTemplateView extends InterstitialAdView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The one running gold animation, or null; kept so a later bind or a detach can cancel it.
     */
    private ValueAnimator goldAnimator;

    public BaseInterstitialTemplateView(Context context) {
        super(context);
    }

    public BaseInterstitialTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseInterstitialTemplateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLandscapeWidth(InterstitialResType resType) {
        return 0;
    }

    @Override
    public int getPortraitWidth(InterstitialResType resType) {
        return 0;
    }

    @Override
    public void setResType(int screenOrientation, InterstitialResType resType) {
        // Only the orientation is stored; resType is ignored here.
        this.screenOrientation = screenOrientation;
    }

    @Override
    public ViewFlipper getAppIconView() {
        return null;
    }

    @Override
    public MimoTemplateAppInfoView getAppInfoView() {
        return null;
    }

    public ViewGroup getContentLayout() {
        return null;
    }

    @Override
    public MimoTemplateMarkView getMarkView() {
        return null;
    }

    /**
     * Returning null from either gold getter makes bindAdInfo skip the animation entirely.
     */
    public ImageView getGoldLeftView() {
        return null;
    }

    public ImageView getGoldRightView() {
        return null;
    }

    @Override
    public InterstitialSkipCountDownView getSkipCountDownView() {
        return null;
    }

    @Override
    public View getTopOtherView() {
        return null;
    }

    @Override
    public ViewGroup getBottomContentView() {
        return null;
    }

    /**
     * When true, the right gold view moves opposite to the left one instead of in step with it.
     */
    public boolean isTranslationReversed() {
        return true;
    }

    public int getGoldViewTranslationValue() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 597, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // 30dp converted to pixels for the current density; a result of zero or less disables the
        // gold animation in bindAdInfo.
        return AndroidUtils.dp2px(getContext(), 30.0F);
    }

    @Override
    public void bindAdInfo(BaseAdInfo adInfo) {
        if (PatchProxy.proxy(new Object[]{adInfo}, this, changeQuickRedirect, false, 595, new Class[]{BaseAdInfo.class},
                void.class).isSupported) {
            return;
        }
        final InterstitialResType resType = InterstitialResType.typeOf(adInfo);
        int imageWidth = 0;
        int imageHeight = 0;
        ViewGroup imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer != null) {
            int width = imageVideoContainer.getMeasuredWidth();
            // For example a measured width of 900 gives 600 for 3x2 and 900*9/16 = 506 (integer
            // division) for every other type. If the container has not been measured yet, the
            // width is 0 and the height becomes 0 too.
            int realHeight = resType == InterstitialResType.TYPE_3X2 ? width * 2 / 3 : width * 9 / 16;
            ViewGroup.LayoutParams layoutParams = imageVideoContainer.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = realHeight;
            imageVideoContainer.setLayoutParams(layoutParams);
            imageWidth = width;
            imageHeight = realHeight;
        }
        // The video background view gets the same size as the container so it covers exactly the
        // media area.
        if (imageVideoContainer != null) {
            ImageView videoBackgroundView = getVideoBackgroundView();
            if (videoBackgroundView != null) {
                ViewGroup.LayoutParams layoutParams = videoBackgroundView.getLayoutParams();
                layoutParams.width = imageWidth;
                layoutParams.height = imageHeight;
                videoBackgroundView.setLayoutParams(layoutParams);
            }
        }

        // A new promotion controller is built on every bind and wired to the inherited click
        // listener before init.
        InterstitialPromotionController promotionController = new InterstitialPromotionController(
                getContext(), this, adInfo);
        promotionController.setOnPromotionViewClickListener(promotionClickListener);
        promotionController.init();

        final ImageView goldLeft = getGoldLeftView();
        final ImageView goldRight = getGoldRightView();
        if (goldLeft == null || goldRight == null) {
            return;
        }
        final int translation = getGoldViewTranslationValue();
        if (translation <= 0) {
            return;
        }
        // Cancelling the previous animator keeps repeated binds from leaving several infinite
        // animators driving the same views.
        if (goldAnimator != null) {
            goldAnimator.cancel();
        }
        // The value runs from 0 to translation in 1000 ms, then back, forever, so one full
        // down-and-up cycle takes 2 seconds.
        goldAnimator = ValueAnimator.ofInt(0, translation);
        goldAnimator.setDuration(1000);
        goldAnimator.setRepeatCount(ValueAnimator.INFINITE);
        goldAnimator.setRepeatMode(ValueAnimator.REVERSE);
        goldAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 598,
                        new Class[]{ValueAnimator.class}, void.class).isSupported) {
                    return;
                }
                int translationY = (int) animation.getAnimatedValue();
                if (goldLeft != null) {
                    goldLeft.setTranslationY(translationY);
                }
                if (goldRight != null) {
                    // With reversal, the right view gets the complement. For example, with
                    // translation 90 and an animated value of 30, the left view moves 30 px and
                    // the right view 60 px, so they move in opposite directions.
                    goldRight.setTranslationY(isTranslationReversed() ? (translation - translationY) : translationY);
                }
            }
        });
        goldAnimator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 596, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // An infinite animator would otherwise keep running and hold the view references after the
        // view leaves the window.
        if (goldAnimator != null) {
            goldAnimator.cancel();
            goldAnimator = null;
        }
    }
}
