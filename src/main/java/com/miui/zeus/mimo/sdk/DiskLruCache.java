/*
 * Keeps an access-ordered map of entries whose iteration runs from least to most recently used,
 * plus size, the byte total of readable entries. open checks its arguments and rebuilds the map
 * from the journal. edit hands out an Editor whose commit or abort goes through complete, which
 * renames dirty files to clean ones, adjusts size, evicts old entries and rewrites the journal.
 * Public calls and complete synchronize on the cache, which keeps the map, size and the
 * one-editor-per-entry rule consistent.
 */
package com.miui.zeus.mimo.sdk;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A size-bounded file cache in a directory it may share with other files. Each entry has
 * {@code valueCount} files; an {@link Editor} hands out the paths to write them to and commits
 * them in one step. A journal in the directory lists the finished entries, least recently used
 * first. The cache only ever deletes its own files: the journal and the files of its entries.
 * Keys may hold any characters; they are stored hex-encoded.
 */
public final class DiskLruCache {
    static final String JOURNAL = "mimo_disk_lru.journal";
    private static final String MAGIC = "mimo.DiskLruCache";
    /**
     * Committed files are named hexKey.index.entry and files being written hexKey.index.entry.tmp;
     * key "A" with index 0 gives 41.0.entry.
     */
    private static final String CLEAN_SUFFIX = ".entry";
    private static final String DIRTY_SUFFIX = ".entry.tmp";

    private final File directory;
    private final int appVersion;
    private final int valueCount;
    private final long maxSize;
    /**
     * With access order true, every lookup or put moves the entry to the end, so iteration starts
     * at the least recently used entry; trimToSize and flush rely on that order.
     */
    private final LinkedHashMap<String, Entry> entries = new LinkedHashMap<>(16, 0.75f, true);
    private long size;

    private DiskLruCache(File directory, int appVersion, int valueCount, long maxSize) {
        this.directory = directory;
        this.appVersion = appVersion;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be positive");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        DiskLruCache cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
        cache.readJournal();
        return cache;
    }

    public synchronized Snapshot get(String key) throws IOException {
        // This lookup refreshes an existing entry's place in the order even when it then returns
        // null, for instance while the entry is first being written.
        Entry entry = entries.get(encode(key));
        if (entry == null || !entry.readable) {
            return null;
        }
        String[] paths = new String[valueCount];
        for (int i = 0; i < valueCount; i++) {
            File file = entry.cleanFile(i);
            // A clean file removed from outside makes get return null, though the entry stays in
            // the map and its bytes stay in size.
            if (!file.exists()) {
                return null;
            }
            paths[i] = file.getAbsolutePath();
        }
        return new Snapshot(paths);
    }

    public synchronized Editor edit(String key) throws IOException {
        String name = encode(key);
        Entry entry = entries.get(name);
        // An unknown key gets an unreadable placeholder entry, which complete removes again if the
        // edit fails.
        if (entry == null) {
            entry = new Entry(name);
            entries.put(name, entry);
        } else if (entry.editor != null) {
            // An entry has at most one editor: a second edit returns null until the first is
            // committed or aborted.
            return null;
        }
        entry.editor = new Editor(entry);
        return entry.editor;
    }

    /** Writes the journal. */
    public synchronized void flush() throws IOException {
        // The journal is written to a temporary file and then renamed over the old one. Entries go
        // out in map order, so reading the journal back restores the same least-recent-first
        // order.
        File tmp = new File(directory, JOURNAL + ".tmp");
        Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tmp), "UTF-8"));
        try {
            writer.write(MAGIC + " " + appVersion + " " + valueCount + "\n");
            for (Entry entry : entries.values()) {
                if (entry.readable) {
                    writer.write(entry.name + "\n");
                }
            }
        } finally {
            writer.close();
        }
        if (!tmp.renameTo(new File(directory, JOURNAL))) {
            throw new IOException("Cannot write the journal in " + directory);
        }
    }

    private void readJournal() throws IOException {
        File journal = new File(directory, JOURNAL);
        if (!journal.isFile()) {
            return;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(journal), "UTF-8"));
        try {
            // Anything but an exact header line for this appVersion and valueCount leaves the
            // cache empty, and so does an empty journal.
            if (!(MAGIC + " " + appVersion + " " + valueCount).equals(reader.readLine())) {
                return; // another version's journal: start empty, leave its files alone
            }
            String name;
            while ((name = reader.readLine()) != null) {
                Entry entry = new Entry(name);
                // Lines that are not lowercase hex, or whose clean files are not all present, are
                // dropped, so every loaded entry names only hex.index.entry files in the
                // directory.
                if (name.matches("[0-9a-f]+") && entry.hasCleanFiles()) {
                    entry.readable = true;
                    entries.put(name, entry);
                    size += entry.length();
                }
            }
        } finally {
            reader.close();
        }
    }

    private synchronized void complete(Editor editor, boolean success) throws IOException {
        Entry entry = editor.entry;
        if (entry.editor != editor) {
            throw new IllegalStateException("Editor is not the entry's editor");
        }
        entry.editor = null;
        // A new entry needs every dirty file. An update of a readable entry may write only some,
        // and the unwritten indexes keep their old clean files.
        if (success && !entry.readable) {
            for (int i = 0; i < valueCount; i++) {
                if (!entry.dirtyFile(i).exists()) {
                    success = false;
                }
            }
        }
        // The old length is measured before renaming so that size changes by new minus old; a
        // 40-byte entry rewritten to 70 bytes adds 30.
        long oldLength = entry.readable ? entry.length() : 0;
        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.dirtyFile(i);
            if (success && dirty.exists()) {
                File clean = entry.cleanFile(i);
                // The old clean file is deleted first because File.renameTo can fail when the
                // destination exists.
                clean.delete();
                if (!dirty.renameTo(clean)) {
                    throw new IOException("Cannot commit " + dirty);
                }
            } else {
                dirty.delete();
            }
        }
        if (success) {
            entry.readable = true;
            size += entry.length() - oldLength;
            trimToSize();
        } else if (!entry.readable) {
            entries.remove(entry.name);
        }
        flush();
        // abort returns quietly. A commit that lacked files throws, after its dirty files were
        // deleted, a new entry was dropped and the journal was rewritten.
        if (!success && editor.committing) {
            throw new IOException("The entry was not written before commit");
        }
    }

    /**
     * With maxSize 100 and readable entries A (70 bytes, least recent) then B (50), size is 120. A
     * is unlinked, leaving 50, and the loop stops. Entries being edited or not yet readable are
     * skipped, and files are deleted only after the iteration ends.
     */
    private void trimToSize() {
        Iterator<Map.Entry<String, Entry>> it = entries.entrySet().iterator();
        List<Entry> evicted = new ArrayList<>();
        while (size > maxSize && it.hasNext()) {
            Entry entry = it.next().getValue();
            if (entry.editor == null && entry.readable) {
                size -= entry.length();
                evicted.add(entry);
                it.remove();
            }
        }
        for (Entry entry : evicted) {
            for (int i = 0; i < valueCount; i++) {
                entry.cleanFile(i).delete();
            }
        }
    }

    private static String encode(String key) {
        StringBuilder hex = new StringBuilder();
        // Each UTF-8 byte becomes two lowercase hex digits, so "é" (bytes C3 A9) gives "c3a9". The
        // mask keeps a negative byte's high nibble within 0 to 15.
        for (byte b : key.getBytes(Charset.forName("UTF-8"))) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }

    private final class Entry {
        final String name;
        boolean readable;
        Editor editor;

        Entry(String name) {
            this.name = name;
        }

        File cleanFile(int i) {
            return new File(directory, name + "." + i + CLEAN_SUFFIX);
        }

        File dirtyFile(int i) {
            return new File(directory, name + "." + i + DIRTY_SUFFIX);
        }

        boolean hasCleanFiles() {
            for (int i = 0; i < valueCount; i++) {
                if (!cleanFile(i).isFile()) {
                    return false;
                }
            }
            return true;
        }

        long length() {
            long total = 0;
            for (int i = 0; i < valueCount; i++) {
                total += cleanFile(i).length();
            }
            return total;
        }
    }

    /** The files of a finished entry. */
    public static final class Snapshot {
        private final String[] paths;

        Snapshot(String[] paths) {
            this.paths = paths;
        }

        public String getString(int index) {
            return paths[index];
        }

        public void close() {
        }
    }

    /** Writes an entry: its files are written at the paths it gives, then committed or aborted. */
    public final class Editor {
        private final Entry entry;
        private boolean committing;

        Editor(Entry entry) {
            this.entry = entry;
        }

        /**
         * Callers write each value at this .tmp path; get shows it only after commit.
         */
        public String getString(int index) {
            return entry.dirtyFile(index).getAbsolutePath();
        }

        public void commit() throws IOException {
            committing = true;
            complete(this, true);
        }

        public void abort() throws IOException {
            complete(this, false);
        }
    }
}
