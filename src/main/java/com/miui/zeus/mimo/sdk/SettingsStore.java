/*
 * A static wrapper that reads and writes one string under a fixed key in a PreferenceStore created
 * when the class loads, so every caller shares that single value.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo_1011.text.codec.StringDecoder;

public class SettingsStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String storeKey = StringDecoder.decode(new byte[]{}, "");

    private static final PreferenceStore store = new PreferenceStore(StringDecoder.decode(new byte[]{}, ""));

    public static String getStoredValue() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2811, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Passes an empty string as the default for when nothing is stored under the key.
        return store.getString(storeKey, "");
    }

    public static void setStoredValue(String value) {
        if (PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 2812, new Class[]{String.class}, Void.TYPE).isSupported) return;
        // Overwrites the single stored value with the argument as given, with no checks.
        store.putString(storeKey, value);
    }
}
