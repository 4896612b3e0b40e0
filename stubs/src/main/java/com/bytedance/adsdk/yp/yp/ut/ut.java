/*
 * Stand-in for the expression engine of the other ad SDK (not available here): punctuation token types.
 */
package com.bytedance.adsdk.yp.yp.ut;

public enum ut {
    LEFT_PAREN,
    COMMA
}
