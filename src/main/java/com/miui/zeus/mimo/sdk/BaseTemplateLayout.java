/*
 * Abstract end-page layout that each template subclass extends. After inflation it calls the
 * subclass hook onInflated and then, on Lollipop and later, clips the app icon to a rounded
 * outline. Each measure pass can shrink the brand text view to the width of the text stored in its
 * tag. setScreenOrientation records the orientation and switches the video cover between filling
 * the width and filling the height. Every non-trivial method first asks PatchProxy, and when the
 * returned result is supported that result replaces the method's own body.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MiMoTemplateImageView;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public abstract class BaseTemplateLayout extends EventRecordRelativeLayout implements EndPageTemplate {

    /**
     * Patch redirect handed to PatchProxy.proxy by every method below, together with that method's
     * own index number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Last value given to setScreenOrientation and returned by getOrientation; it stays 0 until
     * that setter runs.
     */
    public int orientation;

    public BaseTemplateLayout(Context context) {
        super(context);
    }

    public BaseTemplateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTemplateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs from onFinishInflate after the superclass has finished and before the icon outline is
     * applied, so the icon view can be found by the time the outline step runs.
     */
    public abstract void onInflated();

    @Override
    public View getRootView() {
        // Returns this layout through getEventRootView, not the window's top view that
        // View.getRootView normally walks up to.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1248, new Class[0], View.class);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }
        return getEventRootView();
    }

    @Override
    public EventRecordRelativeLayout getEventRootView() {
        return this;
    }

    @Override
    public View getRecyclerMatchView() {
        // This layout supplies no recycler match view.
        return null;
    }

    /**
     * Gives the pixel width of brand drawn with the view's own paint; a null view or a null paint
     * yields 0.
     */
    private float measureTextWidth(TextView view, String brand) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view, brand}, this, changeQuickRedirect, false, 1247, new Class[]{TextView.class, String.class}, Float.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Float) patchProxyResult.result).floatValue();
        } else if (view == null) {
            return 0.0f;
        } else {
            TextPaint paint = view.getPaint();
            if (paint == null) {
                return 0.0f;
            }
            return paint.measureText(brand);
        }
    }

    public void applyAppIconOutline() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1243, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Layouts without an app icon view skip the rounding.
        ImageView appIconView = getAppIconView();
        if (appIconView != null) {
            // The outline provider alone only shapes the outline; setClipToOutline is what makes
            // the icon's drawing follow the rounded corners.
            appIconView.setOutlineProvider(new RoundOutlineProvider(getAppIconRoundingRadius()));
            appIconView.setClipToOutline(true);
        }
    }

    @Override
    public int getAppIconRoundingRadius() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1244, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        // 15.3dp converted for the current screen; at density 2.0 that is about 30.6 px before
        // dp2px rounds it.
        return AndroidUtils.dp2px(getContext(), 15.3f);
    }

    @Override
    public int getOrientation() {
        return this.orientation;
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1242, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();
        onInflated();
        // Outline providers and outline clipping exist only from API 21, so older devices keep a
        // square icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applyAppIconOutline();
        }
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthSpec), new Integer(heightSpec)}, this, changeQuickRedirect, false, 1245, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The superclass measure must run first so that tvBrand.getMeasuredWidth below reflects
        // this pass.
        super.onMeasure(widthSpec, heightSpec);
        if (getBrandContainerView() != null) {
            TextView tvBrand = getBrandView();
            if (tvBrand != null) {
                // The brand text is read from the view's tag, not from its displayed text, and
                // only a String tag is handled.
                Object o = tvBrand.getTag();
                if (o instanceof String) {
                    float brandWidth = measureTextWidth(tvBrand, (String) o);
                    // The cast requires the brand view to sit directly inside a LinearLayout; any
                    // other parent throws ClassCastException.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvBrand.getLayoutParams();
                    // Example: text measuring 80 px in a view measured at 200 px gets width 80 and
                    // weight 0, so it stops stretching; text at 250 px leaves the params
                    // unchanged.
                    if (brandWidth < tvBrand.getMeasuredWidth()) {
                        lp.width = (int) brandWidth;
                        lp.weight = 0.0f;
                    }
                    tvBrand.setLayoutParams(lp);
                }
            }
        }
    }

    @Override
    public void setScreenOrientation(int orientation) {
        if (!PatchProxy.proxy(new Object[]{new Integer(orientation)}, this, changeQuickRedirect, false, 1246, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.orientation = orientation;
            ImageView videoCover = getVideoBackgroundView();
            // Only a MiMoTemplateImageView cover is resized; other cover types and a null cover
            // are left alone.
            if (videoCover instanceof MiMoTemplateImageView) {
                ViewGroup.LayoutParams layoutParams = videoCover.getLayoutParams();
                // Landscape fills the height and lets the width follow the content; every other
                // value fills the width instead.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                videoCover.setLayoutParams(layoutParams);
            }
        }
    }
}
