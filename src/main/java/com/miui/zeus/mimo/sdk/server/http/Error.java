package com.miui.zeus.mimo.sdk.server.http;

/** SDK error kinds of a request, each with its numeric error code. */
public enum Error {
    /**
     * All codes are negative and distinct, so a code maps back to one kind.
     */
    NETWORK(-100),
    UNKNOWN(-1),
    CALLBACK(-200),
    NULL_RESPONSE(-300),
    TIMEOUT(-400);

    private final int value;

    Error(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
