/*
 * Builds a landscape reward-ad template view. A static factory inflates the layout, and findViews
 * resolves the child views by resource name, binding most of them to a click-area type. The
 * getters then hand those children to the base template class. findViews must run before any
 * getter, hideScoreAndIcon or setBackgroundImage, since they read the fields it fills. A carousel
 * for template images is built lazily and sized from the landscape screen; releaseTemplateImage
 * stops its scrolling, and setBackgroundImage inserts a blurred picture beneath the existing
 * media.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.BaseRewardTemplateView;
import com.miui.zeus.mimo.sdk.BlurTransformation;
import com.miui.zeus.mimo.sdk.ResourceUtils;
import com.miui.zeus.mimo.sdk.TemplateCarouselView;
import com.miui.zeus.mimo.sdk.ViewHelper;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateSixElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateVideoTipsView;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo_1011.text.codec.StringDecoder;

public class RewardTemplateHorizontalImgP1View extends BaseRewardTemplateView {
    /**
     * Passed to each PatchProxy.proxy call in this class; when that call reports isSupported, its
     * result replaces the rest of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Serves both getBRCardLayout and getBRContentLayout, so the bottom card and the content
     * layout are the same view group.
     */
    private ViewGroup cardLayout;
    private ImageView appIconView;
    private TextView brandView;
    private TextView summaryView;
    private DownloadBtnView downloadView;
    private MimoTemplateScoreView scoreView;
    private FrameLayout imageVideoContainer;
    private TextView dspView;
    private RewardTemplatePSkipCountDownView skipCountDownView;
    private ViewGroup mainPageView;
    private FrameLayout endPageView;
    private MimoTemplateSixElementsView sixElementsView;
    private RewardShakeView shakeView;
    /**
     * Stays null until getTemplateImageView first runs; releaseTemplateImage checks for that.
     */
    private TemplateCarouselView templateImageView;
    private RelativeLayout templateContainer;
    private MimoTemplateVideoTipsView videoTipsView;
    /**
     * Bound to the picture click area in findViews, and exposed without a base-class override.
     */
    private View clickMaskedView;

    public RewardTemplateHorizontalImgP1View(Context context) {
        super(context);
    }

    /**
     * Two-argument form is the one Android's layout inflater calls when this class appears as a
     * tag in XML.
     */
    public RewardTemplateHorizontalImgP1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RewardTemplateHorizontalImgP1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the layout found by name through ResourceUtils from a context alone; the cast below
     * requires the layout's root element to be this class, or a ClassCastException follows.
     */
    public static RewardTemplateHorizontalImgP1View create(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1304, new Class[]{Context.class}, RewardTemplateHorizontalImgP1View.class);
        if (proxy.isSupported) {
            return (RewardTemplateHorizontalImgP1View) proxy.result;
        }
        return (RewardTemplateHorizontalImgP1View) ViewHelper.inflateView(context,
                ResourceUtils.getLayoutId(StringDecoder.decode(new byte[]{}, ""))
        );
    }

    /**
     * Same inflation as create but starting from a parent ViewGroup instead of a bare context; it
     * returns the same cast root.
     */
    public static RewardTemplateHorizontalImgP1View createFromGroup(ViewGroup viewGroup) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup}, null, changeQuickRedirect, true, 1303, new Class[]{ViewGroup.class}, RewardTemplateHorizontalImgP1View.class);
        if (proxy.isSupported) {
            return (RewardTemplateHorizontalImgP1View) proxy.result;
        }
        return (RewardTemplateHorizontalImgP1View) ViewHelper.inflateView(viewGroup,
                ResourceUtils.getLayoutId(StringDecoder.decode(new byte[]{}, ""))
        );
    }

    /**
     * Fills every view field except templateImageView. Children fetched with
     * findViewAndBindClickArea are also tagged with a ClickAreaType, so a tap on them can be told
     * apart by area; the plain findView lookups get no such tag.
     */
    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1305, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.imageVideoContainer = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, ""))
        );
        this.templateContainer = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, ""))
        );
        this.dspView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_ADMARK);
        this.skipCountDownView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_COUNTDOWN);
        this.cardLayout = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_BOTTOM_CARD);
        this.appIconView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_BOTTOM_ICON);
        this.brandView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_BRAND);
        this.summaryView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_SUMMARY);
        this.downloadView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_BOTTOM_BUTTON);
        this.scoreView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_SCORE_TAG);
        // Styled immediately after lookup, so the score view already has this style and centring
        // before any getter hands it out.
        this.scoreView.setScoreStyle(false, AndroidUtils.dp2px(getContext(), 4.36f));
        this.scoreView.setGravity(Gravity.CENTER);
        this.mainPageView = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, ""))
        );
        // The end page takes the generic TYPE_OTHER area, so taps on its background still count as
        // a click.
        this.endPageView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_OTHER);
        this.sixElementsView = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        // Text colour comes from Color.parseColor, which throws IllegalArgumentException if the
        // decoded string is not a colour it accepts.
        this.sixElementsView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, "")));
        this.sixElementsView.setGravity(Gravity.CENTER);
        this.shakeView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_NATIVE_SHAKE);
        this.videoTipsView = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, ""))
        );
        this.clickMaskedView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_PICTURE);
    }

    /**
     * Returning true lets getTemplateImageView go past its early null return and build the
     * carousel.
     */
    @Override
    public boolean isTemplateEnabled() {
        return true;
    }

    /**
     * The top-card getters return null because this view fills no such children; only the BR
     * getters below return real views.
     */
    @Override
    public ViewGroup getTCardLayout() {
        return null;
    }

    @Override
    public TextView getTCardBrandView() {
        return null;
    }

    @Override
    public TextView getTCardSummaryView() {
        return null;
    }

    @Override
    public DownloadBtnView getTCardDownloadView() {
        return null;
    }

    @Override
    public ImageView getTCardAppIconView() {
        return null;
    }

    @Override
    public ViewGroup getBRCardLayout() {
        return this.cardLayout;
    }

    @Override
    public LinearLayout getBRCardBrandContainerView() {
        return null;
    }

    @Override
    public ImageView getBRCardAppIconView() {
        return this.appIconView;
    }

    @Override
    public TextView getBRCardBrandView() {
        return this.brandView;
    }

    @Override
    public TextView getBRCardSummaryView() {
        return this.summaryView;
    }

    @Override
    public DownloadBtnView getBRCardDownloadView() {
        return this.downloadView;
    }

    @Override
    public MimoTemplateScoreView getBRCardScoreView() {
        return this.scoreView;
    }

    /**
     * Returns the same view group as getBRCardLayout.
     */
    @Override
    public ViewGroup getBRContentLayout() {
        return this.cardLayout;
    }

    @Override
    public MimoTemplateMarkView getBRCardMarkView() {
        return null;
    }

    @Override
    public RewardShakeView getShakeView() {
        return this.shakeView;
    }

    @Override
    public TextView getDspView() {
        return this.dspView;
    }

    @Override
    public FrameLayout getImageVideoContainer() {
        return this.imageVideoContainer;
    }

    @Override
    public RewardTemplatePSkipCountDownView getSkipCountDownView() {
        return this.skipCountDownView;
    }

    /**
     * This template has no video progress bar, so the slot is empty.
     */
    @Override
    public ProgressBar getVideoProgressView() {
        return null;
    }

    @Override
    public ViewGroup getMainPageView() {
        return this.mainPageView;
    }

    @Override
    public FrameLayout getEndPageView() {
        return this.endPageView;
    }

    @Override
    public MimoTemplateSixElementsView getSixElementsView() {
        return this.sixElementsView;
    }

    /**
     * No volume button exists in this layout either.
     */
    @Override
    public ImageView getVolumeBtnView() {
        return null;
    }

    @Override
    public MimoTemplateVideoTipsView getVideoTipsView() {
        return this.videoTipsView;
    }

    public View getClickMaskedView() {
        return this.clickMaskedView;
    }

    /**
     * GONE rather than INVISIBLE, so the score tag and icon also give up their space in the card.
     * Both fields must already be set by findViews.
     */
    public void hideScoreAndIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1309, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.scoreView.setVisibility(GONE);
        this.appIconView.setVisibility(GONE);
    }

    /**
     * Only stops the carousel's auto-scroll. The carousel stays attached and cached, so a later
     * getTemplateImageView returns the same instance.
     */
    public void releaseTemplateImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1308, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.templateImageView != null) {
            this.templateImageView.stopAutoScroll();
        }
    }

    /**
     * Builds the carousel once and caches it in templateImageView, so later calls return the same
     * view.
     */
    public TemplateCarouselView getTemplateImageView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1307, new Class[0], TemplateCarouselView.class);
        if (proxy.isSupported) {
            return (TemplateCarouselView) proxy.result;
        }
        if (!isTemplateEnabled()) {
            return null;
        }
        // If templateContainer is null, the carousel is still created and returned but is never
        // attached or sized.
        if (this.templateImageView == null) {
            this.templateImageView = new TemplateCarouselView(getContext(), TemplateCarouselView.landscapeLayoutStyle);
            if (this.templateContainer != null) {
                int width = AndroidUtils.getScreenWidth(getContext());
                int height = AndroidUtils.getScreenHeight(getContext());
                // Always size for landscape: the longer side is used as width.
                if (AndroidUtils.getScreenWidth(getContext()) < AndroidUtils.getScreenHeight(getContext())) {
                    width = AndroidUtils.getScreenHeight(getContext());
                    height = AndroidUtils.getScreenWidth(getContext());
                }
                // Container takes 59% of the long side and the full short side. For example, a
                // 1080x2340 portrait screen gives width 2340 and height 1080, so the container
                // becomes (int)(2340*0.59)=1380 by 1080.
                this.templateContainer.getLayoutParams().width = (int) (width * 0.59f);
                this.templateContainer.getLayoutParams().height = height;
                // The carousel fills the resized container.
                this.templateContainer.addView(this.templateImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            }
        }
        return this.templateImageView;
    }

    /**
     * Each call adds another ImageView, so calling it twice stacks two backgrounds.
     */
    public void setBackgroundImage(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 1306, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide loads the URL as a bitmap, blurs it with BlurTransformation and sets it on the
        // view. The load is skipped when there is no context, but the empty view is still added
        // below.
        if (getContext() != null) {
            Glide.with(getContext()).asBitmap().transform(new BlurTransformation()).load(url).into(imageView);
        }
        // Index 0 places the picture first among the container's children, so it draws behind the
        // image or video added later.
        this.imageVideoContainer.addView(imageView, 0);
    }
}
