/*
 * Checks that a local proxy at host:port answers by fetching a fixed ping path through
 * HttpProxySource and comparing the bytes read with an expected response. The serving side
 * recognises that path with isPingRequest and answers with sendPing, which writes a header and the
 * same response. pingWithRetry runs each attempt on a single-thread executor with a timeout that
 * doubles per attempt, and any exception during a ping counts as failure.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.ad.videocache.ProxyCacheException;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import mimo_1011.text.codec.StringDecoder;

/**
 * Pings proxy.
 *
 */
public class ProxyPinger {

    private static final String PING_REQUEST_PATH = StringDecoder.decode(new byte[]{}, "");
    private static final String PING_RESPONSE = StringDecoder.decode(new byte[]{}, "");
    private final String host;
    private final int port;

    /**
     * With one thread, attempts run one after another; an attempt whose wait timed out keeps
     * running and holds the thread, so the next attempt queues behind it.
     */
    private final ExecutorService executor;

    public ProxyPinger(String host, int port) {
        this.executor = Executors.newSingleThreadExecutor();
        // Fails at construction if host is null; port is not checked.
        this.host = Preconditions.checkNotNull(host);
        this.port = port;
    }

    public static boolean ping(ProxyPinger proxyPinger) throws ProxyCacheException {
        return proxyPinger.doPing();
    }

    /**
     * Locale.US keeps the formatted port in ASCII digits whatever the device locale is.
     */
    private String buildUrl() {
        return String.format(
                Locale.US,
                StringDecoder.decode(new byte[]{}, ""),
                host, port,
                PING_REQUEST_PATH);
    }

    private boolean doPing() throws ProxyCacheException {
        String pingUrl = buildUrl();
        HttpProxySource proxySource = new HttpProxySource(pingUrl);
        try {
            // Uses the platform default charset; sendPing encodes with the same call, so the two
            // sides agree within one device.
            byte[] expectedResponse = PING_RESPONSE.getBytes();

            proxySource.open(0L);
            byte[] response = new byte[expectedResponse.length];
            // Reads into a buffer sized to the expected response; the ping succeeds only when
            // those bytes equal it exactly.
            proxySource.read(response);

            return Arrays.equals(expectedResponse, response);
        } catch (Exception e) {
            return false;
        } finally {
            proxySource.close();
        }
    }

    /**
     * Asks the default ProxySelector which proxies apply to the ping URL; a malformed URL is
     * rethrown as IllegalStateException.
     */
    private List<Proxy> selectProxies() {
        try {
            URI uri = new URI(buildUrl());
            return ProxySelector.getDefault().select(uri);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isPingRequest(String path) {
        return PING_REQUEST_PATH.equals(path);
    }

    /**
     * Requires at least one attempt and a positive timeout. It returns true on the first attempt
     * that succeeds in time, and timeouts and errors are swallowed. Example: pingTimes 3 with
     * timeoutMs 70 waits up to 70, 140 and 280 ms, at most 490 ms in total, before returning
     * false.
     */
    public boolean pingWithRetry(int pingTimes, int timeoutMs) {
        Preconditions.checkArgument(pingTimes >= 1);
        Preconditions.checkArgument(timeoutMs > 0);
        int currentTime = timeoutMs;
        for (int i = 0; i < pingTimes; i++) {
            try {
                Future<Boolean> pingTask = executor.submit(new PingTask());
                if (pingTask.get(currentTime, TimeUnit.MILLISECONDS)) {
                    return true;
                }
            } catch (Exception ignored) {
            }
            // double the timeout for the next attempt
            currentTime *= 2;
        }

        return false;
    }

    /**
     * Writes a decoded header followed by the ping response; the stream is neither flushed nor
     * closed here.
     */
    public void sendPing(Socket socket) throws IOException {
        OutputStream out = socket.getOutputStream();
        out.write((StringDecoder.decode(new byte[]{}, "")).getBytes());
        out.write(PING_RESPONSE.getBytes());
    }

    /**
     * The private constructor means only ProxyPinger creates these; call runs doPing on this
     * pinger through the static ping.
     */
    public class PingTask implements Callable<Boolean> {
        private PingTask() {
        }

        @Override
        public Boolean call() throws Exception {
            return ping(ProxyPinger.this);
        }
    }
}
