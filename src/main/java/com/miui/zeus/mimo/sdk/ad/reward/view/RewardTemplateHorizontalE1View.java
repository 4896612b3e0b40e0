/*
 * Builds the horizontal E1 end-screen layout for a reward ad, a fuller variant with an image
 * carousel (RecyclerView, a matching overlay view and a pager indicator), an app icon, a brand
 * container, a score and six-elements text. Either static inflate method creates the view from a
 * layout resource looked up by name. onInflated then finds the children, binds most of them to a
 * ClickAreaType for per-region tap reporting and sets text colours on the score and six-elements
 * views. The getters expose those children to BaseTemplateLayout. They return null for the mark
 * and blur views, and for everything else until onInflated has run. getAppIconRoundingRadius
 * supplies this layout's own corner radius for the icon.
 */
package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.zeus.mimo.sdk.BaseTemplateLayout;
import com.miui.zeus.mimo.sdk.ResourceUtils;
import com.miui.zeus.mimo.sdk.ViewHelper;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateSixElementsView;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo_1011.text.codec.StringDecoder;

public class RewardTemplateHorizontalE1View extends BaseTemplateLayout {
    /**
     * Not assigned in this class. It is passed to each PatchProxy check along with that method's
     * id, 1293 to 1296.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView closeBtnView;
    private ImageView videoBackgroundView;
    private RecyclerView recyclerView;
    /**
     * Bound to the same click type as the RecyclerView, so a tap on either one reports as
     * TYPE_END_PICTURE.
     */
    private View recyclerMatchView;
    private MimoTemplatePagerIndicatorView pagerIndicatorView;
    private ImageView appIconView;

    private LinearLayout brandContainerView;
    private TextView brandView;
    private TextView summaryView;
    private DownloadBtnView downloadView;
    private MimoTemplateScoreView scoreView;
    private TextView dspView;
    private MimoTemplateSixElementsView sixElementsView;
    private ViewGroup cardLayout;

    public RewardTemplateHorizontalE1View(Context context) {
        super(context);
    }

    public RewardTemplateHorizontalE1View(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RewardTemplateHorizontalE1View(Context context, AttributeSet attributeSet,
                                          int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Inflates the layout whose id ResourceUtils resolves by name and casts its root. The cast
     * fails with ClassCastException if the root is not this class.
     */
    public static RewardTemplateHorizontalE1View inflate(Context context) {
        // A hot-fix patch, when installed, supplies the result instead
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1294, new Class[]{Context.class}, RewardTemplateHorizontalE1View.class);
        if (proxy.isSupported) {
            return (RewardTemplateHorizontalE1View) proxy.result;
        }
        return (RewardTemplateHorizontalE1View) ViewHelper.inflateView(context,
                ResourceUtils.getLayoutId(StringDecoder.decode(new byte[]{}, "")));
    }

    /**
     * Same layout as the Context overload, inflated through the given parent ViewGroup instead.
     */
    public static RewardTemplateHorizontalE1View inflate(ViewGroup viewGroup) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup}, null, changeQuickRedirect, true, 1293, new Class[]{ViewGroup.class}, RewardTemplateHorizontalE1View.class);
        if (proxy.isSupported) {
            return (RewardTemplateHorizontalE1View) proxy.result;
        }
        return (RewardTemplateHorizontalE1View) ViewHelper.inflateView(viewGroup,
                ResourceUtils.getLayoutId(StringDecoder.decode(new byte[]{}, "")));
    }

    /**
     * Overrides the base radius for the app icon, expressed in dp and converted to pixels for the
     * current screen density.
     */
    @Override
    public int getAppIconRoundingRadius() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1296, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // At a density of 2.0, 10.9 dp becomes 21.8 px before AndroidUtils returns it as an int.
        // At 3.0 it becomes 32.7.
        return AndroidUtils.dp2px(getContext(), 10.9f);
    }

    @Override
    public ImageView getAppIconView() {
        return this.appIconView;
    }

    @Override
    public LinearLayout getBrandContainerView() {
        return this.brandContainerView;
    }

    @Override
    public TextView getBrandView() {
        return this.brandView;
    }

    @Override
    public ViewGroup getCardLayout() {
        return this.cardLayout;
    }

    @Override
    public ImageView getCloseBtnView() {
        return this.closeBtnView;
    }

    @Override
    public DownloadBtnView getDownloadView() {
        return this.downloadView;
    }

    @Override
    public TextView getDspView() {
        return this.dspView;
    }

    /**
     * This layout has no mark view, so callers receive null and must handle it.
     */
    @Override
    public MimoTemplateMarkView getMarkView() {
        return null;
    }

    @Override
    public MimoTemplatePagerIndicatorView getPagerIndicatorView() {
        return this.pagerIndicatorView;
    }

    @Override
    public View getRecyclerMatchView() {
        return this.recyclerMatchView;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return this.recyclerView;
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
    public ImageView getVideoBackgroundView() {
        return this.videoBackgroundView;
    }

    /**
     * There is no blurred picture in this layout. The only picture view is videoBackgroundView,
     * bound as TYPE_OTHER.
     */
    @Override
    public ImageView getVideoBlurView() {
        return null;
    }

    /**
     * A patched call returns before any lookup, leaving every field as it was. Otherwise the
     * lookups run in order, and the two colour settings depend on the lookup just before each of
     * them.
     */
    @Override
    public void onInflated() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1295, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.closeBtnView = ViewHelper.findView(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        // Unlike the default template, the video background is reported as TYPE_OTHER, while
        // TYPE_END_PICTURE goes to the carousel.
        this.videoBackgroundView = ViewHelper.findViewAndBindClickArea(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")),
                ClickAreaType.TYPE_OTHER);
        this.recyclerView = ViewHelper.findViewAndBindClickArea(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")),
                ClickAreaType.TYPE_END_PICTURE);
        this.recyclerMatchView = ViewHelper.findViewAndBindClickArea(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")),
                ClickAreaType.TYPE_END_PICTURE);
        // The pager indicator, brand container and six-elements view are only looked up and never
        // given a click area, so they report no tap type of their own.
        this.pagerIndicatorView = ViewHelper.findView(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        this.cardLayout = ViewHelper.findViewAndBindClickArea(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")),
                ClickAreaType.TYPE_END_CARD);
        this.appIconView = ViewHelper.findViewAndBindClickArea(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")),
                ClickAreaType.TYPE_END_ICON);
        this.brandContainerView = ViewHelper.findView(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        this.brandView = ViewHelper.findViewAndBindClickArea(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")),
                ClickAreaType.TYPE_BRAND);
        this.summaryView = ViewHelper.findViewAndBindClickArea(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")),
                ClickAreaType.TYPE_SUMMARY);
        this.downloadView = ViewHelper.findViewAndBindClickArea(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")),
                ClickAreaType.TYPE_END_BUTTON);
        this.scoreView = ViewHelper.findViewAndBindClickArea(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")),
                ClickAreaType.TYPE_SCORE_TAG);
        // If the score view is missing from the layout, this throws NullPointerException.
        // Color.parseColor also throws IllegalArgumentException for any string it cannot parse as
        // a colour, such as one that is neither a #RRGGBB or #AARRGGBB form nor a known colour
        // name.
        this.scoreView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, "")));
        this.dspView = ViewHelper.findViewAndBindClickArea(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")),
                ClickAreaType.TYPE_ADMARK);
        this.sixElementsView = ViewHelper.findView(this,
                ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        // The same rules apply as for the score colour: the six-elements view must exist in the
        // layout and the string must parse as a colour, or inflation ends in an exception.
        this.sixElementsView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, "")));
    }
}
