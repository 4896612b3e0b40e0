/*
 * Handles a package broadcast by taking the package name from the intent's data URI and removing
 * any pending ad info for that package from ActivatePopupManager. A popup is queued only when that
 * ad's download started at most one hour earlier; otherwise the removed entry is simply dropped.
 */
package com.miui.zeus.mimo.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public final class PackageAddedReceiver extends BroadcastReceiver {
    private static final String TAG;
    /**
     * Longest gap allowed between the download start and this broadcast.
     */
    private static final long MAX_INSTALL_DELAY_MILLIS = TimeUtils.HOUR_MILLIS;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 136, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported || intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        // For package: data URIs the scheme-specific part is the bare package name.
        String packageName = uri.getSchemeSpecificPart();
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        MimoLog.logInfo(TAG, packageName);
        // The entry is removed before the time check, so a stale entry is discarded without any
        // popup.
        BaseAdInfo info = ActivatePopupManager.getInstance().removeAdInfo(packageName);
        if (info == null) {
            return;
        }
        long nowTime = System.currentTimeMillis();
        Long downloadStartTime = info.getDownloadStartTime();
        // Example: a download started 30 minutes ago is 1,800,000 ms old, within the 3,600,000 ms
        // limit, so the popup is queued; one started two hours ago returns here.
        if (nowTime - downloadStartTime > MAX_INSTALL_DELAY_MILLIS) {
            return;
        }
        ActivatePopupManager.getInstance().enqueuePopup(info, nowTime);
    }

    static {
        TAG = "";
    }
}
