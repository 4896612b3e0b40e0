/*
 * Terminal stage that records the error on the request and reports it through callbacks. Requests
 * for the same request key may be queued in the engine's pending map. When such a list exists,
 * every queued request is failed and the map entry is removed; otherwise only the current request
 * is told.
 */
package com.bytedance.sdk.component.chain.stage;

import com.bytedance.sdk.component.image.ImageCallback;
import com.bytedance.sdk.component.image.impl.FailureInfo;
import com.bytedance.sdk.component.image.impl.ImageRequest;

import java.util.List;
import java.util.Map;

public class FailureStage extends BaseStage {
    private Throwable error;
    private int errorCode;
    private String errorMessage;

    public FailureStage(int errorCode, String errorMessage, Throwable error) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.error = error;
    }

    @Override
    public void run(ImageRequest request) {
        // Stored before any callback, so the request carries its failure even when nobody is
        // listening.
        request.setFailure(new FailureInfo(this.errorCode, this.errorMessage, this.error));
        String key = request.getRequestKey();
        Map<String, List<ImageRequest>> pending = request.getEngine().getPendingRequests();
        List<ImageRequest> list = pending.get(key);
        if (list == null) {
            deliverFailure(request);
            return;
        }
        // Draining, clearing and removing happen under the list's monitor, so code that also
        // synchronizes on this list sees it either whole or already emptied.
        synchronized (list) {
            for (ImageRequest waiting : list) {
                deliverFailure(waiting);
            }
            list.clear();
            pending.remove(key);
        }
    }

    private void deliverFailure(ImageRequest request) {
        ImageCallback callback = request.getCallback();
        // Requests without a callback are skipped silently.
        if (callback != null) {
            callback.onFailed(this.errorCode, this.errorMessage, this.error);
        }
    }

    @Override
    public String getName() {
        return "failed";
    }
}
