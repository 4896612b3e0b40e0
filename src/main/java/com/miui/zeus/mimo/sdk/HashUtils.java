/*
 * Digest and hash helpers that turn strings, byte arrays and files into hex or Base64 text, plus a
 * seeded 32-bit hash over a byte range. Algorithm names, format strings, charset names and log
 * messages all come from StringDecoder.decode at call time. hashString and the private fileDigest
 * build hex through toHex and byteToHex from the 16-entry HEX_DIGITS table filled in the static
 * initializer, while digestHex and fileHash format the digest as a non-negative BigInteger
 * instead. fileHash relies on FileUtils.fileExists, and each method except hash32 first offers its
 * arguments to PatchProxy.proxy and returns the proxied result when isSupported is set. Caught
 * failures come back as null or an empty string.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;
import android.util.Base64;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import mimo_1011.text.codec.StringDecoder;

public final class HashUtils {
    public static final int FORMAT_VERSION = 131;
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Sixteen entries, indexed by byteToHex with a byte's high and low nibble.
     */
    private static final String[] HEX_DIGITS;

    private HashUtils() {
    }

    public static final String hashString(String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 2558, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (TextUtils.isEmpty(text)) {
            return null;
        } else {
            try {
                MessageDigest instance = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
                // The text is encoded with the platform default charset; only
                // NoSuchAlgorithmException is caught below.
                instance.update(text.getBytes());
                return toHex(instance.digest());
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static String digestHex(byte[] data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 2554, new Class[]{byte[].class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String str;
        MessageDigest instance;
        try {
            instance = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
            instance.update(data);
            str = StringDecoder.decode(new byte[]{}, "");
            // BigInteger(1, ...) reads the digest as a non-negative magnitude, so the formatted
            // number never has a minus sign; leading zero bytes are not kept in the number itself.
            str = String.format(str, new BigInteger(1, instance.digest()));
        } catch (Exception e) {
            // Any failure yields "", which stays "" after the lowercasing below.
            str = "";
        }
        return str.toLowerCase();
    }

    public static String fileHash(File file) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 2556, new Class[]{File.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (!FileUtils.fileExists(file)) {
            return null;
        } else {
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                byte[] buffer = new byte[4096];
                MessageDigest instance = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
                while (true) {
                    // Reads 4096-byte chunks and updates only with the bytes actually read, until
                    // read returns -1.
                    int read = inputStream.read(buffer);
                    if (read < 0) {
                        break;
                    }
                    instance.update(buffer, 0, read);
                }
                String format = StringDecoder.decode(new byte[]{}, "");
                // Formatted like digestHex, but not lowercased.
                return String.format(format, new BigInteger(1, instance.digest()));
            } catch (Exception e) {
                MimoLog.logError(TAG, StringDecoder.decode(new byte[]{}, ""), e);
                // Errors are logged and give null; the finally block still closes the stream.
                return null;
            } finally {
                StreamUtils.closeQuietly(inputStream);
            }
        }
    }

    public static String digestHex(String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 2555, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (text == null) {
            // Null is treated as "", so digestHex(null) returns the digest of zero bytes.
            text = "";
        }
        return digestHex(text.getBytes());
    }

    public static final String fileDigestHex(File file) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 2557, new Class[]{File.class}, String.class);
        // Like fileDigest(File), this only passes the file and a decoded algorithm name to the
        // private overload, which streams the file and hex-encodes the digest.
        return proxy.isSupported ? (String) proxy.result : fileDigest(file, StringDecoder.decode(new byte[]{}, ""));
    }

    public static final String fileDigest(File file) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 2559, new Class[]{File.class}, String.class);
        return proxy.isSupported ? (String) proxy.result : fileDigest(file, StringDecoder.decode(new byte[]{}, ""));
    }

    private static final String fileDigest(File file, String algorithm) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file, algorithm}, null, changeQuickRedirect, true, 2560, new Class[]{File.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        byte[] buffer = new byte[1024];
        InputStream inputStream;
        try {
            // An open failure returns null before the second try, so the finally block only ever
            // closes a stream that was opened.
            inputStream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            MimoLog.logError(TAG, StringDecoder.decode(new byte[]{}, ""), e);
            return null;
        }
        try {
            MessageDigest instance = MessageDigest.getInstance(algorithm);
            while (true) {
                int read = inputStream.read(buffer);
                // The loop ends when read returns 0 or -1.
                if (read <= 0) {
                    break;
                }
                instance.update(buffer, 0, read);
            }
            return toHex(instance.digest());
        } catch (NoSuchAlgorithmException e) {
            MimoLog.logError(TAG, StringDecoder.decode(new byte[]{}, ""), e);
            return null;
        } catch (IOException e) {
            MimoLog.logError(TAG, StringDecoder.decode(new byte[]{}, ""), e);
            return null;
        } finally {
            StreamUtils.closeQuietly(inputStream);
        }
    }

    public static String digestBase64(String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 2563, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            MessageDigest instance = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
            // Bytes are encoded with a decoded charset name; null text throws inside the try and
            // ends up logged with a null result.
            instance.update(text.getBytes(StringDecoder.decode(new byte[]{}, "")));
            // URL_SAFE uses '-' and '_' in place of '+' and '/', and NO_PADDING drops the trailing
            // '=' characters.
            return Base64.encodeToString(instance.digest(), Base64.URL_SAFE | Base64.NO_PADDING);
        } catch (Exception e) {
            MimoLog.logError(TAG, StringDecoder.decode(new byte[]{}, ""), e);
            return null;
        }
    }

    private static String toHex(byte[] data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 2561, new Class[]{byte[].class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuffer stringBuffer = new StringBuffer();
        int length = data.length;
        // Appends one byteToHex result per byte in order; an empty array gives "".
        for (int i = 0; i < length; i++) {
            stringBuffer.append(byteToHex(data[i]));
        }
        return stringBuffer.toString();
    }

    private static String byteToHex(byte b) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(b)}, null, changeQuickRedirect, true, 2562, new Class[]{Byte.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        int i = b;
        // Shifts the signed byte into 0..255: -1 becomes 255 and maps to indices 15 and 15, while
        // 60 maps to indices 3 and 12.
        if (b < (byte) 0) {
            i = b + 256;
        }
        return HEX_DIGITS[i / 16] + HEX_DIGITS[i % 16];
    }

    // MurmurHash3 (x86, 32-bit) over the first length bytes, masked to a non-negative value
    public static int hash32(byte[] data, int length, int seed) {
        // Rounds length down to a multiple of 4: 11 gives 8 bytes in blocks plus a remainder of 3
        // for the switch. length must not exceed data.length.
        int aligned = length & -4;
        int hash = seed;
        for (int index = 0; index < aligned; index += 4) {
            // Each block is read little-endian with data[index] as the lowest byte; the top byte
            // needs no mask because shifting by 24 discards its sign-extension bits. The block is
            // multiplied, rotated and multiplied again, then xored into hash, which is rotated,
            // multiplied by 5 and offset.
            hash = Integer.rotateLeft(hash ^ (Integer.rotateLeft(((((data[index] & 255) | ((data[index + 1] & 255) << 8)) | ((data[index + 2] & 255) << 16)) | (data[index + 3] << 24)) * -862048943, 15) * 461845907), 13) * 5;
            hash += -430675100;
        }
        int remainder = length & 3;
        // The 1 to 3 leftover bytes are mixed in the same way as a block but without the rotate,
        // multiply and offset on hash; remainder 0 skips the switch.
        switch (remainder) {
            case 1:
                hash ^= Integer.rotateLeft((data[aligned] & 255) * -862048943, 15) * 461845907;
                break;
            case 2:
                hash ^= Integer.rotateLeft(((data[aligned] & 255) | ((data[aligned + 1] & 255) << 8)) * -862048943, 15) * 461845907;
                break;
            case 3:
                hash ^= Integer.rotateLeft((((data[aligned] & 255) | ((data[aligned + 1] & 255) << 8)) | ((data[aligned + 2] & 255) << 16)) * -862048943, 15) * 461845907;
                break;
        }
        // Folding in length separates inputs the loop treats alike: for one zero byte the tail
        // step xors 0, leaving hash at seed, the same as for empty input, and only this xor (1
        // versus 0) tells them apart.
        int mixed = hash ^ length;
        mixed = (mixed ^ (mixed >>> 16)) * -2048144789;
        mixed = (mixed ^ (mixed >>> 13)) * -1028477387;
        // The shift-xor-multiply rounds spread every input bit over the word, and the final mask
        // clears the sign bit so results lie in 0..Integer.MAX_VALUE.
        return (mixed ^ (mixed >>> 16)) & Integer.MAX_VALUE;
    }

    static {
        // The table order matches the nibble value used as index in byteToHex, entries 0 through
        // 15.
        String[] strArr = new String[]{StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")};
        HEX_DIGITS = strArr;
    }
}
