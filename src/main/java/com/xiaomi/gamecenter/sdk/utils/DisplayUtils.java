/*
 * Converts between dp and pixels and reports screen size, density and status-bar height. The
 * Activity overloads read fresh metrics from the window's default display on each call, and the
 * Context overloads read the context's resource metrics. Density and the screen-size methods
 * instead read a static DisplayMetrics reference that initMetrics stores from the first context it
 * sees and never fetches again. Each method first asks PatchProxy.proxy and returns its result
 * when isSupported is set.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Pair;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

@SuppressWarnings("deprecation")
public class DisplayUtils {
	
	/**
	 * Null until initMetrics first runs and never replaced after that; getDensity and the
	 * screen-size methods all read it.
	 */
	private static DisplayMetrics metrics;
	public static ChangeQuickRedirect changeQuickRedirect;
	
	public static int dpToPx(Activity activity, float dp) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity, new Float(dp)}, null, changeQuickRedirect, true, 1754, new Class[]{Activity.class, float.class}, int.class);
		if (patchProxyResult.isSupported) {
			return (Integer) patchProxyResult.result;
		}
		// This local shadows the static cache and is filled from the default display on every
		// call.
		DisplayMetrics metrics = new DisplayMetrics();  
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Adding 0.5 before the truncating cast rounds half up for positive values: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (dp * metrics.density + 0.5f);
    }
	
	public static int dpToPx(Context context, float dp) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, new Float(dp)}, null, changeQuickRedirect, true, 1755, new Class[]{Context.class, float.class}, int.class);
		if (patchProxyResult.isSupported) {
			return (Integer) patchProxyResult.result;
		}
		final float scale = context.getResources().getDisplayMetrics().density;
		// Same rounding, using resource density: 16dp at density 1.5 gives 24 + 0.5 = 24.5, so 24.
		return (int) (dp * scale + 0.5f);
	}
	
	public static int getDimenPixelSize(Context context, int resID) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, new Integer(resID)}, null, changeQuickRedirect, true, 1759, new Class[]{Context.class, int.class}, int.class);
		if (patchProxyResult.isSupported) {
			return (Integer) patchProxyResult.result;
		}
		return context.getResources().getDimensionPixelSize(resID);
	}
	
	public static void initMetrics(Context context) {
		if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1746, new Class[]{Context.class}, void.class).isSupported) {
			return;
		}
		
		// Only the first call fetches; later calls, even with a different Context, keep the
		// metrics from the first one.
		if(metrics == null) {
			metrics = context.getResources().getDisplayMetrics();
		}
	}

	public static float getDensity(Context context) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1747, new Class[]{Context.class}, float.class);
		if (patchProxyResult.isSupported) {
			return (Float) patchProxyResult.result;
		}
		initMetrics(context);
		return metrics.density;
	}
	
	public static int pxToDp(Activity activity, float px) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity, new Float(px)}, null, changeQuickRedirect, true, 1756, new Class[]{Activity.class, float.class}, int.class);
		if (patchProxyResult.isSupported) {
			return (Integer) patchProxyResult.result;
		}
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Divides by density, then rounds half up: 100px at density 3 gives 33.33 + 0.5 = 33.83,
		// so 33.
		return (int) (px / metrics.density + 0.5f);
	}
	
	public static int pxToDp(Context context, float px) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, new Float(px)}, null, changeQuickRedirect, true, 1757, new Class[]{Context.class, float.class}, int.class);
		if (patchProxyResult.isSupported) {
			return (Integer) patchProxyResult.result;
		}
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (px / scale + 0.5f);
	}
	
	/**
	 * <pre>
	 * @param ctx
	 * @return
	 * Pair.first: 屏幕宽
	 * Pair.second: 屏幕高
	 * </pre>
	 */
	public static Pair<Integer, Integer> getScreenSize(Context ctx) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 1748, new Class[]{Context.class}, Pair.class);
		if (patchProxyResult.isSupported) {
			return (Pair) patchProxyResult.result;
		}
		initMetrics(ctx);
		// Width and height come from the cached metrics, so they match the first context given to
		// initMetrics.
		return new Pair<Integer, Integer>(metrics.widthPixels, metrics.heightPixels);
	}
	
	public static int getScreenWidth(Context ctx) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 1749, new Class[]{Context.class}, int.class);
		if (patchProxyResult.isSupported) {
			return (Integer) patchProxyResult.result;
		}
		initMetrics(ctx);
		return metrics.widthPixels;
	}
	
	public static int getScreenHeight(Context ctx) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 1750, new Class[]{Context.class}, int.class);
		if (patchProxyResult.isSupported) {
			return (Integer) patchProxyResult.result;
		}
		initMetrics(ctx);
		return metrics.heightPixels;
	}
	
	public static int getMinScreenSide(Context ctx) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 1751, new Class[]{Context.class}, int.class);
		if (patchProxyResult.isSupported) {
			return (Integer) patchProxyResult.result;
		}
		int screenWidth = getScreenWidth(ctx);
		int screenHeight = getScreenHeight(ctx);
		// Returns the shorter side whatever the orientation: 1080 by 2340 gives 1080, and equal
		// sides return that value.
		return screenWidth >= screenHeight ? screenHeight : screenWidth;
	}
	
	public static int getMaxScreenSide(Context ctx) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 1752, new Class[]{Context.class}, int.class);
		if (patchProxyResult.isSupported) {
			return (Integer) patchProxyResult.result;
		}
		int screenWidth = getScreenWidth(ctx);
		int screenHeight = getScreenHeight(ctx);
		// Returns the longer side: 1080 by 2340 gives 2340.
		return screenWidth <= screenHeight ? screenHeight : screenWidth;
	}
	
	public static float getScreenRatio(Context ctx) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 1753, new Class[]{Context.class}, float.class);
		if (patchProxyResult.isSupported) {
			return (Float) patchProxyResult.result;
		}
		int screenHeight = getScreenHeight(ctx);
		int screenWidth = getScreenWidth(ctx);
		// Float division gives height over width: 2340 / 1080 is about 2.17 in portrait and below
		// 1 in landscape. A zero width yields Infinity or NaN, not an exception.
		return (float)screenHeight / screenWidth;
	}
	
	public static int getStatusBarHeight(Context ctx) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 1758, new Class[]{Context.class}, int.class);
		if (patchProxyResult.isSupported) {
			return (Integer) patchProxyResult.result;
		}
		// Returns -1 when the framework has no status_bar_height dimension, so callers must check
		// for it.
		int statusBarHeight = -1;
		int resourceId = ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// getIdentifier returns 0 when the name is not found, so only a positive id is looked up.
		if (resourceId > 0) {
		      statusBarHeight = ctx.getResources().getDimensionPixelSize(resourceId);
		}
		return statusBarHeight;
	}
}
