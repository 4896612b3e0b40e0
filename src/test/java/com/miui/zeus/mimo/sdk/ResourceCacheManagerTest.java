/*
 * Covers ResourceCacheManager, FileDownloader and DiskLruCache. The first test resets the
 * singleton and starts the SDK, then checks that requestLoad produces no callback and no cached
 * read, and that a file already in the files directory survives. The second checks that
 * FileDownloader reports each failed fetch to its listener, including a repeat of the same URL.
 * The third drives DiskLruCache directly in a temporary folder: one editor per key, commit and
 * abort, a failing commit with nothing written, trimming of the least recently used entry,
 * survival of non-entry files, and replay on reopen.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResourceCacheManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void requestLoadStopsAtTheHiddenDigestNameBeforeAnyDownload() throws Exception {
        // A 3-byte file in the files directory acts as a witness that the cache deletes nothing it
        // did not create.
        File hostFile = new File(RuntimeEnvironment.getApplication().getFilesDir(), "host-data");
        write(hostFile.getPath(), 3);
        // Clearing the singleton makes getInstance return the instance created by this start
        // rather than one left by another test.
        ReflectionHelpers.setStaticField(ResourceCacheManager.class, "instance", null);
        SdkTestSupport.startSdk();
        ResourceCacheManager cache = ResourceCacheManager.getInstance();
        assertNotNull(cache); // started by AppInitHelper
        final List<String> results = new ArrayList<>();
        cache.addListener(new ResourceCache.CacheListener() {
            @Override
            public void onSuccess(String url) {
                results.add("ok " + url);
            }

            @Override
            public void onFailure(String url) {
                results.add("failed " + url);
            }
        });

        // digestBase64's algorithm name is hidden: the entry has no key, beginEdit gives no path,
        // and FileDownloader drops the url without a callback
        String url = "http://127.0.0.1:1/ad.jpg";
        cache.requestLoad(url, AdParams.fromAdInfo(null));
        assertEquals(Collections.emptyList(), results);
        assertNull(cache.readCache(url, true)); // no restore service answers
        // the store's directory name is hidden, so it opened on the files directory: it left it alone
        assertTrue(hostFile.exists());
    }

    @Test
    public void fileDownloaderReportsEachFailedDownloadAndRetriesIt() throws Exception {
        FileDownloader downloader = new FileDownloader();
        // Fetch callbacks arrive on another thread, so the list is synchronized and the test polls
        // it.
        final List<StepResult> failures = Collections.synchronizedList(new ArrayList<StepResult>());
        downloader.setListener(new FetchCallback() {
            @Override
            public void onSuccess(String url, AdParams adParams, long time) {
                fail();
            }

            @Override
            public void onFailure(String url, AdParams adParams, long time, StepResult stepResult) {
                failures.add(stepResult);
            }
        });
        String target = new File(tmp.getRoot(), "a.jpg").getPath();
        // HttpClient sets a hidden method name: the request fails before it is sent
        downloader.fetch("http://127.0.0.1:1/a.jpg", target, AdParams.fromAdInfo(null));
        SdkTestSupport.waitFor(() -> failures.size() == 1);
        // The same URL fetched again is reported again, so a failed URL is not remembered as done.
        downloader.fetch("http://127.0.0.1:1/a.jpg", target, AdParams.fromAdInfo(null));
        SdkTestSupport.waitFor(() -> failures.size() == 2);
        assertEquals(DiagnosisStep.KEY_EXCEPTION_WHEN_PERFORM_DOWNLOAD_REQUEST, failures.get(1).getStep());
    }

    @Test
    public void diskLruCacheCommitsAbortsAndTrimsOnlyItsOwnFiles() throws Exception {
        File dir = tmp.getRoot();
        File foreign = tmp.newFile("journal");
        // Five zero bytes make a journal that cannot be parsed, and open must still succeed on it.
        write(new File(dir, DiskLruCache.JOURNAL).getPath(), 5); // a journal it cannot read
        String key = "Ab-_9xYz\n"; // what digestBase64 gives: mixed case, url-safe, a line break

        // The 100-byte limit is what the second commit goes over.
        DiskLruCache cache = DiskLruCache.open(dir, 1, 1, 100);
        DiskLruCache.Editor editor = cache.edit(key);
        assertNull(cache.edit(key)); // one editor an entry
        // getString(0) gives a file path that the caller writes straight into before committing.
        write(editor.getString(0), 60);
        editor.commit();
        String path = cache.get(key).getString(0);
        assertEquals(60, new File(path).length());

        DiskLruCache.Editor aborted = cache.edit("aborted");
        write(aborted.getString(0), 10);
        aborted.abort();
        assertNull(cache.get("aborted"));
        // Aborting deletes the partly written file as well as leaving no entry.
        assertTrue(!new File(aborted.getString(0)).exists());

        try {
            // Committing with no file written throws IOException and creates no entry.
            cache.edit("never written").commit();
            fail();
        } catch (IOException expected) {
        }
        assertNull(cache.get("never written"));

        DiskLruCache.Editor second = cache.edit("second");
        write(second.getString(0), 60);
        // 60 + 60 = 120 bytes is over the 100 limit, so the older entry's 60 bytes go and 60
        // remain.
        second.commit(); // 120 bytes > 100: the least recently used entry goes
        assertNull(cache.get(key));
        assertTrue(!new File(path).exists());
        // The unrelated file in the same folder survives trimming, so eviction deletes only entry
        // files.
        assertTrue(foreign.exists());

        // Reopening replays the journal: the second entry is back with its 60 bytes and the
        // evicted key stays gone.
        DiskLruCache reopened = DiskLruCache.open(dir, 1, 1, 100);
        assertEquals(60, new File(reopened.get("second").getString(0)).length());
        assertNull(reopened.get(key));
    }

    /**
     * Writes size zero bytes, which is enough to give a file a known length.
     */
    private static void write(String path, int size) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[size]);
        }
    }
}
