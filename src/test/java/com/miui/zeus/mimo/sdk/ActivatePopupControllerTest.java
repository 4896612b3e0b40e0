/*
 * Checks the popup of the activate flow: the style chosen from the info's style code shows a
 * non-cancelable Dialog over the resumed Activity, sized to the screen width less a 12 dp margin
 * each side, reports show, cancel and open to the listener and dismisses itself after the info's
 * delay. Without a resumed Activity nothing is shown and no callback fires. Dialog work is posted
 * to the main looper, so each step idles it before asserting.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.activate.ActivatePopupInfo;
import com.miui.zeus.mimo.sdk.activate.ActivatePopupStyleType;
import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewA;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivatePopupControllerTest {
    /**
     * Listener callbacks in the order they fire.
     */
    private final List<String> calls = new ArrayList<>();
    private final ActivatePopup.ActivatePopupListener listener = new ActivatePopup.ActivatePopupListener() {
        @Override
        public void onDismiss() {
            calls.add("dismiss");
        }

        @Override
        public void onCancelClick(View view) {
            calls.add("cancel");
        }

        @Override
        public void onShow() {
            calls.add("show");
        }

        @Override
        public void onOpenClick(View view) {
            calls.add("open");
        }
    };

    private static ActivatePopupInfo popupInfo() {
        // the queue keeps its popups as JSON
        return GsonHolder.getGson().fromJson("{\"title\":\"Game\"}", ActivatePopupInfo.class);
    }

    @Test
    public void popupOverTheResumedActivityReportsItsButtonsAndDismissesItself() {
        SdkTestSupport.startSdk();
        // setup() takes the activity to resumed, which the second test shows the popup needs.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivatePopupInfo info = popupInfo();
        ActivatePopupStyleType.typeOf(info.getStyleCode()).create().show(info, listener);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's context wraps the activity.
        assertSame(activity, ((ContextWrapper) dialog.getContext()).getBaseContext());
        assertFalse(shadowOf(dialog).isCancelable());
        float density = activity.getResources().getDisplayMetrics().density;
        // At density 1.5, 12 * 1.5 + 0.5 = 18.5 truncates to 18 px per side, so a 1080 px screen
        // gives 1044.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels - 2 * (int) (12 * density + 0.5f),
                dialog.getWindow().getAttributes().width);
        // The style view is the dialog's content; its child 0 is the title and child 1 the button
        // row.
        ActivatePopupStyleViewA view = (ActivatePopupStyleViewA)
                ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // the title's prefix and suffix are hidden strings: only the info's title is left
        assertEquals("Game", ((TextView) view.getChildAt(0)).getText().toString());
        ViewGroup buttons = (ViewGroup) view.getChildAt(1);
        // Button 0 reports cancel and button 1 open.
        buttons.getChildAt(0).performClick();
        buttons.getChildAt(1).performClick();
        assertEquals("[show, cancel, open]", calls.toString());

        // Advancing the main clock by the info's delay closes the dialog, reported as dismiss.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(info.getDelay()));
        assertFalse(dialog.isShowing());
        assertEquals("[show, cancel, open, dismiss]", calls.toString());
    }

    @Test
    public void noPopupWithoutAResumedActivity() {
        SdkTestSupport.startSdk();
        // setup() then destroy() leaves no resumed activity.
        Robolectric.buildActivity(Activity.class).setup().destroy();
        // POPUP_A is created directly, without going through an info's style code.
        ActivatePopupStyleType.POPUP_A.create().show(popupInfo(), listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(calls.isEmpty());
    }
}
