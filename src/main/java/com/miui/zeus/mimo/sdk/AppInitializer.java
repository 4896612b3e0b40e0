/*
 * One start-up step that AdSdkInitializer runs with the host Application.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Application;

public interface AppInitializer {
    void initialize(Application application);
}
