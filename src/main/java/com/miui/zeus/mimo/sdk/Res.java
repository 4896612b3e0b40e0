package com.miui.zeus.mimo.sdk;

/**
 * The SDK's resources that the code names readably, backed by the generated R.
 */
public final class Res {
    /**
     * Copied from R when Res is first loaded.
     */
    public static int MimoDialogStyle = R.style.MimoDialogStyle;
    public static int mimo_reward_video_press_back_msg = R.string.mimo_reward_video_press_back_msg;

    private Res() {
    }
}
