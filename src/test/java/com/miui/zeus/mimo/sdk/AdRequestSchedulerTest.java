/*
 * Tests AdRequestScheduler against fake MimoAdServer objects that the shadowed AdServerFactory
 * hands out, so no network is used. load installs a server with a fixed JSON body, submits one
 * request and blocks on its callback. tearDown clears the static server so no later test finds one
 * left over. The second test holds every server call on a latch to count how many requests the
 * scheduler lets through at once.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.MimoAdServer;
import com.miui.zeus.mimo.sdk.server.api.AdRequest;
import com.miui.zeus.mimo.sdk.server.api.AdResponse;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.http.URLParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The ad server's URL is hidden, so these tests put a server with a given answer behind AdServerFactory. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdRequestSchedulerTest.ShadowAdServerFactory.class)
public class AdRequestSchedulerTest {
    private static final URLParser.AdConfig CONFIG = new URLParser.AdConfig("com.example.host", 7, "1.7");

    @Implements(AdServerFactory.class)
    public static class ShadowAdServerFactory {
        /**
         * Static and volatile, because the scheduler reads it on pool threads while the test
         * thread writes it.
         */
        static volatile MimoAdServer server;

        @Implementation
        protected static MimoAdServer getAdServer() {
            return server;
        }
    }

    /** Answers every request with the given JSON body. */
    private static MimoAdServer answering(final String body) {
        // Each call builds a fresh AdResponse from the same body; a parse exception turns into an
        // AssertionError on the worker thread.
        return new MimoAdServer("") {
            @Override
            public ApiResponse<AdResponse> requestAd(Context context, AdRequest request) {
                try {
                    return ApiResponse.success(new AdResponse(body));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        };
    }

    private static Object load(AdRequestScheduler scheduler, String body) throws Exception {
        // Set before submitting, because the shadow returns whichever server is current when the
        // scheduler asks for one.
        ShadowAdServerFactory.server = answering(body);
        AdLoaderTest.ResultQueue callback = new AdLoaderTest.ResultQueue();
        scheduler.submitRequest(new AdRequest("1.301.1.1", "0", CONFIG, callback));
        return callback.next();
    }

    @After
    public void tearDown() {
        ShadowAdServerFactory.server = null;
    }

    @Test
    public void serverAnswersAreMappedToTheCallback() throws Exception {
        AdRequestScheduler scheduler = new AdRequestScheduler();
        // BaseJsonResponse's status, code and message keys are hidden (""), so all three read key ""
        assertEquals(AdRequestScheduler.CALLBACK_ERROR_CODE,
                ((AdError) load(scheduler, "{\"\":300255}")).getErrorCode());
        // A non-success status such as 300100 comes back unchanged as the error code, while 300255
        // is reported as CALLBACK_ERROR_CODE.
        assertEquals(300100, ((AdError) load(scheduler, "{\"\":300100}")).getErrorCode());

        @SuppressWarnings("unchecked")
        List<BaseAdInfo> ads = (List<BaseAdInfo>) load(scheduler,
                "{\"\":0,\"adInfos\":[{\"upId\":\"1.301.1.1\"}],\"extras\":{}}");
        assertEquals(1, ads.size());
        // The scheduler attaches the request's AdConfig to each returned ad, and it is the same
        // CONFIG instance.
        assertSame(CONFIG, ads.get(0).getAdConfig());
        // a successful answer without ads is a failure
        assertTrue(load(scheduler, "{\"\":0,\"adInfos\":[]}") instanceof AdError);
    }

    @Test
    public void atMostTwentyRequestsRunAtOnce() throws Exception {
        // Keeps every requestAd call open, so requests that have started stay busy while the rest
        // are counted.
        final CountDownLatch release = new CountDownLatch(1);
        final AtomicInteger entered = new AtomicInteger();
        ShadowAdServerFactory.server = new MimoAdServer("") {
            @Override
            public ApiResponse<AdResponse> requestAd(Context context, AdRequest request) {
                entered.incrementAndGet();
                try {
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // A null ApiResponse ends the request as an AdError, which the final loop expects
                // for all 25 requests.
                return null;
            }
        };
        // The scheduler runs requests on this shared pool; its queue holds tasks the pool has
        // accepted but not yet started.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadPools.executor;
        AdRequestScheduler scheduler = new AdRequestScheduler();
        AdLoaderTest.ResultQueue callback = new AdLoaderTest.ResultQueue();
        for (int i = 0; i < 25; i++) {
            scheduler.submitRequest(new AdRequest("1.301.1." + i, "0", CONFIG, callback));
        }
        // If the pool has fewer than 20 core threads, only that many can be inside requestAd at
        // once, and the rest of the 20 wait in the pool queue. For example, with 8 core threads, 8
        // entered plus 12 queued gives 20.
        final int running = Math.min(20, pool.getCorePoolSize());
        SdkTestSupport.waitFor(() -> entered.get() == running);
        // 20 requests went to the pool (running or queued there); 5 wait in the scheduler
        assertEquals(20, entered.get() + pool.getQueue().size());

        release.countDown();
        // Reads 25 callbacks, each waiting up to ten seconds, so a request that is never released
        // or is dropped fails here.
        for (int i = 0; i < 25; i++) {
            assertTrue(callback.next() instanceof AdError);
        }
        // The five held back in the scheduler are sent once slots free up, so every request
        // reaches the server.
        assertEquals(25, entered.get());
    }
}
