/*
 * Binds to an Android service, converts its binder into a typed interface, runs one query through
 * queryService() and hands the value to a caller blocked on this FutureTask.
 * bindAndGetWithTimeout() runs off the main thread and either reuses an interface cached per class
 * or calls bindService() and waits in get(). onServiceConnected() moves the work to
 * ServiceThreadPool. There obtainInterface() converts the binder, processService() runs the query,
 * set() releases the waiting caller and scheduleUnbind() unbinds. Each failure is reported through
 * the optional callback and yields null.
 */
package com.miui.zeus.mimo.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import mimo_1011.text.codec.StringDecoder;

public abstract class ServiceBindingFuture<T, S extends IInterface> extends FutureTask<T> implements ServiceConnection {
    /**
     * Shared by all instances and keyed by interface class. Entries are added only by instances
     * with caching on and removed by the death recipient when the binder dies.
     */
    private static final Map<Class, IInterface> instanceCache;
    private static final String TAG;
    private ServiceCallback callback;
    private Context context;
    private boolean cacheEnabled;
    /**
     * Comes either from the cache or from obtainInterface(); processService() queries it.
     */
    private S service;
    private Class<S> serviceClass;
    /**
     * Stays null unless the query succeeds. It is written on the pool thread and reaches the
     * waiting caller through set().
     */
    private T result;
    /**
     * Set at the start of each bind call; processService() logs the elapsed milliseconds from it.
     */
    private long startTime;

    // Delay in milliseconds before the service is unbound once the result is set
    private int unbindDelay;

    public interface ServiceCallback {
        void onBindError(Throwable throwable);

        void onBindFailed();

        void onException(Throwable throwable);

        void onTimeout();
    }

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
        instanceCache = new ConcurrentHashMap<>();
    }

    /**
     * Subclasses make the remote call here. Any Exception it throws is caught in processService(),
     * reported through onException() and turned into a null result.
     */
    public abstract T queryService(S serviceInterface) throws RemoteException;

    /**
     * Nothing is done on disconnect; removing the cached entry is left to the death recipient.
     */
    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }

    public ServiceBindingFuture(Context context, Class<S> cls) {
        // The result is only delivered through set(); running the task itself is an error
        super(() -> {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, ""));
        });
        this.context = context;
        this.serviceClass = cls;
        Logger.logInfo(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + cls.getPackage().toString() + cls);
    }

    /**
     * Android delivers this callback on the main thread, so the reflective conversion and the
     * possibly blocking query are moved to ServiceThreadPool.
     */
    @Override
    public void onServiceConnected(ComponentName componentName, final IBinder iBinder) {
        SafeTask task = new SafeTask(TAG, StringDecoder.decode(new byte[]{}, "")) {
            @Override
            public void doWork() {
                if (ServiceBindingFuture.this.obtainInterface(iBinder)) {
                    ServiceBindingFuture.this.result = ServiceBindingFuture.this.processService(ServiceBindingFuture.this.service);
                }
                // set() runs even when conversion failed, so the waiting get() returns null
                // instead of blocking until a timeout. A FutureTask keeps only its first set(), so
                // a later reconnection does not change the value.
                ServiceBindingFuture.this.set(ServiceBindingFuture.this.result);
                ServiceBindingFuture.this.scheduleUnbind();
            }
        };
        ServiceThreadPool.executor.execute(task);
    }

    /**
     * Returns an interface only when this instance has caching on and the class has an entry; null
     * sends the caller on to bindService().
     */
    private S getCachedService() {
        if (this.cacheEnabled) {
            IInterface iInterface = instanceCache.get(this.serviceClass);
            if (iInterface != null) {
                Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, "") + this.serviceClass + StringDecoder.decode(new byte[]{}, "") + iInterface + StringDecoder.decode(new byte[]{}, ""));
                return (S) iInterface;
            }
        }
        return null;
    }

    /**
     * With a positive unbindDelay, the unbind is posted to the main handler after that many
     * milliseconds. With zero or a negative value, it runs at once on the current thread, the pool
     * thread when reached from onServiceConnected().
     */
    private void scheduleUnbind() {
        SafeTask task = new SafeTask(TAG, StringDecoder.decode(new byte[]{}, "")) {
            @Override
            public void doWork() {
                ServiceBindingFuture.this.context.unbindService(ServiceBindingFuture.this);
                Logger.logInfo(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + ServiceBindingFuture.this.serviceClass + StringDecoder.decode(new byte[]{}, "") + ServiceBindingFuture.this.service + StringDecoder.decode(new byte[]{}, ""));
            }
        };
        if (this.unbindDelay > 0) {
            ContextHolder.getMainHandler().postDelayed(task, this.unbindDelay);
        } else {
            task.run();
        }
    }

    /**
     * Always returns, either the query's value or null after an exception, and the elapsed time is
     * logged in both cases.
     */
    private T processService(S serviceInterface) {
        T value;
        try {
            value = queryService(serviceInterface);
        } catch (Exception throwable) {
            Logger.logErrorWithThrowable(TAG, StringDecoder.decode(new byte[]{}, "") + this.serviceClass, throwable);
            if (this.callback != null) {
                this.callback.onException(throwable);
            }
            value = null;
        }
        Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, "") + this.serviceClass + StringDecoder.decode(new byte[]{}, "") + (System.currentTimeMillis() - this.startTime) + StringDecoder.decode(new byte[]{}, ""));
        return value;
    }

    public static Map getInstanceCache() {
        return instanceCache;
    }

    /**
     * The setters return this for chaining; caching must be switched on before the bind call to
     * affect both lookup and storing.
     */
    public ServiceBindingFuture setCacheEnabled(boolean enabled) {
        this.cacheEnabled = enabled;
        return this;
    }

    public ServiceBindingFuture setCallback(ServiceCallback serviceCallback) {
        this.callback = serviceCallback;
        return this;
    }

    public ServiceBindingFuture setUnbindDelay(int unbindDelay) {
        this.unbindDelay = unbindDelay;
        return this;
    }

    /**
     * Returns true on success. On any reflection or registration failure it logs, calls
     * onBindError() when a callback is set and returns false, so the result stays null.
     */
    private boolean obtainInterface(IBinder iBinder) {
        try {
            Logger.logInfo(TAG, this.serviceClass.getCanonicalName());
            // Resolves the generated stub class and converts the binder through it
            Class<?> cls = Class.forName(this.serviceClass.getCanonicalName() + StringDecoder.decode(new byte[]{}, ""));
            this.service = (S) cls.getDeclaredMethod(StringDecoder.decode(new byte[]{}, ""), new Class[]{IBinder.class}).invoke(null, new Object[]{iBinder});
            Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, "") + this.serviceClass + StringDecoder.decode(new byte[]{}, "") + iBinder + StringDecoder.decode(new byte[]{}, ""));
            registerDeathRecipient(iBinder);
            return true;
        } catch (Exception e) {
            Logger.logErrorWithThrowable(TAG, StringDecoder.decode(new byte[]{}, "") + this.serviceClass, e);
            if (this.callback == null) {
                return false;
            }
            this.callback.onBindError(e);
            return false;
        }
    }

    /**
     * Does nothing unless caching is on. linkToDeath() throws if the binder is already dead;
     * obtainInterface() catches that, and the interface is then never cached.
     */
    private void registerDeathRecipient(IBinder iBinder) throws RemoteException {
        if (this.cacheEnabled) {
            iBinder.linkToDeath(new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    Logger.logWarn(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + ServiceBindingFuture.this.serviceClass + StringDecoder.decode(new byte[]{}, "") + ServiceBindingFuture.this.service + StringDecoder.decode(new byte[]{}, ""));
                    // Dropping the entry makes the next call with caching on bind again rather
                    // than reuse a dead interface.
                    ServiceBindingFuture.getInstanceCache().remove(ServiceBindingFuture.this.serviceClass);
                }
            }, 0);
            Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, "") + this.serviceClass + StringDecoder.decode(new byte[]{}, "") + this.service + StringDecoder.decode(new byte[]{}, ""));
            instanceCache.put(this.serviceClass, this.service);
        }
    }

    /**
     * Same as bindAndGetWithTimeout() with a timeout of 0, which waits without limit.
     */
    public T bindAndGet(Intent intent) {
        return bindAndGetWithTimeout(intent, 0);
    }

    public T bindAndGetWithTimeout(Intent intent, long timeoutMillis) {
        // get() blocks until onServiceConnected() runs, and that callback arrives on the main
        // thread, so waiting here on the main thread could never finish.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, ""));
        }
        this.startTime = System.currentTimeMillis();
        // A cached interface skips binding: the query runs on the calling thread and no unbind
        // follows.
        this.service = getCachedService();
        if (this.service == null) {
            // BIND_AUTO_CREATE starts the service if needed; a false return means the system could
            // not bind, reported through onBindFailed().
            if (this.context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
                try {
                    // A positive timeout bounds the wait, while zero or a negative value waits
                    // indefinitely. For example, 3000 throws TimeoutException after three seconds
                    // without a result, which is reported through onTimeout().
                    if (timeoutMillis > 0) {
                        return get(timeoutMillis, TimeUnit.MILLISECONDS);
                    }
                    return get();
                } catch (TimeoutException e) {
                    Logger.logErrorWithThrowable(TAG, StringDecoder.decode(new byte[]{}, "") + this.serviceClass + StringDecoder.decode(new byte[]{}, ""), e);
                    if (this.callback == null) {
                        return null;
                    }
                    this.callback.onTimeout();
                    return null;
                } catch (Exception e2) {
                    Logger.logErrorWithThrowable(TAG, StringDecoder.decode(new byte[]{}, "") + this.serviceClass, e2);
                    if (this.callback == null) {
                        return null;
                    }
                    this.callback.onException(e2);
                    return null;
                }
            } else {
                Logger.logError(TAG, StringDecoder.decode(new byte[]{}, "") + this.serviceClass);
                if (this.callback == null) {
                    return null;
                }
                this.callback.onBindFailed();
                return null;
            }
        } else {
            return processService(this.service);
        }
    }

    /**
     * True while the shared cache holds an entry for the class.
     */
    public static boolean isCached(Class cls) {
        return instanceCache.containsKey(cls);
    }
}
