/*
 * Shows a five-star row, the score with one decimal and an optional review count as three text
 * children in a row. setScore fills them, setScoreStyle hides the stars and sets the gaps, and
 * setTextColor recolors only the score and the count, so the stars keep their own color.
 */
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.R;

import java.util.Locale;

/**
 * The app's rating (stars and the number) and, when known, its number of reviews.
 */
public class MimoTemplateScoreView extends LinearLayout {
    private final TextView starsView;
    private final TextView scoreView;
    private final TextView commentView;

    public MimoTemplateScoreView(Context context) {
        this(context, null);
    }

    public MimoTemplateScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        starsView = addText(0xFFFFB400);
        scoreView = addText(Color.DKGRAY);
        commentView = addText(Color.GRAY);
        // This runs after all three children are added, because it sets a margin on each existing
        // child; the default gap is 4 dp.
        setScoreStyle(true, Math.round(4 * getResources().getDisplayMetrics().density));
    }

    public void setScore(float score, String commentNum) {
        // The score is rounded and clamped to 0..5 filled stars: 3.6 gives four filled and one
        // empty, 7 gives five, and a negative score gives none.
        int fullStars = Math.max(0, Math.min(5, Math.round(score)));
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            stars.append(i < fullStars ? '\u2605' : '\u2606');
        }
        starsView.setText(stars);
        // Locale.US keeps a dot as the decimal separator whatever the device language, so 3.6
        // shows as "3.6".
        scoreView.setText(String.format(Locale.US, "%.1f", score));
        if (TextUtils.isEmpty(commentNum)) {
            commentView.setVisibility(GONE);
        } else {
            commentView.setVisibility(VISIBLE);
            commentView.setText(getContext().getString(R.string.mimo_score_comments, commentNum));
        }
    }

    /** Whether the stars show, and the gap between the parts in px. */
    public void setScoreStyle(boolean showStars, int spacingPx) {
        starsView.setVisibility(showStars ? VISIBLE : GONE);
        // The cast holds because addText adds every child with LinearLayout params; hidden
        // children get the margin too.
        for (int i = 0; i < getChildCount(); i++) {
            ((LayoutParams) getChildAt(i).getLayoutParams()).setMarginEnd(spacingPx);
        }
        requestLayout();
    }

    public void setTextColor(int color) {
        scoreView.setTextColor(color);
        commentView.setTextColor(color);
    }

    private TextView addText(int color) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textView.setTextColor(color);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return textView;
    }
}
