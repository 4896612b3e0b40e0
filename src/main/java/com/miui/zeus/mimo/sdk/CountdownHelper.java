/*
 * Wraps an Android CountDownTimer so a countdown can be paused and resumed. start builds a timer
 * for the remaining time, and each tick records that time and forwards it to the listener. pause
 * cancels the timer, and resume starts a new one from the last recorded value. reset restores the
 * full duration without starting, so start must be called afterwards.
 */
package com.miui.zeus.mimo.sdk;

import android.os.CountDownTimer;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class CountdownHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long totalMillis;
    private long intervalMillis;
    /**
     * Changed only by ticks and reset, so after a pause it holds the value from the last tick, and
     * time passed since that tick is counted again on resume; example: total 5000, interval 1000,
     * a pause 400 ms after the tick reporting 3000, and resume runs a new 3000 timer.
     */
    private long remainingMillis;
    private CountDownTimer timer;
    private boolean paused = false;
    private final TickListener listener;

    public interface TickListener {
        void onTick(long remainingMillis);

        void onFinished();
    }

    public CountdownHelper(long totalMillis, long intervalMillis, TickListener listener) {
        this.totalMillis = totalMillis;
        this.intervalMillis = intervalMillis;
        this.remainingMillis = totalMillis;
        this.listener = listener;
    }

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2597, new Class[0], void.class).isSupported) {
            return;
        }
        // With nothing left, no timer is made and onFinished is never called.
        if (remainingMillis <= 0) return;
        timer = new CountDownTimer(remainingMillis, intervalMillis) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTick(long millisUntilFinished) {
                if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 2602,
                        new Class[]{long.class}, void.class).isSupported) {
                    return;
                }
                remainingMillis = millisUntilFinished;
                if (!paused) {
                    if (listener != null) listener.onTick(remainingMillis);
                } else {
                    // A tick arriving after pause stops this timer without reporting; the
                    // unqualified cancel here is the timer's own, not the helper's.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2603, new Class[0], void.class).isSupported) {
                    return;
                }
                // Skipped while paused, so a cancelled countdown does not report completion.
                if (!paused && listener != null) listener.onFinished();
            }
        };
        timer.start();
    }

    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2598, new Class[0], void.class).isSupported) {
            return;
        }
        if (!paused) {
            paused = true;
            if (timer != null) timer.cancel();
        }
    }

    public void resume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2599, new Class[0], void.class).isSupported) {
            return;
        }
        if (paused) {
            paused = false;
            start();
        }
    }

    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2600, new Class[0], void.class).isSupported) {
            return;
        }
        if (timer != null) timer.cancel();
        // Clearing paused makes a later resume do nothing until start is called.
        remainingMillis = totalMillis;
        paused = false;
    }

    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2601, new Class[0], void.class).isSupported) {
            return;
        }
        if (timer != null) timer.cancel();
    }
}
