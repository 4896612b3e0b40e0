package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

/**
 * Result of one ad request: the ads the server sent, or the error that ended the request.
 */
public interface AdCallback {
    void onSuccess(List<BaseAdInfo> adInfos);

    void onFailure(AdError error);
}
