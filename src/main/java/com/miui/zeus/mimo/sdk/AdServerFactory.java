/*
 * Builds the MimoAdServer client, choosing between two fixed server URLs according to whether
 * MimoSdkInitHolder reports staging on; the other string constants and the version number are only
 * declared here.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.MimoAdServer;
import com.miui.zeus.mimo.sdk.utils.MimoSdkInitHolder;

import mimo_1011.text.codec.StringDecoder;

public class AdServerFactory {
    private static final String configValueAlt = StringDecoder.decode(new byte[]{}, "");
    private static final String configValue = StringDecoder.decode(new byte[]{}, "");
    private static final String serverUrl = StringDecoder.decode(new byte[]{},
            "");
    private static final String stagingServerUrl = StringDecoder.decode(new byte[]{},
            "");

    public static final double sdkVersion = 2.3;

    /**
     * A new MimoAdServer is created on every call; nothing is cached between calls.
     */
    public static MimoAdServer getAdServer() {
        if (MimoSdkInitHolder.isStagingOn()) {
            return new MimoAdServer(stagingServerUrl);
        }
        return new MimoAdServer(serverUrl);
    }
}
