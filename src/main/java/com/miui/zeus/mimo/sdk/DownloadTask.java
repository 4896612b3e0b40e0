/*
 * Downloads a file through the system DownloadManager and reports each stage to a
 * DownloadCallback. download needs a download directory and a non-empty url. It reuses a file
 * already stored under the hash-derived name, and otherwise enqueues a request and registers a
 * DownloadObserver. Each change the observer sees re-queries the row for its id and maps the
 * status to start, progress, pause, file-ready or failure callbacks. It unregisters itself on
 * success or failure. The observer also writes the outer isRunning, downloadId, filePath and
 * status fields, running on the main looper's handler.
 */
package com.miui.zeus.mimo.sdk;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo_1011.text.codec.StringDecoder;

public class DownloadTask implements DownloadControl {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    public static final int MAX_TASK_COUNT = 8;

    public boolean isRunning;
    private Context context;
    private long downloadId;
    public String filePath;
    public int status = 1;
    private DownloadCallback callback;
    private Handler mainHandler;
    private DownloadManager downloadManager;
    private DownloadObserver downloadObserver;

    /**
     * Tracks one enqueued download, keeping its own copies of the id and the stored file name
     * given to it in download.
     */
    public class DownloadObserver extends ContentObserver {

        public ChangeQuickRedirect changeQuickRedirect;

        private long downloadId;
        private String filePath;

        public DownloadObserver(long downloadId, String filePath) {
            // Passing mainHandler makes onChange, and so every callback, run on the main thread.
            super(mainHandler);
            this.downloadId = downloadId;
            this.filePath = filePath;
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            if (PatchProxy.proxy(new Object[]{new Byte(selfChange ? (byte) 1 : (byte) 0), uri}, this, changeQuickRedirect, false, 2094, new Class[]{Boolean.TYPE, Uri.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onChange(selfChange, uri);
            // Every change notification triggers a fresh query, and the uri itself is never
            // inspected.
            queryStatus();
        }

        private void queryStatus() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2095, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Cursor cursor = null;
            try {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                cursor = downloadManager.query(query);

                // A null cursor or an empty result, for example after the row was removed, skips
                // all callbacks and leaves the outer status unchanged.
                if (cursor != null && cursor.moveToFirst()) {
                    long downloadedSoFar = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, "")));
                    long total = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, "")));
                    int status = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, "")));
                    MimoLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""), status);
                    switch (status) {
                        case DownloadManager.STATUS_RUNNING:
                            MimoLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""));
                            // The first RUNNING update only sets isRunning and fires
                            // onDownloadStart, and later ones report progress. The percentage is
                            // computed in long arithmetic before the int cast: 5,000,000 of
                            // 20,000,000 bytes gives 500,000,000 / 20,000,000 = 25. A total of 0
                            // or less sends no progress.
                            if (isRunning) {
                                MimoLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""), downloadedSoFar, StringDecoder.decode(new byte[]{}, ""), total);
                                if (total > 0) {
                                    notifyProgress((int) (downloadedSoFar * 100 / total));
                                }
                            } else {
                                isRunning = true;
                                notifyStart();
                            }
                            break;
                        case DownloadManager.STATUS_PAUSED:
                            notifyPaused();
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            isRunning = false;
                            // Clearing the outer id turns a later cancel() into a no-op for this
                            // finished download.
                            DownloadTask.this.downloadId = 0;
                            MimoLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, ""));
                            String dir = PathResolver.getDownloadDir(context);
                            // With no download directory, no file-ready callback fires, but the
                            // observer is still unregistered below.
                            if (dir != null) {
                                DownloadTask.this.filePath = dir + StringDecoder.decode(new byte[]{}, "") + filePath;
                                notifyFileReady(DownloadTask.this.filePath);
                            }
                            context.getContentResolver().unregisterContentObserver(this);
                            break;
                        case DownloadManager.STATUS_FAILED:
                            isRunning = false;
                            DownloadTask.this.downloadId = 0;
                            notifyFailure();
                            context.getContentResolver().unregisterContentObserver(this);
                            break;
                    }
                    // Every status read, including ones no case above handles, is copied to the
                    // outer status field.
                    DownloadTask.this.status = status;
                }
            } catch (Exception ex) {
                // Query and column errors are only logged, and no failure callback is sent for
                // them.
                MimoLog.logError(TAG, StringDecoder.decode(new byte[]{}, ""), ex);
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception ex) {
                        MimoLog.logError(TAG, StringDecoder.decode(new byte[]{}, ""), ex);
                    }
                }
            }
        }
    }

    public DownloadTask(Context context) {
        // Keeps the application context rather than the caller's. The main-looper handler is what
        // the observer posts onChange through.
        this.context = context.getApplicationContext();
        downloadManager = (DownloadManager) this.context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
        isRunning = false;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    public void download(String downloadUrl, String filename) {
        if (PatchProxy.proxy(new Object[]{downloadUrl, filename}, this, changeQuickRedirect, false, 2081, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reports failure code -100 at once when there is no download directory or the url is
        // empty, and enqueues nothing.
        if (PathResolver.getDownloadDir(context) == null || TextUtils.isEmpty(downloadUrl)) {
            if (callback != null) {
                callback.onDownloadFailed(this, -100);
            }
            return;
        }
        // A file already stored for this url is reported through onFileReady, and no new download
        // starts.
        if (isAlreadyDownloaded(downloadUrl)) {
            return;
        }
        DownloadManager.Request req = new DownloadManager.Request(Uri.parse(downloadUrl));
        // Without a filename, the notification title falls back to the current time in
        // milliseconds.
        req.setTitle(!TextUtils.isEmpty(filename) ? filename : String.valueOf(System.currentTimeMillis()));
        req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // The stored name is the url's hex digest plus a fixed suffix. isAlreadyDownloaded
        // rebuilds the name the same way to find an earlier file.
        String storeFilename = HashUtils.digestHex(downloadUrl) + StringDecoder.decode(new byte[]{}, "");
        req.setDestinationInExternalFilesDir(
                context, StringDecoder.decode(new byte[]{}, ""), storeFilename);
        // The id is kept for cancel() and handed to the observer, which filters its queries by it.
        downloadId = downloadManager.enqueue(req);
        // Progress is tracked through changes of the download content provider.
        downloadObserver = new DownloadObserver(downloadId, HashUtils.digestHex(downloadUrl) + StringDecoder.decode(new byte[]{}, ""));
        // notifyForDescendants is true, so changes under the registered URI also reach the
        // observer.
        context.getContentResolver().registerContentObserver(Uri.parse(StringDecoder.decode(new byte[]{}, "")), true, downloadObserver);
    }

    /**
     * Returns true only when the hashed file already exists under the download directory. In that
     * case it also sets filePath and fires onFileReady first.
     */
    private boolean isAlreadyDownloaded(String downloadUrl) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{downloadUrl}, this, changeQuickRedirect, false, 2082, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        String storeFilename = HashUtils.digestHex(downloadUrl) + StringDecoder.decode(new byte[]{}, "");
        String dir = PathResolver.getDownloadDir(context);
        if (dir != null) {
            String downloadFile = dir + StringDecoder.decode(new byte[]{}, "") + storeFilename;
            if (FileUtils.fileExists(downloadFile)) {
                filePath = downloadFile;
                notifyFileReady(downloadFile);
                return true;
            }
        }
        return false;
    }

    public void install() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2083, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Acts only when filePath names an existing file, set by a finished or already-present
        // download, and does nothing otherwise.
        if (FileUtils.fileExists(filePath)) {
            AndroidUtils.installApk(context, filePath);
        }
    }

    @Override
    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2080, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A zero id means nothing was enqueued or the download already ended, so there is nothing
        // to remove or unregister.
        if (downloadId != 0) {
            downloadManager.remove(downloadId);
            context.getContentResolver().unregisterContentObserver(downloadObserver);
        }
    }

    private void notifyStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2084, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onDownloadStart(this);
        }
    }

    private void notifyPaused() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2085, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onDownloadPause(this);
        }
    }

    private void notifyProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 2086, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onDownloadProgress(this, progress);
        }
    }

    private void notifyFileReady(String path) {
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 2087, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onFileReady(this, path);
        }
    }

    private void notifyFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2088, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MimoLog.logError(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (callback != null) {
            // Uses the same code -100 as the precondition failure in download.
            callback.onDownloadFailed(this, -100);
        }
    }
}
