/*
 * Typed wrapper over one private SharedPreferences file named at construction. No Context is taken
 * when it is built. Every read and write looks up the file through SdkContext.getAppContext() at
 * call time, so each call depends on that context being available then. clear affects only this
 * named file.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences file of the host app; the context is taken when it is used.
 */
public class PreferenceStore {
    private final String name;

    public PreferenceStore(String name) {
        this.name = name;
    }

    /**
     * The platform keeps one SharedPreferences instance per name, so fetching it on every call
     * does not reload the file each time.
     */
    private SharedPreferences prefs() {
        return SdkContext.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putLong(String key, long value) {
        // apply() makes the value visible to later gets at once but writes to disk asynchronously;
        // the same holds for every put and for clear.
        prefs().edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void clear() {
        prefs().edit().clear().apply();
    }
}
