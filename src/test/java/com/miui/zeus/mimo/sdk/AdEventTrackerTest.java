package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.track.AdEvent;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.xiaomi.onetrack.OneTrack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdEventTrackerTest {

    /** The events kept once the tasks sent so far have run. */
    private static List<OneTrack.Event> tracked() throws Exception {
        // Report tasks run on a pool, so waiting for it to go idle first makes sure events from
        // earlier reports are counted and not missed.
        SdkTestSupport.awaitPoolIdle();
        return OneTrackReporter.getOneTrack(OneTrackReporter.getInstance()).getEvents();
    }

    /** Checks that n more events than {@code before} are kept, and returns the new ones. */
    private static List<OneTrack.Event> awaitNew(final int before, final int n) throws Exception {
        List<OneTrack.Event> events = tracked();
        // The count must match exactly, so an extra or missing event fails here rather than as a
        // wrong sublist below.
        assertEquals(before + n, events.size());
        return events.subList(before, before + n);
    }

    private static BaseAdInfo ad(String json) {
        return GsonHolder.getGson().fromJson(json, BaseAdInfo.class);
    }

    @Test
    public void viewEventReachesOneTrackWithTheViewMonitorUrls() throws Exception {
        SdkTestSupport.startSdk();
        // The reporter's singleton keeps events across tests, so each check counts from this
        // baseline.
        int before = tracked().size();
        BaseAdInfo info = ad("{\"id\":7,\"upId\":\"1.301.1.1\","
                + "\"viewMonitorUrls\":[\"https://m.example/v1\",\"https://m.example/v2\"]}");

        AdEventTracker.reportEvent(AdEvent.VIEW, info);

        OneTrack.Event event = awaitNew(before, 1).get(0);
        assertTrue(event.ad);
        assertEquals("VIEW", event.name);
        assertEquals(Arrays.asList("https://m.example/v1", "https://m.example/v2"), event.monitorUrls);
        // every parameter key is a hidden (empty) string, and empty keys are dropped
        assertTrue(event.params.isEmpty());
    }

    @Test
    public void eventsWithoutUrlsLogsAndEmptyContent() throws Exception {
        SdkTestSupport.startSdk();
        int before = tracked().size();
        // VIDEO_START goes out with no monitor URLs, even though the ad carries view URLs.
        AdEventTracker.reportEvent(AdEvent.VIDEO_START, ad("{\"viewMonitorUrls\":[\"https://m.example/v\"]}"));
        OneTrack.Event start = awaitNew(before, 1).get(0);
        assertEquals("VIDEO_START", start.name);
        assertTrue(start.monitorUrls.isEmpty());

        before = tracked().size();
        // This call adds no event: only one new event is expected from these two calls together.
        AdEventReporter.reportUrl("");
        AdEventReporter.reportEvent("java.lang.IllegalStateException");
        OneTrack.Event log = awaitNew(before, 1).get(0);
        // the log event's name is hidden: an empty name, as a plain (non-ad) event
        assertEquals("", log.name);
        assertTrue(!log.ad && log.monitorUrls.isEmpty());

        // ad-info events go out under the caller's action as a plain event
        before = tracked().size();
        AdEventReporter.reportEvent(ad("{\"upId\":\"1.301.1.1\"}"), "load_fail", "network", 0L);
        OneTrack.Event info = awaitNew(before, 1).get(0);
        assertEquals("load_fail", info.name);
        assertTrue(!info.ad && info.params.isEmpty());
    }

    @Test
    public void clickMonitorUrlsAreMangledByTheHiddenMacroNames() throws Exception {
        SdkTestSupport.startSdk();
        int before = tracked().size();
        String url = "https://m.example/c";
        ClickInfo click = new ClickInfo();

        AdEventTracker.dispatchEvent(AdEvent.CLICK, ad("{\"clickMonitorUrls\":[\"" + url + "\"]}"), click, null);

        OneTrack.Event event = awaitNew(before, 1).get(0);
        assertEquals("CLICK", event.name);
        String sent = event.monitorUrls.get(0);
        // url.replace("", "0") for each of the 16 hidden macro names puts "0" between all characters
        assertNotEquals(url, sent);
        // Each pass turns length L into 2L+1, so L+1 doubles. After 16 passes: 2^16 * (19 + 1) - 1
        // = 1,310,719.
        assertEquals(65536 * (url.length() + 1) - 1, sent.length());
        assertEquals(url, sent.replace("0", ""));
    }
}
