/*
 * Lays out a 400x800 root holding a 50x40 button at (100, 200) and a 30x30 close view at the
 * origin. It then asks ClickMeasureHelper for click data built from a recorded touch. The first
 * build shows the coordinates made relative to the clicked view and the click classed as a
 * download. The second moves the touch onto the close view, where strict mode marks it as outside
 * the clicked view.
 */
package com.miui.zeus.mimo.sdk.common;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.AdData;
import com.miui.zeus.mimo.sdk.ClickInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClickMeasureHelperTest {

    @Test
    public void touchIsPutRelativeToTheClickedViewAndTellsWhatItHit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View button = new View(activity);
        View close = new View(activity);
        root.addView(button, place(100, 200, 50, 40));
        root.addView(close, place(0, 0, 30, 30));
        activity.setContentView(root);
        // Measures and lays out by hand, so the children have real bounds before the click data is
        // computed.
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 400, 800);
        ClickInfo touch = new ClickInfo();
        touch.downX = 110;
        touch.downY = 220;
        touch.upX = 112;
        touch.upY = 225;
        touch.width = 400;
        touch.height = 800;

        // The button is among the download views, so the click is KIND_DOWNLOAD. The null entry in
        // the array does not stop the build.
        AdData data = new ClickMeasureHelper.Builder().setClickView(button).setRootView(root).setCloseView(close)
                .setDownloadViews(new View[]{button, null}).setViewEventInfo(touch).setStrictMode(true).build().getClickData();
        // The down point (110, 220) minus the button's origin (100, 200) gives (10, 20). The up
        // point (112, 225) gives (12, 25).
        assertEquals(10, data.clickInfo.x1);
        assertEquals(20, data.clickInfo.y1);
        assertEquals(12, data.clickInfo.x2);
        assertEquals(25, data.clickInfo.y2);
        assertEquals(400, data.clickInfo.width);
        assertEquals(ClickMeasureHelper.KIND_DOWNLOAD, data.kind);
        assertEquals(0, data.status);

        // The point (5, 5) lies inside the close view's 30x30 box at the origin and outside the
        // button.
        touch.downX = 5;
        touch.downY = 5;
        data = new ClickMeasureHelper.Builder().setClickView(button).setRootView(root).setCloseView(close)
                .setViewEventInfo(touch).setStrictMode(true).build().getClickData();
        assertEquals(ClickMeasureHelper.KIND_CLOSE, data.kind);
        assertEquals("strict: touch outside the clicked view", 1, data.status);
    }

    /**
     * Places a child through its margins, since FrameLayout puts children at their top-left
     * margins by default.
     */
    private static FrameLayout.LayoutParams place(int left, int top, int width, int height) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = left;
        params.topMargin = top;
        return params;
    }
}
