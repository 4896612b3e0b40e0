/*
 * An abstract LinearLayout base for ad views. Its two static factories look up a layout id by
 * resource name through ResourceUtils, inflate it with ViewHelper (one under a parent group, the
 * other from a Context) and cast the result to BaseAdView. Subclasses take ad data and three click
 * listeners.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo_1011.text.codec.StringDecoder;

public abstract class BaseAdView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseAdView(Context context) {
        super(context);
    }

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static BaseAdView fromGroup(ViewGroup root) {
        // This is a static method, so PatchProxy gets a null target and the static flag; if it
        // reports isSupported, its result is returned instead of inflating.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{root}, null, changeQuickRedirect, true, 1263, new Class[]{ViewGroup.class}, BaseAdView.class);
        if (result.isSupported) {
            return (BaseAdView) result.result;
        }
        // The cast throws ClassCastException unless the inflated layout's root view is a
        // BaseAdView subclass.
        return (BaseAdView) ViewHelper.inflateView(root,
                ResourceUtils.getLayoutId(StringDecoder.decode(new byte[]{}, "")));
    }

    public static BaseAdView fromContext(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1264, new Class[]{Context.class}, BaseAdView.class);
        if (result.isSupported) {
            return (BaseAdView) result.result;
        }
        return (BaseAdView) ViewHelper.inflateView(context,
                ResourceUtils.getLayoutId(StringDecoder.decode(new byte[]{}, "")));
    }

    public abstract void setData(BaseAdInfo data);

	public abstract void setContinueCancelBtn(View.OnClickListener listener);

	public abstract void setClickDetailBtn(View.OnClickListener listener);

	public abstract void setClickAbandonBtn(View.OnClickListener listener);
}
