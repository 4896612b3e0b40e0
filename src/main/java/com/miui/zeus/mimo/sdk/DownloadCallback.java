package com.miui.zeus.mimo.sdk;

/**
 * Download and install events of an APK download ({@link DownloadTask}, the market's broadcasts).
 */
public interface DownloadCallback {
    void onFilePathChanged(String path);

    void onDownloadStart(DownloadTask task);

    void onDownloadPause(DownloadTask task);

    void onDownloadComplete(DownloadTask task);

    void onFileReady(DownloadTask task, String path);

    void onDownloadFailed(DownloadTask task, int errorCode);

    void onDownloadProgress(DownloadTask task, int progress);

    /**
     * Install events carry no task; a failure gives only its error code.
     */
    void onInstallStart();

    void onInstallSuccess();

    void onInstallFailed(int errorCode);

    void onDownloadCancel();
}
