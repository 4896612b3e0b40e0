/*
 * Exercises CommonActionHandler's click flow. A click is reported through the click callback with
 * a boolean, the matching activity is started, and the handler stays busy until the host goes
 * through a pause and then a resume. A task listener records whether that round trip counts as a
 * completed task or a failed one. Ads are built from lenient JSON with a plain Gson. Robolectric's
 * shadow application captures the started activities, so the tests can inspect them without
 * launching anything.
 */
package com.miui.zeus.mimo.sdk.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.gson.Gson;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonActionHandlerTest {
    private Application app;
    /**
     * Shared log for click and task callbacks. Clicks appear as click:<flag>, and tasks appear as
     * taskCompleted or taskFailed.
     */
    private final List<String> events = new ArrayList<>();
    private CommonActionHandler<BaseAdInfo> handler;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MimoSdk.init(app);
        handler = new CommonActionHandler<>(app);
        // The boolean logged here is true in the first test, after setButtonDownload(true), and
        // false for the app ad in the last test.
        handler.setClickCallback(cpmButton -> events.add("click:" + cpmButton));
        handler.setTaskListener(new CommonActionHandler.TaskListener() {
            @Override
            public void onTaskFailed() {
                events.add("taskFailed");
            }

            @Override
            public void onTaskCompleted() {
                events.add("taskCompleted");
            }
        });
    }

    private static BaseAdInfo ad(String json) {
        return new Gson().fromJson(json, BaseAdInfo.class);
    }

    @Test
    public void landingPageClickIsReportedOpensThePageAndBlocksClicksUntilTheUserIsBack() {
        BaseAdInfo info = ad("{id:7, landingPageUrl:'https://example.com/page'}");
        info.setButtonDownload(true);
        handler.handleClick(info, ClickAreaType.TYPE_BOTTOM_BUTTON);

        assertEquals(Arrays.asList("click:true"), events);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // While busy, the handler refuses further clicks on the same ad and area.
        assertTrue(handler.isBusy());
        assertFalse(handler.canHandleClick(info, ClickAreaType.TYPE_BOTTOM_BUTTON));
        // A resume with no pause before it leaves the handler busy. Only a pause followed by a
        // resume clears it.
        handler.onResume();
        assertTrue("not left yet", handler.isBusy());
        handler.onPause();
        handler.onResume();
        assertFalse(handler.isBusy());
        assertEquals("a landing page is no task", Arrays.asList("click:true"), events);
    }

    @Test
    public void areaOutsideTheAdsClickAreaDoesNothing() {
        BaseAdInfo info = ad("{landingPageUrl:'https://example.com/page', clickArea:'TYPE_BOTTOM_BUTTON'}");
        // The ad limits clicks to TYPE_BOTTOM_BUTTON, so a click on TYPE_TOP_CARD is refused, and
        // handleClick then logs nothing and starts no activity.
        assertFalse(handler.canHandleClick(info, ClickAreaType.TYPE_TOP_CARD));
        handler.handleClick(info, ClickAreaType.TYPE_TOP_CARD);
        assertTrue(events.isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
        // A null ad is refused as well.
        assertFalse(handler.canHandleClick(null, ClickAreaType.TYPE_BOTTOM_BUTTON));
    }

    @Test
    public void openingTheInstalledAppIsATaskCompletedWhenTheUserComesBack() {
        ComponentName launcher = new ComponentName("com.example.game", "com.example.game.Main");
        // Registers a launcher activity for the package, so the package manager can resolve an
        // activity the handler can open.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        BaseAdInfo info = ad("{appDownloadAd:true, packageName:'com.example.game'}");

        handler.handleClick(info, ClickAreaType.TYPE_BOTTOM_BUTTON);
        assertEquals("com.example.game", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        handler.onPause();
        handler.onResume();
        // The pause and resume after opening the app count as a completed task, and the handler is
        // no longer busy.
        assertEquals(Arrays.asList("click:false", "taskCompleted"), events);
        assertFalse(handler.isBusy());
    }
}
