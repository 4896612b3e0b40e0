/*
 * Checks the install-guide overlay that an app-download ad's info yields, running under
 * Robolectric. A DownloadBtnView is hosted in a real activity, and the guide gets a proxy template
 * whose only non-null part is that button. After the guide is shown, the test reads the overlay
 * from the window's decor view. It then dismisses the guide and checks that the overlay has left
 * the view hierarchy and that the listener saw show, then dismiss, in that order.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardVideoMaskCView;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.view.DownloadBtnView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardGuideDialogTest {

    @Test
    public void installGuideHighlightsTheDownloadButtonWithTheAppsNameAndGoesAway() {
        // Resets the SDK's per-process start-up state first, so the result does not depend on
        // which test ran earlier in the same process.
        SdkTestSupport.startSdk();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        final DownloadBtnView button = new DownloadBtnView(activity);
        content.addView(button, new FrameLayout.LayoutParams(300, 60));
        activity.setContentView(content);
        // the main template's parts: only the bottom card's download button is there
        RewardTemplateViews template = (RewardTemplateViews) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{RewardTemplateViews.class},
                (proxy, method, args) -> method.getName().equals("getBRCardDownloadView") ? button : null);
        // An empty ad info yields no guide. The download ad parsed next asks for the toast and
        // names the app, and it yields a RewardGuideDialog.
        assertNull(new Gson().fromJson("{}", BaseAdInfo.class).getInstallGuideToastType());
        BaseAdInfo info = new Gson().fromJson("{videoUrl:'v.mp4', appDownloadAd:true, appName:'Game', showInstallGuideToast:true}", BaseAdInfo.class);
        InstallGuideToast guide = info.getInstallGuideToastType();
        assertTrue(guide instanceof RewardGuideDialog);
        final List<String> events = new ArrayList<>();

        guide.show(activity, info, template, new InstallGuideToast.GuideListener() {
            @Override
            public void onShow() {
                events.add("show");
            }

            @Override
            public void onDismiss() {
                events.add("dismiss");
            }
        });
        // The guide's view work has to be drained from the main looper before there is an overlay
        // to inspect.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The overlay is taken as the decor view's last child. The bubble is its first child, and
        // the bubble's first child is the prompt text built from appName.
        ViewGroup mask = (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
        RewardVideoMaskCView bubble = (RewardVideoMaskCView) mask.getChildAt(0);
        assertEquals("Tap to install Game", ((TextView) bubble.getChildAt(0)).getText().toString());

        // Dismiss is checked without idling the looper again, so removing the mask and calling
        // onDismiss must both happen synchronously inside this call.
        guide.dismiss();
        assertNull(mask.getParent());
        assertEquals(Arrays.asList("show", "dismiss"), events);
    }
}
