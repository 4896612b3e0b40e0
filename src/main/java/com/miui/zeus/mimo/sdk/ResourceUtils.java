package com.miui.zeus.mimo.sdk;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo_1011.text.codec.StringDecoder;

public class ResourceUtils {
	// Hot-patch hook; when a patch is installed it may replace the methods below
	public static ChangeQuickRedirect changeQuickRedirect;

	/** The id of the named resource of the given type in the host app's package; 0 when there is none. */
	public static int getResourceId(String type, String name) {
		// A result from an installed patch is returned as the id in place of the lookup below.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{type, name}, null, changeQuickRedirect, true, 2628,
				new Class[]{String.class, String.class}, int.class);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		Context context = SdkContext.getAppContext();
		// Searches the host app's package, so SDK resources are found only as merged into the app.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

    /** The id of the named layout. */
    public static int getLayoutId(String name) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 2629,
				new Class[]{String.class}, int.class);
		if (result.isSupported) {
			return (Integer) result.result;
		}
        // Each wrapper differs only in the type it passes; a name not of that type yields 0.
        return getResourceId(StringDecoder.decode(new byte[0], ""), name);
    }

    /** The id of the named drawable. */
    public static int getDrawableId(String name) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 2631,
				new Class[]{String.class}, int.class);
		if (result.isSupported) {
			return (Integer) result.result;
		}
        return getResourceId(StringDecoder.decode(new byte[0], ""), name);
    }

	/** The id of the named id resource: a view's id or a tag key. */
	public static int lookupResourceId(String resourceName) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceName}, null, changeQuickRedirect, true, 2630,
				new Class[]{String.class}, int.class);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		return getResourceId(StringDecoder.decode(new byte[0], ""), resourceName);
	}
}
