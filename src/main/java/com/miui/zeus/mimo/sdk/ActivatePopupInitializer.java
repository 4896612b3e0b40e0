/*
 * Application initializer whose only work is to start ActivatePopupManager processing; the
 * Application is passed only to the patch proxy, and a supported patch result skips the start.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Application;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class ActivatePopupInitializer implements AppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initialize(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 2415, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        ActivatePopupManager.getInstance().startProcessing();
    }
}
