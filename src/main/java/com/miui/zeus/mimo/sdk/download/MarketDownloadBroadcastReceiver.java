package com.miui.zeus.mimo.sdk.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.AdDownloadData;
import com.miui.zeus.mimo.sdk.DownloadCallback;
import com.miui.zeus.mimo.sdk.DownloadTask;

/**
 * Takes the app market's download status broadcasts for one ad (registered at run time by
 * {@code DownloadReceiverManager}) and hands them to a {@link DownloadCallback}. The status is one
 * of the {@link AdDownloadData} states. When the market's download fails and the ad has a backup
 * URL, the APK is downloaded from there through a {@link DownloadTask} reporting to the same callback.
 */
public class MarketDownloadBroadcastReceiver extends BroadcastReceiver {
    public static final String EXTRA_STATUS = "status";
    public static final String EXTRA_PROGRESS = "progress";
    public static final String EXTRA_ERROR_CODE = "errorCode";

    private final String backupUrl;
    private DownloadCallback callback;
    private DownloadTask backupTask;
    private boolean started;

    public MarketDownloadBroadcastReceiver(String backupUrl) {
        this.backupUrl = backupUrl;
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Read once, so a release() that clears the field cannot swap the callback partway through
        // one broadcast.
        DownloadCallback cb = callback;
        if (cb == null || intent == null) {
            return;
        }
        // A broadcast without a status extra reads as STATE_NONE.
        switch (intent.getIntExtra(EXTRA_STATUS, AdDownloadData.STATE_NONE)) {
            case AdDownloadData.STATE_RUNNING:
                // The first RUNNING broadcast reports only the start, and its progress is dropped.
                // started never resets, so running again after a pause reports progress, not a
                // second start.
                if (started) {
                    cb.onDownloadProgress(null, intent.getIntExtra(EXTRA_PROGRESS, 0));
                } else {
                    started = true;
                    cb.onDownloadStart(null);
                }
                break;
            case AdDownloadData.STATE_PAUSED:
                cb.onDownloadPause(null);
                break;
            case AdDownloadData.STATE_FINISHED:
                cb.onDownloadComplete(null);
                break;
            case AdDownloadData.STATE_ERROR:
                // The backup URL is tried at most once. With no backup URL, or after the backup
                // has started, a market error reports failure with the market's error code.
                if (TextUtils.isEmpty(backupUrl) || backupTask != null) {
                    cb.onDownloadFailed(null, intent.getIntExtra(EXTRA_ERROR_CODE, 0));
                } else {
                    // The backup task reports to the same callback, so the caller hears its events
                    // like the market's.
                    backupTask = new DownloadTask(context);
                    backupTask.setCallback(cb);
                    backupTask.download(backupUrl, null);
                }
                break;
            default:
                break;
        }
    }

    public void release() {
        // Later broadcasts are ignored, and the backup task loses its callback too.
        callback = null;
        if (backupTask != null) {
            backupTask.setCallback(null);
        }
    }
}
