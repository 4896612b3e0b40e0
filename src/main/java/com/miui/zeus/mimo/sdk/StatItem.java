package com.miui.zeus.mimo.sdk;

/** One click or visibility measurement sent with an ad event. */
public class StatItem {
    /**
     * Plain data holder; callers set the public fields directly.
     */
    public int code;
    public int state;
    public int index;
    public int count;
    public String label;
    public String detail;
}
