package com.xiaomi.ad.common.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;

/**
 * IO Utility class
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    /**
     * Convert inputStream to byte[]
     */
    public static byte[] readBytes(InputStream inputStream) {

        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();

        int bufSize = 1024 * 8;
        byte[] buf = new byte[bufSize];
        int len;
        byte[] resultData = null;
        try {
            while ((len = inputStream.read(buf, 0, bufSize)) > 0) {
                byteOut.write(buf, 0, len);
            }
            resultData = byteOut.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStream);
            closeQuietly(byteOut);
        }

        return resultData;
    }

    /**
     * Converts a byte array to a hexidecimal string.
     *
     * @param bytes byte array to convert
     * @return a string of hex values for easier readability
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (byte aByte : bytes) {
            String hex = Integer.toHexString(aByte & 0xFF);
            while (hex.length() < 2) {
                hex = "0" + hex;
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * close inputStream related resources quietly
     *
     * @param closable IO close resource
     */
    public static void closeQuietly(Closeable closable) {
        if (closable != null) {
            try {
                closable.close();
            } catch (Exception e) {
                //do nothing
            }
        }
    }
}
