/*
 * Draws one child View per page, and refresh sizes and colors each of them: the current page gets
 * a longer white pill, the rest small translucent dots. initIndicator builds the children. The
 * size, orientation and position setters only update state and call refresh again, so they show
 * nothing until initIndicator has added children.
 */
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Page dots: one per page in a row (or a column), the current page drawn as a longer white pill,
 * the others as small translucent dots.
 */
public class MimoTemplatePagerIndicatorView extends LinearLayout {
    private static final int SELECTED_COLOR = 0xFFFFFFFF;
    private static final int NORMAL_COLOR = 0x66FFFFFF;
    private int count;
    private int current;
    private float selectedLengthDp = 15.2F;
    private float dotSizeDp = 6.5F;

    public MimoTemplatePagerIndicatorView(Context context) {
        this(context, null);
    }

    public MimoTemplatePagerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void initIndicator(int count, int current) {
        this.count = count;
        this.current = current;
        removeAllViews();
        for (int i = 0; i < count; i++) {
            addView(new View(getContext()));
        }
        refresh();
    }

    /** Length of the current page's pill and size of the other dots, in dp. */
    public void setIndicatorSize(float selectedLengthDp, float dotSizeDp) {
        this.selectedLengthDp = selectedLengthDp;
        this.dotSizeDp = dotSizeDp;
        refresh();
    }

    /** true: dots in a row; false: dots in a column. */
    public void setOrientation(boolean horizontal) {
        // Calls LinearLayout's int setOrientation; refresh then swaps each child's width and
        // height to match.
        setOrientation(horizontal ? HORIZONTAL : VERTICAL);
        refresh();
    }

    public void setCurrentPosition(int position) {
        // A position outside 0..count-1 leaves every page drawn as a plain dot.
        this.current = position;
        refresh();
    }

    private void refresh() {
        float density = getResources().getDisplayMetrics().density;
        // Example at density 2 with the default sizes: dot = round(13) = 13 px and pill =
        // round(30.4) = 30 px, so in a row the current page is 30 by 13 with a 6 px margin on both
        // sides.
        int dot = Math.round(dotSizeDp * density);
        int pill = Math.round(selectedLengthDp * density);
        boolean horizontal = getOrientation() == HORIZONTAL;
        for (int i = 0; i < getChildCount() && i < count; i++) {
            boolean selected = i == current;
            int length = selected ? pill : dot;
            LayoutParams params = horizontal ? new LayoutParams(length, dot) : new LayoutParams(dot, length);
            if (horizontal) {
                params.setMargins(dot / 2, 0, dot / 2, 0);
            } else {
                params.setMargins(0, dot / 2, 0, dot / 2);
            }
            GradientDrawable shape = new GradientDrawable();
            // A radius of half the dot size makes the short sides fully round, so the dots are
            // circles and the pill has round ends.
            shape.setCornerRadius(dot / 2F);
            shape.setColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            View child = getChildAt(i);
            child.setBackground(shape);
            child.setLayoutParams(params);
        }
    }
}
