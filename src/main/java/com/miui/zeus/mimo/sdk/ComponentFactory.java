/*
 * Returns a CacheDbHelper as the KeyedCache when a Context is given, and an EmptyKeyedCache
 * otherwise.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;

public class ComponentFactory {
    public static KeyedCache createSourceInfoStorage(Context context) {
        return new CacheDbHelper(context);
    }

    public static KeyedCache createSourceInfoStorage() {
        return new EmptyKeyedCache();
    }
}
