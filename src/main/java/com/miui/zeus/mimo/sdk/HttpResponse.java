/*
 * Immutable holder of the status code, message, content length and body stream of one HTTP answer.
 * Only the stream has a getter, and it returns the very stream passed in.
 */
package com.miui.zeus.mimo.sdk;

import java.io.InputStream;

/**
 * Status line and body stream of one HTTP answer.
 */
public class HttpResponse {
    private final int code;
    private final String message;
    private final int contentLength;
    private final InputStream inputStream;

    public HttpResponse(int code, String message, int contentLength, InputStream inputStream) {
        this.code = code;
        this.message = message;
        this.contentLength = contentLength;
        this.inputStream = inputStream;
    }

    public InputStream getInputStream() {
        return inputStream;
    }
}
