/*
 * Inflates a horizontal interstitial ad template and hands its child views to
 * BaseInterstitialTemplateView through getters. Each static inflate method and each of bindViews
 * and roundAdContainer first passes its call to PatchProxy.proxy. When the result is marked
 * supported, that result is used and the local body is skipped. Otherwise inflate picks a layout
 * by orientation and inflates it through ViewHelper. bindViews finds each child by a resource id
 * looked up from a decoded name and tags the interactive children with a ClickAreaType. The
 * getters only return what bindViews stored, so each returns null until bindViews has run.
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
import com.miui.zeus.mimo.sdk.ResourceUtils;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateSixElementsView;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo_1011.text.codec.StringDecoder;

public class InterstitialTemplateXenomorpHorizontalC1View extends BaseInterstitialTemplateView {
    /**
     * Static and shared by all instances; every PatchProxy.proxy call in this class reads it to
     * decide whether a replacement handles the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private EventRecordRelativeLayout adContainer;
    private ViewGroup roundedContainer;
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
    private MimoTemplateSixElementsView sixElementsView;
    private ViewGroup contentLayout;

    public InterstitialTemplateXenomorpHorizontalC1View(Context context) {
        super(context);
    }

    public InterstitialTemplateXenomorpHorizontalC1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterstitialTemplateXenomorpHorizontalC1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The boolean is boxed as a Byte, 1 for landscape and 0 otherwise, to fit the proxy's Object
     * argument array, and the target is null because the method is static. The cast assumes the
     * chosen layout's root is this class; any other root throws ClassCastException.
     */
    public static InterstitialTemplateXenomorpHorizontalC1View inflate(Context context, boolean isLandscape) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Byte(isLandscape ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 786, new Class[]{Context.class, boolean.class}, InterstitialTemplateXenomorpHorizontalC1View.class);
        if (result.isSupported) {
            return (InterstitialTemplateXenomorpHorizontalC1View) result.result;
        } else {
            int resId = isLandscape ? ResourceUtils.getLayoutId(StringDecoder.decode(new byte[]{}, "")) : ResourceUtils.getLayoutId(StringDecoder.decode(new byte[]{}, ""));
            return (InterstitialTemplateXenomorpHorizontalC1View) ViewHelper.inflateView(context, resId);
        }
    }

    /**
     * Works like the Context overload, but ViewHelper inflates against the given parent ViewGroup
     * instead of a bare Context.
     */
    public static InterstitialTemplateXenomorpHorizontalC1View inflate(ViewGroup parent, boolean isLandscape) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Byte(isLandscape ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 785, new Class[]{ViewGroup.class, boolean.class}, InterstitialTemplateXenomorpHorizontalC1View.class);
        if (result.isSupported) {
            return (InterstitialTemplateXenomorpHorizontalC1View) result.result;
        } else {
            int resId = isLandscape ? ResourceUtils.getLayoutId(StringDecoder.decode(new byte[]{}, "")) : ResourceUtils.getLayoutId(StringDecoder.decode(new byte[]{}, ""));
            return (InterstitialTemplateXenomorpHorizontalC1View) ViewHelper.inflateView(parent, resId);
        }
    }

    /**
     * Views bound with findViewAndBindClickArea are tagged with a ClickAreaType, such as
     * TYPE_ADMARK for the dsp label or TYPE_BUTTON for the download button. Views found with plain
     * findView get no click area here: the close and volume buttons, progress bar, score view,
     * rounded and brand containers, content layout and six-elements view.
     */
    @Override
    public void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 787, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.adContainer = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_OTHER);
        this.roundedContainer = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        this.imageVideoContainer = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_OTHER);
        this.dspView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_ADMARK);
        this.closeBtnView = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        this.volumeBtnView = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        this.videoProgressView = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        this.downloadView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_BUTTON);
        this.summaryView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_SUMMARY);
        this.scoreView = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        // scoreView is used right after lookup, so the layout must contain it or this line throws
        // NullPointerException. Color.parseColor throws IllegalArgumentException if the decoded
        // text is not a colour.
        this.scoreView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, "")));
        this.iconImageView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_ICON);
        this.brandView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_BRAND);
        this.brandViewContainer = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        this.contentLayout = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        this.sixElementsView = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        // sixElementsView is also used without a null check, so every layout this class inflates
        // must include it.
        this.sixElementsView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, "")));
    }

    /**
     * The null check lets a layout without the rounded container skip rounding instead of failing.
     */
    @Override
    public void roundAdContainer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 788, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.roundedContainer != null) {
            // dp2px scales the 7.3 dp corner radius to pixels for the current screen density, so
            // corners look the same on every display.
            this.roundedContainer.setOutlineProvider(new RoundOutlineProvider(AndroidUtils.dp2px(getContext(), 7.3f)));
            // An outline provider alone only shapes the outline; turning on clipping makes the
            // container's children stay inside the rounded corners.
            this.roundedContainer.setClipToOutline(true);
        }
    }

    /**
     * This getter and those below return the stored field directly, with no PatchProxy check and
     * no lookup of their own.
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
    public ImageView getIconImageView() {
        return this.iconImageView;
    }

    /**
     * Tagged TYPE_OTHER in bindViews, the same type as the ad container, so clicks on the media
     * area count as general clicks.
     */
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

    /**
     * The volume button has no click area of its own; any handling of it lies outside this class.
     */
    @Override
    public ImageView getVolumeBtnView() {
        return this.volumeBtnView;
    }
}
