/*
 * Builds the default end-screen layout for a reward ad, using only a close button, a video
 * picture, a blurred picture, a card, brand and summary text, a download button and a DSP label.
 * Either static inflate method creates the view from a layout resource looked up by name.
 * onInflated then finds each child and binds most of them to a ClickAreaType, so a tap can be told
 * apart by region. The overridden getters hand those children to BaseTemplateLayout and return
 * null for every element this layout lacks. Getters backed by fields return null until onInflated
 * has run.
 */
package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.zeus.mimo.sdk.BaseTemplateLayout;
import com.miui.zeus.mimo.sdk.ResourceUtils;
import com.miui.zeus.mimo.sdk.ViewHelper;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateSixElementsView;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo_1011.text.codec.StringDecoder;

public class RewardTemplateEDefaultView extends BaseTemplateLayout {
    /**
     * Never assigned in this class; every PatchProxy call receives it together with a per-method
     * id (1290, 1291 and 1292 here) to decide whether a patch applies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each view field is filled only by onInflated and stays null before it runs.
     */
    private ImageView closeBtnView;
    private ImageView videoBackgroundView;
    private ImageView videoBlurView;
    private ViewGroup cardLayout;
    private TextView brandView;
    private TextView summaryView;
    private DownloadBtnView downloadView;
    private TextView dspView;

    public RewardTemplateEDefaultView(Context context) {
        super(context);
    }

    public RewardTemplateEDefaultView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RewardTemplateEDefaultView(Context context, AttributeSet attributeSet,
                                      int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Inflates the layout whose id ResourceUtils resolves by name, then casts the root view. The
     * cast throws ClassCastException if that layout's root is not this class.
     */
    public static RewardTemplateEDefaultView inflate(Context context) {
        // A hot-fix patch, when installed, supplies the result instead
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1291, new Class[]{Context.class}, RewardTemplateEDefaultView.class);
        if (proxy.isSupported) {
            return (RewardTemplateEDefaultView) proxy.result;
        }
        return (RewardTemplateEDefaultView) ViewHelper.inflateView(context,
                ResourceUtils.getLayoutId(StringDecoder.decode(new byte[]{}, "")));
    }

    /**
     * Same layout as the Context overload, but inflated through the given parent ViewGroup.
     */
    public static RewardTemplateEDefaultView inflate(ViewGroup viewGroup) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup}, null, changeQuickRedirect, true, 1290, new Class[]{ViewGroup.class}, RewardTemplateEDefaultView.class);
        if (proxy.isSupported) {
            return (RewardTemplateEDefaultView) proxy.result;
        }
        return (RewardTemplateEDefaultView) ViewHelper.inflateView(viewGroup,
                ResourceUtils.getLayoutId(StringDecoder.decode(new byte[]{}, "")));
    }

    /**
     * Null from a getter means this layout has no such element, so any caller of these
     * BaseTemplateLayout getters has to handle null.
     */
    @Override
    public ImageView getAppIconView() {
        return null;
    }

    @Override
    public LinearLayout getBrandContainerView() {
        return null;
    }

    @Override
    public TextView getBrandView() {
        return brandView;
    }

    @Override
    public ViewGroup getCardLayout() {
        return cardLayout;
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
    public MimoTemplateMarkView getMarkView() {
        return null;
    }

    @Override
    public MimoTemplatePagerIndicatorView getPagerIndicatorView() {
        return null;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public MimoTemplateScoreView getScoreView() {
        return null;
    }

    @Override
    public MimoTemplateSixElementsView getSixElementsView() {
        return null;
    }

    @Override
    public TextView getSummaryView() {
        return summaryView;
    }

    @Override
    public ImageView getVideoBackgroundView() {
        return videoBackgroundView;
    }

    @Override
    public ImageView getVideoBlurView() {
        return videoBlurView;
    }

    /**
     * When a patch handles the call, the method returns early and none of the lookups below run.
     */
    @Override
    public void onInflated() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1292, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the close button is looked up without a click-area type. Every other child here is
        // registered with one.
        this.closeBtnView = ViewHelper.findView(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        // The picture and the blurred picture report different types, TYPE_END_PICTURE and
        // TYPE_PICTURE, so a tap on each is counted separately.
        this.videoBackgroundView = ViewHelper.findViewAndBindClickArea(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")),
                ClickAreaType.TYPE_END_PICTURE);
        this.videoBlurView = ViewHelper.findViewAndBindClickArea(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")),
                ClickAreaType.TYPE_PICTURE);
        this.cardLayout = ViewHelper.findViewAndBindClickArea(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")),
                ClickAreaType.TYPE_END_CARD);
        this.brandView = ViewHelper.findViewAndBindClickArea(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")),
                ClickAreaType.TYPE_BRAND);
        this.summaryView = ViewHelper.findViewAndBindClickArea(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")),
                ClickAreaType.TYPE_SUMMARY);
        this.downloadView = ViewHelper.findViewAndBindClickArea(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")),
                ClickAreaType.TYPE_END_BUTTON);
        this.dspView = ViewHelper.findViewAndBindClickArea(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")),
                ClickAreaType.TYPE_ADMARK);
    }
}
