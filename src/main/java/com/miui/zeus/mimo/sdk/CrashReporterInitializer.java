/*
 * Installs the shared uncaught-exception reporter when this initializer runs; the application
 * argument is not used.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Application;

public class CrashReporterInitializer implements AppInitializer {
    @Override
    public void initialize(Application application) {
        UncaughtExceptionReporter.getInstance().install();
    }
}
