/*
 * Builds a horizontal, rounded pill in code with three text children in a fixed order: the
 * countdown, the reward-granted tip and the skip label. The tip and the skip label start hidden,
 * and the show and hide methods reveal or remove them as playback goes on. One OnItemClickListener
 * gets the clicks. A tap on the skip label reports onSkipClick, and a tap anywhere else on the
 * pill reports onAdClick. Both handlers read the listener field when the click happens, so it can
 * be set or replaced at any time.
 */
package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.R;

/** Countdown of the reward ad's main page, with the reward tip and the skip button beside it. */
public class RewardTemplatePSkipCountDownView extends LinearLayout {
    private final TextView countDownView;
    private final TextView rewardTipView;
    private final TextView skipView;
    /**
     * May stay null; a click is then dropped. It is read when each click happens, not captured
     * when the handlers are built.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onSkipClick(View view);

        void onAdClick(View view);
    }

    public RewardTemplatePSkipCountDownView(Context context) {
        this(context, null);
    }

    public RewardTemplatePSkipCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardTemplatePSkipCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Base unit of 8dp in pixels, truncated to int. At density 2.75 it is 22px, so the
        // vertical padding is 11, the corner radius 44 and the gap before the skip label 22.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(getResources().getColor(R.color.mimo_reward_panel));
        background.setCornerRadius(padding * 2);
        setBackground(background);
        // The order of the addText calls fixes the left-to-right order of the children. The
        // countdown starts with no text until setCountDownText fills it.
        countDownView = addText(null);
        rewardTipView = addText(getResources().getString(R.string.mimo_reward_granted));
        rewardTipView.setVisibility(GONE);
        skipView = addText(getResources().getString(R.string.mimo_reward_skip));
        // Only a left padding, which separates the skip label from whichever sibling is still
        // visible before it.
        skipView.setPadding(padding, 0, 0, 0);
        skipView.setVisibility(GONE);
        // Giving the skip label its own click listener makes it consume its taps, so a tap on it
        // reports onSkipClick and not also onAdClick.
        skipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSkipClick(view);
                }
            }
        });
        // The countdown and the tip have no listeners and are not clickable, so taps on them fall
        // through to this listener on the pill.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAdClick(view);
                }
            }
        });
    }

    /**
     * Appends a wrap-content TextView in the shared text colour and returns it so the caller can
     * keep a reference; null text shows as empty.
     */
    private TextView addText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(getResources().getColor(R.color.mimo_reward_text));
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void showSkipButton() {
        skipView.setVisibility(VISIBLE);
    }

    public void hideSkipButton() {
        skipView.setVisibility(GONE);
    }

    /**
     * GONE frees the countdown's space, so the tip and the skip label shift to the start. No
     * method in this class makes the countdown visible again.
     */
    public void hideCountDown() {
        countDownView.setVisibility(GONE);
    }

    public void showRewardTip() {
        rewardTipView.setVisibility(VISIBLE);
    }

    public void setCountDownText(String text) {
        countDownView.setText(text);
    }
}
