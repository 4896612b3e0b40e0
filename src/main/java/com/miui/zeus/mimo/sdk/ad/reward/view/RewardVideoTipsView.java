/*
 * Holds a small tips view with an abandon button and a continue/cancel button, created through two
 * static inflate factories. onFinishInflate caches both buttons once the layout is built, and the
 * two click setters attach listeners to them. Those setters must only be called after inflation
 * has finished, or they dereference a null field. Detail-button and ad-data calls are accepted and
 * do nothing. Each method with a patch-proxy check asks PatchProxy first, using a fixed index, and
 * skips its own body when a patch handles it.
 */
package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.ViewHelper;
import com.miui.zeus.mimo.sdk.BaseAdView;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.ResourceUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo_1011.text.codec.StringDecoder;

public class RewardVideoTipsView extends BaseAdView {
    // Hot-patch hook, looked up by name by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView abandonBtnView;
    private TextView continueCancelBtnView;

    /**
     * Patch index 1387. Otherwise it inflates the layout with viewGroup as parent and casts the
     * root, which must be this class.
     */
    public static RewardVideoTipsView inflateFromParent(ViewGroup viewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup}, null, changeQuickRedirect, true, 1387,
                new Class[]{ViewGroup.class}, RewardVideoTipsView.class);
        if (result.isSupported) {
            return (RewardVideoTipsView) result.result;
        }
        return (RewardVideoTipsView) ViewHelper.inflateView(viewGroup, ResourceUtils.getLayoutId(StringDecoder.decode(new byte[]{}, "")));
    }

    public RewardVideoTipsView(Context context) {
        super(context);
    }

    public RewardVideoTipsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }


    /**
     * Patch index 1388; same as inflateFromParent but starting from a Context.
     */
    public static RewardVideoTipsView inflateFromContext(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1388,
                new Class[]{Context.class}, RewardVideoTipsView.class);
        if (result.isSupported) {
            return (RewardVideoTipsView) result.result;
        }
        return (RewardVideoTipsView) ViewHelper.inflateView(context, ResourceUtils.getLayoutId(StringDecoder.decode(new byte[]{}, "")));
    }

    public RewardVideoTipsView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }


    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1389, new Class[0], void.class).isSupported) {
            return;
        }
        // super runs first so the base class finishes its own inflate handling before the two
        // buttons are looked up by resource name.
        super.onFinishInflate();
        abandonBtnView = findViewById(ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        continueCancelBtnView = findViewById(ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
    }

    @Override
    public void setClickAbandonBtn(OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 1390,
                new Class[]{View.OnClickListener.class}, void.class).isSupported) {
            return;
        }
        // Replaces any listener set earlier; passing null clears it.
        abandonBtnView.setOnClickListener(listener);
    }

    /**
     * The listener is dropped, and this view looks up no detail button.
     */
    @Override
    public void setClickDetailBtn(OnClickListener listener) {

    }

    @Override
    public void setContinueCancelBtn(OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 1391,
                new Class[]{View.OnClickListener.class}, void.class).isSupported) {
            return;
        }
        // Patch index 1391; replaces any earlier listener on the continue/cancel button.
        continueCancelBtnView.setOnClickListener(listener);
    }

    /**
     * adInfo is ignored, and no field here depends on ad data.
     */
    @Override
    public void setData(BaseAdInfo adInfo) {

    }
}
