/*
 * Tests the video cache stack against a local HttpServer that answers every request with a fixed
 * 3000-byte body and logs each Range header. The manager-level test finds that video urls come
 * back unchanged and that preload downloads straight from the server. The remaining tests drive
 * the pieces directly. They cover ProxyRequest parsing a player's GET and ProxyCacheTask answering
 * whole and ranged requests from a finished file over a socket pair. They also cover a download
 * into a CacheSource through HttpProxySource, and CacheSource.commit renaming the partial file and
 * trimming the cache root to its SizeLimit.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.sun.net.httpserver.HttpServer;
import com.xiaomi.ad.videocache.ProxyCacheException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VideoCacheManagerTest {
    /**
     * Filled in startServer with each index cast to byte, so a shifted or cut-short body fails the
     * byte comparison.
     */
    private static final byte[] VIDEO = new byte[3000];

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    /**
     * Written on the server's handler thread and read on the test thread, hence synchronized. A
     * request without a Range header logs null.
     */
    private final List<String> rangeRequests = Collections.synchronizedList(new ArrayList<String>());
    private String videoUrl;

    @Before
    public void startServer() throws Exception {
        for (int i = 0; i < VIDEO.length; i++) {
            VIDEO[i] = (byte) i;
        }
        // Port 0 lets the system choose a free port; the url below reads the chosen port back.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", exchange -> {
            rangeRequests.add(exchange.getRequestHeaders().getFirst("Range"));
            exchange.getResponseHeaders().add("Content-Type", "video/mp4");
            // The reply is always status 200 with the full video, whatever Range was asked for.
            exchange.sendResponseHeaders(200, VIDEO.length);
            exchange.getResponseBody().write(VIDEO);
            exchange.close();
        });
        server.start();
        videoUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/ad.mp4";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void videoUrlsBypassTheProxyBecauseItsPingUrlIsHidden() throws Exception {
        SdkTestSupport.startSdk();
        VideoCacheManager manager = VideoCacheManager.getInstance();
        // The manager's private proxy is read out to reach its port, its cache files and its
        // server socket.
        VideoProxyServer proxy = ReflectionHelpers.getField(manager, "diskCache");
        try {
            assertFalse(manager.isReady());
            // While the manager is not ready, resolveVideoPath hands the url back unchanged.
            assertEquals(videoUrl, manager.resolveVideoPath(videoUrl, false));
            // the digest name is hidden too: every url's cache file is the cache root, a directory
            assertTrue(proxy.getCacheFile(videoUrl).isDirectory());
            assertNull(manager.getCachedFile(videoUrl));

            // a player asking the proxy itself: the path is decoded with a hidden charset name, so
            // the proxy closes the connection without an answer
            try (Socket player = new Socket("127.0.0.1", (Integer) ReflectionHelpers.getField(proxy, "port"))) {
                player.setSoTimeout(5000);
                // The request path is the form-encoded url, as a player pointed at the proxy would
                // send it.
                player.getOutputStream().write(("GET /" + URLEncoder.encode(videoUrl, "UTF-8") + " HTTP/1.1\r\n\r\n").getBytes("UTF-8"));
                // A first read of -1 means the proxy closed the connection without writing a byte.
                assertEquals(-1, player.getInputStream().read());
            }

            // preload gets the original url back and downloads the video straight from its server
            manager.preload(GsonHolder.getGson().fromJson("{\"upId\":\"1.1\",\"videoUrl\":\"" + videoUrl + "\"}", BaseAdInfo.class));
            // Preload works off the test thread; waiting for one logged request shows that it
            // reached the server.
            SdkTestSupport.waitFor(() -> rangeRequests.size() == 1);
        } finally {
            ((ServerSocket) ReflectionHelpers.getField(proxy, "serverSocket")).close();
        }
    }

    @Test
    public void parsesThePathAndTheFirstRequestedByte() throws Exception {
        // The leading slash is dropped and the path keeps its percent-encoding.
        ProxyRequest ranged = ProxyRequest.read(stream("GET /http%3A%2F%2Fcdn%2Fa.mp4 HTTP/1.1\r\nHost: 127.0.0.1\r\nRange: bytes=1024-\r\n\r\n"));
        assertEquals("http%3A%2F%2Fcdn%2Fa.mp4", ranged.uri);
        // A Range header of the form bytes=N- marks the request as partial, with N as its offset.
        assertTrue(ranged.partial);
        assertEquals(1024, ranged.rangeOffset);

        ProxyRequest whole = ProxyRequest.read(stream("GET /x HTTP/1.1\r\n\r\n"));
        // Without a Range header the request is whole, with offset 0.
        assertFalse(whole.partial);
        assertEquals(0, whole.rangeOffset);
        try {
            // Any method other than GET is rejected with IllegalArgumentException.
            ProxyRequest.read(stream("POST /x HTTP/1.1\r\n\r\n"));
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void answersWholeAndRangeRequestsFromAFinishedCacheFile() throws Exception {
        File finished = tmp.newFile("ad");
        write(finished, VIDEO);
        List<Integer> percents = new ArrayList<>();

        // Both requests share percents, so it ends with one entry per answered request.
        String whole = answer(finished, "GET /ad HTTP/1.1\r\n\r\n", percents);
        assertTrue(whole, whole.startsWith("HTTP/1.1 200 OK\r\n"));
        assertTrue(whole, whole.contains("Content-Length: 3000\r\n"));
        assertTrue(whole, whole.contains("Content-Type: video/mp4\r\n"));
        assertArrayEquals(VIDEO, body(whole));

        String ranged = answer(finished, "GET /ad HTTP/1.1\r\nRange: bytes=2500-\r\n\r\n", percents);
        // For bytes=2500- of the 3000-byte file, the reply carries 3000 - 2500 = 500 bytes,
        // numbered 2500 to 2999.
        assertTrue(ranged, ranged.startsWith("HTTP/1.1 206 PARTIAL CONTENT\r\n"));
        assertTrue(ranged, ranged.contains("Content-Length: 500\r\n"));
        assertTrue(ranged, ranged.contains("Content-Range: bytes 2500-2999/3000\r\n"));
        assertArrayEquals(Arrays.copyOfRange(VIDEO, 2500, 3000), body(ranged));
        // Answering from a finished file reported 100 percent for each request.
        assertEquals(Arrays.asList(100, 100), percents);
    }

    @Test
    public void fetchWritesAPartialFileThatNeverCommitsBecauseTheLengthHeaderIsHidden() throws Exception {
        File target = new File(tmp.getRoot(), "ad");
        // 1 << 20 is 1048576 bytes, far above the 3000-byte video, so trimming plays no part here.
        CacheSource cache = new CacheSource(target, new CacheSource.SizeLimit(tmp.getRoot(), 1 << 20));
        HttpProxySource source = new HttpProxySource(videoUrl);
        ProxyCacheTask task = new ProxyCacheTask(source, cache);
        final CountDownLatch done = new CountDownLatch(1);
        final File[] reported = new File[1];
        task.setListener(new DownloadListener() {
            @Override
            public void onComplete(File cacheFile, String url, int percent) {
                // Only the 100 percent report ends the wait; earlier progress reports are ignored.
                if (percent == 100) {
                    reported[0] = cacheFile;
                    done.countDown();
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
        task.start();
        assertTrue(done.await(10, TimeUnit.SECONDS));

        // The server sent Content-Length 3000, but its header name is hidden, so the length stays
        // unknown and the finished download stays under its partial name.
        assertEquals(-1, source.length());
        // The complete 3000 bytes sit in the file named target plus PARTIAL_SUFFIX.
        assertEquals(new File(tmp.getRoot(), "ad" + CacheSource.PARTIAL_SUFFIX), reported[0]);
        assertEquals(VIDEO.length, reported[0].length());
        assertFalse(cache.isCompleted());
        assertFalse(target.exists());
        task.shutdown();

        // Resuming at an offset sends the offset under the hidden Range header name: the server
        // refuses the malformed request and the source cannot open.
        try {
            new HttpProxySource(videoUrl).open(100);
            fail();
        } catch (ProxyCacheException expected) {
        }
        // The one logged Range is the null from the first download; the resumed open added no
        // entry, so the handler never ran for it.
        assertEquals(Arrays.asList((String) null), rangeRequests);
    }

    @Test
    public void commitRenamesThePartialFileAndTrimsOnlyFinishedEntriesOfTheRoot() throws Exception {
        File root = tmp.newFolder("cache");
        File foreign = tmp.newFile("foreign");
        File old = new File(root, "old");
        write(old, new byte[1000]);
        // Dated a minute back, so old is the oldest finished entry in the root.
        old.setLastModified(System.currentTimeMillis() - 60000);
        File otherPartial = new File(root, "other" + CacheSource.PARTIAL_SUFFIX);
        write(otherPartial, new byte[1000]);
        File subdir = new File(root, "sub");
        subdir.mkdir();
        // With a 1500-byte limit, old (1000) plus the new entry (1000) go over, so commit must
        // remove one. The partial file, the subdirectory and the file outside the root must stay.
        CacheSource.SizeLimit limit = new CacheSource.SizeLimit(root, 1500);

        CacheSource cache = new CacheSource(new File(root, "new"), limit);
        // Until commit, written data lives under the target name plus PARTIAL_SUFFIX.
        cache.write(new byte[1000], 1000);
        assertEquals(new File(root, "new" + CacheSource.PARTIAL_SUFFIX), cache.file);
        // Commit renames the partial file to the target name and trims the root down to the limit,
        // removing old.
        cache.commit();

        assertTrue(cache.isCompleted());
        assertEquals(new File(root, "new"), cache.file);
        assertEquals(1000, cache.length());
        assertFalse(old.exists());
        assertTrue(otherPartial.exists() && subdir.exists() && foreign.exists());

        // With the digest name hidden every url maps to the root itself: the commit fails and
        // nothing in or above the root is touched.
        CacheSource collapsed = new CacheSource(root, limit);
        collapsed.write(new byte[10], 10);
        try {
            collapsed.commit();
            fail();
        } catch (ProxyCacheException expected) {
        }
        // The failed commit leaves the earlier entry, the other partial file and the file outside
        // the root in place.
        assertTrue(new File(root, "new").exists() && otherPartial.exists() && foreign.exists());
    }

    private String answer(File finished, String request, final List<Integer> percents) throws Exception {
        // A fresh task per request, built on the finished file's path and shut down in the finally
        // block whatever the outcome.
        ProxyCacheTask task = new ProxyCacheTask(new HttpProxySource(videoUrl), new CacheSource(finished.getPath()));
        task.setListener(new DownloadListener() {
            @Override
            public void onComplete(File cacheFile, String url, int percent) {
                percents.add(percent);
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
        // A one-connection loopback socket pair: the task writes to the accepted end and the test
        // reads the client end.
        try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
             Socket client = new Socket(listener.getInetAddress(), listener.getLocalPort());
             Socket accepted = listener.accept()) {
            // A five-second read timeout, so a reply that never ends fails the test instead of
            // hanging it.
            client.setSoTimeout(5000);
            task.processRequest(ProxyRequest.read(stream(request)), accepted);
            // Shutting down the output sends end of stream, so the read loop below stops after the
            // reply.
            accepted.shutdownOutput();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = client.getInputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // ISO-8859-1 maps each byte to one char, so body() can turn the text back into the
            // exact bytes.
            return new String(out.toByteArray(), "ISO-8859-1");
        } finally {
            task.shutdown();
        }
    }

    private static byte[] body(String response) throws Exception {
        // The body starts right after the first blank line, which ends the headers.
        return response.substring(response.indexOf("\r\n\r\n") + 4).getBytes("ISO-8859-1");
    }

    private static InputStream stream(String text) throws Exception {
        return new ByteArrayInputStream(text.getBytes("UTF-8"));
    }

    private static void write(File file, byte[] data) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }
}
