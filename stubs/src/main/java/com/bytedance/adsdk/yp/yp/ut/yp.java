/*
 * Stand-in for the expression engine of the other ad SDK (not available here): operand token types.
 */
package com.bytedance.adsdk.yp.yp.ut;

public enum yp {
    METHOD
}
