package com.bytedance.sdk.component.image;

/**
 * Runs a network request and answers with its response.
 */
public interface NetClient<R> {
    /**
     * The engine uses HttpResponse as R.
     */
    R call(NetRequest request);
}
