package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.R;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;

/**
 * The ad's action button: "Download" for an app not yet installed, "Open" for an installed one,
 * "View" for other ads. Blue, darker while pressed, grey when disabled.
 */
public class DownloadBtnView extends TextView {
    private boolean bringToFront;

    public DownloadBtnView(Context context) {
        this(context, null);
    }

    public DownloadBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        // An 18 dp corner radius in px, for example 54 px at density 3.
        float radius = 18 * getResources().getDisplayMetrics().density;
        StateListDrawable background = new StateListDrawable();
        // StateListDrawable uses the first state that matches. Disabled must come before pressed,
        // and the empty default must be last.
        background.addState(new int[]{-android.R.attr.state_enabled}, shape(0xFFB0B0B0, radius));
        background.addState(new int[]{android.R.attr.state_pressed}, shape(0xFF1F5FCC, radius));
        background.addState(new int[0], shape(0xFF3482FF, radius));
        setBackground(background);
    }

    /**
     * Shows the button text for the ad. {@code topCard}: the small button of the top card;
     * {@code enabled}: whether the button takes taps.
     */
    public void bindAdInfo(BaseAdInfo adInfo, boolean topCard, boolean enabled) {
        // Sizes are in sp so they follow the user's font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, topCard ? 12 : 15);
        setEnabled(enabled);
        int text;
        // A null ad or an ad that is not an app download shows "View".
        if (adInfo == null || !adInfo.isAppDownloadAd()) {
            text = R.string.mimo_download_btn_view;
        } else if (AndroidUtils.isPackageInstalled(getContext(), adInfo.getPackageName())) {
            text = R.string.mimo_download_btn_open;
        } else {
            text = R.string.mimo_download_btn_download;
        }
        setText(text);
    }

    /** Whether the download guide may point at this button: an app ad whose app is not installed. */
    public boolean canShowGuide(BaseAdInfo adInfo) {
        return adInfo != null && adInfo.isAppDownloadAd()
                && !AndroidUtils.isPackageInstalled(getContext(), adInfo.getPackageName());
    }

    /** Keeps the button above its siblings (e.g. views a promotion adds). */
    public void setBringToFront(boolean bringToFront) {
        this.bringToFront = bringToFront;
        if (bringToFront) {
            // This has no effect while the view is detached, so onAttachedToWindow repeats it.
            bringToFront();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (bringToFront) {
            bringToFront();
        }
    }

    private static GradientDrawable shape(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
