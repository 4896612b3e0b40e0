/*
 * Turns one AdRequest plus the caller's context into form parameters, POSTs them to baseUrl
 * through HttpClient, reads the whole body as UTF-8 and parses it into an AdResponse. A failure in
 * the HTTP step is passed on with its own error and step result. A failure while reading or
 * parsing the body becomes a NULL_RESPONSE error tagged KEY_EXCEPTION_WHEN_PERFORM_AD_REQUEST,
 * carrying the exception.
 */
package com.miui.zeus.mimo.sdk.server;

import android.content.Context;

import com.miui.zeus.mimo.sdk.AdServerFactory;
import com.miui.zeus.mimo.sdk.ApiResponse;
import com.miui.zeus.mimo.sdk.HttpClient;
import com.miui.zeus.mimo.sdk.HttpResponse;
import com.miui.zeus.mimo.sdk.StepResult;
import com.miui.zeus.mimo.sdk.StreamUtils;
import com.miui.zeus.mimo.sdk.StringPair;
import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;
import com.miui.zeus.mimo.sdk.server.api.AdRequest;
import com.miui.zeus.mimo.sdk.server.api.AdResponse;
import com.miui.zeus.mimo.sdk.server.http.Error;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Client of the ad server at one base URL: posts the ad request as a form, parses the JSON answer.
 */
public class MimoAdServer {
    private static final String KEY_UP_ID = "upId";
    private static final String KEY_TYPE = "type";
    private static final String KEY_PACKAGE_NAME = "packageName";
    private static final String KEY_SDK_VERSION = "sdkVersion";

    private final String baseUrl;

    public MimoAdServer(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Both context and request must be non-null; they are dereferenced before any check.
     */
    public ApiResponse<AdResponse> requestAd(Context context, AdRequest request) {
        // The parameters keep the order upId, type, packageName, sdkVersion; addParam leaves out
        // any key whose value is null.
        List<StringPair> params = new ArrayList<>();
        addParam(params, KEY_UP_ID, request.getPositionId());
        addParam(params, KEY_TYPE, request.getType());
        addParam(params, KEY_PACKAGE_NAME, context.getPackageName());
        // String.valueOf never returns null, so the SDK version is sent on every request.
        addParam(params, KEY_SDK_VERSION, String.valueOf(AdServerFactory.sdkVersion));
        HttpRequest httpRequest = new HttpRequest(baseUrl, HttpRequest.Method.POST, null, params, false);

        ApiResponse<HttpResponse> httpResponse = new HttpClient().execute(httpRequest);
        // Returns the HTTP client's error and step result unchanged, so the diagnosis names the
        // step that actually failed.
        if (!httpResponse.isSuccess()) {
            return ApiResponse.error(httpResponse.getError(), httpResponse.getStepResult());
        }
        // Any exception from reading the stream or from the AdResponse constructor, such as a
        // JSONException on a malformed body, lands in the catch below.
        try {
            byte[] body = StreamUtils.readStreamToBytes(httpResponse.getData().getInputStream());
            // Success here only means the body was read and parsed. Whether the server reported
            // success and sent ads is left to AdResponse.checkValid.
            return ApiResponse.success(new AdResponse(new String(body, StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return ApiResponse.httpError(Error.NULL_RESPONSE,
                    new StepResult(DiagnosisStep.KEY_EXCEPTION_WHEN_PERFORM_AD_REQUEST, null, e));
        }
    }

    /**
     * A null value leaves the key out of the form entirely; an empty string is still sent.
     */
    private static void addParam(List<StringPair> params, String key, String value) {
        if (value != null) {
            params.add(new StringPair(key, value));
        }
    }
}
