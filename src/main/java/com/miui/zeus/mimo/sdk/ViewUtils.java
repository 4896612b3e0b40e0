/*
 * Decides whether a view, or a whole view tree, draws anything visible. isGroupTransparent checks
 * the group's own background through isViewTransparent, then recurses into each child group and
 * checks leaf views directly; the first visible part makes the answer false. isViewTransparent
 * counts hidden views and views with no drawable as transparent. It looks at text color for
 * TextViews and at the image before the background for ImageViews, and it treats any drawable
 * other than an all-zero ColorDrawable as visible.
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

/**
 * @description: UI层面工具类
 */
public final class ViewUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 判断容器是否透明
     */
    public static boolean isGroupTransparent(ViewGroup group) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{group}, null, changeQuickRedirect, true, 2674, new Class[]{ViewGroup.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        //容器透明
        if (!isViewTransparent(group)) {
            return false;
        }
        int count = group.getChildCount();
        if (count <= 0) {
            //无子组件 透明
            return true;
        }

        for (int i=0;i<count;i++) {
            View child = group.getChildAt(i);

            // Null children are skipped rather than treated as visible.
            if (child == null) {
                continue;
            }

            if (child instanceof ViewGroup) {
                //子容器
                if (!isGroupTransparent((ViewGroup) child)) {
                    return false;
                }
            } else {
                //子组件
                if (!isViewTransparent(child)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 判断视图是否透明
     */
    public static boolean isViewTransparent(View view) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 2675, new Class[]{View.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        //不可见视为透明
        if (view.getVisibility() != View.VISIBLE) {
            return true;
        }

        Drawable bgDrawable;
        if (view instanceof TextView) {
            TextPaint textPaint = ((TextView) view).getPaint();
            if (textPaint != null) {
                int textColor = textPaint.getColor();
                int argb[] = new int[]{Color.alpha(textColor),Color.red(textColor),Color.green(textColor),Color.blue(textColor)};

                // Any nonzero channel counts as visible text; for example, 0x00FF0000 (alpha 0,
                // red 255) returns false here. Only an all-zero color falls through to the
                // background check.
                if (argb[0] > 0 || argb[1] > 0 || argb[2] > 0 || argb[3] > 0) {
                    //文字颜色
                    return false;
                }
            }
            bgDrawable = view.getBackground();
        } else if (view instanceof ImageView) {
            // For an ImageView the image drawable wins; the background is consulted only when no
            // image is set.
            bgDrawable = ((ImageView) view).getDrawable();
            if (bgDrawable == null) {
                bgDrawable = view.getBackground();
            }
        } else {
            bgDrawable = view.getBackground();
        }

        if (bgDrawable == null) {
            return true;
        }

        // Only a ColorDrawable can be judged transparent; any other drawable type always counts as
        // visible.
        if (bgDrawable instanceof ColorDrawable) {
            ColorDrawable drawable = (ColorDrawable) bgDrawable;
            int color = drawable.getColor();
            // Alpha comes from the drawable's getAlpha rather than from the color's own alpha
            // byte. Transparency needs that alpha and the color's red, green and blue all to be
            // zero.
            int alpha = drawable.getAlpha();
            int argb[] = new int[]{alpha,Color.red(color),Color.green(color),Color.blue(color)};

            if (argb[0] != 0 || argb[1] != 0 || argb[2] != 0 || argb[3] != 0) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }
}
