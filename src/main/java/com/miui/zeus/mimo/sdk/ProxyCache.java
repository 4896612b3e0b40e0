/*
 * Copies bytes from a ProxySource into a Source cache on a background thread while readers block
 * until the range they need is cached. read() starts the fetch thread on demand, waits on waitLock
 * with a one-second timeout, and rethrows fetch failures recorded in errorCount. The fetch loop
 * writes each chunk under writeLock, wakes waiters and reports percentages through
 * onProgressChanged. The cache is committed when its length matches the source length. cancel()
 * stops, interrupts and closes under the same writeLock, so no write lands after the sink is
 * closed.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.ad.videocache.ProxyCacheException;

import java.util.concurrent.atomic.AtomicInteger;

import mimo_1011.text.codec.StringDecoder;

public class ProxyCache {
    /**
     * With a limit of 1, the first failed fetch makes the next throwIfError in read throw.
     */
    private static final int MAX_ERRORS = 1;
    /**
     * Volatile so the read loop and the fetch thread see a change made by cancel or setStopped;
     * once true, startFetchThread starts nothing and read stops waiting.
     */
    public volatile boolean stopped;
    private final AtomicInteger errorCount;
    private volatile Thread fetchThread;
    /**
     * Starts at -1, so a first update of 0 percent still differs and is reported.
     */
    private volatile int lastPercent;
    /**
     * Pairs reader waits with fetch-side notifications; writeLock separately serializes sink
     * writes, commit and cancel.
     */
    private final Object waitLock;
    private final Object writeLock;
    private final Source cacheSink;
    private final ProxySource source;

    public class FetchTask implements Runnable {
        private FetchTask() {
        }

        @Override
        public void run() {
            fetchAndCache();
        }
    }

    private void closeSource() {
        try {
            if (this.source != null) {
                this.source.close();
            }
        } catch (Exception e) {
        }
    }

    // Copies the source into the cache, waking waiting readers after every chunk.
    private void fetchAndCache() {
        // Resumes from what is already cached: with 40960 bytes cached, the source opens at offset
        // 40960 and progress counts on from there.
        long progressSize = 0;
        long sourceLength = -1;
        try {
            progressSize = this.cacheSink.length();
            this.source.open(progressSize);
            sourceLength = this.source.length();
            byte[] buffer = new byte[8192];
            while (true) {
                int bytesRead = this.source.read(buffer);
                if (bytesRead == -1) {
                    break;
                }
                // Cancellation is checked inside writeLock, so a cancel() that closes the sink
                // cannot interleave with this write.
                synchronized (this.writeLock) {
                    if (isCancelled()) {
                        return;
                    }
                    this.cacheSink.write(buffer, bytesRead);
                }
                progressSize += bytesRead;
                notifyProgress(progressSize, sourceLength);
            }
            commitIfComplete();
            notifyComplete();
        } catch (Throwable e) {
            // A failure is only counted here; the reader learns of it through throwIfError on its
            // next loop.
            this.errorCount.incrementAndGet();
        } finally {
            closeSource();
            // Runs on every exit, so a reader blocked in waitForData is woken even after an error
            // or cancellation.
            notifyProgress(progressSize, sourceLength);
        }
    }

    private boolean isCancelled() {
        return Thread.currentThread().isInterrupted() || this.stopped;
    }

    protected synchronized void startFetchThread() throws ProxyCacheException {
        boolean running;
        // A thread in NEW or any running state counts as live. Only null or TERMINATED allows a
        // new one, and the method is synchronized, so at most one fetch thread runs per cache.
        if (this.fetchThread == null || this.fetchThread.getState() == Thread.State.TERMINATED) {
            running = false;
        } else {
            running = true;
        }
        if (!this.stopped && !this.cacheSink.isCompleted() && !running) {
            this.fetchThread = new Thread(new FetchTask(), StringDecoder.decode(new byte[]{}, "") + this.source);
            this.fetchThread.start();
        }
    }

    private void commitIfComplete() throws ProxyCacheException {
        synchronized (this.writeLock) {
            if (!isCancelled()) {
                long cacheLength = this.cacheSink.length();
                long sourceLength = this.source.length();
                // Only an exact length match commits. A stream that ended short stays uncommitted,
                // so the next read starts a new fetch that resumes from the cached length.
                if (cacheLength == sourceLength) {
                    this.cacheSink.commit();
                }
            }
        }
    }

    private void waitForData() throws ProxyCacheException {
        synchronized (this.waitLock) {
            try {
                // The wait is timed at one second so the read loop rechecks its conditions even if
                // it missed a notification.
                this.waitLock.wait(1000);
            } catch (InterruptedException e) {
                // An interrupted reader is reported as ProxyCacheException wrapping the
                // interruption.
                throw new ProxyCacheException(StringDecoder.decode(new byte[]{}, ""), e);
            }
        }
    }

    private void notifyComplete() {
        this.lastPercent = 100;
        onProgressChanged(this.lastPercent);
    }

    /**
     * Empty hook for subclasses. It is called on the fetch thread by notifyComplete and
     * updateProgress, and on the reader thread by read.
     */
    public void onProgressChanged(int percent) {
    }

    public ProxyCache(ProxySource source, Source sink) {
        this.waitLock = new Object();
        this.writeLock = new Object();
        this.lastPercent = -1;
        this.source = Preconditions.checkNotNull(source);
        this.cacheSink = Preconditions.checkNotNull(sink);
        this.errorCount = new AtomicInteger();
    }

    /**
     * Holding writeLock makes stopping wait for any chunk write in progress; exceptions from
     * interrupting or closing are ignored.
     */
    public void cancel() {
        synchronized (this.writeLock) {
            try {
                this.stopped = true;
                if (this.fetchThread != null) {
                    this.fetchThread.interrupt();
                }
                this.cacheSink.close();
            } catch (Exception e) {
            }
        }
    }

    private void throwIfError() throws ProxyCacheException {
        int errorNum = this.errorCount.get();
        if (errorNum >= MAX_ERRORS) {
            // The count is reset before throwing, so a later read can start a new fetch instead of
            // failing every time.
            this.errorCount.set(0);
            throw new ProxyCacheException(StringDecoder.decode(new byte[]{}, "") + errorNum + StringDecoder.decode(new byte[]{}, ""));
        }
    }

    public void updateProgress(long progressSize, long sourceLength) {
        int percent;
        boolean unKnow;
        // A length of 0 counts as done (100). Otherwise, 3000 of 12000 bytes gives
        // (3000/12000)*100 = 25.
        if (sourceLength == 0) {
            unKnow = true;
        } else {
            unKnow = false;
        }
        if (unKnow) {
            percent = 100;
        } else {
            percent = (int) ((((float) progressSize) / ((float) sourceLength)) * 100.0f);
        }
        boolean needNotify = percent != this.lastPercent;
        // A negative length, such as the -1 used before the source reports one, is never passed to
        // onProgressChanged.
        boolean canNotify = sourceLength >= 0;
        if (needNotify && canNotify) {
            onProgressChanged(percent);
        }
        // Stored even when not reported, so a repeat of the same value stays silent.
        this.lastPercent = percent;
    }

    private void notifyProgress(long progressSize, long sourceLength) {
        updateProgress(progressSize, sourceLength);
        synchronized (this.waitLock) {
            this.waitLock.notifyAll();
        }
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    // Blocks until the requested range is cached or the cache is complete.
    public int read(byte[] buffer, long offset, int length) throws ProxyCacheException {
        ProxyCacheUtils.checkBufferRange(buffer, offset, length);
        // The loop waits while the cache is incomplete, not stopped and shorter than offset +
        // length; offset 8192 with length 4096 waits for 12288 cached bytes.
        while (!this.cacheSink.isCompleted() && this.cacheSink.length() < length + offset && !this.stopped) {
            startFetchThread();
            waitForData();
            throwIfError();
        }
        int readCount = this.cacheSink.read(buffer, offset, length);
        // Reports 100 once from the reader side when the cache is complete but that value has not
        // yet been reported.
        if (this.cacheSink.isCompleted() && this.lastPercent != 100) {
            this.lastPercent = 100;
            onProgressChanged(this.lastPercent);
        }
        return readCount;
    }
}
