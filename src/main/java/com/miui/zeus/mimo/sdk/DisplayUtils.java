/*
 * Two display helpers: bitmap decode options that save memory, and dp-to-pixel conversion by
 * screen density.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class DisplayUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 图像解码参数（RGB_565）
     */
    public static BitmapFactory.Options createDecodeOptions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2866, new Class[0],
                BitmapFactory.Options.class);
        if (result.isSupported) {
            return (BitmapFactory.Options) result.result;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel with no alpha, half of ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        if (Build.VERSION.SDK_INT <= 19) {
            // On API 19 and below, images decode at half width and half height, which is a quarter
            // of the pixels.
            options.inSampleSize = 2;
        }
        return options;
    }

    /**
     * DP转成PX
     */
    public static int dpToPx(Context context, int dp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(dp)}, null, changeQuickRedirect,
                true, 2867, new Class[]{Context.class, int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to nearest: density 2.75 and dp 10 give 27.5, returned as 28; a null context
        // throws.
        return Math.round(dp * scale);
    }
}
