/*
 * Stand-in for the other ad SDK behind the Bridge protocol (not available here): the native-express ad type.
 */
package com.bytedance.sdk.openadsdk;

public interface TTNativeExpressAd {
}
