/*
 * Keeps each entry as one file in a directory, named by the hex MD5 of the key's UTF-8 bytes, so
 * every key maps to a fixed-length file name. Reads and writes answer null or false on I/O errors
 * instead of throwing. Only a missing digest algorithm or charset throws.
 */
package com.bytedance.sdk.component.image.impl.cache;

import com.bytedance.sdk.component.image.DiskCache;
import com.xiaomi.ad.common.io.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Disk cache with one file per key in a directory; the file name is the key's MD5.
 */
public class FileDiskCache implements DiskCache {
    private final File dir;

    public FileDiskCache(File dir) {
        this.dir = dir;
    }

    @Override
    public byte[] get(String key) {
        File file = fileOf(key);
        // A missing file, or a directory under that name, counts as a miss.
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            return StreamUtils.readBytes(in);
        } catch (IOException e) {
            return null;
        } finally {
            StreamUtils.closeQuietly(in);
        }
    }

    @Override
    public boolean put(String key, byte[] data) {
        // Runs on each put because the directory may not exist yet. Its result is ignored: if the
        // directory can't be made, opening the file fails and put returns false.
        dir.mkdirs();
        File file = fileOf(key);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            return true;
        } catch (IOException e) {
            // Removes a partly written file so a later get does not read truncated bytes.
            file.delete();
            return false;
        } finally {
            StreamUtils.closeQuietly(out);
        }
    }

    private File fileOf(String key) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            return new File(dir, StreamUtils.toHexString(md5));
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
