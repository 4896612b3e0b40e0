package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.track.AdEvent;

/** Sends an event on an ad, with its monitor URLs, to the analytics client. */
public interface AdTracker {
    void trackAd(AdEvent adEvent, BaseAdInfo baseAdInfo, ClickInfo clickInfo, AdRequestData adRequestData, String extra);
}
