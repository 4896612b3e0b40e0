package com.xiaomi.ad.mediation.sdk;

import com.bytedance.adsdk.yp.yp.ut.yp;

/**
 * A method call in an expression: once its closing parenthesis is parsed, it holds one
 * expression token per argument.
 */
public class FunctionToken implements Token {
    private Token[] params = new Token[0];

    @Override
    public Object getType() {
        return yp.METHOD;
    }

    public Token[] getParams() {
        return params;
    }

    public void setParams(Token[] params) {
        this.params = params;
    }
}
