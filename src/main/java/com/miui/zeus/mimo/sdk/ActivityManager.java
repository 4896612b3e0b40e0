/*
 * Tracks the most recently resumed Activity through the lifecycle callbacks. It holds the Activity
 * only weakly, so a finished Activity can still be collected. The other callbacks ignore their
 * events.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Answers the resumed Activity of the host app, fed by the lifecycle callbacks AppInitHelper registers.
 */
public final class ActivityManager implements Application.ActivityLifecycleCallbacks {
    private static final ActivityManager INSTANCE = new ActivityManager();
    private WeakReference<Activity> topActivity;

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        // Returns null before any resume, after the tracked Activity is destroyed, and once it has
        // been collected.
        return topActivity == null ? null : topActivity.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The last resume wins. Pausing does not clear it, so a paused Activity stays the answer
        // until another one resumes or it is destroyed.
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed Activity is the tracked one, so destroying a background
        // Activity keeps the current answer.
        if (getTopActivity() == activity) {
            topActivity = null;
        }
    }
}
