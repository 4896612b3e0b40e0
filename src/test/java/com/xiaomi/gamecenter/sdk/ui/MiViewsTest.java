/*
 * Checks MiProgressDialog and MiTextView in a Robolectric activity. createWithMessage shows its
 * dialog at once and back does not cancel it, while create leaves its dialog hidden. MiTextView
 * has default colors, sets up clicks, and has RelativeLayout rule helpers that all write to one
 * LayoutParams object.
 */
package com.xiaomi.gamecenter.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MiViewsTest {
    /**
     * Each test gets its own instance, so each gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void progressDialogWithMessageIsShownAndNotCancelable() {
        ProgressDialog dialog = MiProgressDialog.createWithMessage(activity, "T", "M");
        assertTrue(dialog.isShowing());
        assertSame(dialog, ShadowDialog.getLatestDialog());
        // A cancel would throw and fail the test, so the dialog still showing after back means
        // back did nothing.
        dialog.setOnCancelListener(d -> { throw new AssertionError("cancelled"); });
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(MiProgressDialog.create(activity).isShowing());
    }

    @Test
    public void textViewRulesBuildUpOnOneLayoutParamsAndLeftOfPlacesLeft() {
        MiTextView anchor = new MiTextView(activity);
        MiTextView view = new MiTextView(activity, v -> { });
        assertEquals(anchor.hashCode(), anchor.getId());
        // Gray 0xff7f7f7f without a click listener; black and clickable when one is given.
        assertEquals(0xff7f7f7f, anchor.getCurrentTextColor());
        assertEquals(0xff000000, view.getCurrentTextColor());
        assertTrue(view.isClickable());
        RelativeLayout.LayoutParams params = view.alignParentRight();
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.width);
        // The same params object comes back, so rules accumulate; BELOW was never set and stays 0.
        assertSame(params, view.leftOf(anchor));
        int[] rules = params.getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(anchor.getId(), rules[RelativeLayout.LEFT_OF]);
        assertEquals(0, rules[RelativeLayout.BELOW]);
    }

    @Test
    public void centerInParentCentersBothWays() {
        int[] rules = new MiTextView(activity).centerInParent().getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
    }
}
