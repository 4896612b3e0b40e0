/*
 * Defines an interstitial ad template view that is inflated from a layout resource by two static
 * factories. Each factory casts the inflated root to this class. bindViews then resolves every
 * child view through a resource id built from a decoded name and stores it in a field. Clickable
 * children are registered with a click-area type, and the six-elements view is given a parsed text
 * color. This template also looks up two gold image views. The overridden getters pass the stored
 * children to BaseInterstitialTemplateView and return null until bindViews has assigned them.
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
import com.miui.zeus.mimo.sdk.ResourceUtils;
import com.miui.zeus.mimo.sdk.ViewHelper;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateSixElementsView;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo_1011.text.codec.StringDecoder;

public class InterstitialTemplateXenomorpB1View extends BaseInterstitialTemplateView {
    /**
     * Static hook consulted by every PatchProxy.proxy call here; each call site passes its own
     * integer constant, and a result marked isSupported replaces the method's normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Root container of the template, registered with the generic TYPE_OTHER click area.
     */
    private EventRecordRelativeLayout adContainer;
    private TextView brandView;
    private LinearLayout brandViewContainer;
    private TextView summaryView;
    private ImageView closeBtnView;
    private ImageView volumeBtnView;
    private ProgressBar videoProgressView;
    private TextView dspView;
    private ImageView iconImageView;
    private FrameLayout imageVideoContainer;
    private DownloadBtnView downloadView;
    private MimoTemplateScoreView scoreView;
    private MimoTemplateSixElementsView sixElementsView;
    /**
     * The two gold image views are found with findView only, with no click area, and are exposed
     * through getGoldLeftView and getGoldRightView.
     */
    private ImageView goldLeftView;
    private ImageView goldRightView;

    /**
     * Constructors just forward to the base class; child fields stay null until bindViews.
     */
    public InterstitialTemplateXenomorpB1View(Context context) {
        super(context);
    }

    public InterstitialTemplateXenomorpB1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterstitialTemplateXenomorpB1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the layout with the given parent; the cast throws ClassCastException unless the
     * layout's root is this class.
     */
    public static InterstitialTemplateXenomorpB1View create(ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent}, null,
                changeQuickRedirect, true, 765, new Class[]{ViewGroup.class}, InterstitialTemplateXenomorpB1View.class);
        // A redirect that handles the call supplies the returned view, and no inflation happens.
        if (proxyResult.isSupported) {
            return (InterstitialTemplateXenomorpB1View) proxyResult.result;
        }
        return (InterstitialTemplateXenomorpB1View) ViewHelper.inflateView(parent,
                ResourceUtils.getLayoutId(StringDecoder.decode(new byte[]{}, ""))
        );
    }

    /**
     * Inflates the same layout from a Context, without a parent.
     */
    public static InterstitialTemplateXenomorpB1View create(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null,
                changeQuickRedirect, true, 766, new Class[]{Context.class}, InterstitialTemplateXenomorpB1View.class);
        if (proxyResult.isSupported) {
            return (InterstitialTemplateXenomorpB1View) proxyResult.result;
        }
        return (InterstitialTemplateXenomorpB1View) ViewHelper.inflateView(context,
                ResourceUtils.getLayoutId(StringDecoder.decode(new byte[]{}, "")));
    }

    // Looks up the template's child views and registers the click areas of the clickable ones.
    @Override
    public void bindViews() {
        // Returning here skips every assignment below, so all getters keep returning null.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 767, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Container and image/video container share TYPE_OTHER; unlike the A2 template, there is
        // no separate top view to bind.
        adContainer = ViewHelper.findViewAndBindClickArea(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")),
                ClickAreaType.TYPE_OTHER);
        imageVideoContainer = ViewHelper.findViewAndBindClickArea(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")),
                ClickAreaType.TYPE_OTHER);
        // The DSP view is registered as the ad-mark click area.
        dspView = ViewHelper.findViewAndBindClickArea(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")),
                ClickAreaType.TYPE_ADMARK);
        // Close, volume and progress views get no click area.
        closeBtnView = ViewHelper.findView(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        volumeBtnView = ViewHelper.findView(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        videoProgressView = ViewHelper.findView(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        // Download button, summary, icon and brand each get their own click-area type, so a click
        // can be attributed to the element that was tapped.
        downloadView = ViewHelper.findViewAndBindClickArea(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")),
                ClickAreaType.TYPE_BUTTON);
        summaryView = ViewHelper.findViewAndBindClickArea(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")),
                ClickAreaType.TYPE_SUMMARY);
        // Unlike the A2 template, the score view's text color is not set here.
        scoreView = ViewHelper.findView(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        iconImageView = ViewHelper.findViewAndBindClickArea(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")),
                ClickAreaType.TYPE_ICON);
        brandView = ViewHelper.findViewAndBindClickArea(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")),
                ClickAreaType.TYPE_BRAND);
        brandViewContainer = ViewHelper.findView(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        sixElementsView = ViewHelper.findView(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, which
        // would stop bindViews before the gold views are assigned.
        sixElementsView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, "")));
        // The gold views are resolved after the color step, so an exception above leaves both of
        // them null.
        goldRightView = ViewHelper.findView(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        goldLeftView = ViewHelper.findView(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
    }

    public void updateGoldViews() {
    }

    /**
     * Returns null before bindViews has run.
     */
    @Override
    public EventRecordRelativeLayout getAdContainer() {
        return this.adContainer;
    }

    @Override
    public ImageView getCloseBtnView() {
        return this.closeBtnView;
    }

    @Override
    public ImageView getVolumeBtnView() {
        return this.volumeBtnView;
    }

    @Override
    public TextView getDspView() {
        return this.dspView;
    }

    @Override
    public DownloadBtnView getDownloadView() {
        return downloadView;
    }

    @Override
    public TextView getBrandView() {
        return brandView;
    }

    @Override
    public LinearLayout getBrandViewContainer() {
        return brandViewContainer;
    }

    @Override
    public TextView getSummaryView() {
        return summaryView;
    }

    @Override
    public ProgressBar getVideoProgressView() {
        return videoProgressView;
    }

    @Override
    public ImageView getIconImageView() {
        return iconImageView;
    }

    /**
     * Container for the image or video; registered as TYPE_OTHER in bindViews.
     */
    @Override
    public FrameLayout getImageVideoContainer() {
        return imageVideoContainer;
    }

    @Override
    public MimoTemplateScoreView getScoreView() {
        return scoreView;
    }

    @Override
    public MimoTemplateSixElementsView getSixElementsView() {
        return sixElementsView;
    }

    /**
     * Returns null if bindViews has not run or stopped before the gold lookups.
     */
    @Override
    public ImageView getGoldLeftView() {
        return goldLeftView;
    }

    /**
     * Right-hand gold view; assigned just before the left one in bindViews.
     */
    @Override
    public ImageView getGoldRightView() {
        return goldRightView;
    }
}
