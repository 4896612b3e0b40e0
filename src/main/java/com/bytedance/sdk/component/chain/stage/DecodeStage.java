/*
 * Last step before the answer: it decodes the bytes it was given, or passes them through for
 * result type 3, then hands the outcome to SuccessHandler or FailureStage. RawCacheStage passes a
 * null response.
 */
package com.bytedance.sdk.component.chain.stage;

import android.graphics.Bitmap;

import com.bytedance.sdk.component.image.NetResponse;
import com.bytedance.sdk.component.image.impl.ImageRequest;

/**
 * Turns the encoded bytes into the requested result: a Bitmap (types 1 and 2), which also fills
 * the memory cache, or the bytes themselves (type 3).
 */
public class DecodeStage extends BaseStage {
    private final byte[] data;
    private final NetResponse response;

    public DecodeStage(byte[] data, NetResponse response) {
        this.data = data;
        this.response = response;
    }

    @Override
    public void run(ImageRequest request) {
        // Type 3 wants the encoded bytes, so no decoder runs and nothing enters the bitmap memory
        // cache; the bytes serve as both result and data.
        if (request.getResultType() == 3) {
            request.setStage(new SuccessHandler<>(data, data, response, true));
            return;
        }
        Object result;
        // Any Throwable from the decoder ends the chain with code 2000, including BitmapDecoder's
        // IllegalArgumentException for bytes that are no image.
        try {
            result = request.getEngine().getDecoder(request).decode(data);
        } catch (Throwable th) {
            request.setStage(new FailureStage(2000, "decode failed", th));
            return;
        }
        // Only a Bitmap result is cached under the memory cache key, so later requests for that
        // key can find it there.
        if (result instanceof Bitmap) {
            request.getEngine().getMemoryCache(request.getCacheConfig()).put(request.getMemoryCacheKey(), (Bitmap) result);
        }
        request.setStage(new SuccessHandler<>(result, data, response, true));
    }

    @Override
    public String getName() {
        return "decode";
    }
}
