package com.miui.zeus.mimo.sdk;

import android.graphics.Bitmap;

/**
 * Software blur used when RenderScript is not available: two box-blur passes (rows, then columns)
 * over the ARGB channels, written back into the bitmap when it is mutable.
 */
public final class FallbackBlur {

    private FallbackBlur() {
    }

    public static Bitmap blur(Bitmap source, int radius) {
        if (source == null) {
            return null;
        }
        // A mutable source is blurred in place. An immutable one is copied first and left
        // untouched.
        Bitmap bitmap = source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // A radius below 1 or an empty bitmap comes back unblurred, but still as a copy when the
        // source was immutable.
        if (radius < 1 || w == 0 || h == 0) {
            return bitmap;
        }
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // Rows first, with length w, h lines and neighbours 1 apart. Then columns of tmp, with
        // length h, w lines and neighbours w apart.
        boxBlur(pixels, tmp, w, h, radius, 1, w);
        boxBlur(tmp, pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each pixel with its neighbours within {@code radius} along one axis. {@code step} is
     * the distance between neighbours on that axis and {@code lineStep} between lines.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int from = Math.max(0, i - radius);
                // The window is clipped at the edges, so n is smaller there. Example: radius 2 at
                // i=0 averages 3 pixels.
                int to = Math.min(length - 1, i + radius);
                int a = 0, r = 0, g = 0, b = 0;
                for (int j = from; j <= to; j++) {
                    int c = in[base + j * step];
                    // The unsigned shift keeps alpha in 0..255. Each sum is at most 255 times
                    // length, which fits an int.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                int n = to - from + 1;
                // Integer division truncates each channel's average.
                out[base + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
