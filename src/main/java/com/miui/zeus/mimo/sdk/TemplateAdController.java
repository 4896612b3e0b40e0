/*
 * Contract for a controller that loads template ad data, renders it into a container, and is
 * destroyed when done. Render failures go to TemplateErrorListener, which adds an error callback
 * carrying a diagnosis step result.
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

public interface TemplateAdController {

    public interface TemplateErrorListener extends TemplateAd.TemplateAdInteractionListener {
        void onError(MimoAdError error, DiagnosisStepResult diagnosisStepResult);
    }

    void setDownloadListener(TemplateAd.TemplateDownLoadListener listener);

    void loadAd(BaseAdInfo baseAdInfo);

    void render(BaseAdInfo baseAdInfo, ViewGroup container, TemplateErrorListener listener);

    void setPosId(String posId);

    void destroy();

    void setFrameBitmap(Bitmap frameBitmap);

    void setMute(boolean mute);
}
