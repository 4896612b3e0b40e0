/*
 * Forwards download and install events from the landing-page JavaScript callee to a
 * BaseMimoDownloadListener looked up by key. Each override first lets PatchProxy take over,
 * returning early when it reports support. Otherwise it runs the superclass handling and then
 * notifies the bound listener if one is set. bindDownloadListener must run before events arrive,
 * or they reach only the superclass. setAdInfo supplies the ad that is timestamped and cached with
 * ActivatePopupManager when a download starts.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.webkit.WebView;

import com.miui.zeus.landingpage.sdk.js.LPJsCallee;
import com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class AdDownloadCallee extends LPJsCallee {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until bindDownloadListener runs; each forwarding method checks it, so unbound events
     * are not forwarded.
     */
    private BaseMimoDownloadListener downloadListener;
    /**
     * Ad tied to this page; downloadStart stamps its start time and hands it to
     * ActivatePopupManager.
     */
    private BaseAdInfo adInfo;

    public AdDownloadCallee(Context context, WebView webView) {
        super(context, webView);
    }

    public void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    /**
     * Every event method below follows the same order: PatchProxy check, superclass call, then a
     * null-guarded listener callback carrying only the progress or error code, not the URL.
     */
    @Override
    public void downloadCancel(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 3293, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.downloadCancel(url);
        if (this.downloadListener != null) {
            this.downloadListener.onDownloadCancel();
        }
    }

    @Override
    public void downloadFailed(String url, int code) {
        if (PatchProxy.proxy(new Object[]{url, new Integer(code)}, this, changeQuickRedirect, false, 3292, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.downloadFailed(url, code);
        if (this.downloadListener != null) {
            this.downloadListener.onDownloadFailed(code);
        }
    }

    @Override
    public void downloadFinished(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 3294, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.downloadFinished(url);
        if (this.downloadListener != null) {
            this.downloadListener.onDownloadFinished();
        }
    }

    @Override
    public void downloadPaused(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 3291, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.downloadPaused(url);
        if (this.downloadListener != null) {
            this.downloadListener.onDownloadPaused();
        }
    }

    @Override
    public void downloadProgressUpdated(String url, int progress) {
        if (PatchProxy.proxy(new Object[]{url, new Integer(progress)}, this, changeQuickRedirect, false, 3290, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.downloadProgressUpdated(url, progress);
        if (this.downloadListener != null) {
            this.downloadListener.onDownloadProgressUpdated(progress);
        }
    }

    @Override
    public void downloadStart(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 3289, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.downloadStart(url);
        // The start time is set before caching so the ad cached with ActivatePopupManager already
        // carries it.
        if (this.adInfo != null) {
            this.adInfo.setDownloadStartTime(System.currentTimeMillis());
        }
        // Runs even when no listener is bound, so caching does not depend on bindDownloadListener.
        ActivatePopupManager.getInstance().cacheAdInfo(this.adInfo);
        if (this.downloadListener != null) {
            this.downloadListener.onDownloadStarted();
        }
    }

    @Override
    public void installFailed(String url, int code) {
        if (PatchProxy.proxy(new Object[]{url, new Integer(code)}, this, changeQuickRedirect, false, 3296, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.installFailed(url, code);
        if (this.downloadListener != null) {
            this.downloadListener.onInstallFailed(code);
        }
    }

    @Override
    public void installStart(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 3295, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.installStart(url);
        if (this.downloadListener != null) {
            this.downloadListener.onInstallStart();
        }
    }

    @Override
    public void installSuccess(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 3297, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.installSuccess(url);
        if (this.downloadListener != null) {
            this.downloadListener.onInstallSuccess();
        }
    }

    /**
     * Replaces any earlier listener with the one registered under this key in
     * DownloadListenerRegistry.
     */
    public void bindDownloadListener(String listenerKey) {
        if (PatchProxy.proxy(new Object[]{listenerKey}, this, changeQuickRedirect, false, 3288, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.downloadListener = DownloadListenerRegistry.getInstance().getListener(listenerKey);
    }
}
