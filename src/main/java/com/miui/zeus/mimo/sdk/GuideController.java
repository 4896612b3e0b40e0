/*
 * Adds a full-window MaskView to the activity's decor view. The mask dims everything except a
 * padded, rounded hole over targetView and lays the given components out around that hole. show
 * builds each component through ViewLayoutHelper and attaches the mask; dismiss detaches it, after
 * which show can run again. A touch on the hole or outside it reaches the views below only when
 * overlayTarget or outsideTouchable allows.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.view.guide.GuideBuilder;

import java.util.List;

/** Shows a guide built by {@link GuideBuilder} over an Activity's window and removes it again. */
public class GuideController {
    private final View targetView;
    /**
     * Alpha byte of the black dim colour, meaningful from 0 to 255.
     */
    private final int alpha;
    private final int padding;
    private final boolean overlayTarget;
    private final boolean outsideTouchable;
    /**
     * Corner radii in the order top-left, top-right, bottom-left, bottom-right; onDraw reads four
     * values.
     */
    private final float[] cornerRadii;
    private final GuideBuilder.VisibilityListener listener;
    private final List<AdViewTemplate> components;
    private MaskView maskView;

    public GuideController(View targetView, int alpha, int padding, boolean overlayTarget, boolean outsideTouchable,
                           float[] cornerRadii, GuideBuilder.VisibilityListener listener,
                           List<AdViewTemplate> components) {
        this.targetView = targetView;
        this.alpha = alpha;
        this.padding = padding;
        this.overlayTarget = overlayTarget;
        this.outsideTouchable = outsideTouchable;
        this.cornerRadii = cornerRadii;
        this.listener = listener;
        this.components = components;
    }

    public void show(Activity activity) {
        // show does nothing while the mask is attached, or when the activity or target is null.
        if (maskView != null || activity == null || targetView == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        maskView = new MaskView(activity);
        for (AdViewTemplate component : components) {
            maskView.addView(ViewLayoutHelper.createLayoutView(maskView, component));
        }
        decor.addView(maskView, new ViewGroup.LayoutParams(-1, -1));
        if (listener != null) {
            listener.onShow();
        }
    }

    /** Removes the guide; the caller that dismisses it tells its own listeners, so onDismiss is not called here. */
    public void dismiss() {
        if (maskView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) maskView.getParent();
        if (parent != null) {
            parent.removeView(maskView);
        }
        maskView = null;
    }

    /** The dim layer: the highlight is left clear, the components sit below it (above it when there is no room). */
    private class MaskView extends ViewGroup {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF highlight = new RectF();
        private final Path path = new Path();

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            paint.setColor(alpha << 24);
        }

        /**
         * Converts the target's window position into mask coordinates and grows it by padding. A
         * target at (100, 400) sized 200×50, with the mask at (0, 0) and padding 10, gives (90,
         * 390, 310, 460).
         */
        private void updateHighlight() {
            int[] target = new int[2];
            int[] self = new int[2];
            targetView.getLocationInWindow(target);
            getLocationInWindow(self);
            float left = target[0] - self[0] - padding;
            float top = target[1] - self[1] - padding;
            highlight.set(left, top, left + targetView.getWidth() + 2 * padding, top + targetView.getHeight() + 2 * padding);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            for (int i = 0; i < getChildCount(); i++) {
                // Children may take up to the mask's size; the mask itself takes the full size it
                // is offered.
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            }
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // The highlight is refreshed only here, so drawing and touch tests use the target's
            // position at the last layout.
            updateHighlight();
            int y = (int) highlight.bottom;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                // Centres each child under the hole and clamps it inside the mask: a hole centred
                // at 200 and a child 100 wide give x 150.
                int x = (int) Math.max(0, Math.min(highlight.centerX() - w / 2f, getWidth() - w));
                // A child that would overflow the bottom goes above the hole instead: at y 460,
                // height 380 on an 800-high mask gives top 390 - 380 = 10. y still advances.
                int top = y + h <= getHeight() ? y : (int) highlight.top - h;
                child.layout(x, top, x + w, top + h);
                y += h;
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            float[] radii = {cornerRadii[0], cornerRadii[0], cornerRadii[1], cornerRadii[1],
                    cornerRadii[3], cornerRadii[3], cornerRadii[2], cornerRadii[2]};
            path.addRoundRect(highlight, radii, Path.Direction.CW);
            // The inverse fill paints everything outside the rounded rect and leaves the hole
            // clear.
            path.setFillType(Path.FillType.INVERSE_EVEN_ODD);
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            boolean inHighlight = highlight.contains(event.getX(), event.getY());
            // Returning false lets the event go on to the views beneath the mask. Inside the hole
            // that happens only when overlayTarget is true, and outside it only when
            // outsideTouchable is true.
            return inHighlight ? !overlayTarget : !outsideTouchable;
        }
    }
}
