/*
 * First lookup stage. For result types 1 and 2 it searches the in-memory bitmap caches under the
 * memory cache key; any other type skips the search. A found bitmap goes straight to
 * SuccessHandler with no raw bytes, no network response and caching off. A miss, or a skipped
 * search, hands the request on to RawCacheStage.
 */
package com.bytedance.sdk.component.chain.stage;

import android.graphics.Bitmap;

import com.bytedance.sdk.component.image.BitmapMemoryCache;
import com.bytedance.sdk.component.image.impl.ImageRequest;

import java.util.Collection;

public class MemoryCacheStage extends BaseStage {
    @Override
    public void run(ImageRequest request) {
        int resultType = request.getResultType();
        Bitmap bitmap = null;
        // Only types 1 and 2 are served from decoded bitmaps, so other types go on to the raw
        // cache.
        if (resultType == 2 || resultType == 1) {
            if (request.isSearchAllCaches() || request.getCacheConfig().isSearchAllCaches()) {
                bitmap = loadFromAllCaches(request);
            } else {
                bitmap = loadFromTargetCache(request);
            }
        }
        if (bitmap == null) {
            request.setStage(new RawCacheStage());
        } else {
            request.setStage(new SuccessHandler(bitmap, null, null, false));
        }
    }

    private Bitmap loadFromAllCaches(ImageRequest request) {
        Collection<BitmapMemoryCache> caches = request.getEngine().getMemoryCaches();
        if (caches == null) {
            return null;
        }
        Bitmap bitmap = null;
        for (BitmapMemoryCache cache : caches) {
            bitmap = cache.get(request.getMemoryCacheKey());
            // Stops at the first cache that has the key, in the collection's order.
            if (bitmap != null) {
                break;
            }
        }
        return bitmap;
    }

    private Bitmap loadFromTargetCache(ImageRequest request) {
        // Only the cache chosen by the request's config is consulted.
        return request.getEngine().getMemoryCache(request.getCacheConfig()).get(request.getMemoryCacheKey());
    }

    @Override
    public String getName() {
        return "memory_cache";
    }
}
