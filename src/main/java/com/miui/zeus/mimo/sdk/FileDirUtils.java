/*
 * Resolves a directory inside the app's private files directory and creates it when it is absent.
 * The default directory name is decoded once, when the class loads.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;

import java.io.File;

import mimo_1011.text.codec.StringDecoder;

public final class FileDirUtils {
    private static final String DEFAULT_DIR_NAME = StringDecoder.decode(new byte[]{}, "");

    public static File getOrCreateDir(Context context, String dirName) {
        File dir = new File(context.getFilesDir(), dirName);
        // mkdirs also creates missing parents, so dirName may contain nested path segments.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    public static File getDefaultDir(Context context) {
        return getOrCreateDir(context, DEFAULT_DIR_NAME);
    }
}
