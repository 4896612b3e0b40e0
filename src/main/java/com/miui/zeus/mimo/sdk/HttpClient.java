/*
 * Performs blocking HTTP requests through HttpURLConnection and wraps each outcome in an
 * ApiResponse. A static initializer also replaces the process-wide default HTTPS socket factory
 * with one that limits every SSL socket it creates to two enabled protocols. execute passes the
 * default timeout to executeWithTimeout, which calls openConnection to apply headers, method and
 * timeouts, write a form body for POST through writeFormBody, and connect. It then follows at most
 * one 301/302 redirect and maps 200, other status codes and exceptions to different results. Every
 * method first offers its arguments to PatchProxy.proxy and, when the returned result is
 * supported, returns that result instead of running its own body.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;
import java.net.SocketTimeoutException;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import mimo_1011.text.codec.StringDecoder;

public class HttpClient implements HttpExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Log tag used by every MimoLog call in this class.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Used as both the connect timeout and the read timeout; the two limits apply separately, so
     * one request can take longer than this value in total.
     */
    public static final int DEFAULT_TIMEOUT = 3 * TimeUtils.SECOND_MILLIS;

    static {
        // Runs once when the class loads and replaces the default factory for every
        // HttpsURLConnection created afterwards in the process, not only those opened here; if
        // building the factory throws, the trace is printed and the platform default stays in
        // place.
        try {
            HttpsURLConnection.setDefaultSSLSocketFactory(new SSLSocketFactory() {
                public ChangeQuickRedirect changeQuickRedirect;

                // Factory of an SSLContext initialized with null key managers, trust managers and
                // random source, so the platform defaults are used for each; every create method
                // builds its socket here first and only then restricts protocols.
                private SSLSocketFactory delegate;

                {
                    SSLContext context = SSLContext.getInstance(StringDecoder.decode(new byte[]{}, ""));
                    context.init(null, null, null);

                    delegate = context.getSocketFactory();
                }

                @Override
                public String[] getDefaultCipherSuites() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2401, new Class[0], String[].class);
                    if (proxy.isSupported) {
                        return (String[]) proxy.result;
                    }

                    return delegate.getDefaultCipherSuites();
                }

                @Override
                public String[] getSupportedCipherSuites() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2402, new Class[0], String[].class);
                    if (proxy.isSupported) {
                        return (String[]) proxy.result;
                    }

                    return delegate.getSupportedCipherSuites();
                }

                @Override
                public Socket createSocket(Socket s, String host, int port, boolean b) throws IOException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{s, host, new Integer(port), new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2403, new Class[]{Socket.class, String.class, int.class, boolean.class}, Socket.class);
                    if (proxy.isSupported) {
                        return (Socket) proxy.result;
                    }

                    // The layered variant wraps an already connected socket; host, port and the
                    // boolean go to the delegate unchanged, and the result still gets its
                    // protocols restricted.
                    Socket socket = delegate.createSocket(s, host, port, b);
                    return enableTlsProtocols(socket);
                }

                @Override
                public Socket createSocket(String s, int port) throws IOException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{s, new Integer(port)}, this, changeQuickRedirect, false, 2404, new Class[]{String.class, int.class}, Socket.class);
                    if (proxy.isSupported) {
                        return (Socket) proxy.result;
                    }

                    Socket socket = delegate.createSocket(s, port);
                    return enableTlsProtocols(socket);
                }

                @Override
                public Socket createSocket(String s, int port, InetAddress localAddress, int localPort) throws IOException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{s, new Integer(port), localAddress, new Integer(localPort)}, this, changeQuickRedirect, false, 2405, new Class[]{String.class, int.class, InetAddress.class, int.class}, Socket.class);
                    if (proxy.isSupported) {
                        return (Socket) proxy.result;
                    }

                    Socket socket = delegate.createSocket(s, port, localAddress, localPort);
                    return enableTlsProtocols(socket);
                }

                @Override
                public Socket createSocket(InetAddress host, int port) throws IOException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{host, new Integer(port)}, this, changeQuickRedirect, false, 2406, new Class[]{InetAddress.class, int.class}, Socket.class);
                    if (proxy.isSupported) {
                        return (Socket) proxy.result;
                    }

                    Socket socket = delegate.createSocket(host, port);
                    return enableTlsProtocols(socket);
                }

                @Override
                public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{address, new Integer(port), localAddress, new Integer(localPort)}, this, changeQuickRedirect, false, 2407, new Class[]{InetAddress.class, int.class, InetAddress.class, int.class}, Socket.class);
                    if (proxy.isSupported) {
                        return (Socket) proxy.result;
                    }

                    Socket socket = delegate.createSocket(address, port, localAddress, localPort);
                    return enableTlsProtocols(socket);
                }

                // Non-SSL sockets come back untouched; an SSLSocket has its enabled protocols
                // replaced by exactly the two decoded names, so no protocol outside that pair can
                // be negotiated on it.
                private Socket enableTlsProtocols(Socket socket) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{socket}, this, changeQuickRedirect, false, 2408, new Class[]{Socket.class}, Socket.class);
                    if (proxy.isSupported) {
                        return (Socket) proxy.result;
                    }

                    if (socket instanceof SSLSocket) {
                        ((SSLSocket) socket).setEnabledProtocols(new String[]{StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")});
                    }
                    return socket;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Interface entry point; behaves exactly like executeWithTimeout with DEFAULT_TIMEOUT.
     */
    @Override
    public ApiResponse<HttpResponse> execute(HttpRequest request) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 2397, new Class[]{HttpRequest.class}, ApiResponse.class);
        if (proxy.isSupported) {
            return (ApiResponse) proxy.result;
        }

        return executeWithTimeout(request, DEFAULT_TIMEOUT);
    }

    /**
     * Does not throw for failures inside the try: each one becomes an ApiResponse, and the
     * diagnosis key in every error depends on request.isDownloadRequest().
     */
    public ApiResponse<HttpResponse> executeWithTimeout(HttpRequest request, int timeout) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{request, new Integer(timeout)}, this, changeQuickRedirect, false, 2398, new Class[]{HttpRequest.class, int.class}, ApiResponse.class);
        if (proxy.isSupported) {
            return (ApiResponse) proxy.result;
        }

        try {
            // do request
            HttpURLConnection connection = openConnection(request.getUrl(), request, timeout);
            // getResponseCode blocks until the response headers arrive, so a slow server surfaces
            // here as a SocketTimeoutException.
            int responseCode = connection.getResponseCode();
            String responseMessage = connection.getResponseMessage();

            // Only one hop is followed. If the second response is again 301 or 302, it drops to
            // the non-200 branch; for example, 302 then 301 returns an error carrying code 301.
            // The new URL comes from a response header, and the request's headers, method, body
            // and timeout are reused. If the header is missing, new URL fails inside
            // openConnection and the call ends as NULL_RESPONSE.
            if (responseCode == 301 || responseCode == 302) {
                String newUrl = connection.getHeaderField(StringDecoder.decode(new byte[]{}, ""));
                // The redirect response is disconnected before the second request is opened.
                connection.disconnect();
                MimoLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, "") + responseCode
                        + StringDecoder.decode(new byte[]{}, "") + responseMessage
                        + StringDecoder.decode(new byte[]{}, "") + newUrl
                        + StringDecoder.decode(new byte[]{}, ""));

                // follow the redirect once
                connection = openConnection(newUrl, request, timeout);
                responseCode = connection.getResponseCode();
                responseMessage = connection.getResponseMessage();
            }

            // The response message can be null or empty, so it is logged only when present.
            if (TextUtils.isEmpty(responseMessage)) {
                MimoLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, "") + responseCode);
            } else {
                MimoLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, "") + responseCode
                        + StringDecoder.decode(new byte[]{}, "") + responseMessage);
            }

            // 返回的状态码有多种，本处适配 200
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // The body stream is returned to the caller unread, and the connection is not
                // disconnected here.
                InputStream inputStream = connection.getInputStream();
                // The encoding is lowercased before the substring test, so mixed-case header
                // values still match; an absent or empty header gives null and the raw stream is
                // kept.
                String contentEncoding = TextUtils.isEmpty(connection.getContentEncoding()) ? null : connection.getContentEncoding().toLowerCase(Locale.getDefault());
                if (!TextUtils.isEmpty(contentEncoding)) {
                    if (contentEncoding.indexOf(StringDecoder.decode(new byte[]{}, "")) >= 0) {
                        // GZIPInputStream reads the gzip header in its constructor, so a malformed
                        // compressed body throws here and ends in the catch as NULL_RESPONSE.
                        inputStream = new GZIPInputStream(connection.getInputStream());
                    }
                }
                // The content length is what the header reports (-1 when unknown); with gzip it is
                // the compressed size, not the number of bytes the stream will yield.
                return ApiResponse.success(new HttpResponse(responseCode, responseMessage, connection.getContentLength(), inputStream));
            } else {
                // Any code other than 200, including 204 or a second redirect, returns the status
                // and message with length 0 and no stream, flagged NULL_RESPONSE.
                return ApiResponse.withDataAndHttpError(
                        new HttpResponse(responseCode, responseMessage, 0, null),
                        com.miui.zeus.mimo.sdk.server.http.Error.NULL_RESPONSE,
                        new StepResult(request.isDownloadRequest() ? DiagnosisStep.KEY_FAIL_WHEN_DOWNLOAD_HTTP_STATUS_CODE_IS_NOT_200 : DiagnosisStep.KEY_FAIL_WHEN_AD_SERVER_HTTP_STATUS_CODE_IS_NOT_200,
                                StringDecoder.decode(new byte[]{}, ""), new StepResult.ErrorInfo(responseCode, responseMessage, StringDecoder.decode(new byte[]{}, ""))));
            }

        } catch (Exception e) {
            // Timeouts during connect or the status read are reported as TIMEOUT; every other
            // exception, such as a malformed URL or a refused connection, maps to NULL_RESPONSE.
            if (e instanceof SocketTimeoutException) {
                return ApiResponse.httpError(com.miui.zeus.mimo.sdk.server.http.Error.TIMEOUT,
                        new StepResult(request.isDownloadRequest() ? DiagnosisStep.KEY_EXCEPTION_WHEN_PERFORM_DOWNLOAD_REQUEST : DiagnosisStep.KEY_EXCEPTION_WHEN_PERFORM_AD_REQUEST,
                                StringDecoder.decode(new byte[]{}, ""), e));
            }

            return ApiResponse.httpError(com.miui.zeus.mimo.sdk.server.http.Error.NULL_RESPONSE,
                    new StepResult(request.isDownloadRequest() ? DiagnosisStep.KEY_EXCEPTION_WHEN_PERFORM_DOWNLOAD_REQUEST : DiagnosisStep.KEY_EXCEPTION_WHEN_PERFORM_AD_REQUEST,
                            StringDecoder.decode(new byte[]{}, ""), e));
        }
    }

    private HttpURLConnection openConnection(String url, HttpRequest request, int timeout) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, request, new Integer(timeout)}, this, changeQuickRedirect, false, 2399, new Class[]{String.class, HttpRequest.class, int.class}, HttpURLConnection.class);
        if (proxy.isSupported) {
            return (HttpURLConnection) proxy.result;
        }

        // http and https URLs yield an HttpURLConnection; any other scheme fails this cast, and
        // the caller's catch turns that into NULL_RESPONSE.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();

        // Headers are applied in list order with setRequestProperty, so a later pair with the same
        // name replaces an earlier one.
        final List<StringPair> headers = request.getHeaders();
        if (headers != null) {
            for (StringPair header : headers) {
                connection.setRequestProperty(header.getFirst(), header.getSecond());
            }
        }

        // GET maps to one method name and every other Method value maps to the other, but only
        // POST writes a body below.
        connection.setRequestMethod(request.getMethod() == HttpRequest.Method.GET ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""));

        // set timeout
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);

        // The body has to be written before connect() and before the response is read, because
        // HttpURLConnection sends it as part of the request.
        if (request.getMethod() == HttpRequest.Method.POST) {
            writeFormBody(connection, request);
        }

        connection.connect();

        return connection;
    }

    /**
     * Builds a URL-encoded form body from the request params and writes it to the connection.
     * Pairs that are null or have an empty key or value are skipped; for example,
     * [(a,1),(b,""),(c,2)] keeps only a and c. With no params nothing is written, but doOutput
     * stays set. Any exception is dropped, and the request goes ahead with whatever was already
     * written.
     */
    private void writeFormBody(HttpURLConnection connection, HttpRequest request) {
        if (PatchProxy.proxy(new Object[]{connection, request}, this, changeQuickRedirect, false, 2400, new Class[]{HttpURLConnection.class, HttpRequest.class}, Void.TYPE).isSupported) {
            return;
        }

        OutputStreamWriter writer = null;
        try {
            connection.setDoOutput(true);

            final List<StringPair> pairs = request.getParams();
            if (pairs != null && pairs.size() > 0) {
                StringBuilder builder = new StringBuilder();

                for (int i = 0; i < pairs.size(); i++) {
                    StringPair pair = pairs.get(i);
                    if (pair == null || TextUtils.isEmpty(pair.getFirst()) || TextUtils.isEmpty(pair.getSecond())) {
                        continue;
                    }

                    builder.append(URLEncoder.encode(pair.getFirst(), StringDecoder.decode(new byte[]{}, "")));
                    builder.append(StringDecoder.decode(new byte[]{}, ""));
                    builder.append(URLEncoder.encode(pair.getSecond(), StringDecoder.decode(new byte[]{}, "")));
                    builder.append(StringDecoder.decode(new byte[]{}, ""));
                }
                if (builder.length() > 0) {
                    // Drops the last character, left by the append after the final kept pair; if
                    // every pair was skipped, the builder is empty and an empty body is written.
                    builder = builder.deleteCharAt(builder.length() - 1);
                }

                writer = new OutputStreamWriter(connection.getOutputStream());
                writer.write(builder.toString());
                writer.flush();
            }

        } catch (Exception ignored) {

        } finally {
            // Runs on both success and failure, so the writer opened on the request output stream
            // is released before the response is read.
            StreamUtils.closeQuietly(writer);
        }
    }


}
