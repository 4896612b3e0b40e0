/*
 * Checks how ActivatePopupManager answers a package-added broadcast: a popup is queued in its
 * private pendingPopups map only when the installed package has cached ad info with popupActivate
 * set and a download started within the past hour. The second test follows a queued popup until
 * the queue's worker thread ends with a ClassCastException thrown in PopupInfoStore.getPopupList,
 * caught through the default uncaught-exception handler. The manager is a singleton, so setUp
 * empties its queue and tests reach private fields by reflection.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ActivatePopupManagerTest {
    private static final String GAME = "com.example.game";
    private Application app;

    @Before
    public void setUp() throws Exception {
        // startSdk returns the Application used for the package manager, broadcasts and
        // preferences.
        app = SdkTestSupport.startSdk();
        // the saved queue resumed at start-up is empty: wait till that run has ended
        SdkTestSupport.awaitPoolIdle();
        // The singleton keeps popups from earlier tests, so its queue is emptied.
        pending().clear();
        PackageInfo game = new PackageInfo();
        game.packageName = GAME;
        // Registers the game as installed with the package manager.
        shadowOf(app.getPackageManager()).installPackage(game);
        // Leaves a resumed activity in place.
        Robolectric.buildActivity(Activity.class).setup();
    }

    private static BaseAdInfo ad(boolean popupActivate, long downloadStartedMinutesAgo) {
        BaseAdInfo info = GsonHolder.getGson().fromJson("{\"id\":7,\"packageName\":\"" + GAME
                + "\",\"appName\":\"Game\",\"popupActivate\":" + popupActivate + "}", BaseAdInfo.class);
        // A start 61 minutes back is outside the hour and 10 minutes back inside it.
        info.setDownloadStartTime(System.currentTimeMillis() - downloadStartedMinutesAgo * 60000);
        return info;
    }

    private void installed(String packageName) {
        // The broadcast carries the package name as a package: URI; idling the main looper lets
        // the receiver run.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Map<?, ?> pending() {
        return ReflectionHelpers.getField(ActivatePopupManager.getInstance(), "pendingPopups");
    }

    @Test
    public void installOfAnAdAppQueuesItsPopupOnlyWhenCachedRecentAndFlagged() {
        ActivatePopupManager manager = ActivatePopupManager.getInstance();
        installed(GAME); // not cached
        manager.cacheAdInfo(ad(true, 61));
        installed(GAME); // download began over an hour ago
        manager.cacheAdInfo(ad(false, 10));
        installed(GAME); // popup flag off
        assertTrue(pending().isEmpty());

        // With a qualifying ad cached, an install of another package still queues nothing.
        manager.cacheAdInfo(ad(true, 10));
        installed("com.example.other");
        assertTrue(pending().isEmpty());
        installed(GAME);
        assertEquals(1, pending().size());
        // Once the popup is queued, no ad info is left under the game's name.
        assertNull(manager.removeAdInfo(GAME));
    }

    @Test
    public void queuedPopupStopsAtTheHiddenPreferenceKeys() throws Exception {
        final AtomicReference<Throwable> crash = new AtomicReference<>();
        // Saved so the finally block can put it back.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                // Keeps the worker thread's throwable for the assertions below.
                crash.set(throwable);
            }
        });
        try {
            ActivatePopupManager.getInstance().cacheAdInfo(ad(true, 10));
            installed(GAME);
            // Runs main-looper work due within the next 300 ms, then waitFor polls until the
            // handler has caught something.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            SdkTestSupport.waitFor(() -> crash.get() != null);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
            // the queue loop died with "running" set: later runs would only save
            ((AtomicBoolean) ReflectionHelpers.getField(ActivatePopupManager.getInstance(), "running")).set(false);
        }
        // list and count are both kept under the key "" of the file "": the count overwrote the list
        assertTrue(crash.get() instanceof ClassCastException);
        // Looks for a frame of PopupInfoStore.getPopupList anywhere in the stack.
        boolean inGetPopupList = false;
        for (StackTraceElement frame : crash.get().getStackTrace()) {
            inGetPopupList |= frame.getClassName().equals(PopupInfoStore.class.getName())
                    && frame.getMethodName().equals("getPopupList");
        }
        assertTrue(inGetPopupList);
        assertEquals(1, app.getSharedPreferences("", Context.MODE_PRIVATE).getAll().get(""));
        // No dialog was shown.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
