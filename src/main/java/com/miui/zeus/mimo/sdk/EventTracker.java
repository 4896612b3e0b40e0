package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.http.URLParser;

/** Sends log, plain and ad-info events to the analytics client. */
public interface EventTracker {
    void trackLog(String eventName, String content);

    void trackEvent(String eventName, String content);

    void trackAdInfo(String upId, String adId, URLParser.AdConfig adConfig, String action, String source,
                     String assetUrl, long startTime, String codeText, String extra);
}
