/*
 * Rebuilds one row of small outlined text labels, one per tag, and each call replaces the labels
 * of the last.
 */
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The app's tags, each as a small outlined label in one row.
 */
public class MimoTemplateMarkView extends LinearLayout {

    public MimoTemplateMarkView(Context context) {
        this(context, null);
    }

    public MimoTemplateMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setMark(List<String> tags) {
        // Old labels are removed first, so a null or empty list leaves the row empty.
        removeAllViews();
        if (tags == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // At density 3 the padding is 12 px across and 3 px down, and the same 12 px is the gap
        // after each label.
        int padH = Math.round(4 * density);
        int padV = Math.round(1 * density);
        for (String tag : tags) {
            TextView label = new TextView(getContext());
            label.setText(tag);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            label.setTextColor(Color.DKGRAY);
            label.setPadding(padH, padV, padH, padV);
            GradientDrawable outline = new GradientDrawable();
            outline.setCornerRadius(2 * density);
            // The half-dp stroke rounds to 0 on screens below density 1, so Math.max keeps at
            // least a 1 px outline; density 3 gives 2 px.
            outline.setStroke(Math.max(1, Math.round(0.5F * density)), Color.GRAY);
            label.setBackground(outline);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMarginEnd(padH);
            addView(label, params);
        }
    }
}
