/*
 * Base for fetchers that save a URL to a path and report the outcome to an optional FetchCallback.
 * Subclasses implement fetch and then call notifySuccess or notifyFailure. Each notify method does
 * nothing when no listener is set or when PatchProxy reports a replacement.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public abstract class ResourceFetcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and settable at any time; a null listener silently drops both outcomes.
     */
    public FetchCallback listener;

    public abstract void fetch(String url, String savePath, AdParams adParams);

    public void setListener(FetchCallback fetchCallback) {
        this.listener = fetchCallback;
    }

    public void notifySuccess(String url, AdParams adParams, long time) {
        if (!PatchProxy.proxy(new Object[]{url, adParams, new Long(time)}, this, changeQuickRedirect, false, 2324, new Class[]{String.class, AdParams.class, Long.TYPE}, Void.TYPE).isSupported && this.listener != null) {
            this.listener.onSuccess(url, adParams, time);
        }
    }

    /**
     * Passes the same url, params and time as success, plus a StepResult describing the failure.
     */
    public void notifyFailure(String url, AdParams adParams, long time, StepResult stepResult) {
        if (!PatchProxy.proxy(new Object[]{url, adParams, new Long(time), stepResult}, this, changeQuickRedirect, false, 2325, new Class[]{String.class, AdParams.class, Long.TYPE, StepResult.class}, Void.TYPE).isSupported && this.listener != null) {
            this.listener.onFailure(url, adParams, time, stepResult);
        }
    }
}
