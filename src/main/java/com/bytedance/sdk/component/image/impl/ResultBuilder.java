package com.bytedance.sdk.component.image.impl;

import com.bytedance.sdk.component.image.ImageResult;

import java.util.Map;

/**
 * Builds what a successful request hands its callback.
 */
public class ResultBuilder {
    public ImageResult build(ImageRequest request, Object data, Map<String, String> headers, boolean shouldCache) {
        return new ImageResult(data, headers);
    }
}
