/*
 * Checks native ad bridges from the listener side: an easy-play sender whose calls reach an
 * EasyPlayWidgetListener, and two receivers whose call(methodId, values, type) reaches the
 * matching listener method. The events list records every listener call in order, so each
 * assertion reads its slots by position.
 */
package com.bytedance.sdk.openadsdk.u.p.p.p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.a.p.p.po;
import com.xiaomi.ad.mediation.sdk.b;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAdBridgesTest {
    private final List<Object> events = new ArrayList<>();

    @Test
    public void easyPlaySenderReachesEachListenerMethodAndGetsTheArea() {
        final JSONObject area = new JSONObject();
        JSONObject info = new JSONObject();
        com.bytedance.sdk.openadsdk.u.p.yp.p.yp sender = new com.bytedance.sdk.openadsdk.u.p.yp.p.yp(new yp(
                new TTNativeAd.EasyPlayWidgetListener() {
                    @Override public void onInfo(JSONObject json) { events.add("info"); events.add(json); }
                    @Override public JSONObject getEstimatedInteractionArea() { return area; }
                    @Override public void onCanRenderSuccess(JSONObject json) { events.add("ok"); }
                    @Override public void onCanRenderFail(JSONObject json) { events.add("fail"); }
                    @Override public void onClose() { events.add("close"); }
                }));
        // The five calls below leave info, the same json, ok, fail and close in events, and the
        // area comes back unchanged.
        sender.p(info);
        assertSame(area, sender.p());
        sender.yp(info);
        sender.e(info);
        sender.yp();
        assertEquals("info", events.get(0));
        assertSame(info, events.get(1));
        assertEquals("[ok, fail, close]", events.subList(2, 5).toString());
        // With a null listener, or no receiver at all, the area comes back null instead of an
        // exception.
        assertNull(new com.bytedance.sdk.openadsdk.u.p.yp.p.yp(new yp(null)).p());
        assertNull(new com.bytedance.sdk.openadsdk.u.p.yp.p.yp(null).p());
    }

    @Test
    public void renderAndInteractionReceiversReadTheirSlots() {
        View view = new View(RuntimeEnvironment.getApplication());
        // Method 142101 with slots 0 to 3 set reaches the lambda as view, 320, 50 and true in slot
        // order.
        new e((v, w, h, auto) -> events.add(v == view ? w + "x" + h + ":" + auto : "wrong view"))
                .call(142101, b.a(4).a(0, view).a(1, 320f).a(2, 50f).a(3, true).b(), Void.class);
        p receiver = new p(new TTNativeAd.AdInteractionListener() {
            @Override public void onAdClicked(View v, TTNativeAd ad) { events.add("click"); events.add(ad); }
            @Override public void onAdCreativeClick(View v, TTNativeAd ad) { events.add("creative"); }
            @Override public void onAdShow(TTNativeAd ad) { events.add("show"); }
        });
        // Ids 141101, 141102 and 141103 reach onAdClicked, onAdCreativeClick and onAdShow, in that
        // order.
        receiver.call(141101, b.a(2).a(0, view).a(1, b.NULL_BRIDGE).b(), Void.class);
        receiver.call(141102, b.a(2).a(0, view).a(1, b.NULL_BRIDGE).b(), Void.class);
        receiver.call(141103, b.a(1).a(0, b.NULL_BRIDGE).b(), Void.class);
        assertEquals("320.0x50.0:true", events.get(0));
        assertEquals("click", events.get(1));
        // A null bridge in the ad slot still reaches onAdClicked with a non-null ad of type po.
        assertTrue(events.get(2) instanceof po);
        assertEquals("[creative, show]", events.subList(3, 5).toString());
    }
}
