/*
 * Covers two ad widgets. EventRecordRelativeLayout stores the down and up points of the touches
 * dispatched to it, together with its own size, for the click report. DownloadBtnView sets its
 * label, enabled state and guide from the ad and from whether the ad's package is installed.
 */
package com.miui.zeus.mimo.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.miui.zeus.mimo.sdk.ClickInfo;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static BaseAdInfo ad(String json) {
        return GsonHolder.getGson().fromJson(json, BaseAdInfo.class);
    }

    @Test
    public void touchesOnTheAdRootAreRecordedForTheClickReport() {
        EventRecordRelativeLayout root = new EventRecordRelativeLayout(context);
        // Laying out gives the view its 300x200 size, which is recorded as the width and height.
        root.layout(0, 0, 300, 200);
        long t = SystemClock.uptimeMillis();
        // Both events share one timestamp. Only the action and the coordinates matter here.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 20, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 15, 25, 0));
        ClickInfo info = root.getViewEventInfo();
        assertEquals(10, info.downX);
        assertEquals(20, info.downY);
        assertEquals(15, info.upX);
        assertEquals(25, info.upY);
        assertEquals(300, info.width);
        assertEquals(200, info.height);
    }

    @Test
    public void downloadButtonTextAndGuideFollowTheAdAndTheInstalledApps() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        // Registers the package as installed, so the second ad below finds it.
        shadowOf(context.getPackageManager()).installPackage(installed);
        DownloadBtnView button = new DownloadBtnView(context);

        BaseAdInfo notInstalled = ad("{\"appDownloadAd\":true,\"packageName\":\"com.example.game\"}");
        // An app ad whose package is not installed shows Download and may show the guide.
        button.bindAdInfo(notInstalled, false, true);
        assertEquals("Download", button.getText().toString());
        assertTrue(button.canShowGuide(notInstalled));

        BaseAdInfo open = ad("{\"appDownloadAd\":true,\"packageName\":\"com.example.installed\"}");
        // The installed package changes the label to Open. With these flags the button is disabled
        // and no guide is offered.
        button.bindAdInfo(open, true, false);
        assertEquals("Open", button.getText().toString());
        assertFalse(button.isEnabled());
        assertFalse(button.canShowGuide(open));

        // Without appDownloadAd, the button reads View and offers no guide, even though a package
        // name is set.
        BaseAdInfo page = ad("{\"packageName\":\"com.example.game\"}");
        button.bindAdInfo(page, false, true);
        assertEquals("View", button.getText().toString());
        assertFalse(button.canShowGuide(page));
    }
}
