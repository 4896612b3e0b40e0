/*
 * Runs a fixed list of initializers in array order the first time init gets a non-null
 * Application; later calls do nothing.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Application;

/**
 * Runs each start-up initializer once per process.
 */
public final class AdSdkInitializer {
    private static final AppInitializer[] INITIALIZERS = {
            new CrashReporterInitializer(),
            new SafeInitializer(),
            new LandingPageInitializer(),
            new ApplicationStarter(),
            new ActivatePopupInitializer(),
            new BroadcastRegistrar(),
            new DebugModeController()
    };
    private static boolean initialized;

    private AdSdkInitializer() {
    }

    public static synchronized void init(Application application) {
        if (initialized || application == null) {
            return;
        }
        // The flag is set before the loop, so a later call does not retry an initializer that
        // threw.
        initialized = true;
        for (AppInitializer initializer : INITIALIZERS) {
            initializer.initialize(application);
        }
    }
}
