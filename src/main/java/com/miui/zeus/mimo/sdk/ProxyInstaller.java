/*
 * Wires two callback objects into a manager class found by reflection. On every API level except
 * 24 and 25, it loads three classes by decoded names and creates the manager with its no-argument
 * constructor. It then builds two dynamic proxies that share one handler and calls a decoded
 * method on the manager with the context and both proxies. A missing class, failed construction or
 * failed call ends the install quietly, and the handler answers by method name with fixed values
 * and debug logs.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.sdk.MethodMarker;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import mimo_1011.text.codec.StringDecoder;

public class ProxyInstaller {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String LOG_TAG;
    public static final String SETTINGS_KEY;

    @MethodMarker(flag = false)
    public static void installHook(Context app) {
        if (PatchProxy.proxy(new Object[]{app}, null, changeQuickRedirect, true, 2594, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // Build.VERSION_CODES.N and N_MR1 are API 24 and 25; on those levels the method does
        // nothing.
        if (sdkInt != Build.VERSION_CODES.N && sdkInt != Build.VERSION_CODES.N_MR1) {
            Class<?> cManager = forName(StringDecoder.decode(new byte[]{}, ""));
            Class<?> cProxyGet = forName(StringDecoder.decode(new byte[]{}, ""));
            Class<?> cProxyRequest = forName(StringDecoder.decode(new byte[]{}, ""));
            if (cManager != null && cProxyGet != null && cProxyRequest != null) {
                Object manager = null;
                try {
                    // newInstance needs an accessible no-argument constructor; any failure leaves
                    // manager null, and the method returns.
                    manager = cManager.newInstance();
                } catch (Exception ex) {
                }
                if (manager == null) return;
                InvocationHandler handler = new InvocationHandler() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{proxy, method, args}, this,
                                changeQuickRedirect, false, 2596,
                                new Class[]{Object.class, Method.class, Object[].class}, Object.class);
                        if (result.isSupported) {
                            return result.result;
                        }
                        // Names are compared in sequence. The first three branches return at once,
                        // while the logging branches do not and fall through to later checks and
                        // the final null.
                        String name = method.getName();
                        if (TextUtils.equals(name, StringDecoder.decode(new byte[]{}, ""))) {
                            return Boolean.FALSE;
                        }
                        if (TextUtils.equals(name, StringDecoder.decode(new byte[]{}, ""))) {
                            return StringDecoder.decode(new byte[]{}, "");
                        }
                        if (TextUtils.equals(name, StringDecoder.decode(new byte[]{}, ""))) {
                            return StringDecoder.decode(new byte[]{}, "");
                        }
                        if (TextUtils.equals(name, StringDecoder.decode(new byte[]{}, ""))) {
                            try {
                                // Expects two String arguments; a cast or index failure is
                                // ignored.
                                MimoLog.logDebug((String) args[0], (String) args[1]);
                            } catch (Exception ex) {
                            }
                        }
                        if (TextUtils.equals(name, StringDecoder.decode(new byte[]{}, ""))) {
                            MimoLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, ""));
                        }
                        if (TextUtils.equals(name, StringDecoder.decode(new byte[]{}, ""))) {
                            try {
                                // args[0] is unboxed as a Boolean; when it is false, args[1] is
                                // appended to the logged text.
                                if ((Boolean) args[0]) {
                                    MimoLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, ""));
                                } else {
                                    MimoLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, "") + args[1]);
                                }
                            } catch (Exception ex) {
                            }
                        }
                        // Every unmatched method gets null, so the proxied interfaces' other
                        // methods must return void or an object type; null for a primitive return
                        // makes the proxy throw.
                        return null;
                    }
                };
                // Both classes must be interfaces; this call is outside the try, so a failure here
                // leaves installHook with an exception.
                Object proxyGet = Proxy.newProxyInstance(cProxyGet.getClassLoader(), new Class[]{cProxyGet}, handler);
                Object proxyRequest = Proxy.newProxyInstance(cProxyRequest.getClassLoader(), new Class[]{cProxyRequest}, handler);
                String methodName = StringDecoder.decode(new byte[]{}, "");
                try {
                    // The method is matched on the exact parameter types Context and the two proxy
                    // types, and it must be public.
                    Method method = cManager.getMethod(methodName, Context.class, cProxyGet, cProxyRequest);
                    method.invoke(manager, app, proxyGet, proxyRequest);
                } catch (Exception ex) {
                }
            }
        }
    }

    @SuppressWarnings("rawtypes")
    private static Class<?> forName(String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 2595,
                new Class[]{String.class}, Class.class);
        if (result.isSupported) {
            return (Class) result.result;
        }
        Class<?> ret = null;
        try {
            // Uses this class's loader; a class that cannot be found gives null, which the caller
            // checks before going on.
            ret = Class.forName(name);
        } catch (Exception e) {
        }
        return ret;
    }

    static {
        // Decoded once when the class loads.
        LOG_TAG = StringDecoder.decode(new byte[]{}, "");
        SETTINGS_KEY = StringDecoder.decode(new byte[]{}, "");
    }
}
