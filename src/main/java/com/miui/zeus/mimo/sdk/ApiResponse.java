/*
 * Wraps the outcome of an SDK call as a fixed triple of payload, AdError and StepResult. Every
 * constructor is private, so a response can only come from the static factories. An HTTP-level
 * Error is wrapped in a new AdError at construction, so getError always yields an AdError.
 * isSuccess treats any stored error or step result as failure. The static helpers read a
 * StepResult differently depending on whether its state is STATE_FINISHED. The factories and
 * string helpers first pass their arguments to PatchProxy.proxy and return its result instead when
 * isSupported is set.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo_1011.text.codec.StringDecoder;

public class ApiResponse<T> {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final T data;
    private final AdError error;
    private final StepResult stepResult;

    private ApiResponse(T data) {
        this.data = data;
        this.error = null;
        this.stepResult = null;
    }

    /**
     * Delegates to the AdError constructor, wrapping the HTTP error in a new AdError.
     */
    private ApiResponse(T data, com.miui.zeus.mimo.sdk.server.http.Error error, StepResult step) {
        this(data, new AdError(error), step);
    }

    private ApiResponse(T data, AdError error, StepResult step) {
        this.data = data;
        this.error = error;
        this.stepResult = step;
    }

    private ApiResponse(AdError error, StepResult step) {
        this.data = null;
        this.error = error;
        this.stepResult = step;
    }

    private ApiResponse(com.miui.zeus.mimo.sdk.server.http.Error error, StepResult step) {
        this(new AdError(error), step);
    }

    public static <T> ApiResponse<T> success(T t) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{t}, null, changeQuickRedirect, true, 2383, new Class[]{Object.class}, ApiResponse.class);
        if (proxyResult.isSupported) {
            return (ApiResponse) proxyResult.result;
        }
        return new ApiResponse<>(t);
    }

    public static <T> ApiResponse<T> error(AdError adError, StepResult result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{adError, result}, null, changeQuickRedirect, true, 2384, new Class[]{AdError.class, StepResult.class}, ApiResponse.class);
        if (proxyResult.isSupported) {
            return (ApiResponse) proxyResult.result;
        }
        return new ApiResponse<>(adError, result);
    }

    public static <T> ApiResponse<T> httpError(com.miui.zeus.mimo.sdk.server.http.Error httpError, StepResult result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{httpError, result}, null, changeQuickRedirect, true, 2385, new Class[]{com.miui.zeus.mimo.sdk.server.http.Error.class, StepResult.class}, ApiResponse.class);
        if (proxyResult.isSupported) {
            return (ApiResponse) proxyResult.result;
        }
        return new ApiResponse<>(httpError, result);
    }

    /**
     * Carries data and an error together. Such a response still reports isSuccess false because
     * error is non-null.
     */
    public static <T> ApiResponse<T> withDataAndError(T t, AdError adError, StepResult result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{t, adError, result}, null, changeQuickRedirect, true, 2387, new Class[]{Object.class, AdError.class, StepResult.class}, ApiResponse.class);
        if (proxyResult.isSupported) {
            return (ApiResponse) proxyResult.result;
        }
        return new ApiResponse<>(t, adError, result);
    }

    public static <T> ApiResponse<T> withDataAndHttpError(T t, com.miui.zeus.mimo.sdk.server.http.Error httpError, StepResult result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{t, httpError, result}, null, changeQuickRedirect, true, 2386, new Class[]{Object.class, com.miui.zeus.mimo.sdk.server.http.Error.class, StepResult.class}, ApiResponse.class);
        if (proxyResult.isSupported) {
            return (ApiResponse) proxyResult.result;
        }
        return new ApiResponse<>(t, httpError, result);
    }

    public T getData() {
        return data;
    }

    public AdError getError() {
        return error;
    }

    public StepResult getStepResult() {
        return stepResult;
    }

    /**
     * All three conditions must hold. For example, success(null) stores no error or step but
     * returns false because data is null, and withDataAndError(x, null, step) returns false
     * because a step is stored.
     */
    public boolean isSuccess() {
        return data != null && error == null && stepResult == null;
    }

    public String getErrorTypeName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2381, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Returns the name() of the stored step's getStep(), or null when no StepResult was
        // stored, even if an error is present.
        return stepResult != null ?  stepResult.getStep().name() : null;
    }


    public static String getErrorCode(StepResult step) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{step}, null, changeQuickRedirect, true, 2389, new Class[]{StepResult.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (step == null) {
            return null;
        }
        int state = step.getState();
        // Only a finished step yields a code, as its decimal string: code 204 gives "204". Any
        // other state, or a null step, gives null.
        return state == StepResult.STATE_FINISHED ? String.valueOf(step.getCode()) : null;
    }

    public static String getMessage(StepResult step) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{step}, null, changeQuickRedirect, true, 2388, new Class[]{StepResult.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (step == null) {
            return null;
        }
        int state = step.getState();
        // A finished step reports its detail text. Any other state falls back to buildMessage(),
        // whereas getErrorCode returns null there.
        if (state == StepResult.STATE_FINISHED) {
            return step.getDetailText();
        }
        return step.buildMessage();
    }

    public String describe() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2382, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Joins up to two parts, each preceded by a string from StringDecoder. The error
        // description comes first when an error is present, then the step message when it is
        // non-empty. With neither part, the result is the empty string.
        StringBuilder buffer = new StringBuilder();
        if (error != null) {
            buffer.append(StringDecoder.decode(new byte[]{}, ""));
            buffer.append(error.getDescription());
        }
        // Without a step result, only the error part is returned, which may be empty.
        if (stepResult == null) {
            return buffer.toString();
        }
        String msg = stepResult.buildMessage();
        if (!TextUtils.isEmpty(msg)) {
            buffer.append(StringDecoder.decode(new byte[]{}, ""));
            buffer.append(msg);
        }
        return buffer.toString();
    }
}
