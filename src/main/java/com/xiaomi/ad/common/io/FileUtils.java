package com.xiaomi.ad.common.io;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.MimoLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {

    private static final String TAG = "";

    private FileUtils() {
    }

    /**
     * @param filePath path to check
     * @return true file exists
     */
    public static boolean fileExists(String filePath) {

        if (!TextUtils.isEmpty(filePath)) {
            return new File(filePath).exists();
        }

        return false;
    }

    /**
     * write string to a file
     *
     * @param content string that need to save
     * @param file    file to save string
     * @return return true when succeed
     */
    public static boolean writeString(String content, File file) {
        if (content == null) {
            return false;
        }
        return writeBytes(content.getBytes(), file);
    }

    /**
     * read a file to payload string
     *
     * @param file file to read
     * @return file content
     */
    public static String readFile(File file) {
        if (file == null) {
            return null;
        }

        String res = null;

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            res = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(fis);
        }

        return res;
    }


    public static boolean writeBytes(byte[] content, File file) {
        if (content == null) {
            return false;
        }

        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(file);
            fos.write(content);
            fos.flush();
        } catch (Exception e) {
            MimoLog.logError(TAG, "saveBytesToFile exception", e);
            if (file.exists()) {
                file.delete();
            }
            return false;
        } finally {
            StreamUtils.closeQuietly(fos);
        }

        return true;
    }
}
