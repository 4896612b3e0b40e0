/*
 * Checks splash bridges: click-eye and card senders whose calls reach the ready, click and close
 * methods of their listeners, and a receiver whose call ids reach SplashAdListener. The ad helper
 * records each event name, marked when the listener got no ad object, so one string comparison
 * covers every call and its argument.
 */
package com.bytedance.sdk.openadsdk.ut.p.p.p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.xiaomi.ad.mediation.sdk.b;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class SplashBridgesTest {
    private final List<Object> events = new ArrayList<>();

    /**
     * The suffix appears only if the listener was handed something other than an a.p.p.yp
     * instance.
     */
    private void ad(String name, CSJSplashAd ad) {
        events.add(ad instanceof com.bytedance.sdk.openadsdk.a.p.p.yp ? name : name + " without ad");
    }

    @Test
    public void clickEyeAndCardSendersReachTheirListeners() {
        final com.bytedance.sdk.openadsdk.a.yp.yp.yp splashAd = new com.bytedance.sdk.openadsdk.a.yp.yp.yp();
        com.bytedance.sdk.openadsdk.ut.p.yp.p.e eye = new com.bytedance.sdk.openadsdk.ut.p.yp.p.e(new e(
                new CSJSplashAd.SplashClickEyeListener() {
                    @Override public void onSplashClickEyeReadyToShow(CSJSplashAd ad) { ad("eye ready", ad); }
                    @Override public void onSplashClickEyeClick() { events.add("eye click"); }
                    @Override public void onSplashClickEyeClose() { events.add("eye close"); }
                }) {
            @Override
            protected void p(int methodId, ValueSet obj, Class callType) {
                // Records whether call 113101 carries in slot 0 the same splashAd given to eye.p;
                // the expected list has this true right after eye ready.
                if (methodId == 113101) events.add(obj.objectValue(0, Bridge.class) == splashAd);
            }
        });
        com.bytedance.sdk.openadsdk.ut.p.yp.p.yp card = new com.bytedance.sdk.openadsdk.ut.p.yp.p.yp(new yp(
                new CSJSplashAd.SplashCardListener() {
                    @Override public void onSplashCardReadyToShow(CSJSplashAd ad) { ad("card ready", ad); }
                    @Override public void onSplashCardClick() { events.add("card click"); }
                    @Override public void onSplashCardClose() { events.add("card close"); }
                }));
        // The three calls on each sender leave ready, click and close, in that order.
        eye.p(splashAd);
        eye.p();
        eye.yp();
        card.p(splashAd);
        card.p();
        card.yp();
        // A sender with a null receiver adds nothing and does not throw.
        new com.bytedance.sdk.openadsdk.ut.p.yp.p.e(null).p(splashAd);
        assertEquals("[eye ready, true, eye click, eye close, card ready, card click, card close]", events.toString());
    }

    @Test
    public void splashListenerGetsShowClickAndCloseWithItsType() {
        p receiver = new p(new CSJSplashAd.SplashAdListener() {
            @Override public void onSplashAdShow(CSJSplashAd ad) { ad("show", ad); }
            @Override public void onSplashAdClick(CSJSplashAd ad) { ad("click", ad); }
            @Override public void onSplashAdClose(CSJSplashAd ad, int type) { ad("close " + type, ad); }
        });
        receiver.call(111101, b.a(1).a(0, b.NULL_BRIDGE).b(), Void.class);
        receiver.call(111102, b.a(1).a(0, b.NULL_BRIDGE).b(), Void.class);
        // Slot 1 holds the close type, which reaches onSplashAdClose as 2.
        receiver.call(111103, b.a(2).a(0, b.NULL_BRIDGE).a(1, 2).b(), Void.class);
        assertEquals("[show, click, close 2]", events.toString());
        // A receiver without a listener answers null.
        assertTrue(new p(null).call(111101, b.a, Object.class) == null);
    }
}
