/*
 * Checks that FrameBitmapCache maps request ids to frame controls and returns the frame each
 * control extracts, with Robolectric's ShadowMediaMetadataRetriever standing in as the video
 * source.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.miui.zeus.mimo.sdk.common.MimoRetrieverFrameBitmapControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class FrameBitmapCacheTest {

    @Test
    public void givesTheVideoFrameKeptUnderTheRequestId() {
        Bitmap frame = Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888);
        // Adds a frame for this path at time 0; the second path has no frame, so its control
        // yields null.
        ShadowMediaMetadataRetriever.addFrame("/data/ad/v.mp4", 0, frame);
        FrameBitmapCache cache = FrameBitmapCache.getInstance();
        cache.put("r1", new MimoRetrieverFrameBitmapControl("/data/ad/v.mp4", 0));
        cache.put("r2", new MimoRetrieverFrameBitmapControl("/data/ad/none.mp4", 0));

        // sameAs compares pixels and config, because the cache may return a different Bitmap
        // object.
        assertTrue(frame.sameAs(cache.getBitmap("r1")));
        assertNull(cache.getBitmap("r2"));
        assertNull(cache.getBitmap("unknown"));
        cache.remove("r1");
        assertNull(cache.getBitmap("r1"));
    }
}
