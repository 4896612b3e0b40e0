package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class VideoCacheManager2Test {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void diskLruCacheCommitsAbortsAndTrimsOnlyItsOwnFiles() throws Exception {
        File dir = tmp.getRoot();
        File foreign = tmp.newFile("journal");
        write(new File(dir, DiskLruCache.JOURNAL).getPath(), 5); // a journal it cannot read
        String key = "Ab-_9xYz\n"; // what digestBase64 gives: mixed case, url-safe, a line break

        DiskLruCache cache = DiskLruCache.open(dir, 1, 1, 100);
        DiskLruCache.Editor editor = cache.edit(key);
        assertNull(cache.edit(key)); // one editor an entry
        write(editor.getString(0), 60);
        editor.commit();
        String path = cache.get(key).getString(0);
        assertEquals(60, new File(path).length());

        DiskLruCache.Editor aborted = cache.edit("aborted");
        write(aborted.getString(0), 10);
        aborted.abort();
        assertNull(cache.get("aborted"));
        assertTrue(!new File(aborted.getString(0)).exists());

        try {
            cache.edit("never written").commit();
            fail();
        } catch (IOException expected) {
        }
        assertNull(cache.get("never written"));

        DiskLruCache.Editor second = cache.edit("second");
        write(second.getString(0), 60);
        second.commit(); // 120 bytes > 100: the least recently used entry goes
        assertNull(cache.get(key));
        assertTrue(!new File(path).exists());
        assertTrue(foreign.exists());

        DiskLruCache reopened = DiskLruCache.open(dir, 1, 1, 100);
        assertEquals(60, new File(reopened.get("second").getString(0)).length());
        assertNull(reopened.get(key));
    }

    private static void write(String path, int size) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[size]);
        }
    }
}
