package com.miui.zeus.mimo.sdk.download;

import android.content.Context;
import android.view.View;

import com.miui.zeus.mimo.sdk.AdTaskRegistry;
import com.miui.zeus.mimo.sdk.DownloadCallback;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * Starts an app ad's download straight from the ad view (no landing page), e.g. after the user
 * confirmed the full-video popup. It accepts downloads between {@link #start()} and {@link #stop()}.
 */
public class AutoDownloadController {
    private final Context context;
    /**
     * False until start(). Before start() or after stop(), every request returns false without
     * reaching the registry.
     */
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
     * @param view     the clicked view
     * @param flag     passed as false by the only caller; its meaning is not visible, so it is not used
     * @param callback hears about the download, may be null
     * @return whether the app's download is going
     */
    public boolean autoDownload(View view, BaseAdInfo adInfo, boolean flag, DownloadCallback callback) {
        // Only app download ads are started here; any other ad returns false.
        if (!started || view == null || adInfo == null || !adInfo.isAppDownloadAd()) {
            return false;
        }
        // True only when the registry hands back a task for this ad.
        return AdTaskRegistry.getInstance().obtainTask(context, adInfo, callback) != null;
    }
}
