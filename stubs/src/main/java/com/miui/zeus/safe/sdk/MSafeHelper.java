// Stand-in for the security SDK's entry (another product's code, not in this tree).
// It only keeps the Application it is handed at start-up.
package com.miui.zeus.safe.sdk;

import android.app.Application;

public class MSafeHelper {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
