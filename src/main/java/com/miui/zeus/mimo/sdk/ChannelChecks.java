/*
 * Classifies a channel id against seven constant channel strings decoded once at class load:
 * isKnownChannel accepts any of the seven, and isDefaultChannel accepts only the main and default
 * ones. Both call equals on the constant, so a null id returns false rather than throwing.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo_1011.text.codec.StringDecoder;

public class ChannelChecks {
    /**
     * Passed to every PatchProxy.proxy call in this class; the static methods pass null as the
     * instance and true as the static flag.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String CHANNEL_MAIN;
    public static final String CHANNEL_SPLASH;
    public static final String CHANNEL_REWARD;
    public static final String CHANNEL_FULLSCREEN;
    public static final String CHANNEL_NATIVE;
    public static final String CHANNEL_INTERSTITIAL;
    public static final String CHANNEL_DEFAULT;

    public static boolean isDefaultChannel(String channelId) {
        // When the patch proxy reports the call as supported, its result is returned and the
        // comparison below is skipped; each method passes its own number.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{channelId}, null, changeQuickRedirect, true, 1545,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (CHANNEL_MAIN.equals(channelId) || CHANNEL_DEFAULT.equals(channelId)) {
            return true;
        }
        return false;
    }

    public static boolean isKnownChannel(String channelId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{channelId}, null, changeQuickRedirect, true, 1544,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The first matching constant returns true, so the order affects only how many comparisons
        // run.
        if (CHANNEL_MAIN.equals(channelId) || CHANNEL_SPLASH.equals(channelId) || CHANNEL_REWARD.equals(channelId) || CHANNEL_FULLSCREEN.equals(channelId)
                || CHANNEL_NATIVE.equals(channelId) || CHANNEL_INTERSTITIAL.equals(channelId) || CHANNEL_DEFAULT.equals(channelId)) {
            return true;
        }
        return false;
    }

    static {
        // The constants are filled here, before either check can run, since both methods read
        // them.
        CHANNEL_MAIN = StringDecoder.decode(new byte[]{}, "");
        CHANNEL_SPLASH = StringDecoder.decode(new byte[]{}, "");
        CHANNEL_REWARD = StringDecoder.decode(new byte[]{}, "");
        CHANNEL_FULLSCREEN = StringDecoder.decode(new byte[]{}, "");
        CHANNEL_NATIVE = StringDecoder.decode(new byte[]{}, "");
        CHANNEL_INTERSTITIAL = StringDecoder.decode(new byte[]{}, "");
        CHANNEL_DEFAULT = StringDecoder.decode(new byte[]{}, "");
    }
}
