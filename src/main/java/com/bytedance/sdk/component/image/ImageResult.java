package com.bytedance.sdk.component.image;

import java.util.Map;

/**
 * What a successful image request delivers: a Bitmap (result types 1 and 2) or the raw bytes
 * (type 3), with the response headers when the data came from the network.
 */
public class ImageResult {
    private final Object data;
    private final Map<String, String> headers;

    public ImageResult(Object data, Map<String, String> headers) {
        this.data = data;
        this.headers = headers;
    }

    /**
     * For types 1 and 2 this holds a Bitmap, and for type 3 a byte[]. Callers cast according to
     * the result type they asked for.
     */
    public Object getData() {
        return data;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
