/*
 * Registers one broadcast receiver for a single action on the application context and runs a
 * diagnosis log report whenever a matching broadcast arrives. initialize hands the work to
 * ThreadPools.executor, which checks and sets the static registered flag before building the
 * filter, so later initialize calls in the same process add no second receiver. The receiver
 * compares each incoming action with a string from NativeUtils.a, ignores anything else, and
 * passes the report back to the same executor.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.miui.zeus.jni.NativeUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import mimo_1011.text.codec.StringDecoder;

public class BroadcastRegistrar implements AppInitializer {
    /**
     * Shared by every instance and set before registration, so it is true even while the receiver
     * is being registered.
     */
    private static boolean registered;

    public static boolean isRegistered() {
        return registered;
    }

    public static boolean setRegistered(boolean value) {
        registered = value;
        return value;
    }

    /**
     * Whenever PatchProxy.proxy reports isSupported for this redirect, each guarded method returns
     * at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String actionBase = StringDecoder.decode(new byte[]{}, "");
    private static final String actionPrefix = StringDecoder.decode(new byte[]{}, "");

    public static class ActionReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Private, so receivers are only created by initialize below.
         */
        private ActionReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 2425, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null context or intent, or an action different from the expected one, ends the
            // call with no work; TextUtils.equals treats two nulls as equal.
            if (context == null || intent == null || !TextUtils.equals(intent.getAction(), NativeUtils.a(StringDecoder.decode(new byte[]{}, ""), true))) {
                return;
            }
            // The report runs off the receiver's thread, so onReceive returns quickly.
            ThreadPools.executor.execute(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2426, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Any exception from the report is caught and dropped, so it never escapes
                    // into the executor.
                    try {
                        DiagnosisFacade.logReport();
                    } catch (Exception ignored) {
                    }
                }
            });
        }
    }

    @Override
    public void initialize(final Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 2423, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        ThreadPools.executor.execute(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2424, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The flag is checked and set before the receiver is built, so a second queued run
                // of this task finds it true and registers nothing.
                if (!BroadcastRegistrar.isRegistered()) {
                    BroadcastRegistrar.setRegistered(true);
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction(NativeUtils.a(StringDecoder.decode(new byte[]{}, ""), false));
                    // From Android 13 (TIRAMISU) a context-registered receiver takes an export
                    // flag; RECEIVER_EXPORTED lets broadcasts sent by other apps reach it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        application.registerReceiver(new ActionReceiver(), intentFilter, Context.RECEIVER_EXPORTED);
                    } else {
                        application.registerReceiver(new ActionReceiver(), intentFilter);
                    }
                }
            }
        });
    }
}
