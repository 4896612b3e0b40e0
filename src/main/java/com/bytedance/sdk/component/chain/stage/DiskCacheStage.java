/*
 * Request stage that looks for the encoded image bytes on disk under the request's disk cache key
 * and picks the next stage from the outcome. It searches either the request's configured disk
 * cache alone or every disk cache the engine knows. A hit moves the request to decoding and copies
 * the bytes into the in-memory raw cache. A miss sends it to the network.
 */
package com.bytedance.sdk.component.chain.stage;

import com.bytedance.sdk.component.image.DiskCache;
import com.bytedance.sdk.component.image.impl.ImageRequest;

import java.util.Collection;

public class DiskCacheStage extends BaseStage {

    @Override
    public void run(ImageRequest request) {
        byte[] data;
        String key = request.getDiskCacheKey();
        // Either the request or its cache config can ask for all caches to be searched.
        if (!request.isSearchAllCaches() && !request.getCacheConfig().isSearchAllCaches()) {
            data = loadFromDiskCache(request, key);
        } else {
            data = loadFromAllDiskCaches(request, key);
        }
        // no cache found
        if (data == null) {
            request.setStage(new NetworkStage());
        } else {
            request.setStage(new DecodeStage(data, null));
            // Stored under the same disk key, so later raw-byte lookups by that key are answered
            // from memory.
            request.getEngine().getRawCache(request.getCacheConfig()).put(key, data);
        }
    }

    private byte[] loadFromAllDiskCaches(ImageRequest request, String key) {
        request.getEngine().getDiskCache(request.getCacheConfig());
        Collection<DiskCache> caches = request.getEngine().getDiskCaches();
        if (caches == null) {
            return null;
        }
        byte[] data = null;
        // The first cache holding the key wins, in the iteration order of the engine's collection.
        for (DiskCache cache : caches) {
            data = cache.get(key);
            if (data != null) {
                // we've got the cache
                break;
            }
        }
        return data;
    }

    private byte[] loadFromDiskCache(ImageRequest request, String key) {
        DiskCache cache = request.getEngine().getDiskCache(request.getCacheConfig());
        // A config without a disk cache counts as a miss and sends the request to the network.
        if (cache == null) {
            return null;
        }
        return cache.get(key);
    }

    @Override
    public String getName() {
        return "disk_cache";
    }

}
