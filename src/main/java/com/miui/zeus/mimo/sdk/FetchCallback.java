/*
 * Reports a fetch for a url and its ad params: success, or failure with a step result.
 */
package com.miui.zeus.mimo.sdk;

public interface FetchCallback {
    void onSuccess(String url, AdParams adParams, long time);

    void onFailure(String url, AdParams adParams, long time, StepResult stepResult);
}
