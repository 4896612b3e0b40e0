/*
 * Static helpers for bounding numbers and producing random values: two overloads that clamp a
 * value into a range, a random token passed through HashUtils.digestHex, and random longs drawn
 * from a half-open range.
 */
package com.miui.zeus.mimo.sdk;

import java.util.Random;
import java.util.UUID;

import mimo_1011.text.codec.StringDecoder;

public final class RandomUtils {
    private RandomUtils() {
    }

    /**
     * The lower bound is applied first, so if min exceeds max the result is max; for example
     * clamp(15, 0, 10) gives 10.
     */
    public static long clamp(long val, long min, long max) {
        return Math.min(Math.max(val, min), max);
    }

    public static int clamp(int val, int min, int max) {
        return Math.min(Math.max(val, min), max);
    }

    /**
     * Seeds a new Random from System.nanoTime, then digests a random UUID joined with the decoded
     * string and a random long; if that throws, only the random long is digested.
     */
    public static String randomToken() {
        Random rand = new Random(System.nanoTime());
        try {
            return HashUtils.digestHex(UUID.randomUUID().toString() + StringDecoder.decode(new byte[]{}, "") + rand.nextLong());
        } catch (Exception e) {
            return HashUtils.digestHex(Long.toString(rand.nextLong()));
        }
    }

    /**
     * Returns random value from 0 (inclusive) to <tt>max</tt>.
     */
    public static long randomLong(long max) {
        // For a positive max this gives a value from 0 up to max - 1; max of 0 returns 0.
        return randomLongInRange(0, max);
    }

    public static long randomLongInRange(long first, long second) {
        if (first == second) {
            return first;
        }
        // After the swap first holds the larger bound; for example (3, 10) becomes first 10 and
        // second 3, giving a result from 3 to 9.
        if (first <= second) {
            long t = first;
            first = second;
            second = t;
        }
        Random random = new Random();
        long across = first - second;
        return Math.abs(random.nextLong()) % across + second;
    }
}
