package com.xiaomi.ad.mediation.sdk;

/**
 * One token of a template expression; its type tells the parsers what it is.
 */
public interface Token {
    /**
     * ExpressionToken and a closed FunctionToken answer null, so no parser takes them as an
     * operator.
     */
    Object getType();
}
