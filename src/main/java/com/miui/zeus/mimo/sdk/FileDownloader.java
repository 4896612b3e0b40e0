/*
 * Downloads a URL to a local file on one background thread and reports the outcome through
 * notifySuccess or notifyFailure. fetch drops a request if its URL is already in the shared
 * in-flight set or the save path is empty. Otherwise it records the URL and queues a
 * FileDownloadTask. The task builds an HttpRequest, runs it with the timeout from getTimeout and
 * streams the body into the file. Before each outcome it reports, the task removes the URL from
 * the set so the URL can be fetched again.
 */
package com.miui.zeus.mimo.sdk;

import android.os.Build;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mimo_1011.text.codec.StringDecoder;

public class FileDownloader extends ResourceFetcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Three times TimeUtils.MINUTE_MILLIS; this value is handed to executeWithTimeout for each
     * download.
     */
    private static final int timeout = 3 * TimeUtils.MINUTE_MILLIS;
    /**
     * There is a single worker thread, so downloads run one after another in submission order.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(1);
    /**
     * Holds the URLs that are queued or in progress. It is a copy-on-write set so that fetch on
     * the caller's thread and removals on the worker thread can use it without locking.
     */
    private final Set<String> downloadingUrls = new CopyOnWriteArraySet<>();

    public static int getTimeout() {
        return timeout;
    }

    @Override
    public void fetch(String url, String savePath, AdParams adParams) {
        if (PatchProxy.proxy(new Object[]{url, savePath, adParams}, this, changeQuickRedirect, false, 2326,
                new Class[]{String.class, String.class, AdParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // A repeat request for a URL still in flight is ignored rather than queued twice. An empty
        // path ends the call with no callback at all.
        if (downloadingUrls.contains(url) || TextUtils.isEmpty(savePath)) {
            return;
        }
        // The URL is recorded before the task is queued, so a second fetch that arrives in the
        // meantime is dropped.
        downloadingUrls.add(url);
        executor.execute(new FileDownloadTask(url, savePath, adParams));
    }

    public class FileDownloadTask implements Runnable {
        public ChangeQuickRedirect changeQuickRedirect;
        private String url;
        private String filePath;
        private AdParams adParams;
        /**
         * Taken when the task is built, not when it runs, so the elapsed time given to callbacks
         * includes time spent waiting in the executor queue.
         */
        private long startTime;

        public FileDownloadTask(String url, String filePath, AdParams adParams) {
            this.url = url;
            this.filePath = filePath;
            this.adParams = adParams;
            this.startTime = System.currentTimeMillis();
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2327, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            HttpClient client = new HttpClient();
            ApiResponse<HttpRequest> response = HttpRequest.create(url, adParams.getUpId(), true);

            // If the request cannot be built, the failure is reported with the request's own step
            // result and the URL is released for a retry.
            if (!response.isSuccess()) {
                downloadingUrls.remove(url);
                notifyFailure(url, adParams, startTime, response.getStepResult());
                return;
            }
            // An execution failure is reported with the step result returned by the HTTP client.
            ApiResponse<HttpResponse> responseStore = client.executeWithTimeout(response.getData(), getTimeout());
            if (!responseStore.isSuccess()) {
                downloadingUrls.remove(url);
                notifyFailure(url, adParams, startTime, responseStore.getStepResult());
                return;
            }
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                inputStream = responseStore.getData().getInputStream();
                // Files.copy is only available from API 26
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    // This pre-O path copies by hand: each read asks for at most 1024 bytes into
                    // the buffer, and a return of -1 marks the end of the stream.
                    outputStream = new FileOutputStream(filePath);
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = inputStream.read(buffer, 0, 1024)) != -1) {
                        outputStream.write(buffer, 0, count);
                    }
                } else {
                    // REPLACE_EXISTING overwrites any file already at the path, such as one left
                    // by an earlier download.
                    Files.copy(inputStream, Paths.get(filePath), StandardCopyOption.REPLACE_EXISTING);
                }
                // Both streams are closed before the existence check, so written bytes are flushed
                // when the file is checked.
                StreamUtils.closeQuietly(outputStream);
                StreamUtils.closeQuietly(inputStream);
                if (!downloadingUrls.isEmpty()) {
                    downloadingUrls.remove(url);
                }
                // Success is judged only by a file existing at the path, not by its size or
                // content.
                if (FileUtils.fileExists(filePath)) {
                    notifySuccess(url, adParams, startTime);
                } else {
                    notifyFailure(url, adParams, startTime,
                            new StepResult(DiagnosisStep.KEY_EXCEPTION_WHEN_DOWNLOAD_TO_FILE, null, new Throwable(StringDecoder.decode(new byte[]{}, "") + filePath + StringDecoder.decode(new byte[]{}, ""))));
                }
            } catch (Exception e) {
                // An exception while streaming, or from the callbacks above, closes both streams,
                // frees the URL and reports a download-to-file failure with the exception
                // attached.
                StreamUtils.closeQuietly(outputStream);
                StreamUtils.closeQuietly(inputStream);
                downloadingUrls.remove(url);
                notifyFailure(url, adParams, startTime,
                        new StepResult(DiagnosisStep.KEY_EXCEPTION_WHEN_DOWNLOAD_TO_FILE, StringDecoder.decode(new byte[]{}, ""), e));
            }
        }
    }
}
