package com.miui.zeus.mimo.sdk.common;

import android.graphics.Rect;
import android.view.View;

import com.miui.zeus.mimo.sdk.AdData;
import com.miui.zeus.mimo.sdk.ClickInfo;

/**
 * Measures a click for the click URL's macros: the touch recorded by the ad's root view, put
 * relative to the clicked view and to the screen, and which of the known views it hit.
 */
public class ClickMeasureHelper {
    /** {@link AdData#kind}: the touch hit nothing known, a download button, the close button. */
    public static final int KIND_OTHER = 0;
    public static final int KIND_DOWNLOAD = 1;
    public static final int KIND_CLOSE = 2;

    private final AdData clickData;

    private ClickMeasureHelper(AdData clickData) {
        this.clickData = clickData;
    }

    public AdData getClickData() {
        return clickData;
    }

    public static class Builder {
        private View clickView;
        private View rootView;
        private View closeView;
        private View[] downloadViews;
        private ClickInfo viewEventInfo;
        private boolean strictMode;

        public Builder setClickView(View clickView) {
            this.clickView = clickView;
            return this;
        }

        public Builder setRootView(View rootView) {
            this.rootView = rootView;
            return this;
        }

        public Builder setCloseView(View closeView) {
            this.closeView = closeView;
            return this;
        }

        public Builder setDownloadViews(View[] downloadViews) {
            this.downloadViews = downloadViews;
            return this;
        }

        /** The touch as the root view recorded it (root coordinates, root size); the measure is added to it. */
        public Builder setViewEventInfo(ClickInfo viewEventInfo) {
            this.viewEventInfo = viewEventInfo;
            return this;
        }

        /** Strict: a touch outside the clicked view marks the data invalid ({@link AdData#status} 1). */
        public Builder setStrictMode(boolean strictMode) {
            this.strictMode = strictMode;
            return this;
        }

        public ClickMeasureHelper build() {
            AdData data = new AdData();
            // the root view hands out a copy of its touch, so the measure is added to that copy
            ClickInfo info = viewEventInfo != null ? viewEventInfo : new ClickInfo();
            data.clickInfo = info;
            // Without a recorded touch nothing is measured; data keeps an empty ClickInfo.
            if (viewEventInfo == null) {
                return new ClickMeasureHelper(data);
            }
            // x1..y2 are down and up relative to the clicked view. With the view at (100, 200) in
            // the root and the touch down at (130, 250), x1 = 30 and y1 = 50. Without a click view
            // or root view these stay unset and status is never assigned.
            Rect click = rectInRoot(clickView);
            if (click != null) {
                info.x1 = info.downX - click.left;
                info.y1 = info.downY - click.top;
                info.x2 = info.upX - click.left;
                info.y2 = info.upY - click.top;
                // Only the down point is checked; an up point outside the view keeps status 0.
                data.status = strictMode && !click.contains(info.downX, info.downY) ? 1 : 0;
            }
            // Without a root view the offset stays (0, 0), so x3..y4 equal the root coordinates.
            int[] root = new int[2];
            if (rootView != null) {
                rootView.getLocationOnScreen(root);
            }
            // Screen coordinates: with the root at (0, 80) on screen, down at (130, 250) gives x3
            // = 130 and y3 = 330.
            info.x3 = root[0] + info.downX;
            info.y3 = root[1] + info.downY;
            info.x4 = root[0] + info.upX;
            info.y4 = root[1] + info.upY;
            // Close is checked first, and any hit download view overrides it, so KIND_DOWNLOAD
            // wins where they overlap. Hits use the down point only.
            data.kind = hits(closeView, info) ? KIND_CLOSE : KIND_OTHER;
            if (downloadViews != null) {
                // Null entries never hit, because rectInRoot returns null for them.
                for (View view : downloadViews) {
                    if (hits(view, info)) {
                        data.kind = KIND_DOWNLOAD;
                    }
                }
            }
            return new ClickMeasureHelper(data);
        }

        private boolean hits(View view, ClickInfo info) {
            Rect rect = rectInRoot(view);
            return rect != null && rect.contains(info.downX, info.downY);
        }

        /** The view's bounds in the root view's coordinates; null without both views. */
        private Rect rectInRoot(View view) {
            if (view == null || rootView == null) {
                return null;
            }
            int[] self = new int[2];
            int[] root = new int[2];
            // Both positions are window coordinates, so their difference is the view's offset
            // inside the root. A view not laid out yet has size 0, and its empty Rect contains no
            // point.
            view.getLocationInWindow(self);
            rootView.getLocationInWindow(root);
            int left = self[0] - root[0];
            int top = self[1] - root[1];
            return new Rect(left, top, left + view.getWidth(), top + view.getHeight());
        }
    }
}
