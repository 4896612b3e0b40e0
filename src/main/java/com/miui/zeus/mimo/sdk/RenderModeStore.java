package com.miui.zeus.mimo.sdk;

/**
 * Remembers whether RenderScript blurring worked in this process: 1 = use it, 0 = use
 * {@link FallbackBlur}. It starts at 1 so RenderScript is tried once.
 */
public final class RenderModeStore {
    /**
     * volatile, so a switch to 0 on one thread is seen by the others.
     */
    private static volatile int mode = 1;

    private RenderModeStore() {
    }

    public static int getMode() {
        return mode;
    }

    public static void setMode(int newMode) {
        mode = newMode;
    }
}
