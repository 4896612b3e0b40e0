package com.miui.zeus.mimo.sdk.view.card;

/**
 * Events of a swipeable card stack.
 */
public interface OnSwipeListener {
    void onPageSwipeStart();

    void onPageSwiping();

    void onPageSwiped();

    void onPageChanged(int position);

    void onPageSwipeOver();
}
