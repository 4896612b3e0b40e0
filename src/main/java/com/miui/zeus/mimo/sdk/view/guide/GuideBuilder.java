package com.miui.zeus.mimo.sdk.view.guide;

import android.view.View;

import com.miui.zeus.mimo.sdk.AdViewTemplate;
import com.miui.zeus.mimo.sdk.GuideController;

import java.util.ArrayList;
import java.util.List;

/** Collects the settings of a guide overlay: a dim mask with a highlight cut out around a target view. */
public class GuideBuilder {
    private View targetView;
    /**
     * The default is 150 of 255, which is about 59% opacity.
     */
    private int alpha = 150;
    private int highlightPadding;
    private boolean overlayTarget;
    private boolean outsideTouchable;
    /**
     * The order is top-left, top-right, bottom-left, bottom-right, as setCornerRadii fills it.
     */
    private final float[] cornerRadii = new float[4];
    private VisibilityListener visibilityListener;
    /**
     * Kept in the order they are added.
     */
    private final List<AdViewTemplate> components = new ArrayList<>();

    public interface VisibilityListener {
        void onShow();

        void onDismiss();
    }

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    /** Opacity of the dim mask, 0 to 255. */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder setHighlightPadding(int padding) {
        this.highlightPadding = padding;
        return this;
    }

    /** True: taps on the highlight reach the target view below the mask. */
    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
        return this;
    }

    /** True: taps outside the highlight reach the views below the mask. */
    public GuideBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public GuideBuilder setCornerRadii(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        cornerRadii[0] = topLeft;
        cornerRadii[1] = topRight;
        cornerRadii[2] = bottomLeft;
        cornerRadii[3] = bottomRight;
        return this;
    }

    /** The highlight is a rounded rectangle, the style (0) its one caller asks for. */
    public GuideBuilder setHighlightStyle(int style) {
        return this;
    }

    public void setVisibilityListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    /** A view placed on the mask next to the highlight. */
    public void addComponent(AdViewTemplate component) {
        components.add(component);
    }

    public GuideController build() {
        // Copies the radii and the component list, so later changes to this builder do not alter a
        // controller already built. The target view, listener and components themselves are
        // shared.
        return new GuideController(targetView, alpha, highlightPadding, overlayTarget, outsideTouchable,
                cornerRadii.clone(), visibilityListener, new ArrayList<>(components));
    }
}
