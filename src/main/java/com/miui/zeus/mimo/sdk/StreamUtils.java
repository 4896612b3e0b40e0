/*
 * Reads an InputStream fully into a byte array, and closes streams by logging failures instead of
 * throwing them. readStreamToBytes takes ownership of the stream it is given and closes it in a
 * finally block, whether reading succeeds or fails.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;

import mimo_1011.text.codec.StringDecoder;

public final class StreamUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String LOG_TAG = StringDecoder.decode(new byte[0], "");

    private StreamUtils() {
    }

    public static byte[] readStreamToBytes(InputStream inputStream) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inputStream}, null, changeQuickRedirect, true, 2838, new Class[]{InputStream.class}, byte[].class);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            try {
                while (true) {
                    int read = inputStream.read(buffer, 0, buffer.length);
                    // A read that returns 0 bytes ends the loop just like end of stream. The array
                    // is taken before the finally block closes the streams.
                    if (read <= 0) {
                        return byteArrayOutputStream.toByteArray();
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
            } catch (Exception e) {
                // Any read error is logged and becomes a null result, so callers must tell null
                // apart from the zero-length array an empty stream gives.
                MimoLog.logError(LOG_TAG, StringDecoder.decode(new byte[0], ""), e);
                return null;
            }
        } finally {
            closeQuietly(inputStream);
            closeQuietly(byteArrayOutputStream);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        // A null argument is ignored and errors from close are logged, so this cleanup never
        // throws.
        if (PatchProxy.proxy(new Object[]{closeable}, null, changeQuickRedirect, true, 2839, new Class[]{Closeable.class}, Void.TYPE).isSupported || closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            MimoLog.logError(LOG_TAG, StringDecoder.decode(new byte[0], ""), e);
        }
    }
}
