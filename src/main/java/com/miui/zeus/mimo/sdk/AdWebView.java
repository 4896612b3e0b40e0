/*
 * Extends the landing-page web view so ad info and download state go to one lazily created
 * AdDownloadCallee. setDownloadID, setAdInfo and getLPJsCallee all reach it through getAdCallee,
 * so whichever runs first creates it and the others share it. destroy tears the base view down
 * first, then the callee. Each method first asks PatchProxy whether it handles the call; if so,
 * its result is returned and the body skipped.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.util.AttributeSet;

import com.miui.zeus.landingpage.sdk.LPWebView;
import com.miui.zeus.landingpage.sdk.js.LPJsCallee;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class AdWebView extends LPWebView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until getAdCallee first runs and again after destroy.
     */
    private AdDownloadCallee adCallee;
    public AdWebView(Context context) {
        super(context);
    }

    public AdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDownloadID(String downloadID) {
        if (PatchProxy.proxy(new Object[]{downloadID}, this, changeQuickRedirect, false, 3298, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        AdDownloadCallee adCallee = getAdCallee(this.getContext());
        if (adCallee != null) {
            adCallee.bindDownloadListener(downloadID);
        }
    }

    public void setAdInfo(BaseAdInfo adInfo){
        if (PatchProxy.proxy(new Object[]{adInfo}, this, changeQuickRedirect, false, 3299, new Class[]{BaseAdInfo.class},
                void.class).isSupported) {
            return;
        }
        AdDownloadCallee adCallee = getAdCallee(this.getContext());
        if (adCallee != null) {
            adCallee.setAdInfo(adInfo);
        }
    }

    /**
     * The context matters only on the first call after construction or destroy; later calls return
     * the cached callee whatever context is passed.
     */
    public AdDownloadCallee getAdCallee(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3300,
                new Class[]{Context.class}, AdDownloadCallee.class);
        if (result.isSupported) {
            return (AdDownloadCallee) result.result;
        }
        if (adCallee == null) {
            adCallee = new AdDownloadCallee(context, this);
        }
        return adCallee;
    }

    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3301, new Class[0], void.class).isSupported) {
            return;
        }
        super.destroy();
        // Clearing the field lets a later getAdCallee build a fresh callee instead of returning
        // the destroyed one.
        if (adCallee != null) {
            adCallee.onDestroy();
            adCallee = null;
        }
    }

    @Override
    public LPJsCallee getLPJsCallee(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3302,
                new Class[]{Context.class}, LPJsCallee.class);
        if (result.isSupported) {
            return (LPJsCallee) result.result;
        }
        // Gives the base view the same object that setAdInfo and setDownloadID configure, in place
        // of its default.
        return getAdCallee(context);
    }
}
