/*
 * Carries either data or the diagnosis step that failed, with a message; the two static factories
 * are the only constructors.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;

/**
 * Result of a cache call: the data, or the diagnosis step that failed and why.
 */
public class CallResult<T> {
    private final T data;
    private final DiagnosisStep step;
    private final String message;

    private CallResult(T data, DiagnosisStep step, String message) {
        this.data = data;
        this.step = step;
        this.message = message;
    }

    public static <T> CallResult<T> success(T data) {
        return new CallResult<>(data, null, null);
    }

    public static <T> CallResult<T> failure(DiagnosisStep step, String message) {
        return new CallResult<>(null, step, message);
    }

    /**
     * Success is read from the step alone, so success(null) is still a success, with null data.
     */
    public boolean isSuccess() {
        return step == null;
    }

    public DiagnosisStep getStep() {
        return step;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
