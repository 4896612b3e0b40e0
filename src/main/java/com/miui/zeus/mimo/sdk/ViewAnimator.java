/*
 * Base for view animations built on one AnimatorSet: a subclass supplies animateView, and callers
 * chain setters and then start. animate first returns the view to identity transforms with
 * resetView, then calls animateView. Duration, repeat count and repeat mode are only stored by
 * their setters. They are copied onto the set and its ValueAnimator children each time
 * startAnimation runs. Start delay, interpolator and listeners, by contrast, go to the set at
 * once. cloneAndStart swaps in a copy of the set before starting, and later calls act on that
 * copy.
 */
package com.miui.zeus.mimo.sdk;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.ArrayList;

public abstract class ViewAnimator {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * In milliseconds, the unit AnimatorSet.setDuration takes.
     */
    public static final long DEFAULT_DURATION = 1000;
    private long duration;
    /**
     * Zero makes each child play once; ValueAnimator.INFINITE makes it repeat forever.
     */
    private int repeatCount;
    private int repeatMode;
    /**
     * Created in the constructor and replaced only by cloneAndStart. Every query and control
     * method acts on the current set.
     */
    private AnimatorSet animatorSet;

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1777, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        startAnimation();
    }

    public void resetView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1779, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null view is skipped. Otherwise alpha, scale, translation and all three rotations
        // return to neutral, so leftover state from an earlier run does not offset the next one.
        if (view != null) {
            view.setAlpha(1.0f);
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
            view.setTranslationX(0.0f);
            view.setTranslationY(0.0f);
            view.setRotation(0.0f);
            view.setRotationY(0.0f);
            view.setRotationX(0.0f);
        }
    }

    public ViewAnimator animate(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1776, new Class[]{View.class}, ViewAnimator.class);
        if (proxy.isSupported) {
            return (ViewAnimator) proxy.result;
        }
        // Resetting before animateView means the subclass always starts from alpha 1, scale 1,
        // zero translation and zero rotation.
        resetView(view);
        animateView(view);
        return this;
    }

    public abstract void animateView(View view);

    public ViewAnimator() {
        // Defaults are one second, no repeats and restart mode for any repeats set later.
        this.duration = DEFAULT_DURATION;
        this.repeatCount = 0;
        this.repeatMode = ValueAnimator.RESTART;
        this.animatorSet = new AnimatorSet();
    }

    public long getDuration() {
        return this.duration;
    }

    public long getStartDelay() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1782, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return this.animatorSet.getStartDelay();
    }

    public boolean isRunning() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1785, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return this.animatorSet.isRunning();
    }

    public boolean isStarted() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1786, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return this.animatorSet.isStarted();
    }

    public void clearListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1788, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.animatorSet.removeAllListeners();
    }

    public void cloneAndStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1778, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The clone becomes the set that cancel, isRunning and the listener methods act on. The
        // earlier set is no longer referenced here and is not cancelled.
        this.animatorSet = this.animatorSet.clone();
        startAnimation();
    }

    public void startAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1780, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ArrayList<Animator> childAnimations = this.animatorSet.getChildAnimations();
        // An empty set starts nothing and the stored settings stay unapplied, for example when
        // animateView added no animators.
        if (childAnimations != null && !childAnimations.isEmpty()) {
            // Apply the configured repeat settings to every child animator before starting
            for (Animator animator : childAnimations) {
                // Only ValueAnimator children carry repeat settings; other Animator types keep
                // their own.
                if (animator instanceof ValueAnimator) {
                    ValueAnimator valueAnimator = (ValueAnimator) animator;
                    valueAnimator.setRepeatCount(this.repeatCount);
                    valueAnimator.setRepeatMode(this.repeatMode);
                }
            }
            // The set's duration overrides each child's own duration. Because it is applied here,
            // a setDuration call made after start only takes effect on the next start.
            this.animatorSet.setDuration(this.duration);
            this.animatorSet.start();
        }
    }

    public ViewAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public ViewAnimator addListener(Animator.AnimatorListener listener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 1783, new Class[]{Animator.AnimatorListener.class}, ViewAnimator.class);
        if (proxy.isSupported) {
            return (ViewAnimator) proxy.result;
        }
        this.animatorSet.addListener(listener);
        return this;
    }

    public AnimatorSet getAnimatorSet() {
        return this.animatorSet;
    }

    public ViewAnimator setInterpolator(Interpolator interpolator) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{interpolator}, this, changeQuickRedirect, false, 1789, new Class[]{Interpolator.class}, ViewAnimator.class);
        if (proxy.isSupported) {
            return (ViewAnimator) proxy.result;
        }
        this.animatorSet.setInterpolator(interpolator);
        return this;
    }

    public ViewAnimator setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        return this;
    }

    public ViewAnimator setStartDelay(long start) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(start)}, this, changeQuickRedirect, false, 1781, new Class[]{Long.TYPE}, ViewAnimator.class);
        if (proxy.isSupported) {
            return (ViewAnimator) proxy.result;
        }
        // Goes to the set immediately, unlike setDuration, and a clone made later by cloneAndStart
        // carries it along.
        getAnimatorSet().setStartDelay(start);
        return this;
    }

    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1784, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.animatorSet.cancel();
    }

    public void removeListener(Animator.AnimatorListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 1787, new Class[]{Animator.AnimatorListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.animatorSet.removeListener(listener);
    }

    public ViewAnimator setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }
}
