/*
 * Checks that StreamUtils.readBytes returns all of a stream 3 bytes longer than 8 KiB, and that
 * toHexString writes two lowercase digits per byte, zero-padded and unsigned, giving an empty
 * string for null.
 */
package com.xiaomi.ad.common.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class StreamUtilsTest {

    @Test
    public void readBytesReadsPastOneBufferAndHexPadsEachByte() {
        byte[] data = new byte[8 * 1024 + 3];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        assertArrayEquals(data, StreamUtils.readBytes(new ByteArrayInputStream(data)));
        assertEquals("000fa0ff", StreamUtils.toHexString(new byte[]{0, 15, (byte) 0xa0, (byte) 0xff}));
        assertEquals("", StreamUtils.toHexString(null));
    }
}
