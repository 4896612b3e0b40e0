/*
 * Holds the identifiers and download details of one ad as public string fields. The two static
 * factories fill separate subsets, ids in one and url, title, package and download path in the
 * other, and leave every other field null. The getters only read the fields back.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public final class AdInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String url;
    public String adId;
    public String title;
    public String appId;
    public String packageName;
    public String posId;
    public String downloadPath;

    public AdInfo() {
    }

    /**
     * Fills only adId, appId and posId, so url, title, packageName and downloadPath stay null. If
     * PatchProxy.proxy reports isSupported, its result is returned instead and no new object is
     * built here.
     */
    public static AdInfo createWithIds(String adId, String appId, String posId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{adId, appId, posId}, null, changeQuickRedirect, true, 2472, new Class[]{String.class, String.class, String.class}, AdInfo.class);
        if (proxyResult.isSupported) {
            return (AdInfo) proxyResult.result;
        }
        AdInfo adInfo = new AdInfo();
        adInfo.adId = adId;
        adInfo.appId = appId;
        adInfo.posId = posId;
        return adInfo;
    }

    /**
     * The pkg argument is stored in packageName. The id fields stay null, so getAdId, getAppId and
     * getPosId return null on an object built this way.
     */
    public static AdInfo createWithDetails(String url, String title, String pkg, String downloadPath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, title, pkg, downloadPath}, null, changeQuickRedirect, true, 2473, new Class[]{String.class, String.class, String.class, String.class}, AdInfo.class);
        if (proxyResult.isSupported) {
            return (AdInfo) proxyResult.result;
        }
        AdInfo adInfo = new AdInfo();
        adInfo.url = url;
        adInfo.title = title;
        adInfo.packageName = pkg;
        adInfo.downloadPath = downloadPath;
        return adInfo;
    }

    public String getUrl() {
        return url;
    }

    public String getAdId() {
        return adId;
    }

    public String getTitle() {
        return title;
    }

    public String getAppId() {
        return appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPosId() {
        return posId;
    }

    public String getDownloadPath() {
        return downloadPath;
    }
}
