package com.miui.zeus.mimo.sdk;

/**
 * Where a click on an ad happened, in px: the touch down/up points and the size of the view, and
 * the corners (x1,y1)..(x4,y4) that the click-URL macros report.
 */
public class ClickInfo {
    /**
     * Plain holder; every field stays 0 until the caller sets it.
     */
    public int downX;
    public int downY;
    public int upX;
    public int upY;
    public int width;
    public int height;
    public int x1;
    public int y1;
    public int x2;
    public int y2;
    public int x3;
    public int y3;
    public int x4;
    public int y4;
}
