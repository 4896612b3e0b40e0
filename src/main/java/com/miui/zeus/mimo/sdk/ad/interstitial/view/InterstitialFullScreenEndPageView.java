/*
 * Shows a full-screen end page for an interstitial ad that finds its child views once inflation
 * finishes, styles them, and sizes the brand label at measure time. onFinishInflate resolves each
 * child by a resource id looked up from a decoded name and stores it in a field. Most children are
 * also bound to a ClickAreaType, so a tap can be told apart by region. On API 21 and above it then
 * clips the banner and the app icon to rounded outlines. onMeasure later reads a String tag on the
 * brand view and narrows that view to the tag text's width when the text is narrower.
 */
package com.miui.zeus.mimo.sdk.ad.interstitial.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.RoundOutlineProvider;
import com.miui.zeus.mimo.sdk.ViewHelper;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateSixElementsView;
import com.miui.zeus.mimo.sdk.ResourceUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo_1011.text.codec.StringDecoder;

public class InterstitialFullScreenEndPageView extends RelativeLayout {
    /**
     * Passed to every PatchProxy.proxy check in this class; each method runs its own body only
     * when that check reports the call as not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView appIconView;
    private ViewGroup bannerLayout;
    private ImageView bgView;
    private TextView dspView;
    private DownloadBtnView downloadView;
    private ImageView closeView;
    private TextView brandView;
    private LinearLayout brandViewContainer;
    private TextView summaryView;
    private MimoTemplateSixElementsView sixElementsView;
    private MimoTemplateScoreView scoreView;
    private MimoTemplateMarkView markView;

    public InterstitialFullScreenEndPageView(Context context) {
        super(context);
    }

    public InterstitialFullScreenEndPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterstitialFullScreenEndPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clips the banner to a rounded outline whose 21.8dp radius is turned into pixels by dp2px, so
     * the curve scales with screen density; does nothing when the banner was not found.
     */
    public void roundBannerLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 600, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewGroup layout = getBannerLayout();
        if (layout != null) {
            layout.setOutlineProvider(new RoundOutlineProvider(AndroidUtils.dp2px(getContext(), 21.8f)));
            // Without clipToOutline the outline would only shape shadows, and the children would
            // still draw square corners.
            layout.setClipToOutline(true);
        }
    }

    /**
     * Does the same as roundBannerLayout for the app icon, with a smaller 15.3dp radius.
     */
    public void roundAppIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 601, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ImageView imageView = getAppIconView();
        if (imageView != null) {
            imageView.setOutlineProvider(new RoundOutlineProvider(AndroidUtils.dp2px(getContext(), 15.3f)));
            imageView.setClipToOutline(true);
        }
    }

    /**
     * These getters return what onFinishInflate bound, so each is null before inflation finishes
     * or when its lookup found no view.
     */
    public ImageView getAppIconView() {
        return appIconView;
    }

    public ViewGroup getBannerLayout() {
        return bannerLayout;
    }

    public ImageView getBgView() {
        return bgView;
    }

    public TextView getBrandView() {
        return brandView;
    }

    public LinearLayout getBrandViewContainer() {
        return brandViewContainer;
    }

    public ImageView getCloseView() {
        return closeView;
    }

    public DownloadBtnView getDownloadView() {
        return downloadView;
    }

    public TextView getDspView() {
        return dspView;
    }

    public MimoTemplateMarkView getMarkView() {
        return markView;
    }

    public MimoTemplateScoreView getScoreView() {
        return scoreView;
    }

    public MimoTemplateSixElementsView getSixElementsView() {
        return sixElementsView;
    }

    public TextView getSummaryView() {
        return summaryView;
    }

    @Override
    public void onFinishInflate() {
        // When the patch hook takes the call, super.onFinishInflate and all view binding are
        // skipped, and every field stays null.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 599, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();
        // Banner, icon, background, ad mark, download button, brand and summary each get their own
        // click area type, so a tap on them is reported with that region.
        bannerLayout = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_OTHER);
        appIconView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_ICON);
        bgView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_PICTURE);
        dspView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_ADMARK);
        // The close view is only looked up and gets no click area, which keeps its taps out of ad
        // click reporting.
        closeView = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        downloadView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_BUTTON);
        brandView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_BRAND);
        brandViewContainer = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        summaryView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_SUMMARY);
        // Mark and score views share TYPE_SCORE_TAG, so a tap on either is reported as the same
        // region.
        markView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_SCORE_TAG);
        scoreView = ViewHelper.findViewAndBindClickArea(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_SCORE_TAG);
        sixElementsView = ViewHelper.findView(this, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        // This null check guards the text colour, which is parsed from a decoded string.
        if (sixElementsView != null) {
            sixElementsView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, "")));
        }
        // setOutlineProvider and setClipToOutline exist only from API 21, so older devices keep
        // square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            roundBannerLayout();
            roundAppIcon();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 602, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The normal measure pass runs first so brandView.getMeasuredWidth below holds the width
        // the layout gave it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // A zero size, which an UNSPECIFIED spec can give, or a missing brand container ends the
        // pass with only the default measurement.
        if (width <= 0 || height <= 0 || getBrandViewContainer() == null) {
            return;
        }
        TextView brandView = getBrandView();
        if (brandView == null) {
            return;
        }
        // Shrink the brand view to the width of its tag text when that text is narrower
        Object disclaimer = brandView.getTag();
        // Only a String tag is used; a missing tag or any other type leaves the brand view's
        // layout params untouched.
        if (!(disclaimer instanceof String)) {
            return;
        }
        float disclaimerWidth = measureTextWidth(brandView, (String) disclaimer);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) brandView.getLayoutParams();
        // Example: tag text measuring 120px in a view measured at 300px sets width to 120 and
        // weight to 0, so the weight no longer stretches it. Text of 350px leaves the params as
        // they were.
        if (disclaimerWidth < brandView.getMeasuredWidth()) {
            layoutParams.width = (int) disclaimerWidth;
            layoutParams.weight = 0.0f;
        }
        // The params are set again in both branches, which asks the view for a fresh layout.
        brandView.setLayoutParams(layoutParams);
    }

    /**
     * Measures with the view's own TextPaint, so size and typeface match what the view would draw;
     * returns 0 when the view or its paint is null.
     */
    public float measureTextWidth(TextView textView, String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{textView, text}, this, changeQuickRedirect, false, 603, new Class[]{TextView.class, String.class}, Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        if (textView == null) {
            return 0.0f;
        }
        TextPaint paint = textView.getPaint();
        if (paint == null) {
            return 0.0f;
        }
        return paint.measureText(text);
    }
}
