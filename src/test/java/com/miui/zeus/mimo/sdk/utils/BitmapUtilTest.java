/*
 * Writes small PNGs of known size into a temporary folder. It checks that
 * BitmapUtil.getOrientation gives 1 for images taller than wide and 0 for images wider than tall,
 * that a list is judged by its first image only, and that a path to a nonexistent file gives 0.
 */
package com.miui.zeus.mimo.sdk.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void orientationComesFromTheImageBoundsOfTheFirstImage() throws Exception {
        String portrait = png("p.png", 10, 20);
        String landscape = png("l.png", 20, 10);
        assertEquals(1, BitmapUtil.getOrientation(portrait));
        assertEquals(0, BitmapUtil.getOrientation(landscape));
        // Only the first path decides, so the same two images in the other order give the other
        // result.
        assertEquals(1, BitmapUtil.getOrientation(Arrays.asList(portrait, landscape)));
        assertEquals(0, BitmapUtil.getOrientation(Arrays.asList(landscape, portrait)));
        assertEquals("unreadable file counts as landscape", 0, BitmapUtil.getOrientation(new File(folder.getRoot(), "none.png").getPath()));
    }

    /**
     * Returns the path of a width x height PNG. The quality value 100 has no effect, because PNG
     * compression is lossless.
     */
    private String png(String name, int width, int height) throws Exception {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
