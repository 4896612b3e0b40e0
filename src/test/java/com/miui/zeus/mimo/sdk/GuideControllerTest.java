/*
 * Checks that a guide built by GuideBuilder lays a mask over the activity's decor view, places a
 * component under the highlighted target, passes taps on the target through while consuming taps
 * elsewhere, and detaches on dismiss. The test lays out a 200×80 target at margins 100/100 and
 * records listener calls in order. It adds a template whose view is a plain TextView, so the mask
 * can be found as that view's parent. It then calls show, drains the main looper and checks
 * positions and touch results in mask coordinates.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.view.guide.GuideBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GuideControllerTest {

    @Test
    public void maskCoversTheWindowLeavesTheTargetTouchableAndGoesAway() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        View target = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(200, 80);
        params.leftMargin = 100;
        params.topMargin = 100;
        content.addView(target, params);
        activity.setContentView(content);
        final List<String> events = new ArrayList<>();
        GuideBuilder builder = new GuideBuilder();
        // Padding 0 makes the highlight match the target's bounds exactly, so the tip's expected
        // top is the target's top plus its 80 px height with no extra offset; outside-touchable
        // false is what makes the mask consume taps beside the target.
        builder.setTargetView(target).setAlpha(150).setHighlightPadding(0).setOverlayTarget(true)
                .setOutsideTouchable(false).setCornerRadii(10, 10, 10, 10).setHighlightStyle(0);
        builder.setVisibilityListener(new GuideBuilder.VisibilityListener() {
            @Override
            public void onShow() {
                events.add("show");
            }

            @Override
            public void onDismiss() {
                events.add("dismiss");
            }
        });
        // The template hands back this one TextView, so after show its parent is the mask and the
        // test needs no other handle on it.
        final TextView tip = new TextView(activity);
        builder.addComponent(new AdViewTemplate() {
            @Override
            public View createView(ViewGroup viewGroup) {
                return tip;
            }

            @Override
            public int getHeight() {
                return 0;
            }

            @Override
            public int getPosition() {
                return 32;
            }

            @Override
            public int getType() {
                return 2;
            }

            @Override
            public int getWidth() {
                return 0;
            }
        });
        GuideController guide = builder.build();

        guide.show(activity);
        // show posts its attach work to the main looper, and Robolectric keeps that looper paused,
        // so nothing is attached until it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        View mask = tip.getParent() instanceof View ? (View) tip.getParent() : null;
        assertEquals(activity.getWindow().getDecorView(), mask.getParent());
        assertEquals(Arrays.asList("show"), events);
        // Both views are measured in window coordinates and subtracted, turning the target's
        // position into mask-local coordinates; this stays correct whatever offset the decor view
        // adds.
        int[] targetAt = new int[2];
        int[] maskAt = new int[2];
        target.getLocationInWindow(targetAt);
        mask.getLocationInWindow(maskAt);
        assertEquals("tip sits right under the highlight", targetAt[1] - maskAt[1] + 80, tip.getTop());
        // Half the width (100) and half the height (40) give the target's centre, well inside the
        // highlight.
        float x = targetAt[0] - maskAt[0] + 100;
        float y = targetAt[1] - maskAt[1] + 40;
        // onTouchEvent returning false lets the event fall through to the views under the mask.
        assertFalse("taps on the target go through", mask.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0)));
        // The point (5, 5) lies far from the target, which starts at margin 100, so it falls on
        // the dimmed area.
        assertTrue("taps beside it are eaten", mask.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));

        guide.dismiss();
        // dismiss detaches the mask at once, with no looper idle needed before this check.
        assertNull(mask.getParent());
    }
}
