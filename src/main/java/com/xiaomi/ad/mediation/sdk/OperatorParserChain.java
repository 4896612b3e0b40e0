package com.xiaomi.ad.mediation.sdk;

import java.util.Deque;
import java.util.List;

/**
 * Offers each character to the parsers in order; the first that handles it returns the next
 * offset. A character no parser takes is an error naming the expression up to it.
 */
public class OperatorParserChain implements ParserChain {
    private final List<OperatorParser> parsers;
    private final int index;

    public OperatorParserChain(List<OperatorParser> parsers) {
        this(parsers, 0);
    }

    private OperatorParserChain(List<OperatorParser> parsers, int index) {
        this.parsers = parsers;
        this.index = index;
    }

    @Override
    public int proceed(String expression, int offset, Deque<Token> tokens) {
        if (index >= parsers.size()) {
            // offset + 1 puts the rejected character in the message: for "a#b" at offset 1 it is
            // "a#".
            throw new IllegalArgumentException(expression.substring(0, offset + 1));
        }
        // Each step builds a new chain one link further on, so a chain is never changed and can be
        // reused for the next character.
        return parsers.get(index).parse(expression, offset, tokens, new OperatorParserChain(parsers, index + 1));
    }
}
