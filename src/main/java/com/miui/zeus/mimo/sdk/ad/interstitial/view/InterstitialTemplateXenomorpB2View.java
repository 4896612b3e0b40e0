/*
 * Builds one interstitial ad template view. The static factories inflate its layout, bindViews
 * looks up each child by a resource id resolved by name at run time, and the overridden getters
 * hand those children to BaseInterstitialTemplateView. Seven of the children are also registered
 * as click areas, each tagged with a ClickAreaType. roundAdContainer clips an outer container to
 * rounded corners. Two extra image views come with a 20 dp translation distance that is not
 * reversed.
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

public class InterstitialTemplateXenomorpB2View extends BaseInterstitialTemplateView {
  /**
   * Static hook read by each PatchProxy.proxy call in this class. When the proxy reports a call as
   * supported, its result is used and the method body after the check is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The view that roundAdContainer clips to rounded corners. It has no getter and is looked up
   * without a click area.
   */
  private ViewGroup roundedContainer;
  private EventRecordRelativeLayout adContainer;
  private FrameLayout imageVideoContainer;
  private TextView dspView;
  private ImageView closeBtnView;
  private ImageView volumeBtnView;
  private ProgressBar videoProgressView;
  private DownloadBtnView downloadView;
  private MimoTemplateScoreView scoreView;
  private ImageView iconImageView;
  private TextView brandView;
  private LinearLayout brandViewContainer;
  private TextView summaryView;
  private MimoTemplateSixElementsView sixElementsView;
  /**
   * Left and right image views exposed through getGoldLeftView and getGoldRightView. They pair
   * with getGoldViewTranslationValue and isTranslationReversed below.
   */
  private ImageView goldLeftView;
  private ImageView goldRightView;

  public InterstitialTemplateXenomorpB2View(Context context) {
    super(context);
  }

  public InterstitialTemplateXenomorpB2View(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public InterstitialTemplateXenomorpB2View(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Inflates a new instance through ViewHelper, with the layout id resolved by name through
   * ResourceUtils. The cast assumes the layout's root is this class; any other root type throws
   * ClassCastException.
   */
  public static InterstitialTemplateXenomorpB2View inflateFromContext(Context context) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 769, new Class[]{Context.class}, InterstitialTemplateXenomorpB2View.class);
    if (result.isSupported) {
      return (InterstitialTemplateXenomorpB2View) result.result;
    }
    return (InterstitialTemplateXenomorpB2View) ViewHelper.inflateView(context,
        ResourceUtils.getLayoutId(StringDecoder.decode(new byte[]{}, "")));
  }

  /**
   * Variant of inflateFromContext that takes a parent ViewGroup instead of a Context, with the
   * same layout lookup and cast.
   */
  public static InterstitialTemplateXenomorpB2View inflateFromGroup(ViewGroup container) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{container}, null, changeQuickRedirect, true, 768, new Class[]{ViewGroup.class}, InterstitialTemplateXenomorpB2View.class);
    if (result.isSupported) {
      return (InterstitialTemplateXenomorpB2View) result.result;
    }
    return (InterstitialTemplateXenomorpB2View) ViewHelper.inflateView(container,
        ResourceUtils.getLayoutId(StringDecoder.decode(new byte[]{}, "")));
  }

  /**
   * The getters below only return fields that bindViews sets. Each one yields null if it is called
   * before bindViews has run.
   */
  @Override
  public EventRecordRelativeLayout getAdContainer() {
    return this.adContainer;
  }

  @Override
  public FrameLayout getImageVideoContainer() {
    return this.imageVideoContainer;
  }

  @Override
  public TextView getDspView() {
    return this.dspView;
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
  public ProgressBar getVideoProgressView() {
    return this.videoProgressView;
  }

  @Override
  public DownloadBtnView getDownloadView() {
    return this.downloadView;
  }

  @Override
  public MimoTemplateScoreView getScoreView() {
    return this.scoreView;
  }

  @Override
  public ImageView getIconImageView() {
    return this.iconImageView;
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
  public TextView getSummaryView() {
    return this.summaryView;
  }

  @Override
  public MimoTemplateSixElementsView getSixElementsView() {
    return this.sixElementsView;
  }

  @Override
  public ImageView getGoldRightView() {
    return this.goldRightView;
  }

  @Override
  public ImageView getGoldLeftView() {
    return this.goldLeftView;
  }

  /**
   * Translation distance for the gold views: 20 dp passed through dp2px, for example about 60 at a
   * screen density of 3.0, unless the patch proxy supplies the value.
   */
  @Override
  public int getGoldViewTranslationValue() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 772, new Class[0], Integer.TYPE);
    if (result.isSupported) {
      return ((Integer) result.result).intValue();
    }
    return AndroidUtils.dp2px(getContext(), 20.0F);
  }

  /**
   * Returns false, which leaves the gold view translation unreversed.
   */
  @Override
  public boolean isTranslationReversed() {
    return false;
  }

  /**
   * Fills every view field from the inflated hierarchy, so it must run before the getters or
   * roundAdContainer have anything to work with. findViewAndBindClickArea also tags the view with
   * the given ClickAreaType, while findView only finds it.
   */
  @Override
  public void bindViews() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 770, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    this.adContainer =
        ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(
            StringDecoder.decode(new byte[]{}, "")),
            ClickAreaType.TYPE_OTHER);
    this.roundedContainer = ViewHelper.findView(this,
        ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
    // The image/video container shares TYPE_OTHER with the ad container, so both carry the same
    // area tag.
    this.imageVideoContainer =
        ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(
            StringDecoder.decode(new byte[]{}, "")),
            ClickAreaType.TYPE_OTHER);
    // The ad-mark text gets its own TYPE_ADMARK tag, kept apart from the body areas.
    this.dspView =
        ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(
            StringDecoder.decode(new byte[]{}, "")),
            ClickAreaType.TYPE_ADMARK);
    // The close, volume and progress views are found without a click area, so they carry no
    // ClickAreaType tag here.
    this.closeBtnView = ViewHelper.findView(this, ResourceUtils.lookupResourceId(
        StringDecoder.decode(new byte[]{}, "")));
    this.volumeBtnView = ViewHelper.findView(this, ResourceUtils.lookupResourceId(
        StringDecoder.decode(new byte[]{}, "")));
    this.videoProgressView = ViewHelper.findView(this, ResourceUtils.lookupResourceId(
        StringDecoder.decode(new byte[]{}, "")));
    this.downloadView =
        ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(
            StringDecoder.decode(new byte[]{}, "")),
            ClickAreaType.TYPE_BUTTON);
    this.summaryView =
        ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(
            StringDecoder.decode(new byte[]{}, "")),
            ClickAreaType.TYPE_SUMMARY);
    this.scoreView = ViewHelper.findView(this,
        ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
    // Color.parseColor throws IllegalArgumentException when the decoded text is not a valid color.
    // That would end bindViews before any field below is assigned.
    this.scoreView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, "")));
    this.iconImageView =
        ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(
            StringDecoder.decode(new byte[]{}, "")),
            ClickAreaType.TYPE_ICON);
    this.brandView =
        ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(
            StringDecoder.decode(new byte[]{}, "")),
            ClickAreaType.TYPE_BRAND);
    this.brandViewContainer = ViewHelper.findView(this,
        ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
    // The gold views are looked up plainly, with no click area.
    this.goldRightView = ViewHelper.findView(this, ResourceUtils.lookupResourceId(
        StringDecoder.decode(new byte[]{}, "")));
    this.goldLeftView = ViewHelper.findView(this,
        ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
    this.sixElementsView = ViewHelper.findView(this,
        ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
    // The same parse rule applies here as for the score view. Because this is the last step, every
    // other field is already set when it runs.
    this.sixElementsView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, "")));
  }

  @Override
  public void roundAdContainer() {
    // Does nothing when the proxy handles the call, or when roundedContainer is still null, for
    // example before bindViews.
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 771, new Class[0], Void.TYPE).isSupported && this.roundedContainer != null) {
      // The radius is 7.3 dp through dp2px, about 22 at density 3.0 (7.3 × 3 = 21.9).
      // setClipToOutline then trims the children to that rounded shape.
      this.roundedContainer.setOutlineProvider(new RoundOutlineProvider(AndroidUtils.dp2px(getContext(), 7.3F)));
      this.roundedContainer.setClipToOutline(true);
    }
  }
}
