/*
 * Static helpers for files on local storage: existence checks, reading a file as text, writing
 * bytes or one text line, hashing a file to hex, setting permission bits, renaming, copying and
 * recursive deletion. Each method first passes its arguments to PatchProxy.proxy with
 * changeQuickRedirect and its own numeric id, and when the returned result reports isSupported
 * that result is returned instead of running the body. writeTextLine builds on writeBytes, and the
 * String overloads of deleteRecursively and renameFile only reject an empty path before delegating
 * to the File overloads. I/O failures caught in the bodies come back as false, null or partial
 * text, some of them logged under TAG.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

import mimo_1011.text.codec.StringDecoder;

/**
 * Not instantiable: the constructor is private and every member is static.
 */
public final class FileUtils {
    private static final int BUFFER_SIZE = 1024;
    /**
     * Public, static and read on every call, so a value assigned to it from elsewhere reaches
     * every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");

    private FileUtils() {
    }

    public static boolean writeTextLine(String line, File file) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{line, file}, null, changeQuickRedirect, true, 2827, new Class[]{String.class, File.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (line == null) {
            return false;
        }
        // The newline is appended before encoding with the platform default charset, and
        // writeBytes truncates any existing file, so the file ends up holding only this one line.
        return writeBytes((line + '\n').getBytes(), file);
    }

    public static boolean fileExists(String path) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 2825, new Class[]{String.class}, Boolean.TYPE);
        // A null or empty path gives false without constructing a File.
        return proxy.isSupported ? (Boolean) proxy.result : TextUtils.isEmpty(path) ? false : new File(path).exists();
    }

    public static boolean fileExists(File file) {
        boolean exists = true;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 2826, new Class[]{File.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // A null file counts as not existing, so callers need no separate null check.
        if (file == null || !file.exists()) {
            exists = false;
        }
        return exists;
    }

    public static String fileDigestHex(File file) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 2837, new Class[]{File.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String hex = "";
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            // The whole file is mapped read-only from offset 0 for file.length() bytes and handed
            // to the digest in a single update call, instead of being read through a buffer.
            MappedByteBuffer buffer = fileInputStream.getChannel().map(FileChannel.MapMode.READ_ONLY, 0L, file.length());
            MessageDigest instance = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
            instance.update(buffer);
            for (byte b : instance.digest()) {
                // Masking with 255 turns the signed byte into 0..255 so toHexString sees no sign
                // extension: byte -1 becomes 255 and gives "ff".
                String toHexString = Integer.toHexString(b & 255);
                // Values below 16 give a single character, e.g. byte 10 gives "a"; only those get
                // the decoded prefix in front.
                if (toHexString.length() == 1) {
                    toHexString = StringDecoder.decode(new byte[]{}, "") + toHexString;
                }
                hex = hex + toHexString;
            }
        } catch (Exception unused) {
            // on failure the digest collected so far is returned
        } finally {
            // The stream is closed whether or not the digest succeeded; a failing close is only
            // printed.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return hex;
    }

    public static String readFileText(File file) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 2835, new Class[]{File.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder builder = new StringBuilder();
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            // The reader decodes with the platform default charset, and the loop stops once read
            // returns -1 at end of stream.
            InputStreamReader reader = new InputStreamReader(inputStream);
            char[] buffer = new char[1024];
            for (int read = reader.read(buffer); read > 0; read = reader.read(buffer)) {
                builder.append(buffer, 0, read);
            }
        } catch (Exception e) {
            // Errors are logged and whatever was appended so far is returned, so a file that
            // cannot be opened yields an empty string.
            MimoLog.logError(TAG, StringDecoder.decode(new byte[]{}, ""));
        } finally {
            StreamUtils.closeQuietly(inputStream);
        }
        return builder.toString();
    }

    public static void makeReadable(File file) {
        if (!PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 2824, new Class[]{File.class}, Void.TYPE).isSupported) {
            // Passing false for ownerOnly grants read permission to all users, not just the owner;
            // the boolean result is ignored.
            file.setReadable(true, false);
        }
    }

    public static void makeReadableExecutable(File file) {
        if (!PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 2823, new Class[]{File.class}, Void.TYPE).isSupported) {
            file.setReadable(true, false);
            // Same as makeReadable, with execute permission also granted to all users.
            file.setExecutable(true, false);
        }
    }

    public static boolean writeBytes(byte[] data, File file) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data, file}, null, changeQuickRedirect, true, 2828, new Class[]{byte[].class, File.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Null data returns false before the file is opened, so an existing file is left
        // untouched.
        if (data == null) {
            return false;
        }
        FileOutputStream outputStream = null;
        try {
            // Opening a FileOutputStream this way creates the file or truncates its existing
            // content.
            outputStream = new FileOutputStream(file);
            outputStream.write(data);
            outputStream.flush();
            return true;
        } catch (Exception e) {
            MimoLog.logError(TAG, StringDecoder.decode(new byte[]{}, ""), e);
            // Any failure, including one while opening, deletes whatever exists at this path, so a
            // failed write leaves no file instead of a partly written one.
            if (file.exists()) {
                file.delete();
            }
            return false;
        } finally {
            StreamUtils.closeQuietly(outputStream);
        }
    }

    public static String getFileName(String path) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 2834, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (!TextUtils.isEmpty(path)) {
            // Example: "/data/a.apk" gives "a.apk", "/data/" gives "", and "a.apk" has no
            // separator and gives null.
            int lastIndexOf = path.lastIndexOf(File.separator);
            if (lastIndexOf >= 0) {
                return path.substring(lastIndexOf + 1);
            }
        }
        return null;
    }

    public static void deleteRecursively(File file) {
        if (!PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 2830, new Class[]{File.class}, Void.TYPE).isSupported && file != null) {
            int i;
            // Children are removed first because deleting a directory fails while it still has
            // entries; a plain file skips this block and is deleted directly.
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                // listFiles returns null when the directory cannot be listed; then only the final
                // delete is tried, and it fails if entries remain.
                if (listFiles != null) {
                    int length = listFiles.length;
                    for (i = 0; i < length; i++) {
                        deleteRecursively(listFiles[i]);
                    }
                }
            }
            file.delete();
        }
    }

    public static void deleteRecursively(String path) {
        if (!PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 2829, new Class[]{String.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(path)) {
            deleteRecursively(new File(path));
        }
    }

    public static void clearDirectory(File file) {
        if (!PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 2831, new Class[]{File.class}, Void.TYPE).isSupported && file != null) {
            // Only the contents go: each subdirectory is emptied and then deleted, but the
            // directory passed in is kept. For a plain file listFiles is null and nothing happens.
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File child : listFiles) {
                    if (child.isDirectory()) {
                        clearDirectory(child);
                    }
                    child.delete();
                }
            }
        }
    }

    public static boolean renameFile(String sourcePath, String targetPath) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sourcePath, targetPath}, null, changeQuickRedirect, true, 2832, new Class[]{String.class, String.class}, Boolean.TYPE);
        // A null or empty source or target gives false; otherwise the File overload does the
        // rename.
        return proxy.isSupported ? (Boolean) proxy.result : (TextUtils.isEmpty(sourcePath) || TextUtils.isEmpty(targetPath)) ? false : renameFile(new File(sourcePath), new File(targetPath));
    }

    private static boolean renameFile(File source, File target) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source, target}, null, changeQuickRedirect, true, 2833, new Class[]{File.class, File.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        try {
            // The result of renameTo is returned as is; exceptions thrown by it are logged and
            // turned into false.
            return source.renameTo(target);
        } catch (Exception e) {
            MimoLog.logError(TAG, StringDecoder.decode(new byte[]{}, ""), e);
            return false;
        }
    }

    public static boolean copyFile(String sourcePath, String targetDirPath, String targetName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sourcePath, targetDirPath, targetName}, null, changeQuickRedirect, true, 2836, new Class[]{String.class, String.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (TextUtils.isEmpty(sourcePath)) {
            return false;
        }
        File sourceFile = new File(sourcePath);
        // The source must exist and be a regular file, so a directory path is rejected with false.
        if (sourceFile.exists() && sourceFile.isFile()) {
            File targetDir = new File(targetDirPath);
            if (!targetDir.exists()) {
                // The result of mkdirs is ignored; the next check decides whether the directory is
                // usable.
                targetDir.mkdirs();
            }
            if (targetDir.exists() && targetDir.isDirectory()) {
                InputStream inputStream = null;
                try {
                    inputStream = new FileInputStream(sourcePath);
                } catch (Exception e) {
                    // handled by the null check below
                }
                // An open failure on the source is swallowed above and surfaces here as false.
                if (inputStream == null) {
                    return false;
                }
                // The copy lands at targetName inside targetDir, replacing any file of that name.
                File targetFile = new File(targetDir, targetName);
                FileOutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(targetFile);
                    byte[] buffer = new byte[2048];
                    while (true) {
                        // Copies in 2048-byte chunks, writing only the count actually read, until
                        // read returns -1.
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        outputStream.write(buffer, 0, read);
                    }
                    outputStream.flush();
                } catch (Exception e) {
                    // Returning from the catch still runs the finally block, so both streams are
                    // closed on failure too.
                    return false;
                } finally {
                    StreamUtils.closeQuietly(inputStream);
                    StreamUtils.closeQuietly(outputStream);
                }
                // Success is confirmed by the target existing as a regular file after the streams
                // are closed.
                if (targetFile.exists() && targetFile.isFile()) {
                    return true;
                }
            }
        }
        return false;
    }
}
