/*
 * Implements one interstitial ad template as a BaseInterstitialTemplateView whose hooks hand the
 * base class this layout's child views. fromViewGroup and fromContext inflate the template's
 * layout and cast its root to this class. bindViews finds each child by a resource id looked up
 * from a decoded name and binds most of them to click area types. The getters then return those
 * views, and roundAdContainer rounds the banner. getBrandViewContainer and getScoreView return
 * null, so this template has neither element.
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
import com.miui.zeus.mimo.sdk.ResourceUtils;
import com.miui.zeus.mimo.sdk.ViewHelper;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateSixElementsView;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo_1011.text.codec.StringDecoder;

public class InterstitialTemplateXenomorpA1View extends BaseInterstitialTemplateView {
    /**
     * Each method checks this field through PatchProxy first and returns the patch's result
     * instead of running its body when the call is supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private EventRecordRelativeLayout adContainer;
    private TextView brandView;
    private ImageView closeBtnView;
    private DownloadBtnView downloadView;
    private TextView dspView;
    private ImageView goldLeftView;
    private ImageView goldRightView;
    private ImageView iconImageView;
    private FrameLayout imageVideoContainer;
    private ViewGroup bannerLayout;
    private TextView summaryView;
    private MimoTemplateSixElementsView sixElementsView;
    private ImageView volumeBtnView;
    private ProgressBar videoProgressView;

    public InterstitialTemplateXenomorpA1View(Context context) {
        super(context);
    }

    public InterstitialTemplateXenomorpA1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterstitialTemplateXenomorpA1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the template layout against the given parent; the cast needs the layout's root
     * element to be this class.
     */
    public static InterstitialTemplateXenomorpA1View fromViewGroup(ViewGroup viewGroup) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup}, null, changeQuickRedirect, true, 757, new Class[]{ViewGroup.class}, InterstitialTemplateXenomorpA1View.class);
        if (proxy.isSupported) {
            return (InterstitialTemplateXenomorpA1View) proxy.result;
        }
        return (InterstitialTemplateXenomorpA1View) ViewHelper.inflateView(viewGroup, ResourceUtils.getLayoutId(StringDecoder.decode(new byte[]{}, "")));
    }

    /**
     * Same as fromViewGroup, but inflates from a Context with no parent.
     */
    public static InterstitialTemplateXenomorpA1View fromContext(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 758, new Class[]{Context.class}, InterstitialTemplateXenomorpA1View.class);
        if (proxy.isSupported) {
            return (InterstitialTemplateXenomorpA1View) proxy.result;
        }
        return (InterstitialTemplateXenomorpA1View) ViewHelper.inflateView(context, ResourceUtils.getLayoutId(StringDecoder.decode(new byte[]{}, "")));
    }

    @Override
    public void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 759, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The ad container and the image or video container both report TYPE_OTHER, so taps on
        // them are not told apart.
        adContainer = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_OTHER);
        // The banner is only looked up, not bound to a click area, because it is used just for
        // rounding in roundAdContainer.
        bannerLayout = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        imageVideoContainer = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_OTHER);
        dspView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_ADMARK);
        closeBtnView = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        // Volume button, progress bar and the two gold images are only looked up and report no
        // click area.
        volumeBtnView = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        videoProgressView = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        downloadView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_BUTTON);
        summaryView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_SUMMARY);
        iconImageView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_ICON);
        brandView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_BRAND);
        goldRightView = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        goldLeftView = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        sixElementsView = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        // The six-elements text colour is parsed from a decoded colour string.
        sixElementsView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, "")));
    }

    @Override
    public void roundAdContainer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 760, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.bannerLayout != null) {
            this.bannerLayout.setOutlineProvider(new RoundOutlineProvider(AndroidUtils.dp2px(getContext(), 7.3f)));
            this.bannerLayout.setClipToOutline(true);
        }
    }

    @Override
    public EventRecordRelativeLayout getAdContainer() {
        return adContainer;
    }

    @Override
    public int getAppIconRoundingRadius() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 761, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return AndroidUtils.dp2px(getContext(), 32.0f);
    }

    @Override
    public TextView getBrandView() {
        return brandView;
    }

    @Override
    public ImageView getCloseBtnView() {
        return closeBtnView;
    }

    @Override
    public DownloadBtnView getDownloadView() {
        return downloadView;
    }

    @Override
    public TextView getDspView() {
        return dspView;
    }

    @Override
    public ImageView getGoldLeftView() {
        return goldLeftView;
    }

    @Override
    public ImageView getGoldRightView() {
        return goldRightView;
    }

    @Override
    public ImageView getIconImageView() {
        return iconImageView;
    }

    @Override
    public FrameLayout getImageVideoContainer() {
        return imageVideoContainer;
    }

    /**
     * Returns null because this template has no brand container, so callers must handle null here.
     */
    @Override
    public LinearLayout getBrandViewContainer() {
        return null;
    }

    @Override
    public TextView getSummaryView() {
        return summaryView;
    }

    @Override
    public MimoTemplateSixElementsView getSixElementsView() {
        return sixElementsView;
    }

    @Override
    public MimoTemplateScoreView getScoreView() {
        return null;
    }

    @Override
    public ProgressBar getVideoProgressView() {
        return videoProgressView;
    }

    @Override
    public ImageView getVolumeBtnView() {
        return volumeBtnView;
    }
}
