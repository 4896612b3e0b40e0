package com.xiaomi.gamecenter.sdk.ui;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Layout helpers of a view placed in a RelativeLayout: each adds one rule to the view's own
 * LayoutParams and returns them.
 */
public interface RelativeLayoutRules {
    /**
     * Sets the LayoutParams that the other methods add their rules to.
     */
    void setMiLayoutParam(RelativeLayout.LayoutParams layoutParams);

    /**
     * Each call adds its rule on top of those already set and returns the same params.
     */
    RelativeLayout.LayoutParams alignTop(View view);

    RelativeLayout.LayoutParams leftOf(View view);

    RelativeLayout.LayoutParams rightOf(View view);

    RelativeLayout.LayoutParams alignParentLeft();

    RelativeLayout.LayoutParams alignParentRight();

    RelativeLayout.LayoutParams alignParentBottom();

    RelativeLayout.LayoutParams centerInParent();
}
