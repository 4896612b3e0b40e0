/*
 * Builds the style A activation popup entirely in code: a vertical white panel with a centered
 * title over a row of two equal-width buttons, cancel placed before open in the row. Callers set
 * the title text and the two click handlers after construction. The view does nothing on click by
 * itself.
 */
package com.miui.zeus.mimo.sdk.activate.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.R;

/**
 * Activation popup, style A: a title over a cancel and an open button.
 */
public class ActivatePopupStyleViewA extends LinearLayout {
    private final TextView titleView;
    private final Button cancelBtn;
    private final Button openBtn;

    public ActivatePopupStyleViewA(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // 16dp, e.g. 44px at density 2.75, is both the panel padding on every side and the gap
        // above the button row.
        int padding = dp(16);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        // Size 16 is in scaled pixels, the unit setTextSize uses by default.
        titleView.setTextSize(16);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        LayoutParams buttonsParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        buttonsParams.topMargin = padding;
        addView(buttons, buttonsParams);
        cancelBtn = addButton(buttons, R.string.mimo_activate_popup_cancel, Color.BLACK,
                Color.rgb(0xE0, 0xE0, 0xE0), Color.rgb(0xB0, 0xB0, 0xB0));
        openBtn = addButton(buttons, R.string.mimo_activate_popup_open, Color.WHITE,
                Color.rgb(0x1E, 0x6F, 0xE8), Color.rgb(0x10, 0x45, 0x96));
    }

    public static ActivatePopupStyleViewA create(Activity activity) {
        return new ActivatePopupStyleViewA(activity);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setClickCancelBtn(View.OnClickListener listener) {
        cancelBtn.setOnClickListener(listener);
    }

    public void setClickOpenBtn(View.OnClickListener listener) {
        openBtn.setOnClickListener(listener);
    }

    private Button addButton(LinearLayout parent, int text, int textColor, int color, int pressedColor) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setTextColor(textColor);
        StateListDrawable background = new StateListDrawable();
        // The pressed state must be added before the empty state set, which matches every state;
        // in the other order the pressed color would never show.
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        background.addState(new int[0], new ColorDrawable(color));
        button.setBackground(background);
        // Zero width with weight 1 splits the row's width equally between the two buttons, and the
        // 6dp side margins leave 12dp between them.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        params.leftMargin = params.rightMargin = dp(6);
        parent.addView(button, params);
        return button;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel, so 6dp at density 1.5 gives 9px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
