/*
 * Holds PositionLayoutParams: ViewGroup layout params that also carry a view width and height, a
 * type and a position set by callers.
 */
package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;

public final class PositionLayout {
    private PositionLayout() {
    }

    public static class PositionLayoutParams extends ViewGroup.LayoutParams {
        public int viewWidth;
        public int viewHeight;
        public int type;
        public int position;

        public PositionLayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
