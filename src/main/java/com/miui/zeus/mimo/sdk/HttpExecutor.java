/*
 * Runs one HTTP request and returns its answer wrapped in an ApiResponse.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

public interface HttpExecutor {
    ApiResponse<HttpResponse> execute(HttpRequest request);
}
