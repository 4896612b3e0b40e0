/*
 * Callback that receives one string result, its parameter named requestId.
 */
package com.miui.zeus.mimo.sdk;

public interface StringCallback {
    void onResult(String requestId);
}
