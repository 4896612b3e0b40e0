/*
 * Builds a centred, rounded card in code as a vertical list of five full-width text rows: title,
 * ad name, detail button, continue button and abandon button, in that order. setData fills the
 * name row, or removes it when there is no name. The three setter overrides attach the caller's
 * click listeners to the button rows. The view handles no clicks of its own, so a button does
 * nothing until its setter is called.
 */
package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.BaseAdView;
import com.miui.zeus.mimo.sdk.R;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** The new-style "give up the reward?" dialog: the ad's name, a detail button, give up and keep watching. */
public class RewardVideoTipsNewView extends BaseAdView {
    private final TextView adNameView;
    private final TextView detailBtnView;
    private final TextView abandonBtnView;
    private final TextView continueBtnView;

    public RewardVideoTipsNewView(Context context) {
        this(context, null);
    }

    public RewardVideoTipsNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // 16dp in pixels, used as the card padding and as its corner radius.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(getResources().getColor(R.color.mimo_reward_panel));
        background.setCornerRadius(padding);
        setBackground(background);
        // The title row is not kept in a field because its text never changes after construction.
        addText(getResources().getString(R.string.mimo_reward_tips_title), 0);
        // Starts empty; only setData gives it text.
        adNameView = addText(null, 0);
        detailBtnView = addText(getResources().getString(R.string.mimo_reward_tips_detail), R.color.mimo_reward_button);
        // The continue row is added before the abandon row, so it sits above it on screen whatever
        // order the fields are declared in.
        continueBtnView = addText(getResources().getString(R.string.mimo_reward_tips_continue), R.color.mimo_reward_button);
        abandonBtnView = addText(getResources().getString(R.string.mimo_reward_tips_abandon), 0);
    }

    /**
     * A buttonColor of 0 means a plain text row, and any other value is taken as a colour resource
     * id for a rounded background. Each row gets 8dp of padding and an 8dp top margin. At density
     * 2 that is 16px of padding and margin and a 48px corner radius.
     */
    private TextView addText(String text, int buttonColor) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(getResources().getColor(R.color.mimo_reward_text));
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        if (buttonColor != 0) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(getResources().getColor(buttonColor));
            background.setCornerRadius(padding * 3);
            view.setBackground(background);
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = padding;
        addView(view, params);
        return view;
    }

    /**
     * The parent only supplies the context; the returned view is not attached.
     */
    public static RewardVideoTipsNewView newInstance(ViewGroup parent) {
        return new RewardVideoTipsNewView(parent.getContext());
    }

    @Override
    public void setData(BaseAdInfo adInfo) {
        // Prefers the app name and falls back to the title when the app name is null or empty; a
        // null ad gives null. For example, appName "" and title "Game" gives "Game".
        String name = adInfo == null ? null : (TextUtils.isEmpty(adInfo.getAppName()) ? adInfo.getTitle() : adInfo.getAppName());
        adNameView.setText(name);
        // GONE also drops the row's top margin, so the buttons move up when the name is empty or
        // null.
        adNameView.setVisibility(TextUtils.isEmpty(name) ? GONE : VISIBLE);
    }

    @Override
    public void setContinueCancelBtn(View.OnClickListener listener) {
        // Each setter replaces whatever listener its row had before.
        continueBtnView.setOnClickListener(listener);
    }

    @Override
    public void setClickDetailBtn(View.OnClickListener listener) {
        detailBtnView.setOnClickListener(listener);
    }

    @Override
    public void setClickAbandonBtn(View.OnClickListener listener) {
        abandonBtnView.setOnClickListener(listener);
    }
}
