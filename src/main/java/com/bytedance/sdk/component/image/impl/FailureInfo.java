package com.bytedance.sdk.component.image.impl;

/**
 * Why a request failed: code, message and cause.
 */
public class FailureInfo {
    private final int code;
    private final String message;
    private final Throwable error;

    public FailureInfo(int code, String message, Throwable error) {
        this.code = code;
        this.message = message;
        this.error = error;
    }
}
