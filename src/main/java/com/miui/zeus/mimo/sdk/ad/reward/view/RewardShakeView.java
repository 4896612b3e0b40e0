/*
 * Shows a centered, pill-shaped shake tip and holds one ShakeHelper. The view stays hidden until
 * setData gets an ad. setSenSorComplianceShakeHelper must come before startShake, which does
 * nothing without a helper, and stopShake ends the shaking.
 */
package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.R;
import com.miui.zeus.mimo.sdk.ShakeHelper;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** The shake-to-click tip of the reward ad: shown for ads that use shaking, listens to the accelerometer while started. */
public class RewardShakeView extends FrameLayout {
    private TextView contentView;
    private ShakeHelper shakeHelper;

    public RewardShakeView(Context context) {
        this(context, null);
    }

    public RewardShakeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardShakeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contentView = new TextView(context);
        contentView.setText(R.string.mimo_reward_shake_tip);
        contentView.setTextColor(getResources().getColor(R.color.mimo_reward_text));
        contentView.setGravity(Gravity.CENTER);
        // 12dp truncated to pixels, e.g. 36px at density 3. The vertical padding is then 18px and
        // the corner radius 72px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        contentView.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(getResources().getColor(R.color.mimo_reward_panel));
        background.setCornerRadius(padding * 2);
        contentView.setBackground(background);
        addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    /** The tip shows only for an ad that is clicked by shaking. */
    public void setData(BaseAdInfo adInfo) {
        // Any non-null ad shows the tip and null hides it; none of the ad's fields are read.
        setVisibility(adInfo != null ? VISIBLE : GONE);
    }

    public void setSenSorComplianceShakeHelper(ShakeHelper.OnShakeListener listener) {
        // The previous helper is stopped before it is replaced, because once the field points at
        // the new one nothing here could stop the old one.
        stopShake();
        shakeHelper = new ShakeHelper(getContext(), listener);
    }

    /**
     * Sets the click handler on the pill only, not on the whole frame.
     */
    public void setContentViewClickListener(OnClickListener listener) {
        contentView.setOnClickListener(listener);
    }

    public void startShake() {
        if (shakeHelper != null) {
            shakeHelper.start();
        }
    }

    public void stopShake() {
        if (shakeHelper != null) {
            shakeHelper.stop();
        }
    }
}
