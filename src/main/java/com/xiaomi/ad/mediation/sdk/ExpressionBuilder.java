package com.xiaomi.ad.mediation.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the tokens of one argument or group into a single token.
 */
public class ExpressionBuilder {
    /**
     * One token stands for itself; several become an ExpressionToken holding a copy of them; none is
     * an error naming the expression up to offset.
     */
    public static Token build(List<Token> tokens, String expression, int offset) {
        if (tokens.isEmpty()) {
            throw new IllegalArgumentException(expression.substring(0, offset));
        }
        if (tokens.size() == 1) {
            return tokens.get(0);
        }
        // The list is copied, so later changes to the caller's list do not reach the built
        // expression.
        return new ExpressionToken(new ArrayList<>(tokens));
    }
}
