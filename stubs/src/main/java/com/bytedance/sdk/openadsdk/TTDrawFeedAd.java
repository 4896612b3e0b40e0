/*
 * Stand-in for the other ad SDK behind the Bridge protocol (not available here): the draw-feed ad type.
 */
package com.bytedance.sdk.openadsdk;

public interface TTDrawFeedAd {
}
