package com.xiaomi.ad.mediation.sdk;

import com.bytedance.adsdk.yp.yp.ut.yp;

/**
 * A method call in an expression: the name, and once its closing parenthesis is parsed, one
 * expression token per argument.
 */
public class FunctionToken implements Token {
    private final String name;
    private Token[] params = new Token[0];

    public FunctionToken(String name) {
        this.name = name;
    }

    @Override
    public Object getType() {
        return yp.METHOD;
    }

    public String getName() {
        return name;
    }

    public Token[] getParams() {
        return params;
    }

    public void setParams(Token[] params) {
        this.params = params;
    }
}
