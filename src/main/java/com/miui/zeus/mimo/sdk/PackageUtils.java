/*
 * Chooses which of two decoded package names to use. The preferred one is picked only when a flag
 * read by reflection is true and that package is installed; otherwise the fallback is used. Lookup
 * failures of any kind become false or null rather than being thrown.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.Field;

import mimo_1011.text.codec.StringDecoder;

public class PackageUtils {

    public static final String PREFERRED_PACKAGE;
    public static final String FALLBACK_PACKAGE;

    private PackageUtils() {
    }

    public static String getTargetPackage(Context context) {
        if (isFlagEnabled()) {
            if (isInstalled(context, PREFERRED_PACKAGE)) {
                return PREFERRED_PACKAGE;
            }
        }
        return FALLBACK_PACKAGE;
    }

    private static boolean isInstalled(Context context, String packageName) {
        PackageInfo pInfo = getPackageInfo(context, packageName, 0);
        // A PackageInfo without applicationInfo is not counted as installed.
        return pInfo != null && pInfo.applicationInfo != null;
    }

    public static PackageInfo getPackageInfo(Context context, String packageName, int flag) {
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getPackageInfo(packageName, flag);
        } catch (Exception e) {
            return null;
        }
    }


    private static boolean isFlagEnabled() {
        try {
            Class<?> flagsClass = Class.forName(StringDecoder.decode(new byte[]{}, ""));
            // getField finds only public fields, and the field is read as static, with null as the
            // instance.
            Field flagField = flagsClass.getField(StringDecoder.decode(new byte[]{}, ""));
            Object boolObject = flagField.get(null);
            if (boolObject instanceof Boolean) {
                return (Boolean) boolObject;
            }
        } catch (Exception ex) {
            return false;
        }
        // A field whose value is not a Boolean, or is null, also yields false.
        return false;
    }

    static {
        PREFERRED_PACKAGE = StringDecoder.decode(new byte[]{}, "");
        FALLBACK_PACKAGE = StringDecoder.decode(new byte[]{}, "");
    }
}
