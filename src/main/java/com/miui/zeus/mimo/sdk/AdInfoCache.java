package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands an ad from the caller of {@link AdLauncher} to the landing-page activity under a key.
 */
public class AdInfoCache {
    private static final Map<String, BaseAdInfo> adInfos = new ConcurrentHashMap<>();

    private AdInfoCache() {
    }

    public static void put(String key, BaseAdInfo adInfo) {
        // Empty or null keys, and null ads, are ignored. An entry stays until remove is called, so
        // the receiving side must remove it.
        if (TextUtils.isEmpty(key) || adInfo == null) {
            return;
        }
        adInfos.put(key, adInfo);
    }

    public static BaseAdInfo get(String key) {
        // An empty key reads as a miss instead of being looked up.
        return TextUtils.isEmpty(key) ? null : adInfos.get(key);
    }

    public static void remove(String key) {
        if (!TextUtils.isEmpty(key)) {
            adInfos.remove(key);
        }
    }
}
