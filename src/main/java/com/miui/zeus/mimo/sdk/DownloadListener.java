package com.miui.zeus.mimo.sdk;

import java.io.File;

/**
 * Progress of a video the local proxy is caching.
 */
public interface DownloadListener {
    /**
     * Gives the cache file and url with the percent cached so far.
     */
    void onComplete(File cacheFile, String url, int percent);

    void onError(Throwable throwable);
}
