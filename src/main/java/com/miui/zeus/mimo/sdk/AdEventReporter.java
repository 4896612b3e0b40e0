/*
 * Static entry points for reporting ad events to the OneTrackReporter singleton. Most overloads
 * fill the fields they lack with null and forward, directly or through another overload, to the
 * nine-argument form, which calls trackAdInfo. The form taking upId, id, config, action, source
 * and duration calls trackAdInfo itself in the same way. The BaseAdInfo overloads take the ad's
 * identifiers, first asset URL and config from it. Each method first asks PatchProxy whether the
 * call is supported, and if so skips its own body.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.http.URLParser;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import mimo_1011.text.codec.StringDecoder;

public class AdEventReporter {
    /**
     * Shared by every method's PatchProxy.proxy call; each call also passes its own numeric id and
     * its parameter types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shortest BaseAdInfo form: it passes no video, and the next overload then adds no error.
     */
    public static void reportEvent(BaseAdInfo baseAdInfo, String action, String source, long duration) {
        if (!PatchProxy.proxy(new Object[]{baseAdInfo, action, source, new Long(duration)}, null, changeQuickRedirect, true, 2440, new Class[]{BaseAdInfo.class, String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            reportEvent(baseAdInfo, action, source, duration, null);
        }
    }

    /**
     * Adds a video value and passes err as null. Note the order: in the next overload err comes
     * before video, so the null goes in the fifth position.
     */
    public static void reportEvent(BaseAdInfo baseAdInfo, String action, String source, long duration, String video) {
        if (!PatchProxy.proxy(new Object[]{baseAdInfo, action, source, new Long(duration), video}, null, changeQuickRedirect, true, 2441, new Class[]{BaseAdInfo.class, String.class, String.class, Long.TYPE, String.class}, Void.TYPE).isSupported) {
            reportEvent(baseAdInfo, action, source, duration, null, video);
        }
    }

    /**
     * When baseAdInfo is null, every id field stays null, so the event is still reported with only
     * action, source, duration, err and video. String.valueOf turns the numeric ad id into text,
     * so an id of 42 is sent as "42".
     */
    public static void reportEvent(BaseAdInfo baseAdInfo, String action, String source, long duration, String err, String video) {
        if (!PatchProxy.proxy(new Object[]{baseAdInfo, action, source, new Long(duration), err, video}, null, changeQuickRedirect, true, 2442, new Class[]{BaseAdInfo.class, String.class, String.class, Long.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            String upId = null;
            String adId = null;
            URLParser.AdConfig adConfig = null;
            String assetUrl = null;
            if (baseAdInfo != null) {
                upId = baseAdInfo.getUpId();
                adId = String.valueOf(baseAdInfo.getId());
                assetUrl = baseAdInfo.getFirstAssetUrl();
                adConfig = baseAdInfo.getAdConfig();
            }
            reportEvent(upId, adId, adConfig, action, source, assetUrl, duration, err, video);
        }
    }

    /**
     * Config-based form with no ad id, asset URL or error.
     */
    public static void reportEvent(String upId, URLParser.AdConfig adConfig, String action, String source, long duration, String video) {
        if (!PatchProxy.proxy(new Object[]{upId, adConfig, action, source, new Long(duration), video}, null, changeQuickRedirect, true, 2443, new Class[]{String.class, URLParser.AdConfig.class, String.class, String.class, Long.TYPE, String.class}, Void.TYPE).isSupported) {
            reportEvent(upId, null, adConfig, action, source, null, duration, null, video);
        }
    }

    /**
     * Same as the form above, but it also carries an error value.
     */
    public static void reportEvent(String upId, URLParser.AdConfig adConfig, String action, String source, long duration, String err, String video) {
        if (!PatchProxy.proxy(new Object[]{upId, adConfig, action, source, new Long(duration), err, video}, null, changeQuickRedirect, true, 2444, new Class[]{String.class, URLParser.AdConfig.class, String.class, String.class, Long.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            reportEvent(upId, null, adConfig, action, source, null, duration, err, video);
        }
    }

    /**
     * Carries an asset URL but still has no ad id; adId is filled with null.
     */
    public static void reportEvent(String upId, URLParser.AdConfig adConfig, String action, String source, String assetUrl, long duration, String err, String video) {
        if (!PatchProxy.proxy(new Object[]{upId, adConfig, action, source, assetUrl, new Long(duration), err, video}, null, changeQuickRedirect, true, 2445, new Class[]{String.class, URLParser.AdConfig.class, String.class, String.class, String.class, Long.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            reportEvent(upId, null, adConfig, action, source, assetUrl, duration, err, video);
        }
    }

    /**
     * Minimal config-based form: source, asset URL, error and video are all null.
     */
    public static void reportEvent(String upId, URLParser.AdConfig adConfig, String action, long duration) {
        if (!PatchProxy.proxy(new Object[]{upId, adConfig, action, new Long(duration)}, null, changeQuickRedirect, true, 2446, new Class[]{String.class, URLParser.AdConfig.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            reportEvent(upId, null, adConfig, action, null, null, duration, null, null);
        }
    }

    /**
     * Every other overload must map its values into this argument order: upId, adId, config,
     * action, source, assetUrl, duration, err, video.
     */
    public static void reportEvent(String upId, String adId, URLParser.AdConfig adConfig, String action, String source, String assetUrl, long duration, String err, String video) {
        if (!PatchProxy.proxy(new Object[]{upId, adId, adConfig, action, source, assetUrl, new Long(duration), err, video}, null, changeQuickRedirect, true, 2447, new Class[]{String.class, String.class, URLParser.AdConfig.class, String.class, String.class, String.class, Long.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            OneTrackReporter.getInstance().trackAdInfo(upId, adId, adConfig, action, source, assetUrl, duration, err, video);
        }
    }

    /**
     * Calls trackAdInfo directly instead of through the nine-argument form, with asset URL, error
     * and video set to null.
     */
    public static void reportEvent(String upId, String id, URLParser.AdConfig adConfig, String action, String source, long duration) {
        if (!PatchProxy.proxy(new Object[]{upId, id, adConfig, action, source, new Long(duration)}, null, changeQuickRedirect, true, 2448, new Class[]{String.class, String.class, URLParser.AdConfig.class, String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            OneTrackReporter.getInstance().trackAdInfo(upId, id, adConfig, action, source, null, duration, null, null);
        }
    }

    /**
     * With no ad context, every identifying field is null, so only action, source and duration are
     * reported.
     */
    public static void reportEvent(String action, String source, long duration) {
        if (!PatchProxy.proxy(new Object[]{action, source, new Long(duration)}, null, changeQuickRedirect, true, 2449, new Class[]{String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            reportEvent(null, null, null, action, source, null, duration, null, null);
        }
    }

    /**
     * Sends a free-form event through trackLog instead of trackAdInfo, under a key produced by
     * StringDecoder.
     */
    public static void reportEvent(String event) {
        if (!PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 2450, new Class[]{String.class}, Void.TYPE).isSupported) {
            OneTrackReporter.getInstance().trackLog(StringDecoder.decode(new byte[]{}, ""), event);
        }
    }

    /**
     * Sends a URL through trackEvent, again keyed by a StringDecoder result.
     */
    public static void reportUrl(String url) {
        if (!PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 2451, new Class[]{String.class}, Void.TYPE).isSupported) {
            OneTrackReporter.getInstance().trackEvent(StringDecoder.decode(new byte[]{}, ""), url);
        }
    }
}
