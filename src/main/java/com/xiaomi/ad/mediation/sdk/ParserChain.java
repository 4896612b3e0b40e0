package com.xiaomi.ad.mediation.sdk;

import java.util.Deque;

/**
 * The rest of the parser chain after the current link.
 */
public interface ParserChain {
    /**
     * Offers the character at offset to the remaining links and returns the next offset.
     */
    int proceed(String expression, int offset, Deque<Token> tokens);
}
