package com.miui.zeus.mimo.sdk.server.cache;

import android.content.Context;

/**
 * Client of the system's shared disk-LRU cache service, which can restore a cache entry into the
 * app's cache directory, remove it, or report whether a library is held. The code names no such
 * service to bind to, so every call answers {@link #RESULT_NO_SERVICE}; 0 would mean success.
 */
public class MsaDiskLruCacheProxyService {
    /**
     * Every method returns this, so a caller that checks for 0 never sees success.
     */
    public static final int RESULT_NO_SERVICE = -1;

    public MsaDiskLruCacheProxyService(Context context) {
    }

    public int restore(String key) {
        return RESULT_NO_SERVICE;
    }

    public int remove(String key) {
        return RESULT_NO_SERVICE;
    }

    public int queryStatus(String libName) {
        return RESULT_NO_SERVICE;
    }
}
