/*
 * Checks two LRU caches: a byte-array cache weighed by array length that evicts the least recently
 * used entry and trims to a share, and an ObservedBitmapCache that reports each put and get to a
 * CacheListener while contains and trim reach the inner cache unreported.
 */
package com.bytedance.sdk.component.cache.lru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.bytedance.sdk.component.image.impl.cache.CacheListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LruCachesTest {

    @Test
    public void byteCacheWeighsByLengthEvictsLeastRecentAndTrimsToAShare() {
        ByteArrayCache cache = new ByteArrayCache(4000, 16);
        byte[] a = new byte[1000];
        assertTrue(cache.put("a", a));
        assertTrue(cache.put("b", new byte[1000]));
        assertTrue(cache.put("c", new byte[1500]));
        // Reading a makes it most recent, so b becomes the oldest entry.
        assertSame(a, cache.get("a"));
        // 1000 + 1000 + 1500 + 1000 is 4500 bytes, over 4000, so the least recent entry, b, goes.
        assertTrue(cache.put("d", new byte[1000]));
        assertFalse(cache.contains("b"));
        // After trimming to a quarter, only d, the most recent 1000 bytes, is left.
        cache.trim(0.25);
        assertTrue(cache.contains("d"));
        assertFalse(cache.contains("a") || cache.contains("c"));
        // A null key or a null value is refused with false.
        assertFalse(cache.put(null, a));
        assertFalse(cache.put("e", null));
    }

    @Test
    public void observedBitmapCacheReportsPutsAndGetsButNotContains() {
        final List<String> seen = new ArrayList<>();
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        BitmapCache inner = new BitmapCache(400, 4);
        ObservedBitmapCache cache = new ObservedBitmapCache(inner, new CacheListener() {
            @Override public void onPut(String key, boolean saved) { seen.add("put " + key + " " + saved); }
            @Override public void onGet(String key, Bitmap value) { seen.add("get " + key + " " + (value != null)); }
        });
        assertTrue(cache.put("k", bitmap));
        // The refused null bitmap is still reported, as a put with saved false.
        assertFalse(cache.put("n", null));
        assertSame(bitmap, cache.get("k"));
        assertNull(cache.get("x"));
        // contains reaches the inner cache but leaves no listener entry.
        assertTrue(cache.contains("k"));
        cache.trim(0.5);
        assertFalse(inner.contains("k"));
        assertEquals("[put k true, put n false, get k true, get x false]", seen.toString());
    }
}
