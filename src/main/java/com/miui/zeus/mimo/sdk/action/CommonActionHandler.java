package com.miui.zeus.mimo.sdk.action;

import android.content.Context;

import com.miui.zeus.mimo.sdk.AdLauncher;
import com.miui.zeus.mimo.sdk.AdTaskRegistry;
import com.miui.zeus.mimo.sdk.DownloadCallback;
import com.miui.zeus.mimo.sdk.DownloadTask;
import com.miui.zeus.mimo.sdk.IntentLauncher;
import com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.click.ClickEventType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * Carries out a click on an ad: opens the ad's app when it is installed, else starts (or resumes)
 * the app's download, else opens the landing page. Getting the app going is the task: it is
 * completed when the user comes back from the opened app (the host pauses, then resumes) or the
 * downloaded app is installed, and failed when the download or the install fails.
 */
public class CommonActionHandler<T extends BaseAdInfo> {
    private final Context context;
    private BaseMimoDownloadListener downloadListener;
    private TaskListener taskListener;
    private ClickCallback clickCallback;
    /** An app or page was opened and the user has not come back yet. */
    private boolean busy;
    /** The opened app is a task whose end is waited for. */
    private boolean taskRunning;
    /** The host was paused since the app was opened. */
    private boolean left;

    public interface TaskListener {
        void onTaskFailed();

        void onTaskCompleted();
    }

    public interface ClickCallback {
        /** @param cpmButton the click came from a download button */
        void onClick(boolean cpmButton);
    }

    public CommonActionHandler(Context context) {
        this.context = context;
    }

    public void setDownloadListener(BaseMimoDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setTaskListener(TaskListener taskListener) {
        this.taskListener = taskListener;
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public boolean isBusy() {
        return busy;
    }

    /**
     * Refuses a null ad, any click while an opened app or page has not been returned from, and an
     * area the ad disables for clicks.
     */
    public boolean canHandleClick(T adInfo, ClickAreaType clickAreaType) {
        return adInfo != null && !busy && adInfo.typeOf(clickAreaType) != ClickEventType.CLICK_DISABLE;
    }

    public void handleClick(T adInfo, ClickAreaType clickAreaType) {
        if (!canHandleClick(adInfo, clickAreaType)) {
            return;
        }
        // The callback hears of the click before the action runs, whether or not the action then
        // succeeds.
        if (clickCallback != null) {
            clickCallback.onClick(adInfo.isButtonDownload());
        }
        if (adInfo.isAppDownloadAd()) {
            // An installed app is opened and becomes the task. It ends at the next pause followed
            // by a resume.
            if (new IntentLauncher().launchUriOrPackage(context, null, adInfo.getPackageName())) {
                busy = true;
                taskRunning = true;
                // Only a pause that comes after this launch counts as leaving.
                left = false;
                return;
            }
            // If the app is not installed, its download reports through DownloadForwarder. busy
            // stays false here, so further clicks still go through.
            AdTaskRegistry.getInstance().obtainTask(context, adInfo, new DownloadForwarder());
            return;
        }
        String key = String.valueOf(adInfo.getId());
        // busy is set only if the page really opened. A page is not a task, so coming back from it
        // completes nothing.
        busy = AdLauncher.launchAdPage(context, key, adInfo, key, downloadListener);
        left = false;
    }

    /**
     * A pause counts only while something opened by a click is still out.
     */
    public void onPause() {
        if (busy) {
            left = true;
        }
    }

    public void onResume() {
        // A resume with no pause since the launch, such as one right after the launch call, is not
        // a return.
        if (!busy || !left) {
            return;
        }
        busy = false;
        left = false;
        // Only an opened app completes the task; a landing page just clears busy.
        if (taskRunning) {
            taskRunning = false;
            if (taskListener != null) {
                taskListener.onTaskCompleted();
            }
        }
    }

    /**
     * DownloadForwarder reads the listener fields at call time, so download events after this
     * reach nobody.
     */
    public void release() {
        busy = false;
        taskRunning = false;
        taskListener = null;
        clickCallback = null;
        downloadListener = null;
    }

    /** Hands the download's progress to the host's listener and installs the APK once it is there. */
    private class DownloadForwarder implements DownloadCallback {
        @Override
        public void onFilePathChanged(String path) {
        }

        @Override
        public void onDownloadStart(DownloadTask task) {
        }

        @Override
        public void onDownloadPause(DownloadTask task) {
            if (downloadListener != null) {
                downloadListener.onDownloadPaused();
            }
        }

        @Override
        public void onDownloadComplete(DownloadTask task) {
        }

        @Override
        public void onFileReady(DownloadTask task, String path) {
            if (downloadListener != null) {
                downloadListener.onDownloadFinished();
            }
            // The install starts right after the host hears that the download finished.
            task.install();
        }

        @Override
        public void onDownloadFailed(DownloadTask task, int code) {
            if (downloadListener != null) {
                downloadListener.onDownloadFailed(code);
            }
            if (taskListener != null) {
                taskListener.onTaskFailed();
            }
        }

        @Override
        public void onDownloadProgress(DownloadTask task, int progress) {
            if (downloadListener != null) {
                downloadListener.onDownloadProgressUpdated(progress);
            }
        }

        @Override
        public void onInstallStart() {
            if (downloadListener != null) {
                downloadListener.onInstallStart();
            }
        }

        @Override
        public void onInstallSuccess() {
            if (downloadListener != null) {
                downloadListener.onInstallSuccess();
            }
            if (taskListener != null) {
                taskListener.onTaskCompleted();
            }
        }

        @Override
        public void onInstallFailed(int code) {
            if (downloadListener != null) {
                downloadListener.onInstallFailed(code);
            }
            if (taskListener != null) {
                taskListener.onTaskFailed();
            }
        }

        @Override
        public void onDownloadCancel() {
            if (downloadListener != null) {
                downloadListener.onDownloadCancel();
            }
        }
    }
}
