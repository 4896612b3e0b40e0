package com.xiaomi.ad.mediation.sdk;

import com.bytedance.adsdk.yp.yp.ut.yp;

/**
 * A method call in an expression: once its closing parenthesis is parsed, it holds one
 * expression token per argument and is a value, no longer the opening of a call.
 */
public class FunctionToken implements Token {
    private Token[] params;

    @Override
    public Object getType() {
        // Any params array, even an empty one, makes the call a value; setting params back to null
        // reopens it as a call.
        return params == null ? yp.METHOD : null;
    }

    public Token[] getParams() {
        return params;
    }

    public void setParams(Token[] params) {
        this.params = params;
    }
}
