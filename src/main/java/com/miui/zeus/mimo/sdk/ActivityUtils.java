/*
 * Static helpers for finding an Activity and checking its lifetime. findActivity climbs from a
 * view through its context wrappers and then up its parent views, and isContextDestroyed hands
 * Activity contexts to isActivityDestroyed. Every method first asks the patch proxy and returns
 * the proxy's result when it is supported.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewParent;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

/**
 * Activity工具类
 */
public class ActivityUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 从view中获取所属的Activity
     */
    public static Activity findActivity(View view) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 2505, new Class[]{View.class}, Activity.class);
        if (patchProxyResult.isSupported) {
            return (Activity) patchProxyResult.result;
        }
        // A null view, or a parent that is not itself a View (as at the top of the hierarchy),
        // ends the walk with null.
        while (view != null) {
            Context context = view.getContext();
            // Unwraps one wrapper layer at a time until an Activity appears; the loop stops at the
            // first base context that is not a ContextWrapper, including null.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }

            //向上查找父视图
            ViewParent parent = view.getParent();
            if (parent instanceof View) {
                view = (View) parent;
            } else {
                break;
            }
        }
        return null;
    }

    /**
     * 判断Activity是否已销毁
     */
    public static boolean isContextDestroyed(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2506, new Class[]{Context.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // A missing context counts as destroyed, so callers treat it as unusable.
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            return isActivityDestroyed((Activity) context);
        }
        // Non-Activity contexts, such as the application context, are never reported as destroyed.
        return false;
    }

    /**
     * 判断Activity状态是否销毁
     */
    public static boolean isActivityDestroyed(Activity activity) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 2507, new Class[]{Activity.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // A finishing activity also counts as destroyed, so one that is in the middle of closing
        // is already rejected.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
