package com.miui.zeus.mimo.sdk;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** A guide shown over the reward ad that points the user at the download button. */
public abstract class InstallGuideToast {

    /**
     * Told when the guide appears and when it goes away.
     */
    public interface GuideListener {
        void onShow();

        void onDismiss();
    }

    public abstract void show(Activity activity, BaseAdInfo adInfo, RewardTemplateViews templateView, GuideListener listener);

    /**
     * Hides the guide that show put up.
     */
    public abstract void dismiss();
}
