package com.miui.zeus.mimo.sdk.action;

import android.content.Context;
import android.content.Intent;

/**
 * Opens an installed app for the activation popup's open button. It answers whether the app
 * could be opened; when it could not, the caller falls back to a notification.
 */
public class RemoteInstallProxy {
    private final Context context;

    public RemoteInstallProxy(Context context) {
        this.context = context;
    }

    /**
     * Only packageName decides what opens. Returns false with no context, no package, no launch
     * Activity, or when starting it throws.
     */
    public boolean launchApp(String slotType, String packageName, String id) {
        if (context == null || packageName == null) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        // NEW_TASK is needed because the context may not be an Activity, and Android refuses such
        // a start without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
