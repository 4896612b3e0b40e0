/*
 * Callback that receives a single new boolean state value.
 */
package com.miui.zeus.mimo.sdk;

public interface StateChangeListener {
    void onStateChanged(boolean state);
}
