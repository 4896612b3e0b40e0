/*
 * Sends ad tracking events to the shared OneTrackReporter, and each call tags its event with a
 * freshly generated random UUID. Every public entry point first passes its arguments to
 * PatchProxy.proxy with its own numeric id, and it returns at once when the result is marked
 * supported. Otherwise it decides which click info to pass along. reportEvent and
 * reportEventWithData both go through dispatchEvent with no click info. reportEventChecked and
 * reportEventForAd call the reporter directly after their own checks.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.track.AdEvent;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.UUID;

import mimo_1011.text.codec.StringDecoder;

public final class AdEventTracker {
    /**
     * Shared redirect hook passed into every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportEvent(AdEvent adEvent, BaseAdInfo baseAdInfo) {
        if (PatchProxy.proxy(new Object[]{adEvent, baseAdInfo}, null, changeQuickRedirect, true, 2452, new Class[]{AdEvent.class, BaseAdInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        dispatchEvent(adEvent, baseAdInfo, null, null);
    }

    public static void reportEventWithData(AdEvent adEvent, BaseAdInfo baseAdInfo, AdRequestData adRequestData) {
        if (PatchProxy.proxy(new Object[]{adEvent, baseAdInfo, adRequestData}, null, changeQuickRedirect, true, 2453, new Class[]{AdEvent.class, BaseAdInfo.class, AdRequestData.class}, Void.TYPE).isSupported) {
            return;
        }
        dispatchEvent(adEvent, baseAdInfo, null, adRequestData);
    }

    public static void reportEventChecked(AdEvent adEvent, BaseAdInfo baseAdInfo, AdRequestData adRequestData) {
        if (PatchProxy.proxy(new Object[]{adEvent, baseAdInfo, adRequestData}, null, changeQuickRedirect, true, 2456, new Class[]{AdEvent.class, BaseAdInfo.class, AdRequestData.class}, Void.TYPE).isSupported) {
            return;
        }
        // adRequestData must be non-null here because getTarget is called on it without a guard. A
        // missing target only produces a debug log, and the event is still tracked.
        if (adRequestData.getTarget() == null) {
            MimoLog.logDebug(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
        }
        OneTrackReporter.getInstance().trackAd(adEvent, baseAdInfo, null, adRequestData, UUID.randomUUID().toString());
    }

    public static void dispatchEvent(AdEvent adEvent, BaseAdInfo baseAdInfo, ClickInfo clickInfo, AdRequestData adRequestData) {
        if (PatchProxy.proxy(new Object[]{adEvent, baseAdInfo, clickInfo, adRequestData}, null, changeQuickRedirect, true, 2454, new Class[]{AdEvent.class, BaseAdInfo.class, ClickInfo.class, AdRequestData.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new UUID on every call gives each reported event its own identifier, even when the
        // same event repeats for the same ad.
        OneTrackReporter.getInstance().trackAd(adEvent, baseAdInfo, clickInfo, adRequestData, UUID.randomUUID().toString());
    }

    public static void reportEventForAd(AdEvent adEvent, BaseAdInfo baseAdInfo, AdRequestData adRequestData) {
        if (PatchProxy.proxy(new Object[]{adEvent, baseAdInfo, adRequestData}, null, changeQuickRedirect, true, 2455, new Class[]{AdEvent.class, BaseAdInfo.class, AdRequestData.class}, Void.TYPE).isSupported) {
            return;
        }
        // Click info is taken from the request config's ad data only when every link from request
        // to config to ad data is non-null. Any null link logs a debug message and reports the
        // event without click info instead of throwing.
        if (adRequestData == null || adRequestData.getConfig() == null || adRequestData.getConfig().getAdData() == null) {
            MimoLog.logDebug(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], ""));
            OneTrackReporter.getInstance().trackAd(adEvent, baseAdInfo, null, adRequestData, UUID.randomUUID().toString());
        } else {
            OneTrackReporter.getInstance().trackAd(adEvent, baseAdInfo, adRequestData.getConfig().getAdData().clickInfo, adRequestData, UUID.randomUUID().toString());
        }
    }
}
