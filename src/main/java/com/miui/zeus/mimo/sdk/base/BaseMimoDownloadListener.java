package com.miui.zeus.mimo.sdk.base;

/** The app's listener for the download and install of an advertised app. */
public interface BaseMimoDownloadListener {
    /**
     * Every method is abstract, so an implementation must handle all download and install events.
     */
    void onDownloadStarted();

    void onDownloadProgressUpdated(int progress);

    void onDownloadPaused();

    void onDownloadFinished();

    void onDownloadFailed(int errorCode);

    void onDownloadCancel();

    void onInstallStart();

    void onInstallSuccess();

    void onInstallFailed(int errorCode);
}
