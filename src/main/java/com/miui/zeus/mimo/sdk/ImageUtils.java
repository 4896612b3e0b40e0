/*
 * Checks the MIME type of image files against a fixed table by decoding only their headers, and
 * resizes bitmaps to exact dimensions. Both file checks return false for an empty or null path
 * before touching the file.
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo_1011.text.codec.StringDecoder;

public class ImageUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * isExpectedImageType uses only the first entry, while isSupportedImageFile accepts a match on
     * any entry.
     */
    private static final String[] MIME_TYPES = {StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], "")};

    public static boolean isExpectedImageType(String path) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 2564, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeFile fill in only the size and MIME type without
        // allocating pixels. If the file cannot be decoded, outMimeType stays null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return TextUtils.equals(options.outMimeType, MIME_TYPES[0]);
    }

    public static boolean isSupportedImageFile(String path) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 2565, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The loop returns on the first match, so the order of the entries does not change the
        // result.
        for (String mimeType : MIME_TYPES) {
            if (TextUtils.equals(options.outMimeType, mimeType)) {
                return true;
            }
        }
        return false;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitmap, new Integer(targetWidth), new Integer(targetHeight)}, null, changeQuickRedirect, true, 2566, new Class[]{Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Each axis is scaled independently, so the aspect ratio is not kept. For example, a
        // 200x100 bitmap with a 100x100 target gets factors 0.5 and 1.0 and comes out 100x100.
        matrix.postScale((float) targetWidth / width, (float) targetHeight / height);
        // The final flag turns on filtering while the pixels are scaled.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
}
