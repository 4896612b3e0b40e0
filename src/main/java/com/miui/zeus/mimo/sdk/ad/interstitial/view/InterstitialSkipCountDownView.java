/*
 * Draws a rounded pill holding two centered labels in one FrameLayout, the countdown and the skip
 * text, with only one visible at a time. The countdown shows first. showSkip and showCountDown
 * swap the visibilities, and setCountDown changes only the text, not which label shows. Clicks on
 * either label go to the one listener.
 */
package com.miui.zeus.mimo.sdk.ad.interstitial.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.R;

/** Full-video interstitial's corner button: the seconds left, or "skip" once the ad may be skipped. */
public class InterstitialSkipCountDownView extends FrameLayout {
    private final TextView countDownView;
    private final TextView skipView;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onSkipClick(View view);

        void onCountDownClick(View view);
    }

    public InterstitialSkipCountDownView(Context context) {
        this(context, null);
    }

    public InterstitialSkipCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp truncated to whole pixels, e.g. 12px at density 1.5. The vertical padding is half of
        // it and the corner radius twice it, so 6px and 24px there.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(getResources().getColor(R.color.mimo_reward_panel));
        background.setCornerRadius(padding * 2);
        setBackground(background);
        countDownView = addText(null);
        countDownView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so it may be set or changed after
                // construction. Clicks before any listener is set are ignored.
                if (listener != null) {
                    listener.onCountDownClick(view);
                }
            }
        });
        skipView = addText(getResources().getString(R.string.mimo_reward_skip));
        // Hidden at first, so a new view shows the countdown label, which has no text until
        // setCountDown.
        skipView.setVisibility(GONE);
        skipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSkipClick(view);
                }
            }
        });
    }

    private TextView addText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(getResources().getColor(R.color.mimo_reward_text));
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void showSkip() {
        // Both labels are toggled, so exactly one stays visible.
        countDownView.setVisibility(GONE);
        skipView.setVisibility(VISIBLE);
    }

    public void showCountDown() {
        skipView.setVisibility(GONE);
        countDownView.setVisibility(VISIBLE);
    }

    public void setCountDown(String seconds) {
        countDownView.setText(seconds);
    }
}
