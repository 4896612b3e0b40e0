/*
 * Stand-in for the other ad SDK behind the Bridge protocol (not available here): the reward dialog callback the flow runtime injects into actions.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.ut;

public interface mr {
    void yp();
}
