package com.miui.zeus.mimo.sdk;

import com.xiaomi.ad.videocache.ProxyCacheException;

/**
 * Where the video proxy reads a resource from.
 */
public interface ProxySource {
    /**
     * Opens the resource at the offset; read then continues from there.
     */
    void open(long offset) throws ProxyCacheException;

    long length() throws ProxyCacheException;

    int read(byte[] buffer) throws ProxyCacheException;

    void close() throws ProxyCacheException;
}
