/*
 * Carries the outcome of a network call: status code, a body of any type, a message and optional
 * headers. Timing is attached after construction through setTiming and stays null until set. The
 * three-argument constructor leaves headers null.
 */
package com.bytedance.sdk.component.net.http;

import com.bytedance.sdk.component.image.NetResponse;
import com.bytedance.sdk.component.image.NetTiming;

import java.util.Map;

public class HttpResponse<T> implements NetResponse {

    private NetTiming timing;

    private int statusCode;

    private T body;

    private String message;

    /**
     * Package-private rather than private, so classes in this package can read or replace the
     * headers directly.
     */
    Map<String, String> headers;

    public HttpResponse(int code, T body, String msg) {
        this.statusCode = code;
        this.body = body;
        this.message = msg;
    }

    public HttpResponse(int code, T body, String msg, Map<String, String> headers) {
        this(code, body, msg);
        // Delegates first, so code, body and message are set the same way by both constructors.
        this.headers = headers;
    }

    @Override
    public NetTiming getTiming() {
        return this.timing;
    }

    public void setTiming(NetTiming timing) {
        this.timing = timing;
    }

    @Override
    public int getCode() {
        return this.statusCode;
    }

    @Override
    public T getBody() {
        return this.body;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public Map<String, String> getHeaders() {
        return this.headers;
    }
}
