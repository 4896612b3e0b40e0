package com.miui.zeus.mimo.sdk;

import com.xiaomi.ad.videocache.ProxyCacheException;

/**
 * Where the video proxy keeps what it has read: written in order, read at any offset.
 */
public interface Source {
    long length() throws ProxyCacheException;

    /**
     * Reads at an absolute offset, while write only appends.
     */
    int read(byte[] buffer, long offset, int length) throws ProxyCacheException;

    /**
     * Appends the first length bytes of data.
     */
    void write(byte[] data, int length) throws ProxyCacheException;

    boolean isCompleted();

    void commit() throws ProxyCacheException;

    void close() throws ProxyCacheException;
}
