package com.miui.zeus.mimo.sdk.server.http;

import com.miui.zeus.mimo.sdk.ApiResponse;
import com.miui.zeus.mimo.sdk.StepResult;
import com.miui.zeus.mimo.sdk.StringPair;
import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * One HTTP call for {@link com.miui.zeus.mimo.sdk.HttpClient}: URL, method, headers, form parameters,
 * and whether it downloads a resource (else it asks the ad server).
 */
public class HttpRequest {
    public enum Method {
        GET, POST
    }

    private final String url;
    private final Method method;
    private final List<StringPair> headers;
    private final List<StringPair> params;
    private final boolean downloadRequest;

    public HttpRequest(String url, Method method, List<StringPair> headers, List<StringPair> params, boolean downloadRequest) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.params = params;
        this.downloadRequest = downloadRequest;
    }

    /**
     * A GET of {@code url} (asked for the ad position {@code upId}); fails when the URL cannot be parsed.
     */
    public static ApiResponse<HttpRequest> create(String url, String upId, boolean download) {
        // The step records which kind of request failed, so a bad URL is filed under a download or
        // an ad request.
        DiagnosisStep step = download ? DiagnosisStep.KEY_EXCEPTION_WHEN_PERFORM_DOWNLOAD_REQUEST
                : DiagnosisStep.KEY_EXCEPTION_WHEN_PERFORM_AD_REQUEST;
        try {
            // Parsed only to reject a malformed URL early; the URL object is dropped and the
            // string is kept.
            new URL(url);
        } catch (MalformedURLException e) {
            return ApiResponse.httpError(Error.UNKNOWN, new StepResult(step, null, e));
        }
        // Headers and params are null here, not empty lists, so their getters return null for such
        // a request.
        return ApiResponse.success(new HttpRequest(url, Method.GET, null, null, download));
    }

    public String getUrl() {
        return url;
    }

    public Method getMethod() {
        return method;
    }

    public List<StringPair> getHeaders() {
        return headers;
    }

    public List<StringPair> getParams() {
        return params;
    }

    public boolean isDownloadRequest() {
        return downloadRequest;
    }
}
