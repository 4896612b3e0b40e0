/*
 * Fetches the request URL through the engine's fetcher. It stores the bytes in the raw cache and
 * the disk cache under the disk cache key, then hands them with the response to DecodeStage. The
 * caches are filled before decoding, so bytes that later fail to decode stay cached.
 */
package com.bytedance.sdk.component.chain.stage;

import com.bytedance.sdk.component.image.DiskCache;
import com.bytedance.sdk.component.image.NetResponse;
import com.bytedance.sdk.component.image.impl.ImageEngine;
import com.bytedance.sdk.component.image.impl.ImageRequest;
import com.bytedance.sdk.component.net.http.RequestConfig;

import java.net.HttpURLConnection;

/**
 * Fetches the image; the bytes fill the raw and disk caches and go to decoding, a failed fetch
 * ends the chain with the fetcher's code and message.
 */
public class NetworkStage extends BaseStage {
    @Override
    public void run(ImageRequest request) {
        ImageEngine engine = request.getEngine();
        // The call returns its response directly, so this stage waits on the thread the chain runs
        // on.
        NetResponse response = engine.getNetClient().call(new RequestConfig(request.getUrl(), true, false, null));
        Object body = response.getBody();
        // Anything but HTTP 200 with a byte array body fails, for example a 304 or a 200 whose
        // body is a String. The failure carries the response's own code and message and no cause.
        if (response.getCode() != HttpURLConnection.HTTP_OK || !(body instanceof byte[])) {
            request.setStage(new FailureStage(response.getCode(), response.getMessage(), null));
            return;
        }
        byte[] data = (byte[]) body;
        String key = request.getDiskCacheKey();
        engine.getRawCache(request.getCacheConfig()).put(key, data);
        // The disk cache may be null, so its write is guarded; the raw cache is used without a
        // check.
        DiskCache diskCache = engine.getDiskCache(request.getCacheConfig());
        if (diskCache != null) {
            diskCache.put(key, data);
        }
        request.setStage(new DecodeStage(data, response));
    }

    @Override
    public String getName() {
        return "net_request";
    }
}
