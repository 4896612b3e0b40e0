package com.xiaomi.ad.mediation.sdk;

import java.util.Deque;

/**
 * One link of the expression parser chain: it handles the character at offset and returns the
 * next offset, or passes the character on with chain.proceed.
 */
public abstract class OperatorParser {
    /**
     * Returns the offset to go on from; a parser that does not take the character returns
     * chain.proceed instead.
     */
    public abstract int parse(String expression, int offset, Deque<Token> tokens, ParserChain chain);

    protected char charAt(int offset, String expression) {
        return expression.charAt(offset);
    }
}
