package com.miui.zeus.mimo.sdk;

import android.content.Context;

import java.io.File;

/**
 * Directories the SDK keeps files in.
 */
public final class PathResolver {

    private PathResolver() {
    }

    /** The path of the named directory under the app's files directory, created if missing, ending with a separator. */
    public static String resolve(Context context, String name) {
        // The trailing separator lets callers append a file name directly.
        return FileDirUtils.getOrCreateDir(context, name).getAbsolutePath() + File.separator;
    }

    /** The app's external files directory DownloadTask stores APKs in, or null when there is none. */
    public static String getDownloadDir(Context context) {
        // Null when shared external storage is not available.
        File dir = context.getExternalFilesDir(null);
        return dir == null ? null : dir.getAbsolutePath();
    }
}
