/*
 * Downsamples a bitmap and blurs it for Glide, using RenderScript when it works and FallbackBlur
 * otherwise. transform() checks the enabled flag and the target size. scaleAndBlur() then shrinks
 * the image by the sampling factor into a mutable ARGB_8888 copy and passes it to blurBitmap().
 * blurBitmap() picks an engine from the mode held in RenderModeStore and updates that mode after
 * each RenderScript attempt. Radius, sampling and enabled define identity for equals() and the
 * disk cache key. Every method except equals() first asks PatchProxy and returns its result when
 * it reports support.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.security.MessageDigest;

import mimo_1011.text.codec.StringDecoder;

public class BlurTransformation implements Transformation<Bitmap> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String CACHE_KEY_PREFIX;
    /**
     * Passed to ScriptIntrinsicBlur, which accepts radii above 0 up to 25, so the default is the
     * strongest RenderScript blur.
     */
    private static final int DEFAULT_RADIUS = 25;
    /**
     * Each side is divided by this factor, so at the default the blur runs on 1/64 of the pixels.
     */
    private static final int DEFAULT_SAMPLING = 8;
    private int radius;
    private int sampling;

    // When false, transform() hands the resource back unchanged
    private boolean enabled = true;

    static {
        // Prefix that comes before the settings in the disk cache key.
        CACHE_KEY_PREFIX = StringDecoder.decode(new byte[]{}, "");
    }

    public BlurTransformation() {
        this(DEFAULT_RADIUS, DEFAULT_SAMPLING, true);
    }

    /**
     * Blurs the bitmap in place and returns that same bitmap. It returns null when no RenderScript
     * context can be created or when any step throws, for example on a radius outside the
     * intrinsic's range; blurBitmap() treats null as the signal to use the fallback.
     */
    private Bitmap blurWithRenderScript(Context context, Bitmap bitmap, int radius) {
        // When the patch proxy reports support, its result replaces the rest of the method; the
        // same guard opens the other methods.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, bitmap, Integer.valueOf(radius)}, this, changeQuickRedirect, false, 2871, new Class[]{Context.class, Bitmap.class, Integer.TYPE}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        RenderScript renderScript = null;
        try {
            renderScript = RenderScript.create(context);
        } catch (Throwable th) {
        }
        if (renderScript == null) {
            return null;
        }
        try {
            renderScript.setMessageHandler(new RenderScript.RSMessageHandler());
            // Output takes the input's type, so the copy back into the bitmap matches its size and
            // format.
            Allocation input = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            Allocation output = Allocation.createTyped(renderScript, input.getType());
            // U8_4 matches the ARGB_8888 layout of the copy made in scaleAndBlur().
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            blur.setInput(input);
            blur.setRadius(radius);
            blur.forEach(output);
            // The blurred pixels are written back into the source bitmap
            output.copyTo(bitmap);
            // From Android M, releaseAllContexts() frees every RenderScript context in the
            // process; earlier versions destroy only this context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                RenderScript.releaseAllContexts();
            } else {
                renderScript.destroy();
            }
            input.destroy();
            output.destroy();
            blur.destroy();
            return bitmap;
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Example: an 800x600 bitmap with sampling 8 becomes 100x75 before blurring. A side shorter
     * than the sampling factor divides to 0, which createScaledBitmap rejects with an exception
     * that transform() catches. The blur writes into the new mutable copy, so the caller's bitmap
     * is left untouched.
     */
    public Bitmap scaleAndBlur(Context context, BitmapPool bitmapPool, Bitmap bitmap) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, bitmapPool, bitmap}, this, changeQuickRedirect, false, 2869, new Class[]{Context.class, BitmapPool.class, Bitmap.class}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        Bitmap copy = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / this.sampling, bitmap.getHeight() / this.sampling, false).copy(Bitmap.Config.ARGB_8888, true);
        // Logs whether the blur is running on the main thread.
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + (Thread.currentThread() == Looper.getMainLooper().getThread()));
        try {
            bitmap = blurBitmap(context, copy, this.radius);
        } catch (Throwable th) {
            // If blurBitmap() throws, the fallback blur runs directly on the same downscaled copy.
            bitmap = FallbackBlur.blur(copy, this.radius);
        }
        return bitmap;
    }

    /**
     * Equal when radius, sampling and enabled all match, the same fields written into the disk
     * cache key.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BlurTransformation)) {
            return false;
        }
        BlurTransformation blurTransformation = (BlurTransformation) obj;
        if (blurTransformation.radius == this.radius && blurTransformation.sampling == this.sampling && blurTransformation.enabled == this.enabled) {
            return true;
        }
        return false;
    }

    /**
     * Combines radius and sampling; for example, radius 25 and sampling 8 give 25000 + 1066807208
     * + 80 = 1066832288.
     */
    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2873, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : (this.radius * 1000) + 1066807208 + (this.sampling * 10);
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2872, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : StringDecoder.decode(new byte[]{}, "") + this.radius + StringDecoder.decode(new byte[]{}, "") + this.sampling + StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Returns the input resource unchanged when disabled, when Glide's Util rejects the target
     * size, or when anything throws. Otherwise it wraps the smaller blurred bitmap in a
     * BitmapResource tied to Glide's pool, and the application context is what reaches the blur
     * code.
     */
    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, resource, Integer.valueOf(outWidth), Integer.valueOf(outHeight)}, this, changeQuickRedirect, false, 2868, new Class[]{Context.class, Resource.class, Integer.TYPE, Integer.TYPE}, Resource.class);
        if (proxy.isSupported) {
            return (Resource) proxy.result;
        }
        try {
            if (this.enabled && Util.isValidDimensions(outWidth, outHeight)) {
                BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
                Bitmap bitmap = resource.get();
                Bitmap scaleAndBlur = scaleAndBlur(context.getApplicationContext(), bitmapPool, bitmap);
                // A distinct bitmap means a new result was produced; if the same bitmap came back,
                // the original resource is kept.
                if (!bitmap.equals(scaleAndBlur)) {
                    return BitmapResource.obtain(scaleAndBlur, bitmapPool);
                }
            }
        } catch (Throwable th) {
        }
        return resource;
    }

    /**
     * Writes the prefix followed by radius, sampling and enabled, so for radius 25, sampling 8 and
     * enabled the text after the prefix is "258true".
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        if (!PatchProxy.proxy(new Object[]{messageDigest}, this, changeQuickRedirect, false, 2874, new Class[]{MessageDigest.class}, Void.TYPE).isSupported) {
            messageDigest.update((CACHE_KEY_PREFIX + this.radius + this.sampling + this.enabled).getBytes(CHARSET));
        }
    }

    public BlurTransformation(int radius) {
        this(radius, DEFAULT_SAMPLING, true);
    }

    public BlurTransformation(int radius, boolean enabled) {
        this(radius, DEFAULT_SAMPLING, enabled);
    }

    /**
     * Values are stored without checks. A radius outside the RenderScript range sends that path to
     * the fallback, and sampling 0 divides by zero in scaleAndBlur(), which transform() catches
     * before returning the input.
     */
    public BlurTransformation(int radius, int sampling, boolean enabled) {
        this.radius = radius;
        this.sampling = sampling;
        this.enabled = enabled;
    }

    /**
     * Either path blurs the given bitmap in place and returns it; FallbackBlur also runs whenever
     * RenderScript returns null.
     */
    private Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, bitmap, Integer.valueOf(radius)}, this, changeQuickRedirect, false, 2870, new Class[]{Context.class, Bitmap.class, Integer.TYPE}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        // Mode 0 selects the fallback blur; the outcome of RenderScript is stored for later calls
        if (RenderModeStore.getMode() == 0) {
            return FallbackBlur.blur(bitmap, radius);
        }
        Bitmap blurWithRenderScript = blurWithRenderScript(context, bitmap, radius);
        if (blurWithRenderScript != null) {
            // Recording 1 keeps later calls on the RenderScript path.
            RenderModeStore.setMode(1);
            return blurWithRenderScript;
        }
        // Recording 0 makes later calls skip RenderScript for as long as the stored mode stays 0.
        RenderModeStore.setMode(0);
        return FallbackBlur.blur(bitmap, radius);
    }
}
