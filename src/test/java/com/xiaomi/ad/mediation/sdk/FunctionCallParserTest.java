/*
 * Drives FunctionCallParser alone through OperatorParserChain.proceed(expression, index, tokens),
 * where tokens is the stack already parsed and index points at a closing parenthesis. A
 * FunctionToken opener receives the operands above it as params, split at commas, and stays on the
 * stack. A LEFT_PAREN marker is replaced by an ExpressionToken holding the group. proceed returns
 * the index after the parenthesis.
 */
package com.xiaomi.ad.mediation.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.bytedance.adsdk.yp.yp.ut.ut;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedList;

public class FunctionCallParserTest {
    /**
     * With no other parser in the chain, any character this one passes on reaches the chain's end.
     */
    private final ParserChain chain = new OperatorParserChain(Collections.<OperatorParser>singletonList(new FunctionCallParser()));
    /**
     * Tokens are compared by identity, so one and two stay distinct even though both report
     * "number".
     */
    private final Token one = () -> "number";
    private final Token plus = () -> "operator";
    private final Token two = () -> "number";

    /**
     * push adds to the front, so the last token given ends on top, as after a left-to-right read.
     */
    private Deque<Token> pushed(Token... tokens) {
        Deque<Token> deque = new LinkedList<>();
        for (Token token : tokens) deque.push(token);
        return deque;
    }

    @Test
    public void closingParenthesisGivesTheMethodItsArgumentsOrFoldsAGroup() {
        FunctionToken max = new FunctionToken();
        // The stack just before the ')' at index 7 of "max(1,2)".
        Deque<Token> tokens = pushed(max, one, () -> ut.COMMA, two);
        assertEquals(8, chain.proceed("max(1,2)", 7, tokens));
        assertSame(max, tokens.pop());
        // Params come out in source order with the commas dropped, although they were popped in
        // reverse.
        assertArrayEquals(new Token[]{one, two}, max.getParams());

        tokens = pushed(() -> ut.LEFT_PAREN, one, plus, two);
        // The ')' at index 4 replaces the marker and its contents with one group, leaving only
        // that group.
        assertEquals(5, chain.proceed("(1+2)", 4, tokens));
        ExpressionToken group = (ExpressionToken) tokens.pop();
        assertEquals(Arrays.asList(one, plus, two), group.getTokens());
        assertEquals(0, tokens.size());
    }

    @Test
    public void aClosedCallIsAnArgumentOrPartOfAGroup() {
        FunctionToken max = new FunctionToken();
        FunctionToken min = new FunctionToken();
        Token three = () -> "number";
        Deque<Token> tokens = pushed(max, three, () -> ut.COMMA, min, one, () -> ut.COMMA, two);
        // The ')' at 13 gives min the params (1,2) and leaves min as an operand; the ')' at 14
        // then closes max with three and min.
        assertEquals(14, chain.proceed("max(3,min(1,2))", 13, tokens));
        assertEquals(15, chain.proceed("max(3,min(1,2))", 14, tokens));
        assertSame(max, tokens.pop());
        assertEquals(0, tokens.size());
        assertArrayEquals(new Token[]{three, min}, max.getParams());
        assertArrayEquals(new Token[]{one, two}, min.getParams());

        FunctionToken now = new FunctionToken();
        tokens = pushed(() -> ut.LEFT_PAREN, now);
        // now() closes with no params and stays on the stack as an operand of the open group.
        assertEquals(6, chain.proceed("(now()+1)", 5, tokens));
        // Pushed by hand in place of the parsers that would read "+1".
        tokens.push(plus);
        tokens.push(one);
        assertEquals(9, chain.proceed("(now()+1)", 8, tokens));
        assertEquals(Arrays.asList(now, plus, one), ((ExpressionToken) tokens.pop()).getTokens());
        assertEquals(0, tokens.size());
        assertEquals(0, now.getParams().length);
    }

    @Test
    public void otherCharactersGoOnDownTheChainAndAnUnopenedParenthesisFails() {
        try {
            // The comma at index 5 goes unhandled, and the message is the text through that
            // character.
            chain.proceed("max(1,2)", 5, pushed());
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("max(1,", e.getMessage());
        }
        try {
            // No opener lies below the ')', and the message is the text before it.
            chain.proceed("1)", 1, pushed(one));
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("1", e.getMessage());
        }
    }
}
