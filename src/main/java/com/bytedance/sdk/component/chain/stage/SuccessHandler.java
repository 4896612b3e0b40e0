/*
 * Terminal stage that hands a loaded result to callbacks, shaped to each request's result type. It
 * serves every request queued under the same request key in the engine's pending map, then clears
 * and removes that list; when no list is queued, only the current request is served. Type 3 needs
 * raw bytes, taken from the constructor or else from the raw memory cache. Type 2 decodes bytes
 * into an image, and other types pass the data on unchanged. Headers come from the network
 * response when one exists.
 */
package com.bytedance.sdk.component.chain.stage;

import com.bytedance.sdk.component.image.ImageCallback;
import com.bytedance.sdk.component.image.NetResponse;
import com.bytedance.sdk.component.image.impl.ImageRequest;
import com.bytedance.sdk.component.image.impl.ResultBuilder;

import java.util.List;
import java.util.Map;

public class SuccessHandler<T> extends BaseStage {

    private T data;
    private byte[] rawData;
    private NetResponse response;
    /**
     * Passed through to ResultBuilder along with the result.
     */
    private boolean shouldCache;

    public SuccessHandler(T data, byte[] rawData, NetResponse response, boolean shouldCache) {
        this.data = data;
        this.response = response;
        this.shouldCache = shouldCache;
        this.rawData = rawData;
    }

    @Override
    public void run(ImageRequest request) {

        String key = request.getRequestKey();

        Map<String, List<ImageRequest>> stash = request.getEngine().getPendingRequests();
        List<ImageRequest> waitList = stash.get(key);

        // With no queued list, only this request gets the result.
        if (waitList == null) {
            deliverSuccess(request);
        } else {
            synchronized (waitList) {
                for (ImageRequest req : waitList) {
                    deliverSuccess(req);
                }
                waitList.clear();
                stash.remove(key);
            }
        }
    }

    private Map<String, String> responseHeaders() {
        // Results served from a cache carry no response, so their headers are null.
        return this.response != null ? this.response.getHeaders() : null;
    }

    private void deliverSuccess(ImageRequest request) {
        ImageCallback callback = request.getCallback();
        int type = request.getResultType();
        // With no callback, nothing is done for that request, not even the raw cache lookup.
        if (callback != null) {
            Object data = this.data;
            if (type == 3) {
                if (this.rawData == null) {
                    // The fetched bytes are kept in the field, so later requests in the same
                    // queued list reuse them instead of reading the cache again.
                    this.rawData = request.getEngine().getRawCache(request.getCacheConfig()).get(request.getDiskCacheKey());
                }
                data = this.rawData != null ? this.rawData : this.data;
                // Without raw bytes the request fails, and onSuccess is not called.
                if (!(data instanceof byte[])) {
                    callback.onFailed(2000, "final data is not raw", new RuntimeException("final data is not raw"));
                    return;
                }
            } else if (type == 2) {
                if (data instanceof byte[]) {
                    try {
                        // Decoding runs per request, so each type 2 request in a queued list
                        // decodes the same bytes again with its own decoder.
                        data = request.getEngine().getDecoder(request).decode((byte[]) data);
                    } catch (Throwable th) {
                        callback.onFailed(2000, "decode failed", th);
                        return;
                    }
                }
            }
            // Types other than 2 and 3 reach here with the stage's data unchanged.
            callback.onSuccess(new ResultBuilder().build(request, data, responseHeaders(), this.shouldCache));
        }
    }

    @Override
    public String getName() {
        return "success";
    }
}
