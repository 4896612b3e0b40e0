/*
 * Manages downloads of url resources into a disk-backed CacheStore and reports each outcome.
 * requestLoad skips urls already in flight, records the url in pendingKeys and hands it to the
 * ResourceFetcher along with the value of diskCache.beginEdit. The fetcher reports back through
 * fetchCallback, which clears the pending url and commits the entry. A download counts as a
 * success only if that commit also succeeds; the result is then logged, sent to AdEventReporter
 * and, on failure, to DiagnosisFacade, before the registered CacheListeners are told. readCache
 * can also ask MsaDiskLruCacheProxyService to restore a missing entry before reading it again.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;
import com.miui.zeus.mimo.sdk.server.cache.MsaDiskLruCacheProxyService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import mimo_1011.text.codec.StringDecoder;

public class ResourceCache {
    public static final String TAG = StringDecoder.decode(new byte[]{}, "");

    public interface CacheListener {
        void onSuccess(String url);
        void onFailure(String url);
    }

    private CacheStore diskCache;
    private ResourceFetcher dispatcher;
    private final CopyOnWriteArraySet<CacheListener> listeners = new CopyOnWriteArraySet<CacheListener>();
    /**
     * Holds urls whose fetch has not finished yet: requestLoad adds a url, and both fetchCallback
     * methods remove it, so the url can be requested again afterwards.
     */
    private final List<String> pendingKeys = new CopyOnWriteArrayList<String>();
    private FetchCallback fetchCallback = new FetchCallback() {
        @Override
        public void onSuccess(String url, AdParams adParams, long costMs) {
            // When the ad uses the MSA disk cache, its entry is removed on a background thread;
            // this call does not wait for that removal before the commit below.
            if (adParams.isUseMsaDiskLruCache()) {
                removeFromCache(url);
            }
            if (!pendingKeys.isEmpty()) {
                pendingKeys.remove(url);
            }
            // A failed commit turns a completed download into a failure, reported with the
            // commit's step and message.
            CallResult<Boolean> callResult = queryDisk(url, true);

            if (!callResult.isSuccess()) {
                ResourceCache.this.onFailure(url, adParams, costMs,
                        new StepResult(callResult.getStep(), null, new Throwable(callResult.getMessage())));
            } else {
                ResourceCache.this.onSuccess(url, adParams, costMs);
            }
        }

        @Override
        public void onFailure(String url, AdParams adParams, long costMs, StepResult stepResult) {
            if (!pendingKeys.isEmpty()) {
                pendingKeys.remove(url);
            }
            // The entry is still committed, with the MSA flag off, even though the download
            // failed; the result is ignored.
            checkCached(url, false);
            ResourceCache.this.onFailure(url, adParams, costMs, stepResult);
        }
    };

    public ResourceCache(CacheStore diskCache, ResourceFetcher dispatcher) {
        this.diskCache = diskCache;
        this.dispatcher = dispatcher;
        // The callback is attached only when a fetcher exists; with no fetcher, requestLoad
        // records the url but starts no fetch.
        if (dispatcher != null) {
            dispatcher.setListener(fetchCallback);
        }
    }

    /**
     * Synchronized on the same lock as the private onSuccess and onFailure; the copy-on-write set
     * lets those loops iterate while listeners change.
     */
    public synchronized void addListener(CacheListener l) {
        if (l != null) {
            listeners.add(l);
        }
    }

    public synchronized void removeListener(CacheListener l) {
        if (l != null) {
            listeners.remove(l);
        }
    }

    /**
     * Empty urls and urls already pending are ignored; adParams must be non-null, because it is
     * read for the debug log.
     */
    public void requestLoad(String url, AdParams adParams) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (pendingKeys.contains(url)) {
            return;
        }

        MimoLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, "") + url + StringDecoder.decode(new byte[]{}, "")+ adParams.getUpId());
        pendingKeys.add(url);
        if (dispatcher != null) {
            dispatcher.fetch(url, diskCache.beginEdit(url), adParams);
        }
    }

    /**
     * Returns the cached file path for url, or null. With readDisk set, a miss is looked up
     * again after asking the MSA disk cache service to restore the entry.
     */
    public String readCache(String url, boolean readDisk) {
        // Returns null when the url is empty or there is no disk cache.
        if (!TextUtils.isEmpty(url) && diskCache != null) {
            String localUrl = diskCache.read(url);
            if (localUrl != null) {
                MimoLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, ""));
                return localUrl;
            }
            if (readDisk) {
                try {
                    MsaDiskLruCacheProxyService mService = new MsaDiskLruCacheProxyService(
                            SdkContext.getAppContext());
                    int result = mService.restore(diskCache.getFilePath(url));
                    // Only a result of 0 is treated as a successful restore; any other code is
                    // just logged, and the method falls through to the final read.
                    if (result == 0) {
                        MimoLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, ""));
                        // The entry is prepared with beginEdit and committed with the MSA flag on
                        // before the second read below.
                        peekCache(url);
                        checkCached(url, true);
                    } else {
                        MimoLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, "") + result);
                    }
                } catch (Throwable e) {
                    MimoLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, "") + e.getMessage());
                }
            }
            // This read runs whether or not the restore worked, so a failed restore returns
            // whatever the store reports for the url.
            return diskCache.read(url);
        }
        return null;
    }

    /**
     * Starts an edit through beginEdit rather than only reading the entry.
     */
    public String peekCache(String url) {
        return diskCache != null ? diskCache.beginEdit(url) : null;
    }

    /**
     * Gives false when the commit fails or there is no disk cache; otherwise it returns the
     * boolean the commit produced.
     */
    public boolean checkCached(String url, boolean isReadMSADiskLru) {
        CallResult<Boolean> callResults = queryDisk(url, isReadMSADiskLru);
        if (!callResults.isSuccess()) {
            return false;
        }
        return callResults.getData();
    }

    /**
     * Query whether we have a disk cache associated with @url.
     *
     * @param url - The url to search for.
     * @return A CallResult associate with the operation.
     */
    private CallResult<Boolean> queryDisk(String url, boolean isReadMSADiskLru) {
        // With no disk cache, this fails under the commit-file-cache diagnosis step instead of
        // throwing.
        if (diskCache == null) {
            return CallResult.failure(DiagnosisStep.KEY_FAIL_WHEN_DOWNLOAD_COMMIT_FILE_CACHE,
                    StringDecoder.decode(new byte[]{}, ""));
        }
        return diskCache.commit(url, isReadMSADiskLru);
    }

    /**
     * Runs asynchronously on ThreadPools.executor; the result code or exception is only logged,
     * and diskCache must be non-null when the task runs.
     */
    public void removeFromCache(final String url){
        ThreadPools.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MsaDiskLruCacheProxyService mService = new MsaDiskLruCacheProxyService(SdkContext.getAppContext());
                    int result = mService.remove(diskCache.getFilePath(url));
                    if (result == 0) {
                        MimoLog.logInfo(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    } else {
                        MimoLog.logInfo(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + result);
                    }
                } catch (Throwable e) {
                    MimoLog.logInfo(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + e.getMessage());
                }
            }
        });
    }

    private synchronized void onSuccess(String url, AdParams adParams, long costMs) {
        // The log subtracts costMs from the current time, while the event report below passes
        // costMs unchanged.
        MimoLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, "") + url + StringDecoder.decode(new byte[]{}, "") + adParams.getUpId()
                + StringDecoder.decode(new byte[]{}, "") + (System.currentTimeMillis() - costMs) + StringDecoder.decode(new byte[]{}, ""));
        AdEventReporter.reportEvent(adParams.getUpId(), adParams.getAdConfig(), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), costMs, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        for (CacheListener l : listeners) {
            if (l != null) {
                l.onSuccess(url);
            }
        }

    }

    private synchronized void onFailure(String url, AdParams adParams, long costMs, StepResult stepResult) {
        MimoLog.logError(TAG, StringDecoder.decode(new byte[]{}, "") + url + StringDecoder.decode(new byte[]{}, "") + adParams.getUpId()
                + StringDecoder.decode(new byte[]{}, "") + stepResult.buildMessage());
        // The state picks how much detail is registered: state 0 the step alone, 1 the step with
        // error text, 2 the step with a code and detail text. Any other state registers nothing
        // but is still reported and sent to listeners.
        if (stepResult.getState() ==0){
            DiagnosisFacade.register(adParams.getUpId(),
                    DiagnosisStepResult.forStep(stepResult.getStep()));
        }else if (stepResult.getState() ==1){
            DiagnosisFacade.register(adParams.getUpId(),
                    DiagnosisStepResult.forDetail(stepResult.getStep(), stepResult.getErrorText()));
        }else if (stepResult.getState() ==2){
            DiagnosisFacade.register(adParams.getUpId(),
                    DiagnosisStepResult.forCode(stepResult.getStep(), stepResult.getCode(), stepResult.getDetailText()));
        }
        // The step name and url go into the event; the error code and message are taken from
        // stepResult through ApiResponse.
        AdEventReporter.reportEvent(adParams.getUpId(), adParams.getAdConfig(), StringDecoder.decode(new byte[]{}, ""),
                stepResult.getStep().name(), url, costMs, ApiResponse.getErrorCode(stepResult), ApiResponse.getMessage(stepResult));
        // Listeners are told last, while the object lock is still held, after logging, diagnosis
        // and reporting are done.
        for (CacheListener l : listeners) {
            if (l != null) {
                l.onFailure(url);
            }
        }
    }
}
