/*
 * Checks IntentLauncher.launchUriOrPackage in three cases: a URI together with a package, no URI
 * with an installed package, and no URI with an unknown package. The shadow package manager
 * registers one launcher activity for com.example.app. Each started intent is popped from the
 * shadow application so its data, package, component and flags can be inspected.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class IntentLauncherTest {

    @Test
    public void opensDeepLinkPinnedToThePackageOrTheAppItself() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName main = new ComponentName("com.example.app", "com.example.app.Main");
        // The MAIN/LAUNCHER filter is what lets a launch intent for the package resolve to this
        // activity.
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
        IntentLauncher intentLauncher = new IntentLauncher();

        assertTrue(intentLauncher.launchUriOrPackage(app, "market://details?id=com.example.app", "com.example.app"));
        // getNextStartedActivity removes the intent from the queue, so each launch is checked once
        // and in order.
        Intent deepLink = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.example.app"), deepLink.getData());
        assertEquals("com.example.app", deepLink.getPackage());
        // the scheme prefix is hidden (""), so every URI launch gets NEW_TASK | SINGLE_TOP | CLEAR_TASK
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                deepLink.getFlags());

        assertTrue(intentLauncher.launchUriOrPackage(app, null, "com.example.app"));
        Intent appLaunch = shadowOf(app).getNextStartedActivity();
        assertEquals(main, appLaunch.getComponent());
        // Only the NEW_TASK bit is checked, because the launch intent may carry other flags
        // besides it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, appLaunch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // A package with no launcher activity gives false.
        assertFalse(intentLauncher.launchUriOrPackage(app, null, "com.example.missing"));
    }
}
