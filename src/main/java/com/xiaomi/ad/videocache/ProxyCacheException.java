package com.xiaomi.ad.videocache;

/**
 * Failure of the local video proxy: reading the source, writing the cache or answering a client.
 */
public class ProxyCacheException extends Exception {

    public ProxyCacheException(String message) {
        super(message);
    }

    /**
     * Keeps the lower-level failure as the cause, so its stack trace is not lost.
     */
    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
