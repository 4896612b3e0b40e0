/*
 * Drives ImageEngine against a local HttpServer that counts each request, holds it until the serve
 * latch is released and answers /a.png with a 3x2 PNG and every other path with 404. Holding
 * replies lets a test queue several loads of one URL before any fetch ends, and the hit count then
 * shows how many fetches reached the network. Type 2 loads give a Bitmap and type 3 loads give the
 * raw bytes, as the casts in the tests show.
 */
package com.bytedance.sdk.component.image.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.bytedance.sdk.component.chain.stage.SuccessHandler;
import com.bytedance.sdk.component.image.ImageCallback;
import com.bytedance.sdk.component.image.ImageResult;
import com.bytedance.sdk.component.image.impl.cache.CacheListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageEngineTest {
    /**
     * A fresh folder per test, so no disk cache carries over between tests.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    private final AtomicInteger hits = new AtomicInteger();
    /**
     * Released by each test once its loads are queued, and again in stopServer so no handler stays
     * blocked.
     */
    private final CountDownLatch serve = new CountDownLatch(1);
    private byte[] png;
    private String base;

    /** Records what each callback got. */
    private static class Recorder implements ImageCallback {
        /**
         * Callbacks may come on worker threads, hence a concurrent list.
         */
        final List<Object> got = new CopyOnWriteArrayList<>();
        final CountDownLatch done;
        Recorder(int count) { done = new CountDownLatch(count); }
        @Override public void onSuccess(ImageResult result) { got.add(result); done.countDown(); }
        /**
         * Failures are kept as code:message, so two equal failures compare equal.
         */
        @Override public void onFailed(int code, String message, Throwable error) { got.add(code + ":" + message); done.countDown(); }
        Recorder await() throws InterruptedException { assertTrue(done.await(10, TimeUnit.SECONDS)); return this; }
        Recorder run(ImageEngine engine, String url, int type) throws InterruptedException {
            engine.load(url, type, this);
            return await();
        }
    }

    @Before
    public void startServer() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An empty 3x2 RGB image encoded as PNG; the tests check these dimensions after decoding.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", out);
        png = out.toByteArray();
        // Port 0 lets the system pick a free port, read back for base below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            try { serve.await(10, TimeUnit.SECONDS); } catch (InterruptedException ignored) { }
            boolean found = exchange.getRequestURI().getPath().equals("/a.png");
            // Length -1 sends the 404 with no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.length : -1);
            if (found) exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        serve.countDown();
        server.stop(0);
    }

    @Test
    public void requestsForOneKeyShareOneFetchAndARepeatComesFromMemory() throws Exception {
        final List<Bitmap> memoryHits = new CopyOnWriteArrayList<>();
        ImageEngine engine = new ImageEngine(tmp.getRoot(), new CacheListener() {
            @Override public void onPut(String key, boolean saved) { }
            @Override public void onGet(String key, Bitmap value) { if (value != null) memoryHits.add(value); }
        });
        Recorder first = new Recorder(2);
        // Both loads start before any reply, so the second finds the first fetch still running.
        engine.load(base + "/a.png", 2, first);
        engine.load(base + "/a.png", 2, first);
        serve.countDown();
        first.await();
        ImageResult a = (ImageResult) first.got.get(0);
        Bitmap bitmap = (Bitmap) a.getData();
        assertEquals(3, bitmap.getWidth());
        assertEquals(2, bitmap.getHeight());
        // One decode feeds both callbacks: the same Bitmap object.
        assertSame(bitmap, ((ImageResult) first.got.get(1)).getData());
        assertNotNull(a.getHeaders());

        // A load after the fetch finished is served from memory: same Bitmap, no headers, one
        // memory hit and still one request.
        ImageResult again = (ImageResult) new Recorder(1).run(engine, base + "/a.png", 2).got.get(0);
        assertSame(bitmap, again.getData());
        assertNull(again.getHeaders());
        assertEquals(1, memoryHits.size());
        assertEquals(1, hits.get());
    }

    @Test
    public void rawBytesComeFromMemoryThenDiskBeforeTheNetwork() throws Exception {
        serve.countDown();
        // A null listener is accepted.
        ImageEngine engine = new ImageEngine(tmp.getRoot(), null);
        assertArrayEquals(png, (byte[]) ((ImageResult) new Recorder(1).run(engine, base + "/a.png", 3).got.get(0)).getData());
        // The repeat is served without a request, as the final hit count of 1 shows.
        assertArrayEquals(png, (byte[]) ((ImageResult) new Recorder(1).run(engine, base + "/a.png", 3).got.get(0)).getData());
        // A new engine on the same folder starts with empty memory, so this Bitmap is decoded from
        // the bytes saved to disk.
        ImageEngine restarted = new ImageEngine(tmp.getRoot(), null);
        Object fromDisk = ((ImageResult) new Recorder(1).run(restarted, base + "/a.png", 2).got.get(0)).getData();
        assertEquals(3, ((Bitmap) fromDisk).getWidth());
        assertEquals(1, hits.get());
    }

    @Test
    public void aFailedFetchFailsEveryWaiterOnTheKey() throws Exception {
        ImageEngine engine = new ImageEngine(tmp.getRoot(), null);
        Recorder recorder = new Recorder(2);
        engine.load(base + "/missing.png", 2, recorder);
        engine.load(base + "/missing.png", 2, recorder);
        serve.countDown();
        recorder.await();
        assertEquals(2, recorder.got.size());
        // The 404 comes back with code 0 to both waiters, with equal messages.
        assertTrue(recorder.got.get(0).toString().startsWith("0:"));
        assertEquals(recorder.got.get(0), recorder.got.get(1));
    }

    @Test
    public void rawResultWithoutRawBytesFailsOnly() {
        ImageEngine engine = new ImageEngine(tmp.getRoot(), null);
        Recorder recorder = new Recorder(1);
        // The request is built directly and handed a success stage holding a Bitmap, so no fetch
        // happens; the callback has run before setStage returns, with no await.
        new ImageRequest(engine, base + "/none.png", 3, recorder)
                .setStage(new SuccessHandler<>(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), null, null, false));
        assertEquals("[2000:final data is not raw]", recorder.got.toString());
    }
}
