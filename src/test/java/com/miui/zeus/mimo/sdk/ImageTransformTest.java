/*
 * Runs BlurTransformation and RoundedBorderTransformation over a synthetic bitmap, black on the
 * left half and white on the right, taking bitmaps from Glide's pool. Because the bitmap has one
 * known edge, the blurred output can be checked at fixed pixels. The tests cover the output size,
 * the mode that RenderModeStore records, the input resource returned untouched, how the enabled
 * flag changes the disk cache key, and the size of the bordered output.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImageTransformTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One pool from the Glide singleton is shared by every test, so resources obtained here return
     * to the same pool.
     */
    private final BitmapPool pool = Glide.get(context).getBitmapPool();

    /** Left half black, right half white. */
    private static Bitmap halves(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[w * h];
        // Each row fills columns [0, w/2) black and [w/2, w) white; for w = 1080 the edge falls
        // between columns 539 and 540.
        for (int y = 0; y < h; y++) {
            Arrays.fill(pixels, y * w, y * w + w / 2, Color.BLACK);
            Arrays.fill(pixels, y * w + w / 2, y * w + w, Color.WHITE);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    @Test
    public void blurShrinksByTheSamplingAndUsesTheSoftwareBlurOnceRenderScriptFailed() {
        Resource<Bitmap> result = new BlurTransformation().transform(context, BitmapResource.obtain(halves(1080, 1920), pool), 1080, 1920);
        // 1080×1920 comes out 135×240, each side divided by 8.
        assertEquals(135, result.get().getWidth());
        assertEquals(240, result.get().getHeight());
        // The first transform leaves mode 1 in the store; the second half forces mode 0 and
        // restores 1 in finally, so later tests start from the same static state.
        assertEquals(1, RenderModeStore.getMode());

        RenderModeStore.setMode(0);
        try {
            Bitmap out = new BlurTransformation().transform(context, BitmapResource.obtain(halves(1080, 1920), pool), 1080, 1920).get();
            // Columns 0 and 134 sit far from the scaled edge (540 / 8 = 67.5), so they stay pure
            // black and pure white after blurring.
            assertEquals(Color.BLACK, out.getPixel(0, 100));
            assertEquals(Color.WHITE, out.getPixel(134, 100));
            // Column 67 straddles the scaled edge, so its red channel must be a mix, strictly
            // between 60 and 200.
            int edge = Color.red(out.getPixel(67, 100));
            assertEquals(true, edge > 60 && edge < 200);
        } finally {
            RenderModeStore.setMode(1);
        }
    }

    @Test
    public void disabledBlurOrInvalidSizeHandsTheResourceBack() {
        Resource<Bitmap> resource = BitmapResource.obtain(halves(80, 80), pool);
        // With the flag off the same Resource object comes back, and the same happens when the
        // target width is 0.
        assertSame(resource, new BlurTransformation(25, false).transform(context, resource, 80, 80));
        assertSame(resource, new BlurTransformation().transform(context, resource, 0, 80));
    }

    @Test
    public void disabledBlurHasItsOwnDiskCacheKey() throws Exception {
        MessageDigest on = MessageDigest.getInstance("SHA-256");
        MessageDigest off = MessageDigest.getInstance("SHA-256");
        new BlurTransformation(25, true).updateDiskCacheKey(on);
        new BlurTransformation(25, false).updateDiskCacheKey(off);
        // The enabled flag feeds the key, so blurred and unblurred results of one source never
        // share a disk cache entry.
        assertFalse(Arrays.equals(on.digest(), off.digest()));
    }

    @Test
    public void roundedBorderGivesABitmapOfTheRequestedSize() {
        Bitmap source = halves(100, 100);
        Bitmap out = new RoundedBorderTransformation(10, 2, Color.RED).transform(pool, source, 100, 100);
        // The result must be a new bitmap, not the source drawn over, at the requested 100×100.
        assertNotSame(source, out);
        assertEquals(100, out.getWidth());
        assertEquals(100, out.getHeight());
    }
}
