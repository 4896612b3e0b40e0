package com.miui.zeus.mimo.sdk;

import android.content.Context;

public class ComponentFactory {
    public static KeyedCache createComponent(Context context) {
        return new CacheDbHelper(context);
    }

    public static KeyedCache createComponent() {
        return new EmptyKeyedCache();
    }
}
