/*
 * Builds a vertical, rounded box in code that holds a title above a description, both in the
 * reward text colour on the button colour. The caller fills it with setTexts and caps the line
 * width with setMaxWidth. The static inflate only borrows the parent's context; it does not add
 * the view to the parent.
 */
package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.R;

/** The install guide's speech bubble: a title and a line below it. */
public class RewardVideoMaskCView extends LinearLayout {
    private final TextView titleView;
    private final TextView descView;

    public RewardVideoMaskCView(Context context) {
        this(context, null);
    }

    public RewardVideoMaskCView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 10dp in pixels, used both as the padding on every side and as the corner radius. At
        // density 3 it is 30px.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(getResources().getColor(R.color.mimo_reward_button));
        background.setCornerRadius(padding);
        setBackground(background);
        titleView = new TextView(context);
        descView = new TextView(context);
        titleView.setTextColor(getResources().getColor(R.color.mimo_reward_text));
        descView.setTextColor(getResources().getColor(R.color.mimo_reward_text));
        addView(titleView);
        addView(descView);
    }

    /**
     * Returns a detached view; the caller still has to add it to a parent.
     */
    public static RewardVideoMaskCView inflate(ViewGroup parent) {
        return new RewardVideoMaskCView(parent.getContext());
    }

    public void setTexts(String title, String desc) {
        titleView.setText(title);
        descView.setText(desc);
    }

    /**
     * Caps each TextView, not the box. The padding comes on top, so the box can be up to maxWidth
     * plus twice the padding wide.
     */
    public void setMaxWidth(int maxWidth) {
        titleView.setMaxWidth(maxWidth);
        descView.setMaxWidth(maxWidth);
    }
}
