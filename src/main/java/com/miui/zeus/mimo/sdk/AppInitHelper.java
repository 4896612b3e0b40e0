package com.miui.zeus.mimo.sdk;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Starts what the SDK's classes need running: resumed-activity tracking, the install receiver and
 * the resource cache.
 */
public final class AppInitHelper {
    private AppInitHelper() {
    }

    public static void init(Application application) {
        // Each call registers again, so it must run once per process to avoid duplicate callbacks
        // and receivers.
        application.registerActivityLifecycleCallbacks(ActivityManager.getInstance());
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // Package-added broadcasts carry a package: URI, and without this scheme the filter would
        // match none of them.
        filter.addDataScheme("package");
        application.registerReceiver(new PackageAddedReceiver(), filter);
        ResourceCacheManager.init(application);
    }
}
