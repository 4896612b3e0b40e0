package com.bytedance.sdk.component.image;

/**
 * Receives the outcome of an image request.
 */
public interface ImageCallback {
    void onSuccess(ImageResult result);

    /**
     * The code may come from the network fetch or the decoder: the HTTP status, or 2000 for a
     * decode failure.
     */
    void onFailed(int code, String message, Throwable error);
}
