/*
 * Base class for splash ad layouts. After inflation it lets the subclass bind its views, then
 * rounds the corners of the content info view on API 21 and up. applyImageRatio sizes the image
 * and its container from the content view's measured height at a 3:2 or 16:9 ratio, so it changes
 * nothing until layout has measured that view. scaleTextView and scaleImageView multiply a child's
 * margin and size by one factor. Each method body after the constructors first defers to the
 * hot-patch hook and skips its own work when a patch takes the call.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.ad.splash.SplashResType;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public abstract class SplashAdBaseLayout extends EventRecordRelativeLayout implements SplashLayoutAdjuster {
    // Hot-patch hook; each method first asks PatchProxy whether a patch handles the call
    public static ChangeQuickRedirect changeQuickRedirect;

    public SplashAdBaseLayout(Context context) {
        super(context);
    }

    public SplashAdBaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashAdBaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        // When a patch reports that it handled the call, the return also skips
        // super.onFinishInflate, initViews and rounding, so none of that runs here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1515,
                new Class[0], void.class).isSupported) {
            return;
        }
        super.onFinishInflate();
        // Subclass views are bound before the rounding step, which asks getContentInfoView for the
        // view to clip.
        initViews();

        // Outline providers and setClipToOutline exist only from API 21, so older devices keep
        // square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applyContentRounding();
        }
    }

    public abstract void initViews();

    public void applyContentRounding() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1516,
                new Class[0], void.class).isSupported) {
            return;
        }
        ViewGroup contentInfoView = getContentInfoView();
        // A layout with no content info view is left unclipped.
        if (contentInfoView != null) {
            contentInfoView.setOutlineProvider(new RoundOutlineProvider(getContentInfoRoundingRadius()));
            contentInfoView.setClipToOutline(true);
        }
    }

    @Override
    public void applyImageRatio(int screenWidth, int screenHeight, SplashResType type) {
        if (PatchProxy.proxy(new Object[]{new Integer(screenWidth), new Integer(screenHeight), type}, this,
                changeQuickRedirect, false, 1517,
                new Class[]{int.class, int.class, SplashResType.class}, void.class).isSupported) {
            return;
        }
        ViewGroup contentInfoView = getContentInfoView();
        if (contentInfoView == null) {
            return;
        }

        // 需要等待View完成布局才能获取正确高度
        int contentInfoHeight = contentInfoView.getMeasuredHeight();
        // Zero means the view has not been measured yet. The method then returns without changing
        // any size, so callers need to run it after layout.
        if (contentInfoHeight <= 0) {
            return;
        }

        ImageView imageView = getImageView();
        if (imageView != null) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // Width follows height. With a height of 300 px, TYPE_3X2 gives 300*3/2 = 450, and
            // every other type gives 300*16/9 = 533 because integer division drops the fraction.
            if (type == SplashResType.TYPE_3X2) {
                params.width = contentInfoHeight * 3 / 2;
            } else {
                params.width = contentInfoHeight * 16 / 9;
            }
            params.height = contentInfoHeight;
            imageView.setLayoutParams(params);
        }

        ViewGroup imageContainer = getImageContainer();
        // The container gets the same width and height as the image.
        if (imageContainer != null) {
            ViewGroup.LayoutParams params = imageContainer.getLayoutParams();
            if (type == SplashResType.TYPE_3X2) {
                params.width = contentInfoHeight * 3 / 2;
            } else {
                params.width = contentInfoHeight * 16 / 9;
            }
            params.height = contentInfoHeight;
            imageContainer.setLayoutParams(params);
        }
    }

    public void scaleTextView(TextView textView, float scalePercent) {
        if (PatchProxy.proxy(new Object[]{textView, new Float(scalePercent)}, this, changeQuickRedirect, false, 1518,
                new Class[]{TextView.class, float.class}, void.class).isSupported) {
            return;
        }
        if (textView != null) {
            // The cast requires the view's parent to be a LinearLayout. Each int field is
            // multiplied by the float and truncated back, so a 15 px margin at 0.5 becomes 7.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
            params.topMargin *= scalePercent;
            params.width *= scalePercent;
            params.height *= scalePercent;
            textView.setLayoutParams(params);
            // Text size is read and set in pixels, so the factor applies to the rendered size
            // whatever unit the size was first given in.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scalePercent);
        }
    }

    public void scaleImageView(ImageView imageView, float scalePercent) {
        if (PatchProxy.proxy(new Object[]{imageView, new Float(scalePercent)}, this, changeQuickRedirect, false, 1519,
                new Class[]{ImageView.class, float.class}, void.class).isSupported) {
            return;
        }
        if (imageView != null) {
            // This scales like scaleTextView without the font size, and the parent must also be a
            // LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.topMargin *= scalePercent;
            params.width *= scalePercent;
            params.height *= scalePercent;
            imageView.setLayoutParams(params);
        }
    }
}
