/*
 * Contract for a component that loads an ad described by an AdRequest.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.api.AdRequest;

public interface IAdLoader {
    void loadAd(AdRequest request);
}
