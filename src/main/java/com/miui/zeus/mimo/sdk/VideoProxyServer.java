/*
 * Runs a loopback HTTP server on a system-chosen port and maps each source url to one
 * ProxyCacheClient; clients are never removed here. The constructor binds the socket, registers
 * the host and port with ProxyRouter, and starts a daemon accept thread that hands each connection
 * to an eight-thread pool. processSocket reads one request, answers pings itself, passes
 * everything else to the url's client, and always closes the socket. getProxyUrl points a url at
 * the proxy only when a ping succeeds; otherwise the caller gets the original url back. Instances
 * come from Builder, which fixes the cache directory and size limit.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Local HTTP proxy for ad videos: a server socket on 127.0.0.1 that answers a player's GET for
 * {@code http://127.0.0.1:<port>/<encoded url>} through one {@link ProxyCacheClient} per url,
 * downloading the video into a file cache while it serves it.
 */
public class VideoProxyServer {
    private static final String HOST = "127.0.0.1";
    private static final String TAG = "VideoProxyServer";

    /**
     * Concurrent map so removeCallback can read without locking; creation of new entries is still
     * serialized in getClient.
     */
    private final Map<String, ProxyCacheClient> clients = new ConcurrentHashMap<>();
    /**
     * At most eight requests are answered at once; further connections wait in the pool's queue.
     */
    private final ExecutorService socketProcessor = Executors.newFixedThreadPool(8);
    private final ProxyConfig config;
    private final ServerSocket serverSocket;
    private final int port;
    private final ProxyPinger pinger;

    private VideoProxyServer(ProxyConfig config) {
        this.config = Preconditions.checkNotNull(config);
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName(HOST));
            port = serverSocket.getLocalPort();
            // Registered before the accept thread starts, so the router knows the address before
            // any request can arrive.
            ProxyRouter.installDefault(HOST, port);
            Thread acceptThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    acceptRequests();
                }
            }, TAG);
            // A daemon thread does not keep the process alive on its own.
            acceptThread.setDaemon(true);
            acceptThread.start();
            pinger = new ProxyPinger(HOST, port);
        } catch (IOException e) {
            // The pool is shut down so a failed construction leaves no executor behind before the
            // exception propagates.
            socketProcessor.shutdown();
            throw new IllegalStateException("Cannot start the local video proxy", e);
        }
    }

    public boolean isAvailable() {
        // Delegates to the pinger with the arguments 3 and 70; nothing is cached, so every call,
        // including each getProxyUrl, pings again.
        return pinger.pingWithRetry(3, 70);
    }

    public void fetch(DownloadListener listener, String url) {
        // Creates the url's client on first use and attaches the listener to it.
        getClient(url).addListener(listener);
    }

    public String getProxyUrl(String url) {
        if (!isAvailable()) {
            return url;
        }
        return String.format(Locale.US, "http://%s:%d/%s", HOST, port, ProxyCacheUtils.urlEncode(url));
    }

    public boolean isCached(String url) {
        // True as soon as a regular file exists at the url's cache path.
        return getCacheFile(url).isFile();
    }

    public File getCacheFile(String url) {
        return config.getCacheFile(url);
    }

    public void removeCallback(DownloadListener listener, String url) {
        // Looks up only, so removing a listener never creates a client.
        ProxyCacheClient client = clients.get(url);
        if (client != null) {
            client.removeListener(listener);
        }
    }

    private ProxyCacheClient getClient(String url) {
        // The lock makes check-then-put atomic, so two threads asking for the same url get one
        // shared client.
        synchronized (clients) {
            ProxyCacheClient client = clients.get(url);
            if (client == null) {
                client = new ProxyCacheClient(url, config);
                clients.put(url, client);
            }
            return client;
        }
    }

    private void acceptRequests() {
        while (!Thread.currentThread().isInterrupted()) {
            try {
                final Socket socket = serverSocket.accept();
                socketProcessor.submit(new Runnable() {
                    @Override
                    public void run() {
                        processSocket(socket);
                    }
                });
            } catch (IOException e) {
                // accept throws when the socket fails or is closed; the loop ends and the pool
                // stops taking work.
                MimoLog.logError(TAG, "Local video proxy stopped", e);
                socketProcessor.shutdown();
                return;
            }
        }
    }

    private void processSocket(Socket socket) {
        try {
            ProxyRequest request = ProxyRequest.read(socket.getInputStream());
            // Decoding reverses getProxyUrl's encoding, so the map key matches the url that fetch
            // and getProxyUrl were given.
            String url = ProxyCacheUtils.urlDecode(request.uri);
            if (pinger.isPingRequest(url)) {
                pinger.sendPing(socket);
            } else {
                getClient(url).processRequest(request, socket);
            }
        } catch (Exception e) {
            MimoLog.logError(TAG, "Cannot answer a video proxy request", e);
        } finally {
            // Runs on success and failure alike, so each connection carries exactly one request.
            ProxyCacheUtils.closeQuietly(socket);
        }
    }

    public static class Builder {
        private static final String CACHE_DIR = "mimo_video_cache";
        private final Context context;
        /**
         * Default limit of 512 MiB, i.e. 536,870,912 bytes.
         */
        private long maxSize = 512 * 1024 * 1024L;
        private StringTransformer keyGenerator;

        public Builder(Context context) {
            // The application context outlives any Activity, so the server holds no Activity.
            this.context = context.getApplicationContext();
        }

        public Builder setMaxSize(long maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setKeyGenerator(StringTransformer keyGenerator) {
            this.keyGenerator = keyGenerator;
            return this;
        }

        public VideoProxyServer build() {
            File root = new File(context.getCacheDir(), CACHE_DIR);
            // Creates the cache directory and any missing parents before the config refers to it.
            root.mkdirs();
            return new VideoProxyServer(new ProxyConfig(root, maxSize, keyGenerator,
                    ComponentFactory.createSourceInfoStorage(context), new EmptyHeaderProvider()));
        }
    }
}
