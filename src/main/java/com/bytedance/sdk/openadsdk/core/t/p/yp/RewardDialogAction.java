/*
 * Chooses between two flow-callback signals, depending on whether a dialog callback is present.
 */
package com.bytedance.sdk.openadsdk.core.t.p.yp;

import com.bytedance.sdk.component.flow.action.p_2;

import java.util.Map;

/**
 * Invokes the injected reward dialog callback and reports failure when none is set.
 */
@com.bytedance.sdk.component.mr.yp.yp
public class RewardDialogAction implements com.bytedance.sdk.component.mr.p.p.e {

    /**
     * Set through the annotation key reward_dialog_callback and checked for null before use.
     */
    @com.bytedance.sdk.component.mr.yp.p(p = "reward_dialog_callback")
    private com.bytedance.sdk.openadsdk.core.component.reward.ut.mr rewardDialogCallback;

    @Override
    public boolean p(Map<String, Object> params, Map<String, Object> result, p_2 callback) {
        // Both branches return true, so the outcome shows only in which callback method receives
        // result.
        if (rewardDialogCallback == null) {
            callback.yp(result);
            return true;
        }
        // The dialog callback runs before the flow is notified.
        rewardDialogCallback.yp();
        callback.p(result);
        return true;
    }
}
