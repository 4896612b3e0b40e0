/*
 * Process-wide registry that holds StringCallback listeners through weak references, so
 * registering does not keep a listener alive. Both register and notifyListeners prune cleared
 * references first. notifyListeners then calls onResult with the request id on each listener that
 * is still reachable. The single instance comes from the nested holder class.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 弱引用持有回调，避免内存泄露
 */
public final class StringCallbackRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final List<WeakReference<StringCallback>> listeners = new ArrayList<>();

    private StringCallbackRegistry() {
    }

    private void pruneDeadReferences() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1222, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List<WeakReference<StringCallback>> deadList = new ArrayList<>();
        // The null seed makes removeAll also strip any null entries from the list, together with
        // references whose listener has been collected.
        deadList.add(null);
        for (int i = 0; i < listeners.size(); i++) {
            WeakReference<StringCallback> reference = listeners.get(i);
            if (reference != null && reference.get() == null) {
                deadList.add(reference);
            }
        }
        listeners.removeAll(deadList);
    }

    public static StringCallbackRegistry getInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1221, new Class[0], StringCallbackRegistry.class);
        if (patchProxyResult.isSupported) {
            return (StringCallbackRegistry) patchProxyResult.result;
        }
        return RegistryHolder.getInstance();
    }

    public void register(StringCallback listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 1223, new Class[]{StringCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        pruneDeadReferences();
        // There is no duplicate check: a listener registered twice gets two references and is
        // called twice per notification.
        listeners.add(new WeakReference<>(listener));
    }

    /**
     * 通知所有仍存活的监听
     */
    public void notifyListeners(String requestId) {
        if (PatchProxy.proxy(new Object[]{requestId}, this, changeQuickRedirect, false, 1224, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        pruneDeadReferences();
        for (int i = 0; i < listeners.size(); i++) {
            WeakReference<StringCallback> reference = listeners.get(i);
            // A reference can still be cleared between pruning and this read, hence the second
            // null check on the listener itself.
            if (reference != null) {
                StringCallback listener = reference.get();
                if (listener != null) {
                    listener.onResult(requestId);
                }
            }
        }
    }

    /**
     * Holder idiom: the instance is built when this class is first initialized, which the JVM does
     * once even under concurrent access.
     */
    public static class RegistryHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final StringCallbackRegistry instance = new StringCallbackRegistry();

        private RegistryHolder() {
        }

        public static StringCallbackRegistry getInstance() {
            return instance;
        }
    }
}
