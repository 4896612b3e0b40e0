/*
 * Process-wide registry that maps string keys to MimoRetrieverFrameBitmapControl objects;
 * getBitmap asks the control stored under a key for its bitmap. The singleton is created lazily
 * with double-checked locking on a volatile field. The map is a ConcurrentHashMap, so put, remove
 * and getBitmap can be called from different threads. Empty or null keys and null controls are
 * ignored.
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.common.MimoRetrieverFrameBitmapControl;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FrameBitmapCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile FrameBitmapCache instance;
    /**
     * ConcurrentHashMap rejects null keys and values; put, remove and getBitmap avoid this with
     * their own empty and null checks.
     */
    private Map<String, MimoRetrieverFrameBitmapControl> controls = new ConcurrentHashMap<>();

    private FrameBitmapCache() {
    }

    public static FrameBitmapCache getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 401, new Class[0], FrameBitmapCache.class);
        if (result.isSupported) {
            return (FrameBitmapCache) result.result;
        }
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance. The volatile field makes the finished object visible to readers
        // outside the lock.
        if (instance == null) {
            synchronized (FrameBitmapCache.class) {
                if (instance == null) {
                    instance = new FrameBitmapCache();
                }
            }
        }
        return instance;
    }

    public void remove(String key) {
        if (!PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 402, new Class[]{String.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(key)) {
            controls.remove(key);
        }
    }

    public void put(String key, MimoRetrieverFrameBitmapControl control) {
        // A second put with the same key replaces the earlier control.
        if (!PatchProxy.proxy(new Object[]{key, control}, this, changeQuickRedirect, false, 403, new Class[]{String.class, MimoRetrieverFrameBitmapControl.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(key) && control != null) {
            controls.put(key, control);
        }
    }


    /**
     * Returns null for an empty id or an unregistered one; otherwise it returns whatever the
     * stored control's getBitmap gives.
     */
    public Bitmap getBitmap(String id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 404, new Class[]{String.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        MimoRetrieverFrameBitmapControl control = controls.get(id);
        if (control == null) {
            return null;
        }
        return control.getBitmap();
    }
}
