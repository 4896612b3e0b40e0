/*
 * Switches SDK debug mode on or off at runtime through broadcasts. initialize first copies the
 * stored DebugSettings flag into MimoSdkInitHolder. It then uses a ThreadPools worker to register
 * one DebugReceiver on the application for four actions built by NativeUtils.a, guarded by the
 * static receiverRegistered flag. When one of those actions arrives, the receiver writes the same
 * on or off value into DebugSettings, MimoSdkInitHolder and OneTrackReporter, so all three stay in
 * step.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.miui.zeus.jni.NativeUtils;
import com.miui.zeus.mimo.sdk.utils.MimoSdkInitHolder;

import mimo_1011.text.codec.StringDecoder;

public class DebugModeController implements AppInitializer {
    private static final String logTag;
    private static final String configValue;
    private static final String configValueAlt;
    private static final String extraConfigValue;
    private static final String extraConfigValueAlt;

    /**
     * Process-wide flag, set just before registering so that later initialize calls skip
     * registering a second receiver.
     */
    private static boolean receiverRegistered;

    public static boolean isReceiverRegistered() {
        return receiverRegistered;
    }

    /**
     * Returns the value just assigned.
     */
    public static boolean setReceiverRegistered(boolean b) {
        return receiverRegistered = b;
    }

    static {
        logTag = StringDecoder.decode(new byte[]{}, "");
        configValue = StringDecoder.decode(new byte[]{}, "");
        configValueAlt = StringDecoder.decode(new byte[]{}, "");
        extraConfigValue = StringDecoder.decode(new byte[]{}, "");
        extraConfigValueAlt = StringDecoder.decode(new byte[]{}, "");
    }


    /**
     * The private constructor means only this class creates receivers, which it does in
     * initialize.
     */
    public final static class DebugReceiver extends BroadcastReceiver {
        private DebugReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null context or intent is ignored.
            if (context == null || intent == null) {
                return;
            }

            String action = intent.getAction();

            // The two actions built with false as NativeUtils.a's second argument switch debug
            // mode off, and the two built with true switch it on; any other action is ignored.
            if (TextUtils.equals(action,
                    NativeUtils.a(StringDecoder.decode(new byte[]{}, ""), false))
                    || TextUtils.equals(action,
                    NativeUtils.a(StringDecoder.decode(new byte[]{}, ""), false))) {
                DebugSettings.setDebugOn(false);
                MimoSdkInitHolder.setDebugOnSetting(false);
                OneTrackReporter.getInstance().setDebugMode(false);
                Log.i(logTag, StringDecoder.decode(new byte[]{}, ""));

            } else if (TextUtils.equals(action,
                    NativeUtils.a(StringDecoder.decode(new byte[]{}, ""), true))
                    || TextUtils.equals(action,
                    NativeUtils.a(StringDecoder.decode(new byte[]{}, ""), true))) {
                // Same three writes as the off branch, this time with true.
                DebugSettings.setDebugOn(true);
                MimoSdkInitHolder.setDebugOnSetting(true);
                OneTrackReporter.getInstance().setDebugMode(true);
                Log.i(logTag, StringDecoder.decode(new byte[]{}, ""));
            }
        }
    }

    @Override
    public void initialize(Application application) {
        // Runs on the calling thread, so MimoSdkInitHolder reflects the persisted setting before
        // the receiver exists.
        MimoSdkInitHolder.setDebugOnSetting(DebugSettings.isDebugOn());
        ThreadPools.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!isReceiverRegistered()) {
                    setReceiverRegistered(true);

                    IntentFilter filter = new IntentFilter();
                    filter.addAction(NativeUtils.a(StringDecoder.decode(new byte[]{}, ""), true));
                    filter.addAction(NativeUtils.a(StringDecoder.decode(new byte[]{}, ""), false));
                    filter.addAction(NativeUtils.a(StringDecoder.decode(new byte[]{}, ""), true));
                    filter.addAction(NativeUtils.a(StringDecoder.decode(new byte[]{}, ""), false));

                    // From API 33 (TIRAMISU) the export flag must be passed explicitly;
                    // RECEIVER_EXPORTED lets broadcasts sent by other apps reach this receiver.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        application.registerReceiver(new DebugReceiver(), filter, Context.RECEIVER_EXPORTED);
                    } else {
                        application.registerReceiver(new DebugReceiver(), filter);
                    }
                }
            }
        });
    }
}
