package com.bytedance.sdk.component.image;

import java.util.Map;

/**
 * Result of a network fetch.
 */
public interface NetResponse {
    NetTiming getTiming();

    int getCode();

    /**
     * NetworkStage accepts only a byte[] body together with code 200.
     */
    Object getBody();

    String getMessage();

    Map<String, String> getHeaders();
}
