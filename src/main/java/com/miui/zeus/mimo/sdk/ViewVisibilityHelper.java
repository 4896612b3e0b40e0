/*
 * Measures how much of a view is on screen and whether views drawn after it cover it. The visible
 * share comes from getGlobalVisibleRect, as clipped area over the view's full size; covering is
 * judged by walking up the parents and testing each later sibling's global rectangle against the
 * view's visible rectangle. Boolean checks run through isViewVisibleInRect, isViewCoveredByOthers
 * and isRectOverlapping, while getVisibleRatio with excludeCovered runs through getOverlapRatio
 * and getIntersectionRatio.
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo_1011.text.codec.StringDecoder;

public class ViewVisibilityHelper {
 public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isViewVisibleRatio(View view, float ratio) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view, Float.valueOf(ratio)}, null, changeQuickRedirect, true, 2682, new Class[]{View.class, Float.TYPE}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // Passes a null rect, so a scratch Rect is used and the visible bounds are discarded.
        return isViewVisibleInRect(view, null, ratio);
    }

    public static boolean isViewCovered(View view) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 2684, new Class[]{View.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // Ratio 0 means the view must be fully visible and any overlap by a later sibling counts;
        // the null class lets the walk go up to the root.
        return isViewCoveredWithin(view, null);
    }

    public static boolean isViewVisibleInRect(View view, Rect rect, float ratio) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view, rect, Float.valueOf(ratio)}, null, changeQuickRedirect, true, 2683, new Class[]{View.class, Rect.class, Float.TYPE}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        if (view == null || !view.isShown()) {
            return false;
        }
        if (rect == null) {
            rect = new Rect();
        }
        // The rect is filled with the view's visible bounds as a side effect, which
        // isViewCoveredByOthers relies on. The product of height and width fractions is the
        // visible area share: a 200x100 view showing 200x50 gives 1.0 × 0.5 = 0.5, which passes a
        // ratio of 0.5.
        return view.getGlobalVisibleRect(rect) && ((((float) rect.height()) / ((float) view.getHeight())) * (((float) rect.width()) / ((float) view.getWidth()))) >= ratio;
    }

    public static boolean isViewCoveredWithin(View view, Class<?> cls) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view, cls}, null, changeQuickRedirect, true, 2685, new Class[]{View.class, Class.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return isViewCoveredByOthers(view, cls, 0.0f);
    }

    public static boolean isViewCoveredByOthers(View view, Class<?> cls, float ratio) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view, cls, Float.valueOf(ratio)}, null, changeQuickRedirect, true, 2686, new Class[]{View.class, Class.class, Float.TYPE}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        Rect rect;
        Rect rect2 = new Rect();
        // A view showing less than 1 - ratio of its area counts as covered before any sibling is
        // checked. Example: ratio 0.3 needs at least 70% visible, and then any later sibling
        // overlapping more than 30% of that visible rect covers it.
        if (!isViewVisibleInRect(view, rect2, 1.0f - ratio)) {
            return true;
        }
        rect = new Rect();
        ViewGroup parent;
        // Walks up the hierarchy; siblings after the view in each parent are drawn on top of it
        for (; view != null && (view.getParent() instanceof ViewGroup); view = parent) {
            parent = (ViewGroup) view.getParent();
            int indexOfChild = parent.indexOfChild(view);
            // A view not found among its parent's children is treated as covered.
            if (indexOfChild < 0) {
                return true;
            }
            for (indexOfChild++; indexOfChild < parent.getChildCount(); indexOfChild++) {
                View childAt = parent.getChildAt(indexOfChild);
                // Only VISIBLE siblings with a non-empty global rectangle count; their own
                // children are not inspected separately.
                if (childAt.getVisibility() == View.VISIBLE && childAt.getGlobalVisibleRect(rect) && isRectOverlapping(rect2, rect, ratio)) {
                    return true;
                }
            }
            // The class check comes after this parent's siblings, so the walk stops just above the
            // first ancestor of that class.
            if (cls != null && cls.isInstance(parent)) {
                return false;
            }
        }
        return false;
    }

    private static boolean isRectOverlapping(Rect rect, Rect rect2, float minRatio) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{rect, rect2, Float.valueOf(minRatio)}, null, changeQuickRedirect, true, 2687, new Class[]{Rect.class, Rect.class, Float.TYPE}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        if (!(rect == null || rect2 == null || !Rect.intersects(rect, rect2))) {
            // Intersection area divided by the first rect's area, compared strictly: a 100x100
            // rect overlapped by a 30x100 strip gives 0.3, which does not exceed a minRatio of 0.3
            // but does exceed 0.
            if ((((float) (Math.min(rect.right, rect2.right) - Math.max(rect.left, rect2.left))) * (Math.min(rect.bottom, rect2.bottom) - Math.max(rect.top, rect2.top)) / ((float) (rect.width() * rect.height()))) > minRatio) {
                return true;
            }
        }
        return false;
    }

    public static float getVisibleRatio(View view, boolean excludeCovered) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view, Byte.valueOf(excludeCovered ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 2688, new Class[]{View.class, Boolean.TYPE}, Float.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Float) patchProxyResult.result).floatValue();
        }
        if (view == null) {
            return 0.0f;
        }
        float f;
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return 0.0f;
        }
        f = rect.height() * rect.width() * 1.0f / (view.getHeight() * view.getWidth());
        // With excludeCovered the result is capped by what the first covering sibling leaves: 0.8
        // visible with a 0.5 overlap gives min(0.8, 0.5) = 0.5.
        return !excludeCovered ? f : Math.min(f, 1.0f - getOverlapRatio(view, rect));
    }

    public static float getOverlapRatio(View view, Rect rect) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view, rect}, null, changeQuickRedirect, true, 2689, new Class[]{View.class, Rect.class}, Float.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Float) patchProxyResult.result).floatValue();
        }
        // Returns the overlap of the first covering sibling found, not a sum over all of them;
        // rect is expected to be the view's visible rectangle, as getVisibleRatio passes it.
        Rect rect2 = new Rect();
        ViewGroup parent;
        int i = 0;
        // Only the nearest five ancestor levels are checked
        for (; (view.getParent() instanceof ViewGroup) && i < 5; i++, view = parent) {
            parent = (ViewGroup) view.getParent();
            int indexOfChild = parent.indexOfChild(view);
            if (indexOfChild < 0) {
                return 0.0f;
            }
            for (int i2 = indexOfChild + 1; i2 < parent.getChildCount(); i2++) {
                View childAt = parent.getChildAt(i2);
                if (childAt.getVisibility() == View.VISIBLE) {
                    if (!ViewVisibilityHelper.hasMarkerTag(childAt)) {
                        boolean globalVisibleRect = childAt.getGlobalVisibleRect(rect2);
                        float overlap = getIntersectionRatio(rect, rect2);
                        // The overlap is computed before globalVisibleRect is checked, so the &&
                        // discards it when the sibling has no visible area.
                        if (globalVisibleRect && overlap > 0.0f) {
                            return overlap;
                        }
                    }
                }
            }
        }
        return 0.0f;
    }

    private static float getIntersectionRatio(Rect rect, Rect rect2) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{rect, rect2}, null, changeQuickRedirect, true, 2690, new Class[]{Rect.class, Rect.class}, Float.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Float) patchProxyResult.result).floatValue();
        }
        float f;
        if (rect == null || rect2 == null || !Rect.intersects(rect, rect2)) {
            f = 0.0f;
        } else {
            // Same formula as isRectOverlapping, then clamped to the range 0 to 1.
            f = ((float) (Math.min(rect.right, rect2.right) - Math.max(rect.left, rect2.left))) * (Math.min(rect.bottom, rect2.bottom) - Math.max(rect.top, rect2.top)) / ((float) (rect.width() * rect.height()));
        }
        return Math.min(Math.max(f, 0.0f), 1.0f);
    }

    // Views carrying this tag are ignored when looking for covering siblings
    private static boolean hasMarkerTag(View view) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 2691, new Class[]{View.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        try {
            // A non-String tag makes the cast throw, which is caught and logged, giving false; a
            // null tag also gives false.
            if (StringDecoder.decode(new byte[]{}, "").equals((String) view.getTag())) {
                return true;
            }
        } catch (Exception e) {
            MimoLog.logDebug(StringDecoder.decode(new byte[]{}, ""), e.getMessage());
        }
        return false;
    }
}
