/*
 * Holds fixed cache settings: a size cap of 524288000 bytes (500 × 1024 × 1024) and two decoded
 * names for the cache directory and file.
 */
package com.miui.zeus.mimo.sdk;

import mimo_1011.text.codec.StringDecoder;

public class CacheConfig {
    public static final long maxCacheSize = 524288000L;
    public static final String cacheDirectory = StringDecoder.decode(new byte[]{}, "");
    public static final String cacheFileName = StringDecoder.decode(new byte[]{}, "");
}
