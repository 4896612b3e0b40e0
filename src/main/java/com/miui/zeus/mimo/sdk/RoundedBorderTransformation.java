/*
 * Glide bitmap transformation that rounds an image's corners by a given radius and, when the
 * stroke width is positive, draws a rounded border of a given color over the result. Two instances
 * with the same radius, stroke width and color compare equal, hash alike and write the same disk
 * cache key bytes, which is what lets Glide reuse cached results across equal instances.
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import mimo_1011.text.codec.StringDecoder;

public class RoundedBorderTransformation extends BitmapTransformation {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String cacheKeyText = StringDecoder.decode(new byte[]{}, "");
    /**
     * Fixed identifier bytes fed into every disk cache key ahead of the three parameters; CHARSET
     * comes from Glide's Key interface.
     */
    private static final byte[] cacheKeyBytes = StringDecoder.decode(new byte[]{}, "").getBytes(CHARSET);
    private int radius;
    private int strokeColor;
    private int strokeWidth;

    public RoundedBorderTransformation(int radius, int strokeWidth, int strokeColor) {
        this.radius = radius;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 2876, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RoundedBorderTransformation roundedBorderTransformation = (RoundedBorderTransformation) obj;
        return this.radius == roundedBorderTransformation.radius && this.strokeWidth == roundedBorderTransformation.strokeWidth && this.strokeColor == roundedBorderTransformation.strokeColor;
    }

    /**
     * Uses the same three fields as equals with a multiplier of 31; radius 8, stroke width 2 and
     * color 0 give (8 * 31 + 2) * 31 + 0 = 7750.
     */
    @Override // java.lang.Object
    public int hashCode() {
        return (((this.radius * 31) + this.strokeWidth) * 31) + this.strokeColor;
    }

    @Override // com.bumptech.glide.load.resource.bitmap.BitmapTransformation
    public Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitmapPool, bitmap, new Integer(outWidth), new Integer(outHeight)}, this, changeQuickRedirect, false, 2875, new Class[]{BitmapPool.class, Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        // Glide rounds onto a bitmap from the pool; if it returns null, a blank ARGB_8888 bitmap
        // of the requested size is used so the border can still be drawn.
        Bitmap roundedCorners = TransformationUtils.roundedCorners(bitmapPool, bitmap, this.radius);
        if (roundedCorners == null) {
            roundedCorners = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(roundedCorners);
        if (this.strokeWidth > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(this.strokeColor);
            paint.setStrokeWidth(this.strokeWidth);
            // The border follows the result bitmap's own size, not outWidth and outHeight; a paint
            // stroke is centred on the rectangle's edge, so only about half its width lands inside
            // the bitmap.
            RectF rectF = new RectF(0.0f, 0.0f, roundedCorners.getWidth(), roundedCorners.getHeight());
            float cornerRadius = this.radius;
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        }
        return roundedCorners;
    }

    @Override // com.bumptech.glide.load.resource.bitmap.BitmapTransformation, com.bumptech.glide.load.Key
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        if (PatchProxy.proxy(new Object[]{messageDigest}, this, changeQuickRedirect, false, 2877, new Class[]{MessageDigest.class}, Void.TYPE).isSupported) {
            return;
        }
        messageDigest.update(cacheKeyBytes);
        // Twelve bytes: radius, stroke width and color as three big-endian ints, ByteBuffer's
        // default order; these must stay in step with equals and hashCode so that cache entries
        // line up with equal transformations.
        messageDigest.update(ByteBuffer.allocate(12).putInt(this.radius).putInt(this.strokeWidth).putInt(this.strokeColor).array());
    }
}
