/*
 * Carries three ad settings (the upId, whether the MSA disk LRU cache is used, and a
 * URLParser.AdConfig), which fromAdInfo copies out of a BaseAdInfo and the getters read back.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.http.URLParser;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

/**
 * 广告参数
 */
public class AdParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String upId;
    /**
     * Defaults to true, so an AdParams built from a null BaseAdInfo still reports the cache as in
     * use.
     */
    private boolean useMsaDiskLruCache = true;
    private URLParser.AdConfig adConfig;

    public static AdParams fromAdInfo(BaseAdInfo baseAdInfo) {
        // When a patch redirect claims this call, its result is returned and the copy below is
        // skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{baseAdInfo}, null, changeQuickRedirect, true, 2340, new Class[]{BaseAdInfo.class}, AdParams.class);
        if (proxy.isSupported) {
            return (AdParams)proxy.result;
        } else {
            AdParams adParams = new AdParams();
            if (baseAdInfo != null) {
                adParams.upId = baseAdInfo.getUpId();
                adParams.useMsaDiskLruCache = baseAdInfo.isUseMsaDiskLruCache();
                adParams.adConfig = baseAdInfo.getAdConfig();
            }

            return adParams;
        }
    }

    public String getUpId() {
        return this.upId;
    }

    public boolean isUseMsaDiskLruCache() {
        return this.useMsaDiskLruCache;
    }

    public URLParser.AdConfig getAdConfig() {
        return this.adConfig;
    }
}
