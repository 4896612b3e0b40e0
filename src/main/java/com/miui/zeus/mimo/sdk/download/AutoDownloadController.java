package com.miui.zeus.mimo.sdk.download;

import android.content.Context;
import android.view.View;

import com.miui.zeus.mimo.sdk.AdTaskRegistry;
import com.miui.zeus.mimo.sdk.DownloadCallback;
import com.miui.zeus.mimo.sdk.IntentLauncher;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * Starts an app ad's download straight from the ad view (no landing page), e.g. after the user
 * confirmed the full-video popup. It accepts downloads between {@link #start()} and {@link #stop()}.
 */
public class AutoDownloadController {
    private final Context context;
    private boolean started;

    public AutoDownloadController(Context context) {
        this.context = context;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    /**
     * @param view            the clicked view
     * @param openIfInstalled open the app instead when it is installed already
     * @param callback        hears about the download, may be null
     * @return whether the app was opened or its download is going
     */
    public boolean autoDownload(View view, BaseAdInfo adInfo, boolean openIfInstalled, DownloadCallback callback) {
        if (!started || view == null || adInfo == null || !adInfo.isAppDownloadAd()) {
            return false;
        }
        if (openIfInstalled && new IntentLauncher().launchUriOrPackage(context, null, adInfo.getPackageName())) {
            return true;
        }
        return AdTaskRegistry.getInstance().obtainTask(context, adInfo, callback) != null;
    }
}
