/*
 * Reads a remote resource over HttpURLConnection for the proxy cache. It keeps a CacheValue of
 * url, length and mime taken from a KeyedCache, with Integer.MIN_VALUE meaning the length is not
 * yet known. open(offset) connects, following up to five redirects, buffers the body, derives the
 * full length from the response code and writes the new info back to storage. read then pulls from
 * that stream and close disconnects, so open must come first. length and getMime fetch the info on
 * demand over a separate short-lived connection while it is still unknown.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.xiaomi.ad.videocache.ProxyCacheException;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Map.Entry;

import mimo_1011.text.codec.StringDecoder;

public class HttpProxySource implements ProxySource {
    /**
     * openConnection throws once the redirect count exceeds this value, which happens on the sixth
     * redirect.
     */
    private static final int MAX_REDIRECTS = 5;
    /**
     * Connect and read timeouts used whenever openConnection receives a timeout of 0 or less.
     */
    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int LONG_TIMEOUT_MS = 20000;
    private static final int READ_TIMEOUT_MS = 30000;
    /**
     * Set by open and used by read and close; it stays null until open succeeds.
     */
    private HttpURLConnection connection;
    private InputStream inputStream;
    /**
     * Replaced with a new CacheValue each time a request learns the length or mime; it is never
     * changed in place.
     */
    private CacheValue sourceInfo;
    private final KeyedCache storage;
    /**
     * Supplies the request headers for each URL that is requested.
     */
    private final StringMapSupplier headerInjector;

    public HttpProxySource(String url) {
        this(url, ComponentFactory.createSourceInfoStorage());
    }

    public HttpProxySource(String url, KeyedCache sourceInfoStorage) {
        this(url, sourceInfoStorage, new EmptyHeaderProvider());
    }

    public HttpProxySource(String url, KeyedCache sourceInfoStorage, StringMapSupplier headerInjector) {
        this.storage = Preconditions.checkNotNull(sourceInfoStorage);
        this.headerInjector = Preconditions.checkNotNull(headerInjector);
        CacheValue sourceInfo = sourceInfoStorage.get(url);
        // A stored entry for the URL is reused; otherwise the entry starts with the
        // Integer.MIN_VALUE length marker that length() checks, and a mime guessed from the URL.
        this.sourceInfo = sourceInfo == null ? new CacheValue(url, Integer.MIN_VALUE, ProxyCacheUtils.getMimeType(url)) : sourceInfo;
    }

    /**
     * The copy shares the info, storage and header supplier but not the connection or stream, so
     * it has to be opened on its own.
     */
    public HttpProxySource(HttpProxySource source) {
        this.sourceInfo = source.sourceInfo;
        this.storage = source.storage;
        this.headerInjector = source.headerInjector;
    }

    @Override
    public void open(long offset) throws ProxyCacheException {
        try {
            // A timeout of -1 selects the default timeouts, and a null method leaves the
            // connection's default request method.
            this.connection = this.openConnection(offset, -1, null);
            String mime = this.connection.getContentType();
            this.inputStream = new BufferedInputStream(this.connection.getInputStream(), 8192);
            int responseCode = this.connection.getResponseCode();
            // Example: open(1000) answered with 206 and a content length of 4000 gives 5000; a 200
            // answer gives 4000; any other code keeps the previous length.
            long length = this.computeLength(this.connection, offset, responseCode);
            this.sourceInfo = new CacheValue(this.sourceInfo.url, length, mime);
            // Storing the entry lets later instances for the same URL start with a known length
            // and mime.
            this.storage.put(this.sourceInfo.url, this.sourceInfo);
        } catch (Exception e) {
            // Every failure, including the redirect-limit exception, is rethrown as a
            // ProxyCacheException carrying the URL and offset.
            throw new ProxyCacheException(StringDecoder.decode(new byte[0],
                "") + this.sourceInfo.url + StringDecoder.decode(new byte[0],
                "") + offset, e);
        }
    }

    @Override
    public long length() throws ProxyCacheException {
        // If the fetch fails, the Integer.MIN_VALUE marker is what gets returned.
        if (this.sourceInfo.length == Integer.MIN_VALUE) {
            this.fetchSourceInfo();
        }
        return this.sourceInfo.length;
    }

    @Override
    public int read(byte[] buffer) throws ProxyCacheException {
        // Calling read before a successful open throws instead of returning.
        if (this.inputStream == null) {
            throw new ProxyCacheException(StringDecoder.decode(new byte[0],
                "") + this.sourceInfo.url + StringDecoder.decode(new byte[0],
                ""));
        } else {
            try {
                // Returns the number of bytes read, or -1 once the stream has ended.
                return this.inputStream.read(buffer, 0, buffer.length);
            } catch (Exception e2) {
                throw new ProxyCacheException(StringDecoder.decode(new byte[0],
                    "") + this.sourceInfo.url, e2);
            }
        }
    }

    @Override
    public void close() throws ProxyCacheException {
        try {
            // Closing before open does nothing.
            if (this.connection != null) {
                this.connection.disconnect();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public String getUrl() {
        return this.sourceInfo.url;
    }

    public synchronized String getMime() throws ProxyCacheException {
        // Both null and empty mime values trigger a fetch.
        if (TextUtils.isEmpty(this.sourceInfo.mime)) {
            this.fetchSourceInfo();
        }
        return this.sourceInfo.mime;
    }

    private long getContentLength(HttpURLConnection connection) {
        String contentLengthValue = connection.getHeaderField(StringDecoder.decode(new byte[0],
            ""));
        // A missing header yields -1.
        return contentLengthValue == null ? -1 : Long.parseLong(contentLengthValue);
    }

    private HttpURLConnection openConnection(long offset, int timeout, String method) throws IOException, ProxyCacheException {
        String url = this.sourceInfo.url;
        int redirectCount = 0;
        boolean redirected;
        HttpURLConnection connection;
        // Each pass opens a fresh connection to the current URL, so headers, range and timeouts
        // are set again for every redirect target.
        do {
            connection = (HttpURLConnection) new URL(url).openConnection();
            this.applyHeaders(connection, url);
            // The offset header is only sent for offsets above 0, so a read from the start asks
            // for the whole body.
            if (offset > 0L) {
                String offsetInfo = StringDecoder.decode(new byte[0],
                    "") + offset + StringDecoder.decode(new byte[0],
                    "");
                connection.setRequestProperty(StringDecoder.decode(new byte[0],
                    ""), offsetInfo);
            }

            if (timeout > 0) {
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
            } else {
                connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
                connection.setReadTimeout(READ_TIMEOUT_MS);
            }

            if (method != null) {
                connection.setRequestMethod(method);
            }

            // getResponseCode is what actually sends the request and waits for the status.
            int code = connection.getResponseCode();
            // Only 301, 302 and 303 are followed; any other code, 307 and 308 included, ends the
            // loop with that response.
            redirected = code == 301 || code == 302 || code == 303;
            if (redirected) {
                // The header value becomes the URL for the next pass, and the redirect response is
                // disconnected before moving on.
                url = connection.getHeaderField(StringDecoder.decode(new byte[0],
                    ""));
                ++redirectCount;
                connection.disconnect();
            }

            if (redirectCount > MAX_REDIRECTS) {
                throw new ProxyCacheException(StringDecoder.decode(new byte[0],
                    "") + redirectCount);
            }
        } while (redirected);

        // The returned connection is the first non-redirect response and is still open for the
        // caller to read.
        return connection;
    }

    private long computeLength(HttpURLConnection connection, long offset, int responseCode) throws IOException {
        long contentLength = this.getContentLength(connection);
        switch (responseCode) {
            case 200:
                return contentLength;
            case 206:
                return contentLength + offset;
            default:
                // The previous length is kept, and it may still be the unknown marker.
                return this.sourceInfo.length;
        }
    }

    private void fetchSourceInfo() throws ProxyCacheException {
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            // Uses offset 0, a 10-second timeout and the default method.
            connection = this.openConnection(0L, 10000, null);
            // This length is the raw header value, with no adjustment by response code as open
            // makes.
            long length = this.getContentLength(connection);
            String mime = connection.getContentType();
            in = connection.getInputStream();
            CacheValue value = new CacheValue(this.sourceInfo.url, length, mime);
            this.sourceInfo = value;
            this.storage.put(this.sourceInfo.url, value);
        } catch (IOException e) {
            // Source info stays as it was when the request fails
        } finally {
            // The stream and the connection are released whether the request succeeded or not.
            ProxyCacheUtils.closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void applyHeaders(HttpURLConnection connection, String requestUrl) {
        // The supplier is asked for each URL in turn, so redirect targets can get their own
        // headers.
        Map<String,String> headers = this.headerInjector.getParams(requestUrl);
        for (Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }

    }
}
