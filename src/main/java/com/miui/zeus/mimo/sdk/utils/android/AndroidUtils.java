/*
 * Static helpers that read display metrics, UI night mode, package data and the telephony service
 * from a Context, and that launch the APK installer. Package lookups turn a missing package into
 * false, 0 or null rather than an exception.
 */
package com.miui.zeus.mimo.sdk.utils.android;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.content.FileProvider;

import java.io.File;

/** Display, package and device helpers. */
public final class AndroidUtils {
    private AndroidUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return dp2px(context.getResources(), dp);
    }

    /** dp to px with the system display metrics. */
    public static int dp2px(float dp) {
        return dp2px(Resources.getSystem(), dp);
    }

    private static int dp2px(Resources resources, float dp) {
        // Adding 0.5 before the int cast rounds to nearest for non-negative values: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        // Same rounding the other way: 28 px at density 2.75 gives 10.18 + 0.5, cast to 10 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isDarkMode(Context context) {
        // uiMode packs several fields, so the night bits are masked out before comparing.
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        // Null or empty input answers false without asking PackageManager.
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Null instead of an exception when the app's own package is not found; the version getters
     * map it to 0 or null.
     */
    private static PackageInfo ownPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static long getAppVersionCode(Context context) {
        PackageInfo info = ownPackageInfo(context);
        if (info == null) {
            return 0;
        }
        // getLongVersionCode exists only from API 28 and includes the high version-code bits;
        // older releases have just the int field.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = ownPackageInfo(context);
        return info == null ? null : info.versionName;
    }

    /** The name of the mobile network operator, or "" when there is none. */
    public static String getCarrierName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return "";
        }
        // A null operator name becomes an empty string, matching the no-manager case.
        String name = manager.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /** Whether the device runs an Android version the SDK supports (its minimum SDK, 21). */
    public static boolean isDeviceSupported(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** Opens the system installer for the APK at the path, through the SDK's file provider. */
    public static void installApk(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".mimo.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets this start from a non-Activity context such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
