/*
 * Owns at most one market download broadcast receiver for the given context. register builds it
 * with the backup URL and callback and registers it for one decoded action, and unregister
 * releases and unregisters it. The receiver field is the shared state: register only acts while it
 * is null, and unregister clears it.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.miui.zeus.mimo.sdk.download.MarketDownloadBroadcastReceiver;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import mimo_1011.text.codec.StringDecoder;

public class DownloadReceiverManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String logTag = StringDecoder.decode(new byte[]{}, "");
    private MarketDownloadBroadcastReceiver receiver;
    private Context context;

    public DownloadReceiverManager(Context context) {
        this.context = context;
    }

    public void register(final String backupUrl,DownloadCallback callback) {
        //防止重复注册
        if (PatchProxy.proxy(new Object[]{backupUrl,callback}, this, changeQuickRedirect, false, 2127, new Class[]{String.class,DownloadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        MimoLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, ""));
        // While a receiver is held, later calls are ignored, including their backup URL and
        // callback.
        if (receiver != null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, ""));
        receiver = new MarketDownloadBroadcastReceiver(backupUrl);
        receiver.setCallback(callback);
        // From API 33 the export flag can be passed explicitly; here the receiver is registered as
        // exported, so broadcasts from other apps can reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
    }

    public void unregister() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2128, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MimoLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, ""));
        try {
            // release runs before unregistering. The field is cleared only after
            // unregisterReceiver returns, so if that call throws, the error is logged, the old
            // receiver stays set, and later register calls return early.
            if (this.receiver != null) {
                this.receiver.release();
                context.unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (Exception e) {
            MimoLog.logError(logTag, StringDecoder.decode(new byte[]{}, ""), e);
        }
    }

}
