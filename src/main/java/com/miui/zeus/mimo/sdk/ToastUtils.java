package com.miui.zeus.mimo.sdk;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Shows toasts with the app context on the main thread. */
public final class ToastUtils {
    /**
     * Posting to this handler lets callers on any thread show toasts.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showToast(final String text) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // The app context is used so that no activity is held by the toast.
                Toast.makeText(SdkContext.getAppContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Shows the text for about {@code durationMillis}: a long toast cancelled after that time. */
    public static void showToast(final String text, final int durationMillis) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                final Toast toast = Toast.makeText(SdkContext.getAppContext(), text, Toast.LENGTH_LONG);
                toast.show();
                // The toast is a long one, so cancelling early cuts it short, while a duration
                // longer than the long toast does not extend it.
                MAIN.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toast.cancel();
                    }
                }, durationMillis);
            }
        });
    }
}
