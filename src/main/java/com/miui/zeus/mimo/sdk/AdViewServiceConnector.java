/*
 * Binds to a remote ad-view service found by an explicit intent, hands it one showAdView call with
 * the caller's callback, then unbinds. showAdView drives the flow: holding the lock, it calls
 * waitForService, which starts an asynchronous bind through ensureBound and bindAdService and then
 * waits on the lock until onServiceConnected stores the proxy and calls notifyAll, or until the
 * timeout ends. The service field and the lock are shared between the calling thread and the
 * connection callbacks. After release the context is null, so later showAdView calls cannot bind
 * and return false.
 */
package com.miui.zeus.mimo.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.miui.zeus.mimo.msa.IBinderViewCallBack;
import com.miui.zeus.mimo.msa.IRemoteAdViewService;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo_1011.text.codec.StringDecoder;

/**
 * 工具类，用于绑定远程广告服务，
 * 注意该类非线程安全
 */
public final class AdViewServiceConnector {
    /**
     * Checked by the PatchProxy.proxy call at the top of each method of the outer class; when that
     * call reports isSupported, the method returns its result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * The action and package together form the intent built by createIntent, which is used both to
     * query for the service and to bind to it.
     */
    private static final String serviceAction = StringDecoder.decode(new byte[]{}, "");
    private static final String servicePackage = StringDecoder.decode(new byte[]{}, "");

    // 等待服务绑定的超时时间
    private static final long WAIT_TIMEOUT = 100;

    /**
     * Monitor for the service field. showAdView holds it from before the bind starts until
     * lock.wait releases it, so onServiceConnected cannot set the proxy and notify before the wait
     * has begun.
     */
    private final Object lock = new Object();
    /**
     * Used for the intent query, bind and unbind. Once release sets it to null, isServiceAvailable
     * returns false, so no further bind is attempted.
     */
    private Context context;
    /**
     * Proxy to the remote service; non-null means a connection has arrived. onServiceConnected
     * sets it, and it is cleared on disconnect and after each showAdView.
     */
    private IRemoteAdViewService service;
    /**
     * The same instance is passed to bindService and unbindService, so each unbind matches the
     * binding made here.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (PatchProxy.proxy(new Object[]{name, service}, this, changeQuickRedirect, false, 1831,
                    new Class[]{ComponentName.class, IBinder.class}, void.class).isSupported) {
                return;
            }
            // Exceptions from asInterface or logging are caught and printed, so the callback does
            // not throw back into the framework.
            try {
                MimoLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""));
                synchronized (lock) {
                    // Wraps the raw binder as IRemoteAdViewService. notifyAll then wakes the
                    // thread blocked in waitForService, which rechecks isBound.
                    AdViewServiceConnector.this.service = IRemoteAdViewService.Stub.asInterface(service);
                    MimoLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""));
                    lock.notifyAll();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 1832,
                    new Class[]{ComponentName.class}, void.class).isSupported) {
                return;
            }
            synchronized (lock) {
                // Clearing the field under the lock makes isBound false, so the next ensureBound
                // starts a new bind.
                AdViewServiceConnector.this.service = null;
            }
        }
    };

    public AdViewServiceConnector(Context context) {
        this.context = context;
    }

    /**
     * 绑定服务，服务绑定是异步的
     */
    private void bindAdService() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1824, new Class[0], void.class).isSupported) {
            return;
        }
        // Binds only when the package manager resolves the intent to at least one service;
        // otherwise it only logs. If bindService throws, the exception is logged and service stays
        // null, so waitForService returns false after its timeout.
        if (isServiceAvailable(context)) {
            try {
                Intent intent = createIntent();
                context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                MimoLog.logWarn(TAG, StringDecoder.decode(new byte[]{}, ""), e);
            }
        } else {
            MimoLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    private Intent createIntent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1826, new Class[0],
                Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // A new intent is built on each call with both action and package set, which limits the
        // lookup and the bind to that package.
        Intent intent = new Intent();
        intent.setAction(serviceAction);
        intent.setPackage(servicePackage);
        return intent;
    }

    private boolean isBound() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1828, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Requires both that the service still resolves and that a proxy has arrived; if the
        // package stops resolving, this is false even when service is non-null.
        return isServiceAvailable(context) && service != null;
    }

    /**
     * 阻塞等待, 服务是否绑定完成
     * @return 是否绑定成功
     */
    private boolean waitForService() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1829, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Must run while holding lock, because lock.wait otherwise throws
        // IllegalMonitorStateException; showAdView calls it inside synchronized (lock).
        ensureBound();
        if (!isBound()) {
            // 等待绑定服务完成
            lock.wait(WAIT_TIMEOUT);
            // The wait ends after at most WAIT_TIMEOUT milliseconds, or sooner on notifyAll. A
            // connection that arrives later than that makes this return false.
            return isBound();
        }
        return true;
    }

    private void ensureBound() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1827, new Class[0], void.class).isSupported) {
            return;
        }
        // Binds only when no proxy is held, so an existing connection is reused.
        if (service == null) {
            bindAdService();
        }
    }

    public boolean showAdView(IBinderViewCallBack callBack) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callBack}, this, changeQuickRedirect, false, 1823,
                new Class[]{IBinderViewCallBack.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns true only after the callback has been passed to the remote showAdView. It
        // returns false when the service cannot be reached in time or when any exception is
        // thrown.
        try {
            synchronized (lock) {
                if (waitForService()) {
                    MimoLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, ""));
                    service.showAdView(callBack);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including after return true, so each call ends by unbinding and
            // clearing service, and the next call binds again.
            if (isBound()) {
                context.unbindService(connection);
                service = null;
            }
        }
        return false;
    }

    private boolean isServiceAvailable(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1825,
                new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            Intent intent = createIntent();
            // A null context, a null package manager or an empty query result gives false.
            // Exceptions from the query are swallowed and also give false.
            if (context != null && context.getPackageManager() != null &&
                    !context.getPackageManager().queryIntentServices(intent, 0).isEmpty()) {
                return true;
            }
        } catch (Exception e) {
            // ignore
        }
        return false;
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1830, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            // Unbinds only when connected, then drops the context in every case. A second release
            // finds isBound false and does nothing more, since the context is already null.
            if (isBound()) {
                context.unbindService(connection);
                service = null;
            }
            context = null;
        } catch (Exception e) {
            // ignore
        }
    }
}
