/*
 * Writes Android log output behind one static level threshold, and passes every tag through
 * buildTag first. Plain messages go through printChunked, which splits them into pieces of at most
 * CHUNK_SIZE characters. The Throwable variants append the stack trace through formatMessage and
 * log the result in a single call. setLogEnabled is the only switch: it either raises the
 * threshold so every level passes, or restores the default where only error and warning output
 * appears.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import java.util.regex.Matcher;

import mimo_1011.text.codec.StringDecoder;

public class Logger {
    /**
     * This is the maximum number of characters per Log call in printChunked. The Throwable
     * variants do not use it.
     */
    private static final int CHUNK_SIZE = 3000;
    /**
     * Lower numbers are more severe. A message is logged when logLevel is at least its level.
     */
    private static final int LEVEL_ERROR = 0;
    private static final int LEVEL_WARN = 1;
    private static final int LEVEL_INFO = 2;
    private static final int LEVEL_DEBUG = 3;
    private static final int LEVEL_VERBOSE = 4;

    /**
     * In this class logLevel only ever holds LEVEL_WARN or 1000, so the error-level checks always
     * pass.
     */
    private static int logLevel = LEVEL_WARN;

    private static final String TAG_PREFIX = StringDecoder.decode(
            new byte[]{},
            ""
        );
    private static final String TAG_SUFFIX = StringDecoder.decode(
            new byte[]{},
            ""
        );

    public static void setLogEnabled(boolean enabled) {
        if (enabled) {
            // 1000 is greater than LEVEL_VERBOSE, so every level check passes.
            logLevel = 1000;
        } else {
            // This restores the default: error and warning pass, while info, debug and verbose are
            // dropped.
            logLevel = LEVEL_WARN;
        }
    }

    public static void logError(String tag, String message) {
        if (logLevel >= LEVEL_ERROR) {
            String finalTag = buildTag(tag);
            printChunked(finalTag, message, LEVEL_ERROR);
        }
    }

    public static void logInfoWithThrowable(String tag, String message, Throwable error) {
        if (logLevel >= LEVEL_INFO) {
            String finalTag = buildTag(tag);
            String finalMessage = formatMessage(message, error);
            // The Throwable variants skip chunking, so a long message and its stack trace go out
            // in one Log call.
            Log.i(finalTag, finalMessage);
        }
    }

    public static void logInfo(String tag, String message) {
        if (logLevel >= LEVEL_INFO) {
            String finalTag = buildTag(tag);
            printChunked(finalTag, message, LEVEL_INFO);
        }
    }

    public static void logWarnWithThrowable(String tag, String message, Throwable error) {
        if (logLevel >= LEVEL_WARN) {
            String finalTag = buildTag(tag);
            String finalMessage = formatMessage(message, error);
            Log.w(finalTag, finalMessage);
        }
    }

    public static void logWarn(String tag, String message) {
        if (logLevel >= LEVEL_WARN) {
            String finalTag = buildTag(tag);
            printChunked(finalTag, message, LEVEL_WARN);
        }
    }

    public static void logErrorWithThrowable(String tag, String message, Throwable error) {
        if (logLevel >= LEVEL_ERROR) {
            String finalTag = buildTag(tag);
            String finalMessage = formatMessage(message, error);
            Log.e(finalTag, finalMessage);
        }
    }

    private static String substringAfterLast(String text, String separator) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(separator)) {
            return null;
        }
        if (!text.contains(separator)) {
            return text;
        }
        return text.substring(text.lastIndexOf(separator) + 1);
    }

    public static void logVerboseWithThrowable(String tag, String message, Throwable error) {
        if (logLevel >= LEVEL_VERBOSE) {
            String finalTag = buildTag(tag);
            String finalMessage = formatMessage(message, error);
            Log.v(finalTag, finalMessage);
        }
    }

    public static void logVerbose(String tag, String message) {
        if (logLevel >= LEVEL_VERBOSE) {
            String finalTag = buildTag(tag);
            printChunked(finalTag, message, LEVEL_VERBOSE);
        }
    }

    public static void logDebug(String tag, String message) {
        if (logLevel >= LEVEL_DEBUG) {
            String finalTag = buildTag(tag);
            printChunked(finalTag, message, LEVEL_DEBUG);
        }
    }

    public static void logDebugWithThrowable(String tag, String message, Throwable error) {
        if (logLevel >= LEVEL_DEBUG) {
            String finalTag = buildTag(tag);
            String finalMessage = formatMessage(message, error);
            Log.d(finalTag, finalMessage);
        }
    }

    // Splits long messages into pieces of CHUNK_SIZE characters
    private static void printChunked(String tag, String content, int level) {
        // Null or empty content logs nothing, not even an empty line.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Example: 4500 characters give totalChunks 1, so the pieces are 0..3000 and 3000..4500.
        // Exactly 6000 give totalChunks 2, and the third pass has start equal to end, so the check
        // below skips it.
        int totalChunks = content.length() / CHUNK_SIZE;
        for (int i = 0; i <= totalChunks; i++) {
            int start = i * CHUNK_SIZE;
            int end = Math.min(content.length(), (i + 1) * CHUNK_SIZE);
            if (start < end) {
                String chunk = content.substring(start, end);
                // A level outside the five constants prints nothing.
                switch (level) {
                    case LEVEL_ERROR:
                        Log.e(tag, chunk);
                        break;
                    case LEVEL_WARN:
                        Log.w(tag, chunk);
                        break;
                    case LEVEL_INFO:
                        Log.i(tag, chunk);
                        break;
                    case LEVEL_DEBUG:
                        Log.d(tag, chunk);
                        break;
                    case LEVEL_VERBOSE:
                        Log.v(tag, chunk);
                        break;
                }
            }
        }
    }

    public static String buildTag(String tag) {
        // The decoded prefix is put in front of the caller's tag. A null tag is appended as the
        // text null by string concatenation.
        return StringDecoder.decode(
            new byte[]{},
            ""
        ) + tag;
    }

    // Masks IP addresses found in the stack trace
    private static String formatMessage(String message, Throwable error) {
        // The full stack trace text is built first, so the IP pattern is applied across all of it.
        String stack = Log.getStackTraceString(error);
        Matcher matcher = Patterns.IP_ADDRESS.matcher(stack);
        String maskedStack = matcher.replaceAll(
            StringDecoder.decode(
                new byte[]{},
                ""
            )
        );
        // A null message becomes the text null in front of the newline.
        return message + "\n" + maskedStack;
    }
}
