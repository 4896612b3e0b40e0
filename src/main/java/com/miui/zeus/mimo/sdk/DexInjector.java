package com.miui.zeus.mimo.sdk;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Adds the dex, jar and apk files of a directory to an app class loader, so classes of a library
 * downloaded at run time can be loaded. Works on the platform's {@code BaseDexClassLoader}; any
 * other loader or a failed reflective call throws.
 */
public final class DexInjector {

    private DexInjector() {
    }

    public static void injectDex(ClassLoader loader, File dir) throws Exception {
        // A missing or unreadable directory gives null: nothing is added and no reflection runs.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // Reading pathList throws when the loader is not a BaseDexClassLoader.
        Field pathListField = Class.forName("dalvik.system.BaseDexClassLoader").getDeclaredField("pathList");
        pathListField.setAccessible(true);
        Object pathList = pathListField.get(loader);
        Method addDexPath = pathList.getClass().getDeclaredMethod("addDexPath", String.class, File.class);
        addDexPath.setAccessible(true);
        for (File file : files) {
            String name = file.getName();
            // Only regular files with these extensions are added; subdirectories are not searched.
            if (file.isFile() && (name.endsWith(".dex") || name.endsWith(".jar") || name.endsWith(".apk"))) {
                addDexPath.invoke(pathList, file.getAbsolutePath(), null);
            }
        }
    }
}
