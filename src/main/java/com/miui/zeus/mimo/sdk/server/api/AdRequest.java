/*
 * Holds one request's inputs without change after construction and stamps it with the wall-clock
 * time it was created, in milliseconds since the epoch.
 */
package com.miui.zeus.mimo.sdk.server.api;

import com.miui.zeus.mimo.sdk.AdCallback;
import com.miui.zeus.mimo.sdk.server.http.URLParser;

/**
 * One ad request: the ad position, the ad type, the host app's config and the callback that gets the result.
 */
public class AdRequest {
    private final String positionId;
    private final String type;
    private final URLParser.AdConfig adConfig;
    private final AdCallback callback;
    private final long requestTime;

    public AdRequest(String positionId, String type, URLParser.AdConfig adConfig, AdCallback callback) {
        this.positionId = positionId;
        this.type = type;
        this.adConfig = adConfig;
        this.callback = callback;
        // Taken when the object is built, not when it is sent, and it moves if the device clock is
        // changed.
        this.requestTime = System.currentTimeMillis();
    }

    public String getPositionId() {
        return positionId;
    }

    public String getType() {
        return type;
    }

    public URLParser.AdConfig getAdConfig() {
        return adConfig;
    }

    public AdCallback getCallback() {
        return callback;
    }

    public long getRequestTime() {
        return requestTime;
    }
}
