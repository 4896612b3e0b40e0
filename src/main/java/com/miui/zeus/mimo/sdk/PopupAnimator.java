/*
 * Runs a looping pop animation on a view: two float properties of the view are animated together
 * from 0 to 1 over 1250 ms, restarting forever, and a custom interpolator reshapes each pass into
 * a rise, overshoot and settle. The inverted flag chooses whether the first part of each pass
 * holds the value at 0 or at 1.
 */
package com.miui.zeus.mimo.sdk;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import mimo_1011.text.codec.StringDecoder;

public class PopupAnimator extends ViewAnimator {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean inverted;

    /**
     * Timing is fixed here; animateView only adds the property animators and the interpolator to
     * the base class's animator set.
     */
    public PopupAnimator(boolean inverted) {
        this.inverted = inverted;
        setDuration(1250L);
        setRepeatCount(ValueAnimator.INFINITE);
        setRepeatMode(ValueAnimator.RESTART);
    }

    @Override // com.miui.zeus.mimo.sdk.ViewAnimator
    public void animateView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1790, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, ""), 0.0f, 1.0f);
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, ""), 0.0f, 1.0f);
        getAnimatorSet().playTogether(ofFloat, ofFloat2);
        getAnimatorSet().setInterpolator(new TimeInterpolator() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // android.animation.TimeInterpolator
            public float getInterpolation(float f) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(f)}, this, changeQuickRedirect, false, 1791, new Class[]{Float.TYPE}, Float.TYPE);
                if (proxy.isSupported) {
                    return ((Float) proxy.result).floatValue();
                }
                // From f = 0.48 the curve falls from 1.1 to about 0.93 at 0.664, climbs to about
                // 1.04 at 0.8, drops to about 0.955 at 0.88 and ends at 1.0 when f is 1, since (1
                // - 0.85) * 0.3 + 0.955 = 1.0.
                if (f < 0.24d) {
                    return PopupAnimator.this.inverted ? 0.0f : 1.0f;
                }
                if (0.24d <= f && f < 0.48d) {
                    // Inverted passes grow here from 0 to about 1.1, as (0.48 - 0.24) * 4.583 ≈
                    // 1.1; otherwise the value drifts only from 1 to about 1.01.
                    if (PopupAnimator.this.inverted) {
                        return (f - 0.24f) * 4.583f;
                    }
                    return ((f - 0.24f) * 0.042f) + 1.0f;
                } else if (f >= 0.48d && f < 0.664f) {
                    return ((0.48f - f) * 0.924f) + 1.1f;
                } else {
                    if (f >= 0.664f && f < 0.8f) {
                        return ((f - 0.664f) * 0.81f) + 0.93f;
                    }
                    if (f >= 0.8f && f < 0.88f) {
                        return ((0.8f - f) * 1.06f) + 1.04f;
                    }
                    if (f < 0.85f || f > 1.0f) {
                        return f;
                    }
                    return ((f - 0.85f) * 0.3f) + 0.955f;
                }
            }
        });
    }
}
