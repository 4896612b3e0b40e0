/*
 * Checks the values and calls that carry loaded ads across the Bridge protocol. Each test fills
 * ValueSets slot by slot, passes them with numeric method ids to call on an object built around a
 * TTAdNative listener, and compares what that listener appended to events. Results are read by
 * position because events keeps call order. The ads delivered are checked only by their app-side
 * wrapper type.
 */
package com.xiaomi.ad.mediation.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.a.p.p.ck;
import com.bytedance.sdk.openadsdk.a.p.p.mr;
import com.bytedance.sdk.openadsdk.a.p.p.pm;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoadAdaptersTest {
    /**
     * JUnit makes a new instance for each test, so this starts empty every time.
     */
    private final List<Object> events = new ArrayList<>();

    @Test
    public void builtValuesReadBackBySlotWithDefaultsForMissingOrOtherTypes() {
        ValueSet vs = b.a(4).a(0, 7).a(1, 2.5f).a(2, true).a(3, "s").b();
        assertEquals(7, vs.intValue(0));
        assertEquals(2.5f, vs.floatValue(1), 0f);
        assertTrue(vs.booleanValue(2));
        assertEquals("s", vs.objectValue(3, String.class));
        // A slot holding another type, or slot 9 beyond the four set, reads as the default (null,
        // 0, 0f, false) rather than failing.
        assertNull(vs.objectValue(0, String.class));
        assertEquals(0, vs.intValue(3));
        assertEquals(0f, vs.floatValue(9), 0f);
        assertFalse(vs.booleanValue(9));
        assertNull(b.NULL_BRIDGE.call(153101, vs, Void.class));
        assertEquals(b.a, new yp(null).values());
    }

    @Test
    public void feedAdapterWrapsEachAdBridgeAndPassesErrors() {
        yp adapter = new yp(new TTAdNative.FeedAdListener() {
            @Override public void onError(int code, String message) { events.add(code + ":" + message); }
            @Override public void onFeedAdLoad(List<TTFeedAd> ads) { events.add(ads); }
        });
        // Two bridges arrive as one list of two feed-ad wrappers; an empty argument set still
        // reaches the listener, as an empty list.
        adapter.call(164102, b.a(1).a(0, Arrays.asList(b.NULL_BRIDGE, b.NULL_BRIDGE)).b(), Void.class);
        adapter.call(164102, b.a, Void.class);
        // The error code in slot 0 and the message in slot 1 reach onError, recorded as
        // "40001:msg".
        adapter.call(164101, b.a(2).a(0, 40001).a(1, "msg").b(), Void.class);
        List<?> ads = (List<?>) events.get(0);
        assertEquals(2, ads.size());
        assertTrue(ads.get(0) instanceof mr && ads.get(1) instanceof mr);
        assertEquals(new ArrayList<>(), events.get(1));
        assertEquals("40001:msg", events.get(2));
    }

    @Test
    public void nativeExpressAdapterStillDeliversAdsBesideTheBuilder() {
        b adapter = new b(new TTAdNative.NativeExpressAdListener() {
            @Override public void onError(int code, String message) { events.add(code + ":" + message); }
            @Override public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) { events.addAll(ads); }
        });
        // addAll puts the ad itself in events, so element 0 is the wrapper.
        adapter.call(153102, b.a(1).a(0, Arrays.asList((Bridge) b.NULL_BRIDGE)).b(), Void.class);
        // Only slot 0 is set, so the message arrives as null, recorded as "3:null".
        adapter.call(153101, b.a(2).a(0, 3).b(), Void.class);
        assertTrue(events.get(0) instanceof ck);
        assertEquals("3:null", events.get(1));
    }

    @Test
    public void rewardAdapterDeliversLoadedAndCachedAds() {
        q adapter = new q(new TTAdNative.RewardVideoAdListener() {
            @Override public void onError(int code, String message) { events.add("error"); }
            @Override public void onRewardVideoAdLoad(TTRewardVideoAd ad) { events.add(ad); }
            @Override public void onRewardVideoCached(TTRewardVideoAd ad) { events.add(ad); }
            @Override public void onRewardVideoCached() { events.add("cached"); }
        });
        // Each of the two ids delivers a wrapped ad, and the id with no arguments reaches the
        // no-argument cached callback; a size of 3 shows no onError was called.
        adapter.call(124102, b.a(1).a(0, b.NULL_BRIDGE).b(), Void.class);
        adapter.call(124103, b.a(1).a(0, b.NULL_BRIDGE).b(), Void.class);
        adapter.call(124104, b.a, Void.class);
        assertTrue(events.get(0) instanceof pm && events.get(1) instanceof pm);
        assertEquals("cached", events.get(2));
        assertEquals(3, events.size());
    }
}
