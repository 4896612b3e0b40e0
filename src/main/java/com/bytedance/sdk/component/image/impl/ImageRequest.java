package com.bytedance.sdk.component.image.impl;

import com.bytedance.sdk.component.chain.stage.BaseStage;
import com.bytedance.sdk.component.image.ImageCallback;

/**
 * One image request on its way through the stages; each stage hands it to the next with setStage.
 * Result types: 1 bitmap as is, 2 decoded bitmap, 3 raw bytes.
 */
public class ImageRequest {
    private final ImageEngine engine;
    private final String url;
    private final int resultType;
    private final ImageCallback callback;
    private volatile FailureInfo failure;

    public ImageRequest(ImageEngine engine, String url, int resultType, ImageCallback callback) {
        this.engine = engine;
        this.url = url;
        this.resultType = resultType;
        this.callback = callback;
    }

    /** Runs the next stage on this request. */
    public void setStage(BaseStage stage) {
        // The next stage runs at once on the caller's thread. A whole chain is therefore one
        // nested call stack, and it returns only when the final stage has run.
        stage.run(this);
    }

    public String getUrl() {
        return url;
    }

    /**
     * The disk, raw and memory caches all key on the bare URL, so entries for one URL are shared
     * across result types.
     */
    public String getDiskCacheKey() {
        return url;
    }

    public String getMemoryCacheKey() {
        return url;
    }

    /** Requests for the same URL and result type share one trip through the stages. */
    public String getRequestKey() {
        // For result type 2 and URL u the key is "2#u". ImageEngine groups waiting requests under
        // this key.
        return resultType + "#" + url;
    }

    public boolean isSearchAllCaches() {
        return false;
    }

    public ImageCacheConfig getCacheConfig() {
        return engine.getCacheConfig();
    }

    public ImageEngine getEngine() {
        return engine;
    }

    public int getResultType() {
        return resultType;
    }

    public ImageCallback getCallback() {
        return callback;
    }

    public void setFailure(FailureInfo failure) {
        this.failure = failure;
    }
}
