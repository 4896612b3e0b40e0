package com.bytedance.sdk.component.chain.stage;

import com.bytedance.sdk.component.image.impl.ImageRequest;

/**
 * Looks for the encoded bytes in memory; a hit goes to decoding, a miss to the disk cache.
 */
public class RawCacheStage extends BaseStage {
    @Override
    public void run(ImageRequest request) {
        // The raw cache is keyed by the disk cache key, not the memory key, because it holds
        // encoded bytes like the disk cache.
        byte[] data = request.getEngine().getRawCache(request.getCacheConfig()).get(request.getDiskCacheKey());
        if (data == null) {
            request.setStage(new DiskCacheStage());
        } else {
            // A hit has no network response, so null is passed and no response headers go with the
            // result.
            request.setStage(new DecodeStage(data, null));
        }
    }

    @Override
    public String getName() {
        return "raw_cache";
    }
}
