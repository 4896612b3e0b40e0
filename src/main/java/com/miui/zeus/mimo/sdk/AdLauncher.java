/*
 * Opens a web view screen either for a plain URL or for an ad's landing page. Both public
 * launchers check their inputs, log, and hand off to startWebViewActivity. That method builds the
 * Intent, puts the ad info in AdInfoCache and the download listener in DownloadListenerRegistry,
 * and sends only their keys as extras. A launcher returns true only when the activity start was
 * reached without an exception; an exception is logged and gives false. Every method first offers
 * the call to PatchProxy, which may supply the result instead.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo_1011.text.codec.StringDecoder;

public final class AdLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");

    public static boolean launchUrl(Context context, String url) {
        // When the patch proxy reports the call as supported, its boxed result is returned and the
        // body below never runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 2709,
                new Class[]{Context.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            // A null context or a null or empty url starts nothing and falls through to return
            // false.
            if (context != null && !TextUtils.isEmpty(url)) {
                MimoLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, ""));
                // Only the URL is passed, so no cache or registry entry is created for this
                // launch.
                startWebViewActivity(context, url, null, null, null, null);
                return true;
            }
        } catch (Exception e) {
            MimoLog.logError(TAG, StringDecoder.decode(new byte[]{}, ""), e);
        }
        return false;
    }

    public static boolean launchAdPage(Context context, String adKey, BaseAdInfo baseAdInfo, String downloadListenerKey, BaseMimoDownloadListener mimoDownloadListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, adKey, baseAdInfo, downloadListenerKey, mimoDownloadListener}, null,
                changeQuickRedirect, true, 2710,
                new Class[]{Context.class, String.class, BaseAdInfo.class, String.class, BaseMimoDownloadListener.class},
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The ad must be non-null and have a non-empty landing page URL; adKey is not checked
        // here, so an empty key still starts the activity but stores no ad info.
        if (context != null && baseAdInfo != null) {
            try {
                if (!TextUtils.isEmpty(baseAdInfo.getLandingPageUrl())) {
                    MimoLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, ""));
                    // url is null here, so the landing page reaches the activity only through the
                    // cached ad info.
                    startWebViewActivity(context, null, adKey, baseAdInfo, downloadListenerKey, mimoDownloadListener);
                    return true;
                }
            } catch (Exception e) {
                MimoLog.logError(TAG, StringDecoder.decode(new byte[]{}, ""), e);
            }
        }
        return false;
    }

    private static void startWebViewActivity(Context context, String url, String adKey, BaseAdInfo baseAdInfo, String downloadListenerKey, BaseMimoDownloadListener mimoDownloadListener) {
        if (PatchProxy.proxy(new Object[]{context, url, adKey, baseAdInfo, downloadListenerKey, mimoDownloadListener}, null, changeQuickRedirect, true, 2711,
                new Class[]{Context.class, String.class, String.class, BaseAdInfo.class, String.class,
                BaseMimoDownloadListener.class}, void.class).isSupported) {
            return;
        }
        if (context==null)return;
        Intent intent = new Intent(context, WebViewActivity.class);
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, ""), url);
        }
        // The ad info is cached before startActivity, so the entry already exists when the
        // activity is launched.
        if (!TextUtils.isEmpty(adKey) && baseAdInfo != null) {
            AdInfoCache.put(adKey, baseAdInfo);
            intent.putExtra(StringDecoder.decode(new byte[]{}, ""), adKey);
        }
        // The listener is registered only when both the key and the listener are present;
        // otherwise no listener extra is added.
        if (!TextUtils.isEmpty(downloadListenerKey) && mimoDownloadListener != null) {
            DownloadListenerRegistry.getInstance().addListener(downloadListenerKey, mimoDownloadListener);
            intent.putExtra(StringDecoder.decode(new byte[]{}, ""), downloadListenerKey);
        }
        intent.putExtra(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));
        if (!(context instanceof Activity)) {
            // FLAG_ACTIVITY_NEW_TASK, needed when starting from a non-Activity context
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
