package com.bytedance.sdk.component.image.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes encoded image bytes into a Bitmap; bytes that are no image throw.
 */
public class BitmapDecoder {
    public Object decode(byte[] data) {
        // A null data array throws NullPointerException here. DecodeStage catches it like any
        // other decode failure.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        // BitmapFactory returns null for bytes it cannot decode. Throwing turns that into the
        // decode failure path.
        if (bitmap == null) {
            throw new IllegalArgumentException("not an image");
        }
        return bitmap;
    }
}
