/*
 * Installs a process-wide uncaught-exception handler that reports crashes whose stack trace
 * mentions the MimoSdk or NativeUtils package. It then hands every exception to the handler that
 * was the default when the singleton was built. The reporter takes effect only after install is
 * called.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.jni.NativeUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.io.PrintWriter;
import java.io.StringWriter;

public class UncaughtExceptionReporter implements Thread.UncaughtExceptionHandler {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created when the class loads, so defaultHandler holds whatever handler was installed at that
     * moment, not at install time.
     */
    private static volatile UncaughtExceptionReporter instance = new UncaughtExceptionReporter();
    private final Thread.UncaughtExceptionHandler defaultHandler;

    private UncaughtExceptionReporter() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static UncaughtExceptionReporter getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1963, new Class[0], UncaughtExceptionReporter.class);
        if (result.isSupported) {
            return (UncaughtExceptionReporter) result.result;
        }
        if (instance == null) {
            synchronized (UncaughtExceptionReporter.class) {
                if (instance == null) {
                    instance = new UncaughtExceptionReporter();
                }
            }
        }
        return instance;
    }

    public void install() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1964, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The previous handler is already captured in defaultHandler, so repeated calls never make
        // this handler delegate to itself.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{thread, throwable}, this, changeQuickRedirect, false, 1965, new Class[]{Thread.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // 将异常信息转换为字符串
        String stackTrace = stackTraceToString(throwable);
        // 只处理包含指定包名的异常
        if (StringUtil.isNotEmpty(stackTrace)) {
            // A plain substring match on package names; the printed trace includes the cause
            // chain, so a match inside a cause is also reported.
            if (stackTrace.contains(MimoSdk.class.getPackage().getName()) || stackTrace.contains(NativeUtils.class.getPackage().getName())) {
                // 执行异常上报逻辑
                AdEventReporter.reportEvent(stackTrace);
            }
        }
        // 调用原来的异常处理器
        if (defaultHandler != null) {
            // Runs after reporting so the usual crash handling still happens; with no previous
            // handler, nothing further runs.
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    // 将异常的堆栈信息转换为字符串
    private String stackTraceToString(Throwable throwable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 1966, new Class[]{Throwable.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // printStackTrace writes the trace and its causes into the StringWriter, so the whole
        // trace comes back as one string.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        pw.close();
        return sw.toString();
    }
}
