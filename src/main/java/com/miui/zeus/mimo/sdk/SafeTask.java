/*
 * Runs a subclass's doWork so that anything it throws, Errors included, is logged under the task's
 * tag and message instead of escaping run. Subclasses supply only doWork, since run is final.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import mimo_1011.text.codec.StringDecoder;

public abstract class SafeTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String tag;
    private String message;
    private boolean verbose;

    public abstract void doWork() throws Exception;

    public SafeTask(String tag, String message) {
        this(tag, message, false);
    }

    public SafeTask(String tag, String message, boolean isVerbose) {
        this.tag = StringUtil.normalize(tag);
        this.message = StringUtil.normalize(message);
        this.verbose = isVerbose;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2818, new Class[0], void.class).isSupported) {
            return;
        }
        // Catching Throwable keeps a failure in doWork from propagating to whatever thread
        // executes this task.
        try {
            doWork();
        } catch (Throwable throwable) {
            MimoLog.logError(tag, String.format(StringDecoder.decode(new byte[]{}, ""), message), throwable);
        }
    }

}
