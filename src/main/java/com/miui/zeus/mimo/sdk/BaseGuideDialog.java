package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** Base of the install guides: gives the texts of the guide's bubble; subclasses draw the guide. */
public abstract class BaseGuideDialog extends InstallGuideToast {

    @Override
    public void show(Activity activity, BaseAdInfo adInfo, RewardTemplateViews templateView, GuideListener listener) {
        // the subclass builds and shows its overlay
    }

    @Override
    public void dismiss() {
        // the subclass removes its overlay
    }

    /** Title and description of the guide's bubble; null when the ad has no app to install. */
    public String[] getMaskTexts(BaseAdInfo adInfo) {
        // Only ads that install an app get guide texts.
        if (adInfo == null || !adInfo.isAppDownloadAd()) {
            return null;
        }
        // The ad title is used when the app name is empty. A null title still formats as an empty
        // name.
        String name = TextUtils.isEmpty(adInfo.getAppName()) ? adInfo.getTitle() : adInfo.getAppName();
        return new String[]{
                SdkContext.getAppContext().getString(R.string.mimo_install_guide_title, name == null ? "" : name),
                SdkContext.getAppContext().getString(R.string.mimo_install_guide_desc)};
    }
}
