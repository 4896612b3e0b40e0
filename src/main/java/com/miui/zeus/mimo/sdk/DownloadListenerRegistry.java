/*
 * Keeps one download listener per package name in a process-wide singleton, so one part of the
 * code can register a listener and another can look it up or drop it by package name.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadListenerRegistry {
    private static volatile DownloadListenerRegistry instance;
    /**
     * ConcurrentHashMap allows calls from any thread, but it rejects null values, so addListener
     * with a null listener throws.
     */
    private Map<String, BaseMimoDownloadListener> listeners = new ConcurrentHashMap<>();

    private DownloadListenerRegistry() {

    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static DownloadListenerRegistry getInstance() {
        if (instance == null) {
            synchronized (DownloadListenerRegistry.class) {
                if (instance == null) {
                    instance = new DownloadListenerRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * All three methods ignore a null or empty package name: getListener returns null, while
     * addListener and removeListener do nothing.
     */
    public BaseMimoDownloadListener getListener(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        return listeners.get(packageName);
    }

    public void addListener(String packageName, BaseMimoDownloadListener listener) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        listeners.put(packageName, listener);
    }

    public void removeListener(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        listeners.remove(packageName);
    }
}
