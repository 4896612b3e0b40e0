package com.miui.zeus.mimo.sdk.view.card;

/**
 * Settings of a card stack: how many cards show, how the cards behind the top one shrink and shift,
 * the swipe direction (0 = up, 1 = left) and the stack's margins.
 */
public class CardConfig {
    public int showItemCount = 3;
    public int marginRight;
    /**
     * Used only with orientation 0, as the top of every card. Orientation 1 centres the cards
     * vertically.
     */
    private int marginTop;
    /**
     * 1 shifts the back cards right, and 0 shifts them down.
     */
    private int orientationType = 1;
    private float rotateDegree = 15F;
    /**
     * The shrink per step behind the top card. With 0.1, the second card is 90% and the third 80%.
     */
    private float scale = 0.1F;
    private float translateX = 14F;

    public int getShowItemCount() {
        return showItemCount;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public int getOrientationType() {
        return orientationType;
    }

    public void setOrientationType(int orientationType) {
        this.orientationType = orientationType;
    }

    public float getRotateDegree() {
        return rotateDegree;
    }

    public float getScale() {
        return scale;
    }

    /** Divisor of the card height that gives the shift between two stacked cards. */
    public float getTranslateX() {
        return translateX;
    }
}
