/*
 * Sends one real ad request through AdLoader and waits for its callback from another thread, then
 * checks the failure code and the analytics event it leaves. ResultQueue turns the asynchronous
 * AdCallback into a blocking poll, so the test can assert on the outcome.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.miui.zeus.mimo.sdk.server.api.AdRequest;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.http.Error;
import com.miui.zeus.mimo.sdk.server.http.URLParser;
import com.xiaomi.onetrack.OneTrack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    /** Collects what an AdCallback is given: the ad list or the AdError. */
    static class ResultQueue implements AdCallback {
        /**
         * Capacity 64; add throws IllegalStateException when the queue is full, and no test here
         * comes near that.
         */
        final BlockingQueue<Object> results = new ArrayBlockingQueue<>(64);

        @Override
        public void onSuccess(List<BaseAdInfo> adInfos) {
            results.add(adInfos);
        }

        @Override
        public void onFailure(AdError error) {
            results.add(error);
        }

        Object next() throws InterruptedException {
            // Waits up to ten seconds; a null result means no callback came in time, and the
            // assertion fails with "no callback".
            Object result = results.poll(10, TimeUnit.SECONDS);
            assertTrue("no callback", result != null);
            return result;
        }
    }

    @Test
    public void loadAdEndsInFailureAtTheHiddenServerUrl() throws Exception {
        SdkTestSupport.startSdk();
        final OneTrack oneTrack = OneTrackReporter.getOneTrack(OneTrackReporter.getInstance());
        // The count is taken before the request, so the first event at or after this index is the
        // one the request produced.
        final int tracked = oneTrack.getEvents().size();
        ResultQueue callback = new ResultQueue();
        AdLoader.getInstance().loadAd(new AdRequest("1.301.1.1", "0",
                new URLParser.AdConfig("com.example.host", 7, "1.7"), callback));

        // the server URL is hidden (""), so HttpClient cannot open it and answers NULL_RESPONSE
        AdError error = (AdError) callback.next();
        assertEquals(Error.NULL_RESPONSE.value(), error.getErrorCode());
        // the failure is reported to the analytics client, under a hidden event name
        SdkTestSupport.waitFor(() -> oneTrack.getEvents().size() > tracked);
        OneTrack.Event event = oneTrack.getEvents().get(tracked);
        assertFalse(event.ad);
        assertEquals("", event.name);
    }
}
