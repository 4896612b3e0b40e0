/*
 * Binds one reward-video ad layout to the accessors the base template class expects. A static
 * factory inflates the layout from a parent or a context. findViews then resolves each child by a
 * resource name looked up at run time and caches it in a field. It also registers a ClickAreaType
 * for most children, so clicks on different parts can be told apart. The getters only hand out
 * those cached fields, so they return null until findViews has run. Each method with a patch-proxy
 * check first offers its arguments and a fixed index to PatchProxy, and when that reports
 * isSupported it returns the patched result instead of running its own body.
 */
package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.ViewHelper;
import com.miui.zeus.mimo.sdk.BaseRewardTemplateView;
import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateSixElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateVideoTipsView;
import com.miui.zeus.mimo.sdk.ResourceUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo_1011.text.codec.StringDecoder;

public class RewardTemplateP1View extends BaseRewardTemplateView {
    // Hot-patch hook, looked up by name by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Host for the ad's image or video content; findViews looks it up without a click area, so
     * clicks on it are not tagged.
     */
    private FrameLayout imageVideoContainer;

    private TextView dspView;

    private ImageView volumeBtnView;

    private RewardTemplatePSkipCountDownView skipCountDownView;

    /**
     * The top card group; its children below are cached one by one so that each has its own
     * getter.
     */
    private ViewGroup tCardLayout;

    private ImageView tCardAppIconView;

    private TextView tCardBrandView;

    private TextView tCardSummaryView;

    private DownloadBtnView tCardDownloadView;

    /**
     * The bottom card group, which is also what getBRContentLayout returns.
     */
    private ViewGroup bRCardLayout;

    private ImageView bRCardAppIconView;

    private TextView bRCardBrandView;

    private LinearLayout bRCardBrandContainerView;

    private MimoTemplateScoreView bRCardScoreView;

    private TextView bRCardSummaryView;

    private DownloadBtnView bRCardDownloadView;

    private ViewGroup mainPageView;

    private FrameLayout endPageView;

    private MimoTemplateSixElementsView sixElementsView;

    private ProgressBar videoProgressView;

    private MimoTemplateVideoTipsView videoTipsView;

    private RewardShakeView shakeView;

    /**
     * Patch index 1341. Otherwise it inflates the layout through ViewHelper with viewGroup as
     * parent and casts the result, so the layout's root must be this class or the cast throws
     * ClassCastException.
     */
    public static RewardTemplateP1View inflateFromParent(ViewGroup viewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup}, null, changeQuickRedirect, true, 1341,
                new Class[]{ViewGroup.class}, RewardTemplateP1View.class);
        if (result.isSupported) {
            return (RewardTemplateP1View) result.result;
        }
        return (RewardTemplateP1View) ViewHelper.inflateView(viewGroup, ResourceUtils.getLayoutId(StringDecoder.decode(new byte[]{}, "")));
    }

    @Override
    public boolean isTemplateEnabled() {
        // Always false, and unlike the other overrides here there is no patch-proxy check in front
        // of it.
        return false;
    }

    public RewardTemplateP1View(Context context) {
        super(context);
    }

    public RewardTemplateP1View(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RewardTemplateP1View(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }


    /**
     * Same as inflateFromParent but starting from a Context, with patch index 1342, and no parent
     * is passed to ViewHelper.
     */
    public static RewardTemplateP1View inflateFromContext(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1342,
                new Class[]{Context.class}, RewardTemplateP1View.class);
        if (result.isSupported) {
            return (RewardTemplateP1View) result.result;
        }
        return (RewardTemplateP1View) ViewHelper.inflateView(context, ResourceUtils.getLayoutId(StringDecoder.decode(new byte[]{}, "")));
    }

    @Override
    public void findViews() {
        // Patch index 1343; a supported patch skips every lookup below, so the fields keep
        // whatever values they had before.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1343, new Class[0], void.class).isSupported) {
            return;
        }

        // Plain findView, so the media container gets no click area.
        imageVideoContainer = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        // The DSP label and the volume button share TYPE_ADMARK, so a click on either is reported
        // as the same area.
        dspView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_ADMARK);
        volumeBtnView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_ADMARK);
        skipCountDownView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_COUNTDOWN);

        // Top card children each get their own area, except brand and summary, which reuse the
        // same TYPE_BRAND and TYPE_SUMMARY given to the bottom card's brand and summary below.
        tCardLayout = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_TOP_CARD);
        tCardAppIconView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_TOP_ICON);
        tCardBrandView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_BRAND);
        tCardSummaryView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_SUMMARY);
        tCardDownloadView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_TOP_BUTTON);

        bRCardLayout = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_BOTTOM_CARD);
        bRCardAppIconView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_BOTTOM_ICON);
        // The brand container is found without a click area; only the brand text inside it is
        // bound.
        bRCardBrandContainerView = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        bRCardBrandView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_BRAND);
        bRCardScoreView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_SCORE_TAG);
        bRCardSummaryView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_SUMMARY);
        bRCardDownloadView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_BOTTOM_BUTTON);

        // The main page is not bound, while the end page is bound as TYPE_OTHER.
        mainPageView = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        endPageView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_OTHER);

        videoProgressView = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        sixElementsView = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        // Order matters: sixElementsView must be found before its text colour is set, and
        // Color.parseColor throws IllegalArgumentException if the decoded string is not a valid
        // colour.
        sixElementsView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, "")));
        videoTipsView = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));

        // The shake view is bound with its own TYPE_NATIVE_SHAKE area.
        shakeView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_NATIVE_SHAKE);

    }

    /**
     * Each getter from here on returns the field cached by findViews, or null if findViews has not
     * run yet.
     */
    @Override
    public FrameLayout getImageVideoContainer() {
        return imageVideoContainer;
    }

    @Override
    public TextView getDspView() {
        return dspView;
    }

    /**
     * Returns null because findViews resolves no mark view for this template, so callers get no
     * mark view from it.
     */
    @Override
    public MimoTemplateMarkView getBRCardMarkView() {
        return null;
    }

    @Override
    public ImageView getVolumeBtnView() {
        return volumeBtnView;
    }

    @Override
    public RewardTemplatePSkipCountDownView getSkipCountDownView() {
        return skipCountDownView;
    }

    @Override
    public ViewGroup getTCardLayout() {
        return tCardLayout;
    }

    @Override
    public ImageView getTCardAppIconView() {
        return tCardAppIconView;
    }

    @Override
    public TextView getTCardBrandView() {
        return tCardBrandView;
    }

    @Override
    public TextView getTCardSummaryView() {
        return tCardSummaryView;
    }

    @Override
    public DownloadBtnView getTCardDownloadView() {
        return tCardDownloadView;
    }

    @Override
    public ViewGroup getBRCardLayout() {
        return bRCardLayout;
    }

    @Override
    public ImageView getBRCardAppIconView() {
        return bRCardAppIconView;
    }

    @Override
    public TextView getBRCardBrandView() {
        return bRCardBrandView;
    }

    @Override
    public LinearLayout getBRCardBrandContainerView() {
        return bRCardBrandContainerView;
    }

    @Override
    public MimoTemplateScoreView getBRCardScoreView() {
        return bRCardScoreView;
    }

    @Override
    public TextView getBRCardSummaryView() {
        return bRCardSummaryView;
    }

    @Override
    public DownloadBtnView getBRCardDownloadView() {
        return bRCardDownloadView;
    }

    /**
     * Returns the same view as getBRCardLayout, since findViews caches no separate bottom content
     * container.
     */
    @Override
    public ViewGroup getBRContentLayout() {
        return bRCardLayout;
    }

    /**
     * Not a click area, unlike the end page returned next.
     */
    @Override
    public ViewGroup getMainPageView() {
        return mainPageView;
    }

    @Override
    public FrameLayout getEndPageView() {
        return endPageView;
    }

    @Override
    public ProgressBar getVideoProgressView() {
        return videoProgressView;
    }

    @Override
    public MimoTemplateSixElementsView getSixElementsView() {
        return sixElementsView;
    }

    @Override
    public MimoTemplateVideoTipsView getVideoTipsView() {
        return videoTipsView;
    }

    @Override
    public RewardShakeView getShakeView() {
        return shakeView;
    }

}
