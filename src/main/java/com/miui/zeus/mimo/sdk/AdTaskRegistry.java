/*
 * Keeps one shared registry that maps each ad info object to the DownloadTask fetching its file,
 * so repeat requests for the same ad reuse one task. obtainTask creates or reuses the task and
 * starts it when it is idle, getTask only looks it up, and releaseTask deletes the task's file and
 * drops the entry on a background thread. A non-null caller callback is wrapped in
 * ListenerWrapper, which logs each event and forwards download events but keeps install and cancel
 * events to the log. Each of the registry's four public methods first asks PatchProxy and returns
 * its result when it reports the call as supported.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import mimo_1011.text.codec.StringDecoder;

public class AdTaskRegistry<T extends BaseAdInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so a thread that sees it non-null in getInstance's unlocked check also sees the
     * fully built registry.
     */
    private static volatile AdTaskRegistry instance;
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Synchronized so single get, put and remove calls from callers and from the release thread
     * don't corrupt the map; entries are matched by the ad info's equals and hashCode.
     */
    private Map<T, DownloadTask> tasks = Collections.synchronizedMap(new HashMap());

    private AdTaskRegistry() {
    }

    /**
     * Builds the registry lazily with double-checked locking: the lock is taken only while
     * instance is still null, and the second check inside it stops two racing threads from each
     * creating one.
     */
    public static AdTaskRegistry getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2066, new Class[0], AdTaskRegistry.class);
        if (proxy.isSupported) {
            return (AdTaskRegistry) proxy.result;
        }
        if (instance == null) {
            synchronized (AdTaskRegistry.class) {
                if (instance == null) {
                    instance = new AdTaskRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the registry's task for adInfo and creates it on first request. The callback is
     * attached only to a newly created task, so a callback passed when a task already exists is
     * not attached. Whether the task is new or reused, one that is not running is started with the
     * ad's action URL and package name, so calling again for an idle task starts its download
     * again.
     */
    public DownloadTask obtainTask(Context context, T adInfo, DownloadCallback downloadCallback) {
        ListenerWrapper listenerWrapper;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, adInfo, downloadCallback}, this, changeQuickRedirect, false, 2067, new Class[]{Context.class, BaseAdInfo.class, DownloadCallback.class}, DownloadTask.class);
        if (proxy.isSupported) {
            return (DownloadTask) proxy.result;
        }
        // A null callback leaves a new task without one instead of wrapping null, so any
        // ListenerWrapper built here has a non-null delegate.
        if (downloadCallback != null) {
            listenerWrapper = new ListenerWrapper(downloadCallback);
        } else {
            listenerWrapper = null;
        }
        DownloadTask downloadTask = this.tasks.get(adInfo);
        if (downloadTask == null) {
            downloadTask = new DownloadTask(context);
            if (listenerWrapper != null) {
                downloadTask.setCallback(listenerWrapper);
            }
            this.tasks.put(adInfo, downloadTask);
        }
        if (!downloadTask.isRunning) {
            downloadTask.download(adInfo.getActionUrl(), adInfo.getPackageName());
        }
        return downloadTask;
    }

    /**
     * Only looks up; returns null when adInfo was never obtained or has already been released.
     */
    public DownloadTask getTask(T adInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{adInfo}, this, changeQuickRedirect, false, 2069, new Class[]{BaseAdInfo.class}, DownloadTask.class);
        if (proxy.isSupported) {
            return (DownloadTask) proxy.result;
        }
        return this.tasks.get(adInfo);
    }

    /**
     * Returns at once and does the work on ThreadPools.executor, so getTask can still return the
     * task until that job runs; a null adInfo is ignored.
     */
    public void releaseTask(final T adInfo) {
        if (PatchProxy.proxy(new Object[]{adInfo}, this, changeQuickRedirect, false, 2068, new Class[]{BaseAdInfo.class}, Void.TYPE).isSupported || adInfo == null) {
            return;
        }
        ThreadPools.executor.execute(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2070, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                DownloadTask downloadTask = AdTaskRegistry.this.tasks.get(adInfo);
                if (downloadTask != null) {
                    // Deletes the task's files first and then forgets the task, so the next
                    // obtainTask for this ad builds a fresh task.
                    FileUtils.deleteRecursively(downloadTask.filePath);
                    AdTaskRegistry.this.tasks.remove(adInfo);
                }
            }
        });
    }

    /**
     * Sits between a DownloadTask and the caller's callback: start, pause, progress, completion,
     * file-ready and failure events go on to the delegate, each after a debug log except pause,
     * while install start, success, failure and cancel are only logged and file path changes are
     * ignored.
     */
    public static class ListenerWrapper implements DownloadCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        private DownloadCallback delegate;

        @Override
        public void onFilePathChanged(String path) {
        }

        public ListenerWrapper(DownloadCallback downloadCallback) {
            this.delegate = downloadCallback;
        }

        @Override
        public void onDownloadStart(DownloadTask downloadTask) {
            if (PatchProxy.proxy(new Object[]{downloadTask}, this, changeQuickRedirect, false, 2071, new Class[]{DownloadTask.class}, Void.TYPE).isSupported) {
                return;
            }
            MimoLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""));
            this.delegate.onDownloadStart(downloadTask);
        }

        @Override
        public void onDownloadPause(DownloadTask downloadTask) {
            this.delegate.onDownloadPause(downloadTask);
        }

        @Override
        public void onDownloadComplete(DownloadTask downloadTask) {
            if (PatchProxy.proxy(new Object[]{downloadTask}, this, changeQuickRedirect, false, 2072, new Class[]{DownloadTask.class}, Void.TYPE).isSupported) {
                return;
            }
            MimoLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""));
            this.delegate.onDownloadComplete(downloadTask);
        }

        @Override
        public void onFileReady(DownloadTask downloadTask, String path) {
            if (PatchProxy.proxy(new Object[]{downloadTask, path}, this, changeQuickRedirect, false, 2074, new Class[]{DownloadTask.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            MimoLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""), path);
            this.delegate.onFileReady(downloadTask, path);
        }

        @Override
        public void onDownloadFailed(DownloadTask downloadTask, int errorCode) {
            if (PatchProxy.proxy(new Object[]{downloadTask, new Integer(errorCode)}, this, changeQuickRedirect, false, 2073, new Class[]{DownloadTask.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            MimoLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""), Integer.valueOf(errorCode));
            this.delegate.onDownloadFailed(downloadTask, errorCode);
        }

        @Override
        public void onDownloadProgress(DownloadTask downloadTask, int progress) {
            if (PatchProxy.proxy(new Object[]{downloadTask, new Integer(progress)}, this, changeQuickRedirect, false, 2075, new Class[]{DownloadTask.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            MimoLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""), Integer.valueOf(progress));
            this.delegate.onDownloadProgress(downloadTask, progress);
        }

        @Override
        public void onInstallStart() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2077, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            MimoLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""));
        }

        @Override
        public void onInstallSuccess() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2078, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            MimoLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""));
        }

        @Override
        public void onInstallFailed(int errorCode) {
            if (PatchProxy.proxy(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 2076, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Logged at error level with the code appended and not forwarded, so the caller's
            // callback never hears of install failures.
            MimoLog.logError(TAG, StringDecoder.decode(new byte[]{}, "") + errorCode);
        }

        @Override
        public void onDownloadCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2079, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            MimoLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }
}
