/*
 * Backs the video proxy's cache of one resource with a random-access file that is appended to
 * while incomplete and read by offset. The file is complete only when it is the target itself.
 * commit closes the partial file, renames it, reopens it read-only, stamps its time and trims the
 * shared cache directory. Every public method synchronizes on the instance, so a read's seek and
 * transfer never interleave with an append.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.ad.videocache.ProxyCacheException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * File cache of one proxied resource. Until it is complete it is written to the target name plus
 * {@link #PARTIAL_SUFFIX}; {@link #commit()} renames it to the target name and then keeps the cache
 * root within its size limit by deleting the least recently used finished entries directly inside
 * that root (never anything above it, never a directory).
 */
public class CacheSource implements Source {
    public static final String PARTIAL_SUFFIX = ".download";

    public File file;
    private final File target;
    private final SizeLimit limit;
    private RandomAccessFile dataFile;

    public CacheSource(String filePath) throws ProxyCacheException {
        this(new File(filePath), null);
    }

    public CacheSource(File target, SizeLimit limit) throws ProxyCacheException {
        this.target = target;
        this.limit = limit;
        try {
            // An existing target means an earlier run finished this resource, so it is reused
            // read-only. Otherwise a partial file left at the suffixed name is reopened without
            // truncation and appended to.
            boolean completed = target.isFile();
            this.file = completed ? target : new File(target.getPath() + PARTIAL_SUFFIX);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            this.dataFile = new RandomAccessFile(file, completed ? "r" : "rw");
            if (completed) {
                // Touching a reused file moves it to the newest end of trim's oldest-first order,
                // so a resource in use is deleted last.
                target.setLastModified(System.currentTimeMillis());
            }
        } catch (IOException e) {
            throw new ProxyCacheException("Cannot use " + target + " as cache file", e);
        }
    }

    @Override
    public synchronized long length() throws ProxyCacheException {
        try {
            return dataFile.length();
        } catch (IOException e) {
            throw new ProxyCacheException("Cannot read length of " + file, e);
        }
    }

    @Override
    public synchronized int read(byte[] buffer, long offset, int length) throws ProxyCacheException {
        try {
            dataFile.seek(offset);
            return dataFile.read(buffer, 0, length);
        } catch (IOException e) {
            throw new ProxyCacheException("Cannot read " + length + " bytes at " + offset + " from " + file, e);
        }
    }

    @Override
    public synchronized void write(byte[] data, int length) throws ProxyCacheException {
        if (isCompleted()) {
            throw new ProxyCacheException("Cache file " + file + " is already complete");
        }
        try {
            // Writes always append at the current end, so callers must supply bytes in order;
            // seeking first keeps this true after a read has moved the file pointer.
            dataFile.seek(dataFile.length());
            dataFile.write(data, 0, length);
        } catch (IOException e) {
            throw new ProxyCacheException("Cannot write " + length + " bytes to " + file, e);
        }
    }

    @Override
    public synchronized boolean isCompleted() {
        // Completion is judged by path equality, so a file opened under the target name counts as
        // complete from the start and refuses writes.
        return file.equals(target);
    }

    @Override
    public synchronized void commit() throws ProxyCacheException {
        if (isCompleted()) {
            return;
        }
        // The partial handle is closed before the rename, and a fresh read-only handle is opened
        // on the target.
        close();
        if (!file.renameTo(target)) {
            throw new ProxyCacheException("Cannot rename " + file + " to " + target);
        }
        file = target;
        try {
            dataFile = new RandomAccessFile(file, "r");
        } catch (IOException e) {
            throw new ProxyCacheException("Cannot open " + file, e);
        }
        file.setLastModified(System.currentTimeMillis());
        trim();
    }

    @Override
    public synchronized void close() throws ProxyCacheException {
        try {
            dataFile.close();
        } catch (IOException e) {
            throw new ProxyCacheException("Cannot close " + file, e);
        }
    }

    /**
     * With maxBytes 100 and finished files a (60 bytes, oldest), b (50) and this file (30), the
     * total is 140. a is deleted, leaving 80, and the loop stops before b.
     */
    private void trim() {
        if (limit == null) {
            return;
        }
        File[] children = limit.root.listFiles();
        if (children == null) {
            return;
        }
        List<File> entries = new ArrayList<>();
        long total = 0;
        for (File child : children) {
            // Other downloads' partial files and subdirectories neither count toward the total nor
            // get deleted.
            if (child.isFile() && !child.getName().endsWith(PARTIAL_SUFFIX)) {
                entries.add(child);
                total += child.length();
            }
        }
        Collections.sort(entries, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File entry : entries) {
            if (total <= limit.maxBytes) {
                break;
            }
            long size = entry.length();
            // A file that cannot be deleted keeps its size in the total, so the loop moves on to
            // newer files; this source's own file is never deleted.
            if (!entry.equals(file) && entry.delete()) {
                total -= size;
            }
        }
    }

    /**
     * The directory the proxy's cache files live in and how many bytes they may take together.
     */
    public static final class SizeLimit {
        final File root;
        final long maxBytes;

        public SizeLimit(File root, long maxBytes) {
            this.root = root;
            this.maxBytes = maxBytes;
        }
    }
}
