/*
 * Drives AdLauncher under Robolectric and reads the Intent it hands to the shadow application. It
 * then builds WebViewActivity from that Intent to see how the activity reacts. The second test
 * also registers an ad and a listener under string keys, checks that the cache and the registry
 * hold those same objects, and feeds landing-page download calls through an AdWebView's JS callee
 * into a recording listener. Each test starts the SDK first and uses the Application that startSdk
 * returns.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.miui.zeus.landingpage.sdk.js.LPJsCallee;
import com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdLauncherTest {

    /** Writes down each download event the app's listener gets. */
    static class RecordingListener implements BaseMimoDownloadListener {
        /**
         * Events are kept in arrival order, and the test compares the whole list, so one extra or
         * reordered callback fails the assertion.
         */
        final List<String> events = new ArrayList<>();

        /**
         * Each callback appends a fixed label, plus its progress or error code where it has one,
         * so entries like "progress 40" or "failed 3" record both the call and its argument.
         */
        @Override public void onDownloadStarted() { events.add("started"); }
        @Override public void onDownloadProgressUpdated(int progress) { events.add("progress " + progress); }
        @Override public void onDownloadPaused() { events.add("paused"); }
        @Override public void onDownloadFinished() { events.add("finished"); }
        @Override public void onDownloadFailed(int errorCode) { events.add("failed " + errorCode); }
        @Override public void onDownloadCancel() { events.add("cancel"); }
        @Override public void onInstallStart() { events.add("install start"); }
        @Override public void onInstallSuccess() { events.add("installed"); }
        @Override public void onInstallFailed(int errorCode) { events.add("install failed " + errorCode); }
    }

    /** Checks AdLauncher's Intent and shows what WebViewActivity makes of it. */
    private static WebViewActivity startedWebView(Application app) {
        // getNextStartedActivity takes the oldest recorded start off the list, so it is called
        // once per launch; with no new launch it returns null and the next line fails.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // The mask ignores any other flags and only requires FLAG_ACTIVITY_NEW_TASK, which a start
        // from an Application context needs.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // every extra key is hidden (""): the last putExtra("", "") overwrites the URL and the keys
        assertEquals(Collections.singleton(""), started.getExtras().keySet());
        assertEquals("", started.getStringExtra(""));
        // create() runs onCreate with the launched Intent, so how the activity handles the extras
        // shows up in isFinishing().
        return Robolectric.buildActivity(WebViewActivity.class, started).create().get();
    }

    @Test
    public void launchUrlOpensWebViewActivityThatGetsNoUrl() {
        Application app = SdkTestSupport.startSdk();
        // The true result only says the launch was issued; the checks in startedWebView show what
        // actually arrives.
        assertTrue(AdLauncher.launchUrl(app, "https://127.0.0.1/privacy"));
        WebViewActivity activity = startedWebView(app);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void landingPageDownloadEventsReachTheAppListener() {
        Application app = SdkTestSupport.startSdk();
        BaseAdInfo ad = GsonHolder.getGson().fromJson(
                "{\"landingPageUrl\":\"https://127.0.0.1/lp\",\"packageName\":\"com.example.app\"}", BaseAdInfo.class);
        RecordingListener listener = new RecordingListener();
        // launchAdPage stores the ad and the listener under the given keys before starting the
        // activity; assertSame below checks that the very same instances are kept.
        assertTrue(AdLauncher.launchAdPage(app, "ad-1", ad, "listener-1", listener));
        assertSame(ad, AdInfoCache.get("ad-1"));
        assertSame(listener, DownloadListenerRegistry.getInstance().getListener("listener-1"));
        // the activity reads the ad and listener keys as "": it finds neither and closes
        assertTrue(startedWebView(app).isFinishing());

        // under the right key, the landing page's events reach the app's listener
        AdWebView webView = new AdWebView(app);
        // The callee looks up the app's listener by this download ID, so it must equal the
        // registry key passed to launchAdPage.
        webView.setDownloadID("listener-1");
        webView.setAdInfo(ad);
        LPJsCallee callee = webView.getLPJsCallee(app);
        String url = "https://127.0.0.1/app.apk";
        // The calls come in an order no real download takes (failed before finished), which shows
        // that each one is forwarded on its own with its argument.
        callee.downloadStart(url);
        callee.downloadProgressUpdated(url, 40);
        callee.downloadPaused(url);
        callee.downloadFailed(url, 3);
        callee.downloadFinished(url);
        callee.installFailed(url, 5);
        callee.installSuccess(url);
        assertEquals(Arrays.asList("started", "progress 40", "paused", "failed 3", "finished", "install failed 5", "installed"),
                listener.events);
        // One of the callee calls records the download start time on the same BaseAdInfo instance
        // that was set on the web view.
        assertTrue(ad.getDownloadStartTime() > 0);
        // Releases the WebView made for this test.
        webView.destroy();
    }
}
