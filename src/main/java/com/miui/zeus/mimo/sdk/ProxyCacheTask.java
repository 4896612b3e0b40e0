/*
 * Serves one source url to a player socket from a cache the ProxyCache base class fills. start()
 * launches the base class's fetch thread, which copies from HttpProxySource into CacheSource.
 * processRequest first writes the response headers, then streams bytes through the base read()
 * from the requested offset until it returns -1. The header length comes from the cache once it is
 * complete, otherwise from the source, and a Range request gets a 206 status with Content-Range.
 * Progress reported by the base class is forwarded to one listener, which may be swapped at any
 * time.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.xiaomi.ad.videocache.ProxyCacheException;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Locale;

/**
 * Caches one url through {@link ProxyCache} and answers a player's request from that cache:
 * 200 for the whole resource, 206 with Content-Range for a request that starts at an offset.
 */
public class ProxyCacheTask extends ProxyCache {
    private final HttpProxySource source;
    private final CacheSource cache;
    /**
     * Volatile because setListener and onProgressChanged may run on different threads.
     */
    private volatile DownloadListener listener;

    public ProxyCacheTask(HttpProxySource source, CacheSource cache) {
        super(source, cache);
        this.source = source;
        this.cache = cache;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void start() throws ProxyCacheException {
        startFetchThread();
    }

    public void shutdown() {
        cancel();
    }

    public void processRequest(ProxyRequest request, Socket socket) throws IOException, ProxyCacheException {
        OutputStream out = new BufferedOutputStream(socket.getOutputStream());
        out.write(responseHeaders(request).getBytes("UTF-8"));
        long offset = request.rangeOffset;
        byte[] buffer = new byte[ProxyCacheUtils.BUFFER_SIZE];
        int readBytes;
        // Each read continues where the last ended because offset advances by the bytes written;
        // -1 from the base read ends the response.
        while ((readBytes = read(buffer, offset, buffer.length)) != -1) {
            out.write(buffer, 0, readBytes);
            offset += readBytes;
        }
        out.flush();
    }

    private String responseHeaders(ProxyRequest request) throws ProxyCacheException {
        String mime = source.getMime();
        // A finished cache knows the exact file size; before that the source's reported length is
        // used.
        long length = cache.isCompleted() ? cache.length() : source.length();
        StringBuilder headers = new StringBuilder(request.partial ? "HTTP/1.1 206 PARTIAL CONTENT\r\n" : "HTTP/1.1 200 OK\r\n");
        headers.append("Accept-Ranges: bytes\r\n");
        // A negative length means it is unknown, so the Content-Length and Content-Range headers
        // are left out.
        if (length >= 0) {
            // Example: length 1000 and a request for bytes=400- give Content-Length 600 and
            // Content-Range bytes 400-999/1000; a plain request has offset 0 and gets
            // Content-Length 1000.
            headers.append(String.format(Locale.US, "Content-Length: %d\r\n", length - request.rangeOffset));
            if (request.partial) {
                headers.append(String.format(Locale.US, "Content-Range: bytes %d-%d/%d\r\n", request.rangeOffset, length - 1, length));
            }
        }
        if (!TextUtils.isEmpty(mime)) {
            headers.append("Content-Type: ").append(mime).append("\r\n");
        }
        // The blank line ends the header block; body bytes follow it directly.
        return headers.append("\r\n").toString();
    }

    @Override
    public void onProgressChanged(int percent) {
        // Reading the field once into a local means a concurrent setListener(null) between the
        // check and the call cannot cause a NullPointerException.
        DownloadListener l = listener;
        if (l != null) {
            l.onComplete(cache.file, source.getUrl(), percent);
        }
    }
}
