/*
 * Supplies one interstitial ad template view. The static inflate methods build it from a layout
 * resource, bindViews looks up its child views by resource id and tags the clickable ones with a
 * click-area type, and roundAdContainer clips one container to rounded corners. The overridden
 * getters expose the bound children through the BaseInterstitialTemplateView type and return null
 * until bindViews has run. inflate, bindViews and roundAdContainer each first ask PatchProxy
 * whether a patch takes over the call, and return early if it does.
 */
package com.miui.zeus.mimo.sdk.ad.interstitial.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.BaseInterstitialTemplateView;
import com.miui.zeus.mimo.sdk.RoundOutlineProvider;
import com.miui.zeus.mimo.sdk.ViewHelper;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateSixElementsView;
import com.miui.zeus.mimo.sdk.ResourceUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo_1011.text.codec.StringDecoder;

public class InterstitialTemplateXenomorpHorizontalA1View extends BaseInterstitialTemplateView {
    /**
     * Patch hook shared by all instances and passed to every PatchProxy.proxy call below; being
     * static lets the static inflate methods use it as well.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each view field below stays null until bindViews assigns it from the inflated hierarchy.
     */
    private EventRecordRelativeLayout adContainer;
    private ViewGroup roundContainer;
    private FrameLayout imageVideoContainer;
    private TextView dspView;
    private ImageView closeBtnView;
    private ImageView volumeBtnView;
    private ProgressBar videoProgressView;
    private DownloadBtnView downloadView;
    private ImageView iconImageView;
    private TextView brandView;
    private LinearLayout brandViewContainer;
    private TextView summaryView;
    private MimoTemplateScoreView scoreView;
    private ViewGroup contentLayout;
    private ImageView goldRightView;
    private ImageView goldLeftView;
    private MimoTemplateSixElementsView sixElementsView;

    public InterstitialTemplateXenomorpHorizontalA1View(Context context) {
        super(context);
    }

    /**
     * The Android layout inflater calls this two-argument constructor when this class is the root
     * tag of a layout.
     */
    public InterstitialTemplateXenomorpHorizontalA1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterstitialTemplateXenomorpHorizontalA1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Resolves a layout id from a decoded resource name, inflates it with the context and casts
     * the root. The cast throws ClassCastException unless that layout's root is this class.
     * countDown selects between two lookup branches.
     */
    public static InterstitialTemplateXenomorpHorizontalA1View inflate(Context context, boolean countDown) {
        // The flag is boxed as a Byte of 1 or 0 for the proxy's argument array. If a patch
        // supports this call, its result is returned unchanged and nothing is inflated.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Byte(countDown ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 778, new Class[]{Context.class, boolean.class}, InterstitialTemplateXenomorpHorizontalA1View.class);
        if (proxy.isSupported) {
            return (InterstitialTemplateXenomorpHorizontalA1View) proxy.result;
        }
        if (countDown) {
            return (InterstitialTemplateXenomorpHorizontalA1View) ViewHelper.inflateView(context, ResourceUtils.getLayoutId(StringDecoder.decode(new byte[]{}, "")));
        }
        return (InterstitialTemplateXenomorpHorizontalA1View) ViewHelper.inflateView(context, ResourceUtils.getLayoutId(StringDecoder.decode(new byte[]{}, "")));
    }

    /**
     * Works like the Context variant, but inflates through the given parent view instead of a bare
     * context.
     */
    public static InterstitialTemplateXenomorpHorizontalA1View inflate(ViewGroup parent, boolean withCountDown) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Byte(withCountDown ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 777, new Class[]{ViewGroup.class, boolean.class}, InterstitialTemplateXenomorpHorizontalA1View.class);
        if (proxy.isSupported) {
            return (InterstitialTemplateXenomorpHorizontalA1View) proxy.result;
        }
        if (withCountDown) {
            return (InterstitialTemplateXenomorpHorizontalA1View) ViewHelper.inflateView(parent, ResourceUtils.getLayoutId(StringDecoder.decode(new byte[]{}, "")));
        }
        return (InterstitialTemplateXenomorpHorizontalA1View) ViewHelper.inflateView(parent, ResourceUtils.getLayoutId(StringDecoder.decode(new byte[]{}, "")));
    }

    @Override
    public void bindViews() {
        // When a patch handles binding, none of the fields are assigned here, so every getter
        // keeps returning null unless the patch sets them.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 779, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Click-area children are found and tagged with a ClickAreaType in one call. TYPE_OTHER
        // covers both this outer container and the media container below.
        adContainer = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_OTHER);
        roundContainer = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        imageVideoContainer = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_OTHER);
        dspView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_ADMARK);
        // Close, volume and progress views are looked up without a click-area tag.
        closeBtnView = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        volumeBtnView = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        videoProgressView = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        downloadView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_BUTTON);
        summaryView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_SUMMARY);
        scoreView = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        // The colour is applied right after lookup. Color.parseColor throws
        // IllegalArgumentException if the string is not a colour format it accepts.
        scoreView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, "")));
        iconImageView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_ICON);
        brandView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_BRAND);
        brandViewContainer = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        contentLayout = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        goldRightView = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        goldLeftView = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        sixElementsView = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        // The six-elements view gets the same colour handling as the score view.
        sixElementsView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, "")));
    }

    @Override
    public void roundAdContainer() {
        // Returns early when a patch handles the call or when no round container was bound, so
        // calling this before bindViews does nothing.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 780, new Class[0], Void.TYPE).isSupported || this.roundContainer == null) {
            return;
        }
        // The corner radius is 7.3 dp converted to pixels. At density 2.0 that is about 14.6 px
        // before any rounding dp2px applies.
        this.roundContainer.setOutlineProvider(new RoundOutlineProvider(AndroidUtils.dp2px(getContext(), 7.3f)));
        // Without clipping, the outline only shapes shadows. Enabling it trims children such as
        // the media content to the rounded corners.
        this.roundContainer.setClipToOutline(true);
    }

    /**
     * Like every getter below, this returns the field exactly as bindViews left it, with no lookup
     * or null check, so callers must tolerate null before binding.
     */
    @Override
    public EventRecordRelativeLayout getAdContainer() {
        return this.adContainer;
    }

    @Override
    public TextView getBrandView() {
        return this.brandView;
    }

    @Override
    public LinearLayout getBrandViewContainer() {
        return this.brandViewContainer;
    }

    @Override
    public ImageView getCloseBtnView() {
        return this.closeBtnView;
    }

    @Override
    public ViewGroup getContentLayout() {
        return this.contentLayout;
    }

    @Override
    public DownloadBtnView getDownloadView() {
        return this.downloadView;
    }

    @Override
    public TextView getDspView() {
        return this.dspView;
    }

    @Override
    public ImageView getGoldLeftView() {
        return this.goldLeftView;
    }

    @Override
    public ImageView getGoldRightView() {
        return this.goldRightView;
    }

    @Override
    public ImageView getIconImageView() {
        return this.iconImageView;
    }

    @Override
    public FrameLayout getImageVideoContainer() {
        return this.imageVideoContainer;
    }

    @Override
    public MimoTemplateScoreView getScoreView() {
        return this.scoreView;
    }

    @Override
    public MimoTemplateSixElementsView getSixElementsView() {
        return this.sixElementsView;
    }

    @Override
    public TextView getSummaryView() {
        return this.summaryView;
    }

    @Override
    public ProgressBar getVideoProgressView() {
        return this.videoProgressView;
    }

    @Override
    public ImageView getVolumeBtnView() {
        return this.volumeBtnView;
    }
}
