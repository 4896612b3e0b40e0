package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public abstract class ResourceFetcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FetchCallback listener;

    public abstract void handleEvent(String eventName, String value, AdParams adParams);

    public void setListener(FetchCallback fetchCallback) {
        this.listener = fetchCallback;
    }

    public void dispatchEvent(String eventName, AdParams adParams, long time) {
        if (!PatchProxy.proxy(new Object[]{eventName, adParams, new Long(time)}, this, changeQuickRedirect, false, 2324, new Class[]{String.class, AdParams.class, Long.TYPE}, Void.TYPE).isSupported && this.listener != null) {
            this.listener.onSuccess(eventName, adParams, time);
        }
    }

    public void dispatchEventWithExtra(String eventName, AdParams adParams, long time, StepResult stepResult) {
        if (!PatchProxy.proxy(new Object[]{eventName, adParams, new Long(time), stepResult}, this, changeQuickRedirect, false, 2325, new Class[]{String.class, AdParams.class, Long.TYPE, StepResult.class}, Void.TYPE).isSupported && this.listener != null) {
            this.listener.onFailure(eventName, adParams, time, stepResult);
        }
    }
}
