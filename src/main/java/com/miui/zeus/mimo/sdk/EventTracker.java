package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.http.URLParser;

/** Sends log, plain and ad-info events to the analytics client. */
public interface EventTracker {
    void trackLog(String eventName, String content);

    void trackEvent(String eventName, String content);

    void trackAdInfo(String source, String action, URLParser.AdConfig adConfig, String eventName, String detail,
                     String requestId, long startTime, String codeText, String extra);
}
