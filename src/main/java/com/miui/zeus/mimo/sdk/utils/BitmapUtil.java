package com.miui.zeus.mimo.sdk.utils;

import android.graphics.BitmapFactory;

import java.util.List;

/** Image orientation from the bounds of image files: 1 portrait, 0 landscape. */
public final class BitmapUtil {
    private BitmapUtil() {
    }

    /** The orientation of the first image in the list, 0 for an empty list. */
    public static int getOrientation(List<String> paths) {
        if (paths == null || paths.isEmpty()) {
            return 0;
        }
        return getOrientation(paths.get(0));
    }

    /** 1 when the image is taller than wide, else 0 (also when the file cannot be read). */
    public static int getOrientation(String path) {
        if (path == null) {
            return 0;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read for width and height; no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A square image counts as landscape. An unreadable file leaves both sizes at -1, which
        // also gives 0.
        return options.outHeight > options.outWidth ? 1 : 0;
    }
}
