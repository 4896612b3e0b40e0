package com.bytedance.sdk.component.image;

/**
 * Settings of one network request.
 */
public interface NetRequest {
    String getUrl();

    boolean isCacheEnabled();

    boolean isForceRefresh();

    RequestListener getListener();
}
