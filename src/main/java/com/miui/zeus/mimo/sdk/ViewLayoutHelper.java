/*
 * Builds an ad view from an AdViewTemplate with the template's size, type and position attached as
 * PositionLayoutParams, and computes a view's rectangle in window coordinates relative to a given
 * origin.
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class ViewLayoutHelper {
 public static ChangeQuickRedirect changeQuickRedirect;

    public static View createLayoutView(ViewGroup viewGroup, AdViewTemplate adViewTemplate) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{viewGroup, adViewTemplate}, null, changeQuickRedirect, true, 3247, new Class[]{ViewGroup.class, AdViewTemplate.class}, View.class);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }
        View createView = adViewTemplate.createView(viewGroup);
        // The layout size itself is WRAP_CONTENT; the template's width, height, type and position
        // travel only in the extra fields of PositionLayoutParams.
        PositionLayout.PositionLayoutParams positionLayoutParams = new PositionLayout.PositionLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        positionLayoutParams.viewWidth = adViewTemplate.getWidth();
        positionLayoutParams.viewHeight = adViewTemplate.getHeight();
        positionLayoutParams.type = adViewTemplate.getType();
        positionLayoutParams.position = adViewTemplate.getPosition();
        createView.setLayoutParams(positionLayoutParams);
        return createView;
    }

    public static Rect getRectInWindow(View view, int offsetX, int offsetY) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view, Integer.valueOf(offsetX), Integer.valueOf(offsetY)}, null, changeQuickRedirect, true, 3248, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Rect.class);
        if (patchProxyResult.isSupported) {
            return (Rect) patchProxyResult.result;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        Rect rect = new Rect();
        // Uses the measured size, so the view must already be measured. Example: window position
        // (100, 200), measured 50x40 and offset (10, 20) give (90, 180, 140, 220).
        rect.set(location[0], location[1], location[0] + view.getMeasuredWidth(), location[1] + view.getMeasuredHeight());
        rect.offset(-offsetX, -offsetY);
        return rect;
    }
}
