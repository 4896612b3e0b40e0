package com.bytedance.sdk.component.image.impl;

import com.bytedance.sdk.component.cache.lru.BitmapCache;
import com.bytedance.sdk.component.cache.lru.ByteArrayCache;
import com.bytedance.sdk.component.cache.lru.ObservedBitmapCache;
import com.bytedance.sdk.component.chain.stage.MemoryCacheStage;
import com.bytedance.sdk.component.image.BitmapMemoryCache;
import com.bytedance.sdk.component.image.DiskCache;
import com.bytedance.sdk.component.image.ImageCallback;
import com.bytedance.sdk.component.image.NetClient;
import com.bytedance.sdk.component.image.RawCache;
import com.bytedance.sdk.component.image.impl.cache.CacheListener;
import com.bytedance.sdk.component.image.impl.cache.FileDiskCache;
import com.bytedance.sdk.component.net.http.HttpFetcher;
import com.bytedance.sdk.component.net.http.HttpResponse;
import com.bytedance.sdk.component.threadpool.PoolManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads images through the stages memory cache, raw cache, disk cache, network and decode, and
 * answers all requests for the same key together. Holds the caches, the decoder and the fetcher.
 */
public class ImageEngine {
    private final ImageCacheConfig cacheConfig = new ImageCacheConfig(false);
    private final BitmapMemoryCache memoryCache;
    private final RawCache rawCache;
    private final DiskCache diskCache;
    private final BitmapDecoder decoder = new BitmapDecoder();
    private final NetClient<HttpResponse> netClient = new HttpFetcher();
    private final ConcurrentHashMap<String, List<ImageRequest>> pendingRequests = new ConcurrentHashMap<>();

    /** @param listener told of the bitmap memory cache's puts and gets; may be null */
    public ImageEngine(File diskCacheDir, CacheListener listener) {
        // An eighth of the heap limit, capped at Integer.MAX_VALUE so the cast cannot overflow.
        // For a heap limit of 512 MiB this gives 64 MiB for bitmaps, and the raw cache below gets
        // half of that, 32 MiB.
        int budget = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
        this.memoryCache = new ObservedBitmapCache(new BitmapCache(budget, 16), listener);
        this.rawCache = new ByteArrayCache(budget / 2, 16);
        this.diskCache = new FileDiskCache(diskCacheDir);
    }

    /**
     * Loads url as resultType (1 bitmap, 2 decoded bitmap, 3 raw bytes) on the fixed pool and
     * answers callback there; a request for a key already on its way only waits for that answer.
     */
    public void load(String url, int resultType, ImageCallback callback) {
        // Requests for the same URL but different result types get different keys, so they never
        // share a trip through the stages.
        final ImageRequest request = new ImageRequest(this, url, resultType, callback);
        String key = request.getRequestKey();
        // This loops until the request is either the first for its key and starts the chain, or
        // has joined the list still registered for that key.
        while (true) {
            List<ImageRequest> waiting = pendingRequests.get(key);
            if (waiting == null) {
                waiting = new ArrayList<>();
                waiting.add(request);
                // Only the thread whose putIfAbsent succeeds starts the chain. A loser retries and
                // then finds the winner's list.
                if (pendingRequests.putIfAbsent(key, waiting) == null) {
                    // The whole chain runs synchronously inside this one task on the fixed pool,
                    // beginning at the memory cache.
                    PoolManager.INSTANCE.getFixedThreadPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            request.setStage(new MemoryCacheStage());
                        }
                    });
                    return;
                }
                continue;
            }
            // The answering stage clears and removes the list under its lock.
            synchronized (waiting) {
                // If the list is no longer mapped to the key, its answer has already gone out.
                // Adding to it would leave the request unanswered, so the loop starts over and
                // registers a new list.
                if (pendingRequests.get(key) == waiting) {
                    waiting.add(request);
                    return;
                }
            }
        }
    }

    ImageCacheConfig getCacheConfig() {
        return cacheConfig;
    }

    public Map<String, List<ImageRequest>> getPendingRequests() {
        return pendingRequests;
    }

    /**
     * This is the same cache for every config, and the same holds for the raw cache, the disk
     * cache and the decoder below.
     */
    public BitmapMemoryCache getMemoryCache(ImageCacheConfig config) {
        return memoryCache;
    }

    public Collection<BitmapMemoryCache> getMemoryCaches() {
        return Collections.singletonList(memoryCache);
    }

    public RawCache getRawCache(ImageCacheConfig config) {
        return rawCache;
    }

    public DiskCache getDiskCache(ImageCacheConfig config) {
        return diskCache;
    }

    public Collection<DiskCache> getDiskCaches() {
        return Collections.singletonList(diskCache);
    }

    public BitmapDecoder getDecoder(ImageRequest request) {
        return decoder;
    }

    public NetClient<HttpResponse> getNetClient() {
        return netClient;
    }
}
