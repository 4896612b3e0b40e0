package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

/**
 * Contract for a splash ad: load takes a string, and show places a BaseAdInfo in a ViewGroup. Its
 * listener adds an onError callback that carries a MimoAdError and a DiagnosisStepResult.
 */
public interface SplashAdHandler {
    interface SplashAdErrorListener extends SplashAd.SplashAdInteractionListener {
        void onError(MimoAdError mimoAdError, DiagnosisStepResult diagnosisStepResult);
    }

    void destroy();

    void load(String str);

    void setDownloadListener(SplashAd.SplashDownloadListener splashDownloadListener);

    void show(BaseAdInfo baseAdInfo, ViewGroup viewGroup, SplashAdErrorListener splashAdErrorListener);
}
