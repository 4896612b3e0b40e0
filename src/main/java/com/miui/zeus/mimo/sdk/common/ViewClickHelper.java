package com.miui.zeus.mimo.sdk.common;

import android.view.View;

public final class ViewClickHelper {

    private ViewClickHelper() {
    }

    /**
     * Sets the click listener when the view is there (views looked up in a layout may be missing).
     */
    public static void setClickListener(View view, View.OnClickListener listener) {
        // A null listener is passed through and removes the view's listener.
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
