package com.miui.zeus.mimo.sdk;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outline of a view's bounds with rounded corners; used with {@code setClipToOutline(true)}.
 */
public class RoundOutlineProvider extends ViewOutlineProvider {
    private final float radius;

    public RoundOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // Size is read from the view on each call, so a resized view gets a matching outline.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
