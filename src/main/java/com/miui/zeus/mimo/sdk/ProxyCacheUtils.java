/*
 * Stateless static helpers: argument checks on read buffers, URL encoding and decoding, MIME
 * lookup by file extension, quiet closing, text hashing and short previews of byte arrays. The
 * methods do not call one another except digest, which uses formatBytes. Charset, algorithm and
 * format strings come from StringDecoder.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.Closeable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import mimo_1011.text.codec.StringDecoder;

public class ProxyCacheUtils {
    public static final String DEFAULT_VALUE = StringDecoder.decode(new byte[]{}, "");
    public static final int BUFFER_SIZE = 8192;
    public static final int MAX_PREVIEW_BYTES = 16;

    /**
     * Requires a non-null buffer, a non-negative maxSize and bytesRead within 0 to buffer.length;
     * with an 8192-byte buffer, 8192 passes and 8193 fails.
     */
    public static void checkBufferRange(byte[] buffer, long maxSize, int bytesRead) {
        Preconditions.checkNotNull(buffer, StringDecoder.decode(new byte[]{},
                ""));
        Preconditions.checkArgument(maxSize >= 0, StringDecoder.decode(new byte[]{},
                ""));
        Preconditions.checkArgument(bytesRead >= 0 && bytesRead <= buffer.length, StringDecoder.decode(new byte[]{},
                ""));
    }

    public static String urlDecode(String content) {
        try {
            return URLDecoder.decode(content, StringDecoder.decode(new byte[]{},
                    ""));
        } catch (UnsupportedEncodingException ex) {
            // The checked encoding exception is rethrown unchecked, so callers need no try block.
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, ""), ex);
        }
    }

    public static String urlEncode(String content) {
        try {
            return URLEncoder.encode(content, StringDecoder.decode(new byte[]{},
                    ""));
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, ""), ex);
        }
    }

    public static String getMimeType(String url) {
        String type = null;
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        // A URL with no file suffix gives an empty extension and the method returns null; an
        // extension the map does not know also yields null.
        if (!TextUtils.isEmpty(extension)) {
            type = mime.getMimeTypeFromExtension(extension);
        }

        return type;
    }

    private static String formatBytes(byte[] bytes) {
        StringBuffer b = new StringBuffer();
        for (byte y : bytes) {
            b.append(String.format(StringDecoder.decode(new byte[]{}, ""), y));
        }
        return b.toString();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            // A null argument is ignored and any exception from close is swallowed.
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static String digest(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
            // getBytes uses the platform default charset, so the same text can hash differently
            // where that default differs.
            byte[] output = digest.digest(text.getBytes());
            return formatBytes(output);

        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String toPreviewString(byte[] bytes, int length) {
        // Clamps the preview to 0 through 16 bytes: length 20 copies 16 bytes, and length -5
        // copies none and yields "[]".
        int previewLength = Math.min(MAX_PREVIEW_BYTES, Math.max(length, 0));
        byte[] previewBytes = Arrays.copyOfRange(bytes, 0, previewLength);
        String previewString = Arrays.toString(previewBytes);
        // When bytes were cut, the closing bracket from Arrays.toString is dropped and the decoded
        // suffix appended; for length 20 the text ends after the sixteenth value.
        if (previewLength < length) {
            previewString = previewString.substring(0, previewString.length() - 1)
                    + StringDecoder.decode(new byte[]{}, "");
        }

        return previewString;
    }
}
