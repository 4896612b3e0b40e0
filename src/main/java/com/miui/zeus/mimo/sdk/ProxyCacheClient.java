/*
 * Serves proxy requests for one URL through a ProxyCacheTask that pulls from an HttpProxySource
 * into a CacheSource, backed either by the config's cache file or by a caller-given local file.
 * processRequest creates and starts the task on demand, counts requests in progress and, once that
 * count falls to zero, shuts the task down so the next request builds a fresh one. Listener events
 * pass through ListenerDispatcher, which shares the client's listener list.
 */
package com.miui.zeus.mimo.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.xiaomi.ad.videocache.ProxyCacheException;

import java.io.File;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ProxyCacheClient {
    private final String url;
    private CacheSource source;
    /**
     * Requests currently inside processRequest; the finally block decrements even when ensureTask
     * threw before the increment, which is why releaseClient tests count <= 0.
     */
    private final AtomicInteger clientCount = new AtomicInteger(0);
    private volatile ProxyCacheTask cacheTask;
    private final ProxyConfig config;
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    private final DownloadListener dispatcher;
    private boolean cancelled = false;
    /**
     * Set only by the three-argument constructor; when non-null the task uses this file and
     * release never deletes it.
     */
    private String localFilePath = null;

    public ProxyCacheClient(String url, ProxyConfig config) {
        this.url = Preconditions.checkNotNull(url);
        this.config = Preconditions.checkNotNull(config);
        this.dispatcher = new ProxyCacheClient.ListenerDispatcher(url, this.listeners);
    }


    private ProxyCacheTask createTask() throws ProxyCacheException {
        HttpProxySource httpSource = new HttpProxySource(this.url, this.config.sourceInfo, this.config.headerInjector);
        this.source = new CacheSource(this.config.getCacheFile(this.url), this.config.cacheSize);
        ProxyCacheTask task = new ProxyCacheTask(httpSource, this.source);
        task.setListener(this.dispatcher);
        return task;
    }

    /**
     * Synchronized so concurrent requests share one task; start is called on every request while
     * not cancelled, including when the task already existed.
     */
    private synchronized void ensureTask() throws ProxyCacheException {
        if (this.cacheTask == null) {
            if (this.localFilePath == null) {
                this.cacheTask = this.createTask();
            } else {
                this.createTaskFromFile(this.localFilePath);
            }
        }

        if (!this.cancelled) {
            this.cacheTask.start();
        }

    }

    /**
     * The url argument is ignored; the flag only keeps later requests from starting a task and
     * lets release delete the cache file, without stopping a running task.
     */
    public void cancel(String url) {
        this.cancelled = true;
    }

    public int getClientCount() {
        return this.clientCount.get();
    }

    public void release() {
        this.listeners.clear();
        if (this.cacheTask != null) {
            this.cacheTask.setListener(null);
            this.cacheTask.shutdown();
            this.cacheTask = null;
        }

        this.clientCount.set(0);
        // The downloaded file is deleted only after cancel and only when it is the config's cache
        // file, never a caller-supplied path.
        if (this.source != null && this.source.file != null && this.cancelled && this.localFilePath == null) {
            this.source.file.delete();
        }

    }

    private synchronized void releaseClient() {
        int count = this.clientCount.decrementAndGet();
        if (count <= 0) {
            if (this.cacheTask != null) {
                this.cacheTask.shutdown();
            }
            this.cacheTask = null;
        }
    }

    private void createTaskFromFile(String filePath) throws ProxyCacheException {
        HttpProxySource httpSource = new HttpProxySource(this.url, this.config.sourceInfo, this.config.headerInjector);
        this.source = new CacheSource(filePath);
        ProxyCacheTask task = new ProxyCacheTask(httpSource, this.source);
        task.setListener(this.dispatcher);
        this.cacheTask = task;
    }

    public void processRequest(ProxyRequest request, Socket socket) {
        try {
            this.ensureTask();
            this.clientCount.incrementAndGet();
            this.cacheTask.processRequest(request, socket);
        } catch (Exception e) {
            e.printStackTrace();
            // Only ProxyCacheException reaches listeners; other exceptions are just printed.
            if (e instanceof ProxyCacheException) {
                this.dispatcher.onError(e);
            }
        } finally {
            this.releaseClient();
        }

    }

    public ProxyCacheClient(String url, ProxyConfig config, String localFilePath) {
        this(url, config);
        this.localFilePath = localFilePath;
    }

    public void removeListener(DownloadListener listener) {
        this.listeners.remove(listener);
    }

    public void addListener(DownloadListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Holds the same CopyOnWriteArrayList as the client, so addListener, removeListener and
     * release change who gets events, and iterating does not throw if the list changes meanwhile.
     */
    public static final class ListenerDispatcher extends Handler implements DownloadListener {
        private final String url;
        private final List<DownloadListener> listeners;

        public ListenerDispatcher(String url, List<DownloadListener> listeners) {
            super(Looper.getMainLooper());
            this.url = url;
            this.listeners = listeners;
        }


        @Override
        public void onComplete(File file, String url, int percentsAvailable) {
            // Completion is posted to the main looper with the file in obj and the percentage in
            // arg1; handleMessage reports the dispatcher's own url, not the url argument.
            final Message msg = obtainMessage();
            msg.arg1 = percentsAvailable;

            msg.obj = file;


            sendMessage(msg);
        }

        @Override
        public void handleMessage(Message msg) {
            for (DownloadListener downloadListener : listeners) {
                downloadListener.onComplete((File) msg.obj, url, msg.arg1);
            }
        }

        @Override
        public void onError(final Throwable e) {
            // Unlike onComplete, errors are delivered at once on the calling thread, which for
            // processRequest is the request thread.
            for (DownloadListener downloadListener : listeners) {
                downloadListener.onError(e);
            }
        }


    }
}
