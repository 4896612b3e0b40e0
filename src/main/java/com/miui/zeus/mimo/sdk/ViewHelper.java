/*
 * Static helpers that find or inflate views and can mark them with a click area type, plus a
 * boolean view tag and an on-screen visibility test. Both tags live under resource ids obtained
 * from ResourceUtils.lookupResourceId. bindClickArea stores ClickAreaType.getTag(), and
 * getClickAreaType turns that String back through ClickAreaType.typeOf. The inflate overloads all
 * lead to one of two four-argument versions, one keyed by parent and one by context. Each method
 * asks PatchProxy first and returns the patched result when it is supported.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo_1011.text.codec.StringDecoder;

public class ViewHelper {
    /**
     * Patch redirect for these static methods, which pass a null receiver and true for the static
     * flag.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null when no view has the id; the unchecked cast means a type mismatch only fails
     * where the caller assigns the result.
     */
    public static <T extends View> T findView(Activity activity, int id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, new Integer(id)}, null, changeQuickRedirect, true, 2692, new Class[]{Activity.class, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        return activity.findViewById(id);
    }

    /**
     * True only for a String tag that Boolean.parseBoolean reads as true, ignoring case; a null
     * view, a missing tag or a non-String tag gives false.
     */
    public static <T extends View> boolean readBooleanTag(T view) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 2699, new Class[]{View.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        } else if (view == null) {
            return false;
        } else {
            Object object = view.getTag(ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[0], "")));
            if (!(object instanceof String)) {
                return false;
            }
            try {
                return Boolean.parseBoolean((String) object);
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * Looks the view up, then binds the type only when both the view and the type are present; the
     * view, possibly null, is always returned.
     */
    public static <T extends View> T findViewAndBindClickArea(Activity activity, int id, ClickAreaType clickAreaType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, new Integer(id), clickAreaType}, null, changeQuickRedirect, true, 2693, new Class[]{Activity.class, Integer.TYPE, ClickAreaType.class}, View.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        View view = findView(activity, id);
        if (view != null && clickAreaType != null) {
            bindClickArea(view, clickAreaType);
        }
        return (T) view;
    }

    /**
     * Searches view and its descendants; view itself must not be null.
     */
    public static <T extends View> T findView(View view, int id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, new Integer(id)}, null, changeQuickRedirect, true, 2694, new Class[]{View.class, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        return view.findViewById(id);
    }

    public static <T extends View> T findViewAndBindClickArea(View view, int id, ClickAreaType clickAreaType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, new Integer(id), clickAreaType}, null, changeQuickRedirect, true, 2695, new Class[]{View.class, Integer.TYPE, ClickAreaType.class}, View.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        View view2 = findView(view, id);
        if (view2 != null && clickAreaType != null) {
            bindClickArea(view2, clickAreaType);
        }
        return (T) view2;
    }

    /**
     * Does nothing when either argument is null.
     */
    public static <T extends View> void bindClickArea(T view, ClickAreaType clickAreaType) {
        if (!PatchProxy.proxy(new Object[]{view, clickAreaType}, null, changeQuickRedirect, true, 2696, new Class[]{View.class, ClickAreaType.class}, Void.TYPE).isSupported && view != null && clickAreaType != null) {
            view.setTag(ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[0], "")), clickAreaType.getTag());
        }
    }

    /**
     * Null for a null view or a non-String tag; otherwise typeOf decides the mapping.
     */
    public static <T extends View> ClickAreaType getClickAreaType(T view) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 2697, new Class[]{View.class}, ClickAreaType.class);
        if (patchProxyResult.isSupported) {
            return (ClickAreaType) patchProxyResult.result;
        } else if (view == null) {
            return null;
        } else {
            Object object = view.getTag(ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[0], "")));
            if (!(object instanceof String)) {
                return null;
            }
            return ClickAreaType.typeOf((String) object);
        }
    }

    /**
     * Writes the String form of value, which readBooleanTag parses back; unlike the reader, it
     * does not check view for null.
     */
    public static <T extends View> void writeBooleanTag(T view, boolean value) {
        // The boolean reaches PatchProxy boxed as a Byte, 1 or 0.
        if (!PatchProxy.proxy(new Object[]{view, new Byte(value ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 2698, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            view.setTag(ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[0], "")), String.valueOf(value));
        }
    }

    /**
     * Visible means shown, at least partly on screen, measured larger than zero in both
     * directions, and at least minHeightRatio of the measured height showing; the visible width is
     * not checked.
     */
    public static boolean isViewVisible(View view, double minHeightRatio) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view, new Double(minHeightRatio)}, null, changeQuickRedirect, true, 2700, new Class[]{View.class, Double.TYPE}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        } else if (view == null || !view.isShown()) {
            return false;
        } else {
            Rect rect = new Rect();
            // getGlobalVisibleRect returns false when the view is clipped away entirely.
            if (!view.getGlobalVisibleRect(rect)) {
                return false;
            }
            int measuredWidth = view.getMeasuredWidth();
            int measuredHeight = view.getMeasuredHeight();
            // Example: measured height 200 and ratio 0.5 need at least 100 px showing, so a
            // visible height of 120 passes and 80 fails.
            if (measuredHeight > 0 && measuredWidth > 0 && ((double) (rect.bottom - rect.top)) >= ((double) measuredHeight) * minHeightRatio) {
                return true;
            }
            return false;
        }
    }

    /**
     * The parent-based overloads inflate with the parent's context and default attachToRoot to
     * false, so the inflated view is returned unattached.
     */
    public static View inflateView(ViewGroup parent, int resId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(resId)}, null, changeQuickRedirect, true, 2701, new Class[]{ViewGroup.class, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return inflateView(parent, resId, false, (ClickAreaType) null);
    }

    public static View inflateView(ViewGroup parent, int resId, ClickAreaType clickAreaType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(resId), clickAreaType}, null, changeQuickRedirect, true, 2702, new Class[]{ViewGroup.class, Integer.TYPE, ClickAreaType.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return inflateView(parent, resId, false, clickAreaType);
    }

    public static View inflateView(ViewGroup parent, int resId, boolean attachToRoot) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(resId), new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 2703, new Class[]{ViewGroup.class, Integer.TYPE, Boolean.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return inflateView(parent, resId, attachToRoot, (ClickAreaType) null);
    }

    public static View inflateView(ViewGroup parent, int resId, boolean attachToRoot, ClickAreaType clickAreaType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(resId), new Byte(attachToRoot ? (byte) 1 : 0), clickAreaType}, null, changeQuickRedirect, true, 2704, new Class[]{ViewGroup.class, Integer.TYPE, Boolean.TYPE, ClickAreaType.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // With attachToRoot true, LayoutInflater returns the parent rather than the new view, so
        // the click area tag would then land on the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(resId, parent, attachToRoot);
        if (view != null && clickAreaType != null) {
            bindClickArea(view, clickAreaType);
        }
        return view;
    }

    /**
     * The context-based overloads default root to null, so the layout is inflated without a parent
     * and is not attached.
     */
    public static View inflateView(Context context, int resId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(resId)}, null, changeQuickRedirect, true, 2705, new Class[]{Context.class, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return inflateView(context, resId, (ViewGroup) null, (ClickAreaType) null);
    }

    public static View inflateView(Context context, int resId, ClickAreaType clickAreaType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(resId), clickAreaType}, null, changeQuickRedirect, true, 2706, new Class[]{Context.class, Integer.TYPE, ClickAreaType.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return inflateView(context, resId, (ViewGroup) null, clickAreaType);
    }

    public static View inflateView(Context context, int resId, ViewGroup root) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(resId), root}, null, changeQuickRedirect, true, 2707, new Class[]{Context.class, Integer.TYPE, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return inflateView(context, resId, root, (ClickAreaType) null);
    }

    public static View inflateView(Context context, int resId, ViewGroup root, ClickAreaType clickAreaType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(resId), root, clickAreaType}, null, changeQuickRedirect, true, 2708, new Class[]{Context.class, Integer.TYPE, ViewGroup.class, ClickAreaType.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // The two-argument inflate attaches whenever root is not null and then returns root, in
        // which case root receives the click area tag.
        View view = LayoutInflater.from(context).inflate(resId, root);
        if (view != null && clickAreaType != null) {
            bindClickArea(view, clickAreaType);
        }
        return view;
    }
}
