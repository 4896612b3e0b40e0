/*
 * Parses at a closing parenthesis by folding the tokens already read back to the matching method
 * token or left parenthesis, then pushing the result as one token. Any other character is handed
 * to the next parser in the chain. The returned offset points just past the ')'.
 */
package com.xiaomi.ad.mediation.sdk;

import com.bytedance.adsdk.yp.yp.ut.ut;
import com.bytedance.adsdk.yp.yp.ut.yp;

import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

public class FunctionCallParser extends OperatorParser {

    @Override
    public int parse(String expression, int offset, Deque<Token> tokens, ParserChain chain) {
        char ch = charAt(offset, expression);
        if (')' != ch) {
            return chain.proceed(expression, offset, tokens);
        } else {
            // expr -> 命令 (
            //default: ((3+3)*5)
            // (3+3) | *5
            Deque<Token> params = new LinkedList<>();
            Token letter;
            // The front of tokens holds the most recent token, so polling it and adding each token
            // to the front of params restores left-to-right order; for example 2, COMMA, 1, METHOD
            // max gives params 1, COMMA, 2.
            while ((letter = tokens.pollFirst()) != null) {
                if (letter.getType() == yp.METHOD
                        //表达式开始
                        || letter.getType() == ut.LEFT_PAREN) {
                    break;
                }

                // insert previous
                //  (
                //   | <-
                params.addFirst(letter);
            }

            // Nothing opened this ')', so the parse fails, reporting the text read up to it.
            if (letter == null) {
                throw new IllegalArgumentException(expression.substring(0, offset));
            }

            if (letter.getType() == yp.METHOD) {
                //方法名
                FunctionToken functionToken = (FunctionToken) letter;
                List<Token> methodParams = new LinkedList<>();
                Deque<Token> inner = new LinkedList<>();
                // 分解 (
                //       1,2,3,4
                //      |
                //      only process 1,2,3,4
                for (Token node : params) {
                    //分隔符  (1,2,3,4)
                    if (node.getType() == ut.COMMA) {
                        // Each comma ends one argument, so for max(1,2) this builds 1 here and 2
                        // after the loop.
                        methodParams.add(ExpressionBuilder.build((LinkedList<Token>) inner, expression, offset));
                        inner.clear();
                    } else {
                        inner.addLast(node);
                    }
                }
                //不为空时，则新加到参数里
                if (!inner.isEmpty()) {
                    // After a trailing comma inner is empty and no argument is added, and f() ends
                    // up with an empty parameter array.
                    methodParams.add(ExpressionBuilder.build((List<Token>) inner, expression, offset));
                }
                //重设参数
                functionToken.setParams(methodParams.toArray(new Token[methodParams.size()]));
                offset++;
                tokens.push(functionToken);
            } else {
                //普通表达式，继续
                tokens.push(ExpressionBuilder.build((LinkedList<Token>) params, expression, offset));
                // The polled left parenthesis is dropped, so the whole group now sits on the stack
                // as one token.
                offset++;
            }
            return offset;
        }
    }
}
