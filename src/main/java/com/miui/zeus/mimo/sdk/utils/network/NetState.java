package com.miui.zeus.mimo.sdk.utils.network;

/** The kind of the active network connection. */
public enum NetState {
    NONE,
    WIFI,
    /**
     * MN2G to MN4G are the generations of the mobile network.
     */
    MN2G,
    MN3G,
    MN4G
}
