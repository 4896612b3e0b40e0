package com.xiaomi.ad.mediation.sdk;

import java.util.List;

/**
 * Several tokens taken together as one expression, in their written (infix) order.
 */
public class ExpressionToken implements Token {
    private final List<Token> tokens;

    /**
     * Keeps the given list as is, without copying it; ExpressionBuilder always hands it a fresh
     * copy.
     */
    public ExpressionToken(List<Token> tokens) {
        this.tokens = tokens;
    }

    /** A built expression is a value: it has none of the token types the parsers look for. */
    @Override
    public Object getType() {
        return null;
    }

    public List<Token> getTokens() {
        return tokens;
    }
}
