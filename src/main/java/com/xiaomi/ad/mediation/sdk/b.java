package com.xiaomi.ad.mediation.sdk;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.a.p.p.ck;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapts a native-express load listener to the Bridge protocol, turning a list of ad Bridges into
 * ck-wrapped ads. The class also builds the ValueSets that senders pass: {@code b.a(n).a(slot, value).b()}.
 */
public class b implements Bridge {
    private final TTAdNative.NativeExpressAdListener listener;
    private ValueSet values;

    /** The empty ValueSet. */
    public static final ValueSet a = new Values(new HashMap<Integer, Object>());

    /** A Bridge that takes every call and answers null; senders use it when given none. */
    public static final Bridge NULL_BRIDGE = new b(null);

    private Map<Integer, Object> slots;

    private b(int capacity) {
        this.listener = null;
        this.slots = new HashMap<>(capacity);
    }

    public static b a(int capacity) {
        return new b(capacity);
    }

    public b a(int slot, Object value) {
        slots.put(slot, value);
        return this;
    }

    public ValueSet b() {
        return new Values(new HashMap<>(slots));
    }

    /** Values kept boxed by slot; a slot that is missing or of another type reads as null, 0 or false. */
    private static final class Values implements ValueSet {
        private final Map<Integer, Object> values;

        Values(Map<Integer, Object> values) {
            this.values = values;
        }

        @Override
        public <T> T objectValue(int slot, Class<T> type) {
            Object value = values.get(slot);
            return type.isInstance(value) ? type.cast(value) : null;
        }

        @Override
        public int intValue(int slot) {
            Object value = values.get(slot);
            return value instanceof Number ? ((Number) value).intValue() : 0;
        }

        @Override
        public float floatValue(int slot) {
            Object value = values.get(slot);
            return value instanceof Number ? ((Number) value).floatValue() : 0f;
        }

        @Override
        public boolean booleanValue(int slot) {
            return Boolean.TRUE.equals(values.get(slot));
        }
    }

    public b(TTAdNative.NativeExpressAdListener listener) {
        this.listener = listener;
        this.values = b.a;
    }

    @Override
    public ValueSet values() {
        return values;
    }

    @Override
    public <T> T call(int methodId, ValueSet obj, Class<T> referType) {
        // With a null listener nothing is dispatched, and the hook p is skipped as well.
        if (listener == null) {
            return null;
        }
        switch (methodId) {
            case 153101:
                int code = obj.intValue(0);
                // Error ids carry the code in slot 0 and the message in slot 1.
                String message = obj.objectValue(1, String.class);
                listener.onError(code, message);
                break;
            case 153102:
                List<Bridge> bridges = obj.objectValue(0, List.class);
                // A missing list is treated as empty, so the listener still receives a non-null
                // empty list.
                if (bridges == null) {
                    bridges = new ArrayList<>(0);
                }
                List<TTNativeExpressAd> expressAdList = new ArrayList<>();
                for (Bridge bridge : bridges) {
                    // Each element is wrapped as it comes, so a list of 3 Bridges produces 3 ads
                    // in the same order.
                    expressAdList.add(new ck(bridge));
                }

                listener.onNativeExpressAdLoad(expressAdList);
                break;
        }
        
        // Runs after dispatch for every id, including ids this switch does not handle.
        p(methodId, obj, referType);

        return null;
    }

    protected void p(int methodId, ValueSet obj, Class callType) {
        
    }
}
